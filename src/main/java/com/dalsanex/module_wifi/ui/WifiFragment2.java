/*
 * Drives the walk tab from two presenters. The walk presenter loads the bubble state, wallet and
 * withdraw progress; the global config presenter loads the floating gift's config. Their callbacks
 * fill the text views and store the latest walk and float config in fields. All four loads run on
 * every resume, and the walk button and showWalk branch on the same walk fields in the same order
 * (ripe, speed-up allowed, neither), so the label and the action always agree. Click handlers send
 * a report before they navigate, open a dialog or play a video.
 */
package com.dalsanex.module_wifi.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ralrobex.beltevio_api.bean.AdInfo;
import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.ralrobex.beltevio_api.bean.main.GlobalFlatConf;
import com.ralrobex.beltevio_api.bean.main.GlobalFloatReceive;
import com.ralrobex.beltevio_api.bean.step.LoadWalkBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawProgressBean;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_common.base.BaseBean;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.dalsanex.module_wifi.R;
import com.dalsanex.module_wifi.ui.adapter.HowMakeMoneyDialog;
import com.dalsanex.module_wifi.ui.adapter.KeepTryingDialogActivity;
import com.dalsanex.module_wifi.ui.widget.BubbleRewardDialogActivity;
import com.dalsanex.module_wifi.ui.widget.CountdownTipsDialog;
import com.dalsanex.module_wifi.ui.widget.FloatBuoyRewardDialogActivity;

import app.net.ToastUtils;
import app.router.ProviderLocator;
import app.router.RouteNavigator;
import app.wifi.contract.GlobalConfigContract;
import app.wifi.contract.WalkContract;
import app.wifi.presenter.GlobalConfigPresenterImpl;
import app.wifi.presenter.WalkPresenterImpl;
import wifi.stats.WifiFragment2AdListener;
import wifi.stats.WifiFragment2BottomGiftParams;
import wifi.stats.WifiFragment2CashParams;
import wifi.stats.WifiFragment2KnowParams;
import wifi.stats.WifiFragment2MoneyParams;
import wifi.stats.WifiFragment2MoveGiftParams;
import wifi.stats.WifiFragment2OperationParams;
import wifi.stats.WifiFragment2OperationsParams;
import wifi.stats.WifiFragment2SpeedUpParams;
import wifi.stats.WifiFragment2TutorialParams;

import java.util.Arrays;
import java.util.List;

/**
 * The walk tab: a bubble of cash beans that ripens on a countdown. The walk button claims a ripe
 * bubble (the bubble reward dialog), speeds a ripening one up with a video, or, when no speed-up
 * is left, shows the countdown tips. Around it: the wallet money and withdraw progress, the
 * moving gift, the operations entries, the tutorial and the bottom gift (the keep-going page).
 * Everything reloads each time the tab shows.
 */
