package com.bellavio.app.host;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.File;

/**
 * Robolectric has no media store behind MediaStore, so an intent that hands a camera a file to
 * write into (Android scans the file to give the camera its address) fails. The scan here answers
 * with the file's own address.
 */
@Implements(MediaStore.class)
public class MediaScanShadow extends ShadowMediaStore {

    @Implementation
    protected static Uri scanFile(ContentResolver resolver, File file) {
        return Uri.fromFile(file);
    }
}
