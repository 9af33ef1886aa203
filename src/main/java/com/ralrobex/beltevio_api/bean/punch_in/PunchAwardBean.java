/*
 * Holds a reward result with reward text, a multiplier, coin and cash amounts and three ad
 * descriptors, and moves it through a Parcel. The nested VideoAd and BannerAd share the same
 * three-field layout, and each parcels its own fields. The outer bean nests them and an AdInfo
 * with writeParcelable, so each is tagged by class. writeToParcel and the Parcel constructor must
 * keep one order: videoAd, reward, redoubleNum, coinNum, cashNum, bannerAd, alertAdInfo.
 */
package com.ralrobex.beltevio_api.bean.punch_in;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrobex.lib_common.base.BaseBean;
import com.ralrobex.beltevio_api.bean.AdInfo;

/**
 * @desc: 今日打卡结果页
 */
public class PunchAwardBean extends BaseBean implements Parcelable {
    /**
     * 翻双视频
     */
    public VideoAd videoAd;
    /**
     * 提示语
     */
    public String reward;
    /**
     * 几倍
     */
    public int redoubleNum;
    /**
     * 金币
     */
    public int coinNum;
    /**
     * 翻现
     */
    public double cashNum;
    /**
     * 底部原生
     */
    public BannerAd bannerAd;

    /**
     * Written and read last, after bannerAd, and rebuilt through the AdInfo class loader.
     */
    public AdInfo alertAdInfo;

    /**
     * 视频广告信息
     */
    public static class VideoAd implements Parcelable {

        /**
         * 广告平台类型
         */
        public String adType;
        /**
         * 广告id
         */
        public String codeId;
        /**
         * 是否展示 1 展示
         */
        public int adSwitch;

        public VideoAd() {
        }

        /**
         * Reads adType, codeId, then adSwitch as an int, matching writeToParcel below; BannerAd
         * has the same layout but is a distinct class.
         */
        public VideoAd(Parcel in) {
            adType = in.readString();
            codeId = in.readString();
            adSwitch = in.readInt();
        }

        public static final Creator<VideoAd> CREATOR = new Creator<VideoAd>() {
            @Override
            public VideoAd createFromParcel(Parcel in) {
                return new VideoAd(in);
            }

            @Override
            public VideoAd[] newArray(int size) {
                return new VideoAd[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adType);
            dest.writeString(codeId);
            dest.writeInt(adSwitch);
        }
    }


    /**
     * 底部原生广告
     */
    public static class BannerAd implements Parcelable {
        /**
         * 广告平台类型
         */
        public String adType;
        /**
         * 广告id
         */
        public String codeId;
        /**
         * 是否展示 1 展示
         */
        public int adSwitch;

        public BannerAd() {
        }

        /**
         * Same read order as VideoAd: two strings, then adSwitch as an int.
         */
        public BannerAd(Parcel in) {
            adType = in.readString();
            codeId = in.readString();
            adSwitch = in.readInt();
        }

        public static final Creator<BannerAd> CREATOR = new Creator<BannerAd>() {
            @Override
            public BannerAd createFromParcel(Parcel in) {
                return new BannerAd(in);
            }

            @Override
            public BannerAd[] newArray(int size) {
                return new BannerAd[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adType);
            dest.writeString(codeId);
            dest.writeInt(adSwitch);
        }
    }

    public PunchAwardBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(videoAd, flags);
        dest.writeString(reward);
        dest.writeInt(redoubleNum);
        dest.writeInt(coinNum);
        // cashNum is a double and uses writeDouble and readDouble; reading it as an int would
        // desynchronise every field after it.
        dest.writeDouble(cashNum);
        dest.writeParcelable(bannerAd, flags);
        dest.writeParcelable(alertAdInfo, flags);
    }

    /**
     * Each readParcelable gets the class loader of the expected type because writeParcelable
     * stored a class name with the object; a field written as null by writeParcelable comes back
     * as null.
     */
    public PunchAwardBean(Parcel in) {
        videoAd = in.readParcelable(VideoAd.class.getClassLoader());
        reward = in.readString();
        redoubleNum = in.readInt();
        coinNum = in.readInt();
        cashNum = in.readDouble();
        bannerAd = in.readParcelable(BannerAd.class.getClassLoader());
        alertAdInfo = in.readParcelable(AdInfo.class.getClassLoader());
    }

    /**
     * Creates beans for Parcel readers by delegating to the Parcel constructor; newArray returns
     * an array of nulls.
     */
    public static final Creator<PunchAwardBean> CREATOR = new Creator<PunchAwardBean>() {
        @Override
        public PunchAwardBean createFromParcel(Parcel in) {
            return new PunchAwardBean(in);
        }

        @Override
        public PunchAwardBean[] newArray(int size) {
            return new PunchAwardBean[size];
        }
    };
}
