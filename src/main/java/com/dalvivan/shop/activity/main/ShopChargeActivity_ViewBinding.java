/*
 * Connects ShopChargeActivity's annotated fields to the views in its layout. Clicks on the
 * title-right, charge and return views go to onViewClicked through debouncing listeners. The
 * constructor throws if a required view is missing or has another type. unbind reverses the work
 * by clearing the fields and detaching the listeners, and it can run only once.
 */
package com.dalvivan.shop.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvivan.shop.R;

public class ShopChargeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ShopChargeActivity target;

    /**
     * Views that were given a listener, kept so unbind can detach it. The return view has no field
     * in the activity and is held only here.
     */
    private View viewTitleRight;
    private View viewChargeBtn;
    private View viewTitleReturn;

    @UiThread
    public ShopChargeActivity_ViewBinding(ShopChargeActivity target) {
        // Binding against the decor view searches the whole window, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopChargeActivity_ViewBinding(final ShopChargeActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws with the quoted description when the id is absent or the
        // view has another type.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
        target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
        viewTitleRight = view;
        // The debouncing listener drops clicks that arrive before it has been re-enabled on the
        // main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mChargePrice = Utils.findRequiredViewAsType(source, R.id.charge_price, "field 'mChargePrice'", TextView.class);
        target.mChargePriceEdt = Utils.findRequiredViewAsType(source, R.id.charge_price_edt, "field 'mChargePriceEdt'", EditText.class);
        target.mChargeAccountEdt = Utils.findRequiredViewAsType(source, R.id.charge_account_edt, "field 'mChargeAccountEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.charge_btn, "field 'mChargeBtn' and method 'onViewClicked'");
        target.mChargeBtn = Utils.castView(view, R.id.charge_btn, "field 'mChargeBtn'", Button.class);
        viewChargeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mChargeName = Utils.findRequiredViewAsType(source, R.id.charge_name, "field 'mChargeName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
        viewTitleReturn = view;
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
        ShopChargeActivity target = this.target;
        // A second unbind fails at once instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mTitleRight = null;
        target.mChargePrice = null;
        target.mChargePriceEdt = null;
        target.mChargeAccountEdt = null;
        target.mChargeBtn = null;
        target.mChargeName = null;

        // Listeners are detached so these views no longer reach the activity through them.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewChargeBtn.setOnClickListener(null);
        viewChargeBtn = null;
        viewTitleReturn.setOnClickListener(null);
        viewTitleReturn = null;
    }
}
