/*
 * Shows a full-screen reward dialog for a pool bubble: it reads a GetPoolBubbleBean from the
 * launching intent, fills in the user's coin balance and its money value, counts the reward up
 * from zero and blinks a light image. A feed ad loads into the ad frame right away, and tapping
 * confirm shows a picture ad and closes the dialog. Showing and destroying the dialog each send a
 * report with the same path, slot, type and value, told apart by action 100 and 300. Back presses
 * are swallowed, so confirm is the only way out.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.beltevio_api.bean.wifi.GetPoolBubbleBean;
import com.dalsanex.module_wifi.R;

import app.ad.sdk.listener.callback.FlowAdListener;
import app.lib.base.manager.ActivityTracker;
import app.router.ProviderLocator;
import app.base.common.util.AnimUtils;
import app.wifi.dialog.reward.PoolRewardAdListener;
import app.wifi.dialog.reward.PoolRewardTextAnimator;

import java.util.HashMap;
import java.util.List;

public class PoolRewardDialogActivity extends BaseDialogActivity {

    public GetPoolBubbleBean bubbleBean;
    public String touchInfo;


    /**
     * A null context returns without starting anything. The bean is stored under the key that
     * initView reads back. initView and onDestroy both dereference it without a null check, so
     * callers must pass a non-null bean.
     */
    public static void start(Context context, String rurl, GetPoolBubbleBean bubbleBean) {
        if (context == null) return;
        Intent intent = new Intent(context, PoolRewardDialogActivity.class);
        intent.putExtra("rurl", rurl);
        intent.putExtra("getPoolBubbleBean", bubbleBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_dialog_activity_doubled_reward;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        bubbleBean = getIntent().getParcelableExtra("getPoolBubbleBean");
        ImageView ivLight = (ImageView) findViewById(R.id.iv_light);
        TextView tvReward = (TextView) findViewById(R.id.tv_reward);
        TextView tvToken = (TextView) findViewById(R.id.tv_token);
        TextView tvMoney = (TextView) findViewById(R.id.tv_money);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        FrameLayout flAd = (FrameLayout) findViewById(R.id.fl_ad);
        tvToken.setText(bubbleBean.user.coin + "≈");
        tvMoney.setText(bubbleBean.user.coinCost + getString(R.string.rmb));
        startCoinAnimator(tvReward, bubbleBean.coin);
        AnimUtils.startBlink(ivLight, 2400L);

        // The picture ad gets the activity from ActivityTracker rather than this one, because this
        // dialog finishes right after the call.
        tvConfirm.setOnClickListener(v -> {
            ProviderLocator.getCommonAdProvider().showPicAd(bubbleBean.adSceneIdWifiPoolGotPic, ActivityTracker.getInstance().getActivity(),
                    new PoolRewardAdListener(this)
            );
            finish();
        });
        ProviderLocator.getCommonAdProvider().showFlowAd(
                bubbleBean.adSceneIdWifiPoolGotFlow,
                this,
                flAd,
                new FlowAdListener() {
                    @Override
                    public void isTouch(String isTouch) {
                        // Keeps only the latest touch flag reported by the feed ad, because each
                        // callback overwrites the one before.
                        touchInfo = isTouch;
                    }
                });
        ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {{
            put("path", getPath());
            put("slot_id", "double_success");
            put("type", "现金豆");
            put("value", String.valueOf(bubbleBean.coin));
            put("action", "100");
        }});
    }

    @Override
    public void onDestroy() {
        // Sends the same fields as the show report in initView but with action 300. The two events
        // share path, slot, type and value and differ only in action.
        ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {{
            put("path", getPath());
            put("slot_id", "double_success");
            put("type", "现金豆");
            put("value", String.valueOf(bubbleBean.coin));
            put("action", "300");
        }});
        super.onDestroy();
    }

    /**
     * Left empty so the back key does not close the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    private void startCoinAnimator(TextView targetTv, int value) {
        // Posting moves the animation onto the view's message queue, so it starts only after the
        // current initView pass returns. Over 400 ms the animator steps from 0 to value, for
        // example 0 to 50 for a 50-coin reward, and passes each frame to PoolRewardTextAnimator
        // along with the target view.
        targetTv.post(() -> {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, value);
            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(new PoolRewardTextAnimator(this, targetTv));
            valueAnimator.start();
        });


    }

    @Override
    public String getPath() {
        return "wifi_bubble_double_pop";
    }
}
