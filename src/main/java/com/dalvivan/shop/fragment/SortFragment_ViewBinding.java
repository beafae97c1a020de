/*
 * ButterKnife binding for SortFragment: the constructor finds the list and refresh views, stores
 * them in the fragment's fields, and wires the sort button to onViewClicked. unbind reverses all
 * of it.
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

public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View view2131231168;

  @UiThread
  public SortFragment_ViewBinding(final SortFragment target, View source) {
    this.target = target;

    View view;
    target.mProductLv = Utils.findRequiredViewAsType(source, R.id.product_lv, "field 'mProductLv'", ListView.class);
    target.mProductRefresh = Utils.findRequiredViewAsType(source, R.id.product_refresh, "field 'mProductRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_btn, "method 'onViewClicked'");
    view2131231168 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductLv = null;
    target.mProductRefresh = null;

    view2131231168.setOnClickListener(null);
    view2131231168 = null;
  }
}
