/*
 * Resets a forgotten login password. It uses the phone number, a verification code, the login name
 * and the new password typed twice. Asking for a code checks the phone, requests a captcha and, on
 * success, starts a 60-second countdown on the get-code view. Submitting checks the fields in a
 * fixed order, shows the first problem as an error on that field's layout and stops. Each field's
 * watcher clears its error once the user edits it. Valid input is encrypted and sent with the
 * code; on success the new password is saved locally and the screen closes.
 */
package com.dalvivan.shop.activity.main;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;
import com.dalvivan.shop.utils.CountDownTimerUtils;
import com.dalvivan.shop.utils.DES;
import com.dalvivan.shop.utils.MD5Util;
import com.dalvivan.shop.utils.SharedPreferencesUtils;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.forget_phone)
    TextInputEditText mForgetPhone;
    @BindView(R.id.forget_phone_input)
    TextInputLayout mForgetPhoneInput;
    @BindView(R.id.forget_name)
    TextInputEditText mForgetName;
    @BindView(R.id.forget_name_input)
    TextInputLayout mForgetNameInput;
    @BindView(R.id.forget_code)
    TextInputEditText mForgetCode;
    @BindView(R.id.forget_code_input)
    TextInputLayout mForgetCodeInput;
    @BindView(R.id.forget_password)
    TextInputEditText mForgetPassword;
    @BindView(R.id.forget_psd_input)
    TextInputLayout mForgetPsdInput;
    @BindView(R.id.forget_passwordtwo)
    TextInputEditText mForgetPasswordtwo;
    @BindView(R.id.forget_psd_input_two)
    TextInputLayout mForgetPsdInputTwo;
    @BindView(R.id.forget_getcode)
    TextView mForgetGetcode;

    /**
     * Set on each submit, just before the reset request, from the first password field.
     */
    private String mEncryptedPassword;

    /**
     * Each of the five watchers acts only after an edit, and only if its layout shows an error.
     * setErrorEnabled(false) then also collapses the space the layout had kept for error text.
     */
    private TextWatcher mPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mForgetPhoneInput.getError() != null) {
                mForgetPhoneInput.setError(null);
                mForgetPhoneInput.setErrorEnabled(false);
            }
        }
    };
    private TextWatcher mCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mForgetCodeInput.getError() != null) {
                mForgetCodeInput.setError(null);
                mForgetCodeInput.setErrorEnabled(false);
            }
        }
    };
    private TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mForgetPsdInput.getError() != null) {
                mForgetPsdInput.setError(null);
                mForgetPsdInput.setErrorEnabled(false);
            }
        }
    };
    private TextWatcher mPasswordTwoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mForgetPsdInputTwo.getError() != null) {
                mForgetPsdInputTwo.setError(null);
                mForgetPsdInputTwo.setErrorEnabled(false);
            }
        }
    };
    private TextWatcher mNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mForgetNameInput.getError() != null) {
                mForgetNameInput.setError(null);
                mForgetNameInput.setErrorEnabled(false);
            }
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forgetpas;
    }

    @Override
    protected void initView() {
        mTitleTv.setText(getString(R.string.zhmm));
    }

    @Override
    protected void initData() {
        // Watchers are attached here, after the views are bound, because they touch the layouts on
        // every edit.
        mForgetPhone.addTextChangedListener(mPhoneWatcher);
        mForgetCode.addTextChangedListener(mCodeWatcher);
        mForgetPassword.addTextChangedListener(mPasswordWatcher);
        mForgetPasswordtwo.addTextChangedListener(mPasswordTwoWatcher);
        mForgetName.addTextChangedListener(mNameWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); //创建绑定butterKnife
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_return, R.id.forget_getcode, R.id.forget_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.forget_getcode:
                String mobile = mForgetPhone.getText().toString();
                // An empty or malformed number is flagged on the phone layout, and no request is
                // made.
                if (TextUtils.isEmpty(mobile) || !isMobile(mobile)) {
                    mForgetPhoneInput.setErrorEnabled(true);
                    mForgetPhoneInput.setError(getString(R.string.error_invalid_account));
                    return;
                }
                new MainBill().SwsCaptchaGenerator(this, mobile, "1", new AcctionEx<String, String>() {
                    @Override
                    public void ok(String s) {
                        // Counts down 60000 ms in ticks of 1000 ms on the get-code view; it starts
                        // only after the server accepts the request.
                        new CountDownTimerUtils(ForgetPasswordActivity.this, mForgetGetcode, 60000, 1000)
                                .start();
                    }

                    @Override
                    public void err(String message) {
                        showToast(message);
                    }
                });

                break;

            case R.id.forget_forget:
                String phone = mForgetPhone.getText().toString();
                String password = mForgetPassword.getText().toString();
                String passwordTwo = mForgetPasswordtwo.getText().toString();
                String code = mForgetCode.getText().toString();
                String name = mForgetName.getText().toString();
                // The checks run in this order: phone, code, name, password, confirmation, then
                // match. The first failure marks its own field and returns.
                if (TextUtils.isEmpty(phone) || !isMobile(phone)) {
                    mForgetPhoneInput.setErrorEnabled(true);
                    mForgetPhoneInput.setError(getString(R.string.error_invalid_account));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    mForgetCodeInput.setErrorEnabled(true);
                    mForgetCodeInput.setError(getString(R.string.code));
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    mForgetNameInput.setErrorEnabled(true);
                    mForgetNameInput.setError(getString(R.string.loginname));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    mForgetPsdInput.setErrorEnabled(true);
                    mForgetPsdInput.setError(getString(R.string.setting_login_psd));
                    return;
                }
                if (TextUtils.isEmpty(passwordTwo)) {
                    mForgetPsdInputTwo.setErrorEnabled(true);
                    mForgetPsdInputTwo.setError(getString(R.string.setting_login_two));
                    return;
                }
                // A mismatch is shown on the first password field, not on the confirmation field.
                if (!password.equals(passwordTwo)) {
                    mForgetPsdInput.setErrorEnabled(true);
                    mForgetPsdInput.setError(getString(R.string.psd_error));
                    return;
                }

                try {
                    // The password is DES-encrypted and the result is passed through
                    // MD5Util.convertMD5; only this form is sent in the request.
                    mEncryptedPassword = MD5Util.convertMD5(new DES().encrypt(password));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                new MainBill().modifyPWDByCaptcha(this, name, phone, mEncryptedPassword, code, new AcctionEx<String, String>() {
                    @Override
                    public void ok(String s) {
                        // Runs only after the server accepts the change, and stores the new
                        // password under the "psd" key.
                        SharedPreferencesUtils.put("psd", password);
                        showToast(getString(R.string.change_success));
                        finish();
                    }

                    @Override
                    public void err(String message) {
                        showToast(message);
                    }
                });

                break;

        }
    }

}
