/*
 * Shows the image at the "path" extra under a looping scan line and, 3000 ms later if online,
 * either runs accurate recognition on it or, for a non-vip user while the switch is "on", shows a
 * vip dialog. The two requests sent in initData store the vip flag and switch value through
 * onRequested, and isVipUser reads them back from SPUtil. Recognition that returns words opens
 * ResultAct with the raw JSON and finishes; empty or failed results show a toast and finish 2000
 * ms later. Returning to the screen calls onRestart, which rechecks and either retries or
 * finishes.
 */
package com.zensavel.paipai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;

import com.baidu.ocr.ui.camera.CameraThreadPool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zensavel.paipai.R;
import com.zensavel.paipai.base.BaseActivity;
import com.zensavel.paipai.bean.ResultBean;
import com.zensavel.paipai.bean.SwitchResult;
import com.zensavel.paipai.bean.VipInfoResult;
import com.zensavel.paipai.dialog.VipTipDialog;
import com.zensavel.paipai.http.UserHttpUtils;
import com.zensavel.paipai.utils.GetDeviceId;
import com.zensavel.paipai.utils.NetWorkUtil;
import com.zensavel.paipai.utils.RecognizeService;
import com.example.commonbase.http.CallBack;
import com.example.commonbase.http.ResultInfo;
import com.example.commonbase.utils.GsonUtil;
import com.example.commonbase.utils.MyLog;
import com.example.commonbase.utils.SPUtil;
import com.example.commonbase.utils.StyleToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫描识别
 */

public class ScanAct extends BaseActivity implements CallBack {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ivIdentifying)
    ImageView ivIdentifying;
    /**
     * The image location from the intent extra, used both for display and as the recognition
     * input.
     */
    private String path;
    private File outputFile;
    private String result;
    private Handler handler;
    private TranslateAnimation animation;
    /**
     * Set when recognition starts. The screen ends after every run, so a later call from the
     * delayed check or onRestart starts no second one.
     */
    private boolean recognizing;

    @Override
    protected void initView(Bundle savedInstanceState) {
        path = getIntent().getStringExtra("path");
        Glide.with(this).load(path)
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
        identifying();
    }

    /**
     * Converts dp to pixels, rounding to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0,
     * cast to 28.
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void initData() {
        String device_id = new GetDeviceId(ScanAct.this).getAndroidId();
        // The tags 2 and 3 come back as the data argument of onRequested, which uses them to tell
        // the vip answer from the switch answer.
        UserHttpUtils.get_userInfo(device_id, this, 2);
        UserHttpUtils.get_switch(this, 3);
        handler = new Handler();
        // The check runs 3000 ms after the requests go out; answers stored by then feed isVipUser.
        // Without a connection it only warns, and the screen stays open with the scan line still
        // moving.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetWorkUtil.judgeIsConnect(ScanAct.this)) {
                    doConfirmResult();
                } else {
                    StyleToastUtil.warning("当前网络已断开");
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // animation is built in initView and handler in initData, so both exist here; removing
        // callbacks stops a pending delayed check from running after the screen is gone.
        animation.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 开始扫描动画
     */
    private void identifying() {
        // Moves the line from 450 px below its place to 450 px above in 1000 ms, then back,
        // repeating until cancelled.
        animation = new TranslateAnimation(0, 0, 450, -450);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);//-1;//无限循环 1;//两次 2;//三次
        animation.setRepeatMode(Animation.REVERSE);
        ivIdentifying.setAnimation(animation);
        animation.startNow();
    }

    /**
     * 确认识别
     */
    private void doConfirmResult() {
        // The flag is set before the work is queued, so a second call arriving while recognition
        // runs on the pool returns at once.
        if (isVipUser()) {
            if (recognizing) return;
            recognizing = true;
            CameraThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    RecognizeService.recAccurateBasic(ScanAct.this, path, new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            ScanAct.this.result = result;
                            animation.cancel();
                            MyLog.d("结果:" + ScanAct.this.result);
                            MyLog.d("----------");
                            // An empty words_result is handled like an error; otherwise the raw
                            // JSON, not the parsed bean, goes to ResultAct and this screen closes.
                            ResultBean bean = GsonUtil.GsonToBean(ScanAct.this.result, ResultBean.class);
                            if (bean.words_result.size() == 0) {
                                errorTip();
                            } else {
                                Intent i = new Intent(ScanAct.this, ResultAct.class);
                                i.putExtra("result", ScanAct.this.result);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            errorTip();
                        }
                    });
                }
            });
        } else {
            showTipDialog();
        }

    }

    /**
     * Recognition is allowed unless the switch is "on" and isVip is 0: "off" with 0 gives true,
     * "on" with 1 gives true, "on" with 0 gives false. The "off" default means an unanswered
     * switch request allows recognition.
     */
    private boolean isVipUser() {
        String s = SPUtil.getString(this, "switch", "off");
        int vip = SPUtil.getInt(this, "isVip", 0);
        return !"on".equals(s) || vip != 0;
    }

    private Map<String, Object> map = new HashMap<>();

    private void showTipDialog() {
        map.clear();
        map.put("go", "1");
        MobclickAgent.onEventObject(this, "appear_vip_popup", map);
        MyLog.d("弹出对话框");
        VipTipDialog dialog = new VipTipDialog(this);
        dialog.setOkLisenter(new VipTipDialog.onOkLisenter() {
            @Override
            public void OK() {
                map.clear();
                map.put("go", "1");
                MobclickAgent.onEventObject(ScanAct.this, "click_vip_popup_continue", map);
                Intent intent = new Intent(ScanAct.this, VipAct.class);
                startActivityForResult(intent, 1);
            }

            @Override
            public void cancel() {
                map.clear();
                map.put("go", "1");
                MobclickAgent.onEventObject(ScanAct.this, "click_vip_popup_close", map);
                finish();
            }
        });
        dialog.show();
    }


    /**
     * 识别失败提示
     */
    private void errorTip() {
        // Recognition has ended, so the line stops now; the screen closes 2000 ms later, the same
        // length the toast is given.
        animation.cancel();
        StyleToastUtil.warning("识别失败，请重新扫描!", 2000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a purchase (request 1, result 100) VipAct has stored isVip already, so onRestart
        // has run the recognition, which opens ResultAct with its text.
    }

    @Override
    public void onRequested(ResultInfo info, Object data) {
        // data carries the tag given in initData; a failed answer stores nothing, leaving earlier
        // or default values for isVipUser.
        if (info.isSucceed() && ((int) data) == 2) {
            VipInfoResult result = (VipInfoResult) info;
            SPUtil.setInt(this, "isVip", result.data.is_vip);
        } else if (info.isSucceed() && ((int) data) == 3) {
            SwitchResult result = (SwitchResult) info;
            SPUtil.setString(this, "switch", result.data.zhifu);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen retries recognition if now vip (VipAct stores isVip on a
        // purchase), otherwise leaves. A run that has started already is not begun again.
        if (isVipUser())
            doConfirmResult();
        else finish();

    }
}
