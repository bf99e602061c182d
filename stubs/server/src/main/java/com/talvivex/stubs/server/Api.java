package com.talvivex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the tracker's API (the commands of the app's com.talvivex.core.executor): the
 * accounts live here, the trackers in {@link State}. Each command takes the JSON body the app sends
 * and returns the response object; failures carry an errorId as the app's Consts.ErrorCodes names
 * them.
 */
public final class Api {

    // Consts.ErrorCodes
    static final int UNAUTHORIZED = -1;
    static final int NOT_ALLOWED = 1;
    static final int EMAIL_ALREADY_REGISTRED = 6;
    static final int BAD_USER_OR_PASS = 8;
    static final int NO_API_KEY = 13;

    /** devicetype id of a simple client (Android) tracker. */
    static final double SIMPLE_CLIENT_TYPE_ID = 1.0;
    /** The native id an Android tracker is created with, shown until it is paired. */
    static final String UNPAIRED_NATIVE_ID = "0";
    static final long FIRST_LOGIN_CODE_VALIDITY_MS = TimeUnit.DAYS.toMillis(7);

    /** An account. */
    public static final class User {
        public final long id;
        public final String email;
        public volatile String displayName;
        /** Null until set (registration by e-mail and Google accounts have none). */
        public volatile String password;
        public volatile String apiKey;
        /** Time (ms) of the last login; null before the first one. */
        public volatile Long lastLogin;
        /** The code of the first-login link (sets name and password once). */
        public volatile String firstLoginCode;
        public volatile boolean firstLoginDone;
        public final long created = System.currentTimeMillis();
        public final List<Long> trackerIds = new CopyOnWriteArrayList<>();

        User(long id, String email) {
            this.id = id;
            this.email = email;
            this.displayName = email;
        }
    }

    /** An invitation to see the inviter's trackers. */
    public static final class Invite {
        public final String email;
        public final long inviterUserId;
        public volatile boolean accepted;

        Invite(String email, long inviterUserId) {
            this.email = email;
            this.inviterUserId = inviterUserId;
        }
    }

    private final State state;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUserId = new AtomicLong(1);
    /** Accounts by lower-case e-mail. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final List<Invite> invites = new CopyOnWriteArrayList<>();

    public Api(State state) {
        this.state = state;
    }

    /** Runs one command; null for an unknown command name. */
    JsonObject execute(String command, JsonObject request, String apiKey) {
        switch (command) {
            case "RegisterCommand": return register(request);
            case "LoginCommand": return login(request);
            case "LoginWithGoogleIdToken": return googleLogin(request);
            case "ListUserDevices": return listUserDevices(apiKey);
            case "CreateAndActivateAndroidTracker": return createTracker(request, apiKey);
            case "InviteUser": return inviteUser(request, apiKey);
            case "GetUserForFirstLoginCommand": return getUserForFirstLogin(request);
            case "SaveUserForFirstLoginCommand": return saveUserForFirstLogin(request);
            case "InitiatePairingCommand": return initiatePairing(request, apiKey);
            case "GetTodaysSegmentsByNativeId": return todaysSegments(request);
            default: return null;
        }
    }

