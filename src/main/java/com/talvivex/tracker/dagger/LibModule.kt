/*
 * Dagger module that supplies the tracker's platform and storage objects: the system
 * LocationManager, a singleton Room database, DAOs taken from that database, and a
 * PersistentStore. The store gets two anonymous PersistentCache subclasses, tagged "loc" and
 * "ext", which differ in whether an inserted row id is written back and in which DAO deletes their
 * items.
 */
package com.talvivex.tracker.dagger

import android.content.Context
import android.location.LocationManager
import androidx.room.Room
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.location.detailed.DiffRouteDao
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.log.LogDao
import com.talvivex.tracker.storage.AppDatabase
import com.talvivex.tracker.storage.IneExtendedDataDao
import com.talvivex.tracker.storage.IneLocationDao
import com.talvivex.tracker.storage.MIGRATION_1_2
import com.talvivex.tracker.storage.PersistentCache
import com.talvivex.tracker.storage.PersistentStore
import com.talvivex.tracker.storage.entity.IneExtendedData
import com.talvivex.tracker.storage.entity.IneLocation
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LibModule {

    @Provides
    fun provideLocationManager(context: Context) : LocationManager{
        // The cast holds because LOCATION_SERVICE returns a LocationManager; this provider is
        // unscoped, so every injection repeats the lookup.
        return context.getSystemService(Context.LOCATION_SERVICE)
                as LocationManager
    }

    /**
     * Upgrades from schema 1 to 2 go through MIGRATION_1_2; any other version change with no
     * migration path drops and recreates the tables, losing stored data.
     */
    @Provides
    @Singleton
    fun provideDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "inetracker.db")
                .addMigrations(MIGRATION_1_2).fallbackToDestructiveMigration()
                .build()

    /**
     * Each DAO is taken from the same singleton AppDatabase.
     */
    @Provides
    @Singleton
    fun provideLogDao(db: AppDatabase): LogDao = db.logDao()

    @Provides
    @Singleton
    fun provideLocationDao(db: AppDatabase): IneLocationDao = db.ineLocationDao()

    @Provides
    @Singleton
    fun provideExtendedDataDao(db: AppDatabase): IneExtendedDataDao = db.ineExtendedDataDao()

    @Provides
    @Singleton
    fun provideDiffRouteDao(db: AppDatabase): DiffRouteDao = db.diffRouteDao()

    @Provides
    @Singleton
    fun providesPersistentStore(
        ineExtendedDataDao: IneExtendedDataDao,
        ineLocationDao: IneLocationDao,
        inetrackServiceScheduler: TrackerServiceScheduler,
        ineTrackerLogger: IneTrackerLogger,
        trackerConfig: TrackerConfig
    ): PersistentStore {
        return PersistentStore(
            locCache = object : PersistentCache<IneLocation>(
                ineTrackerLogger = ineTrackerLogger,
                inetrackServiceScheduler = inetrackServiceScheduler,
                ineDao = ineLocationDao,
                type = "loc"
            ){
                override fun setIdAfterInsert(item: IneLocation, id: Long) {
                    // Locations do not keep the inserted row id
                }

                // The cast relies on ineDao being the IneLocationDao passed to this cache above.
                override fun deleteItems(items: List<IneLocation>) {
                    (ineDao as IneLocationDao).deleteAll(items)
                }
            },
            extCache = object : PersistentCache<IneExtendedData>(
                ineTrackerLogger = ineTrackerLogger,
                inetrackServiceScheduler = inetrackServiceScheduler,
                ineDao = ineExtendedDataDao,
                type = "ext"
            ){
                override fun setIdAfterInsert(item: IneExtendedData, id: Long) {
                    // The Long row id is narrowed with toInt, which keeps only its low 32 bits, to
                    // fill the entity's Int uid.
                    item.uid = id.toInt()
                }

                // As in the location cache, the cast relies on the IneExtendedDataDao given to
                // this cache.
                override fun deleteItems(items: List<IneExtendedData>) {
                    (ineDao as IneExtendedDataDao).deleteAll(items)
                }
            },
            trackerConfig = trackerConfig
        )
    }

}
