/*
 * Holds the display fields of one creative sample card and can be sent through a Parcel, with
 * CREATOR rebuilding it through CreativeSampleCreator. createList supplies two fixed samples that
 * carry local cover resources and web page addresses taken from H5Constants.
 */
package com.pelvivel.lw.module.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvivel.lw.constants.H5Constants;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.List;

public class CreativeSampleUIData implements Parcelable {

    public static final Parcelable.Creator<CreativeSampleUIData> CREATOR = new CreativeSampleCreator();
    public String label;
    /**
     * The read count is kept as display text, not as a number.
     */
    public String readCount;
    public int resId;
    public String title;
    public String upName;
    public String webUrl;
    public String coverImage;

    @Override
    public int describeContents() {
        return 0;
    }

    public CreativeSampleUIData() {
    }

    /**
     * Returns a new two-element list on each call. Both samples share one cover image string,
     * author and label, and differ in title, read count, resource id and web address.
     */
    public static List<CreativeSampleUIData> createList() {
        ArrayList arrayList = new ArrayList();
        CreativeSampleUIData creativeSampleUIData = new CreativeSampleUIData();
        creativeSampleUIData.coverImage = "http://media.example/repairData/cover/12459.jpg";
        creativeSampleUIData.title = "封面吸睛，粉丝才买账";
        creativeSampleUIData.upName = "示例作者";
        creativeSampleUIData.readCount = "891";
        creativeSampleUIData.label = "文案教程";
        creativeSampleUIData.resId = R.mipmap.ic_examine_cover_1;
        creativeSampleUIData.webUrl = H5Constants.getExamineOne();
        arrayList.add(creativeSampleUIData);
        CreativeSampleUIData creativeSampleUIData2 = new CreativeSampleUIData();
        creativeSampleUIData2.coverImage = "http://media.example/repairData/cover/12459.jpg";
        creativeSampleUIData2.title = "5个步骤教你拍出好看的短视频";
        creativeSampleUIData2.upName = "示例作者";
        creativeSampleUIData2.readCount = "658";
        creativeSampleUIData2.resId = R.mipmap.ic_examine_cover_2;
        creativeSampleUIData2.webUrl = H5Constants.getExamineTwo();
        creativeSampleUIData2.label = "文案教程";
        arrayList.add(creativeSampleUIData2);
        return arrayList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This field order is the wire format. The Parcel constructor must read label, title,
        // readCount, upName, webUrl, resId and coverImage in exactly this order, or values land in
        // the wrong fields.
        parcel.writeString(this.label);
        parcel.writeString(this.title);
        parcel.writeString(this.readCount);
        parcel.writeString(this.upName);
        parcel.writeString(this.webUrl);
        parcel.writeInt(this.resId);
        parcel.writeString(this.coverImage);
    }

    protected CreativeSampleUIData(Parcel parcel) {
        this.label = parcel.readString();
        this.title = parcel.readString();
        this.readCount = parcel.readString();
        this.upName = parcel.readString();
        this.webUrl = parcel.readString();
        this.resId = parcel.readInt();
        this.coverImage = parcel.readString();
    }
}
