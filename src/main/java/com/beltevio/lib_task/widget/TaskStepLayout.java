/*
 * Builds a strip of task steps, one inflated item per TaskProgress, each with a line segment, a
 * claim button, a reward amount and a reward icon. update stores the list, resets taskCount to its
 * size and calls setProgress, which rebuilds every child through refresh. progress is compared
 * with each step index to pick the segment's look and to decide whether a claim button may show.
 * Button clicks reach the listener only for steps whose isCanReceive is 1. Styling comes from XML
 * attributes read once in the constructor.
 */
package com.beltevio.lib_task.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.beltevio_api.bean.AppTaskBean;
import com.beltevio.lib_task.R;

import app.base.common.util.DensityUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 任务 固定 进度条View
 */
public class TaskStepLayout extends LinearLayout {

    /**
     * One entry per step. After update, taskCount equals its size.
     */
    public List<AppTaskBean.TaskProgress> taskActives;
    /**
     * Only a default: refresh reads exactly this many entries from taskActives and is reached only
     * through update, which sets it first.
     */
    public int taskCount = 6;
    /**
     * Index of the current step: lower indexes count as done, this one as current, higher ones as
     * not reached.
     */
    public int progress = 0;
    public String mReceiveText;
    public String mFinishReceiveText;
    public int mReceiveColor;
    public int mReceiveFinishColor;
    public int coinTextColor;
    public float mReceiveSize;
    public Drawable mReceiveBg;
    public Drawable mReceiveFinishBg;
    public Drawable mReceiveIcon;
    public int completeColor;
    public int unCompleteColor;
    public int paddingHorizontal;
    public TaskStepLayoutClickListener taskStepLayoutClickListener;

    public TaskStepLayout(Context context) {
        this(context, null);
    }

