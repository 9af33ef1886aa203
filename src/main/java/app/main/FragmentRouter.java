/*
 * Turns page-type strings into fragment instances for the main screen. createFragmentList reads
 * one of two string arrays from resources, picked by review mode, and passes each entry with the
 * shared rurl to createFragment. createFragment's switch then dispatches to one create method per
 * type. Most creators wrap rurl in a Bundle under EXTRA_RURL and get the fragment from ARouter by
 * route path, while others go through RouteNavigator or WebViewFragment. Several creators check
 * AppConfig switches or UserConfig and return null to drop a page, and the list builder skips
 * every null, so the result can be shorter than the array.
 */
package app.main;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_base.base.WebViewFragment;
import com.ralrobex.module_main.R;

import java.util.ArrayList;

import app.base.AppConfig;
import app.router.RouteNavigator;
import app.common.UserConfig;
import app.common.web.WebUrls;

/**
 * 根据页面类型创建对应的 Fragment
 */
public class FragmentRouter {

  /**
   * Bundle key under which each ARouter-built fragment here receives rurl;
   * PushNotificationHandler.launchApp puts its "push" value under the same literal key on the
   * launch intent.
   */
  public static final String EXTRA_RURL = "rurl";

  //静态 fragment 类型
  public static class FragmentPageType {
    //福利
    public static final String PAGE_WELFARE = "WELFARE";
    //钱包
    public static final String PAGE_WALLET = "WALLET";
    //淘宝客
    public static final String PAGE_TBK = "TBK";
    //走路
    public static final String PAGE_WALK = "WALK";
    /**
     * Resolves to /step/fragment_walk2 and, unlike WALK, is dropped when AppConfig.isWalkEnabled()
     * is false.
     */
    public static final String PAGE_NEW_WALK = "NEW_WALK";
    //大转盘
    public static final String PAGE_TURNTABLE = "TURNTABLE";
    //我的
    public static final String PAGE_MINE = "MINE";
    //成语
    public static final String PAGE_IDIOM = "IDIOM";
    //WIFI
    public static final String PAGE_WIFI = "WIFI";
    /**
     * Resolves to /wifi/fragment_wifi2 with no config check, alongside WIFI's /wifi/fragment_wifi.
     */
    public static final String PAGE_NEW_WIFI = "NEW_WIFI";
    /**
     * BD_FLOW and KS_VIDEO both resolve to routes in the /common_ad group and are never gated.
     */
    public static final String PAGE_BD_FLOW = "BD_FLOW";
    public static final String PAGE_KS_VIDEO = "KS_VIDEO";
    //审核用走路
    public static final String PAGE_REVIEW_WALK = "REVIEW_WALK";
    //审核用行走记录
    public static final String PAGE_REVIEW_WALK_RECORD = "REVIEW_WALK_RECORD";
    //审核用减肥记录
    public static final String PAGE_REVIEW_WEIGHT_RECORD = "REVIEW_WEIGHT_RECORD";
    //审核用我的
    public static final String PAGE_REVIEW_MINE = "REVIEW_MINE";
    //审核用WIFI
    public static final String PAGE_REVIEW_WIFI = "REVIEW_WIFI";
    //审核用WIFI
    public static final String PAGE_REVIEW_WIFI_NEW = "REVIEW_WIFI_NEW";
    //审核用流量
    public static final String PAGE_REVIEW_TRAFFIC = "REVIEW_TRAFFIC";
    //审核用WIFI测试
    public static final String PAGE_REVIEW_WIFI_TEST = "REVIEW_WIFI_TEST";
  }

