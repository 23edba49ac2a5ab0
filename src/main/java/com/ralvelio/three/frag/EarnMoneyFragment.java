/*
 * Offers three login-gated entries that open earning pages: a game ad list through DyAdApi, a task
 * web page whose address needs a token fetched by MoneyPresenter, and a publishing web page built
 * from the stored token. Clicks arrive through onClick, which EarnMoneyFragment_ViewBinding wires
 * to the three views. The task path is asynchronous and ends in getSDKTokenSuccess or
 * getSDKTokenFail, and both reopen the bActCanClick gate. Web pages open in WebViewActivity with
 * the title and URL passed as the "key_web_title" and "key_web_url" extras.
 */
package com.ralvelio.three.frag;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.melvilia.task.openapi.DyAdApi;
import com.ralvelio.three.R;
import com.ralvelio.three.activity.WebViewActivity;
import com.ralvelio.three.base.BaseFragment;
import com.ralvelio.three.bean.SDKTokenBean;
import com.ralvelio.three.mvp.contract.MoneyContract;
import com.ralvelio.three.mvp.presenter.MoneyPresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;
import com.ralvelio.three.util43.ToastUtil;

public class EarnMoneyFragment extends BaseFragment<MoneyPresenter> implements MoneyContract.View, View.OnClickListener {
    /**
     * Set to false when a token request starts and back to true in both presenter callbacks, so
     * taps on the task entry are ignored while a request is pending; if neither callback ran, the
     * entry would stay inactive.
     */
    private boolean bActCanClick = true;//防止重复请求

    @Override
    protected MoneyPresenter createPresenter() {
        return new MoneyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_earn_money;
    }

    @Override
    public void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.frag_earn_game_ll, R.id.frag_earn_task_ll, R.id.frag_earn_publish_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            //玩游戏赚钱
            case R.id.frag_earn_game_ll:
                // Each branch checks login first; a logged-out tap only calls MyUtil.startLogin
                // and returns.
                if (!MyUtil.isLogin(mContext)) {
                    MyUtil.startLogin(mContext);
                    return;
                }
                // The title is set on the shared DyAdApi instance before jumpAdList runs, so the
                // list opens with it; the current user's id is passed along.
                DyAdApi.getDyAdApi().setTitle("玩游戏赚钱");
                DyAdApi.getDyAdApi().jumpAdList(mContext, MyUtil.getUserInfo(mContext).getId(), 0);
                break;
            //开启简单任务
            case R.id.frag_earn_task_ll:
                if (!MyUtil.isLogin(mContext)) {
                    MyUtil.startLogin(mContext);
                    return;
                }
                if (bActCanClick) {
                    bActCanClick = false;
                    mPresenter.getSDKToken("112");
                }
                break;
            //发布简单任务
            case R.id.frag_earn_publish_ll:
                if (!MyUtil.isLogin(mContext)) {
                    MyUtil.startLogin(mContext);
                    return;
                }
                // A user whose state is 2 gets the main_7 toast and no page opens.
                if (MyUtil.getUserInfo(mContext).getState() == 2) {
                    ToastUtil.show(mContext, getMyString(R.string.main_7));
                    return;
                }
                String title = getMyString(R.string.main_6);
                String url = "https://api.app.example/page/43626/fabu.html?token=" + SharedPreferencesUtil.getInstance(mContext).getInfo("token_key");
                startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("key_web_title", title)
                        .putExtra("key_web_url", url));
                break;
        }
    }

    @Override
    public void getSDKTokenSuccess(SDKTokenBean bean) {
        // Reset before the null checks, so a reply without auth still re-enables the task entry,
        // though no page opens.
        bActCanClick = true;
        if (bean != null && bean.getAuth() != null) {
            String url = "https://112.m.molibx.com/websdk?molibx_api_token=" + bean.getAuth().getToken();
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("key_web_title", "做任务赚钱");
            intent.putExtra("key_web_url", url);
            startActivity(intent);
        }
    }

    @Override
    public void getSDKTokenFail(String msg) {
        ToastUtil.show(mContext, msg);
        bActCanClick = true;
    }
}
