/*
 * Tests the coupon form. It fills the picture, the amount, the name, the quantity, a note and two
 * dates, then submits, and checks what the server recorded. The second test submits after each
 * added field to confirm the fixed order in which missing fields are reported. pickDate() drives
 * the platform date picker, and submitExpecting() checks the refusal toast.
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class FreeMarketActivityTest extends AppTestCase {

    @Before
    public void signIn() {
        login();
    }

    /** Opens the date picker behind the given view and confirms the given day (month 1-12). */
    private static void pickDate(FreeMarketActivity a, int id, int year, int month, int day) {
        click(a, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence month − 1.
        picker.updateDate(year, month - 1, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void submitExpecting(FreeMarketActivity a, int message) {
        // The refusal toast is checked right after the tap, with no wait, so each refusal happens
        // before any request.
        click(a, R.id.free_ok);
        assertEquals(a.getString(message), toast());
    }

    @Test
    public void filledCouponIsUploadedAndSaved() throws Exception {
        FreeMarketActivity a = open(FreeMarketActivity.class);
        click(a, R.id.free_img);
        pickPicture(a);
        type(a, R.id.free_money, "50");
        type(a, R.id.free_name, "满50减5");
        type(a, R.id.free_num, "100");
        type(a, R.id.free_edt, "周末可用");
        pickDate(a, R.id.free_time_start, 2030, 1, 5);
        pickDate(a, R.id.free_time, 2030, 2, 28);
        assertEquals("2030-01-05", text(a, R.id.free_time_start));
        assertEquals("2030-02-28", text(a, R.id.free_time));
        click(a, R.id.free_ok);
        await(a::isFinishing);
        assertEquals(a.getString(R.string.free_success), toast());

        // No screen lists coupons, so the stand-in's record is read directly.
        JSONObject shop = ReflectionHelpers.getField(server, "shop");
        JSONArray coupons = shop.getJSONArray("coupons");
        // Exactly one coupon is stored, so the submit was sent once.
        assertEquals(1, coupons.size());
        JSONObject c = coupons.getJSONObject(0);
        assertEquals("满50减5", c.getString("name"));
        assertEquals("50", c.getString("money"));
        assertEquals("100", c.getString("quantity"));
        assertEquals("周末可用", c.getString("descs"));
        assertEquals("2030-01-05", c.getString("startDate"));
        assertEquals("2030-02-28", c.getString("endDate"));
        // The picked PNG was compressed to a JPEG before the upload.
        assertTrue(c.getString("imgUrl"), c.getString("imgUrl").matches("upload/.+\\.jpg"));
    }

    @Test
    public void eachMissingFieldIsNamedInOrder() throws Exception {
        FreeMarketActivity a = open(FreeMarketActivity.class);
        // With nothing filled in, the picture is asked for first.
        submitExpecting(a, R.string.free_content);
        click(a, R.id.free_img);
        pickPicture(a);
        // Deleting the picked picture makes it missing again, so the same message returns.
        click(a, R.id.free_doorhead_img_del);
        submitExpecting(a, R.string.free_content);
        click(a, R.id.free_img);
        pickPicture(a);
        // Each field filled moves the message on to the next one: price, name, quantity, start
        // date, end date.
        submitExpecting(a, R.string.free_price_hint);
        type(a, R.id.free_money, "50");
        submitExpecting(a, R.string.free_name_hint);
        type(a, R.id.free_name, "满50减5");
        submitExpecting(a, R.string.free_num_hint);
        type(a, R.id.free_num, "100");
        submitExpecting(a, R.string.free_time_start_hint);
        pickDate(a, R.id.free_time_start, 2030, 1, 5);
        submitExpecting(a, R.string.free_time_hint);
        // The screen never closed during the whole run.
        assertTrue(!a.isFinishing());
    }
}
