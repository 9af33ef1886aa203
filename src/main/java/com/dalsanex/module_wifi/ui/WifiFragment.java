/*
 * Drives the main WiFi tab using two presenters: one for WiFi state, bubbles and wallet data, and
 * one for welfare tasks. initView binds the views and click handlers. Each time the fragment
 * becomes visible it reloads WiFi and wallet data, and it loads welfare until a load has
 * succeeded. The presenter callbacks fill up to four reward bubbles, the newcomer cash banner and
 * two task lists. Tapping a bubble goes through onBubbleClicked to loadRandomBubble; its result
 * reloads WiFi data and opens a reward dialog. The receive button plays a video ad, and RxBus
 * events refresh the token balance or show a one-time guide overlay.
 */
package com.dalsanex.module_wifi.ui;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_base.widget.BootShadowView;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.ralrobex.beltevio_api.bean.main.DailySignBean;
import com.ralrobex.beltevio_api.bean.task.WelfareBean;
import com.ralrobex.beltevio_api.bean.wifi.GetPoolBubbleBean;
import com.ralrobex.beltevio_api.bean.wifi.GetRandomBubbleBean;
import com.ralrobex.beltevio_api.bean.wifi.LoadWifiBean;
import com.dalsanex.module_wifi.R;
import com.dalsanex.module_wifi.ui.widget.BubbleView2;
import com.dalsanex.module_wifi.ui.widget.DoubleRewardDialogActivity;
import com.dalsanex.module_wifi.ui.widget.PoolRewardDialogActivity;
import com.dalsanex.module_wifi.ui.widget.WaveView;

import app.router.ProviderLocator;
import app.router.RouteNavigator;
import app.base.common.util.AnimUtils;
import app.base.common.util.CollectionUtils;
import app.base.common.util.DensityUtils;
import app.net.Logger;
import app.net.NetworkUtils;
import app.base.common.util.ServerClock;
import app.net.SpUtils;
import app.base.common.util.TimeFormatUtils;
import app.net.ToastUtils;
import app.base.common.util.ViewRectUtils;
import app.wifi.contract.WelfareContract;
import app.wifi.contract.WelfareViewHelper;
import app.wifi.contract.WifiContract;
import app.wifi.presenter.WelfarePresenterImpl;
import app.wifi.presenter.WifiPresenterImpl;
import wifi.stats.WifiFragmentRewardParams;
import wifi.stats.WifiFragmentAdListener;
import wifi.stats.WifiGuideParams;
import app.wifi.adapter.TaskAdapter;
import wifi.stats.WifiRemindParams;
import wifi.stats.WifiMoneyParams;
import wifi.stats.WifiCheckParams;
import wifi.stats.WifiSpeedParams;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/wifi/fragment_wifi")
public class WifiFragment extends BaseFragment implements WelfareContract.WelfareView, WifiContract.WifiView {

    public NestedScrollView rootScroll;
    public TextView wifiStatusText;
    public TextView canReceiveCoinText;
    public ImageView bgBubbleImage;
    public WaveView waveView;
    public TextView stabilityText;
    public CardView enhanceCard;

    public TextView receiveButton;

    /**
     * Four fixed slots are filled in initView. showRandomBubbles never uses more than four server
     * bubbles, and the bubble callbacks index into this array with the slot index passed to the
     * presenter.
     */
    public final BubbleView2[] bubbleViews = new BubbleView2[4];

    public LinearLayout recommendContainer;
    public TaskAdapter recommendAdapter;
    public RecyclerView recommendList;

    public LinearLayout limitedMissionContainer;
    public RecyclerView limitedMissionList;
    public TaskAdapter limitedMissionAdapter;

    public LinearLayout newcomerLayout;
    public TextView newcomerTipsText;
    public TextView withdrawLink;
    public TextView tokenText;

    /**
     * Each flag lets its banner state be reported once per fragment instance: compareAndSet turns
     * it false on the first report, and later updates skip reporting.
     */
    public final AtomicBoolean newcomerBannerUnreported = new AtomicBoolean(true);
    public final AtomicBoolean withdrawBannerUnreported = new AtomicBoolean(true);

