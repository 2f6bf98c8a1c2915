/*
 * Runs one WeChat Pay transaction. weixinPay checks the order parameters and starts this activity
 * for result. onCreate builds a PayReq from the intent extras and hands it to the WeChat app
 * through IWXAPI, and the payment result comes back through handleIntent into onResp. onResp shows
 * a toast, sets RESULT_OK only on success and finishes, so the caller gets the outcome in
 * onActivityResult under its request code. A receiver registered in onCreate also finishes the
 * page when system dialogs close, and onDestroy detaches the api and unregisters that receiver.
 */
package com.zensavel.paipai.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.commonbase.APP;
import com.example.commonbase.activity.CommonBaseActivity;
import com.example.commonbase.utils.MyLog;
import com.example.commonbase.utils.SystemUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends CommonBaseActivity implements
        IWXAPIEventHandler {
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest intent rather than the one that started the
        // activity.
        setIntent(intent);
        // Uses this instance's api set up in onCreate, so the result delivered in a new intent
        // reaches onResp.
        api.handleIntent(intent, this);
    }
    private final String TAG = "WXPayEntryActivity";
    /**
     * Each instance's own api, created in onCreate and detached in its onDestroy.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.d("WXPayEntryActivity onCreate");
        Intent intent = getIntent();
        String appId = intent.getStringExtra("appId");
        final String partnerId = intent.getStringExtra("partnerId");
        String prepayId = intent.getStringExtra("prepayId");
        String packageValue = intent.getStringExtra("packageValue");
        String nonceStr = intent.getStringExtra("nonceStr");
        String timeStamp = intent.getStringExtra("timeStamp");
        String sign = intent.getStringExtra("sign");
        // The api must exist and be registered with the appId before sendReq. onNewIntent and
        // onDestroy both use this field, which onCreate sets first.
        api = WXAPIFactory.createWXAPI(this, appId, false);
        api.registerApp(appId);

        // The fields come from the extras weixinPay puts on the intent; it starts this activity
        // only when all seven are non-empty.
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;


        api.sendReq(req);
        registerMyReceiver();
    }

    private HomeWatcherReceiver mHomeWatcherReceiver = null;

    private void registerMyReceiver() {
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        // Listens only for ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends when, for example,
        // Home is pressed.
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeWatcherReceiver, homeFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        api.detach();
        dismissLoadingDialog();


        // The null check covers a destroy that happens before registerMyReceiver has run.
        if (mHomeWatcherReceiver != null) {
            unregisterReceiver (mHomeWatcherReceiver);
        }
    }

    @Override
    public void onReq(BaseReq req) {
        MyLog.d("==>onReq " + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        MyLog.d("==>resp.errStr=" + resp.errStr);
        // 微信支付回调
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            MyLog.d("onPayFinish,errCode=" + resp.errCode);
        }
        // Only ERR_OK sets RESULT_OK. Cancel, denial and every other code leave the activity's
        // default RESULT_CANCELED, and all cases finish below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                setResult(RESULT_OK);
                showToast("支付成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showToast("支付取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showToast("支付被拒绝");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                showToast("不支持错误");
                break;
            default:
                showToast("未知错误，支付失败");
                break;
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static void weixinPay(Activity activity, int requestcode, PayInfoResult responseData) {
        PayInfoResult.Data  data = responseData.data;
        // data must be non-null. This assignment runs before the empty checks, so packageValue is
        // never empty there, and only the other six fields can make the request fail.
        data.packageValue = "Sign=WXPay";//微信规则为"Sign=WXPay"，对与微信不用接口中返回
        // WeChat is detected by its package name. If it is missing, nothing is started and the
        // caller's onActivityResult is never called.
        if(!SystemUtils.isApkExist(activity, "com.tencent.mm")) {
            APP.getInstance().showToast("未安装微信");
        }else if(!TextUtils.isEmpty(data.appid)
                && !TextUtils.isEmpty(data.partnerid) && !TextUtils.isEmpty(data.prepayid)
                && !TextUtils.isEmpty(data.packageValue) && !TextUtils.isEmpty(data.noncestr)
                && !TextUtils.isEmpty(data.timestamp) && !TextUtils.isEmpty(data.sign)) {
            Intent intent = new Intent(activity, WXPayEntryActivity.class);
            intent.putExtra("appId", data.appid);
            intent.putExtra("partnerId", data.partnerid);
            intent.putExtra("prepayId", data.prepayid);
            intent.putExtra("packageValue", data.packageValue);
            intent.putExtra("nonceStr", data.noncestr);
            intent.putExtra("timeStamp", data.timestamp);
            intent.putExtra("sign", data.sign);
            activity.startActivityForResult(intent, requestcode);
        } else {
            APP.getInstance().showToast("发起支付失败");
        }
    }

    /**
     * 系统对话框关闭（如按下Home键）时销毁支付页面
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        public HomeWatcherReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // As a non-static inner class, the receiver can call the enclosing activity's finish.
            String action = intent.getAction();
            MyLog.e("intentAction =" + action);
            // The reason extra is only logged, so any close-system-dialogs broadcast, not just the
            // Home key, finishes the enclosing activity.
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                MyLog.e("reason =" + reason);
                MyLog.e("销毁WXPayEntryActivity页面");
                finish();
            }
        }
    }

}
