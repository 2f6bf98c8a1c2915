/*
 * Checks TestAct's scanning animation and its device-id log. The animation is started in setup and
 * must restart with a later start time after the clicked view is tapped. The combined id from
 * GetDeviceId must be logged only once the permission request is granted.
 */
package com.zensavel.paipai.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.zensavel.paipai.AppTestSupport;
import com.zensavel.paipai.utils.GetDeviceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TestActTest {

    private static boolean logged(String msg) {
        // Matches a log message exactly, across every tag and level Robolectric recorded.
        return ShadowLog.getLogs().stream().anyMatch(log -> msg.equals(log.msg));
    }

    @Test
    public void theScanLineRunsAndRestartsAndTheCombinedIdIsLoggedOnceGranted() {
        TestAct test = Robolectric.buildActivity(TestAct.class).setup().get();
        Animation animation = test.ivIdentifying.getAnimation();
        long started = animation.getStartTime();
        assertTrue(started > 0);

        // After one second on the clock, clicking the root layout's third child must restart the
        // animation, so its start time moves at least 1000 ms later.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ViewGroup root = (ViewGroup) ((ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(2).performClick();
        assertTrue(animation.getStartTime() >= started + 1000);

        // Nothing is logged at setup; the line appears only after the permission answer.
        String expected = "deviceId: " + new GetDeviceId(test).getCombinedId();
        assertFalse(logged(expected));
        AppTestSupport.answerPermissions(test, true);
        assertTrue(logged(expected));
    }
}
