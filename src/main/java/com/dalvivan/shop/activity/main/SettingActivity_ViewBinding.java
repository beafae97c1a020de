/*
 * Attaches SettingActivity's four view fields and click handlers for six views, keeping each
 * clickable view in its own field so unbind can detach every listener. All six listeners pass the
 * clicked view to onViewClicked(View), whose id switch picks the action; the picture row also
 * calls the no-argument onViewClicked afterwards. The constructor stops at the first missing or
 * mistyped view. unbind clears the fields and listeners and throws if called again.
 */
package com.dalvivan.shop.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvivan.shop.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One field for each clickable view; unbind detaches listeners through these references instead
   * of the activity's fields, which cover only two of the six.
   */
  private View view2131231143;

  private View view2131231139;

  private View view2131231213;

  private View view2131231144;

  private View view2131231140;

  private View view2131231142;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as root, so all six ids are searched in the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mSettingCleanTv = Utils.findRequiredViewAsType(source, R.id.setting_clean_tv, "field 'mSettingCleanTv'", TextView.class);
    // A view that is both a field and a click target is found once, then castView checks its type
    // before assigning it, so one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.setting_mobile, "field 'mSettingMobile' and method 'onViewClicked'");
    target.mSettingMobile = Utils.castView(view, R.id.setting_mobile, "field 'mSettingMobile'", RelativeLayout.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two handlers are declared for this id, and both run on a click, in declaration order: first
    // the id switch that opens ChangeShopPictureActivity, then the no-argument method.
    view = Utils.findRequiredView(source, R.id.setting_Picture, "field 'mSettingPicture', method 'onViewClicked', and method 'onViewClicked'");
    target.mSettingPicture = Utils.castView(view, R.id.setting_Picture, "field 'mSettingPicture'", RelativeLayout.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    // The remaining four views are only click targets, so they are found without a cast and kept
    // only in this class.
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
    view2131231213 = view;
    // Every listener is debounced, so a double tap on the same row acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_psd, "method 'onViewClicked'");
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clean, "method 'onViewClicked'");
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_exit, "method 'onViewClicked'");
    view2131231142 = view;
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
    SettingActivity target = this.target;
    // A second unbind throws here, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.mTitleTv = null;
    target.mSettingCleanTv = null;
    target.mSettingMobile = null;
    target.mSettingPicture = null;

    // Each listener is removed before its reference is dropped, so none of the six views keeps a
    // path back to the activity.
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
  }
}
