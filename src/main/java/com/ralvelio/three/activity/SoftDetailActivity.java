/*
 * Shows one app's detail page: logo, name, star rating, withdrawal threshold, OS, ascription,
 * date, open count, HTML introduction and a swipeable strip of screenshots. init fills the page
 * straight away from a HomeSoftBean passed in the intent and also asks the presenter for the same
 * app by ID. A successful answer replaces mHomeSoftBean and refills every view through
 * initSoftData. The download button opens the current bean's download URL with an ACTION_VIEW
 * intent. onResume sets that button's label from whether mPkgName names an installed app. Tapping
 * a screenshot opens ImageDetailsActivity at that picture.
 */
package com.ralvelio.three.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvelio.three.R;
import com.ralvelio.three.adapter.SoftDetailPageAdapter;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.HomeSoftBean;
import com.ralvelio.three.mvp.contract.SoftDetailContract;
import com.ralvelio.three.mvp.presenter.SoftDetailPresenter;
import com.ralvelio.three.util43.AppUtils;
import com.ralvelio.three.util43.DownloadHelper;
import com.ralvelio.three.util43.GlideHelper;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.TitleView;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;

public class SoftDetailActivity extends BaseMvpActivity<SoftDetailPresenter>  implements SoftDetailContract.View, View.OnClickListener {

    /**
     * Intent extra holding the app's ID as an int; if the extra is missing, 0 is read.
     */
    public static final String KEY_SOFT_ID = "key_soft_id";
    /**
     * Intent extra holding a serialized HomeSoftBean, used to fill the page before any presenter
     * answer.
     */
    public static final String KEY_SOFT_DETAIL = "key_soft_detail";

    @BindView(R.id.soft_detail_title_back_view)
    TitleView mBackView;

    @BindView(R.id.soft_detail_progress)
    ProgressBar mProgressBar;

    @BindView(R.id.soft_detail_download_tv)
    TextView mProgressTv;

    @BindView(R.id.soft_detail_shop_vp)
    ViewPager mShopViewPage;

    @BindView(R.id.soft_detail_shop_parent_ll)
    LinearLayout mShopParentLL;

    @BindView(R.id.soft_detail_guishu_tv)
    TextView mGuiShuTv;

    @BindView(R.id.soft_detail_date_tv)
    TextView mDateTv;

    @BindView(R.id.soft_detail_download_num_tv)
    TextView mDownloadNumTv;

    @BindView(R.id.soft_detail_icon_img)
    ImageView mLogoImg;

    @BindView(R.id.item_soft_detail_name_tv)
    TextView mNameTv;

    @BindView(R.id.item_soft_detail_star_bar)
    NiceRatingBar mStarBar;

    @BindView(R.id.soft_detail_money_tv)
    TextView mMoneyTv;

    @BindView(R.id.soft_detail_os_tv)
    TextView mOsTv;

    @BindView(R.id.soft_detail_introduce_tv)
    TextView mIntroduceTv;

    /**
     * Current data for the page; the download button reads its URL, and getSoftDetailSuccess
     * replaces it.
     */
    HomeSoftBean mHomeSoftBean;

    private String mDownloadPath;

    private String mPkgName;
    private String mApkName;
    private String mApkUrl;


    SoftDetailPageAdapter mVpAdapter;




    @Override
    protected SoftDetailPresenter createPresenter() {
        return new SoftDetailPresenter();
    }

    @Override
    public void init() {
        mBackView.setBackListener(view -> onBackPressed());

        int id = getIntent().getIntExtra(KEY_SOFT_ID, 0);
        // The ID is sent as a string, so a missing extra requests "0".
        mPresenter.getSoftDetail(String.valueOf(id));

        mHomeSoftBean = (HomeSoftBean) getIntent().getSerializableExtra(KEY_SOFT_DETAIL);
        // The intent's bean may be null, in which case initSoftData only hides the screenshot
        // strip.
        initSoftData(mHomeSoftBean);
    }

