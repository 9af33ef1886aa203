/*
 * A full-screen dialog that explains the earning rules and closes only through its confirm button.
 * newInstance stores rurl in the arguments bundle. onStart shapes the window before calling the
 * base class. onDestroy sends a page report with action 300 as the dialog goes away.
 */
package com.dalsanex.module_wifi.ui.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialog;
import com.dalsanex.module_wifi.R;

import app.router.ProviderLocator;

import java.util.HashMap;

public class HowMakeMoneyDialog extends BaseDialog {

    public static HowMakeMoneyDialog newInstance(String rurl) {
        HowMakeMoneyDialog dialog = new HowMakeMoneyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("rurl", rurl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_wifi_dialog_how_make_money, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        tvConfirm.setOnClickListener(v -> dismiss());
    }


    @Override
    public void onDestroy() {
        // Sent on every destroy, whether the confirm button dismissed the dialog or its host went
        // away.
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
            put("path", getPath());
            put("slot_id", "page");
            put("action", "300");
        }});
        super.onDestroy();
    }

    @Override
    public String getPath() {
        return "make_money_rule";
    }

    @Override
    public void onStart() {
        // If getDialog or its window is null, the window changes are skipped and the base onStart
        // still runs.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                // Consuming the back key on ACTION_DOWN, together with no cancel on outside touch,
                // leaves tv_confirm as the only way to close.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            });
            // The window is made full screen with no dimming before super.onStart runs.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setDimAmount(0);
        }

        super.onStart();
    }
}
