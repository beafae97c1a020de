/*
 * Puts the views of FreeMarketActivity's layout into the activity's fields and sends clicks on six
 * views to its single onViewClicked method. unbind reverses both steps. Four of the clickable
 * views are also fields, so each is looked up once, cast for its field, and kept for listener
 * removal. title_return and free_ok are kept only as click targets. unbind may run once, because
 * it clears target and a repeat call throws.
 */
package com.dalvivan.shop.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvivan.shop.R;

public class FreeMarketActivity_ViewBinding implements Unbinder {
    private FreeMarketActivity target;

    /**
     * These six references exist only so unbind can detach the listeners. Their order matches the
     * free_img, free_time, free_doorhead_img_del, free_time_start, title_return and free_ok
     * lookups below.
     */
    private View view2131230899;
    private View view2131230905;
    private View view2131230897;
    private View view2131230906;
    private View view2131231213;
    private View view2131230904;

    @UiThread
    public FreeMarketActivity_ViewBinding(FreeMarketActivity target) {
        // Searches from the window's decor view, so every bound id must be inside the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeMarketActivity_ViewBinding(final FreeMarketActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mFreeEdt = Utils.findRequiredViewAsType(source, R.id.free_edt, "field 'mFreeEdt'", EditText.class);
        // The lookup fails with an error naming this field and method if free_img is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.free_img, "field 'mFreeImg' and method 'onViewClicked'");
        target.mFreeImg = Utils.castView(view, R.id.free_img, "field 'mFreeImg'", ImageView.class);
        view2131230899 = view;
        // Each listener forwards to onViewClicked, and the activity's switch on the view id picks
        // the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFreeNum = Utils.findRequiredViewAsType(source, R.id.free_num, "field 'mFreeNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.free_time, "field 'mFreeTime' and method 'onViewClicked'");
        target.mFreeTime = Utils.castView(view, R.id.free_time, "field 'mFreeTime'", TextView.class);
        view2131230905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_doorhead_img_del, "field 'mFreeDoorheadImgDel' and method 'onViewClicked'");
        target.mFreeDoorheadImgDel = Utils.castView(view, R.id.free_doorhead_img_del, "field 'mFreeDoorheadImgDel'", LinearLayout.class);
        view2131230897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFreeMoney = Utils.findRequiredViewAsType(source, R.id.free_money, "field 'mFreeMoney'", EditText.class);
        target.mFreeName = Utils.findRequiredViewAsType(source, R.id.free_name, "field 'mFreeName'", EditText.class);
        target.mFreeDay = Utils.findRequiredViewAsType(source, R.id.free_day, "field 'mFreeDay'", EditText.class);
        view = Utils.findRequiredView(source, R.id.free_time_start, "field 'mFreeTimeStart' and method 'onViewClicked'");
        target.mFreeTimeStart = Utils.castView(view, R.id.free_time_start, "field 'mFreeTimeStart'", TextView.class);
        view2131230906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
        view2131231213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // free_ok has no field: the activity reads the form from the other views and only needs
        // this view's click.
        view = Utils.findRequiredView(source, R.id.free_ok, "method 'onViewClicked'");
        view2131230904 = view;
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
        FreeMarketActivity target = this.target;
        // A second call finds target null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mFreeEdt = null;
        target.mFreeImg = null;
        target.mFreeNum = null;
        target.mFreeTime = null;
        target.mFreeDoorheadImgDel = null;
        target.mFreeMoney = null;
        target.mFreeName = null;
        target.mFreeDay = null;
        target.mFreeTimeStart = null;

        // The listeners capture target, so they are removed before the references are dropped;
        // otherwise the views would keep the activity reachable.
        view2131230899.setOnClickListener(null);
        view2131230899 = null;
        view2131230905.setOnClickListener(null);
        view2131230905 = null;
        view2131230897.setOnClickListener(null);
        view2131230897 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
        view2131231213.setOnClickListener(null);
        view2131231213 = null;
        view2131230904.setOnClickListener(null);
        view2131230904 = null;
    }
}
