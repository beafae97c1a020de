/*
 * Merchant settings screen. It shows the cache size, hides the mobile and picture rows for one
 * role, and sends row clicks to the password and shop-picture screens, to cache clearing and to
 * logout. Every click reaches onViewClicked(View), which chooses the action by view id. Clearing
 * the cache and logging out each ask for confirmation in a MaterialDialog, and only the positive
 * button acts.
 */
package com.dalvivan.shop.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.activity.login.LoginActivity;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.login.LoginBill;
import com.dalvivan.shop.utils.CleanMessageUtil;
import com.dalvivan.shop.utils.SharedPreferencesUtils;

/**商户设置
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.setting_clean_tv)
    TextView mSettingCleanTv;
    @BindView(R.id.setting_mobile)
    RelativeLayout mSettingMobile;
    @BindView(R.id.setting_Picture)
    RelativeLayout mSettingPicture;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mTitleTv.setText(getResources().getText(R.string.merchant_settings));
        try {
            // getTotalCacheSize is declared to throw; on failure the label keeps its layout text
            // and the stack trace is printed.
            mSettingCleanTv.setText(CleanMessageUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Visibility is checked on every resume, not once in initView, so a roleId written while this
     * screen was in the background takes effect when it returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String roleId = (String) SharedPreferencesUtils.get("roleId", "");
        // Only role id "38" hides the mobile and picture rows; any other value shows them again,
        // which undoes an earlier hide if the activity is reused.
        if(roleId.equals("38")){
            setVisibility(View.GONE);
            return;
        }else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets one value on both rows, so they are always shown or hidden together.
     */
    private void setVisibility(int visibility) {
        mSettingMobile.setVisibility(visibility);
        mSettingPicture.setVisibility(visibility);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.title_return, R.id.setting_psd, R.id.setting_Picture, R.id.setting_mobile, R.id.setting_clean, R.id.setting_exit})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the picture row also runs the separate no-argument
        // handler after this one.
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.setting_mobile:
                break;
            case R.id.setting_psd:
                startActivity(new Intent(SettingActivity.this,ChangePasswordActivity.class));
                break;
            case R.id.setting_clean:
                clean();
                break;
            case R.id.setting_Picture:
                startActivity(new Intent(SettingActivity.this,ChangeShopPictureActivity.class));
                break;
            case R.id.setting_exit:
                exit();
                break;
        }
    }

    @OnClick(R.id.setting_Picture)
    public void onViewClicked() {
    }

    /**
     * Nothing happens unless the positive button is pressed; cancelling or dismissing leaves the
     * stored login keys in place.
     */
    private void exit() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("是否退出登录？")
                .positiveText("确认")
                .positiveColor(ContextCompat.getColor(this, R.color.colorPrimaryDarks))
                .negativeText("取消")
                .negativeColor(ContextCompat.getColor(this, R.color.home_tv_color))
                .onPositive((dialog, which) -> {
                    // Starts the server logout, then removes the password, role id and store id
                    // from preferences before opening LoginActivity. Its callbacks are empty, so
                    // nothing here waits on the server's reply.
                    AppShopLoginout();
                    SharedPreferencesUtils.remove("psd");
                    SharedPreferencesUtils.remove("roleId");
                    SharedPreferencesUtils.remove("storeId");
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }).show();
    }

    /**
     * Asks before deleting, then refreshes the size label so it shows what remains after clearing.
     */
    private void clean() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("是否清空缓存")
                .positiveText("确认")
                .positiveColor(ContextCompat.getColor(this, R.color.colorPrimaryDarks))
                .negativeText("取消")
                .negativeColor(ContextCompat.getColor(this, R.color.home_tv_color))
                .onPositive((dialog, which) -> {
                    // Uses the application context, so the clearing does not hold on to this
                    // activity.
                    CleanMessageUtil.clearAllCache(getApplicationContext());
                    try {
                        mSettingCleanTv.setText(CleanMessageUtil.getTotalCacheSize(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
    }

    /**
     * Sends the logout request with empty ok and err callbacks, so neither outcome changes this
     * screen.
     */
    private void AppShopLoginout() {
        new LoginBill().AppShopLoginout(SettingActivity.this, new AcctionEx<String, String>() {
            @Override
            public void err(String o) {

            }

            @Override
            public void ok(String o) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
