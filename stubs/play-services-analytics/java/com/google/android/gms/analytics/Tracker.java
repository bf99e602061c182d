// Stand-in for com.google.android.gms:play-services-analytics (Tracker), which Maven Central does
// not serve. App only creates and keeps trackers; it calls no member of them.
package com.google.android.gms.analytics;

public class Tracker {
  Tracker() {
  }
}
