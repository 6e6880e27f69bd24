/*
 * Shows a paged list of records fetched through UsersViewModel.getSellerRecord, filtered by a time
 * type picked from a bottom sheet. init styles the status bar, wraps refreshLayout in a LoadSir
 * service, sets up the list, registers one observer on sellerRecordData and then requests the
 * first page. The request paths (refresh, load-more, reload, time-type switch) and the observer
 * share the page and timeType fields: the observer reads page to decide whether a response
 * replaces the list or is appended. Each path therefore has to set page before it requests.
 */
package com.belbevik.component_users.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.component_users.R;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.component_users.adapter.WriteOffRecordAdapter;
import com.belbevik.component_users.entity.WriteOffRecordEntity;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.callback.EmptyCallback;
import com.belbevik.core.callback.ErrorCallback;
import com.belbevik.core.callback.LoadingCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 核销员核销记录
 */
public class WriteOffRecordAty extends BaseAty implements OnRefreshLoadMoreListener {
    @BindView(5521)
    SmartRefreshLayout refreshLayout;
    @BindView(5520)
    RecyclerView recyclerView;
    @BindView(6001)
    TextView txtRecordNum;
    @BindView(5988)
    TextView txtMonthRecordHint;

    /**
     * One-based; 1 means the response replaces the list, any higher value means it is appended.
     */
    private int page = 1;
    private int pageSize = 10;
    //1：只展示当前月数据，2：核销历史列表记录。默认显示当前月
    private int timeType = 1;
    private UsersViewModel usersViewModel;
    private WriteOffRecordAdapter adapter;
    private LoadService loadService;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_write_off_record;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.blue)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // The reload listener repeats the request with the current timeType, page and pageSize, so
        // a retry after a failure asks for the same page again.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                usersViewModel.getSellerRecord(timeType, page, pageSize);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new WriteOffRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        usersViewModel = getAtyScopeVM(UsersViewModel.class);
        // Observing with this activity as lifecycle owner means LiveData delivers results only
        // while the activity is active and drops the observer when it is destroyed.
        usersViewModel.sellerRecordData.observe(this, new Observer<WriteOffRecordEntity>() {
            @Override
            public void onChanged(WriteOffRecordEntity recordEntity) {
                // A null entity shows the error page whichever page was requested.
                if (recordEntity == null) {
                    loadService.showCallback(ErrorCallback.class);
                    return;
                }

                // Concatenating with "" passes a String, so a numeric total is shown as text
                // instead of reaching the setText overload that takes a resource id.
                txtRecordNum.setText("" + recordEntity.getTotal());
                // First page: null infos shows the error page, an empty list shows the empty page,
                // otherwise the adapter's contents are replaced.
                if (page == 1) {
                    if (recordEntity.getInfos() == null) {
                        loadService.showCallback(ErrorCallback.class);
                    } else if (recordEntity.getInfos().isEmpty()) {
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        loadService.showSuccess();
                        adapter.setNewInstance(recordEntity.getInfos());
                    }
                } else {
                    // Later pages: the list stays visible; an empty page ends paging with
                    // finishLoadMoreWithNoMoreData, and a null list only raises a toast. page is
                    // not rolled back, so after an empty page 3, page stays 3.
                    loadService.showSuccess();
                    if (recordEntity.getInfos() == null) {
                        ToastUtils.showShort("数据出错了");
                    } else if (recordEntity.getInfos().isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addData(recordEntity.getInfos());
                    }
                }
            }
        });

        // The first request (timeType 1, page 1, pageSize 10) is made only after the observer is
        // registered.
        usersViewModel.getSellerRecord(timeType, page, pageSize);
    }

    @OnClick(4970)
    void imgBack() {
        finish();
    }

    @OnClick(5988)
    void txtMonthRecordHint() {
        // A new bottom sheet is inflated on every click; both options reset paging the same way
        // and differ only in timeType.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_writeoff_record_type, null);
        bottomSheetDialog.setContentView(view);

        TextView txtCurrentMonth = view.findViewById(R.id.txt_current_month);
        TextView txtAll = view.findViewById(R.id.txt_all);
        txtCurrentMonth.setOnClickListener(v -> {
            timeType = 1;
            page = 1;
            // Clearing the no-more-data flag lets load-more work again after an earlier list
            // reached its end.
            refreshLayout.setNoMoreData(false);
            txtMonthRecordHint.setText(txtCurrentMonth.getText());
            bottomSheetDialog.dismiss();
            // Showing the loading page covers the old list until the observer swaps in the result
            // for the new time type.
            loadService.showCallback(LoadingCallback.class);
            usersViewModel.getSellerRecord(timeType, page, pageSize);
        });
        txtAll.setOnClickListener(v -> {
            timeType = 2;
            page = 1;
            refreshLayout.setNoMoreData(false);
            txtMonthRecordHint.setText(txtAll.getText());
            bottomSheetDialog.dismiss();
            loadService.showCallback(LoadingCallback.class);
            usersViewModel.getSellerRecord(timeType, page, pageSize);
        });
        bottomSheetDialog.show();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page advances before the request, so with pageSize 10 the second call asks for page 2.
        // finishLoadMore runs straight away, not when data arrives.
        page++;
        usersViewModel.getSellerRecord(timeType, page, pageSize);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the observer replace the list instead of appending; finishRefresh
        // likewise runs without waiting for the response.
        page = 1;
        usersViewModel.getSellerRecord(timeType, page, pageSize);
        refreshLayout.finishRefresh();
    }
}
