/*
 * Backs a list view with one in-memory list of quick-payment records, filled by callers through
 * getList and read by getCount, getItem and getView. Each row shows five texts, and the two
 * amounts are concatenated into labelled strings. getView inflates a new row and finds its
 * TextViews only when the list view passes no view to reuse. A reused row gets its ViewHolder back
 * from the view's tag, so row views and holders are recycled together.
 */
package com.dalvivan.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.StatisticsListeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing one adapter_statistics row per quick payment: the member's name and mobile, the
 * date, the amount spent and the amount the shop received.
 */
public class StatisticsAdapter extends BaseAdapter{
    private List<StatisticsListeBean.RowsBean> mList;
    private Context mContext;

    public StatisticsAdapter(Context context) {
        mContext=context;
        mList=new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy; the rows change only after the adapter is
     * notified.
     */
    public List<StatisticsListeBean.RowsBean> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so an id does not follow its record when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout parameters set on the row's root in
            // the XML are ignored.
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_statistics, null);
            holder.mStatisticsName = view.findViewById(R.id.statistics_item_name);
            holder.mStatisticsMobile = view.findViewById(R.id.statistics_item_mobile);
            holder.mStatisticsDate = view.findViewById(R.id.statistics_item_date);
            holder.mStatisticsTotal = view.findViewById(R.id.statistics_item_total);
            holder.mStatisticsReceived = view.findViewById(R.id.statistics_item_received);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // All five texts are written on every call, so a reused row never shows values from an
        // earlier record.
        holder.mStatisticsName.setText(mList.get(i).getNickName());
        holder.mStatisticsMobile.setText(mList.get(i).getMobile());
        holder.mStatisticsDate.setText(mList.get(i).getCreatedOn());
        // Amounts are concatenated as they come, e.g. total 50 shows as "消费金额：￥50元".
        holder.mStatisticsTotal.setText("消费金额："+"￥"+mList.get(i).getTotal()+"元");
        // The received amount uses the same format; for example, received 45 shows as "实收金额：￥45元".
        holder.mStatisticsReceived.setText("实收金额："+"￥"+mList.get(i).getReceived()+"元");
        return view;
    }

    class ViewHolder {
        TextView mStatisticsName;
        TextView mStatisticsMobile;
        TextView mStatisticsDate;
        TextView mStatisticsTotal;
        TextView mStatisticsReceived;
    }
}
