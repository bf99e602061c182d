/*
 * One position of a Segment's reportList: latitude, longitude and time.
 */
package com.talvivex.core.executor.gen;

/** One position of a segment; creationTimestamp in ms. */
public class SegmentReport {
    private Double lat;
    private Double lng;
    /**
     * A Double holds whole ms values exactly up to 2^53, far above current epoch ms.
     */
    private Double creationTimestamp;

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(Double creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }
}
