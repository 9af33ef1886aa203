/*
 * Holds a task version string, a game info object and a list of tasks. Task gives value equality
 * over all seven of its string fields, so tasks can be compared by content, matched with
 * List.equals or contains, or used as hash keys.
 */
package com.ralrobex.beltevio_api.bean.game;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.List;

public class GameTaskBean extends BaseBean {
    public GameInfo gameInfo;
    public String taskVersion;
    public List<Task> taskList;

    public static class Task {
        public String taskId;//任务id
        public String taskDesc;//任务描述
        public String rewardTitle;//奖励描述
        public String taskStatus;//任务状态
        public String taskProgress;
        public String taskProgressTitle;
        public String btnText;


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || Task.class != o.getClass()) return false;

            Task task = (Task) o;

            if (taskId != null ? !taskId.equals(task.taskId) : task.taskId != null) return false;
            if (taskDesc != null ? !taskDesc.equals(task.taskDesc) : task.taskDesc != null)
                return false;
            if (taskStatus != null ? !taskStatus.equals(task.taskStatus) : task.taskStatus != null)
                return false;
            if (rewardTitle != null ? !rewardTitle.equals(task.rewardTitle) : task.rewardTitle != null)
                return false;
            if (taskProgress != null ? !taskProgress.equals(task.taskProgress) : task.taskProgress != null)
                return false;
            if (taskProgressTitle != null ? !taskProgressTitle.equals(task.taskProgressTitle) : task.taskProgressTitle != null)
                return false;
            return btnText != null ? btnText.equals(task.btnText) : task.btnText == null;
        }

        @Override
        public int hashCode() {
            // Folds the same seven fields with the multiplier 31 and treats null as 0, so tasks
            // that are equal also hash equal. For example, a task with every field null hashes to
            // 0. Adding a field means updating both equals and hashCode.
            int result = taskId != null ? taskId.hashCode() : 0;
            result = 31 * result + (taskDesc != null ? taskDesc.hashCode() : 0);
            result = 31 * result + (taskStatus != null ? taskStatus.hashCode() : 0);
            result = 31 * result + (rewardTitle != null ? rewardTitle.hashCode() : 0);
            result = 31 * result + (taskProgress != null ? taskProgress.hashCode() : 0);
            result = 31 * result + (taskProgressTitle != null ? taskProgressTitle.hashCode() : 0);
            result = 31 * result + (btnText != null ? btnText.hashCode() : 0);
            return result;
        }
    }


}
