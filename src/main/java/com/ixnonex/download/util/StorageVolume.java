/*
 * Holds one path, written to a Parcel as a single string and read back in the same order by the
 * Parcel constructor.
 */
package com.ixnonex.download.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A storage volume's path as it travels in a Parcel.
 */
public class StorageVolume implements Parcelable {

    public static final Parcelable.Creator CREATOR = new StorageVolumeCreator();

    String path;

    StorageVolume(Parcel in) {
        path = in.readString();
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
