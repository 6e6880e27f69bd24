/*
 * The URL of one gallery picture, made parcelable so it can travel in an Intent or Bundle.
 */
package com.belbevik.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

//图集图片
public class GalleryImage implements Parcelable {
    private String url;

    /**
     * Reads fields in the order writeToParcel writes them, so any new field must be added to both
     * in the same place.
     */
    protected GalleryImage(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a parcel.
     */
    public static final Creator<GalleryImage> CREATOR = new Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel in) {
            return new GalleryImage(in);
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };
}
