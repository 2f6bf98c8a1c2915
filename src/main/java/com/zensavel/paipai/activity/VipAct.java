/*
 * Lets the user pick one of three goods cards, pay for the chosen item through a WeChat payment
 * screen, then verify the order and mark the device as vip. initData requests the goods list with
 * tag 1, and onRequested fills the cards through dealData; after that, setLayoutStatus tracks taps
 * by storing the chosen id and price. Submitting sends orderPay with tag 2, and that reply starts
 * weixinPay. When the payment screen returns, onActivityResult asks for order verification with
 * tag 4, and the verified status drives a confirm dialog and then a success dialog that stores
 * isVip and finishes with result code 100. Every server reply comes back through onRequested,
 * which tells the replies apart only by their int tag.
 */
package com.zensavel.paipai.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensavel.paipai.R;
import com.zensavel.paipai.base.BaseActivity;
import com.zensavel.paipai.bean.GetOrderInfoResult;
import com.zensavel.paipai.bean.GoodsResult;
import com.zensavel.paipai.dialog.OrderConfirmDialog;
import com.zensavel.paipai.dialog.TipSuccessfulDialog;
import com.zensavel.paipai.http.UserHttpUtils;
import com.zensavel.paipai.utils.GetDeviceId;
import com.zensavel.paipai.wxapi.PayConstant;
import com.zensavel.paipai.wxapi.PayInfoResult;
import com.zensavel.paipai.wxapi.WXPayEntryActivity;
import com.example.commonbase.http.CallBack;
import com.example.commonbase.http.ResultInfo;
import com.example.commonbase.utils.MyLog;
import com.example.commonbase.utils.SPUtil;
import com.example.commonbase.utils.StyleToastUtil;
import com.example.commonbase.utils.VersionInfo;
import com.flyco.roundview.RoundTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipAct extends BaseActivity implements CallBack {

    @BindView(R.id.lla)
    LinearLayout lla;
    @BindView(R.id.tva1)
    TextView tva1;
    @BindView(R.id.tva2)
    TextView tva2;
    @BindView(R.id.tva3)
    TextView tva3;
    @BindView(R.id.tva5)
    TextView tva5;
    @BindView(R.id.llb)
    LinearLayout llb;
    @BindView(R.id.tvb1)
    TextView tvb1;
    @BindView(R.id.tvb2)
    TextView tvb2;
    @BindView(R.id.tvb3)
    TextView tvb3;
    @BindView(R.id.tvb4)
    RoundTextView tvb4;
    @BindView(R.id.tvb5)
    TextView tvb5;
    @BindView(R.id.llc)
    LinearLayout llc;
    @BindView(R.id.tvc1)
    TextView tvc1;
    @BindView(R.id.tvc2)
    TextView tvc2;
    @BindView(R.id.tvc3)
    TextView tvc3;
    @BindView(R.id.tvc5)
    TextView tvc5;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvUserRegulation)
    TextView tvUserRegulation;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Goods id sent by orderPay. dealData seeds it with mlist.get(1).id, so the second card's item,
     * which the layout draws selected, is bought until a card is tapped.
     */
    private int id = 0;
    /**
     * Stays null until the tag-1 reply arrives. A card tapped before then selects nothing.
     */
    private List<GoodsResult.Data> mlist;
    /**
     * Price string of the selected card, sent as the analytics value when submit is tapped.
     * dealData seeds id but not price, so this stays null until a card is tapped.
     */
    private String price;
    /**
     * Taken from the tag-2 reply just before weixinPay is called, so it is in place when
     * onActivityResult asks for verification of that order.
     */
    private String order_id;

    /**
     * One analytics parameter map shared by every event in this screen. Each use clears it first,
     * so no key from an earlier event is sent along with a later one.
     */
    private Map<String, Object> map = new HashMap<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        map.clear();
        map.put("go", "1");
        // Logs that the vip screen was opened, with a fixed value of "1".
        MobclickAgent.onEventObject(this, "get_into_vip_view", map);
    }

    @Override
    protected void initData() {
        // Tag 1 routes the reply to dealData in onRequested.
        UserHttpUtils.getGoodsList(this, 1);
    }

    @OnClick({R.id.lla, R.id.llb, R.id.llc, R.id.tvUserRegulation, R.id.tvPrivacyPolicy, R.id.tvSubmit})
    public void onViewClicked(View view) {
        // Card taps only change the selection. Only tvSubmit places an order, and it uses whatever
        // id is stored at that moment.
        switch (view.getId()) {
            case R.id.lla:
                setLayoutStatus(1);
                break;
            case R.id.llb:
                setLayoutStatus(2);
                break;
            case R.id.llc:
                setLayoutStatus(3);
                break;
            case R.id.tvUserRegulation:
                // The two links toggle each other: the tapped one gets textColor1, the other gets
                // grey, and tvDesc shows the matching text.
                tvUserRegulation.setTextColor(getResources().getColor(R.color.textColor1));
                tvPrivacyPolicy.setTextColor(getResources().getColor(R.color.color666666));
                tvDesc.setText(getResources().getString(R.string.str2));
                break;
            case R.id.tvPrivacyPolicy:
                tvUserRegulation.setTextColor(getResources().getColor(R.color.color666666));
                tvPrivacyPolicy.setTextColor(getResources().getColor(R.color.textColor1));
                tvDesc.setText(getResources().getString(R.string.str3));
                break;
            case R.id.tvSubmit:
                map.clear();
                map.put("go", price);
                MobclickAgent.onEventObject(this, "click_activate_now", map);
                // The device's Android id goes with the goods id in the order request. Tag 2 makes
                // the reply start payment in onRequested.
                GetDeviceId deviceId = new GetDeviceId(this);
                UserHttpUtils.orderPay(id, deviceId.getAndroidId(), this, 2);
                break;
        }
    }


    /**
     * Highlights card i and stores that card's goods id and price. 1 picks index 0, 2 picks index
     * 1, and any other value picks index 2. mlist must hold at least three items once it has
     * arrived; before that nothing changes.
     */
    private void setLayoutStatus(int i) {
        if (mlist == null) return;
        if (i == 1) {
            id = mlist.get(0).id;
            price = mlist.get(0).price;
            // The selected card gets white text on a blue background, and the other two get
            // textColor1 text on white.
            tva1.setTextColor(getResources().getColor(R.color.white));
            tva2.setTextColor(getResources().getColor(R.color.white));
            tva3.setTextColor(getResources().getColor(R.color.white));
            tva5.setTextColor(getResources().getColor(R.color.white));
            lla.setBackgroundResource(R.drawable.bg_circle_r6_blue);
            tvb1.setTextColor(getResources().getColor(R.color.textColor1));
            tvb2.setTextColor(getResources().getColor(R.color.textColor1));
            tvb3.setTextColor(getResources().getColor(R.color.textColor1));
            tvb5.setTextColor(getResources().getColor(R.color.textColor1));
            llb.setBackgroundResource(R.drawable.bg_circle_r6_white);
            tvc1.setTextColor(getResources().getColor(R.color.textColor1));
            tvc2.setTextColor(getResources().getColor(R.color.textColor1));
            tvc3.setTextColor(getResources().getColor(R.color.textColor1));
            tvc5.setTextColor(getResources().getColor(R.color.textColor1));
            llc.setBackgroundResource(R.drawable.bg_circle_r6_white);
        } else if (i == 2) {
            id = mlist.get(1).id;
            price = mlist.get(1).price;
            tva1.setTextColor(getResources().getColor(R.color.textColor1));
            tva2.setTextColor(getResources().getColor(R.color.textColor1));
            tva3.setTextColor(getResources().getColor(R.color.textColor1));
            tva5.setTextColor(getResources().getColor(R.color.textColor1));
            lla.setBackgroundResource(R.drawable.bg_circle_r6_white);
            tvb1.setTextColor(getResources().getColor(R.color.white));
            tvb2.setTextColor(getResources().getColor(R.color.white));
            tvb3.setTextColor(getResources().getColor(R.color.white));
            tvb5.setTextColor(getResources().getColor(R.color.white));
            llb.setBackgroundResource(R.drawable.bg_circle_r6_blue);
            tvc1.setTextColor(getResources().getColor(R.color.textColor1));
            tvc2.setTextColor(getResources().getColor(R.color.textColor1));
            tvc3.setTextColor(getResources().getColor(R.color.textColor1));
            tvc5.setTextColor(getResources().getColor(R.color.textColor1));
            llc.setBackgroundResource(R.drawable.bg_circle_r6_white);
        } else {
            // Example: tapping llc calls setLayoutStatus(3), which lands here, so id and price
            // come from mlist.get(2) and only llc turns blue.
            id = mlist.get(2).id;
            price = mlist.get(2).price;
            tva1.setTextColor(getResources().getColor(R.color.textColor1));
            tva2.setTextColor(getResources().getColor(R.color.textColor1));
            tva3.setTextColor(getResources().getColor(R.color.textColor1));
            tva5.setTextColor(getResources().getColor(R.color.textColor1));
            lla.setBackgroundResource(R.drawable.bg_circle_r6_white);
            tvb1.setTextColor(getResources().getColor(R.color.textColor1));
            tvb2.setTextColor(getResources().getColor(R.color.textColor1));
            tvb3.setTextColor(getResources().getColor(R.color.textColor1));
            tvb5.setTextColor(getResources().getColor(R.color.textColor1));
            llb.setBackgroundResource(R.drawable.bg_circle_r6_white);
            tvc1.setTextColor(getResources().getColor(R.color.white));
            tvc2.setTextColor(getResources().getColor(R.color.white));
            tvc3.setTextColor(getResources().getColor(R.color.white));
            tvc5.setTextColor(getResources().getColor(R.color.white));
            llc.setBackgroundResource(R.drawable.bg_circle_r6_blue);
        }
    }


    /**
     * Receives every UserHttpUtils reply, and tag must be an Integer for the casts. The tags mean:
     * 1 is the goods list, 2 is the created order and 4 is the order verification. A failed reply
     * with any tag but 4, or a successful reply with any other tag, ends in an error toast with
     * the server message.
     */
    @Override
    public void onRequested(ResultInfo result, Object tag) {
        if (result.isSucceed() && ((int) tag) == 1) {
            GoodsResult goodsResult = (GoodsResult) result;
            dealData(goodsResult);
        } else if (result.isSucceed() && ((int) tag) == 2) {
            PayInfoResult createOrderResult = (PayInfoResult) result;
            order_id = createOrderResult.data.order_id;
            // The request code must match the check in onActivityResult.
            WXPayEntryActivity.weixinPay(this, PayConstant.PAY_REQUEST_WEIXIN_PAY, createOrderResult);
        } else if (result.isSucceed() && ((int) tag) == 4) {
            GetOrderInfoResult getOrderInfoResult = (GetOrderInfoResult) result;
            // The confirm dialog opens for every successful verification, and its buttons then act
            // on this status.
            showOrderConfirmDialog(getOrderInfoResult.data.order_status);
            // Status 1 counts as paid. It is reported at once with price, order number and app
            // version joined together; for example, price 30, order A1 and version 1.0 give
            // 30_A1_v1.0.
            if (getOrderInfoResult.data.order_status == 1) {
                final String order_no = getOrderInfoResult.data.order_sn;
                final String price = getOrderInfoResult.data.order_price;
                Map<String, Object> value = new HashMap<>();
                value.put("price", price + "_" + order_no + "_v" + VersionInfo.getVersionName(this));
                MobclickAgent.onEventObject(this, "wei_xin_fu_cheng_gong", value);
                // A second payment event follows 1000 ms later. It is posted to the looper of the
                // thread running this callback, and it carries the Android id as user id, the
                // order number plus version as order id, a fixed item name and the price.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> value = new HashMap<>();
                        // 用户ID
                        String userid = new GetDeviceId(VipAct.this).getAndroidId();
                        value.put("userid", userid);
                        // 订单ID
                        String orderId = order_no + "_v" + VersionInfo.getVersionName(VipAct.this);
                        value.put("orderid", orderId);
                        // 商品名称（可选）
                        String productName = "开通vip";
                        value.put("item", productName);
                        // 支付金额
                        String amount = price;
                        value.put("amount", amount);
                        MobclickAgent.onEvent(VipAct.this, "__finish_payment", value);
                    }
                }, 1000);
            }
        } else if (!result.isSucceed() && ((int) tag) == 4) {
            // A failed verification still opens the confirm dialog, but with status 0, so either
            // button leads to the payment-failed toast.
            showOrderConfirmDialog(0);
        } else {
            StyleToastUtil.error(result.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code passed to weixinPay.
        if (requestCode == PayConstant.PAY_REQUEST_WEIXIN_PAY) {
            // The toWetchat flag is reset to "0" however the payment ended.
            SPUtil.setString(this, "toWetchat", "0");
            // Both branches ask the server for the order status under tag 4. Only that reply
            // decides success; the result code only picks the log line.
            if (resultCode == RESULT_OK) {
                MyLog.d("微信支付成功");
                UserHttpUtils.getOrderInfoVerify(order_id, this, 4);
            } else {
                MyLog.d("微信支付失败");
                UserHttpUtils.getOrderInfoVerify(order_id, this, 4);
            }
        }
    }

    /**
     * Fills the three cards from the list. The list must hold at least three items or get()
     * throws. Each card shows its own item's title, price and strike-through original price: card
     * A item 0, card B item 1, card C item 2 (with a half-year suffix).
     */
    private void dealData(GoodsResult goodsResult) {
        mlist = goodsResult.data;
        tva1.setText(mlist.get(0).title);
        tva2.setText(mlist.get(0).price);
        tva3.setText("原价：" + mlist.get(0).original_price + "元/年");
        tva3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        id = mlist.get(1).id;

        tvb1.setText(mlist.get(1).title);
        tvb2.setText(mlist.get(1).price);
        tvb3.setText("原价：" + mlist.get(1).original_price + "元/年");
        tvb3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        tvc1.setText(mlist.get(2).title);
        tvc2.setText(mlist.get(2).price);
        tvc3.setText("原价：" + mlist.get(2).original_price + "元/半年");
        tvc3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Both buttons log different events but act alike: status 1 opens the success dialog, and any
     * other value shows a payment-failed toast. The final status is passed in, so the listener
     * does not read any field that may change later.
     */
    private void showOrderConfirmDialog(final int order_status) {
        OrderConfirmDialog dialog = new OrderConfirmDialog(this);
        dialog.setOkLisenter(new OrderConfirmDialog.onOkLisenter() {
            @Override
            public void OK() {
                map.clear();
                map.put("order", "1");
                MobclickAgent.onEventObject(VipAct.this, "appear_vip_confirm_complete", map);
                if (order_status == 1) {
                    showOrderSuccedfulDialog();
                } else {
                    StyleToastUtil.error("支付失败");
                }
            }

            @Override
            public void Cancle() {
                map.clear();
                map.put("order", "1");
                MobclickAgent.onEventObject(VipAct.this, "appear_vip_confirm_fail", map);
                if (order_status == 1) {
                    showOrderSuccedfulDialog();
                } else {
                    StyleToastUtil.error("支付失败");
                }
            }
        });
        dialog.show();
    }

    /**
     * The dialog's only button ends the purchase flow. The result intent carries no extras, so the
     * caller learns of success only from code 100 and the stored isVip flag.
     */
    private void showOrderSuccedfulDialog() {
        TipSuccessfulDialog dialog = new TipSuccessfulDialog(this);
        dialog.setOkLisenter(new TipSuccessfulDialog.onOkLisenter() {
            @Override
            public void OK() {
                map.clear();
                map.put("num", "1");
                MobclickAgent.onEventObject(VipAct.this, "appear_vip_unlock_success_confirm", map);
                Intent intent = new Intent();
                // The device counts as vip from now on; result code 100 tells the calling screen
                // that the purchase is complete.
                SPUtil.setInt(VipAct.this, "isVip", 1);
                setResult(100, intent);
                // Closes the vip screen after the result is set, so the caller receives code 100.
                finish();
            }
        });
        dialog.show();
    }

}
