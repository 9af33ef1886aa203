/*
 * Holds a bundle of app-wide settings as public fields on one object: version and upgrade flags,
 * display switches, ad and push identifiers, splash data and a user record. The nested holder
 * classes group related settings. No type here has methods, so each value is set and read
 * directly, and any unset value stays null, 0 or false.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.Map;

public class UpdateBean extends BaseBean {

    public String version;//app版本号
    /**
     * Kept as a String rather than a boolean, so callers compare text. A null value means it was
     * never set.
     */
    public String forceUpdate;//是否强制升级
    public String scrapStyle;
    /**
     * Being an int, it holds only whole-number ratios. It is 0 when unset, so dividing by it needs
     * a zero check.
     */
    public int coinConvertRate; // coin和money的转化比例
    public String thirdMallUrl;
    public String thirdHotUrl;

    public String fresherBuyFreeStoreId;
    public String tecVideoUrl;

    public String callbackSource;
    public String channelPage;
    public String punchIn;
    public String showHot;//显示热点
    public String cardStyle;//卡片式样
    public SdkReplacement sdkReplacement;
    public int reloadSplashInterval;
    /**
     * Maps a string key to an ApiConfig pair of c and host. Looking up an absent key, or reading a
     * null map, gives no entry.
     */
    public Map<String, ApiConfig> h5KeyFields;
    public String lastLoginType; //登录类型
    public String cardLogin;
    public String displayTaskCenter;
    public ToponConf toponConf;
    /**
     * Each HideModules field is a String switch for one module. Nothing here parses them, so what
     * counts as on is decided by the code that reads them.
     */
    public HideModules hideModules;
    public String hide;
    public String ksTab;


    public static class ApiConfig {
        public String c;
        public String host;


    }

    public static class HideModules {
        public String hide_main;
        public String block_ad;
        public String card;
        public String wallpaper;
        public String walk;
        public String region;
        public String out_ad;
        public String coin;
        public String mall;
        public String lock_screen_activity;
        public String game;
        public String play_game;
        public String cash;
        public String ydzx;
        public String idiom;
        public String ad;
        public String cancel_sign;
        public String turntable_hundred;
        public String pdd;
        public String tbk;


    }

    public static class ToponConf {
        public String platform;
        public String appId;
        public String sourceId;
        public String codeId;

    }

    public static class SdkReplacement {
        public Config hotOnlineGame;
        public Config fiction;


        public static class Config {
            public String name;
            public String url;
        }

    }

    public static class AndroidConfig {
        public String gdtSdkKey;
        public String pushOppoId;
        public String pushOppoKey;
        public String pushMiId;
        public String pushMiKey;
        public String pushMeizuId;
        public String pushMeizuKey;

    }

    public static class AllAbRes {
        public String splashHotStart;
    }

    public static class ManyWithdraw {
        public String withdrawStyle;
        public int sleepTime;
        public String url;

    }
    /**
     * These fields belong to UpdateBean itself, even though they sit after the nested class
     * declarations.
     */
    public AllAbRes allAbRes;
    public ManyWithdraw manyWithdraw;
    public AndroidConfig androidConfig;
    public LoginInfoBean user;
    public String apptype;
    public String startSplashType;
    public int versionCode;
    /**
     * Unlike the int fields, this is held as a long, so values beyond the int range fit.
     */
    public long serverTime;
    public String sceneIdStart;
    public String apiVersion;
    public boolean ignoreSkip;
    public NoviceReward noviceReward;

    public static class NoviceReward {
        public int big;
        public int small;
    }

    public static class StartSplash {//开屏广告配置信息
        public String adId;//开屏广告id
        public String url;//跳转url
        public String img;//广告图片
        public int displayTime;//显示时长
        public String app_id;//应用id
        public String code_id;//广告id
    }

    public StartSplash startSplash;
}
