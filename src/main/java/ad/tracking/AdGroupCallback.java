/*
 * Result pair through which AdReporter.requestAdGroup delivers the group or error.
 */
package ad.tracking;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

public interface AdGroupCallback {
    void onSuccess(AdGroupBean adGroupBean);

    void onError(Throwable throwable);
}
