/*
 * Keeps the Facebook SDK's current profile in step with profile changes it reports, by storing
 * each new profile as the current one.
 */
package com.bellavio.app.fragment;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

class LoginProfileTracker extends ProfileTracker {
  final LoginFragment fragment;

  LoginProfileTracker(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
    Profile.setCurrentProfile(currentProfile);
  }
}