  /**
   * Dispatches on the exact, case-sensitive type string: "WALK" matches, "walk" does not. rurl is
   * passed through unchanged to the chosen creator.
   */
  public static BaseFragment createFragment(String type, String rurl) {
    // Stays null for any type with no case, so an unknown entry in the page config yields null
    // rather than an error.
    BaseFragment fragment = null;
    // type must be non-null: a switch on a null String throws NullPointerException before any case
    // is tested.
    switch (type) {
      case FragmentPageType.PAGE_WELFARE:
        fragment = createWelfareFragment(rurl);
        break;
      case FragmentPageType.PAGE_WALLET:
        fragment = createWalletFragment(rurl);
        break;
      case FragmentPageType.PAGE_TBK:
        fragment = createTbkFragment(rurl);
        break;
      case FragmentPageType.PAGE_WALK:
        fragment = createWalkFragment(rurl);
        break;
      case FragmentPageType.PAGE_NEW_WALK:
        fragment = createNewWalkFragment(rurl);
        break;
      case FragmentPageType.PAGE_TURNTABLE:
        fragment = createTurntableFragment(rurl);
        break;
      case FragmentPageType.PAGE_MINE:
        fragment = createMineFragment(rurl);
        break;
      case FragmentPageType.PAGE_IDIOM:
        fragment = createIdiomFragment(rurl);
        break;
      case FragmentPageType.PAGE_WIFI:
        fragment = createWifiFragment(rurl);
        break;
      case FragmentPageType.PAGE_NEW_WIFI:
        fragment = createNewWifiFragment(rurl);
        break;
      case FragmentPageType.PAGE_REVIEW_WALK:
        fragment = createReviewWalkFragment(rurl);
        break;
      case FragmentPageType.PAGE_REVIEW_WALK_RECORD:
        fragment = createReviewWalkRecordFragment(rurl);
        break;
      case FragmentPageType.PAGE_REVIEW_WEIGHT_RECORD:
        fragment = createReviewWeightRecordFragment(rurl);
        break;
      case FragmentPageType.PAGE_REVIEW_MINE:
        fragment = createReviewMineFragment(rurl);
        break;
      case FragmentPageType.PAGE_REVIEW_WIFI:
        fragment = createReviewWifiFragment(rurl);
        break;
      case FragmentPageType.PAGE_REVIEW_WIFI_NEW:
        fragment = createReviewWifiNewFragment(rurl);
        break;
      case FragmentPageType.PAGE_REVIEW_TRAFFIC:
        fragment = createReviewTrafficFragment(rurl);
        break;
      case FragmentPageType.PAGE_REVIEW_WIFI_TEST:
        fragment = createReviewWifiTestFragment(rurl);
        break;
      case FragmentPageType.PAGE_BD_FLOW:
        fragment = createBdFlowFragment(rurl);
        break;
      case FragmentPageType.PAGE_KS_VIDEO:
        fragment = createKsVideoFragment(rurl);
        break;
    }
    // Null here means either an unmatched type or a creator that declined the page; callers must
    // handle both.
    return fragment;
  }

