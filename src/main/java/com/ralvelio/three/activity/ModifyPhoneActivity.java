/*
 * Changes the account's phone number in two steps. The get-code view asks the presenter to send a
 * verification code to the stored number and starts a countdown. The confirm tap then checks the
 * code and the new number locally and submits them. Failures show the message, while a successful
 * change posts a ModifyPhoneEvent with the new number and closes the screen.
 */
package com.ralvelio.three.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.GetCodeBean;
import com.ralvelio.three.event.ModifyPhoneEvent;
import com.ralvelio.three.mvp.contract.ModifyPhoneContract;
import com.ralvelio.three.mvp.presenter.ModifyPhonePresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.MyCountDownView;
import com.ralvelio.three.widget.TitleView;

import org.greenrobot.eventbus.EventBus;

public class ModifyPhoneActivity extends BaseMvpActivity<ModifyPhonePresenter> implements ModifyPhoneContract.View, View.OnClickListener {

    @BindView(R.id.modify_phone_title_back_view)
    TitleView mBackView;
    @BindView(R.id.modify_phone_old_mobile_tv)
    TextView mOldPhoneTv;
    @BindView(R.id.modify_phone_get_code_tv)
    MyCountDownView mGetCodeTv;
    @BindView(R.id.modify_phone_input_code_et)
    EditText mCodeEt;
    @BindView(R.id.modify_phone_new_phone_et)
    EditText mNewPhoneEt;
    @BindView(R.id.modify_phone_new_phone_confirm_et)
    EditText mConfirmNewPhoneEt;

    @Override
    protected ModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void init() {
        mBackView.setBackListener(view -> finish());
        if(MyUtil.getUserInfo(mContext) != null) {
            if(!TextUtils.isEmpty(MyUtil.getUserInfo(mContext).getPhone())){
                String phone = MyUtil.getUserInfo(mContext).getPhone();
                // The stored number is masked by keeping its first three characters and everything
                // from index 7, so 13812345678 becomes 138****5678; the number needs at least
                // seven characters.
                String result = phone.substring(0,3)+"****"+phone.substring(7);
                mOldPhoneTv.setText(result);
            }
        }
        initCountDownView();
    }

    private void initCountDownView() {
        mGetCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code goes to the currently stored number, not the new one. The countdown
                // starts right away without waiting for the response. With no stored user there is
                // no number to send to, so nothing happens.
                if (MyUtil.getUserInfo(mContext) == null) {
                    return;
                }
                mPresenter.getCode(MyUtil.getUserInfo(mContext).getPhone());
                MyUtil.startCount(mGetCodeTv);
            }
        });
        // The countdown's listener is registered once here, while each tap above only starts a new
        // count.
        MyUtil.setCountListener(mContext,mGetCodeTv);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.modify_phone_confirm_tv})
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.modify_phone_confirm_tv){ //确认
            // Checks run in order and stop at the first failure: a code of exactly 6 characters, a
            // new number of exactly 11, the same length for the confirmation, then an exact match.
            // Example: code 123456 with 13900001111 and confirmation 13900001112 passes every
            // length check and fails only on the match.
            if(TextUtils.isEmpty(mCodeEt.getText()) || mCodeEt.getText().toString().length() != 6){
                ToastUtil.show(mContext, getMyString(R.string.register_9));
                return;
            }
            // Only the length is checked, not that each character is a digit.
            if(TextUtils.isEmpty(mNewPhoneEt.getText()) || mNewPhoneEt.getText().toString().length() != 11){
                ToastUtil.show(mContext, getMyString(R.string.register_8));
                return;
            }
            if(TextUtils.isEmpty(mConfirmNewPhoneEt.getText()) || mConfirmNewPhoneEt.getText().toString().length() != 11){
                ToastUtil.show(mContext, getMyString(R.string.register_8));
                return;
            }
            if(!mNewPhoneEt.getText().toString().equals(mConfirmNewPhoneEt.getText().toString())){
                ToastUtil.show(mContext, getMyString(R.string.modify_phone_10));
                return;
            }
            // The new number goes first and the code second.
            mPresenter.modifyPhone(mNewPhoneEt.getText().toString(), mCodeEt.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pausing keeps the countdown from running on after the screen is destroyed.
        if(mGetCodeTv != null){
            mGetCodeTv.pauseCountDown();
        }
    }

    @Override
    public void onGetCodeSuccess(GetCodeBean codeBean) {

    }

    @Override
    public void onGetCodeFail(String errorMsg) {
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onModifyPhoneSuccess(BaseBean baseBean) {
        // As on the nickname screen, the event takes the field's text at response time.
        EventBus.getDefault().post(new ModifyPhoneEvent(mNewPhoneEt.getText().toString()));
        ToastUtil.show(mContext, "修改成功");
        finish();
    }

    @Override
    public void onModifyPhoneFail(String errorMsg) {
        ToastUtil.show(mContext, errorMsg);
    }
}