    private void initViewPage(ArrayList<String> imagesArr) {

        mVpAdapter = new SoftDetailPageAdapter(mContext, imagesArr);
        // The listener receives the tapped page index and passes it, with the whole list, to the
        // image viewer.
        mVpAdapter.setListener(index -> {
            Intent intent = new Intent(mContext, ImageDetailsActivity.class);
            intent.putExtra(ImageDetailsActivity.KEY_POS, index);
            intent.putStringArrayListExtra(ImageDetailsActivity.KEY_LIST, imagesArr);
            mContext.startActivity(intent);
        });

        mShopViewPage.setAdapter(mVpAdapter);
    }

    private void initSoftData(HomeSoftBean bean) {
        if (bean != null) {
            GlideHelper.loadCircleImage(mContext, MyUtil.getRealImgHttpUrl(bean.getLogo()), mLogoImg);

            mNameTv.setText(bean.getName());

            // A blank rating falls back to a full 5. Otherwise the string is parsed, so "3.5" sets
            // a rating of 3.5.
            float rating = 5;
            if (!TextUtils.isEmpty(bean.getStar_rating())) {
                rating = Float.parseFloat(bean.getStar_rating());
            }
            mStarBar.setRating(rating);

            mMoneyTv.setText(bean.getWithdrawal_threshold());
            mOsTv.setText(bean.getOs());
            mGuiShuTv.setText(bean.getAscription());

            mDateTv.setText(bean.getCreated_at());

            mDownloadNumTv.setText(String.valueOf(bean.getOpen_num()));

            // Content is parsed as HTML, so its tags become formatting rather than literal text.
            mIntroduceTv.setText(Html.fromHtml(bean.getContent()));

        }

        // The screenshot strip shows only for a non-empty image list; otherwise it is hidden,
        // including when bean is null.
        if (bean != null && bean.getImages() != null && bean.getImages().size() > 0) {

            mShopParentLL.setVisibility(View.VISIBLE);
            // Copied into an ArrayList because the click handler passes it with
            // putStringArrayListExtra, which takes that type.
            ArrayList<String> arr = new ArrayList<>(bean.getImages());
            initViewPage(arr);

        } else {
            mShopParentLL.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // With no package name the label is soft_detail_6. With one, the label is soft_detail_11
        // if that app is installed and soft_detail_6 if not. Doing this in onResume re-checks each
        // time the screen comes back to the front.
        if (TextUtils.isEmpty(mPkgName)) {
            mProgressTv.setText(getMyString(R.string.soft_detail_6));
        } else {
            boolean isInstall = AppUtils.isAppInstalled(this, mPkgName);
            if (isInstall) {
                mProgressTv.setText(getMyString(R.string.soft_detail_11));
            } else {
                mProgressTv.setText(getMyString(R.string.soft_detail_6));
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back only closes this screen; the title bar's back arrow is wired to this method too.
        finish();
    }

    @OnClick({R.id.soft_detail_download_tv})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.soft_detail_download_tv:
                // Does nothing until a bean is known, either from the intent or from the
                // presenter.
                if(mHomeSoftBean!=null){
                    String url = mHomeSoftBean.getDownload_url();
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                }

                break;

        }

    }

    /**
     * Requests storage read and write permission. Once it is granted, mApkName, mDownloadPath and
     * mApkUrl are passed with the progress bar and label to DownloadHelper.downLoadApp.
     */
    private void requestPermission() {
        AndPermission.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, data, executor) -> {
                    // The rationale step continues the request at once without showing an
                    // explanation.
                    executor.execute();
                })
                .onGranted(data -> DownloadHelper.downLoadApp(mContext,
                        mApkName, mDownloadPath, mApkUrl, mProgressBar, mProgressTv, null))
                .onDenied(data -> {
                    // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                    ToastUtil.show(mContext, "请开启存储权限");
                    // Beyond the toast, a permission the user has denied permanently opens the
                    // app's permission settings page.
                    if (AndPermission.hasAlwaysDeniedPermission(this, data)) {
                        // 打开权限设置页
                        AndPermission.permissionSetting(this).execute();
                    }
                })
                .start();
    }


    @Override
    public void getSoftDetailSuccess(HomeSoftBean bean) {
        // A null answer keeps the data already shown from the intent.
        if (bean != null) {
            mHomeSoftBean = bean;
            initSoftData(bean);
        }
    }

    @Override
    public void getSoftDetailFail(String errorMsg) {
        // A failure only shows the message, and the page keeps the data it already has.
        ToastUtil.show(mContext, errorMsg);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_soft_detail;
    }
}
