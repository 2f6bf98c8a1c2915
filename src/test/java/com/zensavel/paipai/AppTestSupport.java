package com.zensavel.paipai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.example.commonbase.http.HttpConstant;
import com.example.commonbase.utils.SPUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import apiserver.ApiServer;

/**
 * Shared by the tests and the start example: the API stand-in on this machine, waiting for
 * background work, and answering a permission request.
 */
public final class AppTestSupport {
    private static ApiServer server;

    private AppTestSupport() {
    }

    /**
     * Starts the API stand-in once per Robolectric sandbox, where the app's base URL setting points
     * (the pom sets it for the whole test run, since HttpConstant reads it once), or on a free port
     * that the setting is then pointed at. A test in native graphics mode runs in a sandbox of its
     * own, where that port is already taken: such a test calls this only when run alone, as the
     * start example is.
     */
    public static synchronized ApiServer api() {
        if (server == null) {
            String base = System.getProperty(HttpConstant.BASE_URL_PROPERTY);
            server = ApiServer.start(base == null ? 0 : URI.create(base).getPort());
            // The URL is written back so later readers of the property see the server's real URL,
            // including a port chosen by the system.
            System.setProperty(HttpConstant.BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds; background threads post their answers to it. */
    public static void waitFor(BooleanSupplier condition) {
        // Thirty seconds leaves room for real network calls and recognition on background threads.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short sleep lets background threads run before the looper is drained again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the scan screen has stored the server's answers on VIP and on the switch. */
    public static void waitForScanAnswers(Activity scan) {
        // -1 and "" mean the value is not stored yet. The wait ends only once both answers are in
        // and the switch is on.
        waitFor(() -> SPUtil.getInt(scan, "isVip", -1) != -1 && "on".equals(SPUtil.getString(scan, "switch", "")));
    }

    /**
     * Clicks the view, then runs the main looper: ButterKnife's debounced listeners take no other
     * click until their re-enable message has run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG of the lines in black print on white, as a camera picture of a page would hold. */
    public static File picture(String... lines) throws IOException {
        // This is set before any AWT use, so drawing works without a display.
        System.setProperty("java.awt.headless", "true");
        // The height grows by 80 per line: no lines gives a blank 800×120 page, and two lines give
        // 800×280.
        BufferedImage image = new BufferedImage(800, 120 + 80 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 40, 100 + 80 * i);
        }
        g.dispose();
        File file = File.createTempFile("picture", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Answers the activity's last permission request: granted, or refused. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting in the application too makes later permission checks agree with the result
            // passed in.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}
