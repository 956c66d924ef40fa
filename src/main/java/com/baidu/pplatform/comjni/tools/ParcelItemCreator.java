package com.baidu.pplatform.comjni.tools;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ParcelItem objects for the Parcelable machinery: createFromParcel reads one Bundle from
 * the parcel into a new item, and newArray returns an array of nulls of the requested length.
 */
final class ParcelItemCreator implements Parcelable.Creator {

	public ParcelItem createItem(Parcel in) {
		ParcelItem item = new ParcelItem();
		item.setBundle(in.readBundle());
		return item;
	}

	public ParcelItem[] createArray(int length) {
		return new ParcelItem[length];
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return createItem(in);
	}

	@Override
	public Object[] newArray(int length) {
		return createArray(length);
	}
}
