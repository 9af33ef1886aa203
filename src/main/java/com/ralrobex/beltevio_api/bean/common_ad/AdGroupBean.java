/*
 * Groups a completeType value with a list of AdConfig entries, each describing one ad slot through
 * plain string fields. Both classes add only a toString.
 */
package com.ralrobex.beltevio_api.bean.common_ad;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.List;

public class AdGroupBean extends BaseBean {
    public String completeType;
    public List<AdConfig> adGroupList;

    public static class AdConfig {
        public String adSlot;
        public String adType;
        public String platform;
        public String codeId;
        public String adModel;
        public String isTouch;
        public String sortOrder;

        @Override
        public String toString() {
            return "AdConfig{" +
                    "adSlot='" + adSlot + '\'' +
                    ", adType='" + adType + '\'' +
                    ", platform='" + platform + '\'' +
                    ", codeId='" + codeId + '\'' +
                    ", adModel='" + adModel + '\'' +
                    ", isTouch='" + isTouch + '\'' +
                    ", sortOrder='" + sortOrder + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Concatenating the list calls List.toString, which prints each AdConfig through its own
        // toString inside brackets. When the list is unset it prints the word null instead.
        return "AdGroupBean{" +
                "completeType='" + completeType + '\'' +
                ", adGroupList=" + adGroupList +
                '}';
    }
}
