/*
 * Shows one row per PresentListBean.RowsBean. The caller fills the list through getList(), which
 * hands out the live backing list, and then calls notifyDataSetChanged; getCount, getItem and
 * getView all read that same list. getView inflates adapter_presentlist only when no recycled view
 * is given, keeps its text views in a ViewHolder stored as the view's tag, and rewrites every
 * field on each bind. The status text and colour come from the row's status code, and the remark
 * line is hidden when the remark is empty.
 */
package com.dalvivan.shop.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.PresentListBean;

import java.util.ArrayList;
import java.util.List;

public class PresentAdapter extends BaseAdapter{
    private List<PresentListBean.RowsBean> mList;
    private Context mContext;

    public PresentAdapter(Context context) {
        mContext=context;
        mList=new ArrayList<>();
    }

    /**
     * Returns the backing list itself, so rows added or removed through it appear after
     * notifyDataSetChanged.
     */
    public List<PresentListBean.RowsBean> getList() {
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
        // The position doubles as the id, so an id follows the slot, not the row, when rows are
        // inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means nothing can be recycled, so only then is the layout inflated and the
        // seven views looked up. The holder is kept in the tag so that later binds skip
        // findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_presentlist, null);
            holder.presentlist_shopname = view.findViewById(R.id.presentlist_shopname);
            holder.mPresentlistDate = view.findViewById(R.id.presentlist_date);
            holder.mPresentlistPrice = view.findViewById(R.id.presentlist_price);
            holder.mPresentlistZhuangtai = view.findViewById(R.id.presentlist_zhuangtai);
            holder.mPresentlistRemark = view.findViewById(R.id.presentlist_remark);
            holder.mPresentlistPayway = view.findViewById(R.id.presentlist_payway);
            holder.presentlist_sdcid = view.findViewById(R.id.presentlist_sdcid);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.presentlist_shopname.setText(mList.get(i).getStoreName());
        holder.presentlist_sdcid.setText(mList.get(i).getSdcNo());
        holder.mPresentlistDate.setText(mList.get(i).getCreatedOn());
        // For an amount of 50 the text reads "提现金额：￥50元". The value is joined exactly as getAmount
        // returns it, with no number formatting.
        holder.mPresentlistPrice.setText("提现金额："+ "￥"+mList.get(i).getAmount()+"元");
        holder.mPresentlistPayway.setText("提现方式："+mList.get(i).getPayWay());

        // Status "0", "1" and "2" each set their own string resource and colour. Any other value
        // matches no case and changes neither.
        switch (mList.get(i).getStatus()){
            case "0":
                holder.mPresentlistZhuangtai.setText(mContext.getString(R.string.wxh));
                holder.mPresentlistZhuangtai.setTextColor(ContextCompat.getColor(mContext,R.color.shop_tv2));
                break;
            case "1":
                holder.mPresentlistZhuangtai.setText(mContext.getString(R.string.yishenhe));
                holder.mPresentlistZhuangtai.setTextColor(ContextCompat.getColor(mContext,R.color.color_title));
                break;
            case "2":
                holder.mPresentlistZhuangtai.setText(mContext.getString(R.string.shenheshibai));
                holder.mPresentlistZhuangtai.setTextColor(ContextCompat.getColor(mContext,R.color.player_red));
                break;
        }

        // The remark view is shown, with a prefix, only when the remark is neither null nor empty.
        // Both branches set visibility because a recycled row may carry the other state.
        if (!TextUtils.isEmpty(mList.get(i).getRemark())){
            holder.mPresentlistRemark.setVisibility(View.VISIBLE);
            holder.mPresentlistRemark.setText("备注："+mList.get(i).getRemark());
        }else{
            holder.mPresentlistRemark.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the row's text views so each bind reuses them instead of searching the layout again.
     */
    class ViewHolder {
        TextView presentlist_shopname;
        TextView mPresentlistDate;
        TextView mPresentlistPrice;
        TextView mPresentlistZhuangtai;
        TextView mPresentlistRemark;
        TextView mPresentlistPayway;
        TextView presentlist_sdcid;
    }
}
