/*
 * Binds home tab labels. The tab whose adapter position equals selectPos is painted c_ff7800, and
 * every other tab c_cb2419.
 */
package com.ralvelio.three.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.HomeTitleBean;

import java.util.List;

public class HomeTabAdapter extends CZBaseQuickAdapter<HomeTitleBean> {

    /**
     * Starts at 0, so the first tab is highlighted until setSelectPos changes it. The value is
     * read only in convert, so rows show a new selection only once they are bound again.
     */
    private int selectPos = 0;

    public HomeTabAdapter(int layoutResId, List<HomeTitleBean> data) {
        super(layoutResId, data);
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        if (getSelectPos() == (helper.getAdapterPosition())) {
            helper.setBackgroundColor(R.id.item_home_tab_title_tv, getMyColor(R.color.c_ff7800));
        } else {
            helper.setBackgroundColor(R.id.item_home_tab_title_tv, getMyColor(R.color.c_cb2419));
        }
        helper.setText(R.id.item_home_tab_title_tv, item.getName());
    }

}
