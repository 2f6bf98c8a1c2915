/*
 * Shows the text recognized from an image: it saves a record for the current position, parses the
 * recognition JSON from the "result" extra into one line per word result, and lets the user copy
 * that text or copy it and open WeChat. The text view filled in initData is what both click
 * actions read, so they act on whatever the parse managed to set.
 */
package com.zensavel.paipai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensavel.paipai.R;
import com.zensavel.paipai.base.BaseActivity;
import com.zensavel.paipai.base.MyApplication;
import com.zensavel.paipai.bean.RecordBean;
import com.zensavel.paipai.bean.ResultBean;
import com.zensavel.paipai.utils.AppUtils;
import com.zensavel.paipai.utils.StatusUtil;
import com.zensavel.paipai.utils.TimeUtil;
import com.example.commonbase.utils.GsonUtil;
import com.example.commonbase.utils.MyLog;
import com.example.commonbase.utils.StyleToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 结果
 */

public class ResultAct extends BaseActivity {

    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // One RecordBean is saved each time this screen is created, built from
        // MyApplication.position and the current time, whether or not the later parse succeeds.
        RecordBean record = new RecordBean(StatusUtil.getIcon(MyApplication.position), StatusUtil.getState(MyApplication.position), TimeUtil.getCurrentData());
        record.save();

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String result = intent.getStringExtra("result");
        try {
            ResultBean resultBean = GsonUtil.GsonToBean(result, ResultBean.class);
            List<ResultBean.WordResult> list = resultBean.words_result;
            // Each entry gets a leading newline, so words "a" and "b" give "\na\nb", with an empty
            // first line.
            StringBuffer b = new StringBuffer();
            for (ResultBean.WordResult w : list) {
                b.append("\n" + w.words);
            }
            tv.setText(b.toString());
        } catch (Exception e) {
            MyLog.d("解析跑出异常：" + e.toString());
        }

    }

    @OnClick({R.id.tvCopy, R.id.tvShare})
    public void onViewClicked(View view) {
        // The event map is only sent for the share button; both buttons copy the view text as it
        // stands.
        Map<String, Object> map = new HashMap<>();
        map.put("go", "1");
        switch (view.getId()) {
            case R.id.tvCopy:
                AppUtils.copyContent(tv.getText().toString());
                break;
            case R.id.tvShare:
                MobclickAgent.onEventObject(this, "click_share_word", map);
                AppUtils.copyContent(tv.getText().toString());
                openWeChat();
                break;
        }
    }

    /**
     * The copy happens before this call, so the text is on the clipboard whether or not WeChat
     * opens.
     */
    private void openWeChat() {
        if (AppUtils.isWeixinAvilible(this)) {
            // The launch intent is only requested after the install check.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            startActivity(intent);
        } else {
            StyleToastUtil.warning("请先安装微信");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_result;
    }
}
