/*
 * Opens each wallet dialog through its public entry and checks what it leads to. The red envelope
 * is an activity: its static starter is recorded on the main activity's shadow and built from that
 * intent. Opening it plays a video and then starts the reward popup, and a second open is refused
 * by a toast. The fragment dialogs are shown on the main activity's fragment manager. Their close
 * listeners append to one shared list, whose final order is checked at the end of the test.
 */
package com.beltevio.module_wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.beltevio.module_wallet.ui.widget.ABindNoticeDialog;
import com.beltevio.module_wallet.ui.widget.ReceiveRedEnvelopeDialogActivity;
import com.beltevio.module_wallet.ui.widget.WithdrawDescDialog;
import com.beltevio.module_wallet.ui.widget.WithdrawMoneyNoDialog;
import com.beltevio.module_wallet.ui.widget.WithdrawNoticeDialog;
import com.ralrobex.lib_base.widget.RewardDialogActivity;
import com.ralrobex.module_main.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.testing.Backend;
import backend.BackendServer;

/** The wallet's dialogs, each opened through its public entry. */
@RunWith(RobolectricTestRunner.class)
public class WalletDialogsTest {

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The fourth argument is the scene id that comes back later as the reward popup's
     * closeSceneId. Tapping iv_open starts the flow.
     */
    private ReceiveRedEnvelopeDialogActivity openEnvelope(MainActivity main) throws Exception {
        ReceiveRedEnvelopeDialogActivity.startActivity(main, "wallet", "red_envelope_flow", "red_envelope_video", "reward_pop_flow");
        ReceiveRedEnvelopeDialogActivity envelope = Robolectric.buildActivity(ReceiveRedEnvelopeDialogActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        envelope.findViewById(R.id.iv_open).performClick();
        return envelope;
    }

    @Test
    public void redEnvelopeOpensThroughAVideoAndIsClaimedOnce() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReceiveRedEnvelopeDialogActivity envelope = openEnvelope(main);
        // The envelope itself starts the reward popup, so the test waits on the envelope's shadow,
        // not main's.
        Backend.await("the reward popup", () -> shadowOf(envelope).peekNextStartedActivity() != null);
        Intent reward = shadowOf(envelope).getNextStartedActivity();
        assertEquals(RewardDialogActivity.class.getName(), reward.getComponent().getClassName());
        // The award must equal the backend's constant. The default of 0 makes a missing extra
        // fail.
        assertEquals(BackendServer.RED_ENVELOPE_AWARD, reward.getIntExtra("award", 0));
        assertEquals("reward_pop_flow", reward.getStringExtra("closeSceneId"));
        // The envelope finishes itself once it has handed over to the reward popup.
        assertTrue(envelope.isFinishing());

        // The same backend, still holding the first claim, answers this second open with the
        // refusal toast. The envelope then stays open.
        ReceiveRedEnvelopeDialogActivity again = openEnvelope(main);
        Backend.await("the refusal", () -> "the red envelope was already opened".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void withdrawDialogsPlayTheirVideoSwitchToWalkAndClose() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        List<String> closes = new ArrayList<>();

        WithdrawDescDialog desc = WithdrawDescDialog.create("0.3", "red_envelope_video", "wallet");
        desc.setOnCloseListener(needReward -> closes.add("desc " + needReward));
        // show commits asynchronously, so the result is awaited below rather than read at once.
        desc.show(fm, "desc");
        // The listener fires after the video's reward with needReward true, which produces "desc
        // true" in the final list.
        Backend.await("the video's reward", () -> !closes.isEmpty());
        // By then the dialog has dismissed itself.
        assertNull(fm.findFragmentByTag("desc"));

        WithdrawDescDialog tappedAway = WithdrawDescDialog.create("0.3", "red_envelope_video", "wallet");
        // showNow is used so getDialog() returns a dialog on the next line.
        tappedAway.showNow(fm, "desc");
        // a tap outside as soon as the dialog shows
        tappedAway.getDialog().getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // cancel is posted so it runs on the looper, right after the window attaches and
                // before the dialog does anything further.
                v.post(() -> tappedAway.getDialog().cancel());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        // Two seconds of looper time give the dialog every chance to start its video. It must not
        // do so once cancelled. This dialog has no close listener, so the shared list gets nothing
        // from it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(tappedAway.playedVideo);

        WithdrawMoneyNoDialog moneyNo = WithdrawMoneyNoDialog.create("wallet", 0.1);
        moneyNo.showNow(fm, "money_no");
        moneyNo.getView().findViewById(R.id.tv_confirm).performClick();
        // Confirming here switches the main screen to index 1.
        assertEquals(1, main.current);

        WithdrawNoticeDialog notice = WithdrawNoticeDialog.create("wallet");
        notice.showNow(fm, "notice");
        notice.getView().findViewById(R.id.tv_confirm).performClick();
        // Dismissal is committed asynchronously, so pending transactions are run before the
        // fragment's absence is checked.
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("notice"));

        ABindNoticeDialog bind = new ABindNoticeDialog();
        bind.setClickListener(new ABindNoticeDialog.ABindNoticeClickListener() {
            @Override
            public void onCancel() {
                closes.add("cancel");
            }

            @Override
            public void onConfirm() {
                closes.add("confirm");
            }
        });
        bind.setAccount("user@example.com");
        bind.showNow(fm, "bind");
        // The account passed in before showing is shown in the input field.
        assertEquals("user@example.com", ((TextView) bind.getView().findViewById(R.id.tv_account_input)).getText().toString());
        // Both confirm and cancel reach the listener, in that order, and the dialog is gone
        // afterwards.
        bind.getView().findViewById(R.id.btn_confirm).performClick();
        bind.getView().findViewById(R.id.btn_cancel).performClick();
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("bind"));
        // This covers the whole test: "desc true" from the first dialog, nothing from the
        // cancelled one, then confirm and cancel from the bind dialog.
        assertEquals(Arrays.asList("desc true", "confirm", "cancel"), closes);
    }
}
