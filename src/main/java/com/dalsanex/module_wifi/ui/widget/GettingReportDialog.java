/*
 * Shows a non-cancellable progress dialog whose bar fills from 0 to 100 over 5 s and whose close
 * button appears only after 15 s. Outside code ends it with completeAndDismiss, which fills the
 * bar and dismisses shortly after.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralrobex.lib_base.base.BaseDialog;
import com.dalsanex.module_wifi.R;

/**
 * <p>
 *     报告生成的弹窗
 * </p>
 *
 */
public class GettingReportDialog extends BaseDialog {

    public ProgressBar progressBar;
    public ValueAnimator loadingAnimator;

    public static GettingReportDialog newInstance() {
        return new GettingReportDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_wifi_dialog_getting_reprot, container, false);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        // Outside touches are ignored and back key-down is consumed, so neither back nor a tap
        // outside ends the dialog.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> dismiss());
        // The close button is revealed 15 s in, well after the 5 s bar would already have reached
        // 100.
        view.postDelayed(() -> closeButton.setVisibility(View.VISIBLE), 15 * 1000);

        progressBar = view.findViewById(R.id.pb_progress);
        startLoadingAnimator();
    }

    private void startLoadingAnimator() {
        loadingAnimator = ValueAnimator.ofInt(0, 100).setDuration(5000);
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
            }
        });
        loadingAnimator.start();
    }

    /**
     * Needs onViewCreated to have run, since progressBar is set there. Cancelling first keeps a
     * later animation frame from pulling the bar below 100; dismiss is then posted 10 ms later
     * instead of called directly.
     */
    public void completeAndDismiss() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        progressBar.setProgress(100);
        progressBar.postDelayed(this::dismiss, 10);
    }
}
