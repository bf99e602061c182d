/*
 * Declares the Room database with four tables, for logs, locations, extended data and detailed
 * routes, each reached through its own DAO. The schema is at version 2, and MIGRATION_1_2 is the
 * step up from version 1.
 */
package com.talvivex.tracker.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.talvivex.tracker.location.detailed.DiffRouteDao
import com.talvivex.tracker.location.detailed.DiffRouteEntity
import com.talvivex.tracker.log.LogDao
import com.talvivex.tracker.log.LogEntity
import com.talvivex.tracker.storage.entity.IneExtendedData
import com.talvivex.tracker.storage.entity.IneLocation

/**
 * With exportSchema off, Room writes no schema file. When the stored version differs from 2, Room
 * needs a matching migration to open the database.
 */
@Database(
    entities = [LogEntity::class, IneLocation::class, IneExtendedData::class, DiffRouteEntity::class],
    version = 2,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun logDao(): LogDao

    abstract fun ineLocationDao(): IneLocationDao

    abstract fun ineExtendedDataDao(): IneExtendedDataDao

    abstract fun diffRouteDao(): DiffRouteDao
}

/**
 * Adds the detailed route table when it is missing and leaves the other tables and their rows as
 * they are.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets this step run on a database that already has the table. Room checks
        // the migrated table against DiffRouteEntity afterwards, so these columns must match that
        // entity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DiffRouteEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `route` BLOB)")
    }
}
