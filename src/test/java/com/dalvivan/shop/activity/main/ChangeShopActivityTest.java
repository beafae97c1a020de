/*
 * Tests the shop-details screen against the remote shop record. openLoaded() waits for the first
 * load, and save() taps OK and waits through the blocking progress dialog until the success toast.
 * shopOnServer() reads the stored row straight through MainBill, so each test can compare what the
 * screen shows with what was actually stored. Every test signs in first in signIn().
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.ShopBean;
import com.dalvivan.shop.bill.main.MainBill;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChangeShopActivityTest extends AppTestCase {

    @Before
    public void signIn() {
        login();
    }

    /** Opens the screen and waits until the shop info and the industries are shown. */
    private static ChangeShopActivity openLoaded() {
        ChangeShopActivity a = open(ChangeShopActivity.class);
        await(() -> !text(a, R.id.shop_hangye).isEmpty());
        return a;
    }

    /** Saves, with the progress dialog up until the reply arrives. */
    private static void save(ChangeShopActivity a) {
        // Clearing earlier toasts stops a success toast from a previous save from satisfying the
        // wait below.
        ShadowToast.reset();
        a.findViewById(R.id.shop_ok).performClick();
        Dialog hud = ShadowDialog.getLatestDialog();
        // Right after the tap, the progress dialog must be up and not cancelable, so it cannot be
        // dismissed while the request runs.
        assertTrue(hud.isShowing() && !shadowOf(hud).isCancelable());
        await(() -> a.getString(R.string.change_success).equals(toast()));
        // The dialog is gone again once the success toast is up.
        assertFalse(hud.isShowing());
    }

    private ShopBean.RowsBean shopOnServer() {
        // Calls the shop-info request directly, bypassing the screen, and takes the first row of
        // its reply.
        return ((ShopBean) reply(c -> new MainBill().APPGetShopInfo(RuntimeEnvironment.getApplication(), c))).getRows().get(0);
    }

    @Test
    public void opensWithShopInfoAndIndustry() {
        ChangeShopActivity a = openLoaded();
        assertEquals("鲜果小铺", text(a, R.id.shop_name));
        assertEquals("餐饮美食", text(a, R.id.shop_hangye));
        assertEquals("鲜榨果汁", text(a, R.id.shop_edt1));
        assertEquals("水果拼盘", text(a, R.id.shop_edt2));
        assertEquals("9.5", text(a, R.id.shop_zk));
        assertEquals("新鲜水果，当天到店", text(a, R.id.shop_content));
        assertEquals("1", text(a, R.id.shop_logo_num));
    }

    /** The reload after a save leaves no stale specialty in a field that the stored text no longer fills. */
    @Test
    public void chosenIndustryDiscountRemarkAndSpecialtiesAreSaved() {
        ChangeShopActivity a = openLoaded();
        click(a, R.id.shop_hangye_ll);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Picks item 1 of the industry list; the label changes at once, before any save.
        shadowOf(picker).clickOnItem(1);
        assertEquals("休闲娱乐", text(a, R.id.shop_hangye));
        type(a, R.id.shop_zk, "8.8");
        type(a, R.id.shop_content, "周末买二送一");
        // Specialty 2 is blanked and specialty 3 filled, leaving a gap that the reload has to
        // close.
        type(a, R.id.shop_edt2, "");
        type(a, R.id.shop_edt3, "满百包邮");
        save(a);
        // After the reload, the stored specialties fill the fields from the first one on: the
        // third value moves up into the second field, and the third field is emptied.
        await(() -> text(a, R.id.shop_edt2).equals("满百包邮"));
        assertEquals("", text(a, R.id.shop_edt3));
        save(a);
        // Saving again from the compacted fields stores the two specialties joined by a comma,
        // with no empty entry between them.
        assertEquals("鲜榨果汁,满百包邮", shopOnServer().getSpecialty());

        // A fresh screen shows the saved industry, discount and remark, proving they were stored
        // remotely and not just kept on the old screen.
        ChangeShopActivity again = openLoaded();
        assertEquals("休闲娱乐", text(again, R.id.shop_hangye));
        assertEquals("8.8", text(again, R.id.shop_zk));
        assertEquals("周末买二送一", text(again, R.id.shop_content));
        assertEquals("鲜榨果汁", text(again, R.id.shop_edt1));
    }

    @Test
    public void discountOutsideZeroToTenIsRefused() {
        ChangeShopActivity a = openLoaded();
        // A value above ten and zero itself are both refused, so zero lies outside the allowed
        // range.
        for (String d : new String[]{"10.5", "0"}) {
            type(a, R.id.shop_zk, d);
            ShadowToast.reset();
            click(a, R.id.shop_ok);
            assertEquals(a.getString(R.string.shop_zhekou), toast());
        }
        // The stored discount is still 9.5, so neither refused tap reached the server.
        assertEquals("9.5", shopOnServer().getDiscount());
    }

    /** an empty imgUrl must count as no logo, not as the bare host URL. */
    @Test
    public void shopWithoutLogoShowsCountZero() {
        // The shop is first stored through the bill with an empty image URL; the test expects an
        // empty reply from a successful set call.
        assertEquals("", reply(c -> new MainBill().APPSetShopInfo(RuntimeEnvironment.getApplication(), "1", "鲜榨果汁", "",
                "无门头", "9.5", c)));
        ChangeShopActivity a = openLoaded();
        assertEquals("无门头", text(a, R.id.shop_content));
        assertEquals("0", text(a, R.id.shop_logo_num));
    }

    /** once the picked logo is uploaded and saved, its delete view is hidden. */
    @Test
    public void savingAPickedLogoUploadsItAndHidesTheDeleteView() throws Exception {
        ChangeShopActivity a = openLoaded();
        click(a, R.id.shop_logo);
        // pickPicture feeds a picked image back to the screen; the delete view is shown for the
        // locally picked logo.
        pickPicture(a);
        View del = a.findViewById(R.id.free_doorhead_img_del);
        assertEquals(View.VISIBLE, del.getVisibility());
        save(a);
        assertEquals(View.GONE, del.getVisibility());
        String logo = shopOnServer().getImgUrl();
        // The URL must differ from the seeded logo, which shows the picked file itself was
        // uploaded instead of the old path being saved again.
        assertTrue(logo, logo.startsWith("upload/") && !logo.equals("upload/seed_logo.png"));
    }
}
