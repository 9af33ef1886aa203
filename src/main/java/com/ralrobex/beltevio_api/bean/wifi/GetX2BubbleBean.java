/*
 * Gson target of wifi/x2Bubble that can also be passed between components as a Parcelable.
 */
package com.ralrobex.beltevio_api.bean.wifi;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrobex.beltevio_api.bean.UserBean;
import com.ralrobex.lib_common.base.BaseBean;

/**
 * A doubled bubble: the extra coins, the user after them and the ad scenes of the popup.
 */
public class GetX2BubbleBean extends BaseBean implements Parcelable {
    public UserBean user;
    public int coin;
    public String adSceneIdWifiGiftDoubledPic;
    public String adSceneIdWifiGiftDoubledFlow;

    public GetX2BubbleBean() {
    }

    protected GetX2BubbleBean(Parcel in) {
        // Reading must follow the order of writeToParcel: user, coin, then the picture scene and
        // the feed scene. The class loader lets the nested UserBean be rebuilt from the parcel.
        user = in.readParcelable(UserBean.class.getClassLoader());
        coin = in.readInt();
        adSceneIdWifiGiftDoubledPic = in.readString();
        adSceneIdWifiGiftDoubledFlow = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the user's class name and its content, or a null marker when
        // there is no user, so a missing user comes back as null after the round trip.
        dest.writeParcelable(user, flags);
        dest.writeInt(coin);
        dest.writeString(adSceneIdWifiGiftDoubledPic);
        dest.writeString(adSceneIdWifiGiftDoubledFlow);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetX2BubbleBean> CREATOR = new Creator<GetX2BubbleBean>() {
        @Override
        public GetX2BubbleBean createFromParcel(Parcel in) {
            return new GetX2BubbleBean(in);
        }

        @Override
        public GetX2BubbleBean[] newArray(int size) {
            return new GetX2BubbleBean[size];
        }
    };
}
