// Stand-in for the Facebook Android SDK's com.facebook.FacebookException (sign-in service, not served).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
