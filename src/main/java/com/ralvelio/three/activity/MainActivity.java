/*
 * Hosts the app's bottom-tab screen. Positions 0 and 4 switch fragments inside the container,
 * while taps on positions 1 to 3 launch outside earning pages and then snap the bar back to the
 * last fragment tab. Those launches need a stored login, otherwise the login screen opens instead.
 * Position 2 needs a token fetched through the presenter and cached for later taps; position 3
 * first asks for storage and phone permissions, then resolves a device identifier and initialises
 * and starts the TooMeeManager SDK. The activity registers with EventBus in init and unregisters
 * in onDestroy.
 */
package com.ralvelio.three.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.melvilia.task.openapi.DyAdApi;
import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseFragment;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.SDKTokenBean;
import com.ralvelio.three.event.RegisterSuccessEvent;
import com.ralvelio.three.frag.EarnMoneyFragment;
import com.ralvelio.three.frag.HomeFragment;
import com.ralvelio.three.frag.MineFragment;
import com.ralvelio.three.mvp.contract.MainContract;
import com.ralvelio.three.mvp.presenter.MainPresenter;
import com.ralvelio.three.util43.AppUtils;
import com.ralvelio.three.util43.GlideHelper;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.bottombar.BottomBarItem;
import com.ralvelio.three.widget.bottombar.BottomBarLayout;
import com.toomee.mengplus.common.TooMeeConstans;
import com.toomee.mengplus.common.widget.TooMeeImageLoader;
import com.toomee.mengplus.manager.TooMeeManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View, BottomBarLayout.OnItemSelectedListener {

    //首页
    private static final int INDEX_HOME = 0;
    //玩游戏赚钱
    private static final int INDEX_PLAY_1 = 1;
    //做任务
    private static final int INDEX_TASK_2 = 2;
    //TooMee 赚钱页面
    private static final int INDEX_JXW_3 = 3;

    /**
     * The starting value of -1 matches no position, so the first changeFragment call always runs;
     * currentFragment is the fragment hidden at the next switch.
     */
    int preIndex = -1;
    BaseFragment currentFragment;
    /**
     * The list index matches the bottom bar position and becomes the fragment tag when a tab is
     * first added; only positions outside 1 to 3 reach changeFragment here, so entries 1 to 3 are
     * never shown.
     */
    private ArrayList<BaseFragment> mFragments;

    @BindView(R.id.bottomBar)
    BottomBarLayout mBottomBar;

    /**
     * An empty value means the token must be fetched before the task page can open.
     */
    private String mSdkToken;
    /**
     * Time of the last back press that showed the exit hint, in milliseconds.
     */
    private long exitTime;

    /**
     * Last position that switched fragments; the bar returns to it after a launch tab is tapped.
     */
    private int mLastPos = 0;
    /**
     * Filled by the first successful identifier lookup, so later position 3 taps skip the
     * identifier SDK.
     */
    private String mOaid = "";

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        initFrag();
    }

    private void initFrag() {
        mFragments = new ArrayList<>();
        // A recreated activity reuses the fragment tabs its manager restored instead of adding
        // them again.
        BaseFragment home = (BaseFragment) getSupportFragmentManager().findFragmentByTag("0");
        // The tags "0" and "4" are the String.valueOf(index) tags that changeFragment gives these
        // two tabs.
        BaseFragment mine = (BaseFragment) getSupportFragmentManager().findFragmentByTag("4");
        mFragments.add(home != null ? home : new HomeFragment());
        mFragments.add(new EarnMoneyFragment());
        mFragments.add(new EarnMoneyFragment());
        mFragments.add(new EarnMoneyFragment());
        mFragments.add(mine != null ? mine : new MineFragment());
        // A restored Mine tab may still be shown: the switch to home hides it.
        currentFragment = mine;
        // preIndex is still -1 here, so this adds or shows home, hides any restored Mine tab, and
        // sets preIndex to 0.
        changeFragment(INDEX_HOME);
        mBottomBar.setOnItemSelectedListener(this);
        mBottomBar.setCurrentItem(INDEX_HOME);
    }

    @Override
    public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
        // Positions 1 to 3 never become the selected fragment. The bar is reset to mLastPos after
        // 500 ms whether or not the user is logged in. Example: while on position 4, tapping
        // position 2 opens the task page and the bar goes back to 4.
        if(currentPosition == INDEX_PLAY_1 || currentPosition == INDEX_TASK_2 || currentPosition == INDEX_JXW_3){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBottomBar.setCurrentItem(mLastPos);
                }
            },500);
            if(!MyUtil.isLogin(mContext)) {
                Intent intent = new Intent(mContext, LoginMobileActivity.class);
                mContext.startActivity(intent);
                return;
            }
            switch (currentPosition) {
                //玩游戏
                case INDEX_PLAY_1:
                    showPlayEarn();
                    break;
                case INDEX_TASK_2:
                    //做任务
                    showTaskEarn();
                    break;
                case INDEX_JXW_3:
                    showJxwEarn();
                    break;
            }
        }else {
            // If the delayed reset above is reported back here, currentPosition equals preIndex
            // and changeFragment returns without a transaction.
            mLastPos = currentPosition;
            changeFragment(currentPosition);
        }
    }

    //显示玩游戏赚钱页面
    public void showPlayEarn(){
        DyAdApi.getDyAdApi().setTitle("玩游戏赚钱");
        DyAdApi.getDyAdApi().setTitleBarColor(R.color.c_ff7800);
        DyAdApi.getDyAdApi().jumpAdList(mContext, MyUtil.getUserInfo(mContext).getId(), 0);
    }

    //显示做任务赚钱页面
    public void showTaskEarn(){
        // getSDKTokenSuccess opens the page once the token arrives, and getSDKTokenFail empties it
        // so the next tap fetches again.
        if(TextUtils.isEmpty(mSdkToken)){
            mPresenter.getSDKToken("112");
        }else {
            startTaskPage();
        }
    }

    //先申请权限，再打开 TooMee 赚钱页面
    public void showJxwEarn(){
        requestJxwPermission();
    }

    private void changeFragment(int index){
        // Selecting the tab already shown does nothing, so no empty transaction is committed.
        if(preIndex == index){
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment = mFragments.get(index);
        // Tabs are added once and afterwards only shown or hidden, so each fragment keeps its
        // state across switches.
        if(fragment.isAdded()){
            fragmentTransaction.show(fragment);
        }else {
            fragmentTransaction.add(R.id.fragment_container, fragment, String.valueOf(index));
        }
        if(currentFragment != null){
            fragmentTransaction.hide(currentFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // accepting that it may be lost on recreation.
        fragmentTransaction.commitAllowingStateLoss();
        currentFragment = fragment;
        preIndex = index;
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. With exitTime 0, a press at t=10000 shows the hint and
        // stores 10000; a press at 11500 (a gap of 1500) finishes, while one at 12500 (a gap of
        // 2500) only shows the hint again.
        if(System.currentTimeMillis() - exitTime > 2000){
            showErrorToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, a RegisterSuccessEvent posted before this activity
     * registered is still delivered on registration, which returns the bar to home.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void registerEvent(RegisterSuccessEvent event){
        mBottomBar.setCurrentItem(INDEX_HOME);
    }

    /**
     * The rationale step continues the request without showing any explanation. On grant the
     * identifier lookup runs. On denial a toast asks for access, and if a permission is
     * permanently denied the system settings page opens.
     */
    private void requestJxwPermission() {
        AndPermission.with(MainActivity.this)
                .permission(Permission.READ_EXTERNAL_STORAGE
                        , Permission.WRITE_EXTERNAL_STORAGE
                        , Permission.READ_PHONE_STATE)
                .rationale((context, data, executor) -> {
                    //直接继续请求权限
                    executor.execute();
                })
                .onGranted(permissions -> {
                    //执行接下来的操作（获取oaid）
                    getOaid();
                })
                .onDenied(permissions -> {
                    ToastUtil.show(mContext, "请开启存储，电话权限");
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                        AndPermission.permissionSetting(mContext).execute();
                    }
                })
                .start();
    }

    private void getOaid() {
        // The identifier SDK is queried only on Android 10 and above with no cached value, and its
        // callback arrives asynchronously. If no supplier is given, neither init nor start runs.
        // Below Android 10 mOaid stays empty, so initJxw takes the IMEI form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && TextUtils.isEmpty(mOaid)) {
            MdidSdkHelper.InitSdk(mContext, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean support, IdSupplier supplier) {
                    if (supplier != null) {
                        mOaid = supplier.getOAID();
                        // In both branches init runs before start.
                        initJxw(mOaid);
                        TooMeeManager.start(mContext);
                    }
                }
            });
        } else {
            initJxw(mOaid);
            TooMeeManager.start(mContext);
        }
    }

    private void initJxw(String oaid) {
        String deviceId;
        // The result is "oaid," followed by the value when an OAID is known, otherwise
        // "android_id," followed by AppUtils.getIMEI().
        if (TextUtils.isEmpty(oaid)) {
            deviceId = "android_id," + AppUtils.getIMEI();
        } else {
            deviceId = "oaid," + oaid;
        }
        TooMeeManager.init(mContext, "YOUR_APP_ID", MyUtil.getUserId(mContext), "YOUR_APP_KEY", deviceId, new TooMeeImageLoader() {
            @Override
            public void loadImage(String icon, ImageView imageView) {
                GlideHelper.loadCircleImage(mContext, icon, imageView);
            }

            @Override
            public void loadImage(int iconResId, ImageView imageView, int width) {

            }
        });
        // This static SDK flag is set again each time init runs.
        TooMeeConstans.IS_OPEN_TITLE_STYLE_BOLD = true;
    }

    @Override
    public void getSDKTokenSuccess(SDKTokenBean bean) {
        // A null bean or auth leaves mSdkToken unchanged and opens nothing, with no message shown.
        if (bean != null && bean.getAuth() != null){
            mSdkToken = bean.getAuth().getToken();
            startTaskPage();
        }
    }

    @Override
    public void getSDKTokenFail(String errorMsg) {
        mSdkToken = "";
        ToastUtil.show(mContext, errorMsg);
    }

    private void startTaskPage() {
        // The cached token is appended as the query value; the title and URL reach WebViewActivity
        // as the key_web_title and key_web_url extras.
        String url = "https://112.m.molibx.com/websdk?molibx_api_token=" + mSdkToken;
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("key_web_title","做任务赚钱");
        intent.putExtra("key_web_url",url);
        startActivity(intent);
    }
}
