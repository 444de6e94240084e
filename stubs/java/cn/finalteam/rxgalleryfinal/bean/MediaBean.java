// Stand-in for RxGalleryFinal's media item (cn.finalteam.rxgalleryfinal.bean.MediaBean).
package cn.finalteam.rxgalleryfinal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image or video of the device's media store.
 */
public class MediaBean implements Parcelable {
    private String originalPath;
    private String thumbnailBigPath;
    /** Length of a video in ms; 0 for images. */
    private long duration;

    public MediaBean() {
    }

    /** Path of the media file itself. */
    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    /** Path of a still image of the media (for a video, a frame of it). */
    public String getThumbnailBigPath() {
        return thumbnailBigPath;
    }

    public void setThumbnailBigPath(String thumbnailBigPath) {
        this.thumbnailBigPath = thumbnailBigPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    protected MediaBean(Parcel in) {
        originalPath = in.readString();
        thumbnailBigPath = in.readString();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalPath);
        dest.writeString(thumbnailBigPath);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };
}
