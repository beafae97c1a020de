/*
 * Shows a store's withdrawal records as a paged list. Pull-to-refresh resets page to 1 and
 * load-more advances it, and each request asks MainBill for pageSize rows of that page. Replies
 * for page 1 replace the adapter's rows, while later pages append, and the data_null image appears
 * only when no rows are held. The adapter is created on the first successful reply.
 */
package com.dalvivan.shop.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.adapter.PresentAdapter;
import com.dalvivan.shop.bean.PresentListBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;

import java.util.List;

public class PresentListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadmoreListener {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.presentlist_rehresh)
    SmartRefreshLayout mPresentlistRehresh;
    @BindView(R.id.data_null)
    ImageView mDataNull;
    @BindView(R.id.presentlist_lv)
    ListView mPresentlistLv;
    private PresentAdapter mAdapter;
    /**
     * One-based page number of the latest request; for example, one refresh followed by two
     * load-mores asks for pages 1, 2 and 3 and holds up to 60 rows.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected void initView() {
        mTitleTv.setText(getString(R.string.txjl));
        initRefresh(mPresentlistRehresh, new int[]{R.color.linescolor, R.color.color_title});
        mPresentlistRehresh.setOnRefreshListener(this);
        mPresentlistRehresh.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        MallStoreDrawCashList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_presentlist;
    }

    /**
     * 获取明细
     */
    private void MallStoreDrawCashList() {
        // The page this request asks for; page may move on before the reply comes.
        int requestPage = page;
        new MainBill().MallStoreDrawCashList(this, page, pageSize, new AcctionEx<PresentListBean, String>() {
            @Override
            public void ok(PresentListBean bean) {
                // Created lazily, so the ListView has no adapter until a reply arrives, and a
                // failed first request leaves it empty.
                if (mAdapter == null) {
                    mAdapter = new PresentAdapter(PresentListActivity.this);
                    mPresentlistLv.setAdapter(mAdapter);
                }
                List<PresentListBean.RowsBean> list = mAdapter.getList();
                // Matching on requestPage instead of page means a page 1 reply still clears the
                // list even if a load-more has moved page on since.
                if (requestPage == 1) {
                    list.clear();
                }
                // Rows are added in place to the list from getList, and notifyDataSetChanged below
                // redraws them.
                list.addAll(bean.getRows());
                if (list.size() > 0) {
                    mDataNull.setVisibility(View.GONE);
                } else {
                    mDataNull.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void err(String err) {
                showToast(err);
                // A failed later page is asked for again on the next pull.
                if (page > 1) {
                    page--;
                }
            }
        });

    }

    @OnClick(R.id.title_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        MallStoreDrawCashList();
        // The refresh indicator is closed right after the request is sent, not when its reply
        // arrives; load-more below does the same.
        mPresentlistRehresh.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        MallStoreDrawCashList();
        mPresentlistRehresh.finishLoadmore();
    }
}
