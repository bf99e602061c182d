/*
 * Turns an ApiCommand into a POST request and the reply into the command's response type. One
 * shared instance is used, and its server address must be set through setServerAddress before
 * commands run. execute serializes the command with Gson and sends it to the address plus the
 * command's simple class name, then parses a 200 reply through readAll and Gson. A non-200 status,
 * an empty body, or an I/O or parse error becomes a response from failure with success false, so
 * callers check getSuccess instead of catching exceptions.
 */
package com.talvivex.core.executor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends each command as one HTTPS POST with a JSON body to {@code <server address>/<command name>},
 * the api key in the {@value #API_KEY_HEADER} header, and reads the JSON response.
 */
public class AndroidCommandExecutor implements ApiExecutorInterface {
    /**
     * The private constructor makes this the only instance, so every caller shares one
     * serverAddress.
     */
    public static final AndroidCommandExecutor instance = new AndroidCommandExecutor();

    public static final String API_KEY_HEADER = "apiKey";
    /** Consts.ErrorCodes.UNKNOWN_ERROR: the call did not reach the server or its answer was unreadable. */
    static final int UNKNOWN_ERROR = -2;
    /**
     * A hit timeout throws SocketTimeoutException, an IOException, and so ends in failure.
     */
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 15000;

    private final Gson gson = new Gson();
    /**
     * Volatile so an address set on one thread is seen by execute on worker threads.
     */
    private volatile String serverAddress = "";

    private AndroidCommandExecutor() {
    }

    public void setServerAddress(String serverAddress) {
        // Null becomes empty, and trailing slashes are stripped so the joined URL has one slash;
        // e.g. " host/api// " is stored as "host/api".
        String address = serverAddress == null ? "" : serverAddress.trim();
        while (address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }
        this.serverAddress = address;
    }

    @Override
    public <R extends ApiResponse> R execute(ApiCommand<R> command, String apiKey) {
        HttpURLConnection connection = null;
        try {
            // A GetTodaysSegmentsByNativeId goes to <address>/GetTodaysSegmentsByNativeId. A
            // malformed address throws MalformedURLException, which is caught below as an
            // IOException.
            connection = (HttpURLConnection) new URL(serverAddress + "/" + command.getClass().getSimpleName()).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (apiKey != null && !apiKey.isEmpty()) {
                connection.setRequestProperty(API_KEY_HEADER, apiKey);
            }
            try (OutputStream out = connection.getOutputStream()) {
                // Gson skips the transient responseType and, by default, null fields, so only set
                // subclass fields form the body. Closing the stream ends the body before the code
                // is read.
                out.write(gson.toJson(command).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // e.g. a 401 becomes a failure with message "HTTP 401" and the body is never read.
            if (code != HttpURLConnection.HTTP_OK) {
                return failure(command, "HTTP " + code);
            }
            R response;
            try (InputStream in = connection.getInputStream()) {
                response = gson.fromJson(readAll(in), command.getResponseType());
            }
            // Gson returns null for an empty body, which would otherwise reach the caller as a
            // null response.
            return response != null ? response : failure(command, "Empty response");
        } catch (IOException | JsonParseException | IllegalArgumentException e) {
            return failure(command, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        // Decoding once after all chunks are in keeps a UTF-8 character split across two reads
        // intact.
        return bytes.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * Builds a fresh response by reflection, so every response type needs an accessible no-arg
     * constructor; otherwise IllegalStateException leaves execute.
     */
    private static <R extends ApiResponse> R failure(ApiCommand<R> command, String message) {
        try {
            R response = command.getResponseType().getDeclaredConstructor().newInstance();
            response.setSuccess(false);
            response.setErrorId(UNKNOWN_ERROR);
            response.setMessage(message);
            return response;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No public no-arg constructor: " + command.getResponseType(), e);
        }
    }
}
