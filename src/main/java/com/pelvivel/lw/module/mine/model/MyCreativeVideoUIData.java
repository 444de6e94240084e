/*
 * Display model for one creative video entry. It is built from MyCreativeVideoEntity rows by
 * covertFromEntity and sent through a Parcel via MyCreativeVideoCreator. Equality and hashing
 * cover all six fields, including the isChecked selection flag, so toggling selection changes both
 * results.
 */
package com.pelvivel.lw.module.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvivel.lw.module.database.data.MyCreativeVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class MyCreativeVideoUIData implements Parcelable {

    public static final Parcelable.Creator<MyCreativeVideoUIData> CREATOR = new MyCreativeVideoCreator();
    public String coverImage;
    /**
     * Selection flag that does not come from the entity and is reset to false on conversion.
     */
    public boolean isChecked;
    public String localUrl;
    public int status;
    public String title;
    public String uuid;

    @Override
    public int describeContents() {
        return 0;
    }

    public MyCreativeVideoUIData() {
    }

    /**
     * Maps each entity, in input order, to a new unchecked item; an empty input list gives an
     * empty result.
     */
    public static List<MyCreativeVideoUIData> covertFromEntity(List<MyCreativeVideoEntity> entityList) {
        ArrayList arrayList = new ArrayList();
        for (MyCreativeVideoEntity myCreativeVideoEntity : entityList) {
            MyCreativeVideoUIData myCreativeVideoUIData = new MyCreativeVideoUIData();
            myCreativeVideoUIData.isChecked = false;
            myCreativeVideoUIData.uuid = myCreativeVideoEntity.getUuid();
            myCreativeVideoUIData.coverImage = myCreativeVideoEntity.getCoverImage();
            myCreativeVideoUIData.status = myCreativeVideoEntity.getStatus();
            myCreativeVideoUIData.localUrl = myCreativeVideoEntity.getLocalUrl();
            myCreativeVideoUIData.title = myCreativeVideoEntity.getTitle();
            arrayList.add(myCreativeVideoUIData);
        }
        return arrayList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class comparison means a subclass instance is never equal to this type, even
        // with identical fields.
        if (obj != null && MyCreativeVideoUIData.class == obj.getClass()) {
            MyCreativeVideoUIData myCreativeVideoUIData = (MyCreativeVideoUIData) obj;
            if (this.status != myCreativeVideoUIData.status) {
                return false;
            }
            if (this.isChecked != myCreativeVideoUIData.isChecked) {
                return false;
            }
            // Strings are compared null-safely: two nulls match, but null against a value does
            // not.
            if (uuid != null ? !uuid.equals(myCreativeVideoUIData.uuid) : myCreativeVideoUIData.uuid != null) {
                return false;
            }
            if (coverImage != null ? !coverImage.equals(myCreativeVideoUIData.coverImage) : myCreativeVideoUIData.coverImage != null) {
                return false;
            }
            if (localUrl != null ? !localUrl.equals(myCreativeVideoUIData.localUrl) : myCreativeVideoUIData.localUrl != null) {
                return false;
            }
            return title != null ? title.equals(myCreativeVideoUIData.title) : myCreativeVideoUIData.title == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over uuid, coverImage, status, isChecked, localUrl and
        // title in that order, with null strings counting as 0. For example, all strings null,
        // status 2 and checked gives ((2*31)+1)*31*31 = 60543.
        String uuid = this.uuid;
        int i = 0;
        int hashCode = (uuid != null ? uuid.hashCode() : 0) * 31;
        String coverImage = this.coverImage;
        int hashCode2 = (((hashCode + (coverImage != null ? coverImage.hashCode() : 0)) * 31) + this.status) * 31;
        int i2 = this.isChecked ? 1 : 0;
        int i3 = hashCode2 + i2;
        int i4 = i3 * 31;
        String localUrl = this.localUrl;
        int hashCode3 = i4 + (localUrl != null ? localUrl.hashCode() : 0);
        int i5 = hashCode3 * 31;
        String title = this.title;
        if (title != null) {
            i = title.hashCode();
        }
        return i5 + i;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.uuid);
        parcel.writeString(this.coverImage);
        parcel.writeInt(this.status);
        // The boolean travels through the Parcel as one byte, 1 or 0, and the constructor decodes
        // any nonzero byte as true.
        parcel.writeByte(this.isChecked ? (byte) 1 : 0);
        parcel.writeString(this.localUrl);
        parcel.writeString(this.title);
    }

    protected MyCreativeVideoUIData(Parcel parcel) {
        // Reads in the same order writeToParcel writes: uuid, coverImage, status, isChecked,
        // localUrl, title.
        this.uuid = parcel.readString();
        this.coverImage = parcel.readString();
        this.status = parcel.readInt();
        this.isChecked = parcel.readByte() != 0;
        this.localUrl = parcel.readString();
        this.title = parcel.readString();
    }
}
