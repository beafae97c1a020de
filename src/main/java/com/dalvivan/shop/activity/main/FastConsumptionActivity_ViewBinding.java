/*
 * Connects the fields and taps of FastConsumptionActivity to its layout. The constructor looks up
 * eleven views by id and assigns them to the target's fields. It then installs click listeners on
 * three views, and all three forward to onViewClicked, which tells them apart by id. unbind
 * reverses this by clearing the target's fields and detaching the three listeners, and it may run
 * only once per binding.
 */
package com.dalvivan.shop.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvivan.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FastConsumptionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the binding as already released.
     */
    private FastConsumptionActivity target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View view2131231213;
    private View view2131230859;
    private View view2131230855;

    @UiThread
    public FastConsumptionActivity_ViewBinding(FastConsumptionActivity target) {
        // With no root given, views are searched in the whole decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastConsumptionActivity_ViewBinding(final FastConsumptionActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if the id is absent or the view has another type; the quoted
        // string names the field in that failure.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mFastMobile = Utils.findRequiredViewAsType(source, R.id.fast_mobile, "field 'mFastMobile'", EditText.class);
        target.mFastImg = Utils.findRequiredViewAsType(source, R.id.fast_img, "field 'mFastImg'", CircleImageView.class);
        target.mFastName = Utils.findRequiredViewAsType(source, R.id.fast_name, "field 'mFastName'", TextView.class);
        target.mFastTicheng = Utils.findRequiredViewAsType(source, R.id.fast_ticheng, "field 'mFastTicheng'", TextView.class);
        target.mFastJibie = Utils.findRequiredViewAsType(source, R.id.fast_jibie, "field 'mFastJibie'", TextView.class);
        target.mFastYe = Utils.findRequiredViewAsType(source, R.id.fast_ye, "field 'mFastYe'", TextView.class);
        target.mFastXfPrice = Utils.findRequiredViewAsType(source, R.id.fast_xf_price, "field 'mFastXfPrice'", EditText.class);
        target.mFastCb = Utils.findRequiredViewAsType(source, R.id.fast_cb, "field 'mFastCb'", CheckBox.class);
        target.mFastSsPrice = Utils.findRequiredViewAsType(source, R.id.fast_ss_price, "field 'mFastSsPrice'", TextView.class);
        target.mFastSy = Utils.findRequiredViewAsType(source, R.id.fast_sy, "field 'mFastSy'", TextView.class);
        // Only presence is checked here, because the view is needed just to carry a click
        // listener.
        view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
        view2131231213 = view;
        // The debouncing listener swallows rapid repeat taps before forwarding, so one tap leads
        // to one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fast_sao, "method 'onViewClicked'");
        view2131230859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fast_jz, "method 'onViewClicked'");
        view2131230855 = view;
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
        FastConsumptionActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mFastMobile = null;
        target.mFastImg = null;
        target.mFastName = null;
        target.mFastTicheng = null;
        target.mFastJibie = null;
        target.mFastYe = null;
        target.mFastXfPrice = null;
        target.mFastCb = null;
        target.mFastSsPrice = null;
        target.mFastSy = null;

        // Removing the listeners drops the anonymous classes that hold a reference to target.
        view2131231213.setOnClickListener(null);
        view2131231213 = null;
        view2131230859.setOnClickListener(null);
        view2131230859 = null;
        view2131230855.setOnClickListener(null);
        view2131230855 = null;
    }
}
