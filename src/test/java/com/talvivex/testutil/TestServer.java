package com.talvivex.testutil;

import com.talvivex.stubs.server.StubServer;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * The stub server (stubs/server) for tests: started on first use, then kept for the rest of the JVM.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server != null) return server;
        try {
            // Each Robolectric sandbox loads its own copy of this class, so the one running server
            // registers its stop action JVM-wide; a newer sandbox stops it and takes the port.
            MBeanServer beans = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName("com.talvivex.testutil:type=TestServer");
            if (beans.isRegistered(name)) {
                beans.invoke(name, "run", null, null);
                beans.unregisterMBean(name);
            }
            StubServer started = new StubServer().start();
            beans.registerMBean(new StandardMBean((Runnable) started::stop, Runnable.class), name);
            server = started;
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot start the stub server", e);
        }
    }
}
