/*
 * Binds article list rows in three layouts keyed by image count: none, one or three. convert first
 * builds the title. With no search key, paid articles get a badge icon in front and other titles
 * are rendered as HTML; with a key from setKey, each match in the title is wrapped in a coloured
 * font tag. It then fills the pin icon, author, comment count and date, and finally loads the
 * row's images through GlideHelper.
 */
package com.ralvelio.three.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.HomeArticleBean;
import com.ralvelio.three.util43.CenterAlignImageSpan;
import com.ralvelio.three.util43.GlideHelper;
import com.ralvelio.three.util43.MyUtil;

import java.util.List;

public class ArticleMultiAdapter extends CZBaseMultiItemAdapter<HomeArticleBean> {

    public static final int TYPE_IMAGE_0 = 0;
    public static final int TYPE_IMAGE_1 = 1;
    public static final int TYPE_IMAGE_3 = 3;

    /**
     * Search term to highlight; null or empty turns highlighting off, and only then can the paid
     * badge appear.
     */
    private String key;

    public ArticleMultiAdapter(List<HomeArticleBean> list) {
        super(list);
        addItemType(TYPE_IMAGE_0, R.layout.item_article_pic_0);
        addItemType(TYPE_IMAGE_1, R.layout.item_article_pic_1);
        addItemType(TYPE_IMAGE_3, R.layout.item_article_pic_3);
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
            if ("2".equals(item.getAttr())) {
                // paid article: the leading placeholder char is replaced by the badge icon
                SpannableString ss = new SpannableString(". " + item.getTitle());
                Drawable d = mContext.getResources().getDrawable(R.mipmap.fufei_jiaobiao);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                CenterAlignImageSpan span = new CenterAlignImageSpan(d);
                // The span covers index 0 to 1, so only the '.' is drawn as the icon and the space
                // stays as a gap before the title.
                ss.setSpan(span, 0, 1, 1);
                helper.setText(R.id.item_article_title_tv, ss);
            } else {
                helper.setText(R.id.item_article_title_tv, Html.fromHtml(item.getTitle()));
            }
        } else {
            // Example: key "abc" turns "xabcx" into "x<font color='#f9292b'>abc</font>x";
            // String.replace is case-sensitive and replaces every occurrence.
            String tempKeyStr = "<font color='#f9292b'>" + key + "</font>";
            String highlightedTitle = item.getTitle().replace(key, tempKeyStr);
            helper.setText(R.id.item_article_title_tv, Html.fromHtml(highlightedTitle));
        }
        // setGone shows the pin icon when is_top is 1 and hides it for any other value.
        if (1 == item.getIs_top()) {
            helper.setGone(R.id.item_article_top_img, true);
        } else {
            helper.setGone(R.id.item_article_top_img, false);
        }
        if (item.getItemType() == TYPE_IMAGE_1) {
            // Only the one-image layout shortens nicks: more than six characters keeps the first
            // six plus "...", so "abcdefgh" shows as "abcdef...".
            if (item.getNick() != null && item.getNick().length() > 6) {
                String shortNick = item.getNick().substring(0, 6) + "...";
                helper.setText(R.id.item_article_author_tv, shortNick);
            } else {
                helper.setText(R.id.item_article_author_tv, item.getNick());
            }
        } else {
            helper.setText(R.id.item_article_author_tv, item.getNick());
        }
        helper.setText(R.id.item_article_comment_tv, item.getComment_num());
        helper.setText(R.id.item_article_date_tv, MyUtil.getStandardDate(item.getCreated_at()));

        switch (helper.getItemViewType()) {
            case TYPE_IMAGE_1:
                // One-image rows need at least one entry in getImages and three-image rows at
                // least three, or get throws IndexOutOfBoundsException; TYPE_IMAGE_0 rows load
                // nothing.
                String img = MyUtil.getRealImgHttpUrl(item.getImages().get(0));
                ImageView imageView = helper.getView(R.id.item_article_img);
                GlideHelper.loadImage(mContext, img, imageView);
                break;
            case TYPE_IMAGE_3:
                String img0 = MyUtil.getRealImgHttpUrl(item.getImages().get(0));
                String img1 = MyUtil.getRealImgHttpUrl(item.getImages().get(1));
                String img2 = MyUtil.getRealImgHttpUrl(item.getImages().get(2));
                ImageView imageView0 = helper.getView(R.id.item_article_0_img);
                ImageView imageView1 = helper.getView(R.id.item_article_1_img);
                ImageView imageView2 = helper.getView(R.id.item_article_2_img);
                GlideHelper.loadImage(mContext, img0, imageView0);
                GlideHelper.loadImage(mContext, img1, imageView1);
                GlideHelper.loadImage(mContext, img2, imageView2);
                break;
        }
    }

}
