/*
 * Gson target of wifi/poolBubble that can also be passed between components as a Parcelable.
 */
package com.ralrobex.beltevio_api.bean.wifi;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrobex.beltevio_api.bean.UserBean;
import com.ralrobex.lib_common.base.BaseBean;

/**
 * Coins paid from the pool, the user after them and the ad scenes of the reward popup.
 */
public class GetPoolBubbleBean extends BaseBean implements Parcelable {
    public UserBean user;
    public int coin;
    public String adSceneIdWifiPoolGotPic;
    public String adSceneIdWifiPoolGotFlow;

    public GetPoolBubbleBean() {
    }

    protected GetPoolBubbleBean(Parcel in) {
        // Reading must follow the order of writeToParcel: the user, the coin int, then the picture
        // scene and the feed scene. The class loader lets the nested UserBean be rebuilt, and
        // writeParcelable only accepts it because UserBean is itself Parcelable.
        user = in.readParcelable(UserBean.class.getClassLoader());
        coin = in.readInt();
        adSceneIdWifiPoolGotPic = in.readString();
        adSceneIdWifiPoolGotFlow = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the UserBean's class name before its content, or a null marker
        // when there is no user, so a missing user comes back as null on the other side.
        dest.writeParcelable(user, flags);
        dest.writeInt(coin);
        dest.writeString(adSceneIdWifiPoolGotPic);
        dest.writeString(adSceneIdWifiPoolGotFlow);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetPoolBubbleBean> CREATOR = new Creator<GetPoolBubbleBean>() {
        @Override
        public GetPoolBubbleBean createFromParcel(Parcel in) {
            return new GetPoolBubbleBean(in);
        }

        @Override
        public GetPoolBubbleBean[] newArray(int size) {
            return new GetPoolBubbleBean[size];
        }
    };
}
