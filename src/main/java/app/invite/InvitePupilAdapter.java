/*
 * Shows an invite summary header followed by one row per invited friend, all from one
 * InvitePupilListBean. Position 0 is always the header and position n is list index n - 1, which
 * is why getItemCount adds one and binding subtracts one. setPupilListBean replaces the data and
 * prependPupilList merges in a further page. setClickListener supplies the handler for every row
 * button, which finds its friend through the view tag. Shown text goes through
 * StyleUtils.convertText when the stored style preference is "1".
 */
package app.invite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrobex.user.R;
import com.ralrobex.beltevio_api.bean.InvitePupilListBean;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import app.net.SpUtils;
import app.net.StyleUtils;
import app.router.ProviderLocator;
import app.router.RouteNavigator;

public class InvitePupilAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder relies on these values being 0 and 1.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = TYPE_HEAD + 1;

    public View.OnClickListener clickListener;

    public InvitePupilListBean pupilListBean;

    /**
     * setPupilListBean must have set a list first. The current rows are inserted at the front of
     * the incoming page's list, so they stay first and the new rows follow. The incoming bean then
     * replaces the current one, header totals included. With 10 rows shown and 10 arriving,
     * positions 11 to 20 are announced as inserted, and the +1 skips the header.
     */
    public void prependPupilList(InvitePupilListBean pupilListBean) {
        if (pupilListBean == null) {
            return;
        }
        int count = this.pupilListBean.pupilList.size();
        int size = pupilListBean.pupilList.size();
        pupilListBean.pupilList.addAll(0, this.pupilListBean.pupilList);
        this.pupilListBean = pupilListBean;
        notifyItemRangeInserted(count + 1, size);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPupilListBean(InvitePupilListBean listBean) {
        if (listBean == null) {
            return;
        }
        this.pupilListBean = listBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // No header shows until data arrives. After that the header adds one to the row count.
        return pupilListBean == null ? 0 : pupilListBean.pupilList.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // The preference is read on every bind, so a changed setting appears as rows are rebound.
        boolean scrape = "1".equals(SpUtils.getString(context, "sp_scrap_style", "0"));
        if (TYPE_HEAD == getItemViewType(position)) {
            InviteHeaderViewHolder headerViewHolder = (InviteHeaderViewHolder) holder;
            headerViewHolder.inviteNumView.setText(String.valueOf(this.pupilListBean.pupilNum));
            headerViewHolder.gainIncomeView.setText(this.pupilListBean.canGetReward + context.getString(R.string.rmb));
            headerViewHolder.cumulativeIncomeView.setText(this.pupilListBean.getReward + context.getString(R.string.rmb));
        } else {
            InvitePupilListBean.Pupil pupil = pupilListBean.pupilList.get(position - 1);
            InvitePupilViewHolder invitePupilViewHolder = (InvitePupilViewHolder) holder;
            // A status of "1" shows the completed label and background. Any other value shows the
            // remind text and background.
            boolean completed = "1".equals(pupil.inviteStatus);
            String remindText = context.getString(R.string.reminder_scratch_card);
            if (scrape) {
                remindText = StyleUtils.convertText(remindText);
            }
            invitePupilViewHolder.buttonView.setText(completed ? context.getString(R.string.task_complete) : remindText);
            invitePupilViewHolder.buttonView.setBackgroundResource(completed ? R.drawable.invite_income_complete_bg : R.drawable.invite_income_remind_bg);
            // One listener serves every row, so it reads the friend from this tag.
            invitePupilViewHolder.buttonView.setTag(pupil);
            String progressText = String.format(context.getString(R.string.scratched_card), pupil.scrapCardCount, pupil.stageCard);
            if (scrape) {
                progressText = StyleUtils.convertText(progressText);
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(progressText);
            // The scratched count is highlighted only when it is present and differs from the
            // stage target. indexOf marks the first place the count's text appears in the
            // formatted line.
            if (!TextUtils.isEmpty(pupil.scrapCardCount) && !pupil.scrapCardCount.equals(pupil.stageCard)) {
                int foregroundStart = progressText.indexOf(pupil.scrapCardCount);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xfffaa41d);
                ssb.setSpan(foregroundColorSpan, foregroundStart, foregroundStart + pupil.scrapCardCount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            invitePupilViewHolder.contentView.setText(ssb);
            invitePupilViewHolder.nicknameView.setText(pupil.nickname);
            invitePupilViewHolder.alreadyRewardView.setText(String.format(context.getString(R.string.awarded_element), pupil.awardMoney));
            invitePupilViewHolder.totalRewardView.setText(pupil.maxReward + context.getString(R.string.rmb));
            invitePupilViewHolder.progressBar.setProgress(pupil.loadingLength);
            // Both branches set visibility because a recycled holder keeps the state of its
            // previous row.
            if ("1".equals(pupil.news)) {
                invitePupilViewHolder.newTextView.setVisibility(View.VISIBLE);
                invitePupilViewHolder.newIconView.setVisibility(View.VISIBLE);
            } else {
                invitePupilViewHolder.newTextView.setVisibility(View.GONE);
                invitePupilViewHolder.newIconView.setVisibility(View.GONE);
            }
            Glide.with(context).load(pupil.avatar).apply(RequestOptions.circleCropTransform()).into(invitePupilViewHolder.avatarView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is passed back through getItemViewType as a position. 0 maps to TYPE_HEAD and 1
        // to TYPE_ITEM, the same values, so the requested type is kept.
        if (TYPE_HEAD == getItemViewType(viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friends_list_head, parent, false);
            return new InviteHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friends_list, parent, false);
        return new InvitePupilViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }

    public class InviteHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView inviteNumView;
        public TextView gainIncomeView;
        public TextView cumulativeIncomeView;

        public InviteHeaderViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View paramView) {
            inviteNumView = paramView.findViewById(R.id.tv_invite_num);
            gainIncomeView = paramView.findViewById(R.id.tv_gain_income);
            cumulativeIncomeView = paramView.findViewById(R.id.tv_cumulative_income);
            // Reports the withdraw click with this holder attached, then opens the withdraw
            // screen.
            paramView.findViewById(R.id.tv_go_withdraw).setOnClickListener(view -> {
                ProviderLocator.getReportServiceProvider().report(new InviteProfitWithdrawParams(this));
                RouteNavigator.openWithdraw("cash_invite");
            });
        }

    }

    public class InvitePupilViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView nicknameView;
        public TextView contentView;
        public TextView buttonView;
        public TextView alreadyRewardView;
        public TextView totalRewardView;
        public ProgressBar progressBar;

        public TextView newTextView;
        public ImageView newIconView;

        public InvitePupilViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View paramView) {
            avatarView = paramView.findViewById(R.id.iv_avatar);
            nicknameView = paramView.findViewById(R.id.tv_title);
            contentView = paramView.findViewById(R.id.tv_content);
            buttonView = paramView.findViewById(R.id.tv_btn);
            alreadyRewardView = paramView.findViewById(R.id.tv_already_reward);
            totalRewardView = paramView.findViewById(R.id.tv_total_reward);
            progressBar = paramView.findViewById(R.id.pb_progressBar);
            // The holder takes whatever listener is set when it is created. Holders made before a
            // later setClickListener call keep the earlier listener.
            buttonView.setOnClickListener(clickListener);
            newIconView = paramView.findViewById(R.id.iv_new);
            newTextView = paramView.findViewById(R.id.tv_new);
        }

    }
}
