/*
 * Full-screen image viewer that takes a start position and a list of image addresses from the
 * launching Intent, shows them in a pager with an "n/total" counter, and can save the current
 * image to the gallery. Each page first downloads the original file through Glide, then shows
 * ordinary images in a PhotoView and very tall ones in a SubsamplingScaleImageView. Tapping an
 * image, pulling a page back far enough, or pressing back finishes the activity with the same
 * fade, and pulling also fades the black background. Saving runs save button → permission request
 * → downloadImg → DownloadImgTask, and mDownloadingFlagMap lets only one save run per position at
 * a time.
 */
package com.ralvelio.three.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.mvp.presenter.BasePresenter;
import com.ralvelio.three.util43.GlideHelper;
import com.ralvelio.three.util43.LogUtil;
import com.ralvelio.three.util43.MyFileUtils;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;
import com.ralvelio.three.widget.ImagePager;
import com.ralvelio.three.widget.PullBackLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @describe: 图片浏览
 */
public class ImageDetailsActivity extends BaseMvpActivity implements ViewPager.OnPageChangeListener {
    /**
     * 当前显示的位置
     */
    public static final String KEY_POS = "key_pos";
    /**
     * 图片集
     */
    public static final String KEY_LIST = "key_list";
    /**
     * Replaced by the Intent list in init; its size drives the page count, the counter text and
     * the flag map.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Starts from the Intent and is kept current by onPageSelected, so downloadImg saves the
     * visible page.
     */
    private int mImagePosition;
    @BindView(R.id.view_pager) ImagePager mViewPager;
    @BindView(R.id.page_text) TextView mPageText;
    @BindView(R.id.tv_save) TextView mTvSave;
    @BindView(R.id.tv_remind) TextView mTvRemind;
    /**
     * Per-position save-in-progress flag: false for every index after initViewPager, true while a
     * save runs, back to false in onPostExecute, so a second tap cannot start a duplicate download
     * of the same page.
     */
    private Map<Integer, Boolean> mDownloadingFlagMap = new HashMap<>();
    /**
     * Background of the layout root; onPull lowers its alpha so the screen behind shows through
     * while a page is dragged.
     */
    private ColorDrawable mBackground;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void init() {
        // Defaults to the first image when no position is passed.
        mImagePosition = getIntent().getIntExtra(KEY_POS, 0);
        list = getIntent().getStringArrayListExtra(KEY_LIST);
        // list must be assigned first, because initViewPager uses its size for the adapter, the
        // counter and the flag map.
        initViewPager();
        initBackground();
        initRemind();
        // Raises Glide's memory budget so large originals are less likely to be evicted while
        // paging.
        Glide.get(mContext).setMemoryCategory(MemoryCategory.HIGH);
    }

