/*
 * Lists invite reward tiers, one row per CompleteTerm, as a ListAdapter, so rows come from
 * submitList and list changes are diffed. Each row shows how many cards a friend must scratch, the
 * reward with its amount enlarged, and an optional first-invite bonus line. Both diff checks use
 * equals. So an item whose fields change counts as one removal plus one insertion, not an update
 * in place.
 */
package app.invite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrobex.user.R;
import com.ralrobex.beltevio_api.bean.InviteIntroduceBean;

import app.net.SpUtils;
import app.net.StyleUtils;

public class InviteTaskAdapter extends ListAdapter<InviteIntroduceBean.CompleteTerm, InviteTaskAdapter.InviteTaskViewHolder> {


    public InviteTaskAdapter() {
        super(new DiffUtil.ItemCallback<InviteIntroduceBean.CompleteTerm>() {
            @Override
            public boolean areItemsTheSame(@NonNull InviteIntroduceBean.CompleteTerm oldItem, @NonNull InviteIntroduceBean.CompleteTerm newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull InviteIntroduceBean.CompleteTerm oldItem, @NonNull InviteIntroduceBean.CompleteTerm newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull InviteTaskAdapter.InviteTaskViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        InviteIntroduceBean.CompleteTerm completeTerm = getItem(position);
        String title = String.format(context.getString(R.string.friend_scratch_card), completeTerm.card_num);
        if ("1".equals(SpUtils.getString(context, "sp_scrap_style", "0"))) {
            // The same stored style flag as in the friend list decides whether the title is
            // converted.
            title = StyleUtils.convertText(title);
        }
        holder.titleView.setText(title);
        String rewardText = String.format(context.getString(R.string.immediate_reward), completeTerm.reward);
        // indexOf finds the first place the amount appears in the formatted text, and the span
        // covers exactly the amount's characters.
        int start = rewardText.indexOf(completeTerm.reward);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(rewardText);
        // The true argument makes the size 20 dp, not 20 pixels.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(20, true);
        spannableStringBuilder.setSpan(span, start, start + completeTerm.reward.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.contentView.setText(spannableStringBuilder);
        // A first value of "0" means no first-invite bonus. Both branches set visibility because
        // holders are recycled.
        if ("0".equals(completeTerm.first)) {
            holder.firstView.setVisibility(View.GONE);
        } else {
            holder.firstView.setVisibility(View.VISIBLE);
            holder.firstView.setText(String.format(context.getString(R.string.first_invite_rewards), completeTerm.first));
        }

    }

    @NonNull
    @Override
    public InviteTaskAdapter.InviteTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_task, parent, false);
        return new InviteTaskViewHolder(view);
    }

    public class InviteTaskViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView contentView;
        public TextView firstView;

        public InviteTaskViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View paramView) {
            titleView = paramView.findViewById(R.id.tv_title);
            contentView = paramView.findViewById(R.id.tv_content);
            firstView = paramView.findViewById(R.id.tv_first);
        }

    }
}
