/*
 * Holds payment constants as public static finals: payment-method type codes as strings, and
 * request codes plus one remittance type as ints.
 */
package com.zensavel.paipai.wxapi;

//支付相关常量
public class PayConstant {
    public static final String PAY_TYPE_REMITTANCE = "12"; //汇款
    public static final String PAY_TYPE_ALIPAY_PAY = "0";  //支付宝支付
    public static final String PAY_TYPE_WEIXIN = "1";  //微信支付
    public static final String PAY_TYPE_NULL = "1000";
    public static final int PAY_REQUEST_WEIXIN_PAY = 101;  //微信支付

    public static final int PAY_REQUEST_UNIOPAY = 103;  //银联


    public static final int PAY_REQUEST_CODE = 100;

    public static final int PAY_TYPE_REMITTANCE_ = 8;

}
