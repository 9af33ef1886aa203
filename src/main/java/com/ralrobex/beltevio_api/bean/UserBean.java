/*
 * Holds one user's profile and balance values and moves them across a Parcel, and toString formats
 * a subset of the fields as text. writeToParcel and the Parcel constructor share one field order,
 * and it differs from the declaration order.
 */
package com.ralrobex.beltevio_api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrobex.lib_common.base.BaseBean;

public class UserBean extends BaseBean implements Parcelable {
    public String uid;//用户Id
    public String nickname;//昵称
    public String avatar;//头像
    /**
     * coin is a whole-number int while money and coinCost are doubles. The parcel methods
     * therefore use writeInt/readInt for coin and writeDouble/readDouble for the other two.
     */
    public int coin;     //当前用户金币数
    public double money;
    public String invitation;//邀请码
    public String region;//地区
    public String sex;//性别
    public String qrCode;
    public String mobile;//手机号码
    public String isVisitor;
    public String birthday;
    public String mallRole;
    public double coinCost;

    @Override
    public String toString() {
        // Leaves isVisitor, birthday and mallRole out of the text, and quotes the numeric fields
        // the same way as the strings.
        return "UserBean{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", coin='" + coin + '\'' +
                ", money='" + money + '\'' +
                ", invitation='" + invitation + '\'' +
                ", region='" + region + '\'' +
                ", sex='" + sex + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", mobile='" + mobile + '\'' +
                ", newUser='" + mobile + '\'' +
                ", coinCost='" + coinCost + '\'' +
                '}';
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public UserBean() {
    }

    /**
     * The order is uid, nickname, avatar, qrCode, coin, money, invitation, birthday, region, sex,
     * mobile, isVisitor, mallRole, coinCost. Here qrCode follows avatar and birthday precedes
     * region, unlike the field list, and writeToParcel must use this same sequence.
     */
    public UserBean(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        qrCode = in.readString();
        coin = in.readInt();
        money = in.readDouble();
        invitation = in.readString();
        birthday = in.readString();
        region = in.readString();
        sex = in.readString();
        mobile = in.readString();
        isVisitor = in.readString();
        mallRole = in.readString();
        coinCost = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(qrCode);
        dest.writeInt(coin);
        dest.writeDouble(money);
        dest.writeString(invitation);
        dest.writeString(birthday);
        dest.writeString(region);
        dest.writeString(sex);
        dest.writeString(mobile);
        dest.writeString(isVisitor);
        dest.writeString(mallRole);
        dest.writeDouble(coinCost);
    }
}
