/*
 * Lets the user withdraw their balance to an Alipay account: it shows the current balance,
 * pre-fills the last used account, checks the form and then submits through WithdrawPresenter. A
 * submit runs as a chain. The confirm click asks for fee information, getWithdrawNeedFeeSuccess
 * decides whether to send at once or confirm first, and getAlipayWithdrawSuccess stores the
 * updated user info and opens WithdrawRecordActivity. Each server reply comes back through one of
 * the contract's success or fail callbacks below.
 */
package com.ralvelio.three.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.bean.WithdrawHisAccountInfo;
import com.ralvelio.three.bean.WithdrawNeedFee;
import com.ralvelio.three.interf.PopCommonListener;
import com.ralvelio.three.mvp.contract.WithdrawContract;
import com.ralvelio.three.mvp.presenter.WithdrawPresenter;
import com.ralvelio.three.util43.DialogHelper;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.TitleView;

/**
 * 提现 activity
 */
public class WithdrawActivity extends BaseMvpActivity<WithdrawPresenter> implements WithdrawContract.View, View.OnClickListener {

    @BindView(R.id.withdraw_title_back_view)
    TitleView mBackView;
    @BindView(R.id.withdraw_total_money_tv)
    TextView mTotalMoneyTv;
    //支付宝账号
    @BindView(R.id.withdraw_alipay_account_et)
    EditText mAlipayAccountEt;
    //支付宝姓名
    @BindView(R.id.withdraw_name_et)
    EditText mAlipayNameEt;
    //提现金额
    @BindView(R.id.withdraw_money_et)
    EditText mMoneyEt;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void init() {
        // The title bar's back action closes the screen, and its "more" action opens the
        // withdrawal history.
        mBackView.setBackListener(view -> finish());
        mBackView.setMoreListener(view -> startActivity(new Intent(mContext, WithdrawRecordActivity.class)));
        // The balance comes first from the locally stored user info. getHisAccountInfo then fills
        // the account fields later, through getHisAccountInfoSuccess.
        setUserInfo(MyUtil.getUserInfo(mContext));
        mPresenter.getHisAccountInfo();
    }

    //根据用户信息设置信息
    private void setUserInfo(LoginBean.UserinfoBean userInfo) {
        if (userInfo != null) {
            // A null userInfo leaves the text unchanged, and a null balance shows "0" instead of
            // going through getMoneyStr.
            mTotalMoneyTv.setText(userInfo.getBalance() == null ? "0" : MyUtil.getMoneyStr(userInfo.getBalance()));
        }
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }


    /**
     * The generated binding routes clicks on both views here, with a debounce in front of each.
     */
    @OnClick({R.id.withdraw_all_tv, R.id.withdraw_confirm_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_all_tv:
                //全部
                mMoneyEt.setText(mTotalMoneyTv.getText().toString());
                break;
            case R.id.withdraw_confirm_tv:
                //确认提现
                if (mAlipayAccountEt.getText() == null
                        || TextUtils.isEmpty(mAlipayAccountEt.getText().toString())) {
                    ToastUtil.show(mContext, "请填写真实的支付宝账号");
                    return;
                }
                if (mAlipayNameEt.getText() == null
                        || TextUtils.isEmpty(mAlipayNameEt.getText().toString())) {
                    ToastUtil.show(mContext, "请填写账号对应的认证姓名");
                    return;
                }
                if (mMoneyEt.getText() == null
                        || TextUtils.isEmpty(mMoneyEt.getText().toString())) {
                    ToastUtil.show(mContext, "请填写提现金额");
                    return;
                }
                //先查询提现手续费
                mPresenter.getWithdrawNeedFee();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void getAlipayWithdrawSuccess(LoginBean.UserinfoBean userInfo) {
        //提现成功
        ToastUtil.show(mContext, "提现申请已提交，我们会在12小时内处理");
        // The new user info is saved under the same "account_info" key that WithdrawRecordActivity
        // writes, and the shown balance is refreshed from it.
        SharedPreferencesUtil.getInstance(mContext).saveInfo("account_info", userInfo);
        setUserInfo(userInfo);
        startActivity(new Intent(mContext, WithdrawRecordActivity.class));
    }

    @Override
    public void getAlipayWithdrawFail(String errorMsg) {
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void getWithdrawNeedFeeSuccess(WithdrawNeedFee withdrawNeedFee) {
        // When is_apply is 2, the amount is sent without parsing or confirmation. Otherwise "50"
        // is below 100 and shows a confirmation dialog first, while "100" or "250.5" is sent
        // directly.
        if (2 == withdrawNeedFee.getIs_apply()) {
            // The fields are read when the reply arrives, so any edits made while the fee request
            // was pending are what get sent.
            mPresenter.getAlipayWithdraw(mAlipayNameEt.getText().toString(), mAlipayAccountEt.getText().toString(), mMoneyEt.getText().toString());
        } else {
            try {
                if (Float.parseFloat(mMoneyEt.getText().toString()) < 100) {
                    DialogHelper.showCommonPop(this, getMyString(R.string.common_dialog_1), getMyString(R.string.common_dialog_6), getMyString(R.string.common_dialog_3), getMyString(R.string.common_dialog_4), new PopCommonListener() {
                        @Override
                        public void okClick() {
                            // Only okClick is overridden here, so only confirming the dialog sends
                            // the request.
                            mPresenter.getAlipayWithdraw(mAlipayNameEt.getText().toString(), mAlipayAccountEt.getText().toString(), mMoneyEt.getText().toString());
                        }
                    });
                } else {
                    mPresenter.getAlipayWithdraw(mAlipayNameEt.getText().toString(), mAlipayAccountEt.getText().toString(), mMoneyEt.getText().toString());
                }
            } catch (Exception e) {
                // A non-numeric amount such as "1.2.3" makes parseFloat throw. It is logged, the
                // user is asked for a valid amount, and no withdrawal is requested.
                e.printStackTrace();
                ToastUtil.show(mContext, "请填写正确的提现金额");
            }
        }
    }

    @Override
    public void getWithdrawNeedFeeFail(String errorMsg) {
        // When the fee lookup fails, nothing is submitted and only the message is shown.
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void getHisAccountInfoSuccess(WithdrawHisAccountInfo account) {
        // A non-null reply overwrites anything the user has already typed into the two account
        // fields, since it can arrive after typing has begun.
        if (account != null) {
            mAlipayAccountEt.setText(account.getAlipay_account());
            mAlipayNameEt.setText(account.getAlipay_name());
        }
    }
}
