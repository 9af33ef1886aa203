/*
 * Reuses the parent's tabs and invite button, then shows the share bar. The QR image reports a
 * click and opens the face-to-face page with the QR url; each of the four share buttons reports
 * its own channel params and shares the invite page straight to WEIXIN, WEIXIN_CIRCLE, QQ or SINA.
 */
package com.ralrobex.user.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralrobex.beltevio_api.bean.InviteBean;
import com.ralrobex.user.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.invite.InviteButtonParams;
import app.invite.InviteQrcodeParams;
import app.invite.InviteShareChannel1Params;
import app.invite.InviteShareChannel2Params;
import app.invite.InviteShareChannel3Params;
import app.invite.InviteShareChannel4Params;
import app.net.ToastUtils;
import app.router.ProviderLocator;
import app.router.RouteNavigator;
import app.lib.base.listener.ShareCallback;
import app.umeng.share.ShareHelper;

import java.util.Map;

/**
 * The second invite page (any other invite style): the same tabs, with the QR code (the
 * face-to-face page) and the four share channels on the page itself.
 */
public class InviteFriendsActivity2 extends InviteFriendsActivity {

    public static void start(Context context, String pagePath) {
        context.startActivity(new Intent(context, InviteFriendsActivity2.class).putExtra("rurl", pagePath));
    }

    @Override
    public void initView() {
        // Runs the parent setup first, so the pages, tabs and invite button exist as on the first
        // invite page.
        super.initView();
        // The share bar is in the shared layout but only made visible here.
        findViewById(R.id.ll_share_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_qrcode).setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new InviteQrcodeParams(this));
            // Opens the face-to-face page with this screen's path and the same QR url that
            // shareBean uses as its link.
            RouteNavigator.openFaceToFace(getPath(), ProviderLocator.getUserInfoProvider().getQrCodeUrl());
        });
        findViewById(R.id.tv_share_1).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN, new InviteShareChannel1Params(this)));
        findViewById(R.id.tv_share_2).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE, new InviteShareChannel2Params(this)));
        findViewById(R.id.tv_share_3).setOnClickListener(v -> share(SHARE_MEDIA.QQ, new InviteShareChannel3Params(this)));
        findViewById(R.id.tv_share_4).setOnClickListener(v -> share(SHARE_MEDIA.SINA, new InviteShareChannel4Params(this)));
    }

    private void share(SHARE_MEDIA media, Map<String, String> report) {
        // The channel's report is sent before the share starts.
        ProviderLocator.getReportServiceProvider().report(report);
        InviteBean.ShareBean bean = shareBean();
        // Uses the same text and link as the parent's share sheet, through shareBean.
        ShareHelper.shareWebPage(this, bean.title, bean.desc, bean.url, bean.icon, media, new ShareCallback() {
            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                ToastUtils.show(getString(R.string.invite_shared));
            }
        });
    }

    @Override
    public void invite() {
        // Reports the invite button click, then opens the parent's share sheet; MyIncomeFragment's
        // buttons also reach this override through dynamic dispatch, so they report it too.
        ProviderLocator.getReportServiceProvider().report(new InviteButtonParams(this));
        super.invite();
    }
}
