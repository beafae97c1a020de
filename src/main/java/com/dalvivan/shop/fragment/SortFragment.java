/*
 * Shows the store's product categories in a pull-to-refresh list and lets the user add a category
 * through a dialog. ButterKnife binds the list and refresh layout in onCreateView. initData and
 * every pull-to-refresh call getSortList, which asks MainBill for the categories and puts the rows
 * into one SortAdapter that is kept across view rebuilds. A successful save closes the dialog and
 * calls autoRefresh, which reloads the list through the same refresh listener.
 */
package com.dalvivan.shop.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvivan.shop.BaseFragment;
import com.dalvivan.shop.R;
import com.dalvivan.shop.adapter.SortAdapter;
import com.dalvivan.shop.bean.GetStoreClassBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;

import java.util.List;

public class SortFragment extends BaseFragment {

    @BindView(R.id.product_lv)
    ListView mProductLv;
    @BindView(R.id.product_refresh)
    SmartRefreshLayout mProductRefresh;

    Unbinder unbinder;
    /**
     * Created on the first successful load and kept after onDestroyView, so its rows outlive the
     * view.
     */
    private SortAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.sort_fragment;
    }

    @Override
    protected void initView() {
        initRefresh(mProductRefresh, new int[]{R.color.wild_sand, R.color.color_title});
        //刷新控制
        mProductRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSortList();
                // finishRefresh runs as soon as getSortList has started the request, so the header
                // closes before the reply comes back.
                mProductRefresh.finishRefresh();
            }
        });
        // A view made again for this fragment shows the rows it already holds.
        if (mAdapter != null) {
            mProductLv.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initData() {
        getSortList();
    }

    private void getSortList() {
        new MainBill().GetStoreClass(getActivity(), new AcctionEx<GetStoreClassBean, String>() {
            @Override
            public void ok(GetStoreClassBean getStoreClassBean) {
                // The view is gone: a new one loads again.
                if (mProductLv == null) {
                    // unbind() in SortFragment_ViewBinding sets mProductLv to null, so a reply
                    // that arrives after onDestroyView stops here.
                    return;
                }
                // Only the first reply builds the adapter; later replies reuse it and change only
                // its rows.
                if (mAdapter == null) {
                    mAdapter = new SortAdapter(getActivity(), mProductRefresh);
                    mProductLv.setAdapter(mAdapter);
                }
                // The rows are swapped in place in the list the adapter hands out, and
                // notifyDataSetChanged redraws them; a reply with no rows leaves the list empty.
                List<GetStoreClassBean.RowsBean> list = mAdapter.getList();
                list.clear();
                list.addAll(getStoreClassBean.getRows());
                mAdapter.notifyDataSetChanged();
            }

            // A failed load shows nothing and keeps the rows already on screen.
            @Override
            public void err(String msg) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after the base class inflates the view, because ButterKnife looks up
        // product_lv, product_refresh and sort_btn inside that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null; a second unbind without a new bind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    public static SortFragment newInstance() {
        Bundle args = new Bundle();
        SortFragment fragment = new SortFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.sort_btn)
    public void onViewClicked() {
        setDialog();
    }

    private void setDialog() {
        final Dialog dialog = new Dialog(getActivity(),R.style.custom_dialog_style);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mContainer = mInflater.inflate(R.layout.dialog_sort, null);
        dialog.setContentView(mContainer);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        EditText name = mContainer.findViewById(R.id.dialog_name);
        EditText num = mContainer.findViewById(R.id.dialog_num);
        Button doit = mContainer.findViewById(R.id.dialog_btn);
        doit.setOnClickListener(v -> {
            String sname = name.getText().toString();
            String snum = num.getText().toString();
            // The name is checked before the number; either empty field shows its own toast and
            // leaves the dialog open.
            if (TextUtils.isEmpty(sname)) {
                showToast("请输入商品类目名称");
                return;
            }
            if (TextUtils.isEmpty(snum)) {
                showToast("请输入商品类目排列序号");
                return;
            }
            new MainBill().saveClass(getActivity(), sname, snum, "0", new AcctionEx<String, String>() {
                @Override
                public void ok(String s) {
                    // autoRefresh fires the refresh listener set in initView, so the new category
                    // appears once getSortList reloads.
                    dialog.dismiss();
                    mProductRefresh.autoRefresh();
                }

                @Override
                public void err(String msg) {
                    // On failure the dialog stays open with the typed values, so the user can try
                    // again.
                    showToast(msg);
                }
            });
        });
    }
}
