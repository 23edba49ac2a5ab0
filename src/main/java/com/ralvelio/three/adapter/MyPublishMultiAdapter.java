/*
 * Binds article rows into a multi-layout list showing title, author, comment count, date, a
 * review-state badge, an income panel and up to three images. The constructor maps view types 0, 1
 * and 3 to layouts. convert fills text, then applies the state branch, then loads images for the
 * item's view type. Edit and delete buttons pass the article to an ArticleListener, but only while
 * the article is not in the approved state; otherwise a toast is shown instead.
 */
package com.ralvelio.three.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.MyPublishBean;
import com.ralvelio.three.interf.ArticleListener;
import com.ralvelio.three.util43.GlideHelper;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;

import java.util.List;

public class MyPublishMultiAdapter extends CZBaseMultiItemAdapter<MyPublishBean> {
    /**
     * Type values equal the number of images the layout displays. They are private, so items must
     * carry the raw values 0, 1 or 3.
     */
    private static final int TYPE_IMAGE_0 = 0;
    private static final int TYPE_IMAGE_1 = 1;
    private static final int TYPE_IMAGE_3 = 3;

    /**
     * Review states from getState are 0 waiting, 1 approved and 2 refused. State 1 shows income
     * and blocks editing and deleting.
     */
    private final int ARTICLE_WAIT_0 = 0;
    private final int ARTICLE_SUCCESS_1 = 1;
    private final int ARTICLE_FAIL_2 = 2;

    private ArticleListener articleListener;

    /**
     * The listener is looked up on each click, so setting it after binding still takes effect.
     * While it is null, both buttons fall back to the toast.
     */
    public void setArticleListener(ArticleListener articleListener) {
        this.articleListener = articleListener;
    }

    private ArticleListener getArticleListener() {
        return articleListener;

    }

