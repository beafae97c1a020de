/*
 * Base activity that fixes the start-up order for every screen: onCreate saves the application
 * context, sets the subclass's layout, binds its views, then calls initView and initData in that
 * order. Subclasses also share a short toast, a mobile number check, refresh colours and a static
 * jump to login that uses the saved context.
 */
package com.dalvivan.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalvivan.shop.activity.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Activity基类：设置布局、绑定控件，再依次调用initView和initData
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 应用上下文，供startlogin在没有Activity参数时使用
     */
    private static Context sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored on every create so the static startlogin has a context; the application context
        // outlives any one activity.
        sContext = getApplicationContext();
        setContentView(getLayoutResource());
        // Subclasses read bound fields in initView, so binding must come first.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void initData();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 是否为大陆手机号
     */
    protected boolean isMobile(String s) {
        // matches needs the whole string to fit, e.g. "13812345678" passes (1, a digit 3 to 9,
        // then nine digits) while "12812345678" fails on its second digit; a null s throws.
        return s.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 设置刷新控件的主题颜色
     */
    protected void initRefresh(SmartRefreshLayout layout, int[] colorResIds) {
        layout.setPrimaryColorsId(colorResIds);
    }

    /**
     * 商户信息保存成功后调用。修改页自己重新加载信息，这里不做处理
     */
    protected void successupdate() {
    }

    /**
     * 登录失效时回到登录页，并清空之前的页面
     */
    public static void startlogin() {
        // sContext is null until some subclass's onCreate has run, so this needs at least one
        // activity created first.
        Intent intent = new Intent(sContext, LoginActivity.class);
        // NEW_TASK is required when starting from a non-activity context; CLEAR_TASK drops every
        // earlier screen so Back cannot return past login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sContext.startActivity(intent);
    }
}
