/*
 * Connects ChangeShopActivity's annotated fields to views in its layout. Clicks on the logo,
 * delete button, save button, back button and industry row are sent to onViewClicked, and unbind
 * clears the fields and listeners again. Each lookup is required, so a missing ID or a view of the
 * wrong type makes the constructor throw. ButterKnife.bind(this) in the activity's onCreate leads
 * to the single-argument constructor here.
 */
package com.dalvivan.shop.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvivan.shop.R;

public class ChangeShopActivity_ViewBinding implements Unbinder {
  private ChangeShopActivity target;

  /**
   * The five clickable views, kept so that unbind can remove their listeners.
   */
  private View shopLogoView;
  private View freeDoorheadImgDelView;
  private View shopOkView;
  private View titleReturnView;
  private View shopHangyeLlView;

  @UiThread
  public ChangeShopActivity_ViewBinding(ChangeShopActivity target) {
    // Searches from the window's decor view, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeShopActivity_ViewBinding(final ChangeShopActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", EditText.class);
    // The logo, delete button and save button serve as both a field and a click target. Each is
    // found once as a plain View, cast to the field's type, and then given a listener. The
    // description string names the field and method for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.shop_logo, "field 'mShopLogo' and method 'onViewClicked'");
    target.mShopLogo = Utils.castView(view, R.id.shop_logo, "field 'mShopLogo'", ImageView.class);
    shopLogoView = view;
    // Clicks go through DebouncingOnClickListener, which ignores further clicks until the
    // re-enable it posts to the main thread has run. A fast double tap on save therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShopLogoNum = Utils.findRequiredViewAsType(source, R.id.shop_logo_num, "field 'mShopLogoNum'", TextView.class);
    target.mShopHangye = Utils.findRequiredViewAsType(source, R.id.shop_hangye, "field 'mShopHangye'", TextView.class);
    target.mShopLxr = Utils.findRequiredViewAsType(source, R.id.shop_lxr, "field 'mShopLxr'", EditText.class);
    target.mShopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'mShopPhone'", EditText.class);
    target.mShopEdt1 = Utils.findRequiredViewAsType(source, R.id.shop_edt1, "field 'mShopEdt1'", EditText.class);
    target.mShopEdt2 = Utils.findRequiredViewAsType(source, R.id.shop_edt2, "field 'mShopEdt2'", EditText.class);
    target.mShopEdt3 = Utils.findRequiredViewAsType(source, R.id.shop_edt3, "field 'mShopEdt3'", EditText.class);
    target.mShopAds = Utils.findRequiredViewAsType(source, R.id.shop_ads, "field 'mShopAds'", TextView.class);
    target.mShopContent = Utils.findRequiredViewAsType(source, R.id.shop_content, "field 'mShopContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.free_doorhead_img_del, "field 'mFreeDoorheadImgDel' and method 'onViewClicked'");
    target.mFreeDoorheadImgDel = Utils.castView(view, R.id.free_doorhead_img_del, "field 'mFreeDoorheadImgDel'", LinearLayout.class);
    freeDoorheadImgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShopZk = Utils.findRequiredViewAsType(source, R.id.shop_zk, "field 'mShopZk'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_ok, "field 'mShopOk' and method 'onViewClicked'");
    target.mShopOk = Utils.castView(view, R.id.shop_ok, "field 'mShopOk'", Button.class);
    shopOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the industry row are click targets only; no field in the activity holds
    // them.
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_hangye_ll, "method 'onViewClicked'");
    shopHangyeLlView = view;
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
    ChangeShopActivity target = this.target;
    // Calling unbind twice throws. target is cleared before anything else, so the second call is
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from reaching views of a layout that has been
    // unbound.
    target.mTitleTv = null;
    target.mShopName = null;
    target.mShopLogo = null;
    target.mShopLogoNum = null;
    target.mShopHangye = null;
    target.mShopLxr = null;
    target.mShopPhone = null;
    target.mShopEdt1 = null;
    target.mShopEdt2 = null;
    target.mShopEdt3 = null;
    target.mShopAds = null;
    target.mShopContent = null;
    target.mFreeDoorheadImgDel = null;
    target.mShopZk = null;
    target.mShopOk = null;

    // Listeners are removed because each one holds the activity; leaving them in place would keep
    // the activity reachable from the views.
    shopLogoView.setOnClickListener(null);
    shopLogoView = null;
    freeDoorheadImgDelView.setOnClickListener(null);
    freeDoorheadImgDelView = null;
    shopOkView.setOnClickListener(null);
    shopOkView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    shopHangyeLlView.setOnClickListener(null);
    shopHangyeLlView = null;
  }
}
