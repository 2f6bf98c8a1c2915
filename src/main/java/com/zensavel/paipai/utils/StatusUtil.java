/*
 * Maps the integer recognition-type codes listed in the class comment to a Chinese display label
 * and to a mipmap icon resource id. The two static lookups take the same code but work
 * independently, and neither throws: a code outside their cases returns the value that method
 * assigned before its switch.
 */
package com.zensavel.paipai.utils;

import com.zensavel.paipai.R;

public class StatusUtil {
   /* 0:万能识别，1:文字识别,2:驾驶证，3:身份证,4:银行卡,5:营业执照，6:二维码,
            7:名片，8:车型，9:地标，10:动物，11:植物,12:菜品*/
    public static String getState(int state) {
        String value = "万能识别";
        switch (state) {
            case 0:
                value = "万能识别";
                break;
            case 1:
                value = "文字识别";
                break;
            case 2:
                value = "驾驶证";
                break;
            case 3:
                value = "身份证";
                break;
            case 4:
                value = "银行卡";
                break;
            case 5:
                value = "营业执照";
                break;
            case 6:
                value = "二维码";
                break;
            case 7:
                value = "名片识别";
                break;
            case 8:
                value = "车型识别";
                break;
            case 9:
                value = "地标识别";
                break;
            case 10:
                value = "动物识别";
                break;
            case 11:
                value = "植物识别";
                break;
            case 12:
                value = "菜品识别";
                break;

        }
        return value;
    }
    /**
     * Returns a mipmap resource id for a code. Code 1 has no case, so it and any unknown code keep
     * the initial icon_wenzhi, while 0 and 2 to 12 each get their own case.
     */
    public static int getIcon(int state){
        int value = R.mipmap.icon_wenzhi;
        switch (state) {
            case 0:
                value = R.mipmap.icon_wn;
                break;
            case 2:
                value = R.mipmap.icon_jiashizheng;
                break;
            case 3:
                value = R.mipmap.icon_shenfenzheng;
                break;
            case 4:
                value = R.mipmap.icon_yinhangka;
                break;
            case 5:
                value = R.mipmap.icon_yyzz;
                break;
            case 6:
                value = R.mipmap.icon_code;
                break;
            case 7:
                value = R.mipmap.icon_ming;
                break;
            case 8:
                value = R.mipmap.icon_che;
                break;
            case 9:
                value = R.mipmap.icon_di;
                break;
            case 10:
                value = R.mipmap.icon_dw;
                break;
            case 11:
                value = R.mipmap.icon_zw;
                break;
            case 12:
                // Dish recognition has no icon of its own and shows the app's logo.
                value = R.mipmap.icon_logo;
                break;

        }
        return value;

    }
}
