/*
 * Binds each activity row: the title, a state badge, the time span, the department and a distance
 * text. A tap on the row opens the activity's detail page in the web screen. BaseQuickAdapter
 * calls convert for every row each time it is bound or rebound.
 */
package com.belbevik.component_volunteer.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_volunteer.R;
import com.belbevik.component_volunteer.home.bean.ActBean;
import com.belbevik.component_volunteer.utils.NetPath;
import com.belbevik.core.util.AtyIntent;

import java.text.DecimalFormat;

public class ActAdapter extends BaseQuickAdapter<ActBean, BaseViewHolder> {
    /**
     * Prints one decimal place and at least one integer digit, so 1.234 becomes "1.2" and 0.5
     * stays "0.5".
     */
    DecimalFormat df = new DecimalFormat("#0.0");
    public ActAdapter(int layoutId) {
        super(layoutId);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActBean actBean) {
         //跳转
        baseViewHolder.getView(R.id.act_parentlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtyIntent.to("wmsj_web", NetPath.ACT_DETAIL_URL+actBean.getId());
            }
        });

        baseViewHolder.setText(R.id.actadapter_title,actBean.getTitle());//标题
        String state = actBean.getState();
        TextView view = baseViewHolder.getView(R.id.actadapter_zhuangtai);
        // Only states "1", "4" and "5" show a badge; any other value, null included, clears it.
        switch (state == null ? "" : state){
            case "1":
                //进行中
                view.setText("进行中");
                view.setBackground(getContext().getResources().getDrawable(R.drawable.act_redback));
                break;
            case "4":
                //已结束
                view.setText("已结束");
                view.setBackground(getContext().getResources().getDrawable(R.drawable.act_pinkback));
                break;
                case "5":
                //招募中
                view.setText("招募中");
                view.setBackground(getContext().getResources().getDrawable(R.drawable.act_greenback));
                break;
            default:
                view.setText("");
                view.setBackground(null);
                break;
        }

        baseViewHolder.setText(R.id.actadapter_time,actBean.getStart()+"至"+actBean.getEnd());//时间
        baseViewHolder.setText(R.id.actadapter_address,actBean.getDepartment());//地址

        // getDistance must hold a number string, and its value is truncated to a whole number
        // before the check. Example: "1234.9" becomes 1234 and prints as "距您1.2km", while "99.9"
        // becomes 99 and shows the under-100 text.
        int distance = (int)(Float.parseFloat(actBean.getDistance()));
        String juli = "";
        if(distance<100){
            juli = "距您<100米";
        }else {
            juli = "距您"+df.format(distance/1000.0f)+"km";
        }
        baseViewHolder.setText(R.id.actadapter_juli,juli);//距离


    }
}
