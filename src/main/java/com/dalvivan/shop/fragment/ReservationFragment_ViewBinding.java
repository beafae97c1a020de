/*
 * Binds the order list, its refresh layout and the empty-state text to the fragment's fields by
 * view id. unbind sets all three back to null and may run only once.
 */
package com.dalvivan.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvivan.shop.R;

public class ReservationFragment_ViewBinding implements Unbinder {
    private ReservationFragment target;

    @UiThread
    public ReservationFragment_ViewBinding(ReservationFragment target, View source) {
        this.target = target;

        target.mReservationLv = Utils.findRequiredViewAsType(source, R.id.reservation_lv, "field 'mReservationLv'", ListView.class);
        target.mReservationRefresh = Utils.findRequiredViewAsType(source, R.id.reservation_refresh, "field 'mReservationRefresh'", SmartRefreshLayout.class);
        target.mDataNull = Utils.findRequiredViewAsType(source, R.id.data_null, "field 'mDataNull'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReservationFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReservationLv = null;
        target.mReservationRefresh = null;
        target.mDataNull = null;
    }
}
