/*
 * Application start-up, run once per process before any activity: initialises xUtils and
 * constructs SharedPreferencesUtils.
 */
package com.dalvivan.shop;

import android.app.Application;

import com.dalvivan.shop.utils.SharedPreferencesUtils;

import org.xutils.x;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化xUtils网络请求和SharedPreferences工具
        x.Ext.init(this);
        new SharedPreferencesUtils(this);
    }
}
