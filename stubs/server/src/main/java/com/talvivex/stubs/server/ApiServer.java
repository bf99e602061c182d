package com.talvivex.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the tracker's API server: HTTPS on the Flavor's API addresses (port 443 of
 * api.service.example and beta-api.service.example, loopback only), one POST per command to
 * {@code /<command name>} with a JSON body and the api key in the "apiKey" header, answered with the
 * JSON response ({@link Api}). The certificate is the stub's own ({@link StubServer#sslContext()}).
 */
public final class ApiServer {

    public static final int API_PORT = 443;

    public final Api api;
    private HttpsServer server;
    private ExecutorService executor;

    public ApiServer(State state) {
        this.api = new Api(state);
    }

    public synchronized ApiServer start() {
        if (server != null) return this;
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), API_PORT), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot start the API on port " + API_PORT, e);
        }
        server.setHttpsConfigurator(new HttpsConfigurator(StubServer.sslContext()));
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "ApiServer");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String command = exchange.getRequestURI().getPath().substring(1);
            JsonObject request;
            try (InputStream in = exchange.getRequestBody()) {
                JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                request = body.isJsonObject() ? body.getAsJsonObject() : null;
            } catch (JsonParseException e) {
                request = null;
            }
            if (request == null) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            JsonObject response = api.execute(command, request, exchange.getRequestHeaders().getFirst("apiKey"));
            if (response == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }
}
