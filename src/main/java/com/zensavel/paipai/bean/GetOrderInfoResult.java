/*
 * Response model for a single order: ids, order and trade numbers, pay type, status, goods id,
 * price and creation time.
 */
package com.zensavel.paipai.bean;

import com.example.commonbase.http.HttpResult;

public class GetOrderInfoResult extends HttpResult {


    /**
     * "data":{
     *         "id":46,
     *         "user_id":13,
     *         "order_sn":"21121412410314973166",
     *         "pay_type":2,
     *         "order_price":"27.00",
     *         "goods_id":4,
     *         "order_status":3,
     *         "trade_order_sn":"Q201214124022505930",
     *         "create_time":"2020-12-14 12:41:05"
     *     }
     */

    public Data data;

    public class Data {
        public int id;
        public int user_id;
        public String order_sn;
        public int pay_type;
        /**
         * The price is a String, matching the quoted decimal in the sample, so callers must parse
         * it before any arithmetic.
         */
        public String order_price;
        public int goods_id;
        public int order_status;
        public String trade_order_sn;
        public String create_time;
    }
}
