/*
 * Password reset screen: the user enters a mobile number, requests a verification code, then
 * submits the code with a new password typed twice. Input is checked locally and passed to
 * ForgetPwdPresenter, which reports back through the ForgetPwdContract.View callbacks below.
 * Failures show as toasts, and a successful change closes the screen. The code button is a
 * countdown view, started as soon as a request is sent and paused in onDestroy.
 */
package com.ralvelio.three.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.GetCodeBean;
import com.ralvelio.three.bean.RegisterBean;
import com.ralvelio.three.mvp.contract.ForgetPwdContract;
import com.ralvelio.three.mvp.presenter.ForgetPwdPresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.MyCountDownView;
import com.ralvelio.three.widget.TitleView;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdPresenter> implements ForgetPwdContract.View, View.OnClickListener {

    /**
     * These fields are filled by ForgetPwdActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.forget_pwd_title_back_view)
    TitleView mBackView;                    //返回
    @BindView(R.id.forget_pwd_input_mobile_et)
    EditText mMobileEt;                     //输入手机号
    @BindView(R.id.forget_pwd_input_code_et)
    EditText mCodeEt;                       //输入验证码
    @BindView(R.id.forget_pwd_get_code_tv)
    MyCountDownView mGetCodeTv;             //获取验证码
    @BindView(R.id.forget_pwd_input_pwd_et)
    EditText mPwdEt;                        //新密码
    @BindView(R.id.forget_pwd_confirm_pwd_et)
    EditText mConfirmPwdEt;                 //确认新密码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    public void init() {
        mBackView.setBackListener((v) -> finish());

        initCountDownView();
    }

    //倒计时
    private void initCountDownView() {
        mGetCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked: any 11-character entry sends the request, while 10
                // or 12 characters shows the register_8 toast instead.
                if (mMobileEt.getText() != null && mMobileEt.getText().toString().length() == 11) {
                    mPresenter.getCode(mMobileEt.getText().toString());
                    // The countdown starts right after the request is sent, before the presenter
                    // reports success or failure, so it runs even when sending the code fails.
                    MyUtil.startCount(mGetCodeTv);
                } else {
                    ToastUtil.show(mContext, getMyString(R.string.register_8));
                }
            }
        });

        MyUtil.setCountListener(mContext, mGetCodeTv);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onGetCodeSuccess(GetCodeBean bean) {
        //验证码发送成功
    }

    @Override
    public void onGetCodeFail(String errMsg) {
        ToastUtil.show(mContext, errMsg);
    }

    @Override
    public void changePwdSuccess(RegisterBean bean) {
        finish();
    }

    @Override
    public void changePwdFail(String errMsg) {
        ToastUtil.show(mContext, errMsg);
    }

    /**
     * Reached through the debouncing listener that ForgetPwdActivity_ViewBinding sets on
     * forget_pwd_go_tv. The checks stop at the first failure, so each tap shows at most one toast.
     */
    @OnClick({R.id.forget_pwd_go_tv})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forget_pwd_go_tv) {
            if (TextUtils.isEmpty(mMobileEt.getText()) || mMobileEt.getText().toString().length() != 11) {
                ToastUtil.show(mContext, getMyString(R.string.register_8));
                return;
            }

            if (TextUtils.isEmpty(mCodeEt.getText()) || mCodeEt.getText().toString().length() != 6) {
                ToastUtil.show(mContext, getMyString(R.string.register_9));
                return;
            }

            // Length must be 7 to 16 inclusive: 6 characters is rejected, 7 and 16 pass, and 17 is
            // rejected.
            if (TextUtils.isEmpty(mPwdEt.getText()) || mPwdEt.getText().toString().length() < 7 || mPwdEt.getText().toString().length() > 16) {
                ToastUtil.show(mContext, getMyString(R.string.register_10));
                return;
            }

            if (TextUtils.isEmpty(mConfirmPwdEt.getText()) || mConfirmPwdEt.getText().toString().length() < 7 || mConfirmPwdEt.getText().toString().length() > 16) {
                ToastUtil.show(mContext, getMyString(R.string.register_10));
                return;
            }

            // This runs only after both lengths have passed, so the mismatch toast always means
            // two different passwords of valid length.
            if (!mPwdEt.getText().toString().equals(mConfirmPwdEt.getText().toString())) {
                ToastUtil.show(mContext, getMyString(R.string.register_11));
                return;
            }

            // Both password fields are sent, and the last argument is always empty here.
            mPresenter.changePwd(mMobileEt.getText().toString(), mCodeEt.getText().toString(), mPwdEt.getText().toString(), mConfirmPwdEt.getText().toString(), "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind in ForgetPwdActivity_ViewBinding sets this field to null, so the check avoids a
        // crash if that has already run.
        if (mGetCodeTv != null) {
            mGetCodeTv.pauseCountDown();
        }
    }
}
