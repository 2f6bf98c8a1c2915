/*
 * Home screen that lists thirteen recognition types, lets the user pick an image for the chosen
 * type, and shows saved records. A grid tap stores the index in MyApplication.position and opens
 * an image chooser. onActivityResult copies the chosen image into a cache file and starts CropAct
 * with that file's path. initData shows the agreement dialog until the user has accepted it once,
 * and onResume rebuilds the record list each time the screen returns.
 */
package com.zensavel.paipai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;

import com.zensavel.paipai.R;
import com.zensavel.paipai.adpter.RecordAdapter;
import com.zensavel.paipai.base.AppConstant;
import com.zensavel.paipai.base.BaseActivity;
import com.zensavel.paipai.base.MyApplication;
import com.zensavel.paipai.bean.RecordBean;
import com.zensavel.paipai.dialog.AppAgreementDialog;
import com.zensavel.paipai.http.UserHttpUrl;
import com.zensavel.paipai.utils.StatusUtil;
import com.example.commonbase.utils.MyLog;
import com.example.commonbase.utils.SPUtil;
import com.example.commonbase.utils.StyleToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页：选择识别类型和图片，下面是识别记录
 */
public class MainActivity extends BaseActivity {
    private static final int REQUEST_PICK_IMAGE = 1;

    @BindView(R.id.gvType)
    GridView gvType;
    @BindView(R.id.lvRecord)
    ListView lvRecord;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        List<String> types = new ArrayList<>();
        // Indexes 0 to 12 inclusive make 13 labels, so a grid position equals the index given to
        // StatusUtil.getState; tapping the third cell stores 2.
        for (int i = 0; i <= 12; i++) {
            types.add(StatusUtil.getState(i));
        }
        gvType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, types));
        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A static field, so the choice outlives this activity and is read through the
                // class rather than passed in the intent.
                MyApplication.position = position;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
    }

    @Override
    protected void initData() {
        // The flag stays empty until the agreement is accepted; accepting stores "1" and stops the
        // dialog on later launches.
        if (TextUtils.isEmpty(SPUtil.getString(this, AppConstant.isFirstAgree, ""))) {
            showAgreementDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so records saved while another screen was open appear here.
        lvRecord.setAdapter(new RecordAdapter(RecordBean.findAll()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI are ignored.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // 把选中的图片复制到缓存目录，裁剪和识别都读这个文件
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis());
        // try-with-resources closes both streams even when the copy throws; a failure toasts and
        // returns before CropAct starts.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            MyLog.e("读取图片失败：" + e);
            StyleToastUtil.error("读取图片失败");
            return;
        }
        Intent intent = new Intent(this, CropAct.class);
        intent.putExtra("outputFile", file.getAbsolutePath());
        startActivity(intent);
    }

    /**
     * 首次打开：用户协议和隐私政策
     */
    private void showAgreementDialog() {
        final AppAgreementDialog dialog = new AppAgreementDialog(this);
        dialog.setOkLisenter(new AppAgreementDialog.onOkLisenter() {
            @Override
            public void OK() {
                SPUtil.setString(MainActivity.this, AppConstant.isFirstAgree, "1");
            }

            @Override
            public void Cancle() {
                dialog.dismiss();
                // Refusing closes the dialog and leaves the home screen.
                finish();
            }

            @Override
            public void UserRule() {
                openH5(UserHttpUrl.terms_for_use, "用户协议");
            }

            @Override
            public void PrivatePolicy() {
                openH5(UserHttpUrl.user_agreement, "隐私政策");
            }
        });
        dialog.show();
    }

    /**
     * The url and title extras match the keys H5Act reads.
     */
    private void openH5(String url, String title) {
        Intent intent = new Intent(this, H5Act.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
