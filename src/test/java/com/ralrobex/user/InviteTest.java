/*
 * Drives the invite screens under Robolectric against the Backend rule's server. Every test goes
 * through openInvite, which sets the server's invite style, starts MainActivity, waits for the
 * signed-in user, routes to the invite page and returns the Intent that routing started. Each test
 * then checks that Intent or builds the page from it, following the friend list across two pages
 * or a QR click through to the save dialog.
 */
package com.ralrobex.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.lib_base.base.WebViewActivity;
import com.ralrobex.lib_base.widget.SelectDialog;
import com.ralrobex.module_main.ui.MainActivity;
import com.ralrobex.user.ui.InvitationFaceToFaceActivity;
import com.ralrobex.user.ui.InviteFriendsActivity;
import com.ralrobex.user.ui.InviteFriendsActivity2;
import com.ralrobex.user.ui.MyIncomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.lib.user.UserManager;
import app.router.RouteNavigator;
import app.testing.Backend;

/** Inviting friends: the invite config picks the page; the income list and the face-to-face card. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the main screen, which stores the signed-in user, and asks for the invite page. */
    private Intent openInvite(int style) throws Exception {
        backend.server.setInviteStyle(style);
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await("the user", () -> UserManager.getUser().invitation != null);
        // Drops whatever MainActivity started on its own, so the Intent read below can only come
        // from the route call.
        shadowOf(app).clearNextStartedActivities();
        RouteNavigator.openInviteFriends("task");
        // getNextStartedActivity removes what it returns, so the condition keeps it in a
        // one-element array, since a lambda can't assign a local variable.
        Intent[] started = new Intent[1];
        Backend.await("the invite page", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void eachInviteStyleOpensItsPage() throws Exception {
        // openInvite builds a fresh MainActivity each time, so all three styles run in one test:
        // 100 gives the web page, and 0 and 7 give the two app pages.
        Intent web = openInvite(100);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.server.baseUrl() + "h5/red_packet", web.getStringExtra("url"));
        assertEquals(InviteFriendsActivity.class.getName(), openInvite(0).getComponent().getClassName());
        assertEquals(InviteFriendsActivity2.class.getName(), openInvite(7).getComponent().getClassName());
    }

    @Test
    public void incomeListShowsTheFriendsAndLoadsTheNextPageOnScroll() throws Exception {
        // Set before openInvite starts the app, so the 15 friends exist by the time the user is
        // first loaded.
        backend.server.setInvitedFriends(15);
        InviteFriendsActivity page = Robolectric.buildActivity(InviteFriendsActivity.class, openInvite(0)).setup().get();
        page.findViewById(R.id.tv_tab_income).performClick();
        MyIncomeFragment income = (MyIncomeFragment) page.pages.get(1);
        RecyclerView list = income.getView().findViewById(R.id.rv_pupil);
        // 11 items are a head row at position 0 showing the friend count plus the first 10
        // friends; the child count also waits for the rows to be laid out.
        Backend.await("the first page", () -> income.adapter.getItemCount() == 11 && list.getChildCount() > 1);
        assertEquals("15", ((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_num)).getText().toString());
        assertEquals("Friend 1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, income.getView().findViewById(R.id.ll_no_profit).getVisibility());

        // Reaching the last item should load page two, which holds the remaining 5 friends: 1 + 15
        // = 16 items, with Friend 15 at list index 14.
        list.scrollToPosition(10);
        Backend.await("the second page", () -> income.adapter.getItemCount() == 16);
        assertEquals("Friend 15", income.adapter.pupilListBean.pupilList.get(14).nickname);
        // With all 15 loaded, the listener is expected to be switched off, so no third page is
        // asked for.
        assertFalse(income.scrollListener.enabled);
    }

    @Test
    public void faceToFacePageShowsTheUsersCodeAndAQrCodeItCanSave() throws Exception {
        InviteFriendsActivity2 page = Robolectric.buildActivity(InviteFriendsActivity2.class, openInvite(7)).setup().get();
        page.findViewById(R.id.iv_qrcode).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(InvitationFaceToFaceActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(UserManager.getUser().qrCode, open.getStringExtra("QRCodeUrl"));

        InvitationFaceToFaceActivity face = Robolectric.buildActivity(InvitationFaceToFaceActivity.class, open).setup().get();
        // The QR image is awaited, and the view must then draw that same Bitmap object, not a
        // copy.
        Backend.await("the QR code", () -> face.qrBitmap != null);
        assertTrue(face.inviteView.getText().toString().endsWith(UserManager.getUser().invitation));
        assertEquals(UserManager.getUser().nickname, face.nickView.getText().toString());
        assertSame(face.qrBitmap, ((BitmapDrawable) face.qrCodeView.getDrawable()).getBitmap());

        face.qrCodeView.performLongClick();
        // Runs the pending show, so that findFragmentByTag, keyed by SelectDialog's class
        // toString, finds the dialog.
        face.getSupportFragmentManager().executePendingTransactions();
        SelectDialog save = (SelectDialog) face.getSupportFragmentManager().findFragmentByTag(SelectDialog.class.toString());
        ((android.view.ViewGroup) save.getView()).getChildAt(0).performClick();
        // Idling the main looper runs the work posted by the save click on the dialog's first
        // child, so its toast exists before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(face.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }
}
