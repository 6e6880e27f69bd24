/*
 * Binds each InfosBean of a write-off record to one item_write_off_record row, showing its title,
 * code and time. The constructor fixes the row layout.
 */
package com.belbevik.component_users.adapter;

import com.belbevik.component_users.R;
import com.belbevik.component_users.entity.WriteOffRecordEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

//核销记录
public class WriteOffRecordAdapter extends BaseQuickAdapter<WriteOffRecordEntity.InfosBean, BaseViewHolder> {

    public WriteOffRecordAdapter() {
        super(R.layout.item_write_off_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, WriteOffRecordEntity.InfosBean item) {
        // setText returns the holder, so the three bindings can chain.
        holder.setText(R.id.txt_record_title, item.getTitle())
                .setText(R.id.txt_record_code, item.getCode())
                .setText(R.id.txt_record_time, item.getTime());
    }
}
