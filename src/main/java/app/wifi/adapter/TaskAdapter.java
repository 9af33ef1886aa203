/*
 * Lists reward tasks as rows with an icon, title, description, reward and optional hot badge, and
 * reports analytics for impressions and taps. ListAdapter diffs each submitted list by ad id. Each
 * attach to the window sends an impression report carrying path, type, position and task fields.
 * The first row also gets a scale animation on its button, which is cleared on detach. A tap on a
 * row's button sends a TaskReportMap and then calls the click listener.
 */
package app.wifi.adapter;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.beltevio_api.bean.task.WelfareBean;
import com.dalsanex.module_wifi.R;

import app.router.ProviderLocator;
import com.bumptech.glide.Glide;

import java.util.HashMap;

public class TaskAdapter extends ListAdapter<WelfareBean.Task, TaskAdapter.TaskViewHolder> {

    private TaskClickListener clickListener;
    /**
     * Path and type are copied into every impression and click report; both are public and can
     * change after construction.
     */
    public String path ;
    public String type ;


    public TaskAdapter(String path, String type) {
        // Rows keep their identity by adId, so adId must be non-null; content changes are detected
        // with the task's own equals.
        super(new DiffUtil.ItemCallback<WelfareBean.Task>() {
            @Override
            public boolean areItemsTheSame(@NonNull WelfareBean.Task oldItem, @NonNull WelfareBean.Task newItem) {
                return oldItem.adId.equals(newItem.adId);
            }

            @Override
            public boolean areContentsTheSame(@NonNull WelfareBean.Task oldItem, @NonNull WelfareBean.Task newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.path = path ;
        this.type = type ;
    }

    public void setClickListener(TaskClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        WelfareBean.Task item = getItem(position);
        // Glide binds the request to the icon view itself, so loading follows that view's
        // lifecycle and a recycled row's earlier request is replaced.
        Glide
                .with(holder.getIcon())
                .load(item.img)
                .into(holder.getIcon());
        holder.getTitle().setText(item.title);
        holder.getDesc().setText(item.info);
        holder.getReward().setText(item.award);
        // Only the exact string "1" shows the badge; GONE rather than INVISIBLE frees its space in
        // the row.
        holder.getHotIcon().setVisibility("1".equals(item.isHot) ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.module_wifi_item_task2, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TaskViewHolder activateButton) {
        super.onViewAttachedToWindow(activateButton);
        int position = activateButton.getAdapterPosition();
        // Only the row at adapter position 0 animates its button; other rows are left alone.
        if (position == 0) {
            Animation anim = AnimationUtils.loadAnimation(activateButton.itemView.getContext(), R.anim.module_wifi_guide_task_scale_anim);
            activateButton.getButton().startAnimation(anim);
        }

        WelfareBean.Task task = getItem(position) ;
        // The anonymous HashMap subclass fills itself in an instance initializer, capturing
        // position and task at attach time.
        ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>(){
            {
                put("path" , getPath()) ;
                put("slot_id" , "operations") ;
                put("type" , getType()) ;
                put("position" , String.valueOf(position));
                put("title_value" ,  task.title) ;
                put("info_value" ,  task.info) ;
                put("Operationsid" ,  task.adId) ;
                put("link" ,  task.url) ;
                // This key is what separates an impression from a click report, which
                // TaskReportMap sends without it.
                put("action" , "100");
            }
        }) ;
    }

    public String getPath() {
        return  path;
    }
    public String getType() {
        return  type;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TaskViewHolder activateButton) {
        super.onViewDetachedFromWindow(activateButton);
        // Clearing here stops a recycled holder from carrying the first row's animation to another
        // position.
        activateButton.getButton().clearAnimation();
    }

    public interface TaskClickListener {
        void onTaskClick(WelfareBean.Task task);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView title;
        private final ImageView hotIcon;
        private final TextView desc;
        private final TextView reward;
        private final LinearLayout button;

        public TaskViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            hotIcon = itemView.findViewById(R.id.iv_hot);
            desc = itemView.findViewById(R.id.tv_desc);
            reward = itemView.findViewById(R.id.tv_reward);
            button = itemView.findViewById(R.id.ll_btn);

            // The report and the callback happen only when a click listener is set; with none, the
            // tap does nothing.
            button.setOnClickListener(v -> {
                int adapterPosition = getAdapterPosition();
                // A row being removed or rebound has no position, and its tap is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                WelfareBean.Task task = getItem(adapterPosition);
                if (clickListener != null) {
                    // The click report is sent before the listener runs, so it goes out even if
                    // the listener then leaves the screen.
                    ProviderLocator.getReportServiceProvider().report(new TaskReportMap(this ,adapterPosition , task));
                    clickListener.onTaskClick(task);
                }
            });
        }

        // the adapter this holder belongs to
        final TaskAdapter getAdapter() {
            return TaskAdapter.this;
        }

        final LinearLayout getButton() {
            return button;
        }

        final ImageView getIcon() {
            return icon;
        }

        final TextView getTitle() {
            return title;
        }

        final TextView getDesc() {
            return desc;
        }

        final TextView getReward() {
            return reward;
        }

        final ImageView getHotIcon() {
            return hotIcon;
        }
    }
}
