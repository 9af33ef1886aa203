/*
 * Shows a cooldown countdown measured from a past timestamp and flips type between READY and COOL.
 * setTimeInterval works out the seconds left, notifies the listener, and schedules a TaskTimer
 * that ticks once a second on the Timer thread. Each tick posts formatted text to the main thread.
 * When the count runs out, the task cancels and drops the Timer, calls onTimerEnd and sets type
 * back to READY. Detaching from the window also cancels the Timer.
 */
package com.ralrobex.lib_base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;

import app.base.common.util.TimeFormatUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TaskTimerView extends AppCompatTextView {

    public static final int READY = 1;
    public static final int COOL = 2;

    public interface TaskTimerLisener {
        void onTimerStart();

        void onTimerEnd();
    }

    /**
     * The Timer is set to null after it is cancelled, and setTimeInterval creates a new one when
     * needed.
     */
    public Timer timer = new Timer();

    public TaskTimerLisener taskTimerLisener;
    /**
     * Ticks run on the Timer's thread, so text changes are handed to the main thread through this
     * handler.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public TaskTimerView(Context context) {
        super(context);
    }

    public TaskTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTaskTimerLisener(TaskTimerLisener taskTimerLisener) {
        this.taskTimerLisener = taskTimerLisener;
    }

    /**
     * type is COOL while a countdown is scheduled and READY otherwise.
     */
    public int type = READY;

    // The timer's thread holds this view, so it ends when the view leaves its screen.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setTimeInterval(long time, long countTime) {
        long interval = System.currentTimeMillis() - time;  //上次的时间本次时间的间隔毫秒数
        long finalInterval = countTime * DateUtils.SECOND_IN_MILLIS - interval;  //还需要等待时间毫秒数
        Log.e("TaskTimerView", "time:" + interval + "--remaintime:" + finalInterval);
        // Example: with time 10 s in the past and countTime 30, 30000 - 10000 leaves 20000 ms, so
        // a countdown starts.
        if (finalInterval > 0) {
            // Integer division drops any partial second, so 20500 ms becomes 20.
            long second = finalInterval / DateUtils.SECOND_IN_MILLIS;   //转成秒计算
            if (taskTimerLisener != null) {
                taskTimerLisener.onTimerStart();
            }
            type = COOL;
            if (timer == null) {
                timer = new Timer();
            }
            // The first tick runs immediately. With 20 seconds it first shows the text for 19000
            // ms, reaches 0 on the 20th tick, and ends on the 21st.
            timer.schedule(new TaskTimer(second), 0, DateUtils.SECOND_IN_MILLIS);
        } else {
            type = READY;
        }
    }

    public class TaskTimer extends TimerTask {
        public long interval;

        public TaskTimer(long interval) {
            this.interval = interval;
        }

        @Override
        public void run() {
            // This branch runs on the Timer thread, so onTimerEnd is called off the main thread.
            if (interval <= 0) {
                timer.cancel();
                timer = null;
                if (taskTimerLisener != null) {
                    taskTimerLisener.onTimerEnd();
                }
                type = READY;
            } else {
                String taskTime = TimeFormatUtils.formatCountdown(--interval * DateUtils.SECOND_IN_MILLIS);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setText(taskTime);
                    }
                });
            }
        }
    }
}
