/*
 * Shows a centered notice that a withdrawal could not go ahead. It reports an exposure event when
 * its view is created and another event on each button tap. Every report carries the path from
 * getPath, the amount held in money and a fixed reason string. After dismissing, the confirm
 * button also posts a "to_new_walk" event with no payload on RxBus, leaving the next step to
 * whoever listens for it.
 */
package com.beltevio.module_wallet.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.base.BaseDialog;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.beltevio.module_wallet.R;

import app.router.ProviderLocator;

import java.util.HashMap;

public class WithdrawMoneyNoDialog extends BaseDialog {

    public String money;

    public ReportServiceProvider reportProvider;

    /**
     * The amount is turned into text by string joining, so 12.5 becomes "12.5" and 10 becomes
     * "10.0". setArguments then copies it into money.
     */
    public static WithdrawMoneyNoDialog create(String rurl, double cash) {
        WithdrawMoneyNoDialog dialog = new WithdrawMoneyNoDialog();
        Bundle args = new Bundle();
        args.putString("rurl", rurl);
        args.putString("cash", "" + cash);
        dialog.setArguments(args);
        return dialog;
    }


    /**
     * The report provider is fetched once, when the dialog is built, and every event in
     * onViewCreated reuses it.
     */
    public WithdrawMoneyNoDialog() {
        reportProvider = ProviderLocator.getReportServiceProvider();
    }

    @Override
    public String getPath() {
        return "withdraw_defeat_pop";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_withdraw_money_no, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Outside taps cancel the dialog. Back-key down events are consumed, so back does not close
     * it. The window spans the full width and is as tall as its content.
     */
    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                return event.getAction() == KeyEvent.ACTION_DOWN;
            });
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        super.onStart();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dismisses the dialog, reports the make_money slot, then sends the bus event.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            reportProvider.reportEvent(new HashMap<String, String>() {{
                put("path", getPath());
                put("slot_id", "make_money");
                put("money", "" + money);
                put("defeate", "余额不足");
            }});
            RxBus.getDefault().post("to_new_walk", null);
        });
        // Close reports its own slot with the same amount and reason, and sends no bus event.
        view.findViewById(R.id.tv_close).setOnClickListener(v -> {
            dismiss();
            reportProvider.reportEvent(new HashMap<String, String>() {{
                put("path", getPath());
                put("slot_id", "close");
                put("money", "" + money);
                put("defeate", "余额不足");
            }});
        });
        // This is sent on each view creation with action 100 and the expose slot, so recreating
        // the view reports the exposure again.
        reportProvider.reportEvent(new HashMap<String, String>() {{
            put("path", getPath());
            put("action", "100");
            put("slot_id", "expose");
            put("money", "" + money);
            put("defeate", "余额不足");
        }});


    }

    /**
     * This is the only place money is set. Without a bundle it stays null and reports send "null".
     */
    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            money = bundle.getString("cash");
        }
    }
}
