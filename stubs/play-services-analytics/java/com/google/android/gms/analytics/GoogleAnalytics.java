// Stand-in for com.google.android.gms:play-services-analytics (GoogleAnalytics), which Maven
// Central does not serve. Only the members App calls: getInstance and newTracker. Nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
  private static GoogleAnalytics instance;

  private GoogleAnalytics() {
  }

  public static synchronized GoogleAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new GoogleAnalytics();
    }
    return instance;
  }

  /** A tracker for the configuration in the given xml resource. */
  public Tracker newTracker(int configResId) {
    return new Tracker();
  }
}
