/*
 * Links ChangeShopPictureActivity to its layout by finding the title text, confirm button and
 * picture grid by id and storing them in the activity's fields. Clicks on the confirm and return
 * views are routed to onViewClicked. unbind clears those fields and both listeners.
 */
package com.dalvivan.shop.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvivan.shop.R;

public class ChangeShopPictureActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private ChangeShopPictureActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View titleRightView;

  private View titleReturnView;

  @UiThread
  public ChangeShopPictureActivity_ViewBinding(ChangeShopPictureActivity target) {
    // Searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeShopPictureActivity_ViewBinding(final ChangeShopPictureActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener suppresses rapid repeated clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShopRlv = Utils.findRequiredViewAsType(source, R.id.shop_rlv, "field 'mShopRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
    titleReturnView = view;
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
    ChangeShopPictureActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleRight = null;
    target.mShopRlv = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
