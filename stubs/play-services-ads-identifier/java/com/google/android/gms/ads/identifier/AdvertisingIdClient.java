// Stand-in for com.google.android.gms:play-services-ads-identifier (AdvertisingIdClient). The real
// client asks the Google Play services app for the advertising id, and that app is absent here.
// This one keeps the id where Play services would: in a preferences file of its own, made once as a
// random UUID. Tests set KEY_ID or KEY_LIMIT_AD_TRACKING in PREFS_FILE to play a changed id or
// "Limit Ad Tracking" turned on. Only the members the app calls.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.UUID;

public class AdvertisingIdClient {
  public static final String PREFS_FILE = "play_services_stand_in_advertising_id";
  public static final String KEY_ID = "advertising_id";
  public static final String KEY_LIMIT_AD_TRACKING = "limit_ad_tracking";

  /** Like the real client, refuses the main thread, where the real call could deadlock. */
  public static Info getAdvertisingIdInfo(Context context) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
    }
    SharedPreferences prefs =
        context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    String id = prefs.getString(KEY_ID, null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      prefs.edit().putString(KEY_ID, id).commit();
    }
    return new Info(id, prefs.getBoolean(KEY_LIMIT_AD_TRACKING, false));
  }

  public static final class Info {
    private final String id;
    private final boolean limitAdTrackingEnabled;

    public Info(String id, boolean limitAdTrackingEnabled) {
      this.id = id;
      this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getId() {
      return id;
    }

    public boolean isLimitAdTrackingEnabled() {
      return limitAdTrackingEnabled;
    }
  }
}
