/*
 * Plays a looping scan line like the scan screen's, moving 300 px each way, and logs the text
 * view's bounds as it starts. It also logs a combined device id through perform with the
 * READ_PHONE_STATE permission. restartScanLine restarts the line from the animation field that
 * initView sets up.
 */
package com.zensavel.paipai.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zensavel.paipai.R;
import com.zensavel.paipai.base.BaseActivity;
import com.zensavel.paipai.utils.GetDeviceId;
import com.example.commonbase.utils.MyLog;

public class TestAct extends BaseActivity {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ivIdentifying)
    ImageView ivIdentifying;
    private TranslateAnimation animation;

    @Override
    protected void initView(Bundle savedInstanceState) {
        startTranslate();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData() {
        // The combined id is read only inside the Runnable that perform receives along with
        // READ_PHONE_STATE, not directly here.
        perform(new String[]{Manifest.permission.READ_PHONE_STATE}, new Runnable() {
            @Override
            public void run() {
                MyLog.d("deviceId: " + new GetDeviceId(TestAct.this).getCombinedId());
            }
        });

    }

    public void restartScanLine(View view) {
        // Restarts the scan line that startTranslate built in initView.
        animation.startNow();
    }

    private void startTranslate() {
        MyLog.d(tv.getLeft() + "    " + tv.getRight() + "    " + tv.getTop() + "    " + tv.getBottom());
        // Going from 300 to -300 px with reverse repeat sweeps the line upward and back down every
        // 2000 ms.
        animation = new TranslateAnimation(0, 0, 300, -300);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);//-1;//无限循环 1;//两次 2;//三次
        animation.setRepeatMode(Animation.REVERSE);
        ivIdentifying.setAnimation(animation);
        animation.startNow();
    }
}
