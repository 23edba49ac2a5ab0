/*
 * Phone-and-password login screen. BaseMvpActivity binds the views and the presenter, then calls
 * init, which registers this screen on EventBus; onDestroy unregisters it. The login button checks
 * the fields and passes them to the presenter, and the answer arrives at onLoginSuccess or
 * onLoginFail. On success the screen stores the account and token, posts LoginSuccessEvent and
 * closes. A RegisterSuccessEvent also closes it.
 */
package com.ralvelio.three.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.event.LoginSuccessEvent;
import com.ralvelio.three.event.RegisterSuccessEvent;
import com.ralvelio.three.mvp.contract.LoginMobileContract;
import com.ralvelio.three.mvp.presenter.LoginMobilePresenter;
import com.ralvelio.three.util43.SharedPreferencesUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号密码登录。The field checks run in order, and the first failure shows its message and stops.
 */
public class LoginMobileActivity extends BaseMvpActivity<LoginMobilePresenter> implements LoginMobileContract.View, View.OnClickListener {
    @BindView(R.id.login_mobile_title_back_view)
    TitleView mBackView;                    //返回
    @BindView(R.id.login_mobile_input_mobile_et)
    EditText mMobileEt;                     //输入手机号
    @BindView(R.id.login_mobile_input_pwd_et)
    EditText mPwdEt;                        //输入密码

    /**
     * BaseMvpActivity.onCreate creates this before init, so mPresenter is ready by the time the
     * login button is pressed.
     */
    @Override
    protected LoginMobilePresenter createPresenter() {
        return new LoginMobilePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_mobile;
    }

    @Override
    public void init() {
        // Registered so that a registration started from here also closes this screen.
        EventBus.getDefault().register(this);
        // login_1 is the screen title; the back arrow only finishes this screen.
        mBackView.setTitleStr(getMyString(R.string.login_1));
        mBackView.setBackListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in init; a screen left registered would stay reachable from
        // EventBus and keep receiving events after it finishes.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R.id.login_mobile_forget_tv, R.id.login_mobile_register_tv, R.id.login_mobile_login_tv, R.id.login_mobile_agreement_tv, R.id.login_mobile_privacy_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            //忘记密码
            case R.id.login_mobile_forget_tv:
                startActivity(new Intent(mContext, ForgetPwdActivity.class));
                break;
            //注册
            case R.id.login_mobile_register_tv:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            //登录
            case R.id.login_mobile_login_tv:
                // TextUtils.isEmpty takes the Editable directly, as a CharSequence.
                if (TextUtils.isEmpty(mMobileEt.getText())) {
                    ToastUtil.show(mContext, getMyString(R.string.login_2));
                    return;
                }
                // Same rule as registration: exactly 11 characters.
                if (mMobileEt.getText().toString().length() != 11) {
                    // Reached for any length other than 11, e.g. 10 or 12 characters; the
                    // characters themselves are not checked.
                    ToastUtil.show(mContext, getMyString(R.string.register_8));
                    return;
                }
                // The password only has to be non-empty; no length rule applies here.
                if (TextUtils.isEmpty(mPwdEt.getText())) {
                    ToastUtil.show(mContext, getMyString(R.string.login_3));
                    return;
                }
                // Both values are sent exactly as typed, without trimming spaces.
                mPresenter.loginMobile(mMobileEt.getText().toString(), mPwdEt.getText().toString());
                break;
            //用户协议
            case R.id.login_mobile_agreement_tv:
                // One AgreementActivity shows either document; the extra under
                // AgreementActivity.KEY selects the user agreement here and the privacy policy
                // below.
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra(AgreementActivity.KEY, AgreementActivity.KEY_AGREEMENT));
                break;
            //隐私政策
            case R.id.login_mobile_privacy_tv:
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra(AgreementActivity.KEY, AgreementActivity.KEY_PRIVACY));
                break;
        }
    }

    @Override
    public void onLoginSuccess(LoginBean bean) {
        // User info and token are stored before the event is posted and before the screen closes.
        SharedPreferencesUtil.getInstance(mContext).saveInfo("account_info", bean.getUserinfo());
        // The token comes from the auth part of the answer, and the account info from its userinfo
        // part.
        SharedPreferencesUtil.getInstance(mContext).saveInfo("token_key", bean.getAuth().getToken());
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void onLoginFail(String errorMessage) {
        // The presenter's message is shown as it is; field errors never reach here because they
        // stop before any request.
        ToastUtil.show(mContext, errorMessage);
    }

    /**
     * Registering logs the user in, so the login screen under it is no longer needed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccessEvent(RegisterSuccessEvent event) {
        // The MAIN thread mode makes this finish run on the main thread, whichever thread posted
        // the event.
        finish();
    }
}
