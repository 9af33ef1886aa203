/*
 * Maps a notification guide entry to a Bitmap for an RxJava chain by loading its img through
 * Glide, with the notification service as the context.
 */
package wifi.notification;

import android.graphics.Bitmap;

import com.ralrobex.beltevio_api.bean.main.NotificationBean;
import com.dalsanex.module_wifi.service.WifiNotificationService;

import com.bumptech.glide.Glide;

import io.reactivex.functions.Function;

public class GuideIconLoader implements Function<NotificationBean.GuideInfo, Bitmap> {

    public final WifiNotificationService service;

    public GuideIconLoader(WifiNotificationService service) {
        this.service = service;
    }

    @Override
    public Bitmap apply(NotificationBean.GuideInfo info) throws Exception {
        // submit().get() blocks until Glide finishes, so apply must run off the main thread; a
        // load failure comes out as the exception that apply throws.
        return Glide.with(service).asBitmap().load(info.img).submit().get();
    }
}
