/*
 * Binds a ranked list of titles, numbering each row from its adapter position and coloring the top
 * three ranks.
 */
package com.ralvelio.three.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.WorthyBean;

import java.util.List;

public class WorthyAdapter extends CZBaseQuickAdapter<WorthyBean> {
    public WorthyAdapter(int layoutResId, List<WorthyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorthyBean item) {
        // Ranks start at 1, and ranks 1-9 are padded to two digits, so position 0 shows "01." and
        // position 11 shows "12.". Ranks 1, 2 and 3 each get their own color and all others get
        // c_2d2d33, set in both branches because rows are reused.
        int rank = helper.getAdapterPosition() + 1;
        if (rank < 10) {
            String rankText = "0" + rank + ".";
            switch (rank) {
                case 1:
                    helper.setTextColor(R.id.item_frag_worthy_num_tv, getMyColor(R.color.c_ffc03a));
                    break;
                case 2:
                    helper.setTextColor(R.id.item_frag_worthy_num_tv, getMyColor(R.color.c_ccccd9));
                    break;
                case 3:
                    helper.setTextColor(R.id.item_frag_worthy_num_tv, getMyColor(R.color.c_ff855c));
                    break;
                default:
                    helper.setTextColor(R.id.item_frag_worthy_num_tv, getMyColor(R.color.c_2d2d33));
                    break;
            }
            helper.setText(R.id.item_frag_worthy_num_tv, rankText);
        } else {
            helper.setText(R.id.item_frag_worthy_num_tv, rank + ".");
            helper.setTextColor(R.id.item_frag_worthy_num_tv, getMyColor(R.color.c_2d2d33));
        }
        helper.setText(R.id.item_frag_worthy_content_tv, item.getTitle());
    }
}
