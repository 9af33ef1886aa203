/*
 * Models a notification with a title, body text and a list of guide entries, which can be
 * assembled through a fluent builder and flattened to a Parcel. GuideInfo entries are parceled as
 * five strings in a fixed order. The outer bean writes its list with writeList, which tags each
 * element with its class, so the reading constructor must supply GuideInfo's class loader to
 * resolve it.
 */
package com.ralrobex.beltevio_api.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NotificationBean implements Parcelable {
    public String title;
    public String content;
    /**
     * Set directly by the builder or filled by the Parcel constructor; a bean built without
     * calling withInfoList keeps it null.
     */
    public List<GuideInfo> infoList;


    public static final class GuideInfo implements Parcelable{
        public String id;
        public String img;
        public String url;
        public String title;
        //        1-图片 2-视频

        public String type;

        public GuideInfo(Parcel in) {
            id = in.readString();
            img = in.readString();
            url = in.readString();
            title = in.readString();
            type = in.readString();
        }

        public static final Creator<GuideInfo> CREATOR = new Creator<GuideInfo>() {
            @Override
            public GuideInfo createFromParcel(Parcel in) {
                return new GuideInfo(in);
            }

            @Override
            public GuideInfo[] newArray(int size) {
                return new GuideInfo[size];
            }
        };

        /**
         * Builds a debug string of all five fields; null fields print as the text null.
         */
        @Override
        public String toString() {
            return "GuideInfo{" +
                    "id='" + id + '\'' +
                    ", img='" + img + '\'' +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(img);
            dest.writeString(url);
            dest.writeString(title);
            dest.writeString(type);
        }
    }

    /**
     * Collects title, content and infoList, then copies them onto a new NotificationBean in build.
     * Each with method returns the same builder so calls can be chained. Calling build twice
     * yields two beans that share one list reference.
     */
    public static final class builder {
        public String title;
        public String content;
        public List<GuideInfo> infoList;

        public builder() {
        }

        public static builder aNotificationBean() {
            return new builder();
        }

        public builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public builder withContent(String content) {
            this.content = content;
            return this;
        }

        public builder withInfoList(List<GuideInfo> infoList) {
            this.infoList = infoList;
            return this;
        }

        public NotificationBean build() {
            NotificationBean notificationBean = new NotificationBean();
            notificationBean.infoList = this.infoList;
            notificationBean.content = this.content;
            notificationBean.title = this.title;
            return notificationBean;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        // writeList writes each element through writeValue, which records the element's class name
        // before its contents, unlike writeTypedList.
        dest.writeList(this.infoList);
    }

    public NotificationBean() {
    }


    public NotificationBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        // readList appends into an existing list rather than returning one, so a fresh ArrayList
        // is created first; the class loader lets the framework find GuideInfo.CREATOR.
        this.infoList = new ArrayList<GuideInfo>();
        in.readList(this.infoList, GuideInfo.class.getClassLoader());
    }

    public static final Creator<NotificationBean> CREATOR = new Creator<NotificationBean>() {
        @Override
        public NotificationBean createFromParcel(Parcel source) {
            return new NotificationBean(source);
        }

        @Override
        public NotificationBean[] newArray(int size) {
            return new NotificationBean[size];
        }
    };
}
