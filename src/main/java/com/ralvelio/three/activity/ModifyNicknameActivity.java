/*
 * Lets the user edit the nickname. init prefills the field with the stored nickname, and the
 * confirm tap sends non-empty text to the presenter, which answers through the success or failure
 * callback. On success the new name is posted as a ModifyNicknameEvent before the screen closes;
 * on failure the message is shown and the screen stays open.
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
import com.ralvelio.three.event.ModifyNicknameEvent;
import com.ralvelio.three.mvp.contract.ModifyNicknameContract;
import com.ralvelio.three.mvp.presenter.ModifyNicknamePresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.TitleView;

import org.greenrobot.eventbus.EventBus;

public class ModifyNicknameActivity extends BaseMvpActivity<ModifyNicknamePresenter> implements ModifyNicknameContract.View, View.OnClickListener {

    @BindView(R.id.modify_nickname_title_back_view)
    TitleView mBackView;
    @BindView(R.id.modify_nickname_new_nickname_et)
    EditText mNicknameEt;

    @Override
    protected ModifyNicknamePresenter createPresenter() {
        return new ModifyNicknamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void init() {
        mBackView.setBackListener(view -> finish());
        if(MyUtil.getUserInfo(mContext) != null) {
            String oldNickname = MyUtil.getUserInfo(mContext).getNick();
            if (!TextUtils.isEmpty(oldNickname)) {
                mNicknameEt.setText(oldNickname);
                // The cursor goes to the end of the prefilled text, for example index 3 after
                // "Tom", so typing appends.
                mNicknameEt.setSelection(oldNickname.length());
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.modify_nickname_confirm_tv})
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.modify_nickname_confirm_tv){ //确认
            // Only emptiness is checked, so text made only of spaces is still sent.
            if(TextUtils.isEmpty(mNicknameEt.getText())){
                ToastUtil.show(mContext, getMyString(R.string.modify_nickname_4));
                return;
            }
            mPresenter.modifyNickname(mNicknameEt.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onModifyNicknameSuccess(BaseBean baseBean) {
        // The event carries the field's text at the time of the response, which is the submitted
        // name unless the user edited the field while the request was pending.
        EventBus.getDefault().post(new ModifyNicknameEvent(mNicknameEt.getText().toString()));
        ToastUtil.show(mContext, "修改成功");
        finish();
    }

    @Override
    public void onModifyNicknameFail(String errorMsg) {
        ToastUtil.show(mContext, errorMsg);
    }
}
