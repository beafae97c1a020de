/*
 * Fills the four row views of a SortAdapter.ViewHolder from an inflated row layout and sets them
 * back to null on unbind. The constructor must run on the UI thread with the row as source, and
 * unbind may be called once per binding.
 */
package com.dalvivan.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvivan.shop.R;

public class SortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortAdapter.ViewHolder target;

  @UiThread
  public SortAdapter$ViewHolder_ViewBinding(SortAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row has no view with that id, or if
    // the view has another type. A layout change therefore fails here rather than later.
    target.mSortName = Utils.findRequiredViewAsType(source, R.id.sort_name, "field 'mSortName'", TextView.class);
    target.mSortEdt = Utils.findRequiredViewAsType(source, R.id.sort_edt, "field 'mSortEdt'", ImageView.class);
    target.mSortTime = Utils.findRequiredViewAsType(source, R.id.sort_time, "field 'mSortTime'", TextView.class);
    target.mSortDel = Utils.findRequiredViewAsType(source, R.id.sort_del, "field 'mSortDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the check above.
    this.target = null;

    target.mSortName = null;
    target.mSortEdt = null;
    target.mSortTime = null;
    target.mSortDel = null;
  }
}
