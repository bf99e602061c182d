package com.talvivex.core.executor.gen;

/** An event of the day (for example SOS or WAYPOINT); creationTimestamp in ms. */
public class DeviceEvent {
    private String name;
    private Double creationTimestamp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(Double creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }
}
