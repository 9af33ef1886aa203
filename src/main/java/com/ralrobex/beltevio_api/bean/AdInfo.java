/*
 * Parcelable holder for an operations slot's title, info text, ad id and link. The parcel
 * constructor reads the four strings in the same order that writeToParcel writes them, and nothing
 * else marks their positions. A field added to one side must therefore be added at the same place
 * on the other, or every later field reads the wrong value.
 */
package com.ralrobex.beltevio_api.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An operations slot: a titled link.
 */
public class AdInfo implements Parcelable {
    public String title;
    public String info;
    public String adId;
    public String url;

    public AdInfo() {
    }

    protected AdInfo(Parcel in) {
        title = in.readString();
        info = in.readString();
        adId = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(info);
        dest.writeString(adId);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            return new AdInfo(in);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };
}
