/*
 * Connects StatisticsActivity's annotated fields to views in its layout. Clicks on the time label
 * and the return view go to onViewClicked through debouncing listeners. The constructor throws
 * when a required view is absent or has another type. unbind clears the fields and detaches both
 * listeners, and a second call throws.
 */
package com.dalvivan.shop.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvivan.shop.R;
import com.dalvivan.shop.view.NoScrollListView;

public class StatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null means the bindings are cleared.
     */
    private StatisticsActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on them.
     */
    private View viewStatisticsTime;
    private View viewTitleReturn;

    @UiThread
    public StatisticsActivity_ViewBinding(StatisticsActivity target) {
        // Searches the whole window from the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mStatisticsPrice = Utils.findRequiredViewAsType(source, R.id.statistics_price, "field 'mStatisticsPrice'", TextView.class);
        // The view must be a NoScrollListView, or the type check throws.
        target.mStatisticsLv = Utils.findRequiredViewAsType(source, R.id.statistics_lv, "field 'mStatisticsLv'", NoScrollListView.class);
        target.mStatisticsRefresh = Utils.findRequiredViewAsType(source, R.id.statistics_refresh, "field 'mStatisticsRefresh'", SmartRefreshLayout.class);
        // The time label is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.statistics_time, "field 'mStatisticsTime' and method 'onViewClicked'");
        target.mStatisticsTime = Utils.castView(view, R.id.statistics_time, "field 'mStatisticsTime'", TextView.class);
        viewStatisticsTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mStatisticsError = Utils.findRequiredViewAsType(source, R.id.statistics_error, "field 'mStatisticsError'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
        viewTitleReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsActivity target = this.target;
        // Calling unbind twice fails here instead of touching a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mStatisticsPrice = null;
        target.mStatisticsLv = null;
        target.mStatisticsRefresh = null;
        target.mStatisticsTime = null;
        target.mStatisticsError = null;

        // Detaching the listeners drops their reference to the activity.
        viewStatisticsTime.setOnClickListener(null);
        viewStatisticsTime = null;
        viewTitleReturn.setOnClickListener(null);
        viewTitleReturn = null;
    }
}
