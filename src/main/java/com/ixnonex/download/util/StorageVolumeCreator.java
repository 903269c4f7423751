/*
 * Parcelable creator that rebuilds StorageVolume objects from a Parcel; the untyped
 * createFromParcel and newArray delegate to the typed createVolume and newVolumeArray.
 */
package com.ixnonex.download.util;

import android.os.Parcel;
import android.os.Parcelable;

final class StorageVolumeCreator
implements Parcelable.Creator
{
  public StorageVolume createVolume(Parcel paramParcel)
  {
    return new StorageVolume(paramParcel);
  }

  public StorageVolume[] newVolumeArray(int paramInt)
  {
    return new StorageVolume[paramInt];
  }

  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return createVolume(paramParcel);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return newVolumeArray(paramInt);
  }
}
