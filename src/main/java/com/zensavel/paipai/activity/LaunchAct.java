/*
 * Splash screen. onCreate shows the launch layout, then calls UserHttpUtils.record_log, then
 * schedules a task on a main-thread Handler. After two seconds that task asks perform for
 * phone-state, camera and storage permissions, and passes a callback that opens MainActivity and
 * finishes this activity. onDestroy drops every task still queued on that Handler.
 */
package com.zensavel.paipai.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zensavel.paipai.R;
import com.zensavel.paipai.http.UserHttpUtils;
import com.example.commonbase.activity.CommonBaseActivity;

public class LaunchAct extends CommonBaseActivity {
    /**
     * One Handler is shared by onCreate and onDestroy, so the delayed task can be cancelled later.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lauch);

        UserHttpUtils.record_log(null, 0);

        //延时进入app
        // The two-second delay keeps the splash layout visible before the permission request and
        // navigation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The inner Runnable is handed to perform, and opening the main screen happens
                // only when perform runs it.
                perform(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        openActivity();
                    }
                });

            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed within the two seconds requests no permission and opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

    private void openActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash means pressing back in MainActivity does not return to it.
        finish();
    }

}
