/*
 * Response model extending HttpResult. Its data holds a bottom list of banner items, each with id,
 * image address, link, name, type and url.
 */
package com.zensavel.paipai.bean;

import com.example.commonbase.http.HttpResult;

import java.util.List;

public class BannerPicResult extends HttpResult {

    public Data data;

    public class Data {
        public List<BannerPicBean> bottom;

    }

    public class BannerPicBean {
        /**
         * id : 1
         * img : http://www.baidu.com/img/bd_logo1.png
         * link : http://www.baidu.com
         * name : 随便写
         * type : 1
         */

        public int id;
        public String img;
        public String link;
        public String name;
        public int type;
        public String url;
    }
}
