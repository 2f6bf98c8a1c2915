/*
 * Gives activities a permission gate, a toast, keyboard hiding and loading-dialog dismissal.
 * perform runs the action at once when no permission is missing. Otherwise it parks the action in
 * pendingRunnable and asks only for the missing permissions. onRequestPermissionsResult then runs
 * the parked action if every asked permission was granted, or shows a refusal toast. Only one
 * action can wait at a time, so a second perform before the answer replaces the first.
 */
package com.example.commonbase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity: runtime permission helper, toast, keyboard hiding and loading dialog handling.
 */
public class CommonBaseActivity extends Activity {

    /**
     * Marks this class's permission requests; results carrying any other code are ignored.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1001;

    /**
     * Dismissed by dismissLoadingDialog; this class never creates or assigns it.
     */
    protected Dialog loadingDialog;

    // The action waiting for the permissions asked in the pending request.
    private Runnable pendingRunnable;

    /**
     * Runs the runnable once every permission is granted, asking for the missing ones first.
     */
    public void perform(String[] permissions, Runnable runnable) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Clearing the pending action here keeps a stale one from running on a later result.
        if (missing.isEmpty()) {
            pendingRunnable = null;
            runnable.run();
            return;
        }
        pendingRunnable = runnable;
        requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }
        // The action is taken and cleared before it runs, so a perform call made inside it can
        // park a new one.
        Runnable runnable = pendingRunnable;
        pendingRunnable = null;
        // An empty result means the request was interrupted; treat it as refused.
        boolean allGranted = grantResults.length > 0;
        // grantResults covers only the permissions that were asked for, and one refusal is enough
        // to fail.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            showToast("权限被拒绝，无法继续");
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void hintKb() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // With nothing focused, the decor view still supplies a window token.
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
