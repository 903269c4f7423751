/*
 * Reports the outcome of a Facebook login to LoginFragment: cancel and error both show the auth
 * error, with false for cancel and true for error, and success starts the app's own Facebook
 * sign-in.
 */
package com.bellavio.app.fragment;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

class LoginCallback implements FacebookCallback<LoginResult> {
  final LoginFragment fragment;

  LoginCallback(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onCancel() {
    fragment.showFacebookAuthError(false);
  }

  @Override public void onError(FacebookException error) {
    fragment.showFacebookAuthError(true);
  }

  @Override public void onSuccess(LoginResult result) {
    AccessToken loggedInAccessToken = result.getAccessToken();
    // The profile is read from the SDK's current profile at this moment, not from the login
    // result.
    Profile loggedInProfile = Profile.getCurrentProfile();
    fragment.loginWithFacebook(loggedInAccessToken, loggedInProfile);
  }
}
