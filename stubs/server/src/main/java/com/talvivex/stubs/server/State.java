package com.talvivex.stubs.server;

import com.talvivex.proto.incomingnyom.EventsOuterClass.Events;
import com.talvivex.proto.incomingnyom.LocationOuterClass.Location;
import com.talvivex.proto.incomingnyom.StatusOuterClass.Status;
import com.talvivex.proto.protocol.Config;
import com.talvivex.proto.protocol.LogMessage;
import com.talvivex.proto.protocol.Nyomage;
import com.talvivex.proto.protocol.Route;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * In-memory state shared by the stand-in servers: the trackers, their pairing codes and everything
 * each tracker sent to the gateway. Lists and maps are thread-safe and may be read directly.
 */
public final class State {

    /** One tracker: its ids and what it sent, oldest first. */
    public static final class Tracker {
        public final long id;
        public volatile String displayName;
        /** Null until paired. */
        public volatile String nativeId;
        public volatile String secret;
        public final List<Nyomage> nyomages = new CopyOnWriteArrayList<>();
        public final List<Location> locations = new CopyOnWriteArrayList<>();
        public final List<Events> events = new CopyOnWriteArrayList<>();
        public final List<Status> statuses = new CopyOnWriteArrayList<>();
        /** Configs uploaded by the tracker. */
        public final List<Config> configs = new CopyOnWriteArrayList<>();
        public final List<LogMessage> logs = new CopyOnWriteArrayList<>();
        public final List<Route> routes = new CopyOnWriteArrayList<>();

        Tracker(long id, String displayName) {
            this.id = id;
            this.displayName = displayName;
        }
    }

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextTrackerId = new AtomicLong(1);

    /** Trackers by id. */
    public final Map<Long, Tracker> trackers = new ConcurrentHashMap<>();
    /** Unused pairing codes and the id of the tracker each one pairs. */
    public final Map<String, Long> pairingCodes = new ConcurrentHashMap<>();

    public Tracker newTracker(String displayName) {
        Tracker tracker = new Tracker(nextTrackerId.getAndIncrement(), displayName);
        trackers.put(tracker.id, tracker);
        return tracker;
    }

    /** The tracker paired with this native id, or null. */
    public Tracker byNativeId(String nativeId) {
        for (Tracker tracker : trackers.values()) {
            if (nativeId != null && nativeId.equals(tracker.nativeId)) return tracker;
        }
        return null;
    }

    /** A new one-time code (like "ABC-D3F", as the pairing screen expects) that pairs this tracker. */
    public String newPairingCode(Tracker tracker) {
        String code;
        do {
            code = randomString(3) + "-" + randomString(3);
        } while (pairingCodes.putIfAbsent(code, tracker.id) != null);
        return code;
    }

    /**
     * Pairs the tracker of the code (which is used up), or, without a code, the tracker that has the
     * previous native id and this secret (a device whose advertising id changed). The tracker gets a
     * new secret and keeps the native id the device asked for, unless that is empty or taken by
     * another tracker; then it keeps its own or gets one. Returns null when neither matches.
     */
    public synchronized Tracker pair(String code, String requestedNativeId, String previousNativeId, String secret) {
        Long trackerId = pairingCodes.remove(code);
        Tracker tracker = trackerId == null ? null : trackers.get(trackerId);
        if (tracker == null && (code == null || code.isEmpty())) {
            Tracker previous = byNativeId(previousNativeId);
            if (previous != null && previous.secret != null && previous.secret.equals(secret)) tracker = previous;
        }
        if (tracker == null) return null;
        Tracker holder = byNativeId(requestedNativeId);
        if (requestedNativeId != null && !requestedNativeId.isEmpty() && (holder == null || holder == tracker)) {
            tracker.nativeId = requestedNativeId;
        } else if (tracker.nativeId == null) {
            tracker.nativeId = "tracker-" + tracker.id + "-" + randomString(6);
        }
        tracker.secret = randomString(16);
        return tracker;
    }

    private String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        return sb.toString();
    }
}
