/*
 * Centered, non-cancelable dialog with four clickable text views that forward to an onOkLisenter.
 * tvOK dismisses the dialog and then calls OK. tvCancel, tvUserRule and tvPrivacyPolicy call
 * Cancle, UserRule and PrivatePolicy without dismissing. setOkLisenter must run before any tap,
 * because each handler calls the listener with no null check.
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

public class AppAgreementDialog extends Dialog {
    private Context mContext;
    private onOkLisenter OkLisenter;


    public AppAgreementDialog(Context context) {
        super(context, R.style.defaultDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_agreenment);
        //触摸边界不消失
        setDialogWindowAttr();
        initView();
    }

    //设置window属性
    private void setDialogWindowAttr() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the screen width, truncated to int; a 1080-pixel screen gives 864.
        // The height wraps the content.
        lp.width = (int) (0.8 * ScreenUtils.getScreenWidth(mContext));//宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        window.setAttributes(lp);
        // With cancel turned off, neither the back key nor an outside touch closes the dialog.
        // tvOK is the only button that dismisses it here; the other buttons leave closing to the
        // listener.
        this.setCancelable(false);
    }

    private void initView() {
        findViewById(R.id.tvUserRule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkLisenter.UserRule();
            }
        });

        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkLisenter.PrivatePolicy();
            }
        });

        findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAgreementDialog.this.dismiss();
                OkLisenter.OK();
            }
        });

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after Cancle, so the listener decides whether to close it
                // or end the flow.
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

        void UserRule();

        void PrivatePolicy();

    }
}
