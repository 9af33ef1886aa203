/*
 * Carries a reward string, a remaining count, a user and several ad-setting objects, and can be
 * flattened into an Android Parcel and rebuilt from one. Each Parcelable class here writes its
 * fields in a fixed sequence in writeToParcel and reads them back in that same sequence in its
 * Parcel constructor. The platform calls the static CREATOR to run that constructor. Nested
 * objects travel through writeParcelable and readParcelable, so each nested type keeps its own
 * field order independent of the outer one.
 */
package com.ralrobex.beltevio_api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrobex.lib_common.base.BaseBean;

public class ReceiveTaskRewardBean extends BaseBean implements Parcelable {

    public RedoubleAdInfo redoubleAdInfo;
    public PicAdInfo picAdInfo;
    public int remainTimes;
    public String reward;
    public AdInfo alertAdInfo;
    public UserBean user;

    public String multiTitle;
    public String multiInfo;
    public String multiTips;

    public static class RedoubleAdInfo implements Parcelable {

        public String adType;
        public int isRedouble;
        public String app_id;
        public String code_id;
        public int ad_switch;

        /**
         * The platform calls this creator when unparcelling, and it simply forwards to the Parcel
         * constructor, so the two parcel methods below must stay in step.
         */
        public static final Creator<RedoubleAdInfo> CREATOR = new Creator<RedoubleAdInfo>() {
            @Override
            public RedoubleAdInfo createFromParcel(Parcel in) {
                return new RedoubleAdInfo(in);
            }

            @Override
            public RedoubleAdInfo[] newArray(int size) {
                return new RedoubleAdInfo[size];
            }
        };

        public RedoubleAdInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(adType);
            parcel.writeInt(isRedouble);
            parcel.writeString(app_id);
            parcel.writeString(code_id);
            parcel.writeInt(ad_switch);
        }

        public RedoubleAdInfo(Parcel in) {
            adType = in.readString();
            isRedouble = in.readInt();
            app_id = in.readString();
            code_id = in.readString();
            ad_switch = in.readInt();
        }
    }

    public static class PicAdInfo implements Parcelable {

        public String adId;
        public String img; //图片地址
        public String url; //跳转地址
        public int adSwitch;

        public String app_id;
        public String code_id;

        public String adType;

        public static final Creator<PicAdInfo> CREATOR = new Creator<PicAdInfo>() {
            @Override
            public PicAdInfo createFromParcel(Parcel in) {
                return new PicAdInfo(in);
            }

            @Override
            public PicAdInfo[] newArray(int size) {
                return new PicAdInfo[size];
            }
        };

        public PicAdInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(adId);
            parcel.writeString(img);
            parcel.writeString(url);
            parcel.writeString(app_id);
            parcel.writeString(code_id);
            parcel.writeString(adType);
            parcel.writeInt(adSwitch);
        }

        public PicAdInfo(Parcel in) {
            adId = in.readString();
            img = in.readString();
            url = in.readString();
            app_id = in.readString();
            code_id = in.readString();
            adType = in.readString();
            adSwitch = in.readInt();
        }
    }

    public static final Creator<ReceiveTaskRewardBean> CREATOR = new Creator<ReceiveTaskRewardBean>() {
        @Override
        public ReceiveTaskRewardBean createFromParcel(Parcel in) {
            return new ReceiveTaskRewardBean(in);
        }

        @Override
        public ReceiveTaskRewardBean[] newArray(int size) {
            return new ReceiveTaskRewardBean[size];
        }
    };

    public ReceiveTaskRewardBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Nested objects go through writeParcelable, which stores the class name before the
        // contents, or a null marker when the field is null. Any nested field may therefore be
        // null on either side.
        parcel.writeParcelable(redoubleAdInfo, i);
        parcel.writeParcelable(picAdInfo, i);
        parcel.writeInt(remainTimes);
        parcel.writeString(reward);
        parcel.writeParcelable(alertAdInfo, i);
        parcel.writeParcelable(user, i);
        parcel.writeString(multiTitle);
        parcel.writeString(multiInfo);
        parcel.writeString(multiTips);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. The class loader given to each
     * readParcelable resolves the stored class name, so it must be able to see that nested type.
     */
    public ReceiveTaskRewardBean(Parcel in) {
        redoubleAdInfo = in.readParcelable(RedoubleAdInfo.class.getClassLoader());
        picAdInfo = in.readParcelable(PicAdInfo.class.getClassLoader());
        remainTimes = in.readInt();
        reward = in.readString();
        alertAdInfo = in.readParcelable(AdInfo.class.getClassLoader());
        user = in.readParcelable(UserBean.class.getClassLoader());
        multiTitle = in.readString();
        multiInfo = in.readString();
        multiTips = in.readString();
    }
}
