/*
 * Lets the user top up the account through Alipay. The confirm button sends the typed amount as a
 * JSON order request to the presenter. getOrderSuccess passes the returned order string to
 * startAlipay, which runs the Alipay pay call on a new thread and posts the result map to
 * mHandler. On the main thread the handler reads the result status and either shows a success
 * toast and closes the screen, or shows the code and result text. The title bar's extra button
 * opens ChargeRecordActivity.
 */
package com.ralvelio.three.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.OrderBean;
import com.ralvelio.three.mvp.contract.ChargeContract;
import com.ralvelio.three.mvp.presenter.ChargePresenter;
import com.ralvelio.three.util43.PayResult;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.TitleView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */

public class ChargeActivity extends BaseMvpActivity<ChargePresenter> implements View.OnClickListener, ChargeContract.View {
    @BindView(R.id.charge_title_back_view)
    TitleView mBackView;
    @BindView(R.id.charge_money_et)
    EditText mMoneyEt;

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak") // 警告类型为内存泄漏
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show(mContext, "充值成功");
                        finish();
                    } else {
                        ToastUtil.show(mContext, "code = " + resultStatus + "," + payResult.getResult());
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected ChargePresenter createPresenter() {
        return new ChargePresenter();
    }

    @Override
    public void init() {
        mBackView.setBackListener(view -> onBackPressed());
        mBackView.setMoreListener(view -> startActivity(new Intent(mContext, ChargeRecordActivity.class)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.charge_confirm_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.charge_confirm_tv:
                // Only an empty field is rejected. Any other text is sent unchanged as the money
                // value.
                if (TextUtils.isEmpty(mMoneyEt.getText())) {
                    ToastUtil.show(mContext, "金额的输入格式不正确");
                } else {
                    // The order request carries three string fields: pay_type set to app, the
                    // amount as typed, and business_type set to recharge.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pay_type", "app");
                        jsonObject.put("money", mMoneyEt.getText().toString());
                        jsonObject.put("business_type", "recharge");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String jsonStr = jsonObject.toString();
                    mPresenter.getOrder(jsonStr);
                }
                break;
        }
    }

    /**
     * 唤起支付宝
     */
    private void startAlipay(final String orderInfo) {
        // 在后台线程发起支付，结果通过 mHandler 回到主线程
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChargeActivity.this);
                // payV2 blocks until the Alipay flow returns and yields its result as a map of
                // string fields. The second argument, true, asks the SDK to show its loading view.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void getOrderSuccess(OrderBean orderBean) {
        // The order's content is the order string handed to Alipay. A null order gives the failure
        // toast without starting payment.
        if (orderBean != null) {
            startAlipay(orderBean.getContent());
        } else {
            ToastUtil.show(mContext, "充值失败");
        }
    }

    @Override
    public void getOrderFail(String msg) {
        ToastUtil.show(mContext, msg);
    }
}
