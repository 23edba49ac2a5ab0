package com.ralvelio.three.frag;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvelio.three.R;
import com.ralvelio.three.activity.AccountDetailActivity;
import com.ralvelio.three.activity.ChargeActivity;
import com.ralvelio.three.activity.FriendListActivity;
import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.activity.MyCommentActivity;
import com.ralvelio.three.activity.MyPublishActivity;
import com.ralvelio.three.activity.MyStoreActivity;
import com.ralvelio.three.activity.UserInfoActivity;
import com.ralvelio.three.activity.WithdrawActivity;
import com.ralvelio.three.base.BaseFragment;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.event.LoginSuccessEvent;
import com.ralvelio.three.event.LogoutEvent;
import com.ralvelio.three.mvp.contract.MineContract;
import com.ralvelio.three.mvp.presenter.MinePresenter;
import com.ralvelio.three.util43.GlideHelper;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的。Shows the stored user at once and the server's copy when it arrives; a logged-out user
 * sees the login prompt, and every entry opens login instead.
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View, View.OnClickListener {
    @BindView(R.id.frag_mine_head_img)
    ImageView mHeadImg;                     //头像
    @BindView(R.id.frag_mine_nickname_tv)
    TextView mNicknameTv;                   //昵称，未登录时为登录/注册
    @BindView(R.id.frag_mine_phone_tv)
    TextView mPhoneTv;                      //手机号
    @BindView(R.id.frag_mine_balance_tv)
    TextView mBalanceTv;                    //余额

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views are unbound, so no event reaches a cleared field.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Shows the stored state, then asks the server for the user when one is logged in.
     */
    private void refreshUserInfo() {
        setUserInfo(MyUtil.getUserInfo(mContext));
        if (MyUtil.isLogin(mContext)) {
            mPresenter.getUserInfo();
        }
    }

    private void setUserInfo(LoginBean.UserinfoBean userInfo) {
        if (MyUtil.isLogin(mContext) && userInfo != null) {
            GlideHelper.loadCircleImage(mContext, MyUtil.getRealImgHttpUrl(userInfo.getAvatar()), mHeadImg);
            mNicknameTv.setText(userInfo.getNick());
            // Masks the phone of the stored user, so the fresh user is saved before this runs.
            MyUtil.setPhoneSecret(mContext, mPhoneTv);
            mPhoneTv.setVisibility(View.VISIBLE);
            mBalanceTv.setText(String.format(getMyString(R.string.frag_mine_2),
                    userInfo.getBalance() == null ? "0" : MyUtil.getMoneyStr(userInfo.getBalance())));
            mBalanceTv.setVisibility(View.VISIBLE);
        } else {
            mHeadImg.setImageResource(R.mipmap.morentouxiang);
            mNicknameTv.setText(getMyString(R.string.frag_mine_1));
            mPhoneTv.setVisibility(View.GONE);
            mBalanceTv.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.frag_mine_user_ll, R.id.frag_mine_charge_tv, R.id.frag_mine_withdraw_tv, R.id.frag_mine_account_detail_tv,
            R.id.frag_mine_friend_tv, R.id.frag_mine_publish_tv, R.id.frag_mine_comment_tv, R.id.frag_mine_store_tv})
    public void onClick(View view) {
        // Every entry needs a logged-in user.
        if (!MyUtil.isLogin(mContext)) {
            startActivity(new Intent(mContext, LoginMobileActivity.class));
            return;
        }
        switch (view.getId()) {
            //个人信息
            case R.id.frag_mine_user_ll:
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;
            //充值
            case R.id.frag_mine_charge_tv:
                startActivity(new Intent(mContext, ChargeActivity.class));
                break;
            //提现
            case R.id.frag_mine_withdraw_tv:
                startActivity(new Intent(mContext, WithdrawActivity.class));
                break;
            //账户明细
            case R.id.frag_mine_account_detail_tv:
                startActivity(new Intent(mContext, AccountDetailActivity.class));
                break;
            //我的好友
            case R.id.frag_mine_friend_tv:
                startActivity(new Intent(mContext, FriendListActivity.class));
                break;
            //我的发布
            case R.id.frag_mine_publish_tv:
                startActivity(new Intent(mContext, MyPublishActivity.class));
                break;
            //我的评论
            case R.id.frag_mine_comment_tv:
                startActivity(new Intent(mContext, MyCommentActivity.class));
                break;
            //我的收藏
            case R.id.frag_mine_store_tv:
                startActivity(new Intent(mContext, MyStoreActivity.class));
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(LoginBean.UserinfoBean userInfo) {
        SharedPreferencesUtil.getInstance(mContext).saveInfo("account_info", userInfo);
        setUserInfo(userInfo);
    }

    @Override
    public void getUserInfoFail(Throwable e, int code, String errorMessage) {
        // The stored user stays shown; login and network errors were handled by the base.
    }

    /**
     * Login, registration and logout (which posts this event too) all redraw the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(LogoutEvent event) {
        refreshUserInfo();
    }
}
