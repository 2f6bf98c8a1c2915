/*
 * Application class that adds one static field holding the selected type.
 */
package com.zensavel.paipai.base;

import com.example.commonbase.APP;

public class MyApplication extends APP {

    /**
     * 当前选择的识别类型，0..12，见 StatusUtil
     */
    public static int position;

}
