/*
 * Shows the withdrawal rules in a centered dialog with a single confirm button that dismisses it.
 * Outside taps also cancel it.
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
import com.provider.lib_provider.report.ReportServiceProvider;
import com.beltevio.module_wallet.R;

import app.router.ProviderLocator;

public class WithdrawNoticeDialog extends BaseDialog {

    public ReportServiceProvider reportProvider;

    /**
     * Only rurl goes into the arguments, and the dialog takes no other input.
     */
    public static WithdrawNoticeDialog create(String rurl) {
        WithdrawNoticeDialog drawNoticeDialog = new WithdrawNoticeDialog();
        Bundle args = new Bundle();
        args.putString("rurl", rurl);
        drawNoticeDialog.setArguments(args);
        return drawNoticeDialog;
    }

    /**
     * The report service provider is looked up once, when the dialog object is built.
     */
    public WithdrawNoticeDialog() {
        reportProvider = ProviderLocator.getReportServiceProvider();
    }

    @Override
    public String getPath() {
        return "mine_withdraw_rule_pop";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_withdraw_notice, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * The back key's down event is consumed, so back does not close the dialog. The window is full
     * width and as tall as its content, and its attributes are set before super.onStart runs.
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
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());


    }
}
