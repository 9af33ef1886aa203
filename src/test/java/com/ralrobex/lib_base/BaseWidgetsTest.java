/*
 * Exercises three base-library widgets through their public entries. UpdateDialog downloads an APK
 * from the backend and launches the installer. TaskTimerView switches between COOL and READY from
 * a start time and an interval, and stops ticking once it is detached. CountdownProgressBar can be
 * restarted from its own completion listener. The timer and countdown tests drive time through the
 * main looper, so each assertion follows an idle or an await.
 */
package com.ralrobex.lib_base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralrobex.lib_base.widget.CountdownProgressBar;
import com.ralrobex.lib_base.widget.TaskTimerView;
import com.ralrobex.lib_base.widget.UpdateDialog;
import com.ralrobex.module_main.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.testing.Backend;

/** The base library's update dialog and task timer, through their public entries. */
@RunWith(RobolectricTestRunner.class)
public class BaseWidgetsTest {

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void updateDialogDownloadsTheNewVersionThenAsksToInstallIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the activities started while MainActivity set up, so the next started activity
        // seen is the installer.
        shadowOf(app).clearNextStartedActivities();
        // The URL points at the backend server, and the file name is what the install Uri must end
        // with.
        UpdateDialog dialog = UpdateDialog.create(backend.server.baseUrl() + "release/wifi-2.0.apk");
        dialog.show(main.getSupportFragmentManager(), "update");
        Backend.await("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("wifi-2.0.apk"));
        // A finished download leaves the bar at 100, and the host activity is expected to be
        // finishing once the installer is launched.
        assertEquals(100, dialog.pbProgressBar.getProgress());
        assertTrue(main.isFinishing());
    }

    @Test
    public void taskTimerCountsDownTheCooldownLeftThenIsReady() throws Exception {
        TaskTimerView timer = new TaskTimerView(app);
        List<String> calls = new ArrayList<>();
        timer.setTaskTimerLisener(new TaskTimerView.TaskTimerLisener() {
            @Override
            public void onTimerStart() {
                calls.add("start");
            }

            @Override
            public void onTimerEnd() {
                calls.add("end");
            }
        });
        // A start 61 s ago with a 60 s interval means the cooldown ended a second ago, so the
        // timer is READY at once and neither listener method fires.
        timer.setTimeInterval(System.currentTimeMillis() - 61_000, 60);
        assertEquals(TaskTimerView.READY, timer.type);
        assertTrue(calls.isEmpty());

        // A start 58.5 s ago with a 60 s interval leaves 1.5 s of cooldown, so the timer starts
        // COOL, then turns READY, giving exactly one start and one end call.
        timer.setTimeInterval(System.currentTimeMillis() - 58_500, 60);
        assertEquals(TaskTimerView.COOL, timer.type);
        Backend.await("the cooldown's end", () -> timer.type == TaskTimerView.READY);
        Backend.await("the last second", () -> "00:00:00".equals(timer.getText().toString()));
        assertEquals(List.of("start", "end"), calls);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This timer is attached to an activity window, so it ticks as a shown view.
        TaskTimerView shown = new TaskTimerView(main);
        main.addContentView(shown, new android.view.ViewGroup.LayoutParams(200, 50));
        shown.setTimeInterval(System.currentTimeMillis(), 60);
        Backend.await("the first tick", () -> shown.getText().length() > 0);
        ((android.view.ViewGroup) shown.getParent()).removeView(shown);
        // After detaching, the text read now must stay the same through 1.5 s of waiting and an
        // idle of the main looper, showing that the ticks stopped.
        String left = shown.getText().toString();
        Thread.sleep(1500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(left, shown.getText().toString());
    }

    @Test
    public void countdownRestartedFromItsListenerShowsAgain() {
        CountdownProgressBar bar = new CountdownProgressBar(app);
        bar.layout(0, 0, 100, 100);
        List<String> completes = new ArrayList<>();
        bar.startCountdown(1000, new CountdownProgressBar.OnCompleteListener() {
            @Override
            public void onComplete() {
                completes.add("done");
                if (completes.size() == 1) {
                    // The restart happens inside onComplete, and only on the first completion, so
                    // there are two runs in all.
                    bar.startCountdown(1000, this);
                }
            }
        });
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // After 1100 ms the first 1000 ms run has ended and the listener has restarted it, so the
        // bar must be visible again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        bar.draw(canvas);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        bar.draw(canvas);
        // After another 1100 ms the second run ends without a restart, so the bar is hidden and
        // onComplete has run twice.
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(2, completes.size());
    }
}
