/*
 * The presenter loads friends a page at a time and answers through showPupilList or
 * showPupilError. loadData asks for page 1 and the scroll listener asks for page + 1 near the end;
 * page records the last page shown. The click handlers cast the host to InviteFriendsActivity, so
 * the fragment only works inside that activity or its subclass.
 */
package com.ralrobex.user.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrobex.beltevio_api.bean.InvitePupilListBean;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.user.R;

import app.invite.EndlessScrollListener;
import app.invite.FriendsRemindParams;
import app.invite.InvitePupilAdapter;
import app.invite.NoProfitInviteParams;
import app.lib.user.contract.InvitePupilContract;
import app.lib.user.presenter.InvitePupilPresenter;
import app.router.ProviderLocator;

import java.util.Collections;
import java.util.List;

/**
 * My income from invites: the invited friends, a page at a time as the list scrolls. A friend's
 * remind button and the no-friends invite button open the host's share sheet.
 */
public class MyIncomeFragment extends BaseFragment implements InvitePupilContract.View {
    /**
     * Created with the fragment and handed out through initPresenter.
     */
    public final InvitePupilPresenter presenter = new InvitePupilPresenter();
    public InvitePupilAdapter adapter;
    public View noProfitLayout;
    /**
     * The last page the presenter delivered; 0 before the first load.
     */
    public int page;
    public final EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore() {
            // Asks for the page after the last delivered one, e.g. page 2 once page 1 is shown.
            presenter.loadPupilList(page + 1);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_income;
    }

    @Override
    public List initPresenter() {
        // A one-element list holding the single presenter.
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView(View view) {
        adapter = new InvitePupilAdapter();
        adapter.setClickListener(v -> {
            // A friend whose inviteStatus is "1" has no remind action, so the tap is ignored.
            if ("1".equals(((InvitePupilListBean.Pupil) v.getTag()).inviteStatus)) {
                return;
            }
            // Reports the remind click, then opens the host's share sheet.
            ProviderLocator.getReportServiceProvider().report(new FriendsRemindParams(this));
            ((InviteFriendsActivity) getActivity()).invite();
        });
        RecyclerView list = view.findViewById(R.id.rv_pupil);
        list.setAdapter(adapter);
        list.addOnScrollListener(scrollListener);
        noProfitLayout = view.findViewById(R.id.ll_no_profit);
        view.findViewById(R.id.tv_no_profit_invite).setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new NoProfitInviteParams(this));
            ((InviteFriendsActivity) getActivity()).invite();
        });
    }

    @Override
    public void loadData() {
        presenter.loadPupilList(1);
    }

    @Override
    public void showPupilList(int page, InvitePupilListBean bean) {
        // Stored first, so the next onLoadMore asks for page + 1.
        this.page = page;
        // read before prependPupilList, which puts the earlier pages into this list
        scrollListener.setEnabled(bean.pupilList.size() >= scrollListener.pageSize);
        // Page 1 replaces the whole list; any later page goes through prependPupilList.
        if (page == 1) {
            adapter.setPupilListBean(bean);
        } else {
            adapter.prependPupilList(bean);
        }
        // The no-friends layout shows only while pupilNum is 0.
        noProfitLayout.setVisibility(bean.pupilNum == 0 ? View.VISIBLE : View.GONE);
        // resetLoading runs after a delivered page and after an error alike.
        scrollListener.resetLoading();
    }

    @Override
    public void showPupilError(Throwable throwable) {
        scrollListener.resetLoading();
    }

    @Override
    public String getPath() {
        return "cash_invite_profit";
    }
}
