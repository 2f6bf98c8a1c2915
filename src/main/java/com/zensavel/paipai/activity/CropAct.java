/*
 * Shows the image whose path arrives in the "outputFile" extra inside a CropView and offers two
 * buttons. Confirming sends that same path, unchanged, to ScanAct as "path" and closes this
 * screen; cancelling clears the crop view's file and closes without starting anything.
 */
package com.zensavel.paipai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.crop.CropView;
import com.zensavel.paipai.R;
import com.zensavel.paipai.base.BaseActivity;
import com.example.commonbase.utils.MyLog;

public class CropAct extends BaseActivity {

    private String outputPath;
    @BindView(R.id.cropView)
    CropView cropView;
    @BindView(R.id.ivIdentifying)
    ImageView ivIdentifying;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The path is kept in a field because the OK branch of onViewClicked forwards it later; a
        // missing extra leaves it null.
        outputPath = getIntent().getStringExtra("outputFile");
        MyLog.d("裁剪图片： " + outputPath);
        cropView.setFilePath(outputPath);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ocr_crop;
    }

    @OnClick({R.id.ivCancel, R.id.ivOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCancel:
                cropView.setFilePath(null);
                finish();
                break;
            case R.id.ivOk:
                // OK opens ScanAct before finishing, so ScanAct replaces this screen on the back
                // stack.
                Intent intent = new Intent(this, ScanAct.class);
                intent.putExtra("path", outputPath);
                startActivity(intent);
                finish();
                break;
        }
    }
}
