// Stands in for the image listener of the Volley toolbox as DownloadHelper uses it under its
// shortened name f (in Volley: ImageLoader.ImageListener): a(VolleyError) is onErrorResponse,
// a(container, isImmediate) is onResponse.
package com.android.volley.toolbox;

import com.android.volley.VolleyError;

public interface f {

    void a(VolleyError error);

    void a(g.b_2 container, boolean isImmediate);
}
