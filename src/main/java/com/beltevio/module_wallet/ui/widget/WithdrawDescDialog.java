/*
 * Shows an amount the user is about to receive and plays a rewarded video for it. The video starts
 * when the content is tapped or, if not tapped, one second after the view appears. A progress bar
 * animates while the video loads and jumps to full when the ad reports it has loaded. A successful
 * video tells the close listener that a reward is due and then dismisses. A failed one shows the
 * close view, and the close view dismisses without calling the listener.
 */
package com.beltevio.module_wallet.ui.widget;

import android.animation.ValueAnimator;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.base.BaseDialog;
import com.beltevio.module_wallet.R;

import app.ad.sdk.listener.callback.KeepTryingListener;
import app.router.ProviderLocator;
import app.net.ToastUtils;

public class WithdrawDescDialog extends BaseDialog {

    public String money;

    public String sceneId;

    public View close;

    /**
     * This is set on the first attempt and never cleared, so each instance makes at most one video
     * request.
     */
    public boolean playedVideo;

    public ValueAnimator loadingAnimator;

    public ProgressBar pbProgress;

    public interface OnCloseListener {
        void onClose(boolean needReward);
    }

    /**
     * This is called only from the video's onSuccess, and always with true.
     */
    public OnCloseListener onCloseListener;

    /**
     * Stores the cash text, scene id and rurl in the arguments bundle. onViewCreated reads money
     * and sceneId back from it, so dialogs should be built here.
     */
    public static WithdrawDescDialog create(String cash, String sceneId, String rurl) {
        WithdrawDescDialog dialog = new WithdrawDescDialog();
        Bundle args = new Bundle();
        args.putString("money", cash);
        args.putString("rurl", rurl);
        args.putString("sceneId", sceneId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Cancels the progress animation so it stops updating the bar once the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        super.onDismiss(dialog);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_withdraw_dialog_withdraw_desc, container, false);
    }

    /**
     * The window fills the screen and is centered. An outside tap cancels the dialog. Back-key
     * down events are consumed, so back does not close it.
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
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        super.onStart();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        money = getArguments().getString("money");
        sceneId = getArguments().getString("sceneId");
        close = view.findViewById(R.id.close);

        pbProgress = view.findViewById(R.id.pb_progressBar);
        LinearLayout llContent = view.findViewById(R.id.ll_content);
        llContent.setOnClickListener(v -> clickContent());

        TextView descTip = view.findViewById(R.id.tv_desc);
        // The amount fills the placeholder of the string resource.
        descTip.setText(getString(R.string.module_wallet_money_is_coming, money));
        close.setOnClickListener(v -> dismiss());

        startLoadingAnimator();
        // Starts the video on its own after 1000 ms. If the user tapped first, playedVideo makes
        // this call return at once.
        llContent.postDelayed(this::clickContent, 1000);
    }

    /**
     * Stops the animation and fills the bar to 100 unless it is already full.
     */
    private void LoadingComplete() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        if (pbProgress.getProgress() >= 100) {
            return;
        }
        pbProgress.setProgress(100);
    }

    /**
     * Drives the bar from 0 to 100 over 5000 ms. The bar reaches 100 sooner only through
     * LoadingComplete.
     */
    private void startLoadingAnimator() {
        loadingAnimator = ValueAnimator.ofInt(0, 100).setDuration(5000);
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                pbProgress.setProgress(animatedValue);
            }
        });
        loadingAnimator.start();
    }

    private void clickContent() {
        // One attempt per instance. After onError, taps do nothing and only close remains. A dialog
        // already dismissed (an outside tap before the auto-play) plays nothing.
        if (playedVideo || !isAdded()) return;
        playedVideo = true;

        // On error the dialog stays open with the close view shown. On success the listener is
        // notified before the dialog is dismissed.
        ProviderLocator.getCommonAdProvider().showVideoAd(sceneId, getActivity(), new KeepTryingListener() {

            @Override
            public void onError() {
                ToastUtils.show(getString(R.string.lib_common_reward_video_failed_tips));
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                if (onCloseListener != null) {
                    onCloseListener.onClose(true);
                }
                dismiss();
            }

            @Override
            public void onLoaded() {
                LoadingComplete();
            }
        });
    }

}
