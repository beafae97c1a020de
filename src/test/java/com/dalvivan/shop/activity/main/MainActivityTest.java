/*
 * Checks that each tile on the main screen starts its own screen, and that the charge tile's label
 * is the shop_charge string.
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertEquals;

import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;

import org.junit.Test;

public class MainActivityTest extends AppTestCase {

    @Test
    public void eachTileOpensItsScreen() {
        MainActivity activity = open(MainActivity.class);
        assertEquals(activity.getString(R.string.shop_charge), text(activity, R.id.main_charge));
        int[] ids = {R.id.main_fast, R.id.main_statistics, R.id.main_charge, R.id.main_present, R.id.main_free,
                R.id.main_shop, R.id.main_product, R.id.main_reservation, R.id.main_setting};
        Class<?>[] screens = {FastConsumptionActivity.class, StatisticsActivity.class, ShopChargeActivity.class,
                PresentActivity.class, FreeMarketActivity.class, ChangeShopActivity.class,
                ProductManagerActivity.class, ReservationActivity.class, SettingActivity.class};
        // ids[i] and screens[i] are paired by index. nextStarted takes each started intent in
        // turn, so every tap is checked against its own target.
        for (int i = 0; i < ids.length; i++) {
            click(activity, ids[i]);
            assertEquals(screens[i].getName(), nextStarted(activity).getComponent().getClassName());
        }
    }
}
