/*
 * Shows a detail page's bottom bar and keeps its like count and like state in the bound
 * BottomViewBean. showView binds a bean; the first call also fetches CommonBaseViewModel from the
 * activity, observes its like and unlike results and sets the click handlers, while later calls
 * only swap the bean and refresh the texts. A like tap calls like or unlike by the bean's isLike,
 * and the LiveData answer goes through updateLike, which writes the new state back into the bean
 * so the next tap toggles the right way. The share tap opens ShareDialog with the bean's share
 * data and collected state.
 */
package com.belbevik.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belbevik.core.R;
import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.share.ShareDialog;
import com.belbevik.core.share.ShareParam;

/**
 * 详情页底栏：评论数、点赞（点赞/取消走 CommonBaseViewModel）、收藏状态、分享。
 */
public class CommonDiscusBottomView extends LinearLayout {
    private final TextView txtComment;
    private final TextView txtLike;
    private final TextView txtCollect;
    private CommonBaseViewModel viewModel;
    private BottomViewBean bean;

    /**
     * The layout is inflated into this view itself, so the three text views must exist in it or
     * the later setText calls throw on null.
     */
    public CommonDiscusBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_discus_bottom, this);
        txtComment = findViewById(R.id.txt_bottom_comment);
        txtLike = findViewById(R.id.txt_bottom_like);
        txtCollect = findViewById(R.id.txt_bottom_collect);
    }

    /**
     * Nothing responds to taps before the first call, since the click handlers are set here.
     */
    public void showView(FragmentActivity activity, BottomViewBean bean) {
        this.bean = bean;
        // The guard keeps observers and handlers from being added again when a new bean arrives;
        // the handlers read this.bean at tap time, so they act on the latest bean.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(activity).get(CommonBaseViewModel.class);
            // Both LiveData carry the new count: a like answer marks the bar liked, an unlike
            // answer marks it not liked. The ViewModel comes from the activity's provider, so two
            // bars in one activity share it and both react to either's answer.
            viewModel.mLikeLiveData.observe(activity, num -> updateLike(1, num));
            viewModel.unlikeData.observe(activity, num -> updateLike(0, num));
            txtLike.setOnClickListener(v -> {
                // isLike 1 means liked; any other value, 0 included, sends a like.
                if (this.bean.isLike == 1) {
                    viewModel.unlike(this.bean.id, this.bean.type);
                } else {
                    viewModel.like(this.bean.id, this.bean.type);
                }
            });
            findViewById(R.id.txt_bottom_share).setOnClickListener(v -> {
                ShareDialog dialog = new ShareDialog();
                dialog.setShareParam(this.bean.shareParam);
                // isFavorite 1 shows as collected; this view never changes isFavorite itself.
                dialog.setCollected(this.bean.isFavorite == 1);
                dialog.show(activity.getSupportFragmentManager(), "share");
            });
        }
        // commentNum is shown as given, so null shows as "评论 null".
        txtComment.setText("评论 " + bean.commentNum);
        txtCollect.setText(bean.isFavorite == 1 ? "已收藏" : "收藏");
        // likeNum must be a decimal integer string such as "12"; null or "1.2万" throws
        // NumberFormatException here. Going through updateLike also stores the state back in the
        // bean.
        updateLike(bean.isLike, Integer.parseInt(bean.likeNum));
    }

    /**
     * Keeps bean and text in step: isLike 1 and num 13 set bean.likeNum to "13" and show "已赞 13";
     * isLike 0 and num 12 show "赞 12".
     */
    private void updateLike(int isLike, int num) {
        bean.isLike = isLike;
        bean.likeNum = String.valueOf(num);
        txtLike.setText((isLike == 1 ? "已赞 " : "赞 ") + num);
    }

    //没有评论页时隐藏评论按钮
    public void invisibleBtn(boolean invisible) {
        // GONE also frees the button's space, unlike INVISIBLE.
        txtComment.setVisibility(invisible ? GONE : VISIBLE);
    }

    /**
     * isLike and likeNum are the fields this view rewrites, through updateLike; the rest keep
     * their constructor values here.
     */
    public static class BottomViewBean {
        String id;
        String cateid;
        String title;
        String type;
        String opentype;
        String likeNum;
        String commentNum;
        int isLike;
        int isFavorite;
        ShareParam shareParam;
        //另两项标志，本栏不用
        String flag1;
        String flag2;

        public BottomViewBean(String id, String cateid, String title, String type, String opentype, String likeNum, String commentNum,
                              int isLike, int isFavorite, ShareParam shareParam, String flag1, String flag2) {
            this.id = id;
            this.cateid = cateid;
            this.title = title;
            this.type = type;
            this.opentype = opentype;
            this.likeNum = likeNum;
            this.commentNum = commentNum;
            this.isLike = isLike;
            this.isFavorite = isFavorite;
            this.shareParam = shareParam;
            this.flag1 = flag1;
            this.flag2 = flag2;
        }
    }
}
