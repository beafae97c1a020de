/*
 * Tests quick checkout for a member found by mobile number. lookUp() opens the screen and
 * searches. pay() taps checkout and enters a password on the keypad popup. balance() opens a fresh
 * screen to read the member's stored balance. The tests cover the discount maths, what is debited,
 * refused inputs, and how the result shows up in today's statistics.
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class FastConsumptionActivityTest extends AppTestCase {

    /**
     * lookUp sets this to the placeholder drawable before searching, so a test can tell a loaded
     * avatar from the default. Because it is static, each lookUp overwrites it.
     */
    private static Drawable defaultAvatar;

    private static FastConsumptionActivity lookUp(String mobile) {
        FastConsumptionActivity a = open(FastConsumptionActivity.class);
        defaultAvatar = a.<ImageView>findViewById(R.id.fast_img).getDrawable();
        type(a, R.id.fast_mobile, mobile);
        click(a, R.id.fast_sao);
        return a;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Checks out and types the pay password on the popup's keypad. */
    private static PopupWindow pay(FastConsumptionActivity a, String password) {
        click(a, R.id.fast_jz);
        View payView = popup().getContentView().findViewById(R.id.pv_pop_win);
        for (char c : password.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            // Each digit key is found by its text and the first match is tapped, so the password
            // is entered one character at a time.
            payView.findViewsWithText(keys, String.valueOf(c), View.FIND_VIEWS_WITH_TEXT);
            click(keys.get(0));
        }
        // Returned so callers can check whether the popup closed.
        return popup();
    }

    private static String balance(String mobile) {
        // Opens a new screen and searches again, so the balance comes from the server after the
        // payment.
        FastConsumptionActivity a = lookUp(mobile);
        await(() -> !text(a, R.id.fast_ye).isEmpty());
        return text(a, R.id.fast_ye);
    }

    @Test
    public void discountedPaymentShowsInTodaysStatisticsAndDebitsTheMember() {
        login();
        FastConsumptionActivity a = lookUp("13900000001");
        await(() -> text(a, R.id.fast_name).equals("姓名：张三"));
        assertEquals("业务提成：12.50", text(a, R.id.fast_ticheng));
        assertEquals("类别：金卡会员", text(a, R.id.fast_jibie));
        assertEquals("消费余额：800.00", text(a, R.id.fast_ye));
        await(() -> {
            Drawable avatar = a.<ImageView>findViewById(R.id.fast_img).getDrawable();
            return avatar != null && avatar != defaultAvatar;
        });
        type(a, R.id.fast_xf_price, "200");
        // Ticking the discount applies the member's rate: 200 × 9.5 / 10 = 190.0, with the rate
        // shown as 9.5000.
        click(a, R.id.fast_cb);
        await(() -> text(a, R.id.fast_ss_price).equals("190.0"));
        assertEquals("9.5000", text(a, R.id.fast_sy));
        pay(a, "123456");
        await(a::isFinishing);
        assertEquals("支付成功", toast());

        StatisticsActivity s = open(StatisticsActivity.class);
        ListView list = s.findViewById(R.id.statistics_lv);
        // Today's total and row count include this payment alongside the rows already stored.
        await(() -> text(s, R.id.statistics_price).equals("325.00") && rows(list).size() == 3);
        assertTrue(rows(list).stream().anyMatch(r -> r.startsWith("张三|")
                && r.endsWith("|13900000001|消费金额：￥200.00元|实收金额：￥190.00元|")));
        // 800.00 − 190.00 = 610.00: the member is debited the discounted amount, not the 200 that
        // was typed.
        assertEquals("消费余额：610.00", balance("13900000001"));
    }

    /** once unticked, the discount must not be sent with the full amount. */
    @Test
    public void untickedDiscountPaysTheFullAmount() {
        login();
        FastConsumptionActivity a = lookUp("13900000001");
        await(() -> !text(a, R.id.fast_name).isEmpty());
        type(a, R.id.fast_xf_price, "200");
        click(a, R.id.fast_cb);
        await(() -> text(a, R.id.fast_ss_price).equals("190.0"));
        // A second tap unticks the box, and the amount due goes back to the typed 200.
        click(a, R.id.fast_cb);
        assertEquals("200", text(a, R.id.fast_ss_price));
        pay(a, "123456");
        await(() -> toast() != null);
        assertEquals("支付成功", toast());
        // 800.00 − 200.00 = 600.00, so the full amount was charged.
        assertEquals("消费余额：600.00", balance("13900000001"));
    }

    @Test
    public void wrongPayPasswordShowsTheErrorAndChargesNothing() {
        login();
        FastConsumptionActivity a = lookUp("13900000002");
        await(() -> !text(a, R.id.fast_name).isEmpty());
        type(a, R.id.fast_xf_price, "30");
        // 111111 is the wrong pay password for this member.
        PopupWindow popup = pay(a, "111111");
        await(() -> toast() != null);
        assertEquals("支付密码错误", toast());
        // The popup closes after the failed payment, while the screen stays open.
        assertFalse(popup.isShowing());
        assertFalse(a.isFinishing());
        // The balance is still 50.00, so the 30 was not taken.
        assertEquals("消费余额：50.00", balance("13900000002"));
    }

    @Test
    public void badOrUnknownMobileFindsNoMemberAndCheckoutIsRefused() {
        login();
        FastConsumptionActivity a = lookUp("1390000");
        // The seven-digit number is refused locally, so the toast is there at once, without
        // waiting.
        assertEquals("请输入正确的会员手机号", toast());
        type(a, R.id.fast_mobile, "13911112222");
        click(a, R.id.fast_sao);
        // An eleven-digit number the server does not know gets a not-found reply, and the name
        // stays empty.
        await(() -> "会员不存在".equals(toast()));
        assertEquals("", text(a, R.id.fast_name));
        type(a, R.id.fast_xf_price, "30");
        click(a, R.id.fast_jz);
        // Checkout without a found member is refused before the keypad popup can open.
        assertEquals("请先查询会员信息", toast());
        assertNull(popup());
    }

    /** Clearing the amount, or typing a lone ".", counts as nothing, with the discount ticked or not. */
    @Test
    public void clearedOrUnfinishedAmountCountsAsNothing() {
        login();
        FastConsumptionActivity a = open(FastConsumptionActivity.class);
        type(a, R.id.fast_xf_price, "200");
        click(a, R.id.fast_cb);
        await(() -> text(a, R.id.fast_ss_price).equals("190.0"));
        type(a, R.id.fast_xf_price, ".");
        // With the discount ticked, a lone dot counts as zero and gives 0.0 instead of an error.
        assertEquals("0.0", text(a, R.id.fast_ss_price));
        type(a, R.id.fast_xf_price, "");
        click(a, R.id.fast_cb);
        // With the amount cleared and the box unticked, the amount due is blank and the discount
        // field shows 0.0000.
        assertEquals("", text(a, R.id.fast_ss_price));
        assertEquals("0.0000", text(a, R.id.fast_sy));
    }
}
