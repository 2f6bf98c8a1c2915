/*
 * Response model whose data is a list of offers. Each offer has an id, title, price, original
 * price, day count and creation time.
 */
package com.zensavel.paipai.bean;

import com.example.commonbase.http.HttpResult;

import java.util.List;

public class GoodsResult extends HttpResult {

    public List<Data> data;

    public class Data {
        /**
         * id : 4
         * title : 7天vip权益
         * price : 27
         * original_price : 39
         * day : 7
         * create_time : 2020-12-14 12:34:59
         */

        public int id;
        public String title;
        /**
         * Both prices are Strings even though the sample shows bare numbers.
         */
        public String price;
        public String original_price;
        public int day;
        public String create_time;
    }
}
