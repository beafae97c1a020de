/*
 * Shows the store's goods categories in a list and lets each row be edited or deleted on the
 * server. getView binds each row's name and creation time from the shared list. It wires the edit
 * icon to setDialog and the delete icon to a confirm dialog that calls delClass. A saved edit
 * reloads the list by triggering the SmartRefreshLayout refresh, while a delete removes the row
 * locally and redraws. The list is filled from outside through getList, so callers must notify the
 * adapter after changing it.
 */
package com.dalvivan.shop.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.GetStoreClassBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter {
    private Context mContext;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * getList returns this backing store as it is. Every position below indexes into it, so it
     * must not change without a notifyDataSetChanged call.
     */
    private List<GetStoreClassBean.RowsBean> list = new ArrayList<>();

    public List<GetStoreClassBean.RowsBean> getList() {
        return list;
    }

    public SortAdapter(Context mContext, SmartRefreshLayout mSmartRefreshLayout) {
        this.mContext = mContext;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a new row is inflated only when none is offered, and its holder is
        // kept in the view tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_sort, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mSortName.setText(list.get(position).getName());
        viewHolder.mSortTime.setText("创建时间: " + list.get(position).getCreateTime());

        // Listeners are set again on every bind, so a recycled row acts on its current position
        // and not the one it was first built for.
        viewHolder.mSortEdt.setOnClickListener(view -> {
            setDialog(list.get(position));
        });

        // The row id is read only when the positive button is tapped, and delClass runs only on
        // that button.
        viewHolder.mSortDel.setOnClickListener(v -> {
            new MaterialDialog.Builder(mContext)
                    .title("提示")
                    .content("是否删除商品？")
                    .positiveText("确认")
                    .positiveColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDarks))
                    .negativeText("取消")
                    .negativeColor(ContextCompat.getColor(mContext, R.color.home_tv_color))
                    .onPositive((dialog, which) -> delClass(list.get(position).getId(), position))
                    .show();
        });
        return convertView;
    }

    /**
     * Opens an edit dialog prefilled with the row's name and sort value. Both fields must be
     * non-empty before saveClass is sent with the row id. On success the dialog closes and
     * autoRefresh reloads the whole list from the server. On failure the error is shown and the
     * dialog stays open for another try.
     */
    private void setDialog(GetStoreClassBean.RowsBean rowsBean) {
        Dialog dialog = new Dialog(mContext, R.style.custom_dialog_style);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_sort, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        EditText mEdt_name = inflate.findViewById(R.id.dialog_name);
        mEdt_name.setText(rowsBean.getName());
        EditText mEdt_position = inflate.findViewById(R.id.dialog_num);
        mEdt_position.setText(rowsBean.getSort());
        Button mBtn = inflate.findViewById(R.id.dialog_btn);
        mBtn.setOnClickListener(v -> {
            String name = mEdt_name.getText().toString();
            String number = mEdt_position.getText().toString();
            // An empty field stops here with a toast and no request is sent. Whitespace-only input
            // passes, since isEmpty only checks length.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(mContext, "请输入商品类目名称", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(number)) {
                Toast.makeText(mContext, "请输入商品类目排列序号", Toast.LENGTH_SHORT).show();
                return;
            }
            new MainBill().saveClass(mContext, name, number, rowsBean.getId(), new AcctionEx<String, String>() {

                @Override
                public void ok(String json) {
                    dialog.dismiss();
                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    mSmartRefreshLayout.autoRefresh();
                }

                @Override
                public void err(String error) {
                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Sends the delete for id; pos is used only to pick the row object before the reply arrives.
     */
    private void delClass(String id, int pos) {
        // The row itself is removed on success, wherever other replies have moved it by then.
        GetStoreClassBean.RowsBean row = list.get(pos);
        new MainBill().deleteClass(mContext, id, new AcctionEx<String, String>() {
            @Override
            public void ok(String json) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                list.remove(row);
                // Redraws from the local list without reloading from the server, unlike the edit
                // path.
                notifyDataSetChanged();
            }

            @Override
            public void err(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields through the
     * SortAdapter$ViewHolder_ViewBinding class.
     */
    class ViewHolder {
        @BindView(R.id.sort_name)
        TextView mSortName;
        @BindView(R.id.sort_edt)
        ImageView mSortEdt;
        @BindView(R.id.sort_time)
        TextView mSortTime;
        @BindView(R.id.sort_del)
        ImageView mSortDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
