/*
 * Binds customer-contact rows: an icon chosen by the row's key, the name and value text, and a
 * divider hidden on the last row. The last row is found by comparing the adapter position with the
 * count given to setSize.
 */
package com.ralvelio.three.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.KefuBean;

import java.util.List;

public class KefuAdapter extends CZBaseQuickAdapter<KefuBean> {

    /**
     * Stays -1 until setSize is called; no position matches -1, so every row keeps its divider.
     */
    private int size = -1;

    public KefuAdapter(int layoutResId, List<KefuBean> data) {
        super(layoutResId, data);
    }

    public void setSize(int size) {
        this.size = size;
    }

    private int getSize() {
        return size;
    }

    @Override
    protected void convert(BaseViewHolder helper, KefuBean item) {
        // Keys other than qq, wechat and phone set no icon, so the image keeps whatever the layout
        // or an earlier binding left.
        if ("qq".equals(item.getKey())) {
            helper.setImageResource(R.id.item_kefu_head_img, R.mipmap.kefu_qq);
        } else if ("wechat".equals(item.getKey())) {
            helper.setImageResource(R.id.item_kefu_head_img, R.mipmap.kefu_weixin);
        } else if ("phone".equals(item.getKey())) {
            helper.setImageResource(R.id.item_kefu_head_img, R.mipmap.kefu_shoujihao);
        }
        helper.setText(R.id.item_kefu_name_tv, item.getName());
        helper.setText(R.id.item_kefu_content_tv, item.getValue());
        // hide the divider under the last item
        if (getSize() == (helper.getAdapterPosition() + 1)) {
            // Example: with size 3, the row at position 2 gives 2 + 1 == 3 and loses its divider.
            helper.setGone(R.id.item_kefu_line_view, false);
        } else {
            helper.setGone(R.id.item_kefu_line_view, true);
        }
    }
}
