/*
 * Covers MainActivity and the H5Act it opens. Picking a recognition type opens the image picker,
 * and a picked file is copied into the cache and handed to CropAct. Saved records are listed
 * newest first, on every opening of the screen. The agreement dialog reappears until it is
 * accepted, and its terms link opens H5Act. H5Act loads the given page, shows the title, and
 * drives its progress bar from the WebChromeClient.
 */
package com.zensavel.paipai.activity;

import static com.zensavel.paipai.AppTestSupport.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.commonbase.view.NumberProgressBar;
import com.zensavel.paipai.R;
import com.zensavel.paipai.base.MyApplication;
import com.zensavel.paipai.bean.RecordBean;
import com.zensavel.paipai.http.UserHttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs a fresh MainActivity through create, start, resume and visible. Each call gives a new
     * instance, which shares with earlier ones only what the app has stored.
     */
    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void typeAndPicturePickedOpenCrop_cancelledPickOpensNothing() throws Exception {
        MainActivity main = open();
        ShadowActivity shadow = shadowOf(main);
        GridView grid = main.findViewById(R.id.gvType);
        // Only the position matters, so the clicked view is null. The screen must record the
        // position 3 in the static MyApplication.position.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, MyApplication.position);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        byte[] bytes = {1, 2, 3, 4, 5};
        File picture = new File(main.getFilesDir(), "picture.jpg");
        // Five known bytes let the copy be compared byte for byte. The file need not be a real
        // image, because only the copy step is checked here.
        Files.write(picture.toPath(), bytes);
        Intent answer = new Intent().setData(Uri.fromFile(picture));
        // receiveResult calls onActivityResult as the picker's answer would.
        shadow.receiveResult(pick, Activity.RESULT_OK, answer);
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropAct.class.getName(), crop.getComponent().getClassName());
        File copy = new File(crop.getStringExtra("outputFile"));
        // CropAct receives the path of a copy inside the cache directory in outputFile, not the
        // picked Uri.
        assertEquals(main.getCacheDir(), copy.getParentFile());
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));

        grid.performItemClick(null, 3, 3);
        pick = shadow.getNextStartedActivity();
        // The cancelled result carries the same data intent, so the screen must look at the result
        // code, not the data, to start nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, answer);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void savedRecordsShowNewestFirst_andStay() {
        // The second record is saved later and must head the list.
        new RecordBean(R.mipmap.icon_wenzhi, "first", "2024-01-01 10:00").save();
        new RecordBean(R.mipmap.icon_code, "second", "2024-01-02 11:00").save();
        // MainActivity is opened twice, so the list must be read from storage on each opening, not
        // kept by one instance.
        for (int run = 0; run < 2; run++) {
            ListView list = open().findViewById(R.id.lvRecord);
            assertEquals(2, list.getAdapter().getCount());
            assertRow(list, 0, "second", "2024-01-02 11:00");
            assertRow(list, 1, "first", "2024-01-01 10:00");
        }
    }

    private static void assertRow(ListView list, int i, String name, String time) {
        // A null convertView makes the adapter inflate a new row, so each row is checked on its
        // own.
        View row = list.getAdapter().getView(i, null, list);
        assertEquals(name, ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void agreementShowsUntilAccepted_cancelFinishes_userRuleOpensTerms() {
        MainActivity main = open();
        // The agreement dialog shows when the screen opens while the agreement has not been
        // accepted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        click(dialog.findViewById(R.id.tvUserRule));
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Act.class.getName(), h5.getComponent().getClassName());
        assertEquals(UserHttpUrl.terms_for_use, h5.getStringExtra("url"));

        // Cancel must close the dialog and finish MainActivity.
        click(dialog.findViewById(R.id.tvCancel));
        assertTrue(main.isFinishing());
        assertFalse(dialog.isShowing());

        // Reopening after a cancel shows a new dialog, so a cancel is not taken as acceptance.
        open();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, second);
        click(second.findViewById(R.id.tvOK));
        assertFalse(second.isShowing());
        // After OK, a new MainActivity shows no new dialog, so the latest one is still the
        // accepted one: acceptance is remembered.
        open();
        assertSame(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void h5LoadsUrl_showsTitle_progressFollowsPage() {
        // H5Act takes the page address from the url extra and the heading from the title extra.
        Intent intent = new Intent().putExtra("url", "https://docs.service.example/a.html").putExtra("title", "Terms");
        H5Act h5 = Robolectric.buildActivity(H5Act.class, intent).setup().get();
        WebView web = h5.findViewById(R.id.webView);
        assertEquals("https://docs.service.example/a.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Terms", ((TextView) h5.findViewById(R.id.title_name)).getText().toString());

        NumberProgressBar bar = h5.findViewById(R.id.progressBar);
        // Progress is fed through the WebChromeClient that H5Act installed. Below 100 the bar
        // shows the value; at 100 it hides.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());
    }
}
