/*
 * Covers VipAct's goods cards and tabs and the WeChat payment round trip against the API server.
 * Each test first picks a distinct ANDROID_ID through device(). The pay helper submits, opens
 * WXPayEntryActivity with request code 101 and calls onResp with a chosen errCode. confirmOrder
 * then delivers that result to VipAct and presses OK on the order-check dialog. The paid test then
 * carries VipAct's result code 100 back to a stopped ScanAct, which must go on to recognize the
 * picture.
 */
package com.zensavel.paipai.activity;

import static com.zensavel.paipai.AppTestSupport.api;
import static com.zensavel.paipai.AppTestSupport.click;
import static com.zensavel.paipai.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.provider.Settings;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zensavel.paipai.AppTestSupport;
import com.zensavel.paipai.R;
import com.zensavel.paipai.bean.GetOrderInfoResult;
import com.zensavel.paipai.dialog.OrderConfirmDialog;
import com.zensavel.paipai.dialog.TipSuccessfulDialog;
import com.zensavel.paipai.dialog.VipTipDialog;
import com.zensavel.paipai.http.UserHttpUtils;
import com.zensavel.paipai.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VipActTest {

    @Test
    public void cardsShowTheirGoodsTapSelectsAndTabsSwapTheText() {
        device("vip-cards");
        // Only create runs, so the click below happens before the goods arrive; start and resume
        // then continue the same activity.
        ActivityController<VipAct> ctl = Robolectric.buildActivity(VipAct.class).create();
        click(ctl.get().findViewById(R.id.lla)); // the goods list has not come yet: no card to select
        VipAct vip = ctl.start().resume().visible().get();
        waitForGoods(vip);
        // Each card reads as its title, price and original price joined by spaces, and the
        // original price is struck through.
        assertEquals("月度会员 9.9 原价：19.9元/年", texts(vip, R.id.tva1, R.id.tva2, R.id.tva3));
        assertEquals("年度会员 29.9 原价：59.9元/年", texts(vip, R.id.tvb1, R.id.tvb2, R.id.tvb3));
        assertEquals("半年会员 19.9 原价：39.9元/半年", texts(vip, R.id.tvc1, R.id.tvc2, R.id.tvc3));
        for (int id : new int[]{R.id.tva3, R.id.tvb3, R.id.tvc3}) assertTrue((text(vip, id).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // Selecting card a turns its texts white and leaves card b dark.
        click(vip.findViewById(R.id.lla));
        int white = vip.getColor(R.color.white), dark = vip.getColor(R.color.textColor1);
        for (int id : new int[]{R.id.tva1, R.id.tva2, R.id.tva3}) assertEquals(white, text(vip, id).getCurrentTextColor());
        for (int id : new int[]{R.id.tvb1, R.id.tvb2, R.id.tvb3}) assertEquals(dark, text(vip, id).getCurrentTextColor());
        click(vip.findViewById(R.id.tvSubmit)); // no WeChat: the order is only created
        // Any toast shows that the order request has come back.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        GetOrderInfoResult[] order = new GetOrderInfoResult[1];
        // The order just created must be for goods 1, the card selected above.
        UserHttpUtils.getOrderInfoVerify(api().latestOrderId(), (r, t) -> order[0] = (GetOrderInfoResult) r, 0);
        waitFor(() -> order[0] != null);
        assertEquals(1, order[0].data.goods_id);

        // Both tabs write into the same tvDesc view, each with its own string.
        click(vip.findViewById(R.id.tvPrivacyPolicy));
        assertEquals(vip.getString(R.string.str3), text(vip, R.id.tvDesc).getText().toString());
        click(vip.findViewById(R.id.tvUserRegulation));
        assertEquals(vip.getString(R.string.str2), text(vip, R.id.tvDesc).getText().toString());
    }

    @Test
    public void paidPurchaseFromScanTipLeadsToRecognisedText() throws Exception {
        device("vip-paid");
        installWeChat();
        // ScanAct is opened directly with a path extra, without CropAct.
        ActivityController<ScanAct> ctl = Robolectric.buildActivity(ScanAct.class, new Intent().putExtra("path", AppTestSupport.picture("Hello World", "Second Line 2024").getPath())).setup();
        ScanAct scan = ctl.get();
        AppTestSupport.waitForScanAnswers(scan);
        // After the answers, three seconds of looper time let the VIP tip appear for this device,
        // which is not VIP.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        okOn(VipTipDialog.class);
        IntentForResult toVip = shadowOf(scan).getNextStartedActivityForResult();
        // ScanAct will later receive VipAct's result under request code 1.
        assertEquals(1, toVip.requestCode);
        // ScanAct stops while VipAct is in front, as it would on a device.
        ctl.pause().stop();

        VipAct vip = openVip(toVip.intent);
        WXPayEntryActivity wx = pay(vip, BaseResp.ErrCode.ERR_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(wx).getResultCode());
        // Marks the order paid on the server, so the order check finds it paid.
        api().pay(api().latestOrderId());
        confirmOrder(vip, wx);
        okOn(TipSuccessfulDialog.class);
        assertTrue(vip.isFinishing());
        // VipAct must finish with result code 100 after the success dialog.
        assertEquals(100, shadowOf(vip).getResultCode());

        // restart, then the result, then resume follows Android's order for a stopped activity:
        // onActivityResult before onResume.
        ctl.restart();
        shadowOf(scan).receiveResult(toVip.intent, 100, shadowOf(vip).getResultIntent());
        ctl.resume();
        waitFor(scan::isFinishing);
        Intent toResult = shadowOf(scan).getNextStartedActivity();
        assertEquals(ResultAct.class.getName(), toResult.getComponent().getClassName());
        String shown = text(Robolectric.buildActivity(ResultAct.class, toResult).setup().get(), R.id.tv).getText().toString();
        // Only both lines are required here; the exact text is checked in ScanFlowTest.
        assertTrue(shown, shown.contains("Hello World") && shown.contains("Second Line 2024"));
    }

    @Test
    public void withoutWeChatNothingStartsAndAnUnpaidOrderFails() {
        device("vip-unpaid");
        VipAct vip = openVip(new Intent());
        // Without a com.tencent.mm package, submit shows a toast and starts nothing.
        click(vip.findViewById(R.id.tvSubmit));
        waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(vip).getNextStartedActivity());

        installWeChat();
        // A cancelled payment shows a toast and ends with RESULT_CANCELED.
        WXPayEntryActivity wx = pay(vip, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wx).getResultCode());
        // The order was never marked paid, so the check reports failure and VipAct stays open.
        confirmOrder(vip, wx);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
    }

    /** Submits; WeChat answers with errCode. */
    private static WXPayEntryActivity pay(VipAct vip, int errCode) {
        click(vip.findViewById(R.id.tvSubmit));
        // The order is created in the background before the payment activity starts, so its start
        // is awaited.
        waitFor(() -> shadowOf(vip).peekNextStartedActivityForResult() != null);
        IntentForResult toWx = shadowOf(vip).getNextStartedActivityForResult();
        assertEquals(101, toWx.requestCode);
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, toWx.intent).setup().get();
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        // onResp is called directly with an answer that carries only errCode.
        wx.onResp(answer);
        assertTrue(wx.isFinishing());
        return wx;
    }

    /** Pay result back to VipAct, then OK on the order check. */
    private static void confirmOrder(VipAct vip, WXPayEntryActivity wx) {
        // VipAct gets the payment activity's result code and data together with the intent that
        // started it.
        shadowOf(vip).receiveResult(wx.getIntent(), shadowOf(wx).getResultCode(), shadowOf(wx).getResultIntent());
        // The order check dialog appears only after a server round trip.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderConfirmDialog);
        okOn(OrderConfirmDialog.class);
    }

    private static void okOn(Class<?> dialog) {
        // Fails if a different dialog is on top, instead of pressing the wrong OK.
        assertTrue(dialog.isInstance(ShadowDialog.getLatestDialog()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
    }

    private static VipAct openVip(Intent intent) {
        VipAct vip = Robolectric.buildActivity(VipAct.class, intent).setup().get();
        waitForGoods(vip);
        return vip;
    }

    /** Until the goods list has come, the layout shows "--" for each price. */
    private static void waitForGoods(VipAct vip) {
        waitFor(() -> !"--".equals(text(vip, R.id.tva2).getText().toString()));
    }

    private static void device(String id) {
        // The server must be running before any VipAct request is sent.
        api();
        Settings.Secure.putString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        // A package with this name is what the app must find to treat WeChat as installed.
        weChat.packageName = "com.tencent.mm";
        shadowOf(getApplication().getPackageManager()).installPackage(weChat);
    }

    private static TextView text(Activity a, int id) { return a.findViewById(id); }

    private static String texts(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        // Joins the texts with single spaces, with none before the first.
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(text(a, id).getText());
        return b.toString();
    }
}
