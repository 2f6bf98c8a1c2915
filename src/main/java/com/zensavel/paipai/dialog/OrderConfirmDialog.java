/*
 * Centered dialog built from dialog_order_confirm, whose OK and cancel buttons report to a
 * listener set with setOkLisenter. onCreate sets the layout, then sizes the window and wires the
 * buttons.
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

/**
 * Asks whether the WeChat payment went through; each button dismisses the dialog and then calls
 * the listener.
 */
public class OrderConfirmDialog extends Dialog {
    /**
     * Kept to measure the screen width when the window is sized.
     */
    private Context mContext;
    private onOkLisenter OkLisenter;


    public OrderConfirmDialog(Context context) {
        super(context, R.style.defaultDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_confirm);
        //触摸边界不消失
        setDialogWindowAttr();
        initView();
    }

    //设置window属性
    private void setDialogWindowAttr() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: on a 1080-pixel-wide screen the dialog is 864 pixels wide.
        lp.width = (int) (0.8 * ScreenUtils.getScreenWidth(mContext));//宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        window.setAttributes(lp);
        // Not cancelable, so the back key does not close it either and a button must be used.
        this.setCancelable(false);
    }

    private void initView() {
        findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderConfirmDialog.this.dismiss();
                // The listener is called without a null check, so setOkLisenter must run before
                // either button is clicked.
                OkLisenter.OK();
            }
        });

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderConfirmDialog.this.dismiss();
                OkLisenter.Cancle();
            }
        });
    }

    public void setOkLisenter(onOkLisenter lisenter) {
        OkLisenter = lisenter;
    }

    public interface onOkLisenter {
        void OK();

        void Cancle();
    }
}
