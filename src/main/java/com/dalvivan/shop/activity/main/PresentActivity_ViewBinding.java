/*
 * Binds PresentActivity's views and clicks. The constructors find each required view in the given
 * root, store it in the activity's field, and give the eight clickable views listeners that
 * forward to onViewClicked. Each clickable view is also kept in a field here so that unbind can
 * detach its listener and drop references in both directions, after which the binding cannot be
 * used again. ButterKnife.bind(this) in PresentActivity reaches this class by its name.
 */
package com.dalvivan.shop.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvivan.shop.R;

public class PresentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null and uses that to detect a second
   * call.
   */
  private PresentActivity target;

  /**
   * Each of these clicked views is kept only so that unbind can clear its listener.
   */
  private View view2131231213;

  private View view2131230895;

  private View view2131231061;

  private View view2131231051;

  private View view2131231055;

  private View view2131231059;

  private View view2131231057;

  private View view2131231215;

  @UiThread
  public PresentActivity_ViewBinding(PresentActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresentActivity_ViewBinding(final PresentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the text
    // argument, when the id is missing or the view has another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mPresentZfb = Utils.findRequiredViewAsType(source, R.id.present_zfb, "field 'mPresentZfb'", CheckBox.class);
    target.mPresentWx = Utils.findRequiredViewAsType(source, R.id.present_wx, "field 'mPresentWx'", CheckBox.class);
    target.mPresentYhk = Utils.findRequiredViewAsType(source, R.id.present_yhk, "field 'mPresentYhk'", CheckBox.class);
    target.mPresentPrice = Utils.findRequiredViewAsType(source, R.id.present_price, "field 'mPresentPrice'", TextView.class);
    target.mPresentEdt = Utils.findRequiredViewAsType(source, R.id.present_edt, "field 'mPresentEdt'", EditText.class);
    // title_right is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    view2131231215 = view;
    // DebouncingOnClickListener ignores a click on any of these views that arrives before the main
    // thread has run the reset posted after the previous click, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFreeAgreementCard = Utils.findRequiredViewAsType(source, R.id.free_agreement_card, "field 'mFreeAgreementCard'", EditText.class);
    target.mFreeAgreementPersion = Utils.findRequiredViewAsType(source, R.id.free_agreement_persion, "field 'mFreeAgreementPersion'", EditText.class);
    target.mFreeAgreementAds = Utils.findRequiredViewAsType(source, R.id.free_agreement_ads, "field 'mFreeAgreementAds'", EditText.class);
    target.mFreeAgreementBank = Utils.findRequiredViewAsType(source, R.id.free_agreement_bank, "field 'mFreeAgreementBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.present_btn, "field 'mPresentBtn' and method 'onViewClicked'");
    target.mPresentBtn = Utils.castView(view, R.id.present_btn, "field 'mPresentBtn'", Button.class);
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These rows have no field, only a handler, so the found view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.present_save, "method 'onViewClicked'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_agreement_phone, "method 'onViewClicked'");
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.present_zfb_ll, "method 'onViewClicked'");
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.present_wx_ll, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.present_yhk_ll, "method 'onViewClicked'");
    view2131231059 = view;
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
    PresentActivity target = this.target;
    // A second unbind throws here instead of failing on the nulled references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbind; any later use of
    // them in PresentActivity finds null.
    target.mTitleTv = null;
    target.mPresentZfb = null;
    target.mPresentWx = null;
    target.mPresentYhk = null;
    target.mPresentPrice = null;
    target.mPresentEdt = null;
    target.mTitleRight = null;
    target.mFreeAgreementCard = null;
    target.mFreeAgreementPersion = null;
    target.mFreeAgreementAds = null;
    target.mFreeAgreementBank = null;
    target.mPresentBtn = null;

    // Removing the listeners breaks the link from each view back to the activity.
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
  }
}
