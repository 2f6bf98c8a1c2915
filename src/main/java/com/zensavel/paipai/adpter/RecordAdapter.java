/*
 * Binds each RecordBean to an item_record row in a list. The row's ImageView shows the bean's
 * icon, and two text views show its name and time.
 */
package com.zensavel.paipai.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensavel.paipai.R;
import com.zensavel.paipai.bean.RecordBean;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

    public RecordAdapter(List<RecordBean> list) {
        super(R.layout.item_record, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // The icon int is passed to setImageResource, so it must be a drawable resource id, not a
        // raw value.
        iv.setImageResource(item.icon);
        helper.setText(R.id.tvName,item.name)
                .setText(R.id.tvTime,item.time);
    }


}
