/*
 * Wraps a single Bundle so it can be written into a Parcel: setBundle stores it and writeToParcel
 * writes it as the item's only content.
 */
package com.baidu.pplatform.comjni.tools;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable that carries one Bundle; ParcelItemCreator reads it back.
 */
public class ParcelItem implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ParcelItemCreator();

	private Bundle bundle;

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	@Override
	public int describeContents() {
		// 0 declares that the item holds no file descriptors needing special handling.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeBundle(bundle);
	}
}
