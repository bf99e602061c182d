/*
 * Statistics reached through GetTodaysSegmentsByNativeIdResponse.journal.dayDto: a list of days,
 * each with one SegmentListStat.
 */
package com.talvivex.core.executor.gen;

import java.util.List;

/** Daily statistics. */
public class JournalDayDto {
    /**
     * Null when the key is absent, which differs from an empty list; check both before indexing.
     */
    private List<JournalDay> journalDays;

    public List<JournalDay> getJournalDays() {
        return journalDays;
    }

    public void setJournalDays(List<JournalDay> journalDays) {
        this.journalDays = journalDays;
    }

    public static class JournalDay {
        private SegmentListStat segmentListStat;

        public SegmentListStat getSegmentListStat() {
            return segmentListStat;
        }

        public void setSegmentListStat(SegmentListStat segmentListStat) {
            this.segmentListStat = segmentListStat;
        }
    }

    public static class SegmentListStat {
        /**
         * The duration arrives as a number and the distance as a string, which these classes never
         * parse; expect null for either when absent.
         */
        private Double fullDriveDuration;
        private String fullDriveDistanceString;

        public Double getFullDriveDuration() {
            return fullDriveDuration;
        }

        public void setFullDriveDuration(Double fullDriveDuration) {
            this.fullDriveDuration = fullDriveDuration;
        }

        public String getFullDriveDistanceString() {
            return fullDriveDistanceString;
        }

        public void setFullDriveDistanceString(String fullDriveDistanceString) {
            this.fullDriveDistanceString = fullDriveDistanceString;
        }
    }
}
