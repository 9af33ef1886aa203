package app.umeng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.ralrobex.beltevio_api.bean.InviteBean;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;
import com.ralrobex.lib_base.base.WebViewActivity;
import com.ralrobex.lib_base.widget.ShareDialog;
import com.ralrobex.module_main.R;
import com.ralrobex.module_main.ui.MainActivity;
import com.ralrobex.module_main.ui.SplashActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.lib.base.listener.ShareCallback;
import app.lib.data.LoginInfoManager;
import app.testing.Backend;
import app.umeng.share.SharePosterBuilder;
import app.umeng.share.ShareHelper;

/** Sharing a page or a poster, and what a push opens. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndPushTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * This is the Application Robolectric creates for the current test, captured when the test
     * object is constructed.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shareDialogSharesThePageAndReportsSuccess() {
        // The main activity supplies the fragment manager that hosts the dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InviteBean.ShareBean page = new InviteBean.ShareBean();
        page.title = "Earn with me";
        page.desc = "Sign up";
        page.url = backend.server.baseUrl() + "h5/invite";
        List<String> shared = new ArrayList<>();
        ShareDialog dialog = new ShareDialog();
        dialog.setShareBean(page);
        dialog.setShareListener(() -> shared.add("shared"));
        // showNow commits at once, so getView() is ready on the next line.
        dialog.showNow(main.getSupportFragmentManager(), "share");
        dialog.getView().findViewById(R.id.iv_qq).performClick();
        // Running whatever the click posted to the main looper lets the share result arrive before
        // the check. A single-element list also catches a duplicate callback.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("shared"), shared);
    }

    @Test
    public void posterIsDrawnWithItsTextsAndSharedAsAnImage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap[] poster = new Bitmap[1];
        // The QR image is an android.resource URI for the app's own launcher icon, so it loads
        // locally. The listener gets the finished poster bitmap.
        SharePosterBuilder builder = SharePosterBuilder.create(main).setNickname("Ann")
                .setContent(SharePosterBuilder.MODE_WITHDRAW, "10.00")
                .setQrCodeUrl("android.resource://" + app.getPackageName() + "/" + R.mipmap.ic_launcher)
                .setListener(bitmap -> poster[0] = bitmap);
        // Loading is asynchronous, so the test waits until the listener has fired.
        builder.loadQrCode();
        Backend.await("the poster", () -> poster[0] != null);
        assertEquals("Ann", ((TextView) SharePosterBuilder.getContentView(builder).findViewById(R.id.tv_nick)).getText().toString());
        // Only the ending is checked, because the amount sits at the end of a longer sentence.
        assertTrue(((TextView) SharePosterBuilder.getContentView(builder).findViewById(R.id.tv_text)).getText().toString().endsWith("10.00"));

        List<SHARE_MEDIA> shared = new ArrayList<>();
        // The callback records the medium it reports, which must be the one requested.
        ShareHelper.shareImage(main, poster[0], SHARE_MEDIA.WEIXIN_CIRCLE, new ShareCallback() {
            @Override
            public void onResult(SHARE_MEDIA media) {
                shared.add(media);
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(SHARE_MEDIA.WEIXIN_CIRCLE), shared);
    }

    /**
     * Returns the started class name and the rurl extra joined by a space, or null when nothing
     * started. A missing extra appears as the text "null", as in "MainActivity null".
     */
    private String push(String page) {
        PushNotificationHandler.handlePush(app, Collections.singletonMap("page", page));
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName() + " " + intent.getStringExtra("rurl");
    }

    @Test
    public void pushOpensTheAppOrTheHistoryPageOrReloadsMainByPageAndLogin() {
        // With no saved login, the withdraw-record page goes through the splash screen, with rurl
        // "push".
        assertEquals(SplashActivity.class.getName() + " push", push(PushNotificationHandler.PAGE_WITHDRAW_RECORD));

        LoginInfoBean login = new LoginInfoBean();
        login.uid = "100001";
        login.token = "t-1";
        login.username = "Ann";
        // The login saved here stays for the remaining calls in this test.
        LoginInfoManager.saveLoginInfo(login);
        // Once logged in, the same page opens the web page directly.
        assertEquals(WebViewActivity.class.getName() + " push", push(PushNotificationHandler.PAGE_WITHDRAW_RECORD));
        // The card page still goes through the splash screen even when logged in.
        assertEquals(SplashActivity.class.getName() + " push", push(PushNotificationHandler.PAGE_CARD));
        // With no page, the main screen opens without an rurl.
        assertEquals(MainActivity.class.getName() + " null", push(null));
        // An unknown page starts nothing at all.
        assertNull(push("other"));
    }
}
