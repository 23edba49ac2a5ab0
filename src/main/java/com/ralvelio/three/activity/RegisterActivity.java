/*
 * Registration screen that checks the mobile, code and password fields locally and then hands them
 * to RegisterPresenter. The presenter's replies come back through the on...Success and on...Fail
 * callbacks. The code button sends a code request and starts its countdown. A successful
 * registration saves the returned user info and token, posts the register and login events and
 * closes the screen. Failures only show the message the presenter supplies.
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
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.event.LoginSuccessEvent;
import com.ralvelio.three.event.RegisterSuccessEvent;
import com.ralvelio.three.mvp.contract.RegisterContract;
import com.ralvelio.three.mvp.presenter.RegisterPresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.MyCountDownView;
import com.ralvelio.three.widget.TitleView;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View, View.OnClickListener {
    @BindView(R.id.register_title_back_view)
    TitleView mBackView;
    @BindView(R.id.register_input_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.register_input_code_et)
    EditText mCodeEt;
    @BindView(R.id.register_get_code_tv)
    MyCountDownView mGetCodeTv;
    @BindView(R.id.register_input_pwd_et)
    EditText mPwdEt;
    @BindView(R.id.register_confirm_pwd_et)
    EditText mConfirmPwdEt;
    @BindView(R.id.register_invite_code_et)
    EditText mInviteEt;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void init() {
        mBackView.setBackListener(view -> finish());
        initCountDownView();
    }

    private void initCountDownView() {
        mGetCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked. It must be exactly 11 characters, so 12345678901
                // passes, while 1234567890 shows register_8 and sends no request.
                if (mMobileEt.getText() != null && mMobileEt.getText().toString().length() == 11) {
                    mPresenter.getCode(mMobileEt.getText().toString());
                    // The countdown starts as soon as the request is sent, without waiting for a
                    // reply.
                    MyUtil.startCount(mGetCodeTv);
                } else {
                    ToastUtil.show(mContext, getMyString(R.string.register_8));
                }
            }
        });
        MyUtil.setCountListener(mContext,mGetCodeTv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onGetCodeSuccess(GetCodeBean data) {

    }

    @Override
    public void onGetCodeFail(String error) {
        ToastUtil.show(mContext, error);
    }

    @Override
    public void onRegisterSuccess(LoginBean data) {
        // The user info and token are saved first. data and data.getAuth() must be non-null, or a
        // NullPointerException ends the method before either event is posted.
        SharedPreferencesUtil.getInstance(mContext).saveInfo("account_info",data.getUserinfo());
        SharedPreferencesUtil.getInstance(mContext).saveInfo("token_key",data.getAuth().getToken());
        // A register event and a login event are both posted, so listeners for either one learn of
        // the new account.
        EventBus.getDefault().post(new RegisterSuccessEvent());
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void onRegisterFail(String error) {
        ToastUtil.show(mContext, error);
    }


    @Override
    @OnClick({R.id.register_go_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_go_tv:
                // The checks run in order and stop at the first failure, each showing one toast.
                if (TextUtils.isEmpty(mMobileEt.getText()) || mMobileEt.getText().toString().length() != 11) {
                    ToastUtil.show(mContext, getMyString(R.string.register_8));
                    return;
                }
                // The code must have exactly 6 characters; its content is not checked.
                if (TextUtils.isEmpty(mCodeEt.getText()) || mCodeEt.getText().toString().length() != 6) {
                    ToastUtil.show(mContext, getMyString(R.string.register_9));
                    return;
                }

                // Password length must be 7 to 16 inclusive, so 7 characters pass while 6 or 17
                // show register_10. The confirmation field gets the same check before the two are
                // compared.
                if (TextUtils.isEmpty(mPwdEt.getText()) || mPwdEt.getText().toString().length() < 7 || mPwdEt.getText().toString().length() > 16) {
                    ToastUtil.show(mContext, getMyString(R.string.register_10));
                    return;
                }
                if (TextUtils.isEmpty(mConfirmPwdEt.getText()) || mConfirmPwdEt.getText().toString().length() < 7 || mConfirmPwdEt.getText().toString().length() > 16) {
                    ToastUtil.show(mContext, getMyString(R.string.register_10));
                    return;
                }
                if (!mPwdEt.getText().toString().equals(mConfirmPwdEt.getText().toString())) {
                    ToastUtil.show(mContext, getMyString(R.string.register_11));
                    return;
                }
                // The invite code is optional, and an empty field is sent as an empty string. Both
                // passwords are passed on.
                String  invite = TextUtils.isEmpty(mInviteEt.getText()) ? "" : mInviteEt.getText().toString();
                mPresenter.register(mMobileEt.getText().toString(), mCodeEt.getText().toString(),mPwdEt.getText().toString(),mConfirmPwdEt.getText().toString(),invite);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the field having been cleared, which the binding's unbind does.
        // Pausing stops a running countdown when the screen goes away.
        if (mGetCodeTv != null) {
            mGetCodeTv.pauseCountDown();
        }
    }
}
