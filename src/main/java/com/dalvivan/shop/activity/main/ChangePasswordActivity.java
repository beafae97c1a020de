/*
 * Lets the user change their password. The confirm button reads three fields and stops at the
 * first failed check with a toast. When all checks pass it transforms the old and new passwords
 * and sends both through MainBill.APPUpdateOperatorPass. On success it shows a toast and closes
 * the screen; on failure it only shows the server's message. The back button closes the screen,
 * and the forgot-password link opens ForgetPasswordActivity.
 */
package com.dalvivan.shop.activity.main;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;
import com.dalvivan.shop.utils.DES;
import com.dalvivan.shop.utils.MD5Util;
import com.dalvivan.shop.utils.SharedPreferencesUtils;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.psd_old_password)
    TextInputEditText mPsdOldPassword;
    @BindView(R.id.psd_new_password)
    TextInputEditText mPsdNewPassword;
    @BindView(R.id.psd_new_password_two)
    TextInputEditText mPsdNewPasswordTwo;
    /**
     * These hold the transformed old and new passwords for the request. Because they are fields, a
     * transform that throws leaves the earlier value in place (null on the first try), and the
     * request is still sent.
     */
    private String mEncryptedOld,mEncryptedNew;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_changepassword;
    }

    @Override
    protected void initView() {
        mTitleTv.setText(getString(R.string.changepsd));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.title_return, R.id.psd_ok,R.id.changepsd_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.changepsd_psd:
                startActivity(new Intent(this,ForgetPasswordActivity.class));
                break;
            case R.id.psd_ok:
                // Checks run in a fixed order: old empty, new empty, confirmation empty, new
                // differs from confirmation, new equals old. The first one that fails shows its
                // own message and returns without sending any request.
                String oldPsd = mPsdOldPassword.getText().toString();
                String newpsd = mPsdNewPassword.getText().toString();
                String newPsdTwo = mPsdNewPasswordTwo.getText().toString();
                if (TextUtils.isEmpty(oldPsd)) {
                    showToast(getString(R.string.old_psd));
                    return;
                }
                if (TextUtils.isEmpty(newpsd)) {
                    showToast(getString(R.string.new_psd));
                    return;
                }
                if (TextUtils.isEmpty(newPsdTwo)) {
                    showToast(getString(R.string.new_psd_two));
                    return;
                }
                // The comparison is exact and case-sensitive, so "Abc1" and "abc1" count as
                // different.
                if (!newpsd.equals(newPsdTwo)) {
                    showToast(getString(R.string.psd_error));
                    return;
                }
                if (oldPsd.equals(newpsd)) {
                    showToast(getString(R.string.error_xt));
                    return;
                }
                // Each password is DES-encrypted and the result is passed through
                // MD5Util.convertMD5. The two are wrapped separately, so a failure on one does not
                // skip the other.
                try {// 加密密码
                    mEncryptedOld = new DES().encrypt(oldPsd);
                    mEncryptedOld = MD5Util.convertMD5(mEncryptedOld);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {// 加密密码
                    mEncryptedNew = new DES().encrypt(newpsd);
                    mEncryptedNew = MD5Util.convertMD5(mEncryptedNew);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback runs later, after the request finishes. newpsd can be used inside
                // it because it is never reassigned.
                new MainBill().APPUpdateOperatorPass(this, mEncryptedOld, mEncryptedNew, new AcctionEx<String, String>() {
                    @Override
                    public void ok(String s) {
                        SharedPreferencesUtils.put("psd",newpsd);
                        showToast(getString(R.string.change_success));
                        finish();
                    }

                    @Override
                    public void err(String errorMsg) {
                       showToast(errorMsg);
                    }
                });
                break;
        }
    }

}
