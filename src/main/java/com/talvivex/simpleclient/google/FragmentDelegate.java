package com.talvivex.simpleclient.google;

import androidx.annotation.Nullable;

import com.talvivex.simpleclient.activity.MainActivity;

/**
 * What the login and sign-up callbacks need from the screen that started them. Java, so that
 * Kotlin callers can read {@code .mainActivity} while implementers override getMainActivity().
 */
public interface FragmentDelegate {
    void showResult(int stringId);

    void hideProgressBar();

    @Nullable
    MainActivity getMainActivity();
}
