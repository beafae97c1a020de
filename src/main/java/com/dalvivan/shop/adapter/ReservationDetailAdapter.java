/*
 * List adapter for one order's product lines: keeps the list passed in and, per row, inflates
 * adapter_reservation_detail once, caches its three TextViews in a ViewHolder stored as the view
 * tag, and refills them from the ProsBean at that position.
 */
package com.dalvivan.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.ReservatBean;

import java.util.List;

/**
 * The reserved products of one order, one adapter_reservation_detail row each: name, quantity and
 * price. It shows the list it is given; ReservationAdapter builds a new one on every bind.
 */
public class ReservationDetailAdapter extends BaseAdapter{
    private Context mContext;
    private List<ReservatBean.ProsBean> mList;

    public ReservationDetailAdapter(Context context, List<ReservatBean.ProsBean> list) {
        mContext=context;
        // Kept by reference, not copied; a null list makes getCount throw.
        mList=list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row root's layout params are not resolved
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_reservation_detail, null);
            holder.mDetailName = convertView.findViewById(R.id.detail_name);
            holder.mDetailNum = convertView.findViewById(R.id.detail_num);
            holder.mDetailPrice = convertView.findViewById(R.id.detail_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mDetailName.setText(mList.get(position).getName());
        // Values are concatenated as stored, e.g. num "2" and price "15.00" show as "x2" and
        // "¥15.00"; a null value shows as "xnull".
        holder.mDetailNum.setText("x"+mList.get(position).getNum());
        holder.mDetailPrice.setText("¥"+mList.get(position).getPrice());
        return convertView;
    }

    /**
     * Cached child views, so findViewById runs once per inflated row.
     */
    class ViewHolder {
        TextView mDetailName;
        TextView mDetailNum;
        TextView mDetailPrice;
    }
}
