/*
 * Links ChargeListActivity to its layout by storing its title, list view, error image and refresh
 * layout in the activity's fields by id. Clicks on the return view are sent to onViewClicked.
 * unbind nulls those fields and removes that listener.
 */
package com.dalvivan.shop.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvivan.shop.R;

public class ChargeListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private ChargeListActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the return view.
   */
  private View titleReturnView;

  @UiThread
  public ChargeListActivity_ViewBinding(ChargeListActivity target) {
    // Searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeListActivity_ViewBinding(final ChargeListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mChargelistLv = Utils.findRequiredViewAsType(source, R.id.chargelist_lv, "field 'mChargelistLv'", ListView.class);
    target.mChargelistError = Utils.findRequiredViewAsType(source, R.id.chargelist_error, "field 'mChargelistError'", ImageView.class);
    target.mChargelistRefresh = Utils.findRequiredViewAsType(source, R.id.chargelist_refresh, "field 'mChargelistRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeListActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mChargelistLv = null;
    target.mChargelistError = null;
    target.mChargelistRefresh = null;

    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
