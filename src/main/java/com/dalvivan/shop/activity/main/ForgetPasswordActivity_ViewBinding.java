/*
 * Puts the views of ForgetPasswordActivity's layout into the activity's fields and sends clicks on
 * three of those views to the activity's onViewClicked method. unbind undoes both steps. The
 * constructor looks up each required view by id under the source view and casts it to the field's
 * type. It keeps the three clickable views in private fields so that unbind can detach their
 * listeners later. unbind works once: it clears target, so a second call throws.
 */
package com.dalvivan.shop.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvivan.shop.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    /**
     * These three references exist only so unbind can remove the click listeners. They hold the
     * forget_getcode, title_return and forget_forget views, in that order.
     */
    private View view2131230882;
    private View view2131231213;
    private View view2131230881;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // The window's decor view is the search root, so every bound id must lie inside the
        // activity's window or the lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mForgetPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'mForgetPhone'", TextInputEditText.class);
        target.mForgetPhoneInput = Utils.findRequiredViewAsType(source, R.id.forget_phone_input, "field 'mForgetPhoneInput'", TextInputLayout.class);
        target.mForgetCode = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'mForgetCode'", TextInputEditText.class);
        target.mForgetCodeInput = Utils.findRequiredViewAsType(source, R.id.forget_code_input, "field 'mForgetCodeInput'", TextInputLayout.class);
        // forget_getcode is both a field and a click target. It is fetched once as a plain View,
        // cast for the field, and also kept for listener removal.
        view = Utils.findRequiredView(source, R.id.forget_getcode, "field 'mForgetGetcode' and method 'onViewClicked'");
        target.mForgetGetcode = Utils.castView(view, R.id.forget_getcode, "field 'mForgetGetcode'", TextView.class);
        view2131230882 = view;
        // All three listeners forward to the same onViewClicked, so the activity must tell the
        // clicks apart by the id of the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mForgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'mForgetPassword'", TextInputEditText.class);
        target.mForgetPsdInput = Utils.findRequiredViewAsType(source, R.id.forget_psd_input, "field 'mForgetPsdInput'", TextInputLayout.class);
        target.mForgetPasswordtwo = Utils.findRequiredViewAsType(source, R.id.forget_passwordtwo, "field 'mForgetPasswordtwo'", TextInputEditText.class);
        target.mForgetPsdInputTwo = Utils.findRequiredViewAsType(source, R.id.forget_psd_input_two, "field 'mForgetPsdInputTwo'", TextInputLayout.class);
        target.mForgetName = Utils.findRequiredViewAsType(source, R.id.forget_name, "field 'mForgetName'", TextInputEditText.class);
        target.mForgetNameInput = Utils.findRequiredViewAsType(source, R.id.forget_name_input, "field 'mForgetNameInput'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
        view2131231213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_forget, "method 'onViewClicked'");
        view2131230881 = view;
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
        ForgetPasswordActivity target = this.target;
        // A repeated unbind finds target already null and throws instead of clearing the fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mForgetPhone = null;
        target.mForgetPhoneInput = null;
        target.mForgetCode = null;
        target.mForgetCodeInput = null;
        target.mForgetGetcode = null;
        target.mForgetPassword = null;
        target.mForgetPsdInput = null;
        target.mForgetPasswordtwo = null;
        target.mForgetPsdInputTwo = null;
        target.mForgetName = null;
        target.mForgetNameInput = null;

        // The listeners are anonymous classes that capture target, so they are detached before the
        // view references are dropped; otherwise the views would still reach the activity.
        view2131230882.setOnClickListener(null);
        view2131230882 = null;
        view2131231213.setOnClickListener(null);
        view2131231213 = null;
        view2131230881.setOnClickListener(null);
        view2131230881 = null;
    }
}
