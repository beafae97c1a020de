package com.dalvivan.shop.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvivan.shop.R;
import com.dalvivan.shop.bill.OnPasswordInputFinish;

/**
 * Pay password panel from view_pay: six boxes, a cancel and a "忘记密码?" view, and its own
 * number pad. When the sixth digit is typed it calls OnPasswordInputFinish.inputFinish().
 */
public class PayView extends LinearLayout {
    private static final String DELETE = "删除";
    private TextView[] mBoxes = new TextView[6];
    private StringBuilder mPassword = new StringBuilder();
    private View mCancel;
    private View mForgetPsw;
    /**
     * Must be set before the last digit is typed, because the pad calls it directly.
     */
    private OnPasswordInputFinish mOnFinishInput;

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_pay, this, true);
        mCancel = findViewById(R.id.pay_cancel);
        mForgetPsw = findViewById(R.id.pay_forget);
        // Boxes and keys are cells on a linescolor background; the 1px gaps between them draw the lines.
        LinearLayout boxes = findViewById(R.id.pay_boxes);
        for (int i = 0; i < mBoxes.length; i++) {
            mBoxes[i] = cell(boxes, "");
        }
        // Keys row by row; the blank cell bottom left does nothing.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        LinearLayout keyboard = findViewById(R.id.pay_keyboard);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(52));
                lp.topMargin = 1;
                keyboard.addView(row, lp);
            }
            String key = keys[i];
            TextView cell = cell(row, key);
            if (!key.isEmpty()) {
                cell.setOnClickListener(v -> onKey(key));
            }
        }
    }

    private TextView cell(LinearLayout parent, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(20);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title));
        tv.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        lp.setMargins(parent.getChildCount() == 0 ? 0 : 1, 0, 0, 0);
        parent.addView(tv, lp);
        return tv;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * A digit fills the next box, DELETE clears the last one. Digits past the sixth are ignored.
     */
    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
            }
        } else if (mPassword.length() < mBoxes.length) {
            mPassword.append(key);
        } else {
            return;
        }
        for (int i = 0; i < mBoxes.length; i++) {
            mBoxes[i].setText(i < mPassword.length() ? "●" : "");
        }
        if (!DELETE.equals(key) && mPassword.length() == mBoxes.length) {
            mOnFinishInput.inputFinish();
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        mOnFinishInput = onFinishInput;
    }

    /**
     * The digits typed so far, e.g. "123456" once all six boxes are full.
     */
    public String getPassword() {
        return mPassword.toString();
    }

    public View getCancel() {
        return mCancel;
    }

    public View getForgetPsw() {
        return mForgetPsw;
    }
}
