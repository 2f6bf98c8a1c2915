/*
 * Plain model, not an HttpResult. It holds a direction, a words_result_num count and a list of
 * WordResult entries, each with one words string.
 */
package com.zensavel.paipai.bean;

import java.util.List;

public class ResultBean {

    /**
     * direction : 0
     * log_id : 7580527156008956380
     * words_result_num : 2
     * words_result : [{"words":"sengoku"},{"words":"威朗"}]
     */

    public int direction;
    public int words_result_num;
    public List<WordResult> words_result;



    public class WordResult {
        /**
         * words : sengoku
         */

        public String words;
    }
}
