/*
 * Parcelable creator for MyCreativeVideoUIData: createFromParcel delegates to its protected Parcel
 * constructor, and newArray returns a null-filled array of the requested size.
 */
package com.pelvivel.lw.module.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MyCreativeVideoCreator implements Parcelable.Creator<MyCreativeVideoUIData> {
    MyCreativeVideoCreator() {
    }

    @Override
    public MyCreativeVideoUIData createFromParcel(Parcel parcel) {
        return new MyCreativeVideoUIData(parcel);
    }

    @Override
    public MyCreativeVideoUIData[] newArray(int size) {
        return new MyCreativeVideoUIData[size];
    }
}
