/*
 * A record holds an icon, a name and a time string; save prepends it to the stored list and
 * rewrites the whole list.
 */
package com.zensavel.paipai.bean;

import com.example.commonbase.APP;
import com.example.commonbase.utils.GsonUtil;
import com.example.commonbase.utils.SPUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 识别记录，保存在 SharedPreferences 的一个 JSON 列表里，最新的在前
 */
public class RecordBean {
    private static final String KEY_RECORDS = "records";

    public int icon;
    public String name;
    public String time;

    public RecordBean(int icon, String name, String time) {
        this.icon = icon;
        this.name = name;
        this.time = time;
    }

    public void save() {
        List<RecordBean> list = findAll();
        list.add(0, this);
        SPUtil.setString(APP.getInstance(), KEY_RECORDS, new Gson().toJson(list));
    }

    public static List<RecordBean> findAll() {
        String json = SPUtil.getString(APP.getInstance(), KEY_RECORDS, "[]");
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that save can add to; the
        // "[]" default gives an empty list.
        return new ArrayList<>(Arrays.asList(GsonUtil.GsonToBean(json, RecordBean[].class)));
    }
}
