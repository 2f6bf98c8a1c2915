/*
 * Exercises the shared base layer against live HTTP and Robolectric activities. HttpUtils requests
 * go to the API server from AppTestSupport and to a throwaway local server that answers HTML. The
 * Answers callback records each bean, its tag and whether it ran on the main thread. The
 * permission gate is checked through TestAct's perform, using AppTestSupport.answerPermissions.
 * ActivityManager is checked with three built screens to see which one it finishes and which one
 * it reports as current.
 */
package com.example.commonbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.example.commonbase.http.CallBack;
import com.example.commonbase.http.HttpUtils;
import com.example.commonbase.http.ResultInfo;
import com.example.commonbase.manager.ActivityManager;
import com.sun.net.httpserver.HttpServer;
import com.zensavel.paipai.AppTestSupport;
import com.zensavel.paipai.activity.LaunchAct;
import com.zensavel.paipai.activity.ScanAct;
import com.zensavel.paipai.activity.TestAct;
import com.zensavel.paipai.bean.GoodsResult;
import com.zensavel.paipai.bean.VipInfoResult;
import com.zensavel.paipai.wxapi.PayInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonBaseTest {

    /** Keeps each answer with its tag, and whether it came on the main thread. */
    private static class Answers implements CallBack {
        final List<ResultInfo> results = new ArrayList<>();
        final List<Object> tags = new ArrayList<>();
        /**
         * Starts true and is ANDed with each callback's check, so a single answer off the main
         * thread leaves it false for the rest of the test.
         */
        boolean onMainThread = true;

        @Override
        public void onRequested(ResultInfo info, Object tag) {
            results.add(info);
            tags.add(tag);
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Test
    public void getAndPostReachTheCallbackOnTheMainThreadWithTheBeanAndTag() {
        String base = AppTestSupport.api().baseUrl();
        Answers answers = new Answers();
        // The tag given to the constructor must come back unchanged with the answer. Here it is a
        // String, and an Integer (7) for the post, so both kinds are covered.
        new HttpUtils(base + "goods?type=1", answers, GoodsResult.class, "goods").get();
        // Waiting for the first answer before sending the second fixes the list order: index 0 is
        // always the goods answer and index 1 the order.
        AppTestSupport.waitFor(() -> answers.results.size() == 1);
        new HttpUtils(base + "order?goods_id=2&uuid=d1", answers, PayInfoResult.class, 7).post();
        AppTestSupport.waitFor(() -> answers.results.size() == 2);

        assertTrue(answers.onMainThread);
        GoodsResult goods = (GoodsResult) answers.results.get(0);
        assertTrue(goods.isSucceed());
        assertEquals(3, goods.data.size());
        assertEquals("goods", answers.tags.get(0));
        PayInfoResult order = (PayInfoResult) answers.results.get(1);
        assertTrue(order.isSucceed());
        assertEquals("29.9", order.data.order_price);
        assertEquals(7, answers.tags.get(1));
    }

    @Test
    public void aServerThatDoesNotAnswerOrAnswersNoJsonGivesAFailureWithItsReason() throws Exception {
        // Port 0 lets the OS choose a free port. The handler answers every path with status 200
        // and an HTML body, so the request succeeds but the body cannot be parsed into the bean.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html>not json</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/userinfo";
        Answers answers = new Answers();
        try {
            new HttpUtils(url, answers, VipInfoResult.class, 1).get();
            AppTestSupport.waitFor(() -> answers.results.size() == 1);
        } finally {
            // Stopping inside finally frees the port even if the wait times out. The second
            // request then finds nothing listening and must fail to connect.
            server.stop(0);
        }
        new HttpUtils(url, answers, VipInfoResult.class, 2).get();
        AppTestSupport.waitFor(() -> answers.results.size() == 2);

        // Both failures, the parse failure and the refused connection, must still arrive as the
        // requested bean class, with isSucceed false and a message, so callers can cast without
        // checking.
        for (ResultInfo result : answers.results) {
            assertTrue(result instanceof VipInfoResult);
            assertFalse(result.isSucceed());
            assertNotNull(result.getMsg());
        }
        // Only the parse failure's message is pinned; the connection failure's text is only
        // required to be non-null.
        assertEquals("数据解析失败", answers.results.get(0).getMsg());
    }

    @Test
    public void performRunsOnlyWhenEveryPermissionIsGranted() {
        TestAct granted = Robolectric.buildActivity(TestAct.class).setup().get();
        boolean[] ran = {false};
        // Every requested permission is already granted, so perform must run the action at once,
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        granted.perform(new String[]{Manifest.permission.CAMERA}, () -> ran[0] = true);
        assertTrue(ran[0]);

        ran[0] = false;
        // READ_CONTACTS is not granted, so perform has to ask. Refusing all the requested
        // permissions must keep the action from running and show the refusal toast.
        granted.perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS}, () -> ran[0] = true);
        AppTestSupport.answerPermissions(granted, false);
        assertFalse(ran[0]);
        assertEquals("权限被拒绝，无法继续", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishActivityFinishesThatScreenOnlyAndADestroyedOneIsNoLongerCurrent() {
        ActivityController<TestAct> test = Robolectric.buildActivity(TestAct.class).setup();
        ScanAct scan = Robolectric.buildActivity(ScanAct.class).setup().get();
        ActivityController<LaunchAct> launch = Robolectric.buildActivity(LaunchAct.class).setup();
        // Only LaunchAct is added by hand. The assertions below need TestAct and ScanAct to be
        // registered by their own setup, because finishActivity finds ScanAct and currentActivity
        // later falls back to TestAct.
        ActivityManager.getIntance().addActivity(launch.get());

        ActivityManager.getIntance().finishActivity(ScanAct.class);
        assertTrue(scan.isFinishing());
        assertFalse(test.get().isFinishing());
        // The most recently added screen is current.
        assertSame(launch.get(), ActivityManager.getIntance().currentActivity());

        // Destroying LaunchAct must take it out of the manager. For TestAct to be current
        // afterwards, ScanAct must no longer be listed after finishActivity.
        launch.destroy();
        assertSame(test.get(), ActivityManager.getIntance().currentActivity());
    }
}
