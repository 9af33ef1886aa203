/*
 * Fragment that shows how to earn invitation rewards: a label with the reward amount, the rule
 * text and a list of invite tasks. loadData sets the page path and asks InviteRewardPresenter for
 * the introduction, and the result comes back through showIntroduce. The page path is
 * "cash_invite_explain" for the default page and otherwise the "rurl" argument; getPath returns
 * it.
 */
package com.ralrobex.user.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.user.R;
import com.ralrobex.beltevio_api.bean.InviteIntroduceBean;

import app.lib.user.contract.InviteRewardContract;
import app.lib.user.presenter.InviteRewardPresenter;
import app.invite.InviteTaskAdapter;

import java.util.Collections;
import java.util.List;

public class InvitationRewardFragment extends BaseFragment implements InviteRewardContract.View {

    public TextView labelView;
    public TextView ruleDescView;
    public InviteTaskAdapter adapter;
    public InviteRewardContract.Presenter presenter;

    public String pagePath;
    public boolean isDefPage;

    /**
     * Both values go into the arguments bundle under "rurl" and "isDefPage", so they survive the
     * fragment being recreated.
     */
    public static InvitationRewardFragment newInstance(String pagePath, boolean isDefPage) {
        InvitationRewardFragment fragment = new InvitationRewardFragment();
        Bundle args = new Bundle();
        args.putString("rurl", pagePath);
        args.putBoolean("isDefPage", isDefPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invitation_reward;
    }

    @Override
    public List initPresenter() {
        // The presenter is kept in a field for loadData and also returned so the base fragment can
        // manage it.
        presenter = new InviteRewardPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView(View contentView) {
        // The assignment both stores the flag and tests it; a missing argument counts as false.
        if (isDefPage = getArguments().getBoolean("isDefPage", false)) {
            pagePath = "cash_invite_explain";
        }
        labelView = contentView.findViewById(R.id.tv_label);
        ruleDescView = contentView.findViewById(R.id.tv_rule_desc);
        RecyclerView rvInviteTask = contentView.findViewById(R.id.rv_invite_task);
        rvInviteTask.setAdapter(adapter = new InviteTaskAdapter());
    }

    @Override
    public void loadData() {
        // Every load sets the path: "cash_invite_explain" for the default page, else the path it
        // was created with.
        pagePath = isDefPage ? "cash_invite_explain" : getArguments().getString("rurl");
        presenter.inviteIntroduce();
    }

    @Override
    public void showIntroduce(InviteIntroduceBean bean) {
        bindReward(bean);
    }

    @Override
    public void showError(Throwable throwable) {

    }

    private void bindReward(InviteIntroduceBean bean) {
        // The reward amount is put into the how_get_rewards template.
        labelView.setText(String.format(getString(R.string.how_get_rewards), bean.inviteReward));
        ruleDescView.setText(bean.regular);
        // The adapter is null only when initView has not run, so a result that arrives before then
        // updates the text but not the list.
        if (adapter != null) {
            adapter.submitList(bean.completeTerm);
        }
    }

    @Override
    public String getPath() {
        return pagePath;
    }
}
