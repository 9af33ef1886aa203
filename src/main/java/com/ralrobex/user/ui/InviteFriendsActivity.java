/*
 * initView adds the reward and income fragments to fl_container with only the reward one visible,
 * and wires the two tabs and the invite button. showPage swaps the visible fragment and the
 * selected tab; invite builds a ShareDialog from shareBean. MyIncomeFragment calls invite through
 * its host, and InviteFriendsActivity2 extends initView and invite.
 */
package com.ralrobex.user.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ralrobex.beltevio_api.bean.InviteBean;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.ShareDialog;
import com.ralrobex.user.R;

import app.router.ProviderLocator;

import java.util.Arrays;
import java.util.List;

/**
 * The invite page (invite style 0): the reward rules and my income as two tabs, and an invite
 * button that opens the share sheet with the user's invite link.
 */
public class InviteFriendsActivity extends BaseActivity {
    /**
     * Exactly two pages, index 0 rewards and index 1 income; showPage relies on 1 - index being
     * the other one.
     */
    public List<Fragment> pages;

    public static void start(Context context, String pagePath) {
        // The caller's page path travels as the rurl extra.
        context.startActivity(new Intent(context, InviteFriendsActivity.class).putExtra("rurl", pagePath));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // tvTitle comes from BaseActivity.
        tvTitle.setText(R.string.invite_friends);
        // Arrays.asList gives a fixed-size list, so pages cannot grow past these two.
        pages = Arrays.asList(InvitationRewardFragment.newInstance(getPath(), true), new MyIncomeFragment());
        // commitNow makes both fragments exist before a tab click can show or hide them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, pages.get(0))
                .add(R.id.fl_container, pages.get(1)).hide(pages.get(1))
                .commitNow();
        TextView rewardTab = findViewById(R.id.tv_tab_reward);
        TextView incomeTab = findViewById(R.id.tv_tab_income);
        // Matches the initial state, where the reward page is the visible one.
        rewardTab.setSelected(true);
        rewardTab.setOnClickListener(v -> showPage(0, rewardTab, incomeTab));
        incomeTab.setOnClickListener(v -> showPage(1, incomeTab, rewardTab));
        findViewById(R.id.tv_invite).setOnClickListener(v -> invite());
    }

    private void showPage(int index, TextView selected, TextView other) {
        // Shows index and hides 1 - index: index 1 shows income and hides rewards.
        getSupportFragmentManager().beginTransaction().show(pages.get(index)).hide(pages.get(1 - index)).commitNow();
        selected.setSelected(true);
        other.setSelected(false);
    }

    /** What a share sends: the invite text and the user's invite link. */
    public InviteBean.ShareBean shareBean() {
        InviteBean.ShareBean bean = new InviteBean.ShareBean();
        bean.title = getString(R.string.invite_share_title);
        bean.desc = getString(R.string.invite_share_desc);
        // The link is the user's QR code url from the user info provider.
        bean.url = ProviderLocator.getUserInfoProvider().getQrCodeUrl();
        return bean;
    }

    /** Opens the share sheet. */
    public void invite() {
        ShareDialog dialog = new ShareDialog();
        dialog.setShareBean(shareBean());
        // The share listener does nothing.
        dialog.setShareListener(() -> {
        });
        dialog.show(getSupportFragmentManager(), ShareDialog.class.getCanonicalName());
    }

    @Override
    public String getPath() {
        return "cash_invite";
    }
}
