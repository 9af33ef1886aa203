/*
 * Sets up the Umeng SDK from the Application. It turns logging off, initialises analytics with the
 * app key and channel for phone devices, then registers credentials for three share platforms.
 * Last, in the main process only, it runs the push, poster and second push key checks.
 */
package app.umeng;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.socialize.PlatformConfig;

import app.base.AppConstants.UmengConfig;

public class UmengInitializer {

  /**
   * 在Application 里调用这个来初始化友盟的各种东西
   */
  public static void init(Application application) {
    // Set before UMConfigure.init so the log setting is already in place when init runs.
    UMConfigure.setLogEnabled(false);
    //预初始化应用统计
    UMConfigure.init(application,UmengConfig.UMENG_APP_KEY,null, UMConfigure.DEVICE_TYPE_PHONE,UmengConfig.UMENG_CHANNEL);
    //预初始化分享
    PlatformConfig.setWeixin(UmengConfig.WEIXIN_APP_ID,UmengConfig.WEIXIN_APP_SECRET);
    PlatformConfig.setQQZone(UmengConfig.QQ_APP_ID,UmengConfig.QQ_APP_KEY);
    PlatformConfig.setSinaWeibo(UmengConfig.WEIBO_APP_KEY,UmengConfig.WEIBO_APP_SECRET,UmengConfig.WEIBO_REDIRECT_URL);
    // Android runs the Application in every process the app starts, so the SDK setup above runs in
    // each, while this check keeps the key checks to the main one.
    if (isMainProgress(application)) {
      // 只在主进程检查各个key是否存在
      checkPushKeys(application);
      checkPosterKeys(application);
      checkSecondPushKeys(application);
    }
  }

  /**
   * Delegates to UMUtils.isMainProgress, which decides whether the calling process is the app's
   * main process.
   */
  public static boolean isMainProgress(Context context) {
    return UMUtils.isMainProgress(context);
  }

  public static void checkPosterKeys(Context context) {
    if (!TextUtils.isEmpty(UmengConfig.POSTER_APP_KEY)) {
      if (TextUtils.isEmpty(UmengConfig.POSTER_APP_SECRET)) {
        return;
      }
    }
  }

  public static void checkPushKeys(Context context) {
    if (!TextUtils.isEmpty(UmengConfig.PUSH_APP_KEY)) {
      if (TextUtils.isEmpty(UmengConfig.PUSH_APP_SECRET)) {
        return;
      }
    }
  }

  public static void checkSecondPushKeys(Context context) {
    if (!TextUtils.isEmpty(UmengConfig.SECOND_PUSH_APP_KEY)) {
      if (TextUtils.isEmpty(UmengConfig.SECOND_PUSH_APP_SECRET)) {
        return;
      }
    }
  }

}
