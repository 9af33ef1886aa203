/*
 * Wraps ARouter navigation for the app's pages, fragments and services behind static methods, so
 * callers pass plain arguments instead of path strings and extra keys. Most open methods build a
 * postcard from a RoutePaths constant, attach extras (usually the caller's rurl under RURL_KEY)
 * and call navigation(). The variants that take an Activity and a request code start the page for
 * a result. The build*Intent methods resolve a route through buildIntent and return null when the
 * path cannot be resolved, while the new*Fragment methods return a fragment built with a Bundle of
 * arguments. findService is the single service lookup that ProviderLocator relies on, and the
 * class keeps no mutable state.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.provider.lib_provider.stat.StatProvider;

import app.net.Logger;
import app.track.EventTracker;

/**
 * ARouter工具类
 */
public class RouteNavigator {

    public static final String RANK = "rank";
    public static final String HISTORY = "history";
    public static final String STORE = "store";

    /**
     * This is the key under which nearly every route receives the caller's rurl. Some methods
     * write the literal "rurl" instead, so those keep matching only while this constant holds that
     * same text.
     */
    public static final String RURL_KEY = "rurl";

    public static void openQueryOrder(String rurl) {
        // With no context passed, navigation() lets ARouter start the query order page from its
        // own context, carrying only rurl.
        ARouter.getInstance().build(RoutePaths.QUERY_ORDER_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    //-------------------------------------------------------------------------------
    //welfare module route
    //-------------------------------------------------------------------------------

    public static void openScratchCard(
            Activity context, int requestCode, String cardId, String materialId, String cardType, boolean needLogin) {
        // Card type "1" selects SCRATCH_CARD3, and any other value keeps SCRATCH_CARD2. That
        // includes null, because equals is called on the literal, so a null cardType cannot throw
        // here.
        String path = RoutePaths.SCRATCH_CARD2;

        if ("1".equals(cardType)) {
            path = RoutePaths.SCRATCH_CARD3;
        }

        // materialId travels under the "rurl" key, so the target reads it where other pages read
        // rurl. The Activity and request code make this a start for result, and the callback only
        // logs once ARouter reports arrival.
        ARouter.getInstance().build(path)
                .withString("cardId", cardId)
                .withString("rurl", materialId)
                .withBoolean("needLogin", needLogin)
                .navigation(context, requestCode, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        Logger.log("toScratchCardActivity:onArrival");
                    }
                });

    }

    //-------------------------------------------------------------------------------
    //base module route
    //-------------------------------------------------------------------------------

