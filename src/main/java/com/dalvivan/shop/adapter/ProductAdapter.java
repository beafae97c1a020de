/*
 * Lists GetProByClassBean.RowsBean products with an image, name, remarks, current price and
 * struck-through original price, plus two actions on each row. One action passes the row position
 * to an onClickListener that the caller sets. The other opens a confirmation dialog and, on
 * confirm, asks MainBill to delete the product on the server. The row is removed locally only in
 * the ok callback. The caller fills the live list from getList() and refreshes it with
 * notifyDataSetChanged.
 */
package com.dalvivan.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.GetProByClassBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter{
    private Context mContext;
    private onClickListener mOnClickListener;
    private List<GetProByClassBean.RowsBean> mList=new ArrayList<>();

    public ProductAdapter(Context context) {
        mContext=context;
    }

    /**
     * Set this before any row is tapped, because each row's click handler calls the listener
     * directly.
     */
    public void setOnClickListener(onClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public List<GetProByClassBean.RowsBean> getList() {
        return mList;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and bound through ViewHolder. A recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView=LayoutInflater.from(mContext).inflate(R.layout.adapter_product,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        String imageUrl=mList.get(position).getImg();
        // A URL containing "http" anywhere is loaded as it is. Any other URL gets the host string
        // resource in front, so "img/a.jpg" becomes the host followed by "img/a.jpg". The check is
        // a substring test, not a prefix test.
        if (imageUrl.contains("http")){
            imageUrl=mList.get(position).getImg();
        }else{
            imageUrl= mContext.getString(R.string.host)+mList.get(position).getImg();
        }
        Glide.with(mContext).load(imageUrl).into(holder.mProductImg);
        holder.mProductName.setText(mList.get(position).getName());
        holder.mProductContent.setText(mList.get(position).getRemarks());
        holder.mProductPrice.setText("¥"+mList.get(position).getPrice());
        // Draws the original price with a line through it. The flag is set on every bind, whether
        // or not the view was recycled.
        holder.mProductPrices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mProductPrices.setText("¥"+mList.get(position).getOriginal());
        // New listeners are attached on every bind, so the captured position always matches the
        // row now shown in this view.
        holder.mProductBianji.setOnClickListener(v -> mOnClickListener.onClick(position));
        // The dialog is built only when the delete view is tapped. The negative button has no
        // handler, so cancelling only closes the dialog.
        holder.mProductDel.setOnClickListener(view -> new MaterialDialog.Builder(mContext)
                .title("提示")
                .content("是否删除商品？")
                .positiveText("确认")
                .positiveColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDarks))
                .negativeText("取消")
                .negativeColor(ContextCompat.getColor(mContext,R.color.home_tv_color))
                .onPositive((dialog, which) -> {
                    // The server call uses the item id. The local list changes only in ok, so on
                    // failure the row stays and the server's error text is toasted. On success the
                    // row itself is removed, wherever other replies have moved it by then.
                    GetProByClassBean.RowsBean row = mList.get(position);
                    new MainBill().DelProduct(mContext, row.getId(), new AcctionEx<String, String>() {
                        @Override
                        public void ok(String result) {
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            mList.remove(row);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void err(String error) {
                            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }).show());
        return convertView;
    }

    /**
     * Its fields are filled by ProductAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs in
     * the constructor.
     */
    class ViewHolder {
        @BindView(R.id.product_img)
        ImageView mProductImg;
        @BindView(R.id.product_name)
        TextView mProductName;
        @BindView(R.id.product_content)
        TextView mProductContent;
        @BindView(R.id.product_price)
        TextView mProductPrice;
        @BindView(R.id.product_prices)
        TextView mProductPrices;
        @BindView(R.id.product_bianji)
        TextView mProductBianji;
        @BindView(R.id.product_del)
        TextView mProductDel;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Receives the list position of the tapped row. The position indexes getList() as it stood
     * when the row was last bound.
     */
    public interface onClickListener{
        void onClick(int i);
    }
}
