/*
 * Runs a countdown on a verification-code TextView. On each tick the view is made unclickable and
 * shows the remaining seconds with the digits in a second colour. On finish it shows the retry
 * text and becomes clickable again. The countdown begins only when CountDownTimer.start() is
 * called on the instance.
 */
package com.dalvivan.shop.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dalvivan.shop.R;

/**
 * description：获取验证码按钮，开始计时，结束后的回调
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private Context mContext;

    public CountDownTimerUtils(Context context, TextView mTextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = mTextView;
        this.mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.mTextView.setClickable(false);
        // Integer division truncates, so 59800 ms left shows 59 seconds.
        this.mTextView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        this.mTextView.setTextColor(ContextCompat.getColor(mContext, R.color.recommend_tv_color));
        // The text is read back so the span can cover the digits, e.g. indices 0 to 2 for "59",
        // while the rest keeps recommend_tv_color.
        SpannableString spannableString = new SpannableString(this.mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.home_tv_color));
        // This colours the seconds, i.e. every character before "秒".
        spannableString.setSpan(span, 0, spannableString.toString().indexOf("秒"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        this.mTextView.setText("重新获取验证码");
        // Clickable again only here, so the view cannot be tapped while the countdown is running.
        this.mTextView.setClickable(true);
        this.mTextView.setTextColor(ContextCompat.getColor(mContext, R.color.recommend_tv_color));
    }
}
