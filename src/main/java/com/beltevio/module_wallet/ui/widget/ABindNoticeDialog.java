/*
 * Shows a full-screen dialog that asks the user to confirm binding an account, shows the account
 * and real name kept in its fields, and passes cancel and confirm taps to a listener. setName,
 * setAccount and setClickListener must be called before the dialog starts. onStart copies the
 * fields into the text views that onViewCreated found, and both button handlers call the listener
 * without a null check.
 */
package com.beltevio.module_wallet.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.base.BaseDialog;
import com.beltevio.module_wallet.R;

public class ABindNoticeDialog extends BaseDialog {

    /**
     * Both values stay null until their setters run. The text views then show null text.
     */
    public String name, account;

    public ABindNoticeClickListener clickListener;

    public TextView tvAccount,tvRealName;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bind_notice, null);
    }

    /**
     * This runs after onViewCreated, so the text views exist here. Outside taps are ignored and
     * back presses are consumed, so the two buttons are the only way to close the dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            // Returning true for the back key's down event consumes it. Any other key returns
            // false and gets the default handling.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                return event.getAction() == KeyEvent.ACTION_DOWN;
            });
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        tvAccount.setText(account);
        tvRealName.setText(name);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvAccount = view.findViewById(R.id.tv_account_input);
        tvRealName = view.findViewById(R.id.tv_real_name);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> clickCancel());
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> clickConfirm());
    }

    public void setClickListener(ABindNoticeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Cancel dismisses the dialog before it notifies the listener. Confirm leaves the dialog open,
     * so the listener decides when to close it.
     */
    public void clickCancel(){
        dismiss();
        clickListener.onCancel();
    }

    public void clickConfirm(){
        clickListener.onConfirm();
    }

    public interface ABindNoticeClickListener {
        void onCancel();

        void onConfirm();
    }
}
