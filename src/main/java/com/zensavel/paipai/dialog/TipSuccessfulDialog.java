/*
 * Centered, non-cancelable dialog showing dialog_successful_tip at 80% of the screen width.
 * Tapping tvOK dismisses it and then calls the listener's OK. setOkLisenter must run before that
 * tap, since the handler calls the listener with no null check.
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

public class TipSuccessfulDialog extends Dialog {
    private Context mContext;
    private onOkLisenter OkLisenter;


    public TipSuccessfulDialog(Context context) {
        super(context, R.style.defaultDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_successful_tip);
        //触摸边界不消失
        setDialogWindowAttr();
        initView();
    }

    //设置window属性
    private void setDialogWindowAttr() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.8 * ScreenUtils.getScreenWidth(mContext));//宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        window.setAttributes(lp);
        // Because cancel is off, the back key and outside touches do not close the dialog; tvOK is
        // its own way out.
        this.setCancelable(false);
    }

    private void initView() {
        findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before OK, so the dialog is already closing even if the listener's
                // OK throws.
                TipSuccessfulDialog.this.dismiss();
                OkLisenter.OK();
            }
        });
    }

    public void setOkLisenter(onOkLisenter lisenter) {
        OkLisenter = lisenter;
    }

    public interface onOkLisenter {
        void OK();
    }
}
