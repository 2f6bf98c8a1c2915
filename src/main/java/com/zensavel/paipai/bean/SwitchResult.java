/*
 * Response model whose data holds a single zhifu string; the sample value is "normal".
 */
package com.zensavel.paipai.bean;

import com.example.commonbase.http.HttpResult;

public class SwitchResult extends HttpResult {

    /**
     * data : {"zhifu":"normal"}
     */

    public Data data;

    public class Data {
        public String zhifu;
    }
}