    /** A new account without password; its first-login link sets name and password. */
    private synchronized JsonObject register(JsonObject request) {
        String email = string(request, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return failure(NOT_ALLOWED, "Invalid e-mail address");
        if (users.containsKey(email.toLowerCase(Locale.ROOT))) return failure(EMAIL_ALREADY_REGISTRED, "E-mail already registered");
        User user = newUser(email, bool(request, "generateApiKeyIfNeeded"));
        JsonObject response = success();
        response.add("objectsNewState", userJson(user));
        return response;
    }

    private JsonObject login(JsonObject request) {
        String email = string(request, "email");
        User user = email == null ? null : users.get(email.toLowerCase(Locale.ROOT));
        String password = string(request, "password");
        if (user == null || user.password == null || !user.password.equals(password)) {
            return failure(BAD_USER_OR_PASS, "Wrong e-mail or password");
        }
        JsonObject response = success();
        response.add("user", loggedIn(user, bool(request, "generateApiKeyIfNeeded")));
        return response;
    }

    /**
     * Logs in with the account named by the ID token's "email" claim, creating the account on its
     * first sign-in. A new account comes back with lastLogin null and its first-login code.
     */
    private JsonObject googleLogin(JsonObject request) {
        JsonObject claims = idTokenClaims(string(request, "idToken"));
        String email = claims == null ? null : string(claims, "email");
        Long expires = claims == null || !claims.has("exp") ? null : claims.get("exp").getAsLong();
        if (email == null || (expires != null && expires * 1000 < System.currentTimeMillis())) {
            return failure(UNAUTHORIZED, "Invalid Google ID token");
        }
        User user;
        synchronized (this) {
            user = users.get(email.toLowerCase(Locale.ROOT));
            if (user == null) {
                user = newUser(email, false);
                String name = string(claims, "name");
                if (name != null && !name.isEmpty()) user.displayName = name;
            }
        }
        JsonObject response = success();
        response.addProperty("firstLoginCode", user.firstLoginDone ? null : user.firstLoginCode);
        response.add("userAo", loggedIn(user, bool(request, "generateApiKeyIfNeeded")));
        return response;
    }

    /** The trackers the user owns (nothing is shared in this stand-in: no invitation gets accepted). */
    private JsonObject listUserDevices(String apiKey) {
        User user = userByApiKey(apiKey);
        if (user == null) return unauthorized(apiKey);
        JsonArray list = new JsonArray();
        for (long id : user.trackerIds) {
            State.Tracker tracker = state.trackers.get(id);
            if (tracker != null) list.add(deviceJson(tracker));
        }
        JsonObject response = success();
        response.add("list", list);
        return response;
    }

    private JsonObject createTracker(JsonObject request, String apiKey) {
        User user = userByApiKey(apiKey);
        if (user == null) return unauthorized(apiKey);
        JsonObject device = object(request, "object");
        String displayName = device == null ? null : string(device, "displayName");
        if (!"CREATE_OR_EDIT_REQUEST".equals(string(request, "manipulationTypes")) || displayName == null || displayName.isEmpty()) {
            return failure(NOT_ALLOWED, "A tracker needs a display name and CREATE_OR_EDIT_REQUEST");
        }
        State.Tracker tracker = state.newTracker(displayName);
        user.trackerIds.add(tracker.id);
        JsonObject response = success();
        response.add("objectsNewState", deviceJson(tracker));
        return response;
    }

    private JsonObject inviteUser(JsonObject request, String apiKey) {
        User user = userByApiKey(apiKey);
        if (user == null) return unauthorized(apiKey);
        JsonObject invite = object(request, "object");
        String email = invite == null ? null : string(invite, "email");
        if (email == null || !email.contains("@")) return failure(NOT_ALLOWED, "Invalid e-mail address");
        Invite stored = new Invite(email, user.id);
        invites.add(stored);
        JsonObject json = new JsonObject();
        json.addProperty("email", stored.email);
        json.addProperty("inviterUserId", (double) stored.inviterUserId);
        json.addProperty("isAccepted", stored.accepted);
        JsonObject response = success();
        response.add("objectsNewState", json);
        return response;
    }

    private JsonObject getUserForFirstLogin(JsonObject request) {
        String hash = string(request, "hash");
        User user = userByFirstLoginCode(hash);
        if (user == null) return failure(NOT_ALLOWED, "Unknown first-login code");
        JsonObject response = success();
        response.addProperty("userFirstLoginState", firstLoginState(user));
        response.add("user", userJson(user));
        return response;
    }

    /** Sets the display name and, when one is given, the password; the code is used up. */
    private synchronized JsonObject saveUserForFirstLogin(JsonObject request) {
        String hash = string(request, "hash");
        User user = userByFirstLoginCode(hash);
        if (user == null || !"FIRST_LOGIN".equals(firstLoginState(user))) return failure(NOT_ALLOWED, "No first login for this code");
        JsonObject ao = object(request, "object");
        String displayName = ao == null ? null : string(ao, "displayName");
        if (displayName == null || displayName.trim().isEmpty()) return failure(NOT_ALLOWED, "A display name is needed");
        user.displayName = displayName.trim();
        String password = string(request, "password");
        if (password != null && !password.isEmpty()) user.password = password;
        user.firstLoginDone = true;
        return success();
    }

    /** A one-time pairing code for one of the user's trackers; the gateway's Pair accepts it. */
    private JsonObject initiatePairing(JsonObject request, String apiKey) {
        User user = userByApiKey(apiKey);
        if (user == null) return unauthorized(apiKey);
        JsonElement id = request.get("trackerIdOrNull");
        State.Tracker tracker = id == null || id.isJsonNull() ? null : state.trackers.get(id.getAsLong());
        if (tracker == null || !user.trackerIds.contains(tracker.id)) return failure(NOT_ALLOWED, "Not a tracker of this user");
        JsonObject response = success();
        response.addProperty("pairingCode", state.newPairingCode(tracker));
        return response;
    }

    /** Today (in the request's time zone) of the tracker with this native id and secret. */
    private JsonObject todaysSegments(JsonObject request) {
        State.Tracker tracker = state.byNativeId(string(request, "nativeId"));
        if (tracker == null || tracker.secret == null || !tracker.secret.equals(string(request, "secret"))) {
            return failure(UNAUTHORIZED, "Unknown native id or wrong secret");
        }
        String zone = string(request, "timeZone");
        TodayReport report = new TodayReport(tracker, zone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zone), System.currentTimeMillis());
        JsonObject response = success();
        response.add("segments", report.segments());
        response.add("journal", report.journal());
        response.add("events", report.events());
        return response;
    }

