/*
 * Binds PresentListActivity's title, list, refresh layout and empty image from the given root, and
 * forwards clicks on title_return to onViewClicked. Unbind clears those fields and the listener,
 * and calling it a second time throws IllegalStateException.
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

public class PresentListActivity_ViewBinding implements Unbinder {
  private PresentListActivity target;

  /**
   * Kept only so that unbind can remove its listener.
   */
  private View view2131231213;

  @UiThread
  public PresentListActivity_ViewBinding(PresentListActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before this runs or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresentListActivity_ViewBinding(final PresentListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mPresentlistLv = Utils.findRequiredViewAsType(source, R.id.presentlist_lv, "field 'mPresentlistLv'", ListView.class);
    target.mPresentlistRehresh = Utils.findRequiredViewAsType(source, R.id.presentlist_rehresh, "field 'mPresentlistRehresh'", SmartRefreshLayout.class);
    target.mDataNull = Utils.findRequiredViewAsType(source, R.id.data_null, "field 'mDataNull'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked in PresentListActivity takes no
        // arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPresentlistLv = null;
    target.mPresentlistRehresh = null;
    target.mDataNull = null;

    view2131231213.setOnClickListener(null);
    view2131231213 = null;
  }
}
