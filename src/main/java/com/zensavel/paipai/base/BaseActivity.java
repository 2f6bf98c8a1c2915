/*
 * Base for screens. onCreate hides the title bar and registers the activity with ActivityManager.
 * It then builds the screen in a fixed order: setLayout's layout, ButterKnife binding, initView,
 * then initData, all supplied by subclasses. getResources resets the configuration to defaults on
 * every call, so text ignores the system font scale.
 */
package com.zensavel.paipai.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;

import com.example.commonbase.activity.CommonBaseActivity;
import com.example.commonbase.manager.ActivityManager;

public abstract class BaseActivity extends CommonBaseActivity {
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //添加Activity到堆栈
        ActivityManager.getIntance().addActivity(this);
        // An activity launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes here and skips layout
        // and init. By this point it has already been added to ActivityManager.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            finish();
            return;
        }
        mContext = this;
        setContentView(setLayout());
        // The bind must come after setContentView so the views exist, and before initView so bound
        // fields are set when it runs.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }


    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public Resources getResources() {   // 支持字体不随系统变化
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    protected abstract int setLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

}
