/*
 * Login screen: checks that account and password are non-empty, sends them through LoginBill, and
 * on success stores the credentials, role and store ids, opens MainActivity and finishes itself;
 * on failure it shows the returned message.
 */
package com.dalvivan.shop.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.activity.main.MainActivity;
import com.dalvivan.shop.bean.LoginBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.login.LoginBill;
import com.dalvivan.shop.utils.SharedPreferencesUtils;

/**
 * 商户登录
 */
public class LoginActivity extends BaseActivity {

    private EditText mLoginAccount;
    private EditText mLoginPassword;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mLoginAccount = findViewById(R.id.login_account);
        mLoginPassword = findViewById(R.id.login_password);
        // The fields are read inside login() at click time, not here.
        findViewById(R.id.login_btn).setOnClickListener(v -> login());
    }

    @Override
    protected void initData() {

    }

    private void login() {
        // Only emptiness is checked: TextUtils.isEmpty(" ") is false, so whitespace-only input is
        // sent as is.
        String account = mLoginAccount.getText().toString();
        String password = mLoginPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // 密码按输入原样提交，autologin也原样提交保存的psd
        new LoginBill().login(this, account, password, new AcctionEx<LoginBean, String>() {
            @Override
            public void ok(LoginBean loginBean) {
                // Values are stored only in ok, after a successful login, together with the role
                // and store ids carried by loginBean.
                SharedPreferencesUtils.put("name", account);
                SharedPreferencesUtils.put("psd", password);
                SharedPreferencesUtils.put("roleId", loginBean.getRoleId());
                SharedPreferencesUtils.put("storeId", loginBean.getStoreId());
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // finish removes the login screen, so Back from MainActivity does not return to
                // it.
                finish();
            }

            @Override
            public void err(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }
}
