/*
 * Payment-order response that adds a data payload to HttpResult, carrying order fields and the
 * WeChat Pay parameters that WXPayEntryActivity.weixinPay passes on.
 */
package com.zensavel.paipai.wxapi;

import com.example.commonbase.http.HttpResult;

public class PayInfoResult extends HttpResult {

    public Data data;

    public static class Data {
        public String order_id;
        // 微信参数信息
        public String appid;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String partnerid;  //商户号
        public String prepayid;
        /**
         * weixinPay overwrites this with the fixed Sign=WXPay value before use, so whatever the
         * response held here is not sent.
         */
        public String packageValue;
        public String order_price;
        public String order_sn;
    }
    /**
     * Inner rather than static, so an instance needs an enclosing PayInfoResult.
     */
    public class WechatPayResDto{
        public String appId;
        public String prepayId;
        public String sign;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String partnerId;
        public String payOrderStr;

        public String tn;
    }

    public class AliPayResponseDto{
        public String payOrderStr;
    }
}
