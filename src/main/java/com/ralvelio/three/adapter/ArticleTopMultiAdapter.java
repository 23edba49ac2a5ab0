/*
 * Binds pinned-article rows. All three type ids map to the same image-less layout, so convert
 * fills only text. The title is rendered as HTML, and when a key is set through setKey every
 * occurrence of it is wrapped in a coloured font tag. The pin icon, author, comment count and
 * formatted date follow.
 */
package com.ralvelio.three.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.HomeArticleBean;
import com.ralvelio.three.util43.MyUtil;

import java.util.List;

public class ArticleTopMultiAdapter extends CZBaseMultiItemAdapter<HomeArticleBean> {

    public static final int TYPE_IMAGE_0 = 0;
    public static final int TYPE_IMAGE_1 = 1;
    public static final int TYPE_IMAGE_3 = 3;

    private String key;

    public ArticleTopMultiAdapter(List<HomeArticleBean> list) {
        super(list);
        addItemType(TYPE_IMAGE_0, R.layout.item_article_pic_0);
        // Types 1 and 3 reuse item_article_pic_0, so rows that carry images still render without
        // them.
        addItemType(TYPE_IMAGE_1, R.layout.item_article_pic_0);
        addItemType(TYPE_IMAGE_3, R.layout.item_article_pic_0);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeArticleBean item) {
        if (TextUtils.isEmpty(key)) {
            helper.setText(R.id.item_article_title_tv, Html.fromHtml(item.getTitle()));
        } else {
            String tempKeyStr = "<font color='#f9292b'>" + key + "</font>";
            String highlightedTitle = item.getTitle().replace(key, tempKeyStr);
            helper.setText(R.id.item_article_title_tv, Html.fromHtml(highlightedTitle));
        }
        // The pin icon is visible only when is_top is 1.
        if (1 == item.getIs_top()) {
            helper.setGone(R.id.item_article_top_img, true);
        } else {
            helper.setGone(R.id.item_article_top_img, false);
        }
        helper.setText(R.id.item_article_author_tv, item.getNick());
        helper.setText(R.id.item_article_comment_tv, item.getComment_num());
        helper.setText(R.id.item_article_date_tv, MyUtil.getStandardDate(item.getCreated_at()));
    }

}
