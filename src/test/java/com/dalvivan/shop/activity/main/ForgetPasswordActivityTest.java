/*
 * Tests resetting a password with a texted code. requestCode() taps send and reads the code
 * printed to standard output. reset() fills the account, the code and the new password twice, then
 * submits. Success and refusal are checked through toasts, whether the screen closes, and fresh
 * logins. The last test drives the main looper's clock to follow the resend countdown.
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivityTest extends AppTestCase {

    /**
     * Overload for this screen that sets an EditText's text directly.
     */
    private static void type(ForgetPasswordActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps forget_getcode and, once the countdown has started, returns the code the stand-in printed. */
    private static String requestCode(ForgetPasswordActivity activity, String mobile) {
        type(activity, R.id.forget_phone, mobile);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Standard output goes to a buffer only for the tap and the wait. It is restored in
        // finally even if the wait fails, so later output is not lost.
        System.setOut(new PrintStream(out, true));
        try {
            click(activity, R.id.forget_getcode);
            // The button turns unclickable when the countdown starts, which marks the code request
            // as done.
            await(() -> !activity.<TextView>findViewById(R.id.forget_getcode).isClickable());
        } finally {
            System.setOut(console);
        }
        // The code is the six digits after "captcha for <mobile>: "; the method returns null if
        // none was printed.
        Matcher m = Pattern.compile("captcha for " + mobile + ": (\\d{6})").matcher(out.toString());
        return m.find() ? m.group(1) : null;
    }

    private static void reset(ForgetPasswordActivity activity, String code, String password) {
        type(activity, R.id.forget_name, "shop");
        type(activity, R.id.forget_code, code);
        type(activity, R.id.forget_password, password);
        type(activity, R.id.forget_passwordtwo, password);
        click(activity, R.id.forget_forget);
    }

    @Test
    public void resetWithTheTextedCodeThenLoginWithNew() {
        ForgetPasswordActivity activity = open(ForgetPasswordActivity.class);
        String code = requestCode(activity, "13800138000");
        reset(activity, code, "new321");
        await(activity::isFinishing);
        assertEquals("修改成功", toast());
        assertNull(loginWith("new321"));
        assertEquals("err:账号或密码错误", loginWith("123456"));
    }

    @Test
    public void wrongCodeIsRefused() {
        ForgetPasswordActivity activity = open(ForgetPasswordActivity.class);
        String code = requestCode(activity, "13800138000");
        // Any six digits other than the real code; the choice avoids matching it by chance.
        reset(activity, code.equals("000000") ? "111111" : "000000", "new321");
        await(() -> toast() != null);
        assertEquals("验证码错误或已过期", toast());
        assertFalse(activity.isFinishing());
        // The old password still logs in, so nothing was reset.
        assertNull(loginWith("123456"));
    }

    @Test
    public void invalidMobileIsRefusedBeforeAnyRequest() {
        ForgetPasswordActivity activity = open(ForgetPasswordActivity.class);
        TextInputLayout input = activity.findViewById(R.id.forget_phone_input);
        // Ten digits starting with 2 fail the mobile check.
        type(activity, R.id.forget_phone, "2380013800");
        click(activity, R.id.forget_getcode);
        assertEquals("请输入正确的手机号", input.getError().toString());
        // The button is still clickable, so no countdown began and no code was requested.
        assertTrue(activity.findViewById(R.id.forget_getcode).isClickable());
        // The reset is refused by the same mobile check, with the error shown on the input layout
        // and no toast.
        reset(activity, "123456", "new321");
        assertEquals("请输入正确的手机号", input.getError().toString());
        assertFalse(activity.isFinishing());
        assertNull(toast());
    }

    @Test
    public void countdownColoursOnlyTheSeconds() {
        ForgetPasswordActivity activity = open(ForgetPasswordActivity.class);
        requestCode(activity, "13800138000");
        TextView button = activity.findViewById(R.id.forget_getcode);
        // After 51.5 seconds of main-looper time, the label must show a single-digit count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(51500));
        String shown = button.getText().toString();
        assertTrue(shown, shown.matches("\\d秒后可重新发送"));
        Spanned text = (Spanned) button.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // There is exactly one colour span, covering character 0 only: the digit, not the text
        // after it.
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(1, text.getSpanEnd(spans[0]));
        assertFalse(button.isClickable());
        // Ten more seconds end the countdown; the label resets and the button is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("重新获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }
}
