// Stand-in for the Google Play services side of Google sign-in: the account picker that answers
// GoogleSignInClient's sign-in intent. That side is a host program absent here; the served client
// (play-services-auth) stays and reads this stand-in's answer with
// GoogleSignIn.getSignedInAccountFromIntent, as it reads the real one.
//
// The ID token is an unsigned JWT (RFC 7519 with "alg":"none"): base64url(header) + "." +
// base64url(payload) + "." with an empty signature. The payload holds iss "https://accounts.google.com",
// aud (the app's server client id), sub, email, email_verified true, name, iat and exp. The API
// stand-in reads the account from the payload's "email".
package com.talvivex.stubs.playservices;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class GoogleSignInStandIn {
  /** The server client id the app asks its ID tokens for (GoogleAuthenticator). */
  public static final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";

  private GoogleSignInStandIn() {
  }

  /** The ID token of a sign-in with this Google account. */
  public static String idTokenFor(String email) {
    long now = System.currentTimeMillis() / 1000;
    try {
      JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
      JSONObject payload = new JSONObject()
          .put("iss", "https://accounts.google.com")
          .put("aud", SERVER_CLIENT_ID)
          .put("sub", subjectOf(email))
          .put("email", email)
          .put("email_verified", true)
          .put("name", nameOf(email))
          .put("iat", now)
          .put("exp", now + 3600);
      return base64Url(header.toString()) + "." + base64Url(payload.toString()) + ".";
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The activity result data of a successful sign-in, as the account picker returns it. */
  public static Intent signInResult(String email) {
    try {
      JSONObject json = new JSONObject()
          .put("id", subjectOf(email))
          .put("tokenId", idTokenFor(email))
          .put("email", email)
          .put("displayName", nameOf(email))
          .put("expirationTime", Long.toString(System.currentTimeMillis() / 1000 + 3600))
          .put("obfuscatedIdentifier", subjectOf(email))
          .put("grantedScopes", new JSONArray().put("openid").put("email").put("profile"));
      GoogleSignInAccount account = GoogleSignInAccount.zab(json.toString());
      return new Intent()
          .putExtra("googleSignInAccount", account)
          .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String subjectOf(String email) {
    return Long.toString(email.toLowerCase().hashCode() & 0xffffffffL);
  }

  private static String nameOf(String email) {
    int at = email.indexOf('@');
    return at > 0 ? email.substring(0, at) : email;
  }

  private static String base64Url(String text) {
    return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
  }
}
