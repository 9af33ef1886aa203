/*
 * Shows a full-screen sheet that shares the web page described by shareBean to one of four
 * platforms through ShareHelper. setShareBean must be called before any icon is tapped, because
 * share reads the title, description, url and icon from it. setShareListener supplies the callback
 * that runs when the share reports a result. Every icon tap goes through share. It checks the
 * network and a repeat-tap guard, logs a report event tagged with a platform code, and then starts
 * the share. A tap on the root view closes the dialog.
 */
package com.ralrobex.lib_base.widget;

import android.app.Dialog;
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

import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.base.BaseDialog;
import com.ralrobex.beltevio_api.bean.InviteBean;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.router.ProviderLocator;
import app.umeng.share.ShareHelper;
import app.lib.base.listener.ShareCallback;
import app.lib.base.util.ClickUtils;
import app.net.NetworkUtils;
import app.net.ToastUtils;

import java.util.HashMap;

public class ShareDialog extends BaseDialog {
    public interface ShareListener {

        void shareSuccess();
    }

    public InviteBean.ShareBean shareBean;

    public ShareListener shareListener;


    public ReportServiceProvider reportProvider;

    /**
     * The report provider is looked up once here, and share reuses it for every event it logs.
     */
    public ShareDialog() {
        reportProvider = ProviderLocator.getReportServiceProvider();
    }

    public void setShareBean(InviteBean.ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Touch-outside cancel and the back key are both turned off in onStart, so a tap on the root
     * view is the way this dialog closes itself.
     */
    public void clickRoot() {
        dismiss();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout params are ignored. The
        // window size comes from the params set in onStart.
        return inflater.inflate(R.layout.dialog_share, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            // The listener returns true for the back key's down event, which consumes that press.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The window fills the screen and is anchored to the bottom, so the layout decides
            // where the icons sit.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.root).setOnClickListener(v -> clickRoot());
        view.findViewById(R.id.iv_weixin).setOnClickListener(v -> clickWeixin());
        view.findViewById(R.id.iv_wechat_circle).setOnClickListener(v -> clickWechatCircle());
        view.findViewById(R.id.iv_qq).setOnClickListener(v -> clickQQ());
        view.findViewById(R.id.iv_weibo).setOnClickListener(v -> clickWeibo());
    }

    public void clickWeixin() {
        share(SHARE_MEDIA.WEIXIN);
    }

    public void clickWechatCircle() {
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void clickQQ() {
        share(SHARE_MEDIA.QQ);
    }

    public void clickWeibo() {
        share(SHARE_MEDIA.SINA);
    }

    private void share(SHARE_MEDIA shareMedia) {
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            ToastUtils.show(getString(R.string.net_error));
            return;
        }
        // The guard is keyed on this dialog's hashCode with a 3000 ms window, so all four icons
        // share it. A second tap on any icon within that window is dropped.
        if (ClickUtils.isFastClick(hashCode(), 3000L)) {
            //防止重复点击
            return;
        }
        // The platform code defaults to "1", which covers WEIXIN and any value the switch does not
        // list. For example, clickQQ passes QQ, so the event is sent with sharepf "3".
        String sharepf = "1";
        switch (shareMedia) {
            case WEIXIN_CIRCLE:
                sharepf = "2";
                break;
            case QQ:
                sharepf = "3";
                break;
            case SINA:
                sharepf = "4";
                break;
        }
        // The anonymous HashMap subclass below can only capture an effectively final local, so the
        // switched value is copied here.
        String finalSharepf = sharepf;
        // The event is logged before the share starts, so it counts every attempt whether or not
        // the share later succeeds.
        reportProvider.reportEvent(new HashMap<String, String>() {{
            put("path", "cash.pick");
            put("slot_id", "share");
            put("sharepf", finalSharepf);
        }});
        ShareHelper.shareWebPage(getActivity(), shareBean.getTitle(),
                shareBean.getDesc(), shareBean.getUrl(), shareBean.getIcon()
                , shareMedia, new ShareCallback() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // shareListener must be set before a share is started, because this
                        // callback calls it directly.
                        shareListener.shareSuccess();
                        ToastUtils.show(getString(R.string.unlock_success));
                    }
                });
    }
}
