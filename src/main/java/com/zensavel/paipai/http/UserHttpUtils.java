/*
 * Each static method sends one backend request: it builds the URL from a UserHttpUrl constant plus
 * any query string, names the result class handed to HttpUtils for the response, and starts the
 * call with the caller's callback and tag. The methods return nothing, so results reach the caller
 * only through the CallBack. Order creation, registration and logging use POST, and the other
 * calls use GET.
 */
package com.zensavel.paipai.http;

import com.zensavel.paipai.base.AppConstant;
import com.zensavel.paipai.bean.BannerPicResult;
import com.zensavel.paipai.bean.ChannelResult;
import com.zensavel.paipai.bean.GetOrderInfoResult;
import com.zensavel.paipai.bean.GoodsResult;
import com.zensavel.paipai.bean.SwitchResult;
import com.zensavel.paipai.bean.VipInfoResult;
import com.zensavel.paipai.utils.AppUtils;
import com.zensavel.paipai.wxapi.PayInfoResult;
import com.example.commonbase.http.CallBack;
import com.example.commonbase.http.HttpResult;
import com.example.commonbase.http.HttpUtils;

public class UserHttpUtils {
    public static void getChannel(CallBack cb, Object tag) {
        HttpUtils httpUtils = new HttpUtils(UserHttpUrl.get_channel, cb, ChannelResult.class, tag);
        httpUtils.get();
    }

    public static void getBannerPic(CallBack cb, Object tag) {
        HttpUtils httpUtils = new HttpUtils(UserHttpUrl.get_banner_pic + "?project=heidou", cb, BannerPicResult.class, tag);
        httpUtils.get();
    }

    public static void getGoodsList(CallBack cb, Object tag) {
        HttpUtils httpUtils = new HttpUtils(UserHttpUrl.get_goods_list + "?type=1", cb, GoodsResult.class, tag);
        httpUtils.get();
    }

    public static void orderPay(int goodsId, String uuid, CallBack cb, Object tag) {
        // Values are appended without encoding, so uuid must already be URL-safe; goodsId 3 and
        // uuid abc give the order path followed by ?goods_id=3&uuid=abc.
        String url = UserHttpUrl.order_pay + "?goods_id=" + goodsId + "&uuid=" + uuid;
        HttpUtils httpUtils = new HttpUtils(url, cb, PayInfoResult.class, tag);
        httpUtils.post();
    }

    public static void getOrderInfoVerify(String orderId, CallBack cb, Object tag) {
        // This shares the order path with orderPay but is a GET keyed by order_id.
        String url = UserHttpUrl.get_order_info + "?order_id=" + orderId;
        HttpUtils httpUtils = new HttpUtils(url, cb, GetOrderInfoResult.class, tag);
        httpUtils.get();
    }

    public static void register(String uuid, CallBack cb, Object tag) {
        String url = UserHttpUrl.register + "?uuid=" + uuid;
        HttpUtils httpUtils = new HttpUtils(url, cb, HttpResult.class, tag);
        httpUtils.post();
    }

    public static void record_log(CallBack cb, Object tag) {
        // The brand and channel are read at call time, so the log carries whatever
        // AppConstant.channel holds when this runs.
        String url = UserHttpUrl.record_log + "?device=" + AppUtils.getPhoneBrand() + "&channel=" + AppConstant.channel;
        HttpUtils httpUtils = new HttpUtils(url, cb, HttpResult.class, tag);
        httpUtils.post();
    }

    public static void get_userInfo(String uuid, CallBack cb, Object tag) {
        String url = UserHttpUrl.get_userinfo + "?uuid=" + uuid;
        HttpUtils httpUtils = new HttpUtils(url, cb, VipInfoResult.class, tag);
        httpUtils.get();
    }

    public static void get_switch(CallBack cb, Object tag) {
        // This sends no query parameters, and the switch state comes back as a SwitchResult.
        HttpUtils httpUtils = new HttpUtils(UserHttpUrl.ab_switch, cb, SwitchResult.class, tag);
        httpUtils.get();
    }

}
