/*
 * Holds shared string constants: a channel value and four flag names. The fields are public static
 * but not final, so any code can reassign them.
 */
package com.zensavel.paipai.base;

public class AppConstant {

    //渠道
    public static String channel = "toutiao";

    /**
     * 关闭引导页
     */
    public static String closeGuide = "closeGuide";

    /**
     * 首次同意条约和用户协议
     */
    public static String isFirstAgree = "isFirstAgree";

    //记录是否回答过问题
    public static String isAnswer = "isAnswer";

    //第一次安装
    public static String isFirstInstall = "isFirstInstall";

}