@Route(path = "/wifi/fragment_wifi2")
public class WifiFragment2 extends BaseFragment implements WalkContract.WalkView, GlobalConfigContract.GlobalConfigView,
        CountdownTipsDialog.Listener {
    public final WalkPresenterImpl walkPresenter = new WalkPresenterImpl();
    public final GlobalConfigPresenterImpl globalConfigPresenter = new GlobalConfigPresenterImpl();
    public TextView walkButton;
    public TextView bubbleText;
    public TextView moneyText;
    public TextView withdrawText;
    public View moveGift;
    public LinearLayout operationsLayout;
    /**
     * Last loaded walk; it is null until onWalkLoaded first runs, which is why the click handlers
     * check it first.
     */
    public LoadWalkBean walk;
    /**
     * Set by onGlobalFloatConfLoaded; its scene ids feed the moving gift's reward dialog.
     */
    public GlobalFlatConf floatConf;

    /**
     * Static accessors that hand out a given fragment's walk button and walk presenter.
     */
    public static View getReceiveButton(WifiFragment2 fragment) {
        return fragment.walkButton;
    }

    public static WalkContract.WalkPresenter getBubblePresenter(WifiFragment2 fragment) {
        return fragment.walkPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_fragment_wifi2;
    }

    @Override
    public List initPresenter() {
        return Arrays.asList(walkPresenter, globalConfigPresenter);
    }

    @Override
    public String getPath() {
        return "new_walk";
    }

    @Override
    public void initView(View view) {
        walkButton = view.findViewById(R.id.tv_walk);
        bubbleText = view.findViewById(R.id.tv_bubble);
        moneyText = view.findViewById(R.id.tv_money);
        withdrawText = view.findViewById(R.id.tv_withdraw_progress);
        moveGift = view.findViewById(R.id.iv_move_gift);
        operationsLayout = view.findViewById(R.id.ll_operations);

        walkButton.setOnClickListener(v -> onWalkClick());
        moneyText.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new WifiFragment2MoneyParams(this));
            // Posts the to_mine_page event on RxBus with no payload instead of navigating
            // directly.
            RxBus.getDefault().post("to_mine_page", null);
        });
        view.findViewById(R.id.tv_tutorial).setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new WifiFragment2TutorialParams(this));
            HowMakeMoneyDialog.newInstance(getPath()).show(getChildFragmentManager(), HowMakeMoneyDialog.class.getCanonicalName());
        });
        moveGift.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new WifiFragment2MoveGiftParams(this));
            FloatBuoyRewardDialogActivity.startActivity(getContext(), getPath(), floatConf.flowSceneId, floatConf.videoSceneId);
        });
        view.findViewById(R.id.iv_bottom_gift).setOnClickListener(v -> {
            // Does nothing until the walk has loaded, since the page needs its step and scene ids.
            if (walk == null) {
                return;
            }
            ProviderLocator.getReportServiceProvider().report(new WifiFragment2BottomGiftParams(this));
            KeepTryingDialogActivity.launch(getContext(), walk.step, walk.flowSceneId, walk.videoSceneId, getPath());
        });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Four independent loads; each answers through its own loaded or error callback, in no
        // fixed order.
        walkPresenter.loadWalk();
        walkPresenter.loadWalletIndex();
        walkPresenter.loadWithdrawProgress();
        globalConfigPresenter.globalFloatConf();
    }

    private void onWalkClick() {
        if (walk == null) {
            return;
        }
        // A remainTime of zero or less means the bubble is ripe and gets claimed. This check comes
        // before accelerable, so a ripe bubble is never sped up.
        if (walk.remainTime <= 0) {
            ProviderLocator.getReportServiceProvider().report(new WifiFragment2CashParams(this));
            BubbleRewardDialogActivity.start(getContext(), getPath(), walk.bubbleId, walk.videoSceneId, walk.flowSceneId);
        } else if (walk.accelerable) {
            ProviderLocator.getReportServiceProvider().report(new WifiFragment2SpeedUpParams(this));
            // Disabled so a second tap cannot start another video while this one is pending;
            // nothing in this class turns it back on.
            walkButton.setClickable(false);
            ProviderLocator.getCommonAdProvider().showVideoAd(walk.videoSceneId, getActivity(), new WifiFragment2AdListener(this));
        } else {
            ProviderLocator.getReportServiceProvider().report(new WifiFragment2KnowParams(this));
            // Passes accelerable as false, so the tips show the unlock button, whose video path
            // ends in setAccelerable on this fragment as the listener.
            CountdownTipsDialog dialog = CountdownTipsDialog.newInstance(walk.remainTime, false, walk.videoSceneId);
            dialog.setListener(this);
            dialog.show(getChildFragmentManager(), CountdownTipsDialog.class.getCanonicalName());
        }
    }

    /** Shows the walk button's state: claim, speed up, or the countdown's "got it". */
    private void showWalk() {
        bubbleText.setText(getString(R.string.module_wifi_walk_bubble, walk.coin, walk.step));
        if (walk.remainTime <= 0) {
            walkButton.setText(R.string.module_wifi_walk_cash);
        } else if (walk.accelerable) {
            // remainTime is in seconds and is split into minutes and seconds: 125 gives 2 and 5.
            walkButton.setText(getString(R.string.module_wifi_walk_speed_up, walk.remainTime / 60, walk.remainTime % 60));
        } else {
            walkButton.setText(getString(R.string.module_wifi_walk_know, walk.remainTime / 60, walk.remainTime % 60));
        }
    }

    @Override
    public void setAccelerable(boolean accelerable) {
        // Changes only the stored flag and redraws the label; walk must already be loaded.
        walk.accelerable = accelerable;
        showWalk();
    }

    @Override
    public void onWalkLoaded(LoadWalkBean data) {
        walk = data;
        showWalk();
        // Cleared before the null check so a missing operations list also removes the entries from
        // the previous load.
        operationsLayout.removeAllViews();
        if (data.operations == null) {
            return;
        }
        ProviderLocator.getReportServiceProvider().report(new WifiFragment2OperationsParams(this));
        for (int i = 0; i < data.operations.size(); i++) {
            AdInfo info = data.operations.get(i);
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.module_wifi_item_walk_operation, operationsLayout, false);
            item.setText(info.title + "  " + info.info);
            // Copy of the loop index, because the click lambda needs an effectively final value.
            int position = i;
            item.setOnClickListener(v -> {
                ProviderLocator.getReportServiceProvider().report(new WifiFragment2OperationParams(this, position, info));
                RouteNavigator.openWebView(info.url, "", getPath());
            });
            operationsLayout.addView(item);
        }
    }

    @Override
    public void onWalkError(Throwable e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onWalletIndexLoaded(WalletIndexBean data) {
        // Pushes the wallet's user object, serialized with Gson, to the user info provider before
        // showing its coin and money.
        ProviderLocator.getUserInfoProvider().updateUserInfo(new Gson().toJson(data.user));
        moneyText.setText(getString(R.string.module_wifi_walk_money, data.user.coin, String.valueOf(data.user.money)));
    }

    @Override
    public void onWalletIndexError(Throwable e) {
    }

    @Override
    public void onBubbleToSpeedLoaded(BaseBean data) {
        // After a successful speed-up the walk is reloaded rather than patched, so remainTime and
        // the button label come from the server.
        walkPresenter.loadWalk();
    }

    @Override
    public void onBubbleToSpeedError(Throwable e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onWifiStateChanged(boolean connected) {
    }

    @Override
    public void onWithdrawProgressLoaded(WithdrawProgressBean data) {
        withdrawText.setText(getString(R.string.module_wifi_walk_withdraw_progress, data.progress, data.cash));
    }

    @Override
    public void onWithdrawProgressError(Throwable e) {
    }

    @Override
    public void onGlobalFloatConfLoaded(GlobalFlatConf data) {
        floatConf = data;
        // The gift's visibility follows the config's show flag; a config error hides it instead.
        moveGift.setVisibility(data.show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGlobalFloatConfError(Throwable e) {
        moveGift.setVisibility(View.GONE);
    }

    @Override
    public void onGlobalFloatReceived(GlobalFloatReceive data) {
    }

    @Override
    public void onGlobalFloatError(Throwable e) {
    }
}
