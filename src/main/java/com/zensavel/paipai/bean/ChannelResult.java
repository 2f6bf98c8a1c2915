/*
 * Response model whose data has one string per named channel field. The sample shows values such
 * as "normal" and "ios".
 */
package com.zensavel.paipai.bean;

import com.example.commonbase.http.HttpResult;

public class ChannelResult extends HttpResult {

    /**
     * data : {"heidou":"normal","toutiao":"ios","vivo":"normal","yingyongbao":"normal","zhenchagou":"normal"}
     */

    public Data data;

    public class Data {
        public String heidou;
        public String toutiao;
        public String vivo;
        public String yingyongbao;
        public String zhenchagou;
    }
}
