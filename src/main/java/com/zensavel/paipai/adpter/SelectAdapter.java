/*
 * Supplies item_select rows for a list of TestBean. convert sets nothing, so each row keeps the
 * content its layout inflates with.
 */
package com.zensavel.paipai.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensavel.paipai.R;
import com.zensavel.paipai.bean.TestBean;

import java.util.List;

public class SelectAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    public SelectAdapter(List<TestBean> list) {
        super(R.layout.item_select, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestBean item) {
    }


}
