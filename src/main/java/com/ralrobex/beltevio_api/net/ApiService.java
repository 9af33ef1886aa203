/*
 * Retrofit declaration of every backend call. Each is a POST relative to the base URL that
 * ApiHelper.getRequest uses, and methods without @Body send an empty body. Each Observable is
 * cold: every subscription sends a new request and emits the envelope's data already converted to
 * the declared bean, or fails with ApiException.
 */
package com.ralrobex.beltevio_api.net;

import com.ralrobex.beltevio_api.bean.InviteBean;
import com.ralrobex.beltevio_api.bean.InviteIntroduceBean;
import com.ralrobex.beltevio_api.bean.InvitePupilListBean;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;
import com.ralrobex.beltevio_api.bean.RoleBean;
import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.ralrobex.beltevio_api.bean.main.DailySignBean;
import com.ralrobex.beltevio_api.bean.main.GlobalFlatConf;
import com.ralrobex.beltevio_api.bean.main.GlobalFloatReceive;
import com.ralrobex.beltevio_api.bean.step.BubbleReportBean;
import com.ralrobex.beltevio_api.bean.step.LoadWalkBean;
import com.ralrobex.beltevio_api.bean.task.WelfareBean;
import com.ralrobex.beltevio_api.bean.tbk.RoleListBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawGetCoinBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawProgressBean;
import com.ralrobex.beltevio_api.bean.wifi.GetPoolBubbleBean;
import com.ralrobex.beltevio_api.bean.wifi.GetRandomBubbleBean;
import com.ralrobex.beltevio_api.bean.wifi.GetWifiAdPositionBean;
import com.ralrobex.beltevio_api.bean.wifi.GetX2BubbleBean;
import com.ralrobex.beltevio_api.bean.wifi.LoadWifiBean;
import com.ralrobex.lib_common.base.BaseBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every request the app makes. A body is the JSON text that ApiHelper.getText builds.
 */
public interface ApiService {

    /**
     * Returns the user and the newcomer withdrawal offer.
     */
    @POST("wallet/index1")
    Observable<WalletIndexBean> walletIndex1();

    /**
     * Loads the bubbles, the pool cap and the pool video scene for the Wi-Fi home.
     */
    @POST("wifi/load")
    Observable<LoadWifiBean> loadWifi();

    /**
     * The answer carries the claimed coins, the ticket and the video scene that come before a
     * doubling.
     */
    @POST("wifi/randomBubble")
    Observable<GetRandomBubbleBean> getRandomBubble(@Body String body);

    @POST("wifi/poolBubble")
    Observable<GetPoolBubbleBean> getPoolBubble(@Body String body);

    /**
     * Doubling; the body comes from getText like every other, and the answer carries the extra
     * coins and the popup scenes.
     */
    @POST("wifi/x2Bubble")
    Observable<GetX2BubbleBean> getX2Bubble(@Body String body);

    @POST("wifi/adPosition")
    Observable<GetWifiAdPositionBean> getWifiAdPosition();

    @POST("step/bubbleReport")
    Observable<BubbleReportBean> bubbleReport(@Body String body);

    /**
     * Answers with a bare BaseBean, so only success, or an ApiException from a non-zero code,
     * matters to the caller.
     */
    @POST("step/bubbleToSpeed")
    Observable<BaseBean> bubbleToSpeed();

    /**
     * Loads the walk page: the steps, the current bubble, its countdown and the page's scenes.
     */
    @POST("step/load")
    Observable<LoadWalkBean> loadWalk();

    /**
     * Returns the percent reached and the cash target of the daily withdrawal.
     */
    @POST("wallet/withdrawProgress")
    Observable<WithdrawProgressBean> dailyWithdrawGetProgress();

    @POST("wallet/redEnvelope")
    Observable<WithdrawGetCoinBean> receiveRedEnvelope();

    @POST("task/welfare")
    Observable<WelfareBean> welfare();

    @POST("task/dailySign")
    Observable<DailySignBean> dailySign();

    @POST("main/globalFloatConf")
    Observable<GlobalFlatConf> globalFloatConf();

    @POST("main/globalFloatReceive")
    Observable<GlobalFloatReceive> globalFloatReceive();

    /**
     * The answer is an AdGroupBean for the scene named in the body.
     */
    @POST("ad/group")
    Observable<AdGroupBean> getAdGroup(@Body String body);

    /**
     * Another bare BaseBean answer: success means the server accepted the report.
     */
    @POST("ad/lookReport")
    Observable<BaseBean> lookAdReport(@Body String body);

    @POST("user/invite")
    Observable<InviteBean> invite();

    @POST("user/inviteIntroduce")
    Observable<InviteIntroduceBean> inviteIntroduce();

    @POST("user/pupilList")
    Observable<InvitePupilListBean> invitePupilList(@Body String body);

    @POST("user/roleList")
    Observable<RoleListBean> roleList();

    /**
     * Returns the user after the role setting as RoleBean.
     */
    @POST("user/roleSetting")
    Observable<RoleBean> roleSetting(@Body String body);

    /**
     * The answer is the session's uid, token, username and mallRole.
     */
    @POST("user/loginByThird")
    Observable<LoginInfoBean> loginByThird(@Body String body);
}
