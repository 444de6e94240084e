/*
 * Parcelable creator for CreativeSampleUIData: createFromParcel delegates to its protected Parcel
 * constructor, and newArray returns a null-filled array of the requested size.
 */
package com.pelvivel.lw.module.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CreativeSampleCreator implements Parcelable.Creator<CreativeSampleUIData> {
    CreativeSampleCreator() {
    }

    @Override
    public CreativeSampleUIData createFromParcel(Parcel parcel) {
        return new CreativeSampleUIData(parcel);
    }

    @Override
    public CreativeSampleUIData[] newArray(int size) {
        return new CreativeSampleUIData[size];
    }
}
