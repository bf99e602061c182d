package com.talvivex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvivex.proto.incomingnyom.EventsOuterClass.Events;
import com.talvivex.proto.incomingnyom.LocationOuterClass.Location;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A tracker's day as the API answers GetTodaysSegmentsByNativeId, computed from the locations and
 * events it sent to the gateway: the route cut into driving and waiting segments, the journal
 * (driving time and distance) and the day's events. Times are ms.
 */
final class TodayReport {

    /** Faster than this between two fixes is driving. */
    static final double MOVING_SPEED_MPS = 1.0;
    /** A shorter halt between two drives belongs to the drive (traffic lights, queues). */
    static final long MIN_STOP_MS = 3 * 60 * 1000;
    private static final double EARTH_RADIUS_M = 6371000;

    /** One segment: fixes from..to (inclusive) of the day's list. */
    private static final class Run {
        final boolean driving;
        final int from;
        int to;

        Run(boolean driving, int from, int to) {
            this.driving = driving;
            this.from = from;
            this.to = to;
        }
    }

    private final List<Location> fixes = new ArrayList<>();
    private final List<Events> events = new ArrayList<>();
    private final List<Run> runs = new ArrayList<>();

    TodayReport(State.Tracker tracker, TimeZone zone, long now) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long from = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long to = calendar.getTimeInMillis();

        for (Location location : tracker.locations) {
            if (location.getTimestamp() >= from && location.getTimestamp() < to) fixes.add(location);
        }
        fixes.sort(Comparator.comparingLong(Location::getTimestamp));
        // A fix sent twice (a transfer repeated after a lost acknowledgement) counts once.
        for (int i = fixes.size() - 1; i > 0; i--) {
            if (fixes.get(i).getTimestamp() == fixes.get(i - 1).getTimestamp()) fixes.remove(i);
        }
        for (Events event : tracker.events) {
            if (event.getTimestamp() >= from && event.getTimestamp() < to) events.add(event);
        }
        events.sort(Comparator.comparingLong(Events::getTimestamp));
        cut();
    }

    /** Cuts the fixes into runs of driving and waiting steps, then folds short halts into drives. */
    private void cut() {
        if (fixes.size() == 1) runs.add(new Run(false, 0, 0));
        for (int i = 1; i < fixes.size(); i++) {
            long dt = fixes.get(i).getTimestamp() - fixes.get(i - 1).getTimestamp();
            boolean driving = distance(i - 1, i) * 1000 / dt >= MOVING_SPEED_MPS;
            Run last = runs.isEmpty() ? null : runs.get(runs.size() - 1);
            if (last != null && last.driving == driving) last.to = i;
            else runs.add(new Run(driving, i - 1, i));
        }
        for (int i = runs.size() - 2; i > 0; i--) {
            Run halt = runs.get(i);
            if (!halt.driving && runs.get(i - 1).driving && runs.get(i + 1).driving && duration(halt) < MIN_STOP_MS) {
                runs.get(i - 1).to = runs.get(i + 1).to;
                runs.remove(i + 1);
                runs.remove(i);
            }
        }
    }

    /** {"routeDescriptor": {"segmentList": [...]}} */
    JsonObject segments() {
        JsonArray list = new JsonArray();
        for (Run run : runs) {
            JsonArray reports = new JsonArray();
            for (int i = run.from; i <= run.to; i++) {
                JsonObject report = new JsonObject();
                report.addProperty("lat", degrees(fixes.get(i).getLat()));
                report.addProperty("lng", degrees(fixes.get(i).getLon()));
                report.addProperty("creationTimestamp", (double) fixes.get(i).getTimestamp());
                reports.add(report);
            }
            Location end = fixes.get(run.to);
            JsonObject segment = new JsonObject();
            segment.add("reportList", reports);
            segment.addProperty("type", run.driving ? "DRIVING" : "WAITING");
            segment.addProperty("stopLat", degrees(end.getLat()));
            segment.addProperty("stopLng", degrees(end.getLon()));
            segment.addProperty("stop", (double) end.getTimestamp());
            list.add(segment);
        }
        JsonObject route = new JsonObject();
        route.add("segmentList", list);
        JsonObject json = new JsonObject();
        json.add("routeDescriptor", route);
        return json;
    }

    /** {"dayDto": {"journalDays": [{"segmentListStat": {fullDriveDuration, fullDriveDistanceString}}]}}, no day without fixes. */
    JsonObject journal() {
        JsonArray days = new JsonArray();
        if (!fixes.isEmpty()) {
            long driveMs = 0;
            double driveM = 0;
            for (Run run : runs) {
                if (!run.driving) continue;
                driveMs += duration(run);
                for (int i = run.from + 1; i <= run.to; i++) driveM += distance(i - 1, i);
            }
            JsonObject stat = new JsonObject();
            stat.addProperty("fullDriveDuration", (double) driveMs);
            stat.addProperty("fullDriveDistanceString", String.format(Locale.US, "%.1f km", driveM / 1000));
            JsonObject day = new JsonObject();
            day.add("segmentListStat", stat);
            days.add(day);
        }
        JsonObject dayDto = new JsonObject();
        dayDto.add("journalDays", days);
        JsonObject json = new JsonObject();
        json.add("dayDto", dayDto);
        return json;
    }

    /** {"deviceEvents": [{name, creationTimestamp}]}: check-ins, SOS alerts, trip starts and stops. */
    JsonObject events() {
        JsonArray list = new JsonArray();
        for (Events event : events) {
            if (event.getWaypoint()) list.add(event("WAYPOINT", event));
            if (event.getSos()) list.add(event("SOS", event));
            if (event.getTripStart()) list.add(event("TRIP_START", event));
            if (event.getTripStop()) list.add(event("TRIP_STOP", event));
        }
        JsonObject json = new JsonObject();
        json.add("deviceEvents", list);
        return json;
    }

    private static JsonObject event(String name, Events event) {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        json.addProperty("creationTimestamp", (double) event.getTimestamp());
        return json;
    }

    private long duration(Run run) {
        return fixes.get(run.to).getTimestamp() - fixes.get(run.from).getTimestamp();
    }

    /** Metres between two fixes (haversine). */
    private double distance(int a, int b) {
        double lat1 = Math.toRadians(degrees(fixes.get(a).getLat()));
        double lat2 = Math.toRadians(degrees(fixes.get(b).getLat()));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(degrees(fixes.get(b).getLon()) - degrees(fixes.get(a).getLon()));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }

    /** Location coordinates are degrees * 1e5. */
    private static double degrees(int e5) {
        return e5 / 100000.0;
    }
}
