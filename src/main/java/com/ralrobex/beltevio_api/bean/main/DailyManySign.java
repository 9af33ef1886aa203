/*
 * Carries the home screen's multi-sign-in data between Android components by flattening it into a
 * Parcel and rebuilding it from one. The outer class writes, in a fixed sequence, two strings, a
 * typed list of nested SignAward records, one SignAward, a string, one AdInfo and a typed list of
 * AdInfo. Its Parcel constructor reads them back in exactly that sequence. Nested SignAward
 * records follow the same rule for their five strings: they are written in one order and must be
 * read in that same order.
 */
package com.ralrobex.beltevio_api.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrobex.beltevio_api.bean.AdInfo;

import java.util.List;

/**
 * @desc: 首页每日多签
 */
public class DailyManySign implements Parcelable {
    /**
     * 开关
     */
    public String signSwitch;
    /**
     * 剩余签到总次数
     */
    public String remainSignNum;
    /**
     * 各个签到天数的奖励
     */
    public List<SignAward> signAwardList;
    /**
     * 今日签到奖励
     */
    public SignAward todayAward;
    /**
     * 按钮正文
     */
    public String commonBtn;

    /**
     * 页面原生广告
     */
    public AdInfo bannerAd;

    /**
     * 激励视频广告 List
     */
    public List<AdInfo> adList;

    /**
     * One day's entry in the sign-in reward strip; every field is a String, so dayNum and selected
     * travel as text, not numbers.
     */
    public static class SignAward implements Parcelable {
        /**
         * 领取奖励类型：coin金币 redouble翻倍 alert横屏弹窗
         */
        public String type;
        /**
         * 领取奖励数值
         */
        public String num;
        /**
         * 本天是否签到 1 已签到
         */
        public String selected;
        /**
         * 签到的天数
         */
        public String dayNum;
        /**
         * 奖励文案
         */
        public String title;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.num);
            dest.writeString(this.selected);
            dest.writeString(this.dayNum);
            dest.writeString(this.title);
        }

        public SignAward() {
        }

        /**
         * Reads must stay in the same order as writeToParcel; swapping two readString calls would,
         * for example, put num into type.
         */
        public SignAward(Parcel in) {
            this.type = in.readString();
            this.num = in.readString();
            this.selected = in.readString();
            this.dayNum = in.readString();
            this.title = in.readString();
        }

        /**
         * Used by createTypedArrayList and readParcelable in the outer class to rebuild SignAward
         * instances.
         */
        public static final Creator<SignAward> CREATOR = new Creator<SignAward>() {
            @Override
            public SignAward createFromParcel(Parcel source) {
                return new SignAward(source);
            }

            @Override
            public SignAward[] newArray(int size) {
                return new SignAward[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signSwitch);
        dest.writeString(this.remainSignNum);
        // writeTypedList records the element count before the elements, so a list of three awards
        // is written as 3 followed by three five-string records, which createTypedArrayList
        // consumes on the reading side.
        dest.writeTypedList(this.signAwardList);
        // writeParcelable stores the class name with the object, which is why the reader passes a
        // class loader here rather than a CREATOR.
        dest.writeParcelable(this.todayAward, flags);
        dest.writeString(this.commonBtn);
        dest.writeParcelable(this.bannerAd, flags);
        dest.writeTypedList(this.adList);
    }

    public DailyManySign() {
    }

    public DailyManySign(Parcel in) {
        this.signSwitch = in.readString();
        this.remainSignNum = in.readString();
        this.signAwardList = in.createTypedArrayList(SignAward.CREATOR);
        this.todayAward = in.readParcelable(SignAward.class.getClassLoader());
        this.commonBtn = in.readString();
        this.bannerAd = in.readParcelable(AdInfo.class.getClassLoader());
        this.adList = in.createTypedArrayList(AdInfo.CREATOR);
    }

    public static final Parcelable.Creator<DailyManySign> CREATOR = new Parcelable.Creator<DailyManySign>() {
        @Override
        public DailyManySign createFromParcel(Parcel source) {
            return new DailyManySign(source);
        }

        @Override
        public DailyManySign[] newArray(int size) {
            return new DailyManySign[size];
        }
    };
}
