/*
 * Gson target of wifi/randomBubble that can also be passed between components as a Parcelable. The
 * ticket it carries is what a later doubling request works with.
 */
package com.ralrobex.beltevio_api.bean.wifi;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrobex.beltevio_api.bean.UserBean;
import com.ralrobex.lib_common.base.BaseBean;

/**
 * A claimed bubble: its coins, the user after them and the ticket that can double them once
 * after the video of adSceneIdWifiGiftDoubleVideo.
 */
public class GetRandomBubbleBean extends BaseBean implements Parcelable {
    public UserBean user;
    public String index;
    public int coin;
    public String ticket;
    public String adSceneIdWifiGiftDoubleVideo;

    public GetRandomBubbleBean() {
    }

    protected GetRandomBubbleBean(Parcel in) {
        // Reading must follow the order of writeToParcel exactly: user, index, coin, ticket, then
        // the video scene. Two strings next to each other here, such as index and ticket, would be
        // swapped silently if their order differed from the write side.
        user = in.readParcelable(UserBean.class.getClassLoader());
        index = in.readString();
        coin = in.readInt();
        ticket = in.readString();
        adSceneIdWifiGiftDoubleVideo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the user's class name and then its content, or a null marker when
        // there is no user, so a missing user comes back as null after the round trip.
        dest.writeParcelable(user, flags);
        dest.writeString(index);
        dest.writeInt(coin);
        dest.writeString(ticket);
        dest.writeString(adSceneIdWifiGiftDoubleVideo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetRandomBubbleBean> CREATOR = new Creator<GetRandomBubbleBean>() {
        @Override
        public GetRandomBubbleBean createFromParcel(Parcel in) {
            return new GetRandomBubbleBean(in);
        }

        @Override
        public GetRandomBubbleBean[] newArray(int size) {
            return new GetRandomBubbleBean[size];
        }
    };
}