    public TaskStepLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskStepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are copied into fields once here; changing those fields later affects only
        // the next rebuild.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TaskStepLayout);
        mReceiveText = ta.getString(R.styleable.TaskStepLayout_receive_text);
        mFinishReceiveText = ta.getString(R.styleable.TaskStepLayout_receive_finish_text);
        mReceiveColor = ta.getColor(R.styleable.TaskStepLayout_receive_text_color, Color.parseColor("#FFFFFF"));
        mReceiveFinishColor = ta.getColor(R.styleable.TaskStepLayout_receive_text_finish_color, Color.parseColor("#44FFFFFF"));
        coinTextColor = ta.getColor(R.styleable.TaskStepLayout_coin_text_color, Color.parseColor("#FFFFFF"));
        // getDimension returns pixels, so the 12f fallback is 12 px, not scaled for screen
        // density.
        mReceiveSize = ta.getDimension(R.styleable.TaskStepLayout_receive_text_size, 12f);
        mReceiveBg = ta.getDrawable(R.styleable.TaskStepLayout_receive_bg);
        mReceiveFinishBg = ta.getDrawable(R.styleable.TaskStepLayout_receive_finish_bg);
        mReceiveIcon = ta.getDrawable(R.styleable.TaskStepLayout_receive_icon);
        completeColor = ta.getColor(R.styleable.TaskStepLayout_progress_complete_color, 0xFFFFFFFF);
        unCompleteColor = ta.getColor(R.styleable.TaskStepLayout_progress_un_complete_color, 0xFFFFAF2B);
        // Button padding falls back to 6dp converted to pixels.
        paddingHorizontal = ta.getDimensionPixelSize(R.styleable.TaskStepLayout_receive_text_padding_horizontal, DensityUtils.dp2px(getContext(), 6f));
        // The TypedArray must be recycled after the last read; the fields keep the copied values.
        ta.recycle();
    }

    /**
     * 刷新UI
     */
    private void refresh() {
        // Each rebuild discards all previous children and their listeners, so no item view carries
        // state across updates.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        int i = 0;
        for (; i < taskCount; i++) {
            final int position = i;
            AppTaskBean.TaskProgress taskActive = this.taskActives.get(i);

            View itemView;
            TaskStepProgressView stepProgressView;
            TextView receive;
            TextView stepCoin;
            ImageView receivePic;

            // Inflated without a parent, so the item root's XML layout parameters are dropped and
            // addView gives it this layout's defaults.
            itemView = inflater.inflate(R.layout.layout_task_step, null, false);//item
            stepProgressView = itemView.findViewById(R.id.task_step_pro_view);//进度
            receive = itemView.findViewById(R.id.receive);//领取按钮
            stepCoin = itemView.findViewById(R.id.step_coin);//文字
            receivePic = itemView.findViewById(R.id.receive_pic);//奖励图标

            stepProgressView.setStatusColor(completeColor, unCompleteColor);
            stepCoin.setTextColor(coinTextColor);
            receive.setPadding(paddingHorizontal, receive.getPaddingTop(), paddingHorizontal, receive.getPaddingBottom());

            // E.g. four steps with progress 2: step 0 FIRST_COMPLETE, step 1 MIDDLE_COMPLETE, step
            // 2 MIDDLE_CURRENT, step 3 LAST_UNCOMPLETE. With a single step only this first branch
            // runs.
            if (i == 0) {
                if (progress == 0) {
                    stepProgressView.setStatus(TaskStepProgressView.FIRST_UNCOMPLETE);//半个线段
                } else {
                    stepProgressView.setStatus(TaskStepProgressView.FIRST_COMPLETE);//半个线段
                }
            } else if (i == taskCount - 1) {
                // The last step shows as completed only when progress equals its index exactly.
                if (progress == taskCount - 1) {
                    stepProgressView.setStatus(TaskStepProgressView.LAST_COMPLETE);
                } else {
                    stepProgressView.setStatus(TaskStepProgressView.LAST_UNCOMPLETE);
                }
            } else {
                if (progress > i) {
                    stepProgressView.setStatus(TaskStepProgressView.MIDDLE_COMPLETE);
                } else if (progress == i) {
                    stepProgressView.setStatus(TaskStepProgressView.MIDDLE_CURRENT);
                } else {
                    stepProgressView.setStatus(TaskStepProgressView.MIDDLE_UNCOMPLETE);
                }
            }
            //显示
            if (taskActive.isCanReceive == 0) {//0 不可领取
                receive.setVisibility(View.INVISIBLE); //"隐藏"，该view会占用着原来的控件空间
                stepCoin.setVisibility(View.INVISIBLE);  //"隐藏"，该view会占用着原来的控件空间
                receivePic.setVisibility(View.INVISIBLE); //"隐藏"，该view会占用着原来的控件空间
            } else {
                // A claim button can appear only on steps up to and including progress; the reward
                // text and icon still show on later steps.
                if (progress >= i) {
                    int isReceive = taskActive.isReceive;//0 隐藏,1 可领取,其他 已领取
                    if (isReceive == 0) {
                        receive.setVisibility(View.INVISIBLE);
                    } else if (isReceive == 1) {
                        receive.setBackground(mReceiveBg);
                        receive.setEnabled(true);
                        receive.setVisibility(View.VISIBLE);
                        receive.setText(mReceiveText);
                        receive.setTextColor(mReceiveColor);
                    } else {
                        // Any isReceive other than 0 or 1 counts as already claimed: the finish
                        // text shows on a disabled button.
                        receive.setEnabled(false);
                        receive.setText(mFinishReceiveText);
                        receive.setVisibility(View.VISIBLE);

                        receive.setBackground(mReceiveFinishBg);
                        receive.setTextColor(mReceiveFinishColor);
                    }

                } else {
                    receive.setVisibility(View.INVISIBLE);
                }
                stepCoin.setText(String.valueOf(taskActive.reward));
                // Without an image URL the attribute icon is used, which is null if the attribute
                // was absent; otherwise Glide loads the URL.
                if (TextUtils.isEmpty(taskActive.img)) {
                    receivePic.setImageDrawable(mReceiveIcon);
                } else {
                    Glide.with(getContext()).load(taskActive.img).into(receivePic);
                }
            }
            // The size goes straight onto the button's paint in raw pixels, for every item,
            // whether or not the button is visible.
            receive.getPaint().setTextSize(mReceiveSize);
            //监听领取按钮
            receive.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (taskStepLayoutClickListener != null) {
                        // The step is fetched at click time from the current list by the captured
                        // index, and a step whose isCanReceive is not 1 is ignored.
                        AppTaskBean.TaskProgress clickedStep = taskActives.get(position);
                        if (clickedStep.isCanReceive == 1)
                            taskStepLayoutClickListener.onStepClick(clickedStep);
                    }
                }
            });
            addView(itemView);
        }

        // Reapplied on each rebuild so the items stay centred horizontally when they don't fill
        // the width.
        setGravity(Gravity.CENTER_HORIZONTAL);//居中对齐

    }

    /**
     * Private, so progress changes only through update, which replaces the list at the same time.
     */
    private void setProgress(int progress) {
        this.progress = progress;
        refresh();
    }

    /**
     * May be set before or after update: click handlers read this field when clicked, so existing
     * items use a listener set later.
     */
    public void setTaskStepLayoutClickListener(TaskStepLayoutClickListener taskStepLayoutClickListener) {
        this.taskStepLayoutClickListener = taskStepLayoutClickListener;
    }

    /**
     * taskCount is taken from the list and the whole row is rebuilt. An empty list gives no
     * items.
     */
    public void update(List<AppTaskBean.TaskProgress> taskActives, int progress) {
        this.taskActives = taskActives;
        this.taskCount = taskActives.size();
        // Must come after the list and count are stored, because it rebuilds from them right away.
        setProgress(progress);
    }

    /**
     * Receives the TaskProgress of a clicked step whose isCanReceive is 1.
     */
    public interface TaskStepLayoutClickListener {
        void onStepClick(AppTaskBean.TaskProgress task);
    }
}
