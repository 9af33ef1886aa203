/*
 * Filled by Gson from the user/inviteIntroduce answer; the nested CompleteTerm compares by value.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.List;

/**
 * The invite rules: the reward per friend, the rule text and the reward steps.
 */
public class InviteIntroduceBean extends BaseBean {
    public String inviteReward;
    public String regular;
    public List<CompleteTerm> completeTerm;

    public static class CompleteTerm {
        public String card_num;
        public String reward;
        public String first;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CompleteTerm)) {
                return false;
            }
            CompleteTerm t = (CompleteTerm) o;
            // String.valueOf turns a null field into the text "null", so a null never throws here
            // and two terms that both lack card_num still compare equal.
            return String.valueOf(card_num).equals(String.valueOf(t.card_num))
                    && String.valueOf(reward).equals(String.valueOf(t.reward))
                    && String.valueOf(first).equals(String.valueOf(t.first));
        }

        @Override
        public int hashCode() {
            // Hashes only card_num, which equals also requires to match, so equal terms always
            // share a hash; terms that differ only in reward or first share a bucket but stay
            // distinct.
            return String.valueOf(card_num).hashCode();
        }
    }
}
