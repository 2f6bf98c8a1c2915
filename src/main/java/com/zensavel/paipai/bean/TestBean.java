/*
 * Option model with a label str and answer text. Its isSelect flag starts false with either
 * constructor.
 */
package com.zensavel.paipai.bean;

public class TestBean {
    /**
     * str : A
     * answer : 6.99万动力更大6.99万动力更大6.99万动力更大6.99万动力更大6.99万动力更大6.99万动力更大
     */

    public String str;
    public String answer;
    public boolean isSelect;

    public TestBean() {
    }

    public TestBean(String str, String answer) {
        this.str = str;
        this.answer = answer;
    }
}
