// Stand-in for com.google.android.gms.plus (play-services-plus, Google+), which Maven Central does
// not serve and whose service no longer exists. Only Plus.API, which the app's legacy Google+
// helpers add to a GoogleApiClient; a client built for it fails when it connects.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;

public final class Plus {
  private static final Api.ClientKey<Api.Client> CLIENT_KEY = new Api.ClientKey<>();

  /** Its client builder is the base one, which refuses to build a client. */
  public static final Api<Api.ApiOptions.NoOptions> API =
      new Api<>("Plus.API", new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {}, CLIENT_KEY);

  private Plus() {
  }
}
