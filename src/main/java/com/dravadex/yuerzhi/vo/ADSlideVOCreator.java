/*
 * Rebuilds ADSlideVO objects, and sizes arrays of them, for the Parcelable CREATOR.
 */
package com.dravadex.yuerzhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ADSlideVOCreator implements Parcelable.Creator<ADSlideVO> {

	@Override
	public ADSlideVO createFromParcel(Parcel in) {
		return new ADSlideVO(in);
	}

	@Override
	public ADSlideVO[] newArray(int size) {
		// Every slot starts null.
		return new ADSlideVO[size];
	}
}
