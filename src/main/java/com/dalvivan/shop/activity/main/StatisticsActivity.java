/*
 * Shows the shop's consumption statistics: a total, plus a paged list from one of two sources
 * chosen by issel. Pull-to-refresh resets page to 1 and reloads both the total and the chosen
 * list. Load-more advances page and appends the next page. Tapping the time label flips issel and
 * starts a refresh, which also rewrites that label. Both list loaders share one adapter and clear
 * it only for page-1 replies. When a later page fails, they step page back.
 */
package com.dalvivan.shop.activity.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.adapter.StatisticsAdapter;
import com.dalvivan.shop.bean.StatisticsListeBean;
import com.dalvivan.shop.bean.StatisticsPriceBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;
import com.dalvivan.shop.view.NoScrollListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StatisticsActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadmoreListener {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.statistics_price)
    TextView mStatisticsPrice;
    @BindView(R.id.statistics_lv)
    NoScrollListView mStatisticsLv;
    @BindView(R.id.statistics_refresh)
    SmartRefreshLayout mStatisticsRefresh;
    /**
     * Next page to ask for, starting at 1. Refresh resets it and load-more advances it before the
     * request goes out.
     */
    private int page = 1;
    /**
     * Rows asked for per page by both list requests.
     */
    private int pageSize = 20;
    private StatisticsAdapter mAdapter;
    /**
     * true selects today's list and false the full list. It starts true, which matches the today
     * list that initData loads first.
     */
    private boolean issel = true;
    @BindView(R.id.statistics_error)
    ImageView mStatisticsError;
    @BindView(R.id.statistics_time)
    TextView mStatisticsTime;

    /**
     * view
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_statistics;
    }

    /**
     * init
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mTitleTv.setText(R.string.statistics_user_now);
        initRefresh(mStatisticsRefresh, new int[]{R.color.white, R.color.color_title});
        // The activity handles both refresh and load-more; onRefresh and onLoadmore pick the list
        // by issel.
        mStatisticsRefresh.setOnRefreshListener(StatisticsActivity.this);
        mStatisticsRefresh.setOnRefreshLoadmoreListener(StatisticsActivity.this);
    }

    @Override
    protected void initData() {
        MallTodayRapidConsumeTotalGet();
        MallTodayRapidConsumeList();
    }

    /**
     * click
     */
    @OnClick({R.id.title_return, R.id.statistics_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.statistics_time:
                // Flips the list choice. autoRefresh then runs onRefresh, which resets page and
                // reloads using the new choice.
                if (issel) {
                    issel = false;
                } else {
                    issel = true;
                }
                mStatisticsRefresh.autoRefresh();
                break;

            default:
                break;
        }
    }

    private void MallTodayRapidConsumeList() {
        // The page this request asks for; page may move on before the reply comes.
        int requestPage = page;
        new MainBill().MallTodayRapidConsumeList(this, page, pageSize, new AcctionEx<StatisticsListeBean, String>() {
            @Override
            public void ok(StatisticsListeBean bean) {
                // The adapter is created on the first successful reply, so the list view has none
                // until then.
                if (mAdapter == null) {
                    mAdapter = new StatisticsAdapter(StatisticsActivity.this);
                    mStatisticsLv.setAdapter(mAdapter);
                }
                List<StatisticsListeBean.RowsBean> list = mAdapter.getList();
                // A page-1 reply replaces the rows and a later page appends to them. For example,
                // a refresh then a load-more gives page 1's rows followed by page 2's.
                if (requestPage == 1) {
                    list.clear();
                }
                list.addAll(bean.getRows());
                // The empty image shows only when no rows are held at all, not when a later page
                // comes back empty.
                if (list.size() == 0) {
                    mStatisticsError.setVisibility(View.VISIBLE);
                } else {
                    mStatisticsError.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void err(String msg) {
                showToast(msg);
                // A failed later page is asked for again on the next pull.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void MallRapidConsumeList() {
        // The page this request asks for; page may move on before the reply comes.
        int requestPage = page;
        new MainBill().MallRapidConsumeList(this, page, pageSize, new AcctionEx<StatisticsListeBean, String>() {
            // Same steps as the today loader but for the full list. Since both fill one adapter,
            // switching lists relies on the page-1 clear.
            @Override
            public void ok(StatisticsListeBean bean) {
                if (mAdapter == null) {
                    mAdapter = new StatisticsAdapter(StatisticsActivity.this);
                    mStatisticsLv.setAdapter(mAdapter);
                }
                List<StatisticsListeBean.RowsBean> list = mAdapter.getList();
                if (requestPage == 1) {
                    list.clear();
                }
                list.addAll(bean.getRows());
                if (list.size() == 0) {
                    mStatisticsError.setVisibility(View.VISIBLE);
                } else {
                    mStatisticsError.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void err(String msg) {
                showToast(msg);
                // A failed later page is asked for again on the next pull.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void MallTodayRapidConsumeTotalGet() {
        new MainBill().MallTodayRapidConsumeTotalGet(StatisticsActivity.this, new AcctionEx<StatisticsPriceBean, String>() {
            @Override
            public void ok(StatisticsPriceBean bean) {
                // The total is read from the first row.
                StatisticsPriceBean.RowsBean rowsBean = bean.getRows().get(0);
                mStatisticsPrice.setText(rowsBean.getTotal());
            }

            @Override
            public void err(String msg) {
                showToast(msg);
            }
        });
    }

    private void initTimePicker() {
        // A year-month-day picker opened at today's date. The picked date goes into the title in
        // the form from getTimetwo.
        TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> mTitleTv.setText(getTimetwo(date)))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setCancelColor(ContextCompat.getColor(this, R.color.color_title))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_title))
                .setDividerColor(Color.GRAY)
                .setContentSize(21)
                .build();
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    private String getTime(Date date) {
        // Four-digit year, month and day joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getTimetwo(Date date) {
        // Same fields, each followed by the Chinese year, month or day character.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request so that its reply clears the old rows.
        page = 1;
        MallTodayRapidConsumeTotalGet();
        // false loads the full list and sets the label to statistics_user_now. true loads today's
        // list with statistics_user_all.
        if (!issel) {
            mStatisticsTime.setText(R.string.statistics_user_now);
            MallRapidConsumeList();
        } else {
            mStatisticsTime.setText(R.string.statistics_user_all);
            MallTodayRapidConsumeList();
        }
        // The refresh indicator ends as soon as the requests are sent, not when they answer.
        mStatisticsRefresh.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advanced before the request. If that page fails, the loader's err handler steps it back.
        page += 1;
        if (!issel) {
            MallRapidConsumeList();
        } else {
            MallTodayRapidConsumeList();
        }
        mStatisticsRefresh.finishLoadmore();
    }

}
