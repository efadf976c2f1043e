/*
 * Holds two strings, name and path, and writes them to and reads them from a Parcel so an instance
 * can be passed between Android components.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A frame of the frame folders: name holds the thumbnail path, path the full frame image.
 */
public class IFrame implements Parcelable {
    private String name;
    private String path;

    public IFrame(String name, String path) {
        this.name = name;
        this.path = path;
    }

    private IFrame(Parcel in) {
        name = in.readString();
        // Must read in the order writeToParcel writes: name, then path.
        path = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR to rebuild single instances
     * and arrays.
     */
    public static final Creator<IFrame> CREATOR = new Creator<IFrame>() {
        @Override
        public IFrame createFromParcel(Parcel in) {
            return new IFrame(in);
        }

        @Override
        public IFrame[] newArray(int size) {
            return new IFrame[size];
        }
    };
}
