/*
 * Shows one channel's live streams as a two-column grid with pull-to-refresh and load-more. The
 * channel id arrives as the router argument vertical_live_id, which onCreate injects into ID;
 * newInstance builds the fragment through that same route. loadInitData requests page 1. Refresh
 * resets mRequestPage to 1, and load-more increments it; each request goes to
 * VerticalLiveViewModel. Its data LiveData replaces the grid when mRequestPage is 1 and appends
 * otherwise, while loadMutableLiveData closes the spinner and rolls the counter back. Tapping a
 * cell passes the item's open type and id to AtyIntent.
 */
package com.belbevik.component_live.vertical_live;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_live.R;
import com.belbevik.component_live.R2;
import com.belbevik.component_live.live.LiveListDetailBean;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NumberUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.List;

/**
 * newInstance builds this fragment through this path, so the two strings must match.
 */
@Route(path = "/live/VerticalLiveListFragment")
public class VerticalLiveListFragment extends BaseFragment {

    @BindView(R2.id.live_recycle)
    RecyclerView mRecycle;
    @BindView(R2.id.live_smart)
    SmartRefreshLayout mSmart;
    private LiveVerticalListAdapter mLiveVerticalListDetailAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the vertical_live_id argument into the @Autowired field ID, which every page
        // request passes to the view model.
        ARouter.getInstance().inject(this);
    }

    public static Fragment newInstance(String id) {
        // navigation() returns the route target as Object, hence the cast; the id travels as an
        // argument that onCreate reads back.
        return (Fragment) ARouter.getInstance().build("/live/VerticalLiveListFragment")
                .withString("vertical_live_id", id)
                .navigation();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.live_fragment_live_detail;
    }

    @Override
    protected void initView() {
        mSmart.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the data observer sees mRequestPage == 1 and
                // replaces the grid.
                mRequestPage = 1;
                mVerticalLiveListDetailViewModel.requestVerticalLiveListDetail(mRequestPage, ID);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request goes out because the data observer reads
                // mRequestPage to decide to append rather than replace.
                mRequestPage++;
                mVerticalLiveListDetailViewModel.requestVerticalLiveListDetail(mRequestPage, ID);
            }
        });
        // Two columns; each cell also sizes itself in convert.
        mRecycle.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycle.setBackgroundColor(getResources().getColor(R.color.white));
        mLiveVerticalListDetailAdapter = new LiveVerticalListAdapter(R.layout.live_adapter_list_detail_vertical_item_a);
        mLiveVerticalListDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Items with an empty id are ignored; otherwise the item's open type and id are
                // handed to AtyIntent.to.
                LiveListDetailBean info = (LiveListDetailBean) adapter.getItem(position);
                if (!TextUtils.isEmpty(info.getId())) {
                    AtyIntent.to(info.getOpentype(), info.getId());
                }
            }
        });
        mRecycle.setAdapter(mLiveVerticalListDetailAdapter);
    }

    /**
     * Inner, not static, so convert can call the fragment's initLiveStatus.
     */
    private class LiveVerticalListAdapter extends BaseQuickAdapter<LiveListDetailBean, BaseViewHolder> {
        public LiveVerticalListAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        /**
         * Screen size is read once per adapter instance; a rotation after creation keeps the old
         * values.
         */
        private final int mScreenWidth = ScreenUtils.getScreenWidth();
        private final int mScreenHeight = ScreenUtils.getScreenHeight();

        @Override
        protected void convert(@NonNull BaseViewHolder helper, LiveListDetailBean item) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // Example: a 1080 by 2340 pixel screen gives cells of 540 by 1170 pixels, half the
            // screen wide and half as tall.
            layoutParams.width = mScreenWidth / 2;
            layoutParams.height = mScreenHeight / 2;
            helper.itemView.setLayoutParams(layoutParams);

            TextView adapterStatus = helper.getView(R.id.live_list_adapter_status);
            initLiveStatus(adapterStatus, item.getLivestate());
            helper.setText(R.id.live_list_vertical_item_title,
                    TextUtils.isEmpty(item.getShort_title()) ? item.getTitle() : item.getShort_title());
            helper.setText(R.id.live_list_vertical_item_play_count, NumberUtil.formatNum(item.getPv()));
            // The poster is center-cropped first, then its corners are rounded with a 5-pixel
            // radius; rounding before cropping would let the crop cut the rounded corners off.
            Glide.with(getContext()).load(item.getPoster()).transform(new CenterCrop(), new RoundedCorners(5))
                    .into((ImageView) helper.getView(R.id.live_list_vertical_item_img));
        }
    }


    /**
     * Sets the status badge text and fill color for livestate 1 to 4; any other value leaves the
     * recycled view with its previous text and color.
     */
    private void initLiveStatus(TextView textView, int livestate) {
        // mutate() gives this view its own drawable state, so setting a color does not recolor
        // other badges that share the same background resource. The cast needs the background to
        // be a GradientDrawable.
        GradientDrawable backgroundDrawable = (GradientDrawable) textView.getBackground().mutate();
        // When detached there are no resources to read colors from, so nothing is changed.
        if (getContext() == null) {
            return;
        }
        Resources res = getContext().getResources();
        switch (livestate) {
            case 1: {
                textView.setText("预告");
                backgroundDrawable.setColor(res.getColor(R.color.live_not_start_des));
            }
            break;
            case 2: {
                textView.setText("直播中");
                backgroundDrawable.setColor(res.getColor(R.color.live_ing_des));
            }
            break;
            case 3: {
                textView.setText("结束");
                backgroundDrawable.setColor(res.getColor(R.color.live_end_des));
            }
            break;
            case 4: {
                textView.setText("回放");
                backgroundDrawable.setColor(res.getColor(R.color.live_review_des));
            }
            break;
        }
    }

    @Autowired(name = "vertical_live_id")
    String ID;
    /**
     * 1 means the next response replaces the list; larger values mean it appends. The refresh and
     * load-more listeners and both observers share this value.
     */
    int mRequestPage = 1;

    @Override
    protected void loadInitData() {
        // Requests page 1 directly; mRequestPage starts at 1, so the first response replaces the
        // grid.
        mVerticalLiveListDetailViewModel.requestVerticalLiveListDetail(1, ID);
    }


    private VerticalLiveViewModel mVerticalLiveListDetailViewModel;

    @Override
    protected void initViewModel() {
        mVerticalLiveListDetailViewModel = this.getFragmentScopeVM(VerticalLiveViewModel.class);
        mVerticalLiveListDetailViewModel.mVerticalLiveListData.observe(this, new Observer<List<LiveListDetailBean>>() {
            @Override
            public void onChanged(List<LiveListDetailBean> liveListDetailBeans) {
                // A refresh reply replaces the items and closes the header; a load-more reply
                // appends and closes the footer.
                if (mRequestPage == 1) {
                    mLiveVerticalListDetailAdapter.setNewInstance(liveListDetailBeans);
                    mSmart.finishRefresh();
                } else {
                    mLiveVerticalListDetailAdapter.addData(liveListDetailBeans);
                    mSmart.finishLoadMore();
                }
            }
        });
        mVerticalLiveListDetailViewModel.loadMutableLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loaded) {
                // A failed request ends the refresh or load-more and keeps the items; the failed
                // page is asked again by the next load-more.
                if (mRequestPage == 1) {
                    mSmart.finishRefresh(false);
                } else {
                    // Example: load-more raises the page from 3 to 4; if page 4 fails the counter
                    // drops back to 3, so the next load-more sends 4 again.
                    mRequestPage--;
                    mSmart.finishLoadMore(false);
                }
            }
        });
    }
}
