/*
 * Groups the keys for Umeng, the share platforms and push in one nested class of compile-time
 * constants.
 */
package app.base;

/**
 * Vendor keys. The analytics, share and push accounts are not had here, so they are empty.
 */
public class AppConstants {

    /**
     * As static final String constants, these values are inlined into every class that reads them,
     * so changing one needs those classes rebuilt.
     */
    public static class UmengConfig {
        public static final String UMENG_APP_KEY = "";
        public static final String UMENG_CHANNEL = "";
        public static final String WEIXIN_APP_ID = "";
        public static final String WEIXIN_APP_SECRET = "";
        public static final String QQ_APP_ID = "";
        public static final String QQ_APP_KEY = "";
        public static final String WEIBO_APP_KEY = "";
        public static final String WEIBO_APP_SECRET = "";
        public static final String WEIBO_REDIRECT_URL = "";
        public static final String POSTER_APP_KEY = "";
        public static final String POSTER_APP_SECRET = "";
        public static final String PUSH_APP_KEY = "";
        public static final String PUSH_APP_SECRET = "";
        public static final String SECOND_PUSH_APP_KEY = "";
        public static final String SECOND_PUSH_APP_SECRET = "";
    }
}
