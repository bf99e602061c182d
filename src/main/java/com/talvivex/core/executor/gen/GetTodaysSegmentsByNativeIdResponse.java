/*
 * Reply to GetTodaysSegmentsByNativeId whose nesting mirrors the JSON.
 * segments.routeDescriptor.segmentList gives the route, journal.dayDto.journalDays the statistics
 * and events.deviceEvents the events. Gson leaves any level null when its key is missing, and
 * executor-built failures have all three top fields null, so readers check each step.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiResponse;
import java.util.List;

public class GetTodaysSegmentsByNativeIdResponse extends ApiResponse {
    private Segments segments;
    private Journal journal;
    private Events events;

    public Segments getSegments() {
        return segments;
    }

    public void setSegments(Segments segments) {
        this.segments = segments;
    }

    public Journal getJournal() {
        return journal;
    }

    public void setJournal(Journal journal) {
        this.journal = journal;
    }

    public Events getEvents() {
        return events;
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    /**
     * Holds only the RouteDescriptor, matching the extra object level under the segments key.
     */
    public static class Segments {
        private RouteDescriptor routeDescriptor;

        public RouteDescriptor getRouteDescriptor() {
            return routeDescriptor;
        }

        public void setRouteDescriptor(RouteDescriptor routeDescriptor) {
            this.routeDescriptor = routeDescriptor;
        }
    }

    public static class RouteDescriptor {
        /**
         * Ordered as in the reply; each Segment carries its own report list.
         */
        private List<Segment> segmentList;

        public List<Segment> getSegmentList() {
            return segmentList;
        }

        public void setSegmentList(List<Segment> segmentList) {
            this.segmentList = segmentList;
        }
    }

    public static class Journal {
        /**
         * Statistics object of JournalDayDto, itself holding a list of days.
         */
        private JournalDayDto dayDto;

        public JournalDayDto getDayDto() {
            return dayDto;
        }

        public void setDayDto(JournalDayDto dayDto) {
            this.dayDto = dayDto;
        }
    }

    /**
     * Each DeviceEvent has a name and a creation time in ms.
     */
    public static class Events {
        private List<DeviceEvent> deviceEvents;

        public List<DeviceEvent> getDeviceEvents() {
            return deviceEvents;
        }

        public void setDeviceEvents(List<DeviceEvent> deviceEvents) {
            this.deviceEvents = deviceEvents;
        }
    }
}
