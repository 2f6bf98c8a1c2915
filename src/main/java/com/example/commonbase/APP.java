package com.example.commonbase;

import android.app.Application;
import android.widget.Toast;

/**
 * Base application: keeps the running instance so non-UI code can reach the application context.
 */
public class APP extends Application {

    private static APP instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Null until onCreate has run; afterwards the single application instance.
     */
    public static APP getInstance() {
        return instance;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
