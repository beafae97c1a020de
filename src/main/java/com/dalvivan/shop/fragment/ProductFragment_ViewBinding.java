/*
 * Binds the product list and refresh layout to the fragment's fields by view id, and sends clicks
 * on the add button to onViewClicked through a debouncing listener. unbind clears those fields and
 * removes the click listener; it may run only once.
 */
package com.dalvivan.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvivan.shop.R;

public class ProductFragment_ViewBinding implements Unbinder {
    private ProductFragment target;

    /**
     * Holds the add button so unbind can remove its listener.
     */
    private View view2131231075;

    @UiThread
    public ProductFragment_ViewBinding(final ProductFragment target, View source) {
        this.target = target;

        View view;
        target.mProductLv = Utils.findRequiredViewAsType(source, R.id.product_lv, "field 'mProductLv'", ListView.class);
        target.mProductRefresh = Utils.findRequiredViewAsType(source, R.id.product_refresh, "field 'mProductRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.product_btn, "method 'onViewClicked'");
        view2131231075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Opens the dialog in add mode.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductLv = null;
        target.mProductRefresh = null;

        view2131231075.setOnClickListener(null);
        view2131231075 = null;
    }
}
