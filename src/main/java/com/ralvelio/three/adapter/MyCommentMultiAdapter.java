/*
 * Binds comment rows into a multi-layout list. Each row shows the commenter, the commented
 * article's author and title, a review-state badge and up to three images. The constructor
 * registers one layout per view type. convert fills the shared text first, then the
 * state-dependent badge and refusal note, then the images the chosen layout has room for. Deletion
 * is not done here: the delete button hands the comment id to an ArticleListener.
 */
package com.ralvelio.three.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.MyCommentBean;
import com.ralvelio.three.interf.ArticleListener;
import com.ralvelio.three.util43.GlideHelper;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;

import java.util.List;

public class MyCommentMultiAdapter extends CZBaseMultiItemAdapter<MyCommentBean> {
    /**
     * The view type values 0, 1 and 3 match the image count each layout shows. The item's view
     * type picks both the layout and the image branch in convert.
     */
    public static final int TYPE_IMAGE_0 = 0;
    public static final int TYPE_IMAGE_1 = 1;
    public static final int TYPE_IMAGE_3 = 3;
    /**
     * Review states as returned by getComment_state are waiting, approved and refused, and they
     * drive the status badge.
     */
    private final int COMMENT_WAIT_0 = 0;
    private final int COMMENT_SUCCESS_1 = 1;
    private final int COMMENT_FAIL_2 = 2;

    private ArticleListener articleListener;

    /**
     * The listener is read at click time, so it may be set after rows are bound.
     */
    public void setArticleListener(ArticleListener articleListener) {
        this.articleListener = articleListener;
    }

    private ArticleListener getArticleListener() {
        return articleListener;

    }

    public MyCommentMultiAdapter(List<MyCommentBean> list) {
        super(list);
        addItemType(TYPE_IMAGE_0, R.layout.item_my_comment_pic_0);
        addItemType(TYPE_IMAGE_1, R.layout.item_my_comment_pic_1);
        addItemType(TYPE_IMAGE_3, R.layout.item_my_comment_pic_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentBean item) {


        GlideHelper.loadCircleImage(mContext, MyUtil.getRealImgHttpUrl(item.getAvatar()), helper.getView(R.id.item_my_comment_head_img));
        helper.setText(R.id.item_my_comment_name_tv, item.getNick());
        helper.setText(R.id.item_my_comment_date_tv, MyUtil.getStandardDate(item.getCreated_at()));
        helper.setText(R.id.item_my_comment_content_tv, item.getContent());

        GlideHelper.loadCircleImage(mContext, MyUtil.getRealImgHttpUrl(item.getAuthor_avatar()), helper.getView(R.id.item_my_comment_author_head_img));
        helper.setText(R.id.item_my_comment_author_name_tv, item.getAuthor_nick());
        helper.setText(R.id.item_my_comment_ori_content_tv, item.getTitle());

        // Each branch sets the visibility of both refusal views itself, because a reused row may
        // still show them from an earlier refused comment. Any other state leaves the badge and
        // these views untouched.
        switch (item.getComment_state()) {
            case COMMENT_WAIT_0: {
                helper.setGone(R.id.my_comment_refuse_reason_tv, false);
                helper.setGone(R.id.my_comment_refuse_reason_img, false);
                helper.setText(R.id.item_my_comment_state_tv, getMyString(R.string.my_publish_2));
                helper.setBackgroundColor(R.id.item_my_comment_state_tv, getMyColor(R.color.c_86899a));
            }
            break;
            case COMMENT_SUCCESS_1: {
                helper.setGone(R.id.my_comment_refuse_reason_tv, false);
                helper.setGone(R.id.my_comment_refuse_reason_img, false);
                helper.setText(R.id.item_my_comment_state_tv, getMyString(R.string.my_publish_1));
                helper.setBackgroundColor(R.id.item_my_comment_state_tv, getMyColor(R.color.c_2cddb1));

            }
            break;
            case COMMENT_FAIL_2: {
                helper.setGone(R.id.my_comment_refuse_reason_tv, true);
                // The my_publish_7 string is used as a format pattern that receives the refusal
                // message from getMsg.
                helper.setText(R.id.my_comment_refuse_reason_tv, String.format(getMyString(R.string.my_publish_7), item.getMsg()));
                helper.setGone(R.id.my_comment_refuse_reason_img, true);
                helper.setText(R.id.item_my_comment_state_tv, getMyString(R.string.my_publish_3));
                helper.setBackgroundColor(R.id.item_my_comment_state_tv, getMyColor(R.color.c_f9292b));
            }
            break;
        }


        // Image paths go through getRealImgHttpUrl before loading. Type 1 needs at least one image
        // and type 3 at least three, or get throws IndexOutOfBoundsException.
        switch (helper.getItemViewType()) {
            case TYPE_IMAGE_0:
                break;
            case TYPE_IMAGE_1: {
                String imgOne = MyUtil.getRealImgHttpUrl(item.getImages().get(0));
                GlideHelper.loadImage(mContext, imgOne, helper.getView(R.id.item_comment_img));
            }
            break;
            case TYPE_IMAGE_3: {
                String imgOne = MyUtil.getRealImgHttpUrl(item.getImages().get(0));
                String imgTwo = MyUtil.getRealImgHttpUrl(item.getImages().get(1));
                String imgThree = MyUtil.getRealImgHttpUrl(item.getImages().get(2));
                GlideHelper.loadImage(mContext, imgOne, helper.getView(R.id.item_my_comment_0_img));
                GlideHelper.loadImage(mContext, imgTwo, helper.getView(R.id.item_my_comment_1_img));
                GlideHelper.loadImage(mContext, imgThree, helper.getView(R.id.item_my_comment_2_img));
            }
            break;
        }
        // Delete forwards the comment id. With no listener set, it only shows a delete-failed
        // toast.
        helper.setOnClickListener(R.id.item_my_comment_del_tv, v -> {
            if (getArticleListener() != null) {
                getArticleListener().onDelete(item.getId());
            } else
                ToastUtil.show(mContext, "删除失败");
        });
    }
}
