/*
 * Shows a short toast with the application context, whatever thread calls.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.base.BaseApp;

/**
 * Short toasts from any thread; an empty text shows nothing.
 */
public class ToastUtils {

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Posting moves Toast creation onto the main thread, and the application context keeps the
        // toast independent of any activity.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BaseApp.getInstance(), msg, Toast.LENGTH_SHORT).show());
    }
}
