/*
 * Dialog that shares a web card to WeChat friends or Moments through ShareSDK and shows whether
 * the item is collected. setShareParam must be called before a share button can be tapped, because
 * share reads shareParam with no null check. setCollected takes effect only when called before the
 * view is created.
 */
package com.belbevik.core.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belbevik.core.R;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

//分享弹窗：微信好友、朋友圈，显示收藏状态
public class ShareDialog extends DialogFragment {
    private ShareParam shareParam;
    private boolean collected;
    private String cardId, cardType;
    private String favoriteTitle, favoriteType, favoriteOpentype, favoriteId;
    private String reportTitle, reportType, reportId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        // Each button passes a ShareSDK platform name, which share uses to look the platform up.
        view.findViewById(R.id.share_wechat).setOnClickListener(v -> share(Wechat.NAME));
        view.findViewById(R.id.share_moments).setOnClickListener(v -> share(WechatMoments.NAME));
        ((TextView) view.findViewById(R.id.share_collect)).setText(collected ? "已收藏" : "收藏");
        return view;
    }

    private void share(String name) {
        // Copies all five card fields from shareParam, which is a precondition of this method.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareParam.getTitle());
        sp.setTitleUrl(shareParam.getTitleUrl());
        sp.setText(shareParam.getContent());
        sp.setImageUrl(shareParam.getImage());
        sp.setUrl(shareParam.getUrl());
        sp.setShareType(4);//分享网页
        Platform platform = ShareSDK.getPlatform(name);
        // A new listener for each share. runOnUiThread posts each toast to the main thread
        // whichever thread the callback arrives on.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ThreadUtils.runOnUiThread(() -> ToastUtils.showShort("分享成功"));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ThreadUtils.runOnUiThread(() -> ToastUtils.showShort("分享失败"));
            }

            // Cancelling shows no toast.
            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        platform.share(sp);
        // Closes as soon as the share is requested, before any result; the toasts still show
        // because they don't depend on this fragment.
        dismiss();
    }

    public void setShareParam(ShareParam shareParam) {
        this.shareParam = shareParam;
    }

    public void setShareCardId(String id, String type) {
        cardId = id;
        cardType = type;
    }

    /**
     * Must come before the dialog is shown, since onCreateView reads it only once.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setFavoritesParams(String title, String type, String opentype, String id) {
        favoriteTitle = title;
        favoriteType = type;
        favoriteOpentype = opentype;
        favoriteId = id;
    }

    public void setReportParam(String title, String type, String id) {
        reportTitle = title;
        reportType = type;
        reportId = id;
    }
}
