/*
 * Connects ChangePasswordActivity's annotated fields to views found by ID, and routes the back,
 * confirm and forgot-password clicks to its onViewClicked; unbind undoes both. Each lookup is
 * required, so a missing view or a view of the wrong type makes the constructor throw instead of
 * leaving a null field.
 */
package com.dalvivan.shop.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvivan.shop.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * These are kept only so that unbind can remove the click listeners from these three views.
   */
  private View titleReturnView;
  private View psdOkView;
  private View changepsdPsdView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root, so IDs are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mPsdOldPassword = Utils.findRequiredViewAsType(source, R.id.psd_old_password, "field 'mPsdOldPassword'", TextInputEditText.class);
    target.mPsdNewPassword = Utils.findRequiredViewAsType(source, R.id.psd_new_password, "field 'mPsdNewPassword'", TextInputEditText.class);
    target.mPsdNewPasswordTwo = Utils.findRequiredViewAsType(source, R.id.psd_new_password_two, "field 'mPsdNewPasswordTwo'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
    titleReturnView = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread has run the
    // re-enable it posts after a click. A quick double tap on confirm therefore triggers only one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psd_ok, "method 'onViewClicked'");
    psdOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changepsd_psd, "method 'onViewClicked'");
    changepsdPsdView = view;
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
    ChangePasswordActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPsdOldPassword = null;
    target.mPsdNewPassword = null;
    target.mPsdNewPasswordTwo = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners after unbinding.
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    psdOkView.setOnClickListener(null);
    psdOkView = null;
    changepsdPsdView.setOnClickListener(null);
    changepsdPsdView = null;
  }
}
