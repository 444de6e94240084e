// Stand-in for RxGalleryFinal's picker settings (cn.finalteam.rxgalleryfinal.Configuration).
package cn.finalteam.rxgalleryfinal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the media grid lists (images or videos) and whether a tap picks at once.
 */
public class Configuration implements Parcelable {
    private boolean radio;
    private boolean image = true;

    public Configuration() {
    }

    /** Single choice; the grid hands each tap to the listener at once (a multi-choice grid is not built). */
    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    /** true lists images, false lists videos. */
    public void setImage(boolean image) {
        this.image = image;
    }

    public boolean isImage() {
        return image;
    }

    protected Configuration(Parcel in) {
        radio = in.readByte() != 0;
        image = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (radio ? 1 : 0));
        dest.writeByte((byte) (image ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel in) {
            return new Configuration(in);
        }

        @Override
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };
}
