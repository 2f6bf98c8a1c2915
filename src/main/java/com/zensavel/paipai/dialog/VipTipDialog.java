/*
 * Centered, non-cancelable dialog showing dialog_vip_tip with two exits. tvOK dismisses it and
 * calls OK; ivClose dismisses it and calls cancel. Each tap delivers exactly one of these calls to
 * the listener, which must be set through setOkLisenter before either is tapped.
 */
package com.zensavel.paipai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zensavel.paipai.R;
import com.example.commonbase.utils.ScreenUtils;

public class VipTipDialog extends Dialog {
    private Context mContext;
    private onOkLisenter OkLisenter;


    public VipTipDialog(Context context) {
        super(context, R.style.defaultDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_tip);
        //触摸边界不消失
        setDialogWindowAttr();
        initView();
    }

    //设置window属性
    private void setDialogWindowAttr() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the screen width, truncated to int; a 720-pixel screen gives 576.
        // The height wraps the content.
        lp.width = (int) (0.8 * ScreenUtils.getScreenWidth(mContext));//宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        window.setAttributes(lp);
        // With cancel off, the back key and outside touches do not close the dialog. The tvOK and
        // ivClose taps are its own ways out, and both report to the listener.
        this.setCancelable(false);
    }

    private void initView() {
        findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipTipDialog.this.dismiss();
                OkLisenter.OK();
            }
        });

        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipTipDialog.this.dismiss();
                // The close button reports cancel rather than OK, so the listener can tell a
                // refusal from an acceptance.
                OkLisenter.cancel();
            }
        });
    }

    public void setOkLisenter(onOkLisenter lisenter) {
        OkLisenter = lisenter;
    }

    public interface onOkLisenter {
        void OK();

        void cancel();
    }
}
