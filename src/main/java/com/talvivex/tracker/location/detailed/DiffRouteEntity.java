package com.talvivex.tracker.location.detailed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored batch of the detailed route: a serialized Route message. Java, because callers use
 * both setRoute(bytes) and the property form.
 */
@Entity
public class DiffRouteEntity {
    @PrimaryKey(autoGenerate = true)
    private long id;

    private byte[] route;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public byte[] getRoute() {
        return route;
    }

    public void setRoute(byte[] route) {
        this.route = route;
    }
}
