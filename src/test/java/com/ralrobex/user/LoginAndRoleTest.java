/*
 * Exercises third-party login and role choice against the Backend rule's server, with a
 * MainActivity hosting both. The first test logs in through the provider, then shows
 * ChooseGenderDialog and waits for the picked role to reach LoginInfoManager. The others check
 * that a callback held by nothing else still hears the login after a collection, and that a
 * failing role list is requested a bounded number of times.
 */
package com.ralrobex.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.provider.lib_provider.user.IThirdLoginProvider;
import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.widget.ChooseGenderDialog;
import com.ralrobex.module_main.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.lib.data.LoginInfoManager;
import app.router.ProviderLocator;
import app.testing.Backend;

/** Third-party login through LoginPresenter, then choosing a role through RolePresenterImpl. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRoleTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void loginStoresTheSessionAndTheChosenRoleJoinsIt() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The callback only records what it heard, so the test can wait on the list and then check
        // the first entry: "success", or the error code and message.
        List<String> outcome = new ArrayList<>();
        IThirdLoginProvider.LoginCallback callback = new IThirdLoginProvider.LoginCallback() {
            @Override
            public void success() {
                outcome.add("success");
            }

            @Override
            public void onError(int code, String msg) {
                outcome.add(code + " " + msg);
            }
        };
        ProviderLocator.getThirdLoginProvider().login(host, "WEIXIN", callback);
        Backend.await("the login", () -> !outcome.isEmpty());
        assertEquals("success", outcome.get(0));
        assertFalse(ProviderLocator.getLoginInfoProvider().getToken().isEmpty());
        assertEquals("Local user", ProviderLocator.getLoginInfoProvider().getUsername());

        ChooseGenderDialog dialog = ChooseGenderDialog.create();
        dialog.show(host.getSupportFragmentManager(), "role");
        host.getSupportFragmentManager().executePendingTransactions();
        TextView second = dialog.getView().findViewById(R.id.tv02);
        // The dialog's second label turning into "Seller" shows that the role list has loaded, so
        // iv02 is clicked only after that.
        Backend.await("the roles", () -> "Seller".equals(second.getText().toString()));
        dialog.getView().findViewById(R.id.iv02).performClick();
        // Picking the second role should both store value "2" and send user/roleSetting, and both
        // are checked here.
        Backend.await("the role", () -> "2".equals(LoginInfoManager.getLoginInfo().mallRole));
        assertTrue(backend.server.requests().contains("user/roleSetting"));
    }

    @Test
    public void anInlineCallbackStillHearsTheLoginAfterAGarbageCollection() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> outcome = new ArrayList<>();
        ProviderLocator.getThirdLoginProvider().login(host, "WEIXIN", new IThirdLoginProvider.LoginCallback() {
            @Override
            public void success() {
                outcome.add("success");
            }

            @Override
            public void onError(int code, String msg) {
                outcome.add(code + " " + msg);
            }
        });
        // The callback is passed inline with no field or local holding it, so this checks that the
        // login still reaches it after a collection requested before the answer arrives.
        System.gc();
        Backend.await("the login", () -> !outcome.isEmpty());
        assertEquals("success", outcome.get(0));
    }

    @Test
    public void aRoleListThatKeepsFailingIsRetriedThreeTimesThenLeft() throws Exception {
        backend.server.fail("user/roleList");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChooseGenderDialog.create().show(host.getSupportFragmentManager(), "role");
        host.getSupportFragmentManager().executePendingTransactions();
        // Four requests are the first try plus three retries. The sleeps and the looper idle leave
        // time for any delayed fifth try, which the final count rules out.
        Backend.await("four requests", () -> Collections.frequency(backend.server.requests(), "user/roleList") >= 4);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertEquals(4, Collections.frequency(backend.server.requests(), "user/roleList"));
    }
}
