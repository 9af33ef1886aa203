/*
 * Checks the Parcelable beans by parsing a JSON sample with Gson, writing the bean to a Parcel,
 * rewinding it and reading it back through the bean's CREATOR. Equality is judged on the Gson
 * serialisation of both objects, so every field Gson sees, nested objects and lists included, must
 * survive the trip. A field that is written and read in a different order, or skipped, shows up as
 * a mismatch in the two JSON strings.
 */
package com.ralrobex.beltevio_api;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ralrobex.beltevio_api.bean.ReceiveTaskRewardBean;
import com.ralrobex.beltevio_api.bean.game.GameGetAwardBean;
import com.ralrobex.beltevio_api.bean.main.DailyManySign;
import com.ralrobex.beltevio_api.bean.main.DailySignAwardBean;
import com.ralrobex.beltevio_api.bean.punch_in.PunchAwardBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The beans handed between screens of the larger program come back from a Parcel as they went in. */
@RunWith(RobolectricTestRunner.class)
public class BeanParcelTest {

    private final Gson gson = new Gson();

    private <T extends Parcelable> void roundTrip(Class<T> type, Parcelable.Creator<T> creator, String json) {
        T bean = gson.fromJson(json, type);
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinding is required because createFromParcel reads from the current position, which
        // sits at the end after writing.
        parcel.setDataPosition(0);
        // Comparing JSON strings checks the beans field by field without needing equals() on them.
        assertEquals(gson.toJson(bean), gson.toJson(creator.createFromParcel(parcel)));
        parcel.recycle();
    }

    @Test
    public void gamePunchInSignAndTaskRewardBeansSurviveAParcel() {
        // This ad object is reused in several samples, so the same nested type is checked inside
        // each bean.
        String adInfo = "{\"title\":\"t\",\"info\":\"i\",\"adId\":\"a1\",\"url\":\"http://127.0.0.1/x\"}";
        roundTrip(GameGetAwardBean.class, GameGetAwardBean.CREATOR, "{\"adInfo\":{\"adType\":\"video\",\"pic_code_id\":\"p\","
                + "\"video_code_id\":\"v\",\"ad_switch\":\"1\"},\"award\":\"20\",\"redoubleNum\":2,\"coinPrice\":\"0.01\",\"moneyId\":\"m\"}");
        // This sample mixes an int, a decimal and two nested ad objects, so numeric fields of each
        // kind pass through the Parcel.
        roundTrip(PunchAwardBean.class, PunchAwardBean.CREATOR, "{\"videoAd\":{\"adType\":\"tt\",\"codeId\":\"c\",\"adSwitch\":1},"
                + "\"reward\":\"5\",\"redoubleNum\":3,\"coinNum\":50,\"cashNum\":0.25,\"bannerAd\":{\"adType\":\"gdt\",\"codeId\":\"b\","
                + "\"adSwitch\":0},\"alertAdInfo\":" + adInfo + "}");
        // This sample nests a user object and two different ad shapes, so nested beans with their
        // own Parcel code are covered.
        roundTrip(ReceiveTaskRewardBean.class, ReceiveTaskRewardBean.CREATOR, "{\"redoubleAdInfo\":{\"adType\":\"tt\",\"isRedouble\":1,"
                + "\"app_id\":\"app\",\"code_id\":\"c\",\"ad_switch\":1},\"picAdInfo\":{\"adId\":\"p\",\"img\":\"i\",\"url\":\"u\",\"adSwitch\":1,"
                + "\"app_id\":\"app\",\"code_id\":\"c\",\"adType\":\"pic\"},\"remainTimes\":4,\"reward\":\"30\",\"alertAdInfo\":" + adInfo
                + ",\"user\":{\"uid\":\"100001\",\"nickname\":\"Ann\",\"coin\":120,\"money\":1.2,\"invitation\":\"INV1\"},"
                + "\"multiTitle\":\"x2\",\"multiInfo\":\"double\",\"multiTips\":\"tip\"}");
        // signAwardList holds two entries, so the list's length and order must come back
        // unchanged.
        roundTrip(DailySignAwardBean.class, DailySignAwardBean.CREATOR, "{\"getAward\":\"10\",\"signSwitch\":\"1\",\"remainSignNum\":5,"
                + "\"title\":\"Day 2\",\"alertContent\":\"c\",\"commonBtn\":\"ok\",\"sceneIdRedouble\":\"r\",\"sceneIdAlert\":\"a\","
                + "\"signAwardList\":[{\"type\":\"coin\",\"num\":\"10\"},{\"type\":\"cash\",\"num\":\"0.1\"}]}");
        // This sample carries both a list and a single todayAward of the same entry shape, plus an
        // ad object on its own and in a list.
        roundTrip(DailyManySign.class, DailyManySign.CREATOR, "{\"signSwitch\":\"1\",\"remainSignNum\":\"5\",\"signAwardList\":"
                + "[{\"type\":\"coin\",\"num\":\"10\",\"selected\":\"1\"}],\"todayAward\":{\"type\":\"coin\",\"num\":\"10\",\"selected\":\"1\"},"
                + "\"commonBtn\":\"ok\",\"bannerAd\":" + adInfo + ",\"adList\":[" + adInfo + "]}");
    }
}