    public MyPublishMultiAdapter(List<MyPublishBean> list) {
        super(list);
        addItemType(TYPE_IMAGE_0, R.layout.item_my_publish_pic_0);
        addItemType(TYPE_IMAGE_1, R.layout.item_my_publish_pic_1);
        addItemType(TYPE_IMAGE_3, R.layout.item_my_publish_pic_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPublishBean item) {

        helper.setText(R.id.item_my_publish_title_tv, item.getTitle());
        // Only the one-image layout shortens long nicknames. A nick of more than six characters
        // keeps the first six plus "...", so a nine-character nick becomes six characters followed
        // by "...". A null nick goes to setText unchanged.
        if (item.getItemType() == TYPE_IMAGE_1
                && item.getNick() != null
                && item.getNick().length() > 6)
            helper.setText(R.id.item_my_publish_author_tv, item.getNick().substring(0, 6) + "...");
        else
            helper.setText(R.id.item_my_publish_author_tv, item.getNick());
        helper.setText(R.id.item_my_publish_comment_tv, item.getComment_num());
        helper.setText(R.id.item_my_publish_date_tv, MyUtil.getStandardDate(item.getCreated_at()));

        // Every branch sets the refusal views, income panel, amount and label colors explicitly
        // because rows are reused. Waiting and refused show the no-income view with amount "0",
        // while approved shows the formatted reward. A state outside 0-2 changes none of them.
        switch (item.getState()) {
            case ARTICLE_WAIT_0: {
                helper.setGone(R.id.my_publish_refuse_reason_tv, false);
                helper.setGone(R.id.my_publish_refuse_reason_img, false);
                helper.setText(R.id.item_my_publish_state_tv, getMyString(R.string.my_publish_2));
                helper.setBackgroundColor(R.id.item_my_publish_state_tv, getMyColor(R.color.c_86899a));
//                收益未知
                helper.setGone(R.id.my_publish_income_ll, false);
                helper.setGone(R.id.my_publish_no_income_tv, true);
                helper.setText(R.id.my_publish_money_tv, "0");
                helper.setTextColor(R.id.my_publish_income_spc_tv, getMyColor(R.color.c_7a7d89));
                helper.setTextColor(R.id.my_publish_modify_spc_tv, getMyColor(R.color.c_2d2d33));
                helper.setTextColor(R.id.my_publish_delete_spc_tv, getMyColor(R.color.c_2d2d33));
            }
            break;
            case ARTICLE_SUCCESS_1: {
                helper.setGone(R.id.my_publish_refuse_reason_tv, false);
                helper.setGone(R.id.my_publish_refuse_reason_img, false);
                helper.setText(R.id.item_my_publish_state_tv, getMyString(R.string.my_publish_1));
                helper.setBackgroundColor(R.id.item_my_publish_state_tv, getMyColor(R.color.c_2cddb1));
                //收益
                helper.setGone(R.id.my_publish_income_ll, true);
                helper.setGone(R.id.my_publish_no_income_tv, false);
                helper.setText(R.id.my_publish_money_tv, MyUtil.getMoneyStr(item.getReward_amount()));
                // Label colors swap with state: approved gives the income label c_2d2d33 and the
                // modify and delete labels c_7a7d89, the other states the reverse. This matches
                // which actions the click handlers allow.
                helper.setTextColor(R.id.my_publish_income_spc_tv, getMyColor(R.color.c_2d2d33));
                helper.setTextColor(R.id.my_publish_modify_spc_tv, getMyColor(R.color.c_7a7d89));
                helper.setTextColor(R.id.my_publish_delete_spc_tv, getMyColor(R.color.c_7a7d89));
            }
            break;
            case ARTICLE_FAIL_2: {
                helper.setGone(R.id.my_publish_refuse_reason_tv, true);
                helper.setGone(R.id.my_publish_refuse_reason_img, true);
                helper.setText(R.id.item_my_publish_state_tv, getMyString(R.string.my_publish_3));
                helper.setBackgroundColor(R.id.item_my_publish_state_tv, getMyColor(R.color.c_f9292b));
                //收益未知
                helper.setGone(R.id.my_publish_income_ll, false);
                helper.setGone(R.id.my_publish_no_income_tv, true);
                helper.setText(R.id.my_publish_money_tv, "0");
                // my_publish_7 is used as a format pattern that receives the refusal message.
                helper.setText(R.id.my_publish_refuse_reason_tv, String.format(getMyString(R.string.my_publish_7), item.getMsg()));
                helper.setTextColor(R.id.my_publish_income_spc_tv, getMyColor(R.color.c_7a7d89));
                helper.setTextColor(R.id.my_publish_modify_spc_tv, getMyColor(R.color.c_2d2d33));
                helper.setTextColor(R.id.my_publish_delete_spc_tv, getMyColor(R.color.c_2d2d33));
            }
            break;
        }

        // Image lists must hold at least as many entries as the view type shows, or get throws
        // IndexOutOfBoundsException.
        switch (helper.getItemViewType()) {
            case TYPE_IMAGE_0:
                break;
            case TYPE_IMAGE_1: {
                String imgOne = MyUtil.getRealImgHttpUrl(item.getImages().get(0));
                GlideHelper.loadImage(mContext, imgOne, helper.getView(R.id.item_my_publish_img));
            }
            break;
            case TYPE_IMAGE_3: {
                String imgOne = MyUtil.getRealImgHttpUrl(item.getImages().get(0));
                String imgTwo = MyUtil.getRealImgHttpUrl(item.getImages().get(1));
                String imgThree = MyUtil.getRealImgHttpUrl(item.getImages().get(2));
                GlideHelper.loadImage(mContext, imgOne, helper.getView(R.id.item_my_publish_0_img));
                GlideHelper.loadImage(mContext, imgTwo, helper.getView(R.id.item_my_publish_1_img));
                GlideHelper.loadImage(mContext, imgThree, helper.getView(R.id.item_my_publish_2_img));
            }
            break;
        }
        // Both handlers check the state when clicked. A missing listener or an approved article
        // gives the same toast, which says approved articles cannot be changed or deleted.
        helper.setOnClickListener(R.id.my_publish_modify_ll, v -> {
            if (getArticleListener() != null && ARTICLE_SUCCESS_1 != item.getState()) {
                getArticleListener().onModify(item.getTitle(), item.getId());
            } else
                ToastUtil.show(mContext, "已经通过了的文章无法修改");
        });
        helper.setOnClickListener(R.id.my_publish_delete_ll, v -> {
            if (getArticleListener() != null && ARTICLE_SUCCESS_1 != item.getState()) {
                getArticleListener().onDelete(item.getId());
            } else
                ToastUtil.show(mContext, "已经通过了的文章无法删除");
        });
    }
}
