/*
 * Gson target of task/welfare. Either list stays null when the answer lacks it, and Task compares
 * by value.
 */
package com.ralrobex.beltevio_api.bean.task;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.List;

/**
 * The welfare tasks: recommended daily ones and limited-time ones.
 */
public class WelfareBean extends BaseBean {
    public List<Task> dailyTask;
    public List<Task> tmpActive;

    public static class Task {
        public String adId;
        public String url;
        public String img;
        public String title;
        public String info;
        public String award;
        /** "1" marks a hot task. */
        public String isHot;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Task)) {
                return false;
            }
            Task t = (Task) o;
            // All seven string fields must match. String.valueOf makes a null read as "null", so
            // two tasks that have the same fields missing are equal, and the comparison never
            // throws.
            return String.valueOf(adId).equals(String.valueOf(t.adId)) && String.valueOf(title).equals(String.valueOf(t.title))
                    && String.valueOf(info).equals(String.valueOf(t.info)) && String.valueOf(award).equals(String.valueOf(t.award))
                    && String.valueOf(img).equals(String.valueOf(t.img)) && String.valueOf(url).equals(String.valueOf(t.url))
                    && String.valueOf(isHot).equals(String.valueOf(t.isHot));
        }

        @Override
        public int hashCode() {
            // Hashes only adId, which equals also requires to match, so equal tasks always hash
            // alike; tasks that share an adId but differ in any other text are unequal but fall
            // into the same bucket.
            return String.valueOf(adId).hashCode();
        }
    }
}
