/*
 * Shows a dialog-styled screen for a doubled reward, built from the GetX2BubbleBean passed in the
 * launch intent. initView reads the bean and shows the user's coin balance with its cash value. It
 * also counts the reward text up from zero, hosts a flow ad and sends a report with action "100".
 * onDestroy sends the same report with action "300". Both reports and every view step read
 * bubbleBean, which initView sets once. The confirm button requests a video ad and closes the
 * screen at once.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.beltevio_api.bean.wifi.GetX2BubbleBean;
import com.dalsanex.module_wifi.R;

import app.router.ProviderLocator;
import app.base.common.util.AnimUtils;
import app.ad.sdk.listener.callback.FlowAdListener;
import app.wifi.dialog.reward.DoubledRewardAdListener;
import app.wifi.dialog.reward.DoubledRewardTextAnimator;
import app.ad.sdk.listener.callback.CallbackDispatcher;
import app.ad.sdk.listener.callback.FlowAdHelper;

import java.util.HashMap;
import java.util.List;

public class DoubledRewardDialogActivity extends BaseDialogActivity {

    public GetX2BubbleBean bubbleBean;
    public String touchInfo;


    /**
     * Starts the screen with the bean as a parcelable extra under "getX2BubbleBean", the key
     * initView reads back; a null context returns without starting anything.
     */
    public static void launch(Context context, String rurl, GetX2BubbleBean getX2BubbleBean) {
        if (context == null) {
            return;
        }

        final Intent intent = new Intent(context, DoubledRewardDialogActivity.class);
        intent.putExtra("rurl", rurl);
        intent.putExtra("getX2BubbleBean", getX2BubbleBean);
        context.startActivity(intent);
    }

    /**
     * Empty body, so the back key does not close the dialog; in this class only the confirm button
     * calls finish.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_dialog_activity_doubled_reward;
    }

    @Override
    public void initView() {
        // Every later step dereferences bubbleBean and bubbleBean.user, so the screen has to be
        // started through launch with a bean.
        bubbleBean = getIntent().getParcelableExtra("getX2BubbleBean");

        final ImageView ivLight = findViewById(R.id.iv_light);
        final TextView tvReward = findViewById(R.id.tv_reward);
        final TextView tvToken = findViewById(R.id.tv_token);
        final TextView tvMoney = findViewById(R.id.tv_money);
        final TextView tvConfirm = findViewById(R.id.tv_confirm);
        final FrameLayout flAd = findViewById(R.id.fl_ad);

        // The trailing "≈" joins the coin count to the cash amount that is set on tvMoney just
        // below.
        tvToken.setText(bubbleBean.user.coin + "≈");
        tvMoney.setText(bubbleBean.user.coinCost + getString(R.string.rmb));
        startCoinAnimator(tvReward, bubbleBean.coin);
        AnimUtils.startBlink(ivLight, 2400L);

        tvConfirm.setOnClickListener(v -> {
            // The video ad is requested with this activity as host, and finish then runs right
            // away without waiting for any ad callback.
            ProviderLocator.getCommonAdProvider().showVideoAd(bubbleBean.adSceneIdWifiGiftDoubledPic, this, new DoubledRewardAdListener(this));
            finish();
        });

        // Fills flAd with a flow ad; each callback forwards to the shared dispatchers, except
        // isTouch, whose value is kept in touchInfo.
        ProviderLocator.getCommonAdProvider().showFlowAd(bubbleBean.adSceneIdWifiGiftDoubledFlow, this, flAd, new FlowAdListener() {
            @Override
            public void onShow() {
                FlowAdHelper.dispatchShow(this);
            }

            @Override
            public void onClose() {
                CallbackDispatcher.dispatchClose(this);
            }

            @Override
            public void isTouch(String isTouch) {
                touchInfo = isTouch;
            }

            @Override
            public void onReward(boolean isReward, long id) {
                FlowAdHelper.dispatchReward(this, isReward, id);
            }

            @Override
            public void onSuccess() {
                CallbackDispatcher.dispatchSuccess(this);
            }

            @Override
            public void onError() {
                CallbackDispatcher.dispatchError(this);
            }

            @Override
            public void onLoaded() {
                CallbackDispatcher.dispatchLoaded(this);
            }

        });

        // Display report: action "100" marks the dialog as shown and pairs with action "300" from
        // onDestroy; both carry the bean's coin value.
        ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {
            {
                put("path", getPath());
                put("slot_id", "double_success");
                put("type", "现金豆");
                put("value", String.valueOf(bubbleBean.coin));
                put("action", "100");
            }
        });
    }

    @Override
    public String getPath() {
        return "wifi_bubble_double_pop";
    }

    @Override
    public List initPresenter() {
        return null;
    }

    /**
     * Posting waits until tvReward has been laid out. The animator then emits ints from 0 to
     * endValue over 400 ms, so for a reward of 200 each frame hands a value between 0 and 200 to
     * DoubledRewardTextAnimator.
     */
    private void startCoinAnimator(final TextView tvReward, final int endValue) {
        tvReward.post(() -> {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, endValue);
            valueAnimator.setDuration(400L);
            valueAnimator.addUpdateListener(new DoubledRewardTextAnimator(this, tvReward));
            valueAnimator.start();
        });
    }

    @Override
    public void onDestroy() {
        ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {
            {
                put("path", getPath());
                put("slot_id", "double_success");
                put("type", "现金豆");
                put("value", String.valueOf(bubbleBean.coin));
                put("action", "300");
            }
        });
        super.onDestroy();
    }

}
