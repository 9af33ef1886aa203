/*
 * Wraps the Umeng share API for an Activity. Each share method builds a ShareAction with platform,
 * media and the caller's listener and calls share(), so results reach that listener. isInstalled
 * asks the SDK whether the target platform's app is present.
 */
package app.umeng.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ralrobex.lib_um.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {


  /**
   * A null activity reports not installed instead of calling the SDK.
   */
  public static boolean isInstalled(Activity activity, SHARE_MEDIA shareMedia) {
    if (activity == null) {
      return false;
    }
    return UMShareAPI.get(activity).isInstall(activity, shareMedia);
  }

  /**
   * 分享图片
   */
  public static void shareImage(Activity activity,
                                Bitmap bitmap,
                                SHARE_MEDIA shareMedia,
                                UMShareListener listener) {
    // A null activity returns silently and the listener is never called.
    if (activity == null) {
      return;
    }
    UMImage thumb = new UMImage(activity, bitmap);
    // The same bitmap serves as both the shared image and its thumbnail.
    UMImage image = new UMImage(activity, bitmap);
    image.setThumb(thumb);
    ShareAction shareAction = new ShareAction(activity);
    shareAction.setPlatform(shareMedia)
        .withMedia(image)
        .setCallback(listener)
        .share();
  }

  /**
   * 分享网页
   */
  public static void shareWebPage(Activity activity,
                                  String title,
                                  String desc,
                                  String webUrl,
                                  String thumbUrl,
                                  SHARE_MEDIA type,
                                  UMShareListener listener) {
    UMImage image;
    // A null or empty thumbUrl falls back to the launcher icon for both image and thumb; otherwise
    // the image is built from the URL and gets no separate thumb.
    if (TextUtils.isEmpty(thumbUrl)) {
      image = new UMImage(activity, R.mipmap.ic_launcher);
      image.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
    } else {
      image = new UMImage(activity, thumbUrl);//直接使用URL的网络图片数据
    }
    UMWeb umWeb = new UMWeb(webUrl);
    umWeb.setTitle(title);//标题
    umWeb.setDescription(desc);//描述
    umWeb.setThumb(image);  //缩略图
    new ShareAction(activity).withMedia(umWeb).setPlatform(type).setCallback(listener).share();
  }
}
