/*
 * Shows the comments for the programme named by the commentParam map in the app-wide
 * CommentParamViewModel. Each time that map changes while the host activity is resumed, it
 * requests the comment list using the map's ID and CLASSKEY entries. It then replaces the
 * adapter's rows with the result. Each row shows a nickname and content, and the empty layout
 * shows while there are no rows.
 */
package com.belbevik.component_tv.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.component_tv.ApiAudio;
import com.belbevik.component_tv.R;
import com.belbevik.component_tv.entity.CommentEntity;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.vm.CommentParamViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

//评论：按 commentParam（节目 id 和类型）列出评论
public class CommentFragment extends BaseFragment {
    /**
     * The adapter is created with the fragment, so initView can attach it and the request callback
     * can fill it. Each row's two text views are bound from one CommentEntity.
     */
    private final BaseQuickAdapter<CommentEntity, BaseViewHolder> adapter = new BaseQuickAdapter<CommentEntity, BaseViewHolder>(R.layout.item_tv_comment) {
        @Override
        protected void convert(BaseViewHolder holder, CommentEntity comment) {
            holder.setText(R.id.txt_comment_name, comment.getNickname());
            holder.setText(R.id.txt_comment_content, comment.getContent());
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.fgm_tv_comment;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = requireView().findViewById(R.id.rv_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The empty layout shows whenever the adapter holds no rows, including before the first
        // response arrives.
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    protected void initViewModel() {
        // The observer is tied to the view lifecycle, so LiveData removes it when this fragment's
        // view is destroyed, even though the view model is shared more widely.
        BaseVMProvider.getAppVM(CommentParamViewModel.class).commentParam.observe(getViewLifecycleOwner(), param -> {
            // a value set while another screen was in front is that screen's programme
            if (param == null || !requireActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
            // The two path-like keys are looked up in param, so they must match the keys used by
            // whatever code fills the map.
            new BaseRepository().requestData(ApiAudio.getInstance().commentList(param.get("/comm/ac/DiscussFragment/ID"),
                    param.get("/comm/ac/DiscussFragment/CLASSKEY")), new BaseCallBack<ApiResponse<List<CommentEntity>>>() {
                @Override
                public void onPreLoad() {
                }

                @Override
                public void onSdSuccess(ApiResponse<List<CommentEntity>> response) {
                    // setList replaces all rows rather than adding, so a new programme's comments
                    // do not pile onto the previous ones.
                    adapter.setList(response.getData());
                }

                // A failed request clears nothing, so any earlier rows stay visible.
                @Override
                public void onError(String errorMsg) {
                }
            });
        });
    }
}