    public WelfareContract.WelfarePresenter welfarePresenter;
    public WifiContract.WifiPresenter bubblePresenter;

    /**
     * Assigned in onWifiLoaded just before showRandomBubbles attaches the receive handler, so that
     * handler can read its ad scene.
     */
    public LoadWifiBean wifiInfo;
    /**
     * Holds the previous load's list until showRandomBubbles replaces it. setupBubble compares
     * each new bubble against it to report only new or changed bubbles.
     */
    public List<LoadWifiBean.RandomBubble> randomBubbles;
    /**
     * These two fields record the last bubble tapped while it was not counting down, together with
     * its slot.
     */
    public LoadWifiBean.RandomBubble currentBubble;
    public int clickedBubbleIndex;
    public WalletIndexBean walletIndex;
    public WelfareBean welfare;

    /**
     * Set when a recommended task opens a web view. onVisible clears it and posts the guide event
     * once, when the user comes back.
     */
    public boolean pendingGuide = false;

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_fragment_wifi;
    }

    @Override
    public List initPresenter() {
        // initView calls bubblePresenter directly, so it relies on both fields having been
        // assigned here first.
        welfarePresenter = new WelfarePresenterImpl();
        bubblePresenter = new WifiPresenterImpl();
        return Arrays.asList(welfarePresenter, bubblePresenter);
    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    @Override
    public void initView(View view) {
        rootScroll = view.findViewById(R.id.nsv_root);
        wifiStatusText = view.findViewById(R.id.tv_wifi_status);
        canReceiveCoinText = view.findViewById(R.id.tv_can_receive_coin);
        bgBubbleImage = view.findViewById(R.id.iv_bg_bubble_1);
        waveView = view.findViewById(R.id.waveView);
        stabilityText = view.findViewById(R.id.tv_improve_stability);
        receiveButton = view.findViewById(R.id.tv_receive);

        View markView = view.findViewById(R.id.iv_mark);
        markView.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new WifiRemindParams(this));
            RouteNavigator.openWifiWallpaperGuide(getPath());
        });

        tokenText = view.findViewById(R.id.tv_token);

        // A single listener serves both the balance text and its icon: it reports the tap and
        // posts "to_mine_page" on RxBus.
        View.OnClickListener balanceClickListener = v -> {
            ProviderLocator.getReportServiceProvider().report(new WifiMoneyParams(this));
            RxBus.getDefault().post("to_mine_page", null);
        };
        tokenText.setOnClickListener(balanceClickListener);
        View tokenIcon = view.findViewById(R.id.iv_token);
        tokenIcon.setOnClickListener(balanceClickListener);

        bubbleViews[0] = view.findViewById(R.id.bv_01);
        bubbleViews[1] = view.findViewById(R.id.bv_02);
        bubbleViews[2] = view.findViewById(R.id.bv_03);
        bubbleViews[3] = view.findViewById(R.id.bv_04);

        enhanceCard = view.findViewById(R.id.cv_wifi_enhance);
        // When offline, only a toast is shown; nothing is reported and no navigation happens.
        enhanceCard.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                ToastUtils.show(getString(R.string.net_error));
                return;
            }
            ProviderLocator.getReportServiceProvider().report(new WifiCheckParams(this));
            RouteNavigator.openWifiEnhance(getPath());
        });

        CardView testCard = view.findViewById(R.id.cv_wifi_test);
        testCard.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                ToastUtils.show(getString(R.string.net_error));
                return;
            }
            ProviderLocator.getReportServiceProvider().report(new WifiSpeedParams(this));
            RouteNavigator.openWifiTest(getPath());
        });

        recommendContainer = view.findViewById(R.id.ll_recommend_activity);
        // The second argument is a list label. Clicks on recommended tasks also set pendingGuide,
        // while clicks on limited missions only open the web view.
        recommendAdapter = new TaskAdapter(getPath(), "推荐活动");
        recommendAdapter.setClickListener(task -> {
            pendingGuide = true;
            RouteNavigator.openWebView(task.url, "", getPath());
        });
        recommendList = view.findViewById(R.id.rv_recommend_activity);
        recommendList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recommendList.setNestedScrollingEnabled(false);
        recommendList.setAdapter(recommendAdapter);

        limitedMissionContainer = view.findViewById(R.id.ll_limited_mission);
        limitedMissionAdapter = new TaskAdapter(getPath(), "限时任务");
        limitedMissionAdapter.setClickListener(task -> RouteNavigator.openWebView(task.url, "", getPath()));
        limitedMissionList = view.findViewById(R.id.rv_limited_mission);
        limitedMissionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        limitedMissionList.setNestedScrollingEnabled(false);
        limitedMissionList.setAdapter(limitedMissionAdapter);

        newcomerLayout = view.findViewById(R.id.ll_newcomer);
        newcomerTipsText = view.findViewById(R.id.tv_newcomer_tips);
        withdrawLink = view.findViewById(R.id.tv_go_withdraw);
        // Paint.setFlags replaces the paint's whole flag set, leaving only the underline flag.
        withdrawLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        newcomerLayout.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new WifiFragmentRewardParams(this));
            RxBus.getDefault().post("to_mine_page", null);
        });

        // The connection state comes back through onWifiStateChanged.
        bubblePresenter.checkWifiState(this.getContext());

        startRotateAnimation();

        updateStabilityText();
    }

    @Override
    public String getPath() {
        return "wifi_main";
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // The flag is cleared before posting, so each recommended-task visit triggers the guide
        // event at most once.
        if (pendingGuide) {
            pendingGuide = false;
            RxBus.getDefault().post("main_show_function_guide", this.getPath());
        }

        // WiFi and wallet data reload on every visible. Welfare loads only while welfare is null:
        // onWelfareError leaves it null, so the next visible retries.
        bubblePresenter.loadWifi();
        bubblePresenter.loadWalletIndex();

        if (welfare == null) {
            welfarePresenter.loadWelfare();
        }
    }

    @Override
    public void onRxBusEvent(String name, Object data) {
        super.onRxBusEvent(name, data);
        switch (name) {
            case "user_info_updated":
                refreshTokenBalance();
                break;
            case "show_wifi_guide":
                showNewcomerGuide();
                break;
        }
    }

    private void refreshTokenBalance() {
        final int coin = ProviderLocator.getUserInfoProvider().getCoin();
        tokenText.setText(String.valueOf(coin));
    }

    /**
     * Does nothing until a wallet index with noviceOccupy has loaded. A positive remaining time
     * shows a countdown text and hides the withdraw link; zero or less shows the cash amount with
     * the link. The layout tag holds false during the countdown and true once the cash can be
     * claimed.
     */
    private void updateNewcomerBanner(int remainSeconds) {
        if (walletIndex == null || walletIndex.noviceOccupy == null) {
            return;
        }
        if (remainSeconds > 0) {
            newcomerLayout.setTag(false);
            newcomerTipsText.setVisibility(View.VISIBLE);
            withdrawLink.setVisibility(View.GONE);
            // The seconds left are formatted as milliseconds. For example, 90 becomes 90000.
            String time = TimeFormatUtils.formatCountdown(remainSeconds * 1000);
            String content = getString(R.string.module_wifi_newcomer_can_withdraw_yuan, time,
                    String.valueOf(walletIndex.noviceOccupy.cash));
            newcomerTipsText.setText(content);
            if (newcomerBannerUnreported.compareAndSet(true, false)) {
                ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {{
                    put("path", getPath());
                    put("slot_id", "new_0.3_banner");
                    put("action", "100");
                    put("status", "倒计时");
                }});
            }
        } else {
            newcomerLayout.setTag(true);
            newcomerTipsText.setVisibility(View.VISIBLE);
            withdrawLink.setVisibility(View.VISIBLE);
            String content = getString(R.string.module_wifi_withdraw_yuan, String.valueOf(walletIndex.noviceOccupy.cash));
            newcomerTipsText.setText(content);
            if (withdrawBannerUnreported.compareAndSet(true, false)) {
                ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {{
                    put("path", getPath());
                    put("slot_id", "new_0.3_banner");
                    put("action", "100");
                    put("status", "可领取");
                }});
            }
        }
    }

    private void updateStabilityText() {
        // nextInt(20) yields 0 to 19, so the text ranges from 80% to 99%.
        final int percent = 80 + new Random().nextInt(20);
        stabilityText.setText(getString(R.string.module_wifi_improved_stability_by, percent + "%"));
    }

    private void showRandomBubbles(LoadWifiBean result) {
        final List<LoadWifiBean.RandomBubble> list = result.randomBubble;
        // A null list leaves the bubble views as they were, but randomBubbles below is still set
        // to null. The next load then reports every bubble as new.
        if (list != null) {
            // For example, a list of 6 fills slots 0 to 3, while a list of 2 fills slots 0 and 1
            // and the loop below hides slots 2 and 3.
            final int bubbleCount = Math.min(list.size(), 4);
            for (int i = 0; i < bubbleCount; i++) {
                setupBubble(i, result.randomBubble.get(i));
            }
            // Slots this load has no bubble for are hidden, so an old bubble is not left tappable.
            for (int i = bubbleCount; i < bubbleViews.length; i++) {
                bubbleViews[i].setVisibility(View.GONE);
            }
        }
        // This runs after setupBubble has finished comparing, so the comparison always sees the
        // previous load's list.
        randomBubbles = result.randomBubble;
        receiveButton.setVisibility(View.VISIBLE);
        receiveButton.setOnClickListener(v -> {
            // The button is disabled at once so a second tap cannot request another video ad while
            // this one is in progress.
            receiveButton.setClickable(false);
            ProviderLocator.getCommonAdProvider().showVideoAd(wifiInfo.adScene.adSceneIdWifiPoolGetVideo, getActivity(),
                    new WifiFragmentAdListener(this));
        });
        // The scale animation starts only when none is attached, so reloads on every visible do
        // not restart it.
        if (receiveButton.getAnimation() == null) {
            Animation anim = AnimationUtils.loadAnimation(receiveButton.getContext(), R.anim.module_wifi_guide_scale_anim);
            receiveButton.startAnimation(anim);
        }
    }

    private void setupBubble(int index, LoadWifiBean.RandomBubble bubble) {
        // A null entry skips the slot, leaving whatever that view showed before.
        if (bubble == null) {
            return;
        }
        final BubbleView2 bv = bubbleViews[index];
        bv.setVisibility(View.GONE);
        // A positive offset means showTime is still ahead of the server clock, and the view delays
        // its content by that amount. For example, a showTime 5000 ahead of now gives offset 5000
        // and hasOffset true; a past showTime gives a value of zero or less, so there is no
        // countdown.
        long offset = bubble.showTime - ServerClock.getInstance().currentTime();
        Logger.log(" ------- " + offset + "  " + bubble.showTime);
        final Map<String, String> map = new HashMap<>();
        map.put("path", getPath());
        map.put("slot_id", "bubble");
        map.put("action", "100");
        final boolean hasOffset = offset > 0;
        bv.setVisibility(View.VISIBLE);
        bv.setShowContentDelay(offset);
        bv.startCountdown();
        // The listener shares the same map as the report below, so the report fired when the
        // countdown ends also carries the value put in further down.
        bv.setCountdownListener(() -> {
            map.put("type", "现金豆");
            ProviderLocator.getReportServiceProvider().report(map);
        });
        // Both branches set the same type label. Only the unit differs: "cash" bubbles use the rmb
        // string, and every other type uses the token string.
        if ("cash".equals(bubble.type)) {
            map.put("type", "现金豆");
            map.put("value", bubble.coin + getString(R.string.rmb));
            bv.setText(bubble.coin + getString(R.string.rmb));
        } else {
            map.put("type", "现金豆");
            map.put("value", bubble.coin + getString(R.string.lucy_token));
            bv.setText(bubble.coin + getString(R.string.lucy_token));
        }
        // A bubble that is still in the future overrides the type with the countdown label for the
        // initial report.
        if (hasOffset) {
            map.put("type", "倒计时");
        }
        // report only bubbles that are new or changed since the previous load
        if (randomBubbles == null || index >= randomBubbles.size() || randomBubbles.get(index) == null
                || randomBubbles.get(index).showTime != bubble.showTime) {
            ProviderLocator.getReportServiceProvider().report(map);
        }
        // The handler captures this load's bubble and view, and a later load replaces it.
        bv.setOnClickListener(v -> onBubbleClicked(index, bubble, bv));
    }

    private void showNewcomerGuide() {
        // 防止重复出现
        String status = (String) SpUtils.get(getContext(), "sp_wifi_newcomer_guide", "");
        if ("1".equals(status)) {
            return;
        }
        SpUtils.put(getContext(), "sp_wifi_newcomer_guide", "1");

        // Posting waits until enhanceCard has been laid out, so its rectangle within rootScroll
        // can be measured. The overlay highlights that rectangle, and tapping it reports, opens
        // the enhance screen and hides the overlay.
        enhanceCard.post(() -> {
            ProviderLocator.getReportServiceProvider().reportShow("wifi_guide", getPath());

            View view = ((ViewStub) getView().findViewById(R.id.vs_guide)).inflate();
            BootShadowView bsv = view.findViewById(R.id.bsv_view);
            Rect rect = ViewRectUtils.getRectInParent(rootScroll, enhanceCard);
            // The 8 dp corner radius is converted to pixels for the current screen density.
            bsv.setRectF(new RectF(rect), DensityUtils.dp2px(getContext(), 8.0F), Integer.MIN_VALUE);
            bsv.setRectClickListener(v -> {
                ProviderLocator.getReportServiceProvider().report(new WifiGuideParams(this));
                RouteNavigator.openWifiEnhance(getPath());
                view.setVisibility(View.GONE);
            });
        });
    }

    private void startRotateAnimation() {
        ImageView rotatePointImage = this.getView().findViewById(R.id.iv_rotate_point);
        AnimUtils.startRotate(rotatePointImage, 2400);
    }

    @Override
    public void onWifiStateChanged(boolean isConnected) {
        // The null check covers a result that arrives before initView has bound the text view.
        if (wifiStatusText != null) {
            wifiStatusText.setText(getString(isConnected ? R.string.module_wifi_wifi_connected : R.string.module_wifi_wifi_unconnected));
        }
    }

    @Override
    public void onWelfareLoaded(WelfareBean welfare) {
        this.welfare = welfare;
        // The welfare field is stored first so onVisible stops reloading it, then both task lists
        // are rebuilt.
        updateTaskLists(welfare);
    }

    @Override
    public void onWelfareError(Throwable error) {

    }

    @Override
    public void onDailySignLoaded(DailySignBean data) {
        WelfareViewHelper.reportDailySignLoaded(this, data);
    }

    @Override
    public void onDailySignError(Throwable error) {
        WelfareViewHelper.reportWelfareError(this, error);
    }

    private void updateTaskLists(WelfareBean welfare) {
        // Each list and its header are hidden together when empty, and shown with fresh data
        // otherwise.
        if (CollectionUtils.isEmpty(welfare.dailyTask)) {
            recommendContainer.setVisibility(View.GONE);
            recommendList.setVisibility(View.GONE);
        } else {
            recommendContainer.setVisibility(View.VISIBLE);
            recommendList.setVisibility(View.VISIBLE);
            recommendAdapter.submitList(welfare.dailyTask);
        }

        if (CollectionUtils.isEmpty(welfare.tmpActive)) {
            limitedMissionContainer.setVisibility(View.GONE);
            limitedMissionList.setVisibility(View.GONE);
        } else {
            limitedMissionContainer.setVisibility(View.VISIBLE);
            limitedMissionList.setVisibility(View.VISIBLE);
            limitedMissionAdapter.submitList(welfare.tmpActive);
        }
    }

    @Override
    public void onWalletIndexLoaded(WalletIndexBean data) {
        walletIndex = data;
        // When noviceOccupy is missing, 0 is passed, but updateNewcomerBanner returns early in
        // that case anyway.
        updateNewcomerBanner(data.noviceOccupy == null ? 0 : data.noviceOccupy.remainTime);
        // The user object is serialised to JSON and handed to the user info provider.
        final String info = new Gson().toJson(data.user);
        ProviderLocator.getUserInfoProvider().updateUserInfo(info);
    }

    @Override
    public void onWalletIndexError(Throwable error) {

    }

    @Override
    public void onWifiLoaded(LoadWifiBean data) {
        wifiInfo = data;
        showRandomBubbles(data);
    }

    @Override
    public void onWifiLoadError(Throwable error) {
        ToastUtils.show(error.getMessage());
    }

    @Override
    public void onCoinGenerated(int maxCoin, int curCoin) {
        if (canReceiveCoinText != null) {
            // When the current count reaches the max, the full background is shown and the wave is
            // hidden. For example, max 100 and current 40 shows the normal background with the
            // wave at 40 of 100.
            final boolean isMax = curCoin >= maxCoin;
            canReceiveCoinText.setText(String.valueOf(curCoin));
            bgBubbleImage.setImageResource(isMax ? R.mipmap.module_wifi_bg_bubble_1_full : R.mipmap.module_wifi_bg_bubble_1);
            waveView.setVisibility(isMax ? View.GONE : View.VISIBLE);
            waveView.setMax(maxCoin);
            waveView.setProgress(curCoin);
        }
    }

    @Override
    public void onRandomBubbleLoaded(int index, GetRandomBubbleBean data) {
        String info = (new Gson().toJson(data.user));
        ProviderLocator.getUserInfoProvider().updateUserInfo(info);
        // The slot disabled in onBubbleClicked is re-enabled, WiFi data is reloaded to get the
        // next bubbles, and then the double reward dialog opens.
        bubbleViews[index].setClickable(true);
        bubblePresenter.loadWifi();
        DoubleRewardDialogActivity.start(getContext(), this.getPath(), data);
    }

    @Override
    public void onRandomBubbleError(int index, Throwable error) {
        // The slot is re-enabled so the user can tap it again after the error toast.
        bubbleViews[index].setClickable(true);
        ToastUtils.show(error.getMessage());
    }

    @Override
    public void onPoolBubbleLoaded(GetPoolBubbleBean data) {
        PoolRewardDialogActivity.start(getContext(), this.getPath(), data);
    }

    @Override
    public void onPoolBubbleError(Throwable error) {
        ToastUtils.show(error.getMessage());
    }

    /**
     * A tap during a countdown only reports with the countdown label and shows a toast; nothing is
     * requested. Otherwise the tap is recorded, and every type except "walk" disables the view and
     * asks the presenter for the reward.
     */
    private void onBubbleClicked(int index, LoadWifiBean.RandomBubble bubble, BubbleView2 bv) {
        Logger.log(" ======== 点击了气泡 " + index);
        final Map<String, String> map = new HashMap<>();
        map.put("path", getPath());
        map.put("slot_id", "bubble");
        map.put("value", bv.getText());
        if (bv.isCountingDown()) {
            map.put("type", "倒计时");
            ProviderLocator.getReportServiceProvider().report(map);
            for (BubbleView2 _bv : bubbleViews) {
                if (_bv.getVisibility() == View.VISIBLE && !_bv.isCountingDown()) {
                    break;
                }
            }
            final long offset = bubble.showTime - ServerClock.getInstance().currentTime();
            Logger.log(" ======== showTime " + bubble.showTime + "  " + ServerClock.getInstance().currentTime() + "  " + offset);
            ToastUtils.show("正在倒计时中");
            return;
        }
        currentBubble = bubble;
        clickedBubbleIndex = index;
        // For "walk" bubbles nothing is reported or requested here, and they stay clickable.
        if (!"walk".equals(bubble.type)) {
            bv.setClickable(false);
            map.put("type", "现金");
            ProviderLocator.getReportServiceProvider().report(map);
            // The slot index goes along so the result callbacks can re-enable the right view; the
            // bubble's own index and coin identify the reward.
            bubblePresenter.loadRandomBubble(index, bubble.index, bubble.coin);
        }
    }
}
