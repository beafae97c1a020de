/*
 * Exercises the shop recharge screen, which moves an amount from the shop balance to a member
 * found by mobile number once the pay password is entered. Each test waits for the shown balance
 * to load, and opening the screen again later checks the balance the backend then holds. charge
 * fills in the form and, if the pay dialog appears, enters the password and presses pay.
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShopChargeActivityTest extends AppTestCase {

    private static ShopChargeActivity openWithBalance(String balance) {
        ShopChargeActivity a = open(ShopChargeActivity.class);
        // The balance comes from the backend, so the helper waits for the exact text before the
        // test acts.
        await(() -> text(a, R.id.charge_price).equals(balance));
        return a;
    }

    /** Fills in member and amount, presses charge_btn and pays in dialog_pay with that password. */
    private static Dialog charge(ShopChargeActivity a, String mobile, String amount, String password) {
        type(a, R.id.charge_account_edt, mobile);
        type(a, R.id.charge_price_edt, amount);
        click(a, R.id.charge_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null dialog means the form was refused before payment, which the amount checks expect;
        // the caller asserts on it.
        if (dialog != null) {
            ((EditText) dialog.findViewById(R.id.dialog_edt)).setText(password);
            click(dialog.findViewById(R.id.dialog_btn));
        }
        return dialog;
    }

    @Test
    public void rechargeMovesShopBalanceToTheMemberAndIsListed() {
        login();
        ShopChargeActivity a = openWithBalance("5000.00");
        type(a, R.id.charge_account_edt, "13900000002");
        // Typing the mobile alone looks up the member and shows the nickname.
        await(() -> text(a, R.id.charge_name).equals("会员昵称：李四"));
        // With 888888 accepted as the pay password, 5000.00 − 200 leaves 4800.00 and the screen
        // finishes.
        charge(a, "13900000002", "200", "888888");
        await(a::isFinishing);
        assertEquals("充值成功", toast());

        ShopChargeActivity again = openWithBalance("4800.00");
        click(again, R.id.title_right);
        Intent next = nextStarted(again);
        assertEquals(ChargeListActivity.class.getName(), next.getComponent().getClassName());
        ChargeListActivity list = open(ChargeListActivity.class, next);
        ListView lv = list.findViewById(R.id.chargelist_lv);
        // The charge list then shows three entries, and this charge is first.
        await(() -> rows(lv).size() == 3);
        assertTrue(rows(lv).get(0).startsWith("李四|充值金额：￥200.00元|13900000002|"));
    }

    @Test
    public void amountUnder100IsRefusedWithoutDialog() {
        login();
        ShopChargeActivity a = openWithBalance("5000.00");
        // 99.9 is below the 100 minimum, so no pay dialog opens and the button stays enabled.
        assertNull(charge(a, "13900000002", "99.9", "888888"));
        assertEquals("充值金额不能少于100元", toast());
        assertTrue(a.findViewById(R.id.charge_btn).isEnabled());
    }

    @Test
    public void wrongPayPasswordIsRefusedAndNothingMoves() {
        login();
        ShopChargeActivity a = openWithBalance("5000.00");
        // Password 123456 is refused: the dialog closes, the screen stays open, and the reopened
        // balance is still 5000.00.
        Dialog dialog = charge(a, "13900000002", "200", "123456");
        await(() -> toast() != null);
        assertEquals("支付密码错误", toast());
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.charge_btn).isEnabled());
        openWithBalance("5000.00");
    }

    /** A lone "." is no amount yet; a second tap on pay while the first is sent charges nothing more. */
    @Test
    public void loneDotIsNoAmountAndADoubleTapChargesOnce() {
        login();
        ShopChargeActivity a = openWithBalance("5000.00");
        assertNull(charge(a, "13900000002", ".", "888888"));
        assertEquals("请输入充值金额", toast());
        assertTrue(a.findViewById(R.id.charge_btn).isEnabled());

        // The dialog's pay button is pressed a second time right after charge pressed it; the
        // 4800.00 balance shows that only one 200 was taken.
        charge(a, "13900000002", "200", "888888").findViewById(R.id.dialog_btn).performClick();
        await(a::isFinishing);
        openWithBalance("4800.00");
    }
}
