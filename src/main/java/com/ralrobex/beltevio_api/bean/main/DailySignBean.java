/*
 * Describes the daily sign-in state, with counters, texts, scene ids and per-day rewards, and
 * makes it Parcelable. writeToParcel emits thirteen values in a fixed order, and the Parcel
 * constructor reads the same thirteen in the same order. The nested SignAward list is written as a
 * typed list after the two scene ids. Strings and ints are never swapped between writer and
 * reader, so a new field has to be inserted at the same position in both methods.
 */
package com.ralrobex.beltevio_api.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.List;

/**
 * @desc: 首页每日签到
 */
public class DailySignBean extends BaseBean implements Parcelable {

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
     * 下次签到翻现文案
     */
    public String nextCashMsg;
    /**
     * 签到成功按钮
     */
    public String commonBtn;
    /**
     * 翻双场景 id
     */
    public String sceneIdGetAward;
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
     * Serialized as the last string, after hasSignNum, in both writeToParcel and the Parcel
     * constructor.
     */
    public String forceSign;

    /**
     * Reads in writeToParcel order; for example, remainSignNum is read with readInt right after
     * signSwitch because it was written with writeInt.
     */
    public DailySignBean(Parcel in) {
        signSwitch = in.readString();
        remainSignNum = in.readInt();
        title = in.readString();
        alertContent = in.readString();
        nextCashMsg = in.readString();
        commonBtn = in.readString();
        sceneIdGetAward = in.readString();
        sceneIdAlert = in.readString();
        // The SignAward.CREATOR used here belongs to this class's own nested type declared below,
        // not to the one in DailyManySign or DailySignAwardBean.
        signAwardList = in.createTypedArrayList(SignAward.CREATOR);
        remainTime = in.readInt();
        signNum = in.readInt();
        hasSignNum = in.readInt();
        forceSign = in.readString();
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
        dest.writeString(nextCashMsg);
        dest.writeString(commonBtn);
        dest.writeString(sceneIdGetAward);
        dest.writeString(sceneIdAlert);
        dest.writeTypedList(signAwardList);
        dest.writeInt(remainTime);
        dest.writeInt(signNum);
        dest.writeInt(hasSignNum);
        dest.writeString(forceSign);
    }

    /**
     * Delegates to the Parcel constructor; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<DailySignBean> CREATOR = new Creator<DailySignBean>() {
        @Override
        public DailySignBean createFromParcel(Parcel in) {
            return new DailySignBean(in);
        }

        @Override
        public DailySignBean[] newArray(int size) {
            return new DailySignBean[size];
        }
    };

    /**
     * Per-day reward entry with the same parceled layout as DailySignAwardBean.SignAward (three
     * strings, an int dayNum, then title), yet a distinct class with its own CREATOR.
     */
    public static class SignAward implements Parcelable {
        /**
         * 领取奖励类型：coin金币 rate翻现率 alert横屏弹窗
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

        /**
         * Writes dayNum with writeInt between selected and title, which the Parcel constructor
         * above matches with readInt.
         */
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
}
