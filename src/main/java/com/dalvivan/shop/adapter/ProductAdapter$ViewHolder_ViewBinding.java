/*
 * Connects the fields of ProductAdapter.ViewHolder to the views of one inflated row and later
 * releases them. The constructor looks up each id in source and casts it to the field's type.
 * ButterKnife's Utils raises an exception that names the quoted field when a view is missing or
 * has another type. unbind works only once: it nulls its own target first, throws if the target is
 * already gone, and then clears every field so the holder stops referring to the views.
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

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ViewHolder target;

  @UiThread
  public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'mProductImg'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductContent = Utils.findRequiredViewAsType(source, R.id.product_content, "field 'mProductContent'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mProductPrices = Utils.findRequiredViewAsType(source, R.id.product_prices, "field 'mProductPrices'", TextView.class);
    target.mProductBianji = Utils.findRequiredViewAsType(source, R.id.product_bianji, "field 'mProductBianji'", TextView.class);
    target.mProductDel = Utils.findRequiredViewAsType(source, R.id.product_del, "field 'mProductDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ViewHolder target = this.target;
    // On a second call the target is already null, so unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductImg = null;
    target.mProductName = null;
    target.mProductContent = null;
    target.mProductPrice = null;
    target.mProductPrices = null;
    target.mProductBianji = null;
    target.mProductDel = null;
  }
}