    private void initRemind() {
        // The hint shows only until the preference is written, which happens right after it first
        // appears.
        if (!SharedPreferencesUtil.getInstance(mContext).getInfo("is_show_image_remind", false)) {
            // Appears 300 ms after setup and fades in over 800 ms.
            mTvRemind.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvRemind.setVisibility(View.VISIBLE);
                    final AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                    animation.setDuration(800);
                    mTvRemind.setAnimation(animation);
                    animation.start();
                    SharedPreferencesUtil.getInstance(mContext).saveInfo("is_show_image_remind", true);
                }
            }, 300);
        }
    }

    private void initViewPager() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(viewPagerAdapter);
        // The start page is selected before the listener is attached, so onPageSelected does not
        // run for it and the counter is written by hand below.
        mViewPager.setCurrentItem(mImagePosition);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setEnabled(false);
        // The counter is 1-based: position 0 in a list of 5 shows "1/5".
        mPageText.setText((mImagePosition + 1) + "/" + list.size());
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mDownloadingFlagMap.put(i, false);
            }
        }
    }

    private void initBackground() {
        // Set on the first child of the content frame, which is the inflated layout root, so
        // onPull can change its alpha later.
        mBackground = new ColorDrawable(Color.BLACK);
        ((ViewGroup) (findViewById(android.R.id.content))).getChildAt(0).setBackgroundDrawable(mBackground);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.mImagePosition = position;
        mPageText.setText((mImagePosition + 1) + "/" + list.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 相册权限，及保存图片
     */
    private void requestPermission() {
        // Asks for both storage permissions; the rationale callback just continues the request
        // without showing anything.
        AndPermission.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, permissions, executor) -> executor.execute())
                .onGranted(permissions -> {
                    downloadImg();
                })
                .onDenied(permissions -> {
                    showErrorToast("保存失败，SD卡写入权限被拒绝");
                    // When the user has blocked the system prompt for good, the app's settings
                    // screen is opened instead.
                    if (AndPermission.hasAlwaysDeniedPermission(ImageDetailsActivity.this, permissions)) {
                        AndPermission.permissionSetting(ImageDetailsActivity.this).execute();
                    }
                })
                .start();
    }

    /**
     * Builds each page on demand and returns the page view itself as the key object, which
     * isViewFromObject depends on.
     */
    class ViewPagerAdapter extends PagerAdapter {
        @SuppressLint("CheckResult")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String imgUrl = MyUtil.getRealImgHttpUrl(list.get(position));
            // Inflated without a parent, then added to the container by hand at the end of this
            // method.
            View itemView = LayoutInflater.from(ImageDetailsActivity.this).inflate(R.layout.row_image_details, null);

            ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);
            PullBackLayout pullBackLayout = itemView.findViewById(R.id.pull_back_layout);
            PhotoView photoView = itemView.findViewById(R.id.photoView);
            SubsamplingScaleImageView scaleImageView = itemView.findViewById(R.id.iv_pic);

            // Tapping an image in the normal view closes the viewer.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ImageDetailsActivity.this.finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            // The original file is fetched to disk first so its pixel size can be measured; which
            // view shows it is decided only after that.
            Glide.with(mContext)
                    .load(imgUrl)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Download failed: hide the spinner and the tall-image view and show
                            // the placeholder logo.
                            progressBar.setVisibility(View.GONE);
                            scaleImageView.setVisibility(View.GONE);
                            GlideHelper.loadImage(mContext, "", R.mipmap.loading_logo, photoView);
                        }

                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            // Rejects missing files and files BitmapFactory cannot decode, showing
                            // the placeholder instead.
                            if (resource == null || !resource.exists() || resource.getAbsolutePath() == null || BitmapFactory.decodeFile(resource.getAbsolutePath()) == null) {
                                progressBar.setVisibility(View.GONE);
                                GlideHelper.loadImage(mContext, "", R.mipmap.loading_logo, photoView);
                            } else {
                                int photoWidth = BitmapFactory.decodeFile(resource.getAbsolutePath()).getWidth();
                                int photoHeight = BitmapFactory.decodeFile(resource.getAbsolutePath()).getHeight();
                                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                                int width = wm.getDefaultDisplay().getWidth();
                                int screenHeight = wm.getDefaultDisplay().getHeight();
                                // 超长图用 SubsamplingScaleImageView，其余用 PhotoView
                                if (photoHeight < screenHeight || photoHeight / photoWidth < 3) {
                                    scaleImageView.setVisibility(View.GONE);
                                    try {
                                        // The image is loaded again from the same address;
                                        // RESOURCE caching keeps the decoded result on disk.
                                        RequestOptions options = new RequestOptions()
                                                .placeholder(R.mipmap.loading_logo)
                                                .error(R.mipmap.loading_logo)
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                                        Glide.with(mContext)
                                                .load(imgUrl)
                                                .apply(options)
                                                .listener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        progressBar.setVisibility(View.GONE);
                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                        progressBar.setVisibility(View.GONE);
                                                        return false;
                                                    }
                                                })
                                                .into(photoView);
                                    } catch (IllegalArgumentException | OutOfMemoryError e) {
                                        progressBar.setVisibility(View.GONE);
                                        GlideHelper.loadImage(mContext, "", R.mipmap.loading_logo, photoView);
                                    }
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    // The subsampling view needs its own tap handling, since the
                                    // PhotoView tap listener does not cover it.
                                    GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                                        @Override
                                        public boolean onSingleTapConfirmed(MotionEvent e) {
                                            finish();
                                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                            return super.onSingleTapConfirmed(e);
                                        }
                                    });
                                    scaleImageView.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            // When the detector does not consume an event,
                                            // returning false lets the view's own panning and
                                            // zooming handle it.
                                            return gestureDetector.onTouchEvent(event);
                                        }
                                    });
                                    // Allows zooming in up to 15×.
                                    scaleImageView.setMaxScale(15f);
                                    scaleImageView.setZoomEnabled(true);
                                    scaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                                    photoView.setVisibility(View.GONE);
                                    // Replaces the custom type set above, so center crop is the
                                    // minimum scale in effect.
                                    scaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                    // Opens at scale 1 with the top-left corner at the origin and
                                    // no rotation, so a long image starts at its top.
                                    scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1f, new PointF(0, 0), 0));
                                }
                            }
                        }
                    });

            pullBackLayout.setCallback(new PullBackLayout.Callback() {
                @Override
                public void onPullStart() {
                }

                @Override
                public void onPull(float progress) {
                    LogUtil.i("progress", progress + "");
                    // Pull progress is tripled and capped at 1, so the background is fully clear
                    // at a third of the pull: progress 0.1 gives 0.3 and alpha (1 − 0.3) × 255 =
                    // 178.
                    progress = Math.min(1f, Math.abs(progress) * 3);
                    mBackground.setAlpha((int) (((1 - progress) * 0xff)));
                }

                @Override
                public void onPullCancel() {
                }

                @Override
                public void onPullComplete() {
                    //正常退出
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            // The view added here is removed again in destroyItem.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Saves one image to the gallery on a worker thread; the Boolean result chooses the toast in
     * onPostExecute.
     */
    class DownloadImgTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Page whose save-in-progress flag is cleared when the task ends.
         */
        private int mPosition;

        DownloadImgTask(int position) {
            this.mPosition = position;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String imgUrl = params[0];
            try {
                //加载图片
                FutureTarget<File> target = Glide.with(ImageDetailsActivity.this)
                        .load(imgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                // Blocks this worker thread until Glide has the full-size original on disk, or
                // throws.
                File imageFile = target.get();
                String originalPath = imageFile.getAbsolutePath();
                // The file goes to DCIM/Camera on external storage, named with the current time in
                // milliseconds plus the extension MyFileUtils takes from the cached file.
                String outputDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                String outputFilename = System.currentTimeMillis() + MyFileUtils.getImageFileExt(originalPath);
                File outFile = new File(outputDir, outputFilename);
                MyFileUtils.copy(imageFile, outFile);
                // Asks the media scanner to index the new file so gallery apps list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outFile.getPath()))));
            } catch (Exception e) {
                // Any failure in download, copy or broadcast is reported as not saved.
                return false;
            }

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            // Cleared before the toast whatever the result, so the same page can be saved again.
            mDownloadingFlagMap.put(mPosition, false);
            if (saved) {
                showSuccessToast("保存成功，请到相册中查看");
            } else {
                showErrorToast("保存失败");
            }
        }
    }

    /**
     * Starts a save for the visible page unless one is already running for that position.
     */
    private void downloadImg() {
        String imgUrl = MyUtil.getRealImgHttpUrl(list.get(mImagePosition));
        if (!mDownloadingFlagMap.get(mImagePosition)) {
            mDownloadingFlagMap.put(mImagePosition, true);
            new DownloadImgTask(mImagePosition).execute(imgUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes with the same fade used by the tap and pull exits instead of the default
        // transition.
        this.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // The download starts only from the granted callback of the permission request.
        requestPermission();
    }
}
