/*
 * Reacts to a push notification's parameter map. handlePush reads login state from the login info
 * service. If that state looks incomplete, it only opens the app. Otherwise the "page" value picks
 * an action: opening the history web view, or reloading the main screen and then opening the app.
 */
package app.umeng;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.provider.lib_provider.login.LoginInfoProvider;
import com.provider.lib_provider.main.MainProvider;

import app.router.ProviderLocator;
import app.router.RouteNavigator;
import app.net.Logger;
import app.common.web.WebUrls;

import java.util.Map;

public class PushNotificationHandler {

  /**
   * 提现记录
   */
  public static final String PAGE_WITHDRAW_RECORD = "withdraw_record";
  public static final String PAGE_CARD = "card";

  public static void handlePush(Context context, Map<String, String> params) {
    LoginInfoProvider loginInfoProvider = (LoginInfoProvider) RouteNavigator.findService("/login/logininfoservice");

    // A null map does nothing, though the service lookup above still runs first.
    if (params != null) {
      String userid = loginInfoProvider.getUid();
      String token = loginInfoProvider.getToken();
      String username = loginInfoProvider.getUsername();

      // A token of "1", an empty uid or an empty username each skip the page handling and just
      // open the app.
      if ("1".equals(token) || TextUtils.isEmpty(userid) || TextUtils.isEmpty(username)) {
        launchApp(context);
      } else {
        // A missing or unrecognised page value falls through both branches and nothing happens.
        String page = params.get("page");
        if (PAGE_WITHDRAW_RECORD.equals(page)) {
          RouteNavigator.openWebView(WebUrls.getHomeUrl(), "history", "push");
        } else if (PAGE_CARD.equals(page)) {
          MainProvider mainProvider = ProviderLocator.getMainProvider();
          if (mainProvider != null) {
            mainProvider.reloadMain();
          }
          launchApp(context);
        }
      }
    }
  }

  public static void launchApp(Context context) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    intent.setPackage(null);
    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
    // context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("rurl", "push");
    context.startActivity(intent);
    Logger.log(" ---- 启动应用");
  }
}
