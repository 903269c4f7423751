// Stands in for com.android.volley.VolleyError (Volley): the error an image load hands to its
// listener.
package com.android.volley;

public class VolleyError extends Exception {

    public VolleyError(Throwable cause) {
        super(cause);
    }

    public VolleyError(String message) {
        super(message);
    }
}
