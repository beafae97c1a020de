/*
 * Wires ReservationActivity's title, tab and pager fields and its return handler to views in the
 * layout, and reverses this in unbind. Lookups fail at once with an IllegalStateException if a
 * required view is missing or has the wrong type. unbind may run only once.
 */
package com.dalvivan.shop.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvivan.shop.R;

public class ReservationActivity_ViewBinding implements Unbinder {
  private ReservationActivity target;

  /**
   * Holds the return button so its listener can be removed when bindings are cleared.
   */
  private View view2131231213;

  @UiThread
  public ReservationActivity_ViewBinding(ReservationActivity target) {
    // Binds against the window's decor view so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationActivity_ViewBinding(final ReservationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mReservationTab = Utils.findRequiredViewAsType(source, R.id.reservation_tab, "field 'mReservationTab'", TabLayout.class);
    target.mReservationVp = Utils.findRequiredViewAsType(source, R.id.reservation_vp, "field 'mReservationVp'", ViewPager.class);
    // This view is only a click target, so it is not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
    view2131231213 = view;
    // Debounced, so a fast double tap triggers onViewClicked a single time.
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
    ReservationActivity target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mReservationTab = null;
    target.mReservationVp = null;

    // Removing the listener lets the button stop referring to the activity.
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
  }
}
