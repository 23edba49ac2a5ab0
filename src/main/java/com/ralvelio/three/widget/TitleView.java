/*
 * Builds a title bar from the public_title layout. Back, title and "more" settings are read once
 * from XML attributes in the constructor, falling back to defaults. initTitleView then applies
 * them to the inflated views and adds the result as this frame's only child. After construction,
 * the setters change the views directly instead of the stored fields. Callers attach click
 * handlers through setBackListener and setMoreListener.
 */
package com.ralvelio.three.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvelio.three.MyApplication;
import com.ralvelio.three.R;

/**
 * 通过xml使用
 * <com.ralvelio.three.widget.TitleView
 * android:id="@+id/main_title"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content" />
 */
public class TitleView extends FrameLayout {

    private LinearLayout mBackLL, mMoreLL;
    private ImageView mBackImg;
    ImageView mMoreImg;
    private TextView mTitleTv;

    private Context mContext;
    private String mTitleStr, mMoreStr;
    private boolean bBackVisible, bMoreVisible;
    private int mBackImgId, mMoreImgId, mMidTextColor, mMoreTextColor, mMidTextSize;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        // attrs is null when the one-argument constructor is used. In that case every lookup below
        // returns its default.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);

        mTitleStr = a.getString(R.styleable.TitleView_title_mid_text);
        mMoreStr = a.getString(R.styleable.TitleView_title_more_text);

        // By default the back button is shown and the "more" area is hidden.
        bBackVisible = a.getBoolean(R.styleable.TitleView_title_back_visible, true);
        bMoreVisible = a.getBoolean(R.styleable.TitleView_title_more_visible, false);
        mBackImgId = a.getResourceId(R.styleable.TitleView_title_back_img, R.mipmap.fanhui_white);

        mMidTextColor = a.getColor(R.styleable.TitleView_title_mid_text_color, mContext.getResources().getColor(R.color.white));
        // Read as a plain integer. It is later passed to TextView.setTextSize(float), which treats
        // it as scaled pixels, so the default is 18sp.
        mMidTextSize = a.getInt(R.styleable.TitleView_title_mid_text_size, 18);

        mMoreImgId = a.getResourceId(R.styleable.TitleView_title_more_img, R.mipmap.gengduode);

        mMoreTextColor = a.getColor(R.styleable.TitleView_title_more_text_color, mContext.getResources().getColor(R.color.white));

        // Must run after all the attribute fields are set, because it reads them to configure the
        // inflated views.
        initTitleView();
        // Replaces any layout params with full width and content height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        // The TypedArray is recycled only after every value has been copied into fields.
        a.recycle();
    }

    private void initTitleView() {
        View mContentView = View.inflate(mContext, R.layout.public_title, null);

        RelativeLayout mTitleRl = mContentView.findViewById(R.id.public_title_rl);
        // The bar height comes from the title_height dimension, read through the application's
        // resources, not from mContext.
        int titleHeight = (int) MyApplication.getInstance().getResources().getDimension(R.dimen.title_height);
        mTitleRl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight));

        //返回按钮
        mBackLL = mContentView.findViewById(R.id.public_back_ll);
        // Visibility is applied to the whole container, so its image and text hide together.
        if (!bBackVisible) {
            mBackLL.setVisibility(GONE);
        } else mBackLL.setVisibility(VISIBLE);
        mBackImg = mContentView.findViewById(R.id.public_back_img);
        mBackImg.setImageResource(mBackImgId);

        //更多按钮
        mMoreLL = mContentView.findViewById(R.id.public_more_ll);
        if (!bMoreVisible) {
            mMoreLL.setVisibility(GONE);
        } else mMoreLL.setVisibility(VISIBLE);
        mMoreImg = mContentView.findViewById(R.id.public_more_img);
        mMoreImg.setImageResource(mMoreImgId);
        // The "more" text view is kept only as a local, so its text cannot be changed after
        // construction.
        TextView mMoreTv = mContentView.findViewById(R.id.public_more_tv);
        mMoreTv.setText(mMoreStr);
        mMoreTv.setTextColor(mMoreTextColor);

        //titleView
        mTitleTv = mContentView.findViewById(R.id.public_title_tv);
        mTitleTv.setText(mTitleStr);
        mTitleTv.setTextColor(mMidTextColor);
        mTitleTv.setTextSize(mMidTextSize);

        addView(mContentView);
    }

    public void setBackListener(OnClickListener onClickListener) {
        // The listener goes on the container rather than the icon, so the whole back area responds
        // to taps.
        mBackLL.setOnClickListener(onClickListener);
    }

    public void setMoreListener(OnClickListener onClickListener) {
        mMoreLL.setOnClickListener(onClickListener);
    }

    public void setTitleStr(String titleString) {
        mTitleTv.setText(titleString);
    }

    public void setBackVisible(boolean visible) {
        if (visible) {
            mBackLL.setVisibility(VISIBLE);
        } else mBackLL.setVisibility(GONE);
    }

    /**
     * Unlike the constructor, this also toggles the icon itself. After hiding and then showing,
     * both the container and the icon are visible again.
     */
    public void setMoreIconVisible(boolean isVisible) {
        if (isVisible) {
            mMoreLL.setVisibility(VISIBLE);
            mMoreImg.setVisibility(VISIBLE);
        } else {
            mMoreLL.setVisibility(GONE);
            mMoreImg.setVisibility(GONE);
        }
    }
}
