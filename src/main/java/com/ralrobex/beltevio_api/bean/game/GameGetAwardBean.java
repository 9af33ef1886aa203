/*
 * Carries a game award result with a nested AdInfo, and both levels can be written to an Android
 * Parcel and rebuilt from one. Each class writes its fields in one order and reads them in the
 * same order in its Parcel constructor, which its CREATOR calls. The outer class hands AdInfo off
 * through writeParcelable, so AdInfo's own CREATOR rebuilds it.
 */
package com.ralrobex.beltevio_api.bean.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrobex.lib_common.base.BaseBean;

public class GameGetAwardBean extends BaseBean implements Parcelable {

    public AdInfo adInfo;
    public String award;
    public int redoubleNum;
    public String coinPrice;
    public String moneyId;

    public static class AdInfo implements Parcelable {

        public String adType;
        public String pic_code_id;
        public String video_code_id;
        /**
         * ad_switch is a String here, so it is written with writeString and read with readString.
         * Changing its type would require changing both parcel methods together.
         */
        public String ad_switch;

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

        public AdInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(adType);
            parcel.writeString(pic_code_id);
            parcel.writeString(video_code_id);
            parcel.writeString(ad_switch);
        }

        public AdInfo(Parcel in) {
            adType = in.readString();
            pic_code_id = in.readString();
            video_code_id = in.readString();
            ad_switch = in.readString();
        }
    }

    public static final Creator<GameGetAwardBean> CREATOR = new Creator<GameGetAwardBean>() {
        @Override
        public GameGetAwardBean createFromParcel(Parcel in) {
            return new GameGetAwardBean(in);
        }

        @Override
        public GameGetAwardBean[] newArray(int size) {
            return new GameGetAwardBean[size];
        }
    };

    public GameGetAwardBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable accepts a null adInfo by writing a marker, and readParcelable then
        // returns null for it.
        parcel.writeParcelable(adInfo, i);
        parcel.writeString(award);
        parcel.writeInt(redoubleNum);
        parcel.writeString(coinPrice);
        parcel.writeString(moneyId);
    }

    public GameGetAwardBean(Parcel in) {
        // AdInfo's class loader resolves the stored class name. The reads after it must follow
        // writeToParcel's order: award, redoubleNum, coinPrice, moneyId.
        adInfo = in.readParcelable(AdInfo.class.getClassLoader());
        award = in.readString();
        redoubleNum = in.readInt();
        coinPrice = in.readString();
        moneyId = in.readString();
    }
}
