/*
 * Lets a shop top up a member's account. The screen shows the shop's remaining cash and looks up a
 * member's nickname while a phone number is typed. It checks the amount and the account, then asks
 * for a payment password in a dialog. A tap on the charge button disables it until the flow ends.
 * The validation failures, cancelling the dialog, the close icon and the server reply each turn it
 * back on. The password is DES-encrypted and passed through MD5Util, then sent with the account
 * and amount. Success closes the screen, while an error only closes the dialog.
 */
package com.dalvivan.shop.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.PresentBean;
import com.dalvivan.shop.bean.UserBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;
import com.dalvivan.shop.utils.DES;
import com.dalvivan.shop.utils.MD5Util;

import java.text.DecimalFormat;

public class ShopChargeActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.charge_price)
    TextView mChargePrice;
    @BindView(R.id.charge_price_edt)
    EditText mChargePriceEdt;
    @BindView(R.id.charge_account_edt)
    EditText mChargeAccountEdt;
    @BindView(R.id.charge_btn)
    Button mChargeBtn;
    @BindView(R.id.charge_name)
    TextView mChargeName;

    /**
     * view
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shopcharge;
    }

    /**
     * init
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in the window, so binding only finds them if super.onCreate has
        // already set the content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mTitleTv.setText(getString(R.string.shop_charge));
        mTitleRight.setText(getString(R.string.charge_recording));
        mChargeAccountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lookup runs on each edit whose text passes isMobile. Any other text clears the
                // nickname label, so a name is not left beside a number that no longer matches.
                if (isMobile(s.toString())) {
                    new MainBill().MallUserGet(ShopChargeActivity.this, s.toString(), new AcctionEx<UserBean, String>() {
                        @Override
                        public void ok(UserBean bean) {
                            // Only the first row of the reply is used for the nickname.
                            UserBean.RowsBean row = bean.getRows().get(0);
                            mChargeName.setText("会员昵称："+row.getNickName());
                        }

                        @Override
                        public void err(String msg) {

                        }
                    });
                } else {
                    mChargeName.setText(null);
                }
            }
        });
    }

    @Override
    protected void initData() {
        MallStoreGet2();
    }

    /**
     * click
     */
    @OnClick({R.id.title_return, R.id.title_right, R.id.charge_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.charge_btn:
                // Disabled at once so that a second tap cannot start a second flow. Each branch
                // below that stops short enables it again.
                mChargeBtn.setEnabled(false);
                String price = mChargePriceEdt.getText().toString();
                // numberDecimal lets a lone "." through, which is no amount yet.
                if (TextUtils.isEmpty(price) || ".".equals(price)) {
                    showToast(getString(R.string.charge_price));
                    mChargeBtn.setEnabled(true);
                } else {
                    // Amounts under 100 are refused. For example, "99.5" parses to 99.5 and shows
                    // the minimum-amount toast, while "100" goes on.
                    if (Double.valueOf(price) < 100) {
                        showToast(getString(R.string.charge_price_tv));
                        mChargeBtn.setEnabled(true);
                        return;
                    }
                    String account = mChargeAccountEdt.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        showToast(getString(R.string.charge_account));
                        mChargeBtn.setEnabled(true);
                    } else {
                        // The button stays disabled while the dialog is open, and the dialog's
                        // handlers enable it again.
                        setDialog(price, account);
                    }
                }
                break;
            case R.id.title_right:
                startActivity(new Intent(ShopChargeActivity.this, ChargeListActivity.class));
                break;
            default:
                break;
        }
    }

    private void MallStoreGet2() {
        // Fills the remaining-cash label from the server. A failure is only shown as a toast.
        new MainBill().MallStoreGet2(ShopChargeActivity.this, new AcctionEx<PresentBean, String>() {
            @Override
            public void ok(PresentBean bean) {
                mChargePrice.setText(bean.getRemainingCash());
            }

            @Override
            public void err(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 弹窗
     */
    private void setDialog(String price, String account) {
        // The listeners capture price and account, so the request uses the values checked in
        // onViewClicked, not whatever the fields hold later.
        final Dialog dialog = new Dialog(this, R.style.custom_dialog_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        TextView dialog_price = view.findViewById(R.id.dialog_price);
        final EditText dialog_edt = view.findViewById(R.id.dialog_edt);
        TextView dialog_btn = view.findViewById(R.id.dialog_btn);
        ImageView dialog_cancel = view.findViewById(R.id.dialog_cancel);
        // Asks for the keyboard to open with the dialog so the password can be typed at once.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.setContentView(view);
        // Outside touches cannot close the dialog. Back goes through the cancel listener, and the
        // icon and the server reply enable the button themselves.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(d -> mChargeBtn.setEnabled(true));
        dialog.show();
        // Shows two decimals: "100" becomes "￥100.00" and "150.5" becomes "￥150.50".
        DecimalFormat df = new DecimalFormat("0.00");
        String price_double = df.format(Double.valueOf(price));
        dialog_price.setText("￥" + price_double);

        dialog_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the IME done action and a hardware Enter key-down. An empty
                // password returns false, so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String pwd = dialog_edt.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        showToast(getString(R.string.dialog_pays));
                        return false;
                    }
                    shoprecharge(dialog, pwd, account, price);
                    return true;
                }
                return false;
            }
        });
        // 监听
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = dialog_edt.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    showToast(getString(R.string.dialog_pays));
                } else {
                    shoprecharge(dialog, pwd, account, price);
                }
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon dismisses rather than cancels, so the cancel listener does not run and
                // the button is enabled here instead.
                mChargeBtn.setEnabled(true);
                dialog.dismiss();
            }
        });
    }

    private void shoprecharge(final Dialog dialog, final String pwd, String account, String price) {
        // One recharge per dialog: a second tap or done while the first is sent does nothing.
        View dialog_btn = dialog.findViewById(R.id.dialog_btn);
        if (!dialog_btn.isEnabled()) {
            return;
        }
        dialog_btn.setEnabled(false);
        // The password is DES-encrypted and then passed through MD5Util.convertMD5 before it is
        // sent.
        String pwd_md5 = null;
        try {
            pwd_md5 = MD5Util.convertMD5(new DES().encrypt(pwd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new MainBill().shoprecharge(ShopChargeActivity.this, account, price, pwd_md5, new AcctionEx<String, String>() {
            @Override
            public void ok(String s) {
                // Success enables the button again, closes the dialog and ends the screen.
                mChargeBtn.setEnabled(true);
                showToast(getString(R.string.charge_success));
                dialog.dismiss();
                finish();
            }

            @Override
            public void err(String msg) {
                // On error only the dialog closes, so the user can correct the input and charge
                // again. Each attempt builds a fresh dialog, so its disabled button does not carry
                // over.
                mChargeBtn.setEnabled(true);
                showToast(msg);
                dialog.dismiss();
            }
        });
    }
}
