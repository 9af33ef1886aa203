package com.beltevio.lib_task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.beltevio.lib_task.router.BaseBindTaskRouter;
import com.beltevio.lib_task.router.BasePageTaskRouter;
import com.beltevio.lib_task.router.BaseTaskRouter;
import com.beltevio.lib_task.router.WebTaskRouterImp;
import com.beltevio.lib_task.widget.TaskStepLayout;
import com.ralrobex.beltevio_api.bean.AppTaskBean;
import com.ralrobex.lib_base.base.WebViewActivity;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_report.service.DownloadFileService;
import com.ralrobex.module_main.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.testing.Backend;

/** The task routers, run as the task centre runs them: a bean with a router key, then finish. */
@RunWith(RobolectricTestRunner.class)
public class TaskRoutersTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * This is the Application Robolectric creates for this test; started activities and services
     * are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the smallest bean a router accepts: a router key and a task with reward type cash.
     * The same "tasks" argument is passed every time.
     */
    private static void finish(BaseTaskRouter dispatcher, String key) {
        TaskRouterBean bean = new TaskRouterBean();
        bean.router = key;
        bean.task = new TaskRouterBean.Task();
        bean.task.rewardType = "cash";
        dispatcher.setmTaskRouterBean(bean);
        dispatcher.finish("tasks");
    }

    /**
     * An explicit intent is named by its component class, and an implicit one, such as the
     * wallpaper chooser, by its action. An activity must already have been started.
     */
    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void eachRouterKeyRunsItsHandler() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This drops launches made while setting up the main activity, so the first nextStarted
        // sees the router's launch.
        shadowOf(app).clearNextStartedActivities();
        List<String> events = new ArrayList<>();
        // Only event names are kept; the data is ignored.
        RxBus.getDefault().subscribe((name, data) -> events.add(name));

        finish(new BasePageTaskRouter(), "index");
        // The index and tbk_index keys both lead to the main activity.
        assertEquals(MainActivity.class.getName(), nextStarted());
        finish(new BasePageTaskRouter(), "tbk_index");
        assertEquals(MainActivity.class.getName(), nextStarted());
        finish(new BasePageTaskRouter(), "set_wallpaper");
        // The wallpaper key starts an implicit intent, so its action is what gets compared.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, nextStarted());
        finish(new BasePageTaskRouter(), "new_walk");
        // new_walk starts no checked activity. It sets main.current to 1 and posts to_new_walk,
        // which is checked below.
        assertEquals(1, main.current);
        finish(new BasePageTaskRouter(), "invite");
        // The invite route waits on the backend before starting anything. The class is compared by
        // name because it is not imported here.
        Backend.await("the invite page", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.ralrobex.user.ui.InviteFriendsActivity", nextStarted());
        // The bind routers only post events: bind_wechat and task_fill_invite_code.
        finish(new BaseBindTaskRouter(), "wechat");
        finish(new BaseBindTaskRouter(), "invite_code");
        // An unknown key posts no event; the exact list below proves it.
        finish(new BasePageTaskRouter(), "unknown");
        // The main screen can post user_info_updated at any time while it loads, so that event is
        // removed before the order is compared.
        events.removeIf("user_info_updated"::equals); // the main screen's own wallet loads
        // Order matters: events arrive in the order finish was called.
        assertEquals(Arrays.asList("to_new_walk", "bind_wechat", "task_fill_invite_code"), events);
    }

    @Test
    public void webTaskOpensPagesAndDownloadsAppPackagesOnWifi() throws Exception {
        String page = backend.server.baseUrl() + "h5/task";
        // A page URL opens the web view, with the URL as its url extra.
        new WebTaskRouterImp(page).finish("tasks");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));

        // The active network is set to Wi-Fi before the package task runs, so the download starts
        // without asking first.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A package URL starts DownloadFileService instead of opening a page.
        new WebTaskRouterImp(backend.server.baseUrl() + "files/game.apk").finish("tasks");
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadFileService.class.getName(), download.getComponent().getClassName());
        // Robolectric only records startService, so the service is built from the recorded intent
        // and given one start command (flags 0, start id 1).
        Robolectric.buildService(DownloadFileService.class, download).create().startCommand(0, 1);
        Backend.await("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The installer intent carries the Android package MIME type, and its data URI ends with
        // the downloaded file's name.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("game.apk"));
        // The server's request log proves the file was actually fetched.
        assertTrue(backend.server.requests().contains("files/game.apk"));
    }

    @Test
    public void webTaskAsksBeforeDownloadingOnMobileData() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // On mobile data the same task must ask first.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        String apk = backend.server.baseUrl() + "files/game.apk";
        new WebTaskRouterImp(apk).finish("tasks");
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's text is the current_4g string resource.
        assertEquals(app.getString(R.string.current_4g), dialog.tvContent.getText().toString());
        // Nothing may download before the user confirms.
        assertNull(shadowOf(app).peekNextStartedService());
        // Confirming starts the service with the package URL unchanged.
        dialog.tvConfirm.performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadFileService.class.getName(), download.getComponent().getClassName());
        assertEquals(apk, download.getStringExtra("url"));
    }

    @Test
    public void stepLayoutShowsEachStepsStateAndPassesOnlyReceivableTaps() {
        TaskStepLayout layout = new TaskStepLayout(Robolectric.buildActivity(MainActivity.class).setup().get());
        List<AppTaskBean.TaskProgress> steps = new ArrayList<>();
        // Each pair is {isCanReceive, isReceive}. Rows 1 and 3 have the same flags, yet only row
        // 1's button shows, so the second argument of update, 1, decides which of them is live.
        int[][] states = {{1, 2}, {1, 1}, {0, 1}, {1, 1}};
        for (int[] s : states) {
            AppTaskBean.TaskProgress step = new AppTaskBean.TaskProgress();
            step.isCanReceive = s[0];
            step.isReceive = s[1];
            step.reward = "10";
            steps.add(step);
        }
        List<AppTaskBean.TaskProgress> tapped = new ArrayList<>();
        // The listener receives the step bean itself, so the test can compare identities.
        layout.setTaskStepLayoutClickListener(tapped::add);
        layout.update(steps, 1);
        assertEquals(4, layout.getChildCount());
        View received = layout.getChildAt(0).findViewById(R.id.receive);
        assertFalse(received.isEnabled());
        View receivable = layout.getChildAt(1).findViewById(R.id.receive);
        assertTrue(receivable.isEnabled() && receivable.getVisibility() == View.VISIBLE);
        // Row 2 cannot receive, so its coin is hidden but keeps its space.
        assertEquals(View.INVISIBLE, layout.getChildAt(2).findViewById(R.id.step_coin).getVisibility());
        assertEquals(View.INVISIBLE, layout.getChildAt(3).findViewById(R.id.receive).getVisibility());
        receivable.performClick();
        // Row 2 cannot receive, so this tap must not reach the listener. Only row 1's bean is
        // recorded.
        layout.getChildAt(2).findViewById(R.id.receive).performClick();
        assertEquals(Arrays.asList(steps.get(1)), tapped);
    }
}
