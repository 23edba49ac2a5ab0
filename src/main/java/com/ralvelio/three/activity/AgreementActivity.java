/*
 * Shows either the user agreement or the privacy text, chosen by the string extra under KEY in the
 * starting intent. Only the value KEY_AGREEMENT selects the agreement title and text. Any other
 * value, or no extra at all, selects the privacy title and text. No presenter is created.
 */
package com.ralvelio.three.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.mvp.presenter.BasePresenter;
import com.ralvelio.three.widget.TitleView;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseMvpActivity {
    public static final String KEY = "key";
    public static final String KEY_AGREEMENT = "key_agreement";
    public static final String KEY_PRIVACY = "key_privacy";
    @BindView(R.id.agreement_title_back_view)
    TitleView mBackView;
    @BindView(R.id.agreement_agreement_content_tv)
    TextView mAgreementTv;
    @BindView(R.id.agreement_privacy_content_tv)
    TextView mPrivacyTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    /**
     * Returns null because this screen makes no requests.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void init() {
        mBackView.setBackListener(view -> finish());
        String key = getIntent().getStringExtra(KEY);
        // equals is called on the constant, so a missing extra, which gives a null key, takes the
        // privacy branch.
        if (KEY_AGREEMENT.equals(key)) {
            mBackView.setTitleStr(getMyString(R.string.login_7));
            mAgreementTv.setVisibility(View.VISIBLE);
            mPrivacyTv.setVisibility(View.GONE);
        } else {
            mBackView.setTitleStr(getMyString(R.string.login_9));
            mAgreementTv.setVisibility(View.GONE);
            mPrivacyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
