/*
 * Binds app list rows: name, open count, withdrawal threshold, a trimmed creation time, a logo
 * loaded through GlideHelper and a star rating on a NiceRatingBar.
 */
package com.ralvelio.three.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.HomeSoftBean;
import com.ralvelio.three.util43.GlideHelper;
import com.ralvelio.three.util43.MyUtil;
import com.kaelli.niceratingbar.NiceRatingBar;

import java.util.List;

public class HomeSoftAdapter extends CZBaseQuickAdapter<HomeSoftBean> {

    public HomeSoftAdapter(int layoutResId, List<HomeSoftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSoftBean item) {
        helper.setText(R.id.item_soft_new_name_tv, item.getName());
        // String.valueOf hands setText a CharSequence, so a numeric count isn't resolved as a
        // string resource id by the int overload.
        helper.setText(R.id.item_soft_new_num_tv, String.valueOf(item.getOpen_num()));
        helper.setText(R.id.item_soft_new_money_tv, item.getWithdrawal_threshold());
        // Keeps the first 16 characters, so a "yyyy-MM-dd HH:mm:ss" stamp becomes "yyyy-MM-dd
        // HH:mm"; shorter strings throw StringIndexOutOfBoundsException.
        helper.setText(R.id.item_soft_new_date_tv, item.getCreated_at().substring(0, 16));
        String url = MyUtil.getRealImgHttpUrl(item.getLogo());
        GlideHelper.loadImage(mContext, url, helper.getView(R.id.item_soft_new_icon_img));
        // A null or empty rating shows 5 stars; any other value must parse as a float or
        // NumberFormatException is thrown.
        float star = TextUtils.isEmpty(item.getStar_rating()) ? 5f : Float.parseFloat(item.getStar_rating());
        NiceRatingBar ratingBar = helper.getView(R.id.item_soft_new_star_bar);
        ratingBar.setRating(star);
    }

}
