/*
 * Response model whose data holds an is_vip integer; the sample value is 1.
 */
package com.zensavel.paipai.bean;

import com.example.commonbase.http.HttpResult;

public class VipInfoResult extends HttpResult {


    /**
     * data : {"is_vip":1}
     */

    public Data data;

    public class Data {
        public int is_vip;
    }
}