    public static void openSettings(String rurl) {
        ARouter.getInstance()
                .build(RoutePaths.SETTING_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    public static void openSplash(String splashInfo, boolean onlyShow) {
        // onlyShow is passed as given. buildSplashIntent below sets only rurl, so a splash started
        // from that intent carries no onlyShow extra.
        ARouter.getInstance()
                .build(RoutePaths.SPLASH_ACTIVITY)
                .withString("rurl", splashInfo)
                .withBoolean("onlyShow", onlyShow)
                .navigation();
    }

    //-------------------------------------------------------------------------------
    //turntable module route
    //-------------------------------------------------------------------------------

    public static void openTurntable(String rurl) {
        // The standalone turntable page always gets inTab false, a flag that newTurntableFragment
        // lets the caller choose.
        ARouter.getInstance()
                .build(RoutePaths.TURNTABLE_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .withBoolean("inTab", false)
                .navigation();
    }

    //-------------------------------------------------------------------------------
    //user module route
    //-------------------------------------------------------------------------------

    public static void openUserInfo(String rurl) {
        ARouter.getInstance()
                .build(RoutePaths.USER_INFO)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    public static void openVerifyCode(
            Activity context, int requestCode, String phone, boolean isLogin, String rurl) {
        // The verify page is started for result, so the caller's onActivityResult receives its
        // outcome under requestCode, along with phone, isLogin and rurl.
        ARouter.getInstance()
                .build(RoutePaths.VERIFY_CODE_ACTIVITY)
                .withString("phone", phone)
                .withBoolean("isLogin", isLogin)
                .withString("rurl", rurl)
                .navigation(context, requestCode);
    }

    public static void openWebView(String url, String tabId, String rurl) {
        // The tab id is sent under the key "path". This variant sets FLAG_ACTIVITY_NEW_TASK and
        // has no request code, so no result returns to the caller.
        ARouter.getInstance()
                .build(RoutePaths.WEBVIEW_ACTIVITY)
                .withString("url", url)
                .withString("path", tabId)
                .withString(RURL_KEY, rurl)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void openWebViewForResult(Activity context, String url,
                                            int requestCode, String tabId, String rurl) {
        // requestCode is used twice: as the start-for-result code and as the "code" extra, so the
        // web page can read which code opened it; for example, 7 reaches both.
        ARouter.getInstance()
                .build(RoutePaths.WEBVIEW_ACTIVITY)
                .withString("url", url)
                .withString("path", tabId)
                .withString(RURL_KEY, rurl)
                .withInt("code", requestCode)
                .navigation(context, requestCode);
    }

    public static void openWelfare(String rurl) {
        // As with the turntable, the standalone welfare page always receives inTab false, unlike
        // newWelfareFragment.
        ARouter.getInstance()
                .build(RoutePaths.WELFARE_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .withBoolean("inTab", false)
                .navigation();
    }

    public static void openWelfareCenter(String rurl) {
        // The welfare center route belongs to the /step group although it is opened from the
        // welfare flow.
        ARouter.getInstance()
                .build(RoutePaths.WELFARE_CENTER_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .navigation();
    }


    //-------------------------------------------------------------------------------
    //wifi module route
    //-------------------------------------------------------------------------------

    public static void openWifiEnhance(String rurl) {
        // The three wifi pages below each take only rurl and start without a context or flags.
        ARouter.getInstance()
                .build(RoutePaths.WIFI_ENHANCE_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    public static void openWifiTest(String rurl) {
        ARouter.getInstance()
                .build(RoutePaths.WIFI_TEST_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    public static void openWifiWallpaperGuide(String rurl) {
        ARouter.getInstance()
                .build(RoutePaths.WIFI_WALLPAPER_GUIDE_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .navigation();
    }


    //-------------------------------------------------------------------------------
    //wallet module route
    //-------------------------------------------------------------------------------

    public static void openWithdraw(String rurl) {
        ARouter.getInstance()
                .build(RoutePaths.WITHDRAW_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    //-------------------------------------------------------------------------------

    public static Intent buildIntent(Context context, String path) {
        // build only creates the postcard. completion fills in the destination class from
        // ARouter's route table and throws when the path is unknown, and this method turns that
        // into a null result.
        final Postcard postcard = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(postcard);
        } catch (Exception ignored) {
            return null;
        }

        // The intent names the resolved class directly, so ARouter's postcard extras, flags and
        // interceptors play no part; callers add extras to this Intent themselves.
        return new Intent(context, postcard.getDestination());
    }

    public static <T> T findService(String path) {
        // This cast is unchecked: T is inferred from the caller's target type and checked there.
        // When no route matches, ARouter's navigation returns null, which passes through
        // unchanged.
        return (T) ARouter.getInstance().build(path).navigation();
    }


    /**
     * Use this when an Intent object is needed instead of an immediate start; it returns null when
     * the splash route cannot be resolved.
     */
    public static Intent buildSplashIntent(Context context, String splashInfo) {
        Intent splash = RouteNavigator.buildIntent(context, RoutePaths.SPLASH_ACTIVITY);

        if (splash == null) {
            return null;
        }

        // Uses the literal "rurl", which equals RURL_KEY's value, and adds no onlyShow extra.
        splash.putExtra("rurl", splashInfo);
        return splash;
    }


    public static Fragment newTurntableFragment(String rurl, boolean inTab) {
        final Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        bundle.putBoolean("inTab", inTab);

        // For a fragment route ARouter creates a new instance and sets the bundle as its
        // arguments. The cast expects a support-library Fragment, and a missing route yields null,
        // which casts without error.
        return (Fragment) ARouter.getInstance()
                .build(RoutePaths.TURNTABLE_FRAGMENT)
                .with(bundle)
                .navigation();
    }

    /**
     * Puts the same extras as openWebView (url, tab id under "path", rurl) but no new-task flag,
     * because the caller starts the intent itself.
     */
    public static Intent buildWebViewIntent(Context context, String url, String tabId, String rurl) {
        Intent webView = RouteNavigator.buildIntent(context, RoutePaths.WEBVIEW_ACTIVITY);

        if (webView == null) {
            return null;
        }

        webView.putExtra("url", url);
        webView.putExtra("path", tabId);
        webView.putExtra(RURL_KEY, rurl);
        return webView;
    }

    public static Fragment newWelfareFragment(String rurl, boolean inTab) {
        final Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        bundle.putBoolean("inTab", inTab);

        // Works like newTurntableFragment: rurl and inTab go in through the arguments bundle, and
        // each call yields a separate instance.
        return (Fragment) ARouter.getInstance()
                .build(RoutePaths.WELFARE_FRAGMENT)
                .with(bundle)
                .navigation();
    }

    //-------------------------------------------------------------------------------
    //wifi module
    //-------------------------------------------------------------------------------

    public static Intent buildWifiStatusIntent(Context context, String rurl) {
        // A null here means the wifi status route could not be resolved, and the caller gets null
        // instead of an intent without rurl.
        Intent wifiConfig = RouteNavigator.buildIntent(context, RoutePaths.WIFI_STATUS_DIALOG);

        if (wifiConfig == null) {
            return null;
        }

        wifiConfig.putExtra(RURL_KEY, rurl);
        return wifiConfig;
    }

    //-------------------------------------------------------------------------------
    //wallet and tbk module route
    //-------------------------------------------------------------------------------

    public static void openBindAlipay(Activity context, String name, String account,
                                      String guideImgUrl, int requestCode, String rurl) {
        // This bind-account page gets name, account and guide image URL in separate extras and is
        // started for result with requestCode.
        ARouter.getInstance()
                .build(RoutePaths.WITHDRAW_BIND_ALIPAY_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .withString("alipayName", name)
                .withString("alipayAccount", account)
                .withString("alipayGuideUrl", guideImgUrl)
                .navigation(context, requestCode);
    }

    public static void openBindWechat(Activity context, String name,
                                      String completeName, String avatar, int requestCode, String rurl) {
        // The parameter order differs from the extra order, with completeName third but added
        // last; only the keys matter to the receiver.
        ARouter.getInstance()
                .build(RoutePaths.WITHDRAW_BIND_WECHAT_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .withString("name", name)
                .withString("avatar", avatar)
                .withString("completeName", completeName)
                .navigation(context, requestCode);
    }

    public static void openChooseGender(String rurl) {
        ARouter.getInstance()
                .build(RoutePaths.CHOOSE_GENDER_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    public static void openFreePurchase(String rurl) {
        ARouter.getInstance()
                .build(RoutePaths.FREE_PURCHASE_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .navigation();
    }


    public static void openFullProgressDialog(String rurl, String sceneId) {
        // sceneId travels beside rurl; openOnlyFullActivity sends the same pair to a different
        // page.
        ARouter.getInstance()
                .build(RoutePaths.FULL_PROGRESS_DIALOG)
                .withString(RURL_KEY, rurl)
                .withString("sceneId", sceneId)
                .navigation();
    }

    public static void openGoodsDetail(String rurl, String goodsId, String fresher) {
        // goodsId and fresher are both passed as strings, including null values.
        ARouter.getInstance()
                .build(RoutePaths.GOODS_DETAIL_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .withString("goodsId", goodsId)
                .withString("fresher", fresher)
                .navigation();
    }

    public static void openGoodsSearch(String rurl) {
        ARouter.getInstance()
                .build(RoutePaths.GOODS_SEARCH_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    public static void openGoodsSearchResult(String rurl, String keyword) {
        // The search result page gets the keyword as typed; no trimming or empty check happens
        // here.
        ARouter.getInstance()
                .build(RoutePaths.GOODS_SEARCH_RESULT_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .withString("keyword", keyword)
                .navigation();
    }

    /**
     * totalCount goes out as "money" and availableCount as "reward". Card type "1" picks
     * GUIDE_SCRATCH_ACTIVITY3 and any other value GUIDE_SCRATCH_ACTIVITY2, the same rule as
     * openScratchCard.
     */
    public static void openGuideScratch(int totalCount, int availableCount, String rurl, String cardType) {

        String path = RoutePaths.GUIDE_SCRATCH_ACTIVITY2;

        if ("1".equals(cardType)) {
            path = RoutePaths.GUIDE_SCRATCH_ACTIVITY3;
        }

        ARouter.getInstance()
                .build(path)
                .withInt("money", totalCount)
                .withInt("reward", availableCount)
                .withString("rurl", rurl)
                .navigation();
    }


    public static void openFaceToFace(String rurl, String qrCodeUrl) {
        // The key "QRCodeUrl" is case-sensitive and must match what the target page reads.
        ARouter.getInstance()
                .build(RoutePaths.FACE_TO_FACE_ACTIVITY)
                .withString("rurl", rurl)
                .withString("QRCodeUrl", qrCodeUrl)
                .navigation();
    }

    public static void openInviteFriends(String rurl) {
        // This goes through the invite provider service instead of a page route, so what happens
        // depends on that module's sendInvite.
        ProviderLocator.getInviteFriendsProvider().sendInvite(rurl);
    }

    //-------------------------------------------------------------------------------
    //login module
    //-------------------------------------------------------------------------------

    public static void openLogin(String rurl) {
        // Both wrappers pass newTask false, so the login page joins the current back stack.
        openLoginPage(rurl, false, false);
    }

    public static void openLoginForNewDevice(String rurl, boolean isNewDevice) {
        openLoginPage(rurl, isNewDevice, false);
    }

    /**
     * When newTask is true, NEW_TASK with CLEAR_TASK finishes every activity in the existing task
     * and makes the login page the root of a new one. No method shown passes true.
     */
    public static void openLoginPage(String rurl, boolean isNewDevice, boolean newTask) {
        Postcard card = ARouter.getInstance()
                .build(RoutePaths.LOGIN_ACTIVITY)
                .withString("rurl", rurl)
                .withBoolean("isNewDevice", isNewDevice);

        if (newTask) {
            card.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        card.navigation();
    }

    public static void openMainAfterNewDevice(String rurl) {
        // The tracking event is recorded before navigation, so it is logged even if the main route
        // fails to resolve.
        EventTracker.getInstance().record("new_devices");

        // The clear-task flags leave the main page as the only activity, dropping whatever led
        // here.
        ARouter.getInstance()
                .build(RoutePaths.MAIN_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();

        // This runs right after the start request returns, before the main page is shown. The null
        // check covers a stat module that is not registered.
        StatProvider statProvider = ProviderLocator.getStatProvider();

        if (statProvider != null) {
            statProvider.onPageStart();
        }
    }


    public static void openNavigation(String rurl, String storeId, String cateId, String title, String slotId) {
        ARouter.getInstance()
                .build(RoutePaths.NAVIGATION_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .withString("storeId", storeId)
                .withString("cateId", cateId)
                .withString("title", title)
                .withString("slotId", slotId)
                .navigation();
    }

    public static void openSplashClearTask(String splashInfo) {
        // This uses the same clear-task flags as openMainAfterNewDevice. Unlike openSplash, it
        // writes rurl through RURL_KEY and sends no onlyShow.
        ARouter.getInstance()
                .build(RoutePaths.SPLASH_ACTIVITY)
                .withString(RURL_KEY, splashInfo)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    public static void openOnlyFullActivity(String rurl, String sceneId) {
        ARouter.getInstance()
                .build(RoutePaths.ONLY_FULL_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .withString("sceneId", sceneId)
                .navigation();
    }

    public static void openOrderList(int position, String rurl) {
        // The position is sent as the "index" extra, for example 0 for the first entry the page
        // defines.
        ARouter.getInstance()
                .build(RoutePaths.ORDER_LIST_ACTIVITY)
                .withString(RURL_KEY, rurl)
                .withInt("index", position)
                .navigation();
    }
}
