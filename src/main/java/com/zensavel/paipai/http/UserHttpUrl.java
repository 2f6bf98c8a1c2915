/*
 * Collects the endpoint addresses the request helpers call: a few are fixed absolute URLs, while
 * the rest are built by appending a path to the shared base URL from HttpConstant.
 */
package com.zensavel.paipai.http;

import com.example.commonbase.http.HttpConstant;

public class UserHttpUrl {
    public static final String bury_point = "https://api.service.example/index.php/statics";

    //激活接口
    public static final String app_activate = "https://api.service.example/index.php/activation";

    //广告接口
    public static final String get_banner_pic = "https://api.service.example/index.php/ad";

    //用户协议
    public static final String user_agreement ="https://docs.service.example/PrivacyPolicy_Shitu.html";
    //使用协议
    public static final String terms_for_use ="https://docs.service.example/UseTerms_Shitu.html";

    /**
     * These derived addresses are static final strings, so each one keeps the base URL plus its
     * path for the life of the process.
     */
    public static final String get_channel = HttpConstant.MPYS_API_BASE_URL + "switchs";

    public static final String get_userinfo = HttpConstant.MPYS_API_BASE_URL + "userinfo";

    public static final String record_log = HttpConstant.MPYS_API_BASE_URL + "log";

    public static final String register = HttpConstant.MPYS_API_BASE_URL + "register";

    public static final String get_goods_list = HttpConstant.MPYS_API_BASE_URL + "goods";


    public static final String order_pay = HttpConstant.MPYS_API_BASE_URL + "order";

    /**
     * This has the same path as order_pay, and UserHttpUtils tells the two apart by sending a GET
     * with order_id instead of a POST.
     */
    public static final String get_order_info = HttpConstant.MPYS_API_BASE_URL + "order";

    public static final String ab_switch = HttpConstant.MPYS_API_BASE_URL + "kaiguan";


}
