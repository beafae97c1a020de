/*
 * Runs a quick in-store sale for a member found by mobile number. As an amount is typed, two other
 * fields are kept in step with it. The received price is the typed amount, or that amount times
 * discount / 10 when the discount box is checked. The commission figure is the received price
 * times userCommission, shown to four decimals. The commission ratio is requested once at start
 * and the store discount only when the box is checked. Checkout needs a member already looked up,
 * then opens a payment-password sheet and posts the sale; success closes the screen.
 */
package com.dalvivan.shop.activity.main;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.FastBean;
import com.dalvivan.shop.bean.UserBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;
import com.dalvivan.shop.view.PayView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

public class FastConsumptionActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.fast_mobile)
    EditText mFastMobile;
    @BindView(R.id.fast_img)
    CircleImageView mFastImg;
    @BindView(R.id.fast_name)
    TextView mFastName;
    @BindView(R.id.fast_ticheng)
    TextView mFastTicheng;
    @BindView(R.id.fast_jibie)
    TextView mFastJibie;
    @BindView(R.id.fast_ye)
    TextView mFastYe;
    @BindView(R.id.fast_xf_price)
    EditText mFastXfPrice;
    @BindView(R.id.fast_cb)
    CheckBox mFastCb;
    @BindView(R.id.fast_ss_price)
    TextView mFastSsPrice;
    @BindView(R.id.fast_sy)
    TextView mFastSy;

    private final int REQUEST_QR_CODE = 0X02;
    /**
     * Set only by a successful member lookup and sent with the sale; null until then.
     */
    private String userId;
    /**
     * Commission ratio from the server. It stays 0 until MallConsumeShareGetRatio succeeds, so the
     * commission field reads 0.0000 meanwhile.
     */
    private double userCommission = 0d;
    /**
     * Discount on a ten-point scale, where 10 means full price because price * 10 / 10 is
     * unchanged. For example, 8.5 turns 100 into 85.0. It is reset to 10 whenever the box is
     * unchecked.
     */
    private double discount = 10d;
    /**
     * Always four decimals; for example, a received price of 85 with a ratio of 0.05 shows 4.2500.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.0000");

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fastconsumption;
    }

    @Override
    protected void initView() {
        mTitleTv.setText(getString(R.string.fast_consumption));
    }

    @Override
    protected void initData() {
        // The ratio is stored only when the callback's ok runs, so figures computed before that
        // use 0.
        MallConsumeShareGetRatio();

        mFastCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Checking the box needs an amount first. Otherwise the box is unchecked again,
                // which re-enters this listener on the unchecked branch and resets discount to 10.
                if (!TextUtils.isEmpty(mFastXfPrice.getText().toString())) {
                    // The discounted price is written in that request's callback once the store
                    // discount arrives, not here.
                    MallMyStoreGetDiscount();
                } else {
                    showToast(getString(R.string.edit_price));
                    mFastCb.setChecked(false);
                }
            } else {
                // Unchecking restores full price: the received price copies the typed text as is,
                // and commission is recomputed from it.
                discount = 10d;
                mFastSsPrice.setText(mFastXfPrice.getText().toString());
                mFastSy.setText(mDecimalFormat.format(toDouble(mFastSsPrice.getText()
                        .toString()) * userCommission));
            }
        });
        mFastXfPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When unchecked, the raw text is copied, so "100." stays "100.". When checked,
                // the string form of the computed double is shown, so 100 with discount 8.5 shows
                // "85.0".
                if (!mFastCb.isChecked()) {
                    mFastSsPrice.setText(s.toString());
                } else {
                    mFastSsPrice.setText(String.valueOf(toDouble(s.toString()) * discount / 10));
                }
                mFastSy.setText(mDecimalFormat.format(toDouble(mFastSsPrice.getText()
                        .toString()) * userCommission));
            }
        });
    }

    @OnClick({R.id.title_return, R.id.fast_sao,
            R.id.fast_jz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.fast_sao:
                // Looks up the member by mobile; the member panel is filled only when the lookup
                // succeeds.
                String mobile = mFastMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToast(getString(R.string.mobile));
                    return;
                }
                if (isMobile(mobile)) {
                    new MainBill().MallUserGet(this, mobile, new AcctionEx<UserBean, String>() {
                        @Override
                        public void ok(UserBean bean) {
                            // Only the first returned row is used.
                            UserBean.RowsBean row = bean.getRows().get(0);
                            String headImgUrl;
                            // A picture path that already contains "http" is loaded as is; any
                            // other path is appended to the host string resource.
                            if (row.getHeadimgurl().contains("http")) {
                                headImgUrl = row.getHeadimgurl();
                            } else {
                                headImgUrl = getString(R.string.host).concat(row
                                        .getHeadimgurl());
                            }
                            Glide.with(FastConsumptionActivity.this).load(headImgUrl).into
                                    (mFastImg);
                            mFastName.setText("姓名：" + row.getNickName());
                            mFastTicheng.setText("业务提成：" + row.getUserpoints());
                            mFastJibie.setText("类别：" + row.getGradename());
                            mFastYe.setText("消费余额：" + row.getRemainingCash());
                            // Kept for checkout. The name view filled above is what checkout tests
                            // to know that a lookup succeeded.
                            userId = row.getUserId();
                        }

                        @Override
                        public void err(String message) {
                            showToast(message);
                        }
                    });
                } else {
                    showToast(getString(R.string.mobile));
                }

                break;
            case R.id.fast_jz:
                // Read now and handed to the popup as values, so the sale uses the figures shown
                // at the moment of tapping.
                String price = mFastXfPrice.getText().toString();
                String receivedPrice = mFastSsPrice.getText().toString();
                String sy = mFastSy.getText().toString();
                String phone = mFastMobile.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.edt_hint_input));
                    return;
                }
                // The name view stays empty until a lookup succeeds, so this blocks checkout when
                // no member has been looked up.
                if (TextUtils.isEmpty(mFastName.getText().toString())) {
                    showToast(getString(R.string.ok));
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    showToast(getString(R.string.edit_price));
                    return;
                }

                showPopupWindow(price, receivedPrice, sy, phone);

                break;
        }
    }

    /**
     * Shows the payment-password sheet at the bottom of fast_ll and dims the window to half alpha
     * until the sheet is dismissed.
     */
    private void showPopupWindow(String price, String receivedPrice, String sy, String phone) {
        View view = View.inflate(this, R.layout.pop_window_pay, null);
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        PayView payView = view.findViewById(R.id.pv_pop_win);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.showAtLocation((View) findViewById(R.id.fast_ll),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindow.setOutsideTouchable(false);
        setBackgroundAlpha(0.5f);

        // Runs when password entry is complete. discount and userCommission are read at this
        // moment, while the other figures were fixed at checkout.
        payView.setOnFinishInput(() -> {
            String password = payView.getPassword();
            new MainBill().MallRapidConsumeAdd(FastConsumptionActivity.this, discount, price,
                    receivedPrice, userCommission, sy, phone, userId, password, new AcctionEx<String,
                            String>() {
                        @Override
                        public void ok(String s) {
                            showToast(getString(R.string.price_ok));
                            mPopupWindow.dismiss();
                            finish();
                        }

                        @Override
                        public void err(String message) {
                            showToast(message);
                            // On error only the sheet closes; the screen stays open so the user
                            // can try again.
                            mPopupWindow.dismiss();
                        }
                    });
        });

        payView.getCancel().setOnClickListener(v -> mPopupWindow.dismiss());
        payView.getForgetPsw().setVisibility(View.GONE);

        // Every way of closing the sheet, whether cancel, success or error, passes through here
        // and restores full opacity.
        mPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque); used here
     * to dim the screen behind the popup.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void MallMyStoreGetDiscount() {
        new MainBill().MallMyStoreGetDiscount(this, new AcctionEx<FastBean, String>() {

            @Override
            public void ok(FastBean bean) {
                // The discount arrives as text in the first row and is read on the ten-point
                // scale. Received price and commission are recomputed at once, so they reflect it
                // without any further typing.
                discount = Double.valueOf(bean.getRows().get(0).getDiscount());
                mFastSsPrice.setText(String.valueOf(toDouble(mFastXfPrice.getText()
                        .toString()) * discount / 10));
                mFastSy.setText(mDecimalFormat.format(toDouble(mFastSsPrice.getText()
                        .toString()) * userCommission));
            }

            @Override
            public void err(String message) {
                showToast(message);
                // Unchecking runs the listener's unchecked branch, which resets discount to 10 and
                // restores full price.
                mFastCb.setChecked(false);
            }
        });
    }

    /**
     * An empty or unfinished price, such as "" or ".", counts as 0.
     */
    private double toDouble(String price) {
        try {
            return Double.valueOf(price);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    private void MallConsumeShareGetRatio() {
        new MainBill().MallConsumeShareGetRatio(this, new AcctionEx<FastBean, String>() {

            @Override
            public void ok(FastBean bean) {
                // Read from the first row; if the request fails, the ratio keeps its current
                // value.
                userCommission = Double.valueOf(bean.getRows().get(0).getUserCommission());
            }

            @Override
            public void err(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return for REQUEST_QR_CODE that carries data.
        if (requestCode == REQUEST_QR_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                //返回扫码的结果
                String result = data.getStringExtra("result");
                result.replace("+", "%2B");
            }
        }
    }
}
