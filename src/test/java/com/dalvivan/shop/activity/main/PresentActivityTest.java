/*
 * Tests the withdrawal screen. It covers submitting a withdrawal and seeing it listed, saving and
 * reloading the bank details, refusing bad amounts and missing bank data, and calling the service
 * number behind a runtime permission. openWithBalance() waits until the balance has loaded, and
 * fillBank() types all four bank fields.
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class PresentActivityTest extends AppTestCase {

    private static PresentActivity openWithBalance(String balance) {
        PresentActivity a = open(PresentActivity.class);
        // Waits for the balance to arrive before anything is typed.
        await(() -> text(a, R.id.present_price).equals(balance));
        return a;
    }

    private static void fillBank(PresentActivity a) {
        type(a, R.id.free_agreement_bank, "工商银行");
        type(a, R.id.free_agreement_card, "6222000011112222");
        type(a, R.id.free_agreement_persion, "王老板");
        type(a, R.id.free_agreement_ads, "建设路支行");
    }

    @Test
    public void withdrawLowersTheBalanceAndIsListedPending() {
        login();
        PresentActivity a = openWithBalance("5000.00");
        fillBank(a);
        type(a, R.id.present_edt, "1000");
        click(a, R.id.present_btn);
        // 5000.00 − 1000 = 4000.00, shown once the request returns.
        await(() -> text(a, R.id.present_price).equals("4000.00"));
        assertEquals("提现申请已提交", toast());
        // The amount field is cleared after a successful withdrawal.
        assertEquals("", text(a, R.id.present_edt));

        click(a, R.id.title_right);
        Intent next = nextStarted(a);
        assertEquals(PresentListActivity.class.getName(), next.getComponent().getClassName());
        // The list is opened with the very intent that the title button started.
        PresentListActivity list = open(PresentListActivity.class, next);
        ListView lv = list.findViewById(R.id.presentlist_lv);
        await(() -> rows(lv).size() == 3);
        // The new request is row 0, marked as not yet reviewed, with its amount below.
        assertTrue(rows(lv).get(0), rows(lv).get(0).startsWith("鲜果小铺|未审核|"));
        assertTrue(rows(lv).get(0), rows(lv).get(0).contains("|提现金额：￥1000.00元|"));
    }

    @Test
    public void savedBankAccountIsFilledInOnReopen() {
        login();
        PresentActivity a = openWithBalance("5000.00");
        fillBank(a);
        click(a, R.id.present_save);
        await(() -> "保存成功".equals(toast()));

        PresentActivity again = open(PresentActivity.class);
        // Waits for the card number to load, then checks the other three fields.
        await(() -> text(again, R.id.free_agreement_card).equals("6222000011112222"));
        assertEquals("工商银行", text(again, R.id.free_agreement_bank));
        assertEquals("王老板", text(again, R.id.free_agreement_persion));
        assertEquals("建设路支行", text(again, R.id.free_agreement_ads));
    }

    @Test
    public void underMinimumOverBalanceAndMissingBankAreRefused() {
        login();
        PresentActivity a = openWithBalance("5000.00");
        // The amount is checked first: 99.5 is under the 100 minimum and 5000.01 is one cent over
        // the balance. 100 passes both and reaches the bank-name check.
        type(a, R.id.present_edt, "99.5");
        click(a, R.id.present_btn);
        assertEquals("提现金额不能少于100元", toast());
        type(a, R.id.present_edt, "5000.01");
        click(a, R.id.present_btn);
        assertEquals("提现金额不能超过可提现余额", toast());
        type(a, R.id.present_edt, "100");
        click(a, R.id.present_btn);
        assertEquals("请输入开户银行", toast());
        // The button stays enabled after the refusals.
        assertTrue(a.findViewById(R.id.present_btn).isEnabled());
        // Opening again still shows 5000.00, so no refused attempt was charged.
        openWithBalance("5000.00");
    }

    @Test
    public void servicePhoneAsksForCallPermissionThenCalls() {
        login();
        PresentActivity a = openWithBalance("5000.00");
        click(a, R.id.free_agreement_phone);
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        // Robolectric records the permission request as an activity start with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(a).getAction());

        // The permission is granted first, then the result is passed to the screen by hand, which
        // lets it start the call.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call dials the number in freeagreement_shuoming_number.
        assertEquals("tel:" + a.getString(R.string.freeagreement_shuoming_number), call.getDataString());
    }
}