    private String firstLoginState(User user) {
        if (user.firstLoginDone) return "ALREADY_REGISTRED";
        if (System.currentTimeMillis() - user.created > FIRST_LOGIN_CODE_VALIDITY_MS) return "CODE_EXPIRED";
        return "FIRST_LOGIN";
    }

    private User newUser(String email, boolean withApiKey) {
        User user = new User(nextUserId.getAndIncrement(), email);
        user.firstLoginCode = randomString(24);
        if (withApiKey) user.apiKey = randomString(32);
        users.put(email.toLowerCase(Locale.ROOT), user);
        return user;
    }

    /** The user as the login answers it (lastLogin before this login), then records this login. */
    private synchronized JsonObject loggedIn(User user, boolean generateApiKeyIfNeeded) {
        if (user.apiKey == null && generateApiKeyIfNeeded) user.apiKey = randomString(32);
        JsonObject json = userJson(user);
        user.lastLogin = System.currentTimeMillis();
        return json;
    }

    public User userByApiKey(String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) return null;
        for (User user : users.values()) {
            if (apiKey.equals(user.apiKey)) return user;
        }
        return null;
    }

    /** The account whose first-login link has this code, or null. */
    public User userByFirstLoginCode(String code) {
        if (code == null || code.isEmpty()) return null;
        for (User user : users.values()) {
            if (code.equals(user.firstLoginCode)) return user;
        }
        return null;
    }

    private static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("apiKey", user.apiKey);
        json.addProperty("lastLogin", user.lastLogin);
        json.addProperty("email", user.email);
        json.addProperty("displayName", user.displayName);
        return json;
    }

    private static JsonObject deviceJson(State.Tracker tracker) {
        JsonObject type = new JsonObject();
        type.addProperty("id", SIMPLE_CLIENT_TYPE_ID);
        JsonObject json = new JsonObject();
        json.addProperty("id", (double) tracker.id);
        json.addProperty("displayName", tracker.displayName);
        json.addProperty("nativeID", tracker.nativeId == null ? UNPAIRED_NATIVE_ID : tracker.nativeId);
        json.add("devicetype", type);
        return json;
    }

    /** The claims of a JWT-shaped ID token (header.payload.signature), or null. */
    private static JsonObject idTokenClaims(String idToken) {
        if (idToken == null) return null;
        String[] parts = idToken.split("\\.", -1);
        if (parts.length != 3) return null;
        try {
            JsonElement claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return claims.isJsonObject() ? claims.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject unauthorized(String apiKey) {
        return apiKey == null || apiKey.isEmpty() ? failure(NO_API_KEY, "No api key") : failure(UNAUTHORIZED, "Unknown api key");
    }

    static JsonObject success() {
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        return json;
    }

    static JsonObject failure(int errorId, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("success", false);
        json.addProperty("errorId", errorId);
        json.addProperty("message", message);
        return json;
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject object(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static boolean bool(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private String randomString(int length) {
        String chars = "abcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }}
