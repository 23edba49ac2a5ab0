/*
 * Changes the logged-in user's password, confirmed by a verification code sent to the phone number
 * stored in the user info. Tapping the count-down view asks the presenter for a code and starts
 * the count-down. Tapping confirm checks the inputs locally and then calls the presenter. The
 * presenter reports back through the four ModifyPwdContract.View callbacks. On success the screen
 * posts a ModifyPwdEvent on the default EventBus, shows a toast and closes. On failure it only
 * shows the error text.
 */
package com.ralvelio.three.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.GetCodeBean;
import com.ralvelio.three.event.ModifyPwdEvent;
import com.ralvelio.three.mvp.contract.ModifyPwdContract;
import com.ralvelio.three.mvp.presenter.ModifyPwdPresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.MyCountDownView;
import com.ralvelio.three.widget.TitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener so the generated binding can forward confirm-button clicks to
 * onClick.
 */
public class ModifyPwdActivity extends BaseMvpActivity<ModifyPwdPresenter> implements ModifyPwdContract.View, View.OnClickListener {

    @BindView(R.id.modify_pwd_title_back_view)
    TitleView mBackView;
    @BindView(R.id.modify_pwd_input_pwd_et)
    EditText mPwdEt;

    @BindView(R.id.modify_pwd_input_code_et)
    EditText mCodeEt;
    @BindView(R.id.modify_pwd_get_code_tv)
    MyCountDownView mGetCodeTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected ModifyPwdPresenter createPresenter() {
        return new ModifyPwdPresenter();
    }

    @Override
    public void init() {
        mBackView.setBackListener(view -> finish());
        initCountDownView();
    }

    private void initCountDownView() {
        // The request and the count-down start together on each tap, so the count-down runs
        // whether or not the code request later succeeds.
        mGetCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code goes to the phone stored in the user info, not to any number typed on
                // this screen.
                mPresenter.getCode(MyUtil.getUserInfo(mContext).getPhone());
                MyUtil.startCount(mGetCodeTv);
            }
        });
        MyUtil.setCountListener(mContext, mGetCodeTv);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @OnClick({R.id.modify_pwd_confirm_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_pwd_confirm_tv:
                // The password must be 7 to 16 characters long. For example, "abc1234" (7) passes,
                // while "abc123" (6) and a 17-character string are rejected with the register_10
                // message.
                if (TextUtils.isEmpty(mPwdEt.getText()) ||
                        mPwdEt.getText().toString().length() < 7 ||
                        mPwdEt.getText().toString().length() > 16) {
                    ToastUtil.show(mContext, getMyString(R.string.register_10));
                    return;
                }

                // The code must be exactly 6 characters. "12345" or "1234567" show register_9 and
                // stop before any request is made.
                if (TextUtils.isEmpty(mCodeEt.getText()) ||
                        mCodeEt.getText().toString().length() != 6) {
                    ToastUtil.show(mContext, getMyString(R.string.register_9));
                    return;
                }

                String phone = MyUtil.getUserInfo(mContext).getPhone();
                // Arguments are passed in the order phone, code, new password.
                mPresenter.modifyPwd(phone, mCodeEt.getText().toString(), mPwdEt.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards the call in case the view field is not set when the activity is
        // destroyed. Pausing stops the count-down once the screen is gone.
        if (mGetCodeTv != null) {
            mGetCodeTv.pauseCountDown();
        }
    }

    @Override
    public void onGetCodeSuccess(GetCodeBean bean) {

    }

    @Override
    public void onGetCodeFail(String err) {
        ToastUtil.show(mContext, err);
    }

    @Override
    public void onModifyPwdSuccess(BaseBean bean) {
        // The event is posted before finish() so that subscribers learn of the change while this
        // screen is closing.
        EventBus.getDefault().post(new ModifyPwdEvent());
        ToastUtil.show(mContext, "修改成功");
        finish();
    }

    @Override
    public void onModifyPwdFail(String err) {
        ToastUtil.show(mContext, err);
    }
}
