/*
 * Makes two server calls through ApiHelper: one fetches the ad group for a scene and hands the
 * result or error to an AdGroupCallback, the other records a watched ad and only logs whether that
 * succeeded. Both put their parameters in a map that ApiHelper.getText converts before the request
 * is made.
 */
package ad.tracking;

import android.annotation.SuppressLint;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.net.Logger;

import java.util.HashMap;

public class AdReporter {
    public static void requestAdGroup(String sceneId, AdGroupCallback callback) {
        ApiHelper.toSubscribe(
                ApiHelper.getRequest().getAdGroup(ApiHelper.getText(new HashMap<String, Object>() {
                    {
                        put("sceneId", sceneId);
                    }
                })),
                callback::onSuccess,
                callback::onError
        );
    }

    @SuppressLint("CheckResult")
    public static void reportAd(String sceneId, String adType, String adPlatform, String valid) {
        ApiHelper.toSubscribe(ApiHelper.getRequest().lookAdReport(ApiHelper.getText(new HashMap<String, Object>() {
            {
                put("sceneId", sceneId);
                put("adType", adType);
                put("adPlatform", adPlatform);
                put("valid", valid);
                // Always sent as "1"; callers cannot change it.
                put("closeByBtn", "1");
            }
        })), bean -> {
            Logger.log("广告上报成功");
        }, e -> {
            Logger.log("广告上报失败：" + e.getMessage());
            // A failed report is only logged and printed; nothing is retried or passed back to the
            // caller.
            e.printStackTrace();
        });
    }
}
