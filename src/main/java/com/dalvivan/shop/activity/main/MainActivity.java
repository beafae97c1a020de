/*
 * Home menu: initView makes the activity itself the click listener of nine buttons, and onClick
 * maps each button id to one feature activity and starts it. Each screen opens on top of this one
 * with a plain Intent and no extras, so Back returns here.
 */
package com.dalvivan.shop.activity.main;

import android.content.Intent;
import android.view.View;

import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;

/**
 * 首页：进入各个功能页面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Any id added here needs a matching case in onClick, or its click does nothing; an id
        // missing from activity_main makes findViewById return null and the call throw.
        for (int id : new int[]{R.id.main_fast, R.id.main_statistics, R.id.main_charge, R.id.main_present,
                R.id.main_free, R.id.main_shop, R.id.main_product, R.id.main_reservation, R.id.main_setting}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // No default branch: an id outside the nine cases is ignored.
        switch (view.getId()) {
            case R.id.main_fast:
                startActivity(new Intent(this, FastConsumptionActivity.class));
                break;
            case R.id.main_statistics:
                startActivity(new Intent(this, StatisticsActivity.class));
                break;
            case R.id.main_charge:
                startActivity(new Intent(this, ShopChargeActivity.class));
                break;
            case R.id.main_present:
                startActivity(new Intent(this, PresentActivity.class));
                break;
            case R.id.main_free:
                startActivity(new Intent(this, FreeMarketActivity.class));
                break;
            case R.id.main_shop:
                startActivity(new Intent(this, ChangeShopActivity.class));
                break;
            case R.id.main_product:
                startActivity(new Intent(this, ProductManagerActivity.class));
                break;
            case R.id.main_reservation:
                startActivity(new Intent(this, ReservationActivity.class));
                break;
            case R.id.main_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }
}
