/*
 * Holds the ARouter path strings shared by ProviderLocator (service paths) and RouteNavigator
 * (page and fragment paths). Each value must match, character for character, the path a target
 * module declares for its class, because ARouter matches by exact string; a mismatch makes lookups
 * return null or makes completion throw. ARouter takes the first segment of a path as its group
 * and loads routes group by group. So that segment, not the section heading above a constant,
 * decides the group, and several constants sit under one heading while belonging to another group.
 * Every path here starts with "/" and has exactly two segments.
 */
package app.router;

/**
 * ARouter主注册表
 */
@SuppressWarnings("all")
public class RoutePaths {

    //-------------------------------------------------------------------------------
    //base module
    //-------------------------------------------------------------------------------
    public static final String BASE_SERVICE = "/base/baseservice";
    /**
     * The settings and web pages share the /base group with BASE_SERVICE. openSettings uses the
     * first; openWebView, openWebViewForResult and buildWebViewIntent use the second.
     */
    public static final String SETTING_ACTIVITY = "/base/setting_activity";
    public static final String WEBVIEW_ACTIVITY = "/base/webview_activity";

    //-------------------------------------------------------------------------------
    //calendar module
    //-------------------------------------------------------------------------------

    public static final String CALENDAR_PROVIDER = "/calendar/calendar_provider";
    
    //-------------------------------------------------------------------------------
    //common_ad module
    //-------------------------------------------------------------------------------

    public static final String COMMON_AD_PROVIDER = "/common_ad/provider";
    /**
     * These fragment routes share the common_ad group with its provider. For fragment routes,
     * navigation() returns a new instance, as newTurntableFragment shows.
     */
    public static final String KS_VIDEO_FRAGMENT = "/common_ad/fragment_ks_video";
    public static final String BD_FLOW_FRAGMENT = "/common_ad/fragment_bd_flow";

    //-------------------------------------------------------------------------------
    //const module
    //-------------------------------------------------------------------------------

    public static final String CONST_PROVIDER = "/const/provider";

    //-------------------------------------------------------------------------------
    //game module
    //-------------------------------------------------------------------------------

    public static final String GAME_SERVICE = "/game/game_service";

    //-------------------------------------------------------------------------------
    //getui module
    //-------------------------------------------------------------------------------

    public static final String GETUI_PROVIDER = "/getui/getui_provider";

    //-------------------------------------------------------------------------------
    //invite friends module
    //-------------------------------------------------------------------------------

    public static final String INVITE_FRIENDS_SERVICE = "/user/invite_friends_service";

    //-------------------------------------------------------------------------------
    //jpush module
    //-------------------------------------------------------------------------------

    public static final String JPUSH_PROVIDER = "/jiguang/jpush_provider";

    //-------------------------------------------------------------------------------
    //login module
    //-------------------------------------------------------------------------------

    public static final String LOGIN_INFO_SERVICE = "/login/logininfoservice";
    /**
     * The login, verify and face-to-face pages resolve from the /user group even though they are
     * listed under login. openLoginPage, openVerifyCode and openFaceToFace use them.
     */
    public static final String LOGIN_ACTIVITY = "/user/login_activity";
    public static final String VERIFY_CODE_ACTIVITY = "/user/verify_code_activity";
    public static final String FACE_TO_FACE_ACTIVITY = "/user/face_to_face_activity";

    //-------------------------------------------------------------------------------
    //lock module
    //-------------------------------------------------------------------------------

    public static final String MAIN_LOCK_SERVICE = "/main/main_lock_service";


    //-------------------------------------------------------------------------------
    //main module
    //-------------------------------------------------------------------------------

    public static final String MAIN_ACTIVITY = "/main/main_activity";
    /**
     * MAIN_SERVICE is a service path resolved through ProviderLocator.getMainProvider, while
     * MAIN_ACTIVITY beside it is a page opened with clear-task flags.
     */
    public static final String MAIN_SERVICE = "/main/main_service";
    /**
     * RouteNavigator reaches the splash page three ways: openSplash, openSplashClearTask and
     * buildSplashIntent.
     */
    public static final String SPLASH_ACTIVITY = "/main/splash_activity";

    /**
     * Its second segment puts "activity" first, unlike most page paths in this group; the text
     * must still equal the declared route.
     */
    public static final String ONLY_FULL_ACTIVITY = "/main/activity_only_full";

    //-------------------------------------------------------------------------------
    //news module
    //-------------------------------------------------------------------------------

    public static final String NEWS_SERVICE = "/news/news_service";