  /**
   * Ungated route: the rurl bundle is attached to the ARouter postcard, and navigation() returns
   * the object registered at the path, cast to BaseFragment. The other ARouter-based creators
   * follow the same steps with a different path.
   */
  public static BaseFragment createReviewWalkFragment(String rurl) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/step/fragment_review_walk")
        .with(bundle)
        .navigation();
  }
  public static BaseFragment createReviewTrafficFragment(String rurl) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);
    return (BaseFragment) ARouter.getInstance().build("/wifi/fragment_review_traffic")
            .with(bundle)
            .navigation();
  }

  public static BaseFragment createReviewWifiTestFragment(String rurl) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);
    return (BaseFragment) ARouter.getInstance().build("/wifi/fragment_review_wifi_test")
            .with(bundle)
            .navigation();
  }

  public static BaseFragment createNewWalkFragment(String rurl) {
    // A disabled walk switch returns null before any bundle or route work, so the page is simply
    // left out of the list.
    if (!AppConfig.isWalkEnabled()) {
      return null;
    }
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/step/fragment_walk2")
        .with(bundle)
        .navigation();
  }

  public static BaseFragment createReviewWalkRecordFragment(String rurl) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/step/fragment_review_walk_record")
        .with(bundle)
        .navigation();
  }

  public static BaseFragment createReviewWeightRecordFragment(String rurl) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/step/fragment_review_weight_record")
        .with(bundle)
        .navigation();
  }

  public static BaseFragment createReviewWifiFragment(String rurl) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/wifi/fragment_review_wifi")
        .with(bundle)
        .navigation();
  }

  public static BaseFragment createReviewWifiNewFragment(String rurl) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/wifi/fragment_review_wifi_new")
            .with(bundle)
            .navigation();
  }

  public static BaseFragment createTurntableFragment(String rurl) {
    // Same null gate, but the fragment comes from RouteNavigator instead of a direct ARouter path,
    // and rurl is passed as an argument rather than in a bundle.
    if (!AppConfig.isTurntableEnabled()) {
      return null;
    }
    return (BaseFragment) RouteNavigator.newTurntableFragment(rurl, true);
  }

  public static BaseFragment createIdiomFragment(String rurl) {
    // Idiom is not a native route: it is a WebViewFragment on the URL from
    // WebUrls.getWebUrl(true), with "idiom" and rurl as its further arguments.
    if (!AppConfig.isIdiomEnabled()) {
      return null;
    }
    return WebViewFragment.newInstance(WebUrls.getWebUrl(true) , "idiom", rurl);
  }

  public static BaseFragment createMineFragment(String rurl) {
    // Default mine route; with TBK enabled the MINE page is replaced by the TBK wallet route.
    String path = "/wallet/fragment_mine";

    // Example: with isTbkEnabled() true, both MINE and WALLET resolve to
    // /wallet/fragment_tbk_wallet, so a config listing both gets that route twice.
    if (AppConfig.isTbkEnabled()) {
      path = "/wallet/fragment_tbk_wallet";
    }
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build(path)
        .with(bundle)
        .navigation();
  }

  public static BaseFragment createTbkFragment(String rurl) {
    // TBK is gated by the same switch that redirects MINE and WALLET, so enabling it both adds
    // this page and swaps those two routes.
    if (!AppConfig.isTbkEnabled()) {
      return null;
    }
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/tbks/fragment_tbk")
        .with(bundle)
        .navigation();
  }

  public static BaseFragment createWalletFragment(String rurl) {
    // Without TBK this is the plain wallet route; with it, the TBK wallet route shared with
    // createMineFragment.
    String path = "/wallet/fragment_wallet";

    if (AppConfig.isTbkEnabled()) {
      path = "/wallet/fragment_tbk_wallet";
    }
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build(path)
        .with(bundle)
        .navigation();
  }

  public static BaseFragment createWelfareFragment(String rurl) {
    // card is compared only against "1"; any other value, including null, produces the welfare
    // fragment.
    String userCard = UserConfig.getInstance().card;
    // Example: with card null, "1".equals(null) is false, so the fragment is created; with card
    // "1" the method returns null and the page is dropped.
    if (!"1".equals(userCard)) {
      return (BaseFragment) RouteNavigator.newWelfareFragment(rurl, true);
    }
    return null;
  }

  public static BaseFragment createWalkFragment(String rurl) {
    // Unlike createNewWalkFragment, this route has no AppConfig check and is always created.
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/step/fragment_walk")
        .with(bundle)
        .navigation();
  }

  public static BaseFragment createWifiFragment(String rurl) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/wifi/fragment_wifi")
        .with(bundle)
        .navigation();
  }

  public static BaseFragment createNewWifiFragment(String rurl) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/wifi/fragment_wifi2")
        .with(bundle)
        .navigation();
  }

  public static BaseFragment createBdFlowFragment(String rurl) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/common_ad/fragment_bd_flow")
        .with(bundle)
        .navigation();
  }

  public static BaseFragment createKsVideoFragment(String rurl) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/common_ad/fragment_ks_video")
        .with(bundle)
        .navigation();
  }


  /**
   * Review-mode counterpart of MINE; it always uses its own route and ignores the TBK switch.
   */
  public static BaseFragment createReviewMineFragment(String rurl) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_RURL, rurl);

    return (BaseFragment) ARouter.getInstance().build("/wallet/fragment_review_mine")
        .with(bundle)
        .navigation();
  }

  /**
   * 创建相应的所有 fragment
   */
  public static ArrayList<BaseFragment> createFragmentList(Context context, String rurl) {
    // A fresh list per call; fragments appear in the same order as the configured array.
    ArrayList<BaseFragment> list = new ArrayList<>();
    String[] pageArray;
    // Review mode reads fragment_page_config_review instead of fragment_page_config, so the two
    // arrays decide which pages each mode shows.
    if (AppConfig.isReviewMode()) {
      pageArray = context.getResources().getStringArray(R.array.fragment_page_config_review);
    } else {
      pageArray = context.getResources().getStringArray(R.array.fragment_page_config);
    }
    for (String page : pageArray) {
      // Example: array {WALK, TBK, MINE} with TBK disabled gives null for TBK, so the list holds
      // only the walk and mine fragments.
      BaseFragment fragment = createFragment(page, rurl);
      // Skipping nulls keeps gated or unknown pages out; an array whose entries all resolve to
      // null yields an empty list.
      if (fragment != null) {
        list.add(fragment);
      }
    }
    return list;
  }
}
