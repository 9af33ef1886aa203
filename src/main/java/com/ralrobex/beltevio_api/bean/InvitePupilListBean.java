/*
 * Gson target of user/pupilList: the number of friends, the reward still claimable, the reward
 * already claimed and the list of friends. pupilList starts as an empty list, so an instance built
 * here with no list set reads as having no friends rather than null. Pupil's fields are all
 * strings except loadingLength.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The invited friends ("pupils") and what they earned the inviter.
 */
public class InvitePupilListBean extends BaseBean {
    public int pupilNum;
    public String canGetReward;
    public String getReward;
    public List<Pupil> pupilList = new ArrayList<>();

    public static class Pupil {
        /** "1" once the friend completed every step. */
        public String inviteStatus;
        public String scrapCardCount;
        public String stageCard;
        public String nickname;
        public String awardMoney;
        public String maxReward;
        /** Progress, 0 to 100. */
        public int loadingLength;
        /** "1" for a friend not seen before. */
        public String news;
        public String avatar;
    }
}
