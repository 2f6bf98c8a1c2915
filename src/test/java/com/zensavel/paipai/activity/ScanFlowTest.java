/*
 * Walks a scan from CropAct through ScanAct to ResultAct against the API server. The picture comes
 * from AppTestSupport.picture. The device's ANDROID_ID decides whether the server treats it as
 * VIP. Time on the main looper is advanced so ScanAct's delays pass. The tests check the success
 * path and its history record, and that restarting mid-scan starts no second recognition. They
 * also check a blank picture, a device that is not VIP, a device with no network, and ResultAct's
 * copy and share.
 */
package com.zensavel.paipai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.zensavel.paipai.AppTestSupport;
import com.zensavel.paipai.R;
import com.zensavel.paipai.base.MyApplication;
import com.zensavel.paipai.bean.RecordBean;
import com.zensavel.paipai.dialog.VipTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Makes vip-device VIP on the API stand-in, crops the picture, opens the scan with it as this
     * device, and lets its three seconds pass.
     */
    private ScanAct scan(String androidId, File picture) {
        return startScan(androidId, picture).get();
    }

    /**
     * Returns the controller so a test can keep driving ScanAct's lifecycle; scan only unwraps it.
     */
    private ActivityController<ScanAct> startScan(String androidId, File picture) {
        // Only the id vip-device is made VIP, so a scan run under any other ANDROID_ID, such as
        // free-device, is not.
        AppTestSupport.api().makeVip("vip-device");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        Intent cropIntent = new Intent(context, CropAct.class).putExtra("outputFile", picture.getPath());
        CropAct crop = Robolectric.buildActivity(CropAct.class, cropIntent).setup().get();
        // OK on the crop screen must finish it and start ScanAct. That intent is replayed into a
        // real ScanAct.
        AppTestSupport.click(crop.findViewById(R.id.ivOk));
        assertTrue(crop.isFinishing());
        ActivityController<ScanAct> scan = Robolectric.buildActivity(ScanAct.class, shadowOf(crop).getNextStartedActivity()).setup();
        // The server's answers arrive on background threads. They are awaited before the three
        // seconds are advanced, so ScanAct already knows the VIP state when its delay ends.
        AppTestSupport.waitForScanAnswers(scan.get());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return scan;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropShowsThePictureAndCancelClearsItAndCloses() throws Exception {
        Intent intent = new Intent(context, CropAct.class).putExtra("outputFile", AppTestSupport.picture().getPath());
        CropAct crop = Robolectric.buildActivity(CropAct.class, intent).setup().get();
        assertNotNull(crop.cropView.getDrawable());
        AppTestSupport.click(crop.findViewById(R.id.ivCancel));
        assertNull(crop.cropView.getDrawable());
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void twoPrintedLinesEndOnResultActAndInTheHistory() throws Exception {
        // Position 1 is the text-recognition type; the history record's name and icon below depend
        // on it.
        MyApplication.position = 1;
        ScanAct scan = scan("vip-device", AppTestSupport.picture("Hello World", "Second Line 2024"));
        // Recognition answers on another thread, so the next started activity is awaited rather
        // than read at once.
        AppTestSupport.waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ResultAct.class.getName(), next.getComponent().getClassName());
        assertTrue(scan.isFinishing());

        ResultAct result = Robolectric.buildActivity(ResultAct.class, next).setup().get();
        // Each recognized line is preceded by a line break, which is why the text starts with one.
        assertEquals("\nHello World\nSecond Line 2024", result.tv.getText().toString());
        List<RecordBean> history = RecordBean.findAll();
        assertEquals(1, history.size());
        assertEquals("文字识别", history.get(0).name);
        assertEquals(R.mipmap.icon_wenzhi, history.get(0).icon);
    }

    @Test
    public void comingBackWhileTheScanRunsStartsNoSecondRecognition() throws Exception {
        ActivityController<ScanAct> ctl = startScan("vip-device", AppTestSupport.picture("Hello World"));
        // Going to the background and back mid-scan runs onStart and onResume again; this must not
        // start a second recognition.
        ctl.pause().stop().restart().resume();
        AppTestSupport.waitFor(ctl.get()::isFinishing);
        long settle = System.currentTimeMillis() + 3000; // time for a second run to answer too
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals(ResultAct.class.getName(), shadowOf(ctl.get()).getNextStartedActivity().getComponent().getClassName());
        // The first read took ResultAct off the queue. Any second start would still be queued, so
        // null shows there was only one.
        assertNull(shadowOf(ctl.get()).getNextStartedActivity());
    }

    @Test
    public void aBlankPictureShowsTheFailureAndClosesTwoSecondsLater() throws Exception {
        // A blank white picture gives no text, so the scan must report failure.
        ScanAct scan = scan("vip-device", AppTestSupport.picture());
        AppTestSupport.waitFor(() -> "识别失败，请重新扫描!".equals(ShadowToast.getTextOfLatestToast()));
        // The failure toast comes first; the screen finishes only after two more seconds of looper
        // time.
        assertFalse(scan.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(scan.isFinishing());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void aDeviceThatIsNotVipGetsTheVipTipAndNoRecognition() throws Exception {
        ScanAct scan = scan("free-device", AppTestSupport.picture("Hello World"));
        // The device is not VIP, so the VIP tip must be showing. Closing it finishes the scan with
        // nothing started.
        VipTipDialog dialog = (VipTipDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppTestSupport.click(dialog.findViewById(R.id.ivClose));
        assertTrue(scan.isFinishing());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheScanSaysSo() throws Exception {
        // A null active network is what NetWorkUtil.judgeIsConnect reports as disconnected.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ScanAct scan = scan("vip-device", AppTestSupport.picture("Hello World"));
        assertEquals("当前网络已断开", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndShareWithoutWeChatAsksToInstallIt() {
        // The result extra is raw recognition JSON. ResultAct shows each words entry after a line
        // break, and copy takes that shown text.
        Intent intent = new Intent(context, ResultAct.class)
                .putExtra("result", "{\"words_result_num\":1,\"words_result\":[{\"words\":\"Hello\"}]}");
        ResultAct result = Robolectric.buildActivity(ResultAct.class, intent).setup().get();
        AppTestSupport.click(result.findViewById(R.id.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("\nHello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        AppTestSupport.click(result.findViewById(R.id.tvShare));
        // No WeChat package is installed, so share only shows a toast and starts nothing.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());
    }
}
