package com.talvivex.stubs.server;

import io.grpc.Server;
import io.grpc.TlsServerCredentials;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the tracker's servers, which are not part of this project: the gateway (gRPC
 * service NyomIo, see {@link Gateway}) on the Flavor's gateway port 9500 and the API ({@link ApiServer},
 * HTTPS on port 443), over TLS with a
 * self-signed certificate for the Flavor host names (made by the build into tls/server.p12 of
 * this jar). It listens on the loopback interface only; the app's JVM reaches it through the
 * hosts file next to this module's pom. All state is in memory ({@link State}).
 *
 * <p>Start: {@code java -cp <this jar + its dependencies> com.talvivex.stubs.server.StubServer};
 * from tests: {@code new StubServer().start()} and {@code stop()}.
 */
public final class StubServer {

    public static final int GATEWAY_PORT = 9500;
    private static final char[] KEY_STORE_PASSWORD = "stubserver".toCharArray();

    public final State state = new State();
    public final Gateway gateway = new Gateway(state);
    public final ApiServer api = new ApiServer(state);
    private Server gatewayServer;

    public synchronized StubServer start() {
        if (gatewayServer != null) return this;
        try {
            gatewayServer = NettyServerBuilder
                    .forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), GATEWAY_PORT),
                            TlsServerCredentials.newBuilder().keyManager(keyManagerFactory().getKeyManagers()).build())
                    .addService(gateway)
                    .build()
                    .start();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot start the gateway on port " + GATEWAY_PORT, e);
        }
        api.start();
        return this;
    }

    public synchronized void stop() {
        if (gatewayServer == null) return;
        api.stop();
        gatewayServer.shutdownNow();
        try {
            gatewayServer.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        gatewayServer = null;
    }

    /** Server-side TLS context with the stub certificate, for the other stand-in servers. */
    public static SSLContext sslContext() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagerFactory().getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyManagerFactory keyManagerFactory() {
        try (InputStream in = StubServer.class.getResourceAsStream("/tls/server.p12")) {
            if (in == null) throw new IllegalStateException("tls/server.p12 is missing: build stubs/server with Maven");
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEY_STORE_PASSWORD);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore, KEY_STORE_PASSWORD);
            return factory;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Cannot load the stub certificate", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = new StubServer().start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Gateway (NyomIo, TLS) listening on port " + GATEWAY_PORT);
        System.out.println("API (HTTPS) listening on port " + ApiServer.API_PORT);
        server.gatewayServer.awaitTermination();
    }
}
