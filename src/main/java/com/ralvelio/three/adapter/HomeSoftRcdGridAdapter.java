/*
 * Binds recommended-app grid cells. The logo URL is resolved by MyUtil.getRealImgHttpUrl and
 * loaded with GlideHelper.loadCornerImage, passing 20 as the corner argument, and the app name is
 * set as the cell text.
 */
package com.ralvelio.three.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.HomeSoftBean;
import com.ralvelio.three.util43.GlideHelper;
import com.ralvelio.three.util43.MyUtil;

import java.util.List;

public class HomeSoftRcdGridAdapter extends CZBaseQuickAdapter<HomeSoftBean> {

    public HomeSoftRcdGridAdapter(int layoutResId, List<HomeSoftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSoftBean item) {
        String iconUrl = MyUtil.getRealImgHttpUrl(item.getLogo());
        GlideHelper.loadCornerImage(mContext, iconUrl, helper.getView(R.id.item_soft_recommend_icon_img), 20);
        helper.setText(R.id.item_soft_recommend_name_tv, item.getName());
    }

}
