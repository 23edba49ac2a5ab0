/*
 * Shows a horizontal strip of image pages from a list of image paths, with several pages visible
 * at once, and reports taps with the page position. Each page is inflated when the pager asks for
 * it, removed again on destroy, and identified by the view itself.
 */
package com.ralvelio.three.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvelio.three.R;
import com.ralvelio.three.interf.PicItemClickListener;
import com.ralvelio.three.util43.GlideHelper;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ScreenUtils;
import com.ralvelio.three.util43.SizeUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 图片轮播的adapter
 */

public class SoftDetailPageAdapter extends PagerAdapter {
    private List<String> mList;
    private Context mContext;
    private PicItemClickListener listener;

    /**
     * data is stored as given, without a type check, and must hold Strings, since it is read by
     * position on every instantiate.
     */
    public SoftDetailPageAdapter(Context context, List data) {
        this.mList = data;
        this.mContext = context;
    }

    public PicItemClickListener getListener() {
        return listener;
    }

    public void setListener(PicItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the layout's own root layout attributes are not
        // applied.
        View view = layoutInflater.inflate(R.layout.item_soft_detail_vp_img, null);
        ImageView imageView = view.findViewById(R.id.item_soft_detail_shop_img);
        GlideHelper.loadImage(mContext, MyUtil.getRealImgHttpUrl(mList.get(position)), imageView);
        // The listener is read when the image is tapped, so it can be set after pages exist. The
        // captured position is the page index.
        imageView.setOnClickListener(v -> {
            if (getListener() != null)
                getListener().onPicClick(position);
        });
        // The returned view is the page key: isViewFromObject compares it by identity, and
        // destroyItem casts it back to remove it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // A page is 160 dp wide, given as its share of the screen. For
        // example, 480 px on a 1080 px screen gives 0.444, so a little over two pages are visible.
        float pageWidth = SizeUtils.dp2px(160);
        float screenWidth = ScreenUtils.getScreenWidth(mContext);
        return pageWidth * 1.0f / screenWidth;
    }


}
