/*
 * Connects the thirteen fields of ReservationAdapter.ViewHolder to the views of one inflated
 * reservation row, and clears them again. The constructor resolves each id against source and
 * casts it to the declared type: a circular image, text views, a nested NoScrollListView or a
 * LinearLayout. ButterKnife's Utils raises an exception that names the quoted field when a view is
 * absent or has another type. unbind works only once: it takes the target, nulls it, throws if it
 * was already null, and then sets each field to null.
 */
package com.dalvivan.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvivan.shop.R;
import com.dalvivan.shop.view.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReservationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReservationAdapter.ViewHolder target;

  @UiThread
  public ReservationAdapter$ViewHolder_ViewBinding(ReservationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mJibie = Utils.findRequiredViewAsType(source, R.id.jibie, "field 'mJibie'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.call, "field 'mCall'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    // The nested list is cast to NoScrollListView, so the layout's lv view must be that class or a
    // subclass of it.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", NoScrollListView.class);
    target.mOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOk'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mL0 = Utils.findRequiredViewAsType(source, R.id.l0, "field 'mL0'", LinearLayout.class);
    target.mReason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'mReason'", TextView.class);
    target.mL2 = Utils.findRequiredViewAsType(source, R.id.l2, "field 'mL2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails at the null check above.
    this.target = null;

    target.mImg = null;
    target.mName = null;
    target.mJibie = null;
    target.mMobile = null;
    target.mCall = null;
    target.mNum = null;
    target.mLv = null;
    target.mOk = null;
    target.mTime = null;
    target.mCancel = null;
    target.mL0 = null;
    target.mReason = null;
    target.mL2 = null;
  }
}
