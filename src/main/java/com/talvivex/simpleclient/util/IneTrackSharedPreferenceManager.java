/*
 * Every accessor opens the private preferences file again through prefs() and reads or writes one
 * key, so the file is the only store of these values. Booleans go through getBoolean and
 * setBoolean, and strings through setStringPreference. The logged-in account is kept as Gson JSON
 * under a key from Constants. The API and server addresses are not stored: each call derives them
 * from the beta flag.
 */
package com.talvivex.simpleclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.talvivex.core.executor.gen.UserAssisted;
import com.talvivex.simpleclient.App;
import com.talvivex.simpleclient.Flavor;
import com.talvivex.simpleclient.constant.Constants;

/**
 * The app's own preferences (login state, onboarding, remembered e-mail, server choice), kept apart
 * from the tracker library's preferences. Java, so that Kotlin callers can use both the property
 * and the getter/setter forms.
 */
public class IneTrackSharedPreferenceManager {
    private static final String PREFS_FILE = "inetracker.db";
    private static final String LOGGED_IN = "loggedIn";
    private static final String ONBOARDING_COMPLETED = "onboardingCompleted";
    private static final String SLIDING_UP_PANEL_LEARNED = "slidingUpPanelLearned";
    private static final String REMEMBER_ME = "rememberMe";
    private static final String EMAIL = "email";
    private static final String CONNECT_TO_BETA = "connectToBeta";
    private static final String START_ON_BOOT = "startOnBoot";
    private static final String DEV_MODE_ENABLED = "devModeEnabled";

    /**
     * The shared instance used by callers; apart from the Gson it holds no values, so every
     * instance reads the same file.
     */
    public static final IneTrackSharedPreferenceManager instance = new IneTrackSharedPreferenceManager();

    private final Gson gson = new Gson();

    private SharedPreferences prefs() {
        // Read on every call, so the manager can exist before the application has started.
        return App.Companion.getContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    private void setBoolean(String key, boolean value) {
        // apply() changes the in-memory preferences at once and writes to disk in the background,
        // so a read right after this already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Putting a null string removes the key, so a later read gets its default again.
     */
    public void setStringPreference(String key, @Nullable String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean isLoggedIn() {
        return getBoolean(LOGGED_IN, false);
    }

    /**
     * Same value as isLoggedIn, for callers that use the get- form of the name.
     */
    public boolean getLoggedIn() {
        return isLoggedIn();
    }

    public void setLoggedIn(boolean loggedIn) {
        setBoolean(LOGGED_IN, loggedIn);
    }

    @Nullable
    public UserAssisted getLoggedInAccount() {
        // Nothing is stored until an account is set, so the first read finds null here.
        String json = prefs().getString(Constants.Preferences.loggedInUserAccount, null);
        // A missing or empty string gives null without calling Gson; any other string is parsed
        // into a UserAssisted.
        return json == null || json.isEmpty() ? null : gson.fromJson(json, UserAssisted.class);
    }

    public void setLoggedInAccount(@Nullable UserAssisted account) {
        // A null account removes the stored JSON instead of writing the text of a null.
        setStringPreference(Constants.Preferences.loggedInUserAccount, account == null ? null : gson.toJson(account));
    }

    /**
     * Forgets the login; with forgetEmail the remembered e-mail and remember-me go too.
     */
    public void logoutUser(boolean forgetEmail) {
        // One editor collects every change, so the logout is written as a single apply.
        SharedPreferences.Editor editor = prefs().edit()
                .putBoolean(LOGGED_IN, false)
                .remove(Constants.Preferences.loggedInUserAccount);
        // With forgetEmail false the remembered e-mail and the remember-me flag stay as they were.
        if (forgetEmail) {
            editor.remove(EMAIL).remove(REMEMBER_ME);
        }
        editor.apply();
    }

    public boolean wasOnboardingCompleted() {
        return getBoolean(ONBOARDING_COMPLETED, false);
    }

    public void setOnboardingCompleted(boolean completed) {
        setBoolean(ONBOARDING_COMPLETED, completed);
    }

    public boolean isSlidingUpPanelLearned() {
        return getBoolean(SLIDING_UP_PANEL_LEARNED, false);
    }

    public void setSlidingUpPanelLearned(boolean learned) {
        setBoolean(SLIDING_UP_PANEL_LEARNED, learned);
    }

    public boolean isRememberMeChecked() {
        return getBoolean(REMEMBER_ME, false);
    }

    public void setRememberMe(boolean rememberMe) {
        setBoolean(REMEMBER_ME, rememberMe);
    }

    @Nullable
    public String getEmail() {
        return prefs().getString(EMAIL, null);
    }

    public void setEmail(@Nullable String email) {
        setStringPreference(EMAIL, email);
    }

    public boolean getConnectToBeta() {
        return getBoolean(CONNECT_TO_BETA, false);
    }

    public void setConnectToBeta(boolean connectToBeta) {
        setBoolean(CONNECT_TO_BETA, connectToBeta);
    }

    public String getApiAddress() {
        // The flag is read on every call, so switching to beta changes the address that the next
        // caller gets.
        return getConnectToBeta() ? Flavor.INSTANCE.getBetaApiAddress() : Flavor.INSTANCE.getApiAddress();
    }

    public String getServerAddress() {
        return getConnectToBeta() ? Flavor.INSTANCE.getBetaServerAddress() : Flavor.INSTANCE.getServerAddress();
    }

    public boolean getStartOnBoot() {
        // Unlike the other flags this one defaults to true: starting on boot stays on until it is
        // set false.
        return getBoolean(START_ON_BOOT, true);
    }

    public void setStartOnBoot(boolean startOnBoot) {
        setBoolean(START_ON_BOOT, startOnBoot);
    }

    public boolean isDevModeEnabled() {
        return getBoolean(DEV_MODE_ENABLED, false);
    }

    public void setDevModeEnabled(boolean enabled) {
        setBoolean(DEV_MODE_ENABLED, enabled);
    }
}