    //-------------------------------------------------------------------------------
    //oaid module
    //-------------------------------------------------------------------------------

    public static final String OAID_PROVIDER = "/oaid/provider";

    //-------------------------------------------------------------------------------
    //push module
    //-------------------------------------------------------------------------------

    public static final String UM_SERVICE = "/um/umservice";

    //-------------------------------------------------------------------------------
    //report module
    //-------------------------------------------------------------------------------

    public static final String REPORT_SERVICE = "/report/reportservice";
    
    //-------------------------------------------------------------------------------
    //stat module
    //-------------------------------------------------------------------------------

    public static final String STAT_SERVICE = "/stat/statservice";

    //-------------------------------------------------------------------------------
    //step module
    //-------------------------------------------------------------------------------

    public static final String STEP_PROVIDER = "/step/step_provider";
    /**
     * The welfare center page lives in the /step group, not /welfare; openWelfareCenter resolves
     * it here.
     */
    public static final String WELFARE_CENTER_ACTIVITY = "/step/activity_welfare_center";
    /**
     * Two walking fragments share the /step group and differ only by the "2" in the segment.
     */
    public static final String WALK_FRAGMENT = "/step/fragment_walk";
    public static final String WALK2_FRAGMENT = "/step/fragment_walk2";

    //-------------------------------------------------------------------------------
    //turntable module
    //-------------------------------------------------------------------------------

    public static final String TURNTABLE_FRAGMENT = "/turntable/fragment_turntable";
    /**
     * newTurntableFragment uses the fragment path and openTurntable uses the activity path; both
     * receive rurl and inTab.
     */
    public static final String TURNTABLE_ACTIVITY = "/turntable/activity_turntable";

    //-------------------------------------------------------------------------------
    //Route welfare route
    //-------------------------------------------------------------------------------

    public static final String WELFARE_FRAGMENT = "/welfare/fragment_welfare";
    /**
     * newWelfareFragment and openWelfare use the pair the same way, passing rurl and inTab.
     */
    public static final String WELFARE_ACTIVITY = "/welfare/activity_welfare";
    /**
     * This path forms its own /signed group despite sitting in the welfare section.
     */
    public static final String SIGNED_SERVICE = "/signed/signed_service";

    /**
     * 刮刮刮
     */

    @Deprecated
    public static final String SCRATCH_CARD = "/welfare/scratch_card";
    /**
     * openScratchCard picks SCRATCH_CARD3 for card type "1" and SCRATCH_CARD2 otherwise; the
     * deprecated SCRATCH_CARD is not one of its choices.
     */
    public static final String SCRATCH_CARD2 = "/welfare/scratch_card2";
    public static final String SCRATCH_CARD3 = "/welfare/scratch_card3";

    /**
     * The deprecated guide path is likewise not chosen by openGuideScratch.
     */
    @Deprecated
    public static final String GUIDE_SCRATCH_ACTIVITY = "/welfare/guide_scratch_activity";
    /**
     * openGuideScratch picks between these two with the same card-type rule as the scratch card
     * paths.
     */
    public static final String GUIDE_SCRATCH_ACTIVITY2 = "/welfare/guide_scratch_activity2";
    public static final String GUIDE_SCRATCH_ACTIVITY3 = "/welfare/guide_scratch_activity3";

    //-------------------------------------------------------------------------------
    //tbk module
    //-------------------------------------------------------------------------------
    public static final String TBK_PROVIDER = "/tbks/tbk_provider";
    /**
     * These tbk fragments share the /tbks group with TBK_PROVIDER; RouteNavigator has no fragment
     * factory for them.
     */
    public static final String RECOMMEND_FRAGMENT = "/tbks/fragment_recommend";
    public static final String TBK_FRAGMENT = "/tbks/fragment_tbk";
    public static final String FREE_PURCHASE_ITEM_FRAGMENT = "/tbks/fragment_free_purchase_item";

    /**
     * The activity paths below map one to one onto RouteNavigator methods: openChooseGender,
     * openFreePurchase, openNavigation, openGoodsSearch, openGoodsSearchResult, openGoodsDetail,
     * openOrderList and openQueryOrder.
     */
    public static final String CHOOSE_GENDER_ACTIVITY = "/tbks/activity_choose_gender";
    public static final String FREE_PURCHASE_ACTIVITY = "/tbks/activity_free_purchase";
    public static final String NAVIGATION_ACTIVITY = "/tbks/activity_navigation";
    public static final String GOODS_SEARCH_ACTIVITY = "/tbks/activity_goods_search";
    public static final String GOODS_SEARCH_RESULT_ACTIVITY = "/tbks/activity_goods_search_result";
    public static final String GOODS_DETAIL_ACTIVITY = "/tbks/activity_goods_detail";
    public static final String ORDER_LIST_ACTIVITY = "/tbks/activity_order_list";
    public static final String QUERY_ORDER_ACTIVITY="/tbks/activity_query_order";

