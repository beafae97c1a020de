/*
 * Backs a list view with one in-memory list of recharge records that callers fill through getList,
 * and getCount, getItem and getView all read from it. The list starts empty, so the adapter shows
 * no rows until records are added and notifyDataSetChanged is called. getView inflates and looks
 * up the four TextViews only when it gets no recycled row; otherwise it reuses the ViewHolder
 * stored in the row's tag.
 */
package com.dalvivan.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.ChargeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing one adapter_chargelist row per ChargeListBean.RowsBean: the member's name and
 * mobile, the amount recharged and the date.
 */
public class ChargeListAdapter extends BaseAdapter{
    private List<ChargeListBean.RowsBean> mList;
    private Context mContext;

    public ChargeListAdapter(Context context) {
        mContext=context;
        mList=new ArrayList<>();
    }

    /**
     * Returns the adapter's own list, not a copy, so adding to it or clearing it changes what the
     * list shows.
     */
    public List<ChargeListBean.RowsBean> getList() {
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
        // The id is just the position, so ids change whenever rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_chargelist, null);
            holder.mChargelistName = view.findViewById(R.id.chargelist_name);
            holder.mChargelistMobile = view.findViewById(R.id.chargelist_mobile);
            holder.mChargelistMoney = view.findViewById(R.id.chargelist_money);
            holder.mChargelistDate = view.findViewById(R.id.chargelist_date);
            // The holder is kept in the tag so a recycled row skips the findViewById calls.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every field is set on each call, so a recycled row never keeps text from the record it
        // showed before.
        holder.mChargelistName.setText(mList.get(i).getNickName());
        holder.mChargelistMobile.setText(mList.get(i).getMobile());
        // The amount is concatenated as it comes, e.g. money 100 shows as "充值金额：￥100元".
        holder.mChargelistMoney.setText("充值金额："+"￥"+mList.get(i).getMoney()+"元");
        holder.mChargelistDate.setText(mList.get(i).getCreatedOn());
        return view;
    }

    class ViewHolder {
        TextView mChargelistName;
        TextView mChargelistMobile;
        TextView mChargelistMoney;
        TextView mChargelistDate;
    }
}
