/*
 * Shows the store's recharge records as a paged list with pull-to-refresh and load-more.
 * GetStoreRechargeRecords requests one page of pageSize rows for the storeId saved in
 * SharedPreferences. A reply for page 1 replaces the adapter's rows, and a reply for a later page
 * is appended to them. onRefresh resets page to 1, onLoadmore advances it, and a failed later page
 * steps it back. The error image is visible whenever the combined list ends up empty.
 */
package com.dalvivan.shop.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.adapter.ChargeListAdapter;
import com.dalvivan.shop.bean.ChargeListBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;
import com.dalvivan.shop.utils.SharedPreferencesUtils;

import java.util.List;

public class ChargeListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.chargelist_lv)
    ListView mChargelistLv;
    @BindView(R.id.chargelist_error)
    ImageView mChargelistError;
    @BindView(R.id.chargelist_refresh)
    SmartRefreshLayout mChargelistRefresh;
    private ChargeListAdapter mAdapter;
    /**
     * page counts from 1; each request asks for pageSize rows.
     */
    private int page = 1, pageSize = 20;

    @Override
    protected void initView() {
        mTitleTv.setText(getString(R.string.charge_recording));
        initRefresh(mChargelistRefresh, new int[]{R.color.white, R.color.color_title});
        mChargelistRefresh.setOnRefreshListener(this);
        mChargelistRefresh.setOnLoadmoreListener(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_chargelist;
    }

    @Override
    protected void initData() {
        GetStoreRechargeRecords();
    }

    private void GetStoreRechargeRecords() {
        // The page this request asks for; page may move on before the reply comes.
        int requestPage = page;
        // storeId is read on every request and falls back to an empty string when nothing has been
        // saved.
        new MainBill().GetStoreRechargeRecords(this, (String) SharedPreferencesUtils.get("storeId", ""), page, pageSize, new AcctionEx<ChargeListBean, String>() {
            @Override
            public void ok(ChargeListBean chargeListBean) {
                // The adapter is created on the first successful reply, so until then the list
                // view has no adapter.
                if (mAdapter == null){
                    mAdapter = new ChargeListAdapter(ChargeListActivity.this);
                    mChargelistLv.setAdapter(mAdapter);
                }
                List<ChargeListBean.RowsBean> list = mAdapter.getList();
                // If a load-more moves page to 2 before this page-1 reply arrives, the reply still
                // clears the old rows.
                if (requestPage == 1){
                    list.clear();
                }
                list.addAll(chargeListBean.getRows());
                // Tests the combined list, so an empty later page leaves the error image hidden
                // while earlier rows remain.
                if (list.size() == 0){
                    mChargelistError.setVisibility(View.VISIBLE);
                }else {
                    mChargelistError.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void err(String s) {
                showToast(s);
                // A failed later page is asked for again on the next pull.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        GetStoreRechargeRecords();
        // The indicator is closed right after the request starts, without waiting for the reply.
        mChargelistRefresh.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With two pages loaded, page goes from 2 to 3 and rows 41 to 60 are requested.
        page++;
        GetStoreRechargeRecords();
        mChargelistRefresh.finishLoadmore();
    }
}
