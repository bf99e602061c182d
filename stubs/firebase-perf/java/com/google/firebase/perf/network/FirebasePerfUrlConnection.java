// Stand-in for com.google.firebase:firebase-perf (not served by Maven Central): only the one member
// the app calls. The real one wraps the connection to measure it; this one returns it unchanged.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
