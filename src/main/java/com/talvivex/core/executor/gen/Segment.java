/*
 * One entry of RouteDescriptor.segmentList with its reports, a SegmentType and where and when it
 * stopped.
 */
package com.talvivex.core.executor.gen;

import java.util.List;

/** A part of a day's route; stop is the time (ms) of its last report, stopLat/stopLng where it ended. */
public class Segment {
    private List<SegmentReport> reportList;
    /**
     * Gson gives null for a name not in SegmentType, not UNKNOWN.
     */
    private SegmentType type;
    private Double stopLat;
    private Double stopLng;
    /**
     * A ms timestamp held as Double; convert with longValue() before building a Date.
     */
    private Double stop;

    public List<SegmentReport> getReportList() {
        return reportList;
    }

    public void setReportList(List<SegmentReport> reportList) {
        this.reportList = reportList;
    }

    public SegmentType getType() {
        return type;
    }

    public void setType(SegmentType type) {
        this.type = type;
    }

    public Double getStopLat() {
        return stopLat;
    }

    public void setStopLat(Double stopLat) {
        this.stopLat = stopLat;
    }

    public Double getStopLng() {
        return stopLng;
    }

    public void setStopLng(Double stopLng) {
        this.stopLng = stopLng;
    }

    public Double getStop() {
        return stop;
    }

    public void setStop(Double stop) {
        this.stop = stop;
    }
}
