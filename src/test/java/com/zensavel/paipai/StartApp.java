/*
 * Drives the app from its launch screen to the first real screen under native graphics and reports
 * what that screen shows. It prints the screen's class name, then each visible non-empty text in
 * view-tree order, then the texts of any dialog that is showing. It ends by rendering the screen
 * into a 1080×1920 bitmap. Each step depends on the one before: the server must be up before
 * LaunchAct sends requests, and the splash delay must pass before the permission request exists to
 * be answered.
 */
package com.zensavel.paipai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensavel.paipai.activity.LaunchAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start example (README): the app in its host. Starts the API stand-in, launches LaunchAct,
 * grants the permissions it asks for, lets the splash pass, prints the screen that shows with its
 * texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started first so that requests made during the screens' setup reach a running server.
        AppTestSupport.api();
        LaunchAct launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        // Advances two seconds of main-looper time so the splash delay passes and LaunchAct makes
        // its permission request.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppTestSupport.answerPermissions(launch, true);
        // Robolectric does not follow a started activity. The intent LaunchAct started is replayed
        // by building the class it names with that same intent, so its extras arrive as they would
        // on a device.
        Intent next = shadowOf(launch).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // getLatestDialog can be null when nothing was shown, or can return a dialog already
        // dismissed; that is why both checks are needed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }

        // No real window sizes the decor view, so it is measured and laid out by hand at the
        // bitmap's size before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream does not create the
        // target directory, so it must already exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so texts
        // inside hidden containers are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is printed; empty texts are
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