    //-------------------------------------------------------------------------------
    //tts module
    //-------------------------------------------------------------------------------

    public static final String TTS_PROVIDER = "/tts/provider";


    //-------------------------------------------------------------------------------
    //user module
    //-------------------------------------------------------------------------------

    public static final String THIRD_LOGIN_SERVICE = "/user/third_login_service";
    /**
     * USER_SERVICE backs ProviderLocator.getUserInfoProvider, while USER_INFO is the page
     * openUserInfo starts.
     */
    public static final String USER_SERVICE = "/user/user_service";
    public static final String USER_INFO = "/user/user_info";

    //-------------------------------------------------------------------------------
    //wallet module
    //-------------------------------------------------------------------------------

    public static final String WALLET_FRAGMENT = "/wallet/fragment_wallet";
    /**
     * openWithdraw uses the withdraw page. The two bind pages below are started for result by
     * openBindAlipay and openBindWechat.
     */
    public static final String WITHDRAW_ACTIVITY = "/wallet/activity_withdraw";
    /**
     * The segment is compared exactly, so it must stay identical to the route the wallet module
     * declares, spelling included.
     */
    public static final String WITHDRAW_BIND_ALIPAY_ACTIVITY = "/wallet/activity_withdraw_bind_alpay";
    public static final String WITHDRAW_BIND_WECHAT_ACTIVITY = "/wallet/activity_withdraw_bind_wechat";
    public static final String MINE_FRAGMENT = "/wallet/fragment_mine";
    /**
     * The full-progress route is in the wallet group; openFullProgressDialog sends it rurl and
     * sceneId.
     */
    public static final String FULL_PROGRESS_DIALOG = "/wallet/dialog_activity_full_progress";
    public static final String TBK_WALLET_FRAGMENT = "/wallet/fragment_tbk_wallet";

    //-------------------------------------------------------------------------------
    //wifi module
    //-------------------------------------------------------------------------------

    public static final String WIFI_PROVIDER = "/wifi/wifi_provider";
    /**
     * Two wifi fragment paths differ only by the "2" suffix and share the /wifi group with
     * WIFI_PROVIDER.
     */
    public static final String WIFI_FRAGMENT = "/wifi/fragment_wifi";
    public static final String WIFI_FRAGMENT2 = "/wifi/fragment_wifi2";
    /**
     * openWifiEnhance, openWifiTest and openWifiWallpaperGuide use these three pages, each sending
     * only rurl.
     */
    public static final String WIFI_ENHANCE_ACTIVITY = "/wifi/activity_wifi_enhance";
    public static final String WIFI_TEST_ACTIVITY = "/wifi/activity_wifi_test";
    public static final String WIFI_WALLPAPER_GUIDE_ACTIVITY = "/wifi/activity_wifi_wallpaper_guide";
    /**
     * buildWifiStatusIntent resolves this path into an Intent rather than navigating to it.
     */
    public static final String WIFI_STATUS_DIALOG = "/wifi/dialog_activity_wifi_status";

    //-------------------------------------------------------------------------------
    //review module
    //-------------------------------------------------------------------------------

    public static final String REVIEW_WIFI_FRAGMENT = "/wifi/fragment_review_wifi";
    /**
     * The review fragments keep each module's group prefix instead of a shared review group.
     */
    public static final String REVIEW_WIFI_NEW_FRAGMENT = "/wifi/fragment_review_wifi_new";
    public static final String REVIEW_TRAFFIC_FRAGMENT = "/wifi/fragment_review_traffic";
    public static final String REVIEW_WIFI_TEST_FRAGMENT = "/wifi/fragment_review_wifi_test";
    /**
     * From here the review routes move to the /step group and then to /wallet, so those groups'
     * modules must declare them.
     */
    public static final String REVIEW_WALK_FRAGMENT = "/step/fragment_review_walk";
    public static final String REVIEW_WALK_RECORD_FRAGMENT = "/step/fragment_review_walk_record";
    public static final String REVIEW_WEIGHT_RECORD_FRAGMENT = "/step/fragment_review_weight_record";
    public static final String REVIEW_MINE_FRAGMENT = "/wallet/fragment_review_mine";
}
