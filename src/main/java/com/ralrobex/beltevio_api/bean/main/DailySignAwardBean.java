/*
 * Holds the daily sign-in reward state, its counters and a per-day reward list, and moves it
 * across Android component boundaries as a Parcel. Counters are written as ints and texts as
 * strings. The list of nested SignAward records is written as a typed list in the middle of the
 * sequence. The Parcel constructor must read every field in the exact order writeToParcel writes
 * it; getAward, though declared first, is written and read last.
 */
package com.ralrobex.beltevio_api.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.List;

public class DailySignAwardBean extends BaseBean implements Parcelable {
    /**
     * Declared first but serialized last; moving it in only one of the two parcel methods would
     * shift every later read.
     */
    public String getAward;
    /**
     * 开关
     */
    public String signSwitch;
    /**
     * 剩余签到总次数
     */
    public int remainSignNum;
    /**
     * 标题
     */
    public String title;
    /**
     * 弹窗内容
     */
    public String alertContent;
    /**
     * 签到成功按钮
     */
    public String commonBtn;
    /**
     * 翻双场景 id
     */
    public String sceneIdRedouble;
    /**
     * 签到成功弹窗场景 id
     */
    public String sceneIdAlert;
    /**
     * 各个签到天数的奖励
     */
    public List<SignAward> signAwardList;
    /**
     * 每次签到间隔时间
     */
    public int remainTime;
    /**
     * 总签到次数
     */
    public int signNum;
    /**
     * 已经签到次数
     */
    public int hasSignNum;


    /**
     * Per-day reward record for this bean; unlike the SignAward nested in DailyManySign, dayNum
     * here is an int and is parceled with writeInt and readInt.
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
        public int dayNum;
        /**
         * 签到的奖励
         */
        public String title;

        /**
         * Reads the five fields in writeToParcel order: three strings, the int day number, then
         * the title.
         */
        public SignAward(Parcel in) {
            type = in.readString();
            num = in.readString();
            selected = in.readString();
            dayNum = in.readInt();
            title = in.readString();
        }

        public static final Creator<SignAward> CREATOR = new Creator<SignAward>() {
            @Override
            public SignAward createFromParcel(Parcel in) {
                return new SignAward(in);
            }

            @Override
            public SignAward[] newArray(int size) {
                return new SignAward[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(num);
            dest.writeString(selected);
            dest.writeInt(dayNum);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Mirrors writeToParcel field by field; a readInt where a string was written, such as between
     * remainSignNum and title, would misread every value that follows.
     */
    public DailySignAwardBean(Parcel in) {
        signSwitch = in.readString();
        remainSignNum = in.readInt();
        title = in.readString();
        alertContent = in.readString();
        commonBtn = in.readString();
        sceneIdRedouble = in.readString();
        sceneIdAlert = in.readString();
        // createTypedArrayList reads the element count written by writeTypedList and builds each
        // element through this class's nested SignAward.CREATOR.
        signAwardList = in.createTypedArrayList(SignAward.CREATOR);
        remainTime = in.readInt();
        signNum = in.readInt();
        hasSignNum = in.readInt();
        getAward = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signSwitch);
        dest.writeInt(remainSignNum);
        dest.writeString(title);
        dest.writeString(alertContent);
        dest.writeString(commonBtn);
        dest.writeString(sceneIdRedouble);
        dest.writeString(sceneIdAlert);
        dest.writeTypedList(signAwardList);
        dest.writeInt(remainTime);
        dest.writeInt(signNum);
        dest.writeInt(hasSignNum);
        dest.writeString(getAward);
    }

    /**
     * Parcel readers such as readParcelable look up this field to rebuild the bean through the
     * Parcel constructor.
     */
    public static final Creator<DailySignAwardBean> CREATOR = new Creator<DailySignAwardBean>() {
        @Override
        public DailySignAwardBean createFromParcel(Parcel in) {
            return new DailySignAwardBean(in);
        }

        @Override
        public DailySignAwardBean[] newArray(int size) {
            return new DailySignAwardBean[size];
        }
    };
}
