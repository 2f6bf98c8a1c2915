/*
 * Checks LaunchAct's start path. It asserts that no permission is requested before two seconds of
 * main-looper time have passed. Once the request is granted, MainActivity must start and LaunchAct
 * must finish. The launch must also be logged to the API server with the device brand and a
 * channel.
 */
package com.zensavel.paipai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import com.zensavel.paipai.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchActTest {

    @Test
    public void opensMainAfterTwoSecondsOnceGrantedAndLogsTheLaunch() {
        ApiServer api = AppTestSupport.api();
        // The server lives for the whole sandbox, so other tests may already have logged launches.
        // The count taken here lets the wait below look for a new entry only.
        int logged = api.launches().size();
        LaunchAct launch = Robolectric.buildActivity(LaunchAct.class).setup().get();

        // 1900 ms and then 100 ms bracket the delay: nothing has been asked at 1.9 s, and the
        // request exists by 2.0 s.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(launch).getLastRequestedPermission());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppTestSupport.answerPermissions(launch, true);

        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // record_log has no callback: the request still reaches the server
        AppTestSupport.waitFor(() -> api.launches().size() > logged);
        List<Map<String, String>> launches = api.launches();
        // The newest entry is the one this launch wrote.
        Map<String, String> log = launches.get(launches.size() - 1);
        assertEquals(Build.BRAND, log.get("device"));
        assertEquals("toutiao", log.get("channel"));
    }
}
