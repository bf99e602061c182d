package com.talvivex.stubs.server;

import com.talvivex.proto.protocol.Config;
import com.talvivex.proto.protocol.DoneResponse;
import com.talvivex.proto.protocol.LogMessage;
import com.talvivex.proto.protocol.LogUploadRequest;
import com.talvivex.proto.protocol.NyomIoGrpc;
import com.talvivex.proto.protocol.Nyomage;
import com.talvivex.proto.protocol.Pair;
import com.talvivex.proto.protocol.Route;
import com.talvivex.proto.protocol.ServerPushMessage;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the tracker gateway's gRPC service NyomIo. Trackers are known by their native id and
 * secret from {@link State}; what they send is kept there.
 */
public final class Gateway extends NyomIoGrpc.NyomIoImplBase {

    private final State state;
    /** The open Nyom stream of each connected tracker, by native id. */
    private final Map<String, NyomStream> streams = new ConcurrentHashMap<>();
    /** By native id: while above zero, each data nyomage of that tracker is dropped unacknowledged and its stream failed (counts down). */
    public final Map<String, Integer> nyomagesToFail = new ConcurrentHashMap<>();

    public Gateway(State state) {
        this.state = state;
    }

    /** Pushes a config to the tracker's open stream; false when it is not connected. */
    public boolean pushConfig(String nativeId, Config config) {
        return push(nativeId, ServerPushMessage.newBuilder().setPushedConfig(config).build());
    }

    /** Asks the connected tracker for its logs between the two times (ms); false when it is not connected. */
    public boolean pushLogUploadRequest(String nativeId, long fromTimestamp, long toTimestamp) {
        return push(nativeId, ServerPushMessage.newBuilder()
                .setLogUploadRequest(LogUploadRequest.newBuilder().setFromTimestamp(fromTimestamp).setToTimestamp(toTimestamp))
                .build());
    }

    public boolean isConnected(String nativeId) {
        return streams.containsKey(nativeId);
    }

    private boolean push(String nativeId, ServerPushMessage message) {
        NyomStream stream = streams.get(nativeId);
        return stream != null && stream.send(message);
    }

    /**
     * The first message names the tracker (native id and secret) and is answered with sequence 0;
     * each later one is kept and acknowledged with its own sequence number.
     */
    @Override
    public StreamObserver<Nyomage> nyom(StreamObserver<ServerPushMessage> responses) {
        return new NyomStream(responses);
    }

    private final class NyomStream implements StreamObserver<Nyomage> {
        private final StreamObserver<ServerPushMessage> responses;
        private volatile State.Tracker tracker;
        private boolean closed;

        NyomStream(StreamObserver<ServerPushMessage> responses) {
            this.responses = responses;
        }

        @Override
        public void onNext(Nyomage nyomage) {
            if (tracker == null) {
                State.Tracker known = state.byNativeId(nyomage.getNativeId());
                if (known == null || !nyomage.getSecret().equals(known.secret)) {
                    fail(Status.UNAUTHENTICATED.withDescription("Unknown native id or wrong secret"));
                    return;
                }
                tracker = known;
                NyomStream previous = streams.put(tracker.nativeId, this);
                if (previous != null && previous != this) previous.fail(Status.ABORTED.withDescription("Tracker connected again"));
                send(ServerPushMessage.newBuilder().setNyomageResponseSeqNum(0).build());
                return;
            }
            if (nyomagesToFail.getOrDefault(tracker.nativeId, 0) > 0) {
                nyomagesToFail.merge(tracker.nativeId, -1, Integer::sum);
                fail(Status.UNAVAILABLE.withDescription("Transfer " + nyomage.getSeqNum() + " failed on purpose"));
                return;
            }
            tracker.nyomages.add(nyomage);
            tracker.locations.addAll(nyomage.getLocationList());
            tracker.events.addAll(nyomage.getEventsList());
            tracker.statuses.addAll(nyomage.getStatusList());
            send(ServerPushMessage.newBuilder().setNyomageResponseSeqNum(nyomage.getSeqNum()).build());
        }

        @Override
        public void onError(Throwable t) {
            forget();
        }

        @Override
        public void onCompleted() {
            forget();
            synchronized (this) {
                if (closed) return;
                closed = true;
                responses.onCompleted();
            }
        }

        synchronized boolean send(ServerPushMessage message) {
            if (closed) return false;
            responses.onNext(message);
            return true;
        }

        void fail(Status status) {
            forget();
            synchronized (this) {
                if (closed) return;
                closed = true;
                responses.onError(status.asRuntimeException());
            }
        }

        private void forget() {
            if (tracker != null) streams.remove(tracker.nativeId, this);
        }
    }

    @Override
    public void uploadConfig(Config config, StreamObserver<DoneResponse> response) {
        State.Tracker tracker = state.byNativeId(config.getNativeId());
        if (tracker == null) {
            response.onError(Status.NOT_FOUND.withDescription("Unknown native id").asRuntimeException());
            return;
        }
        tracker.configs.add(config);
        response.onNext(DoneResponse.getDefaultInstance());
        response.onCompleted();
    }

    /** Only the first log message carries the native id; the lines are kept when the upload completes. */
    @Override
    public StreamObserver<LogMessage> uploadLogs(StreamObserver<DoneResponse> response) {
        return new StreamObserver<LogMessage>() {
            private final List<LogMessage> lines = new ArrayList<>();

            @Override
            public void onNext(LogMessage line) {
                lines.add(line);
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
                if (!lines.isEmpty()) {
                    State.Tracker tracker = state.byNativeId(lines.get(0).getNativeId());
                    if (tracker == null) {
                        response.onError(Status.NOT_FOUND.withDescription("Unknown native id").asRuntimeException());
                        return;
                    }
                    tracker.logs.addAll(lines);
                }
                response.onNext(DoneResponse.getDefaultInstance());
                response.onCompleted();
            }
        };
    }

    /** Routes are kept only when the whole upload completes and every route names a known tracker. */
    @Override
    public StreamObserver<Route> uploadDetailedRoute(StreamObserver<DoneResponse> response) {
        return new StreamObserver<Route>() {
            private final List<Route> routes = new ArrayList<>();

            @Override
            public void onNext(Route route) {
                routes.add(route);
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
                for (Route route : routes) {
                    if (state.byNativeId(route.getNativeId()) == null) {
                        response.onError(Status.NOT_FOUND.withDescription("Unknown native id").asRuntimeException());
                        return;
                    }
                }
                for (Route route : routes) state.byNativeId(route.getNativeId()).routes.add(route);
                response.onNext(DoneResponse.getDefaultInstance());
                response.onCompleted();
            }
        };
    }

    @Override
    public void pair(Pair.PairRequest request, StreamObserver<Pair.PairResponse> response) {
        State.Tracker tracker = state.pair(request.getPairingCode(), request.getNativeId(),
                request.getPreviouslySetNativeId(), request.getSecret());
        if (tracker == null) {
            response.onError(Status.NOT_FOUND.withDescription("Unknown pairing code or previous native id").asRuntimeException());
            return;
        }
        response.onNext(Pair.PairResponse.newBuilder().setNativeId(tracker.nativeId).setSecret(tracker.secret).build());
        response.onCompleted();
    }
}
