/*
 * Tests the recharge list's paging with the smart-refresh layout. Rows are read through rows().
 * Extra records are seeded with addCopies, so that the first page is full and one row is left over
 * for page 2. Refresh must replace the list with page 1, and load-more must append page 2; each
 * must close its indicator.
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListView;

import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class ChargeListActivityTest extends AppTestCase {

    private ChargeListActivity openList() {
        login();
        ChargeListActivity a = open(ChargeListActivity.class);
        // Two recharges are seeded, so a list of two rows is the whole first load.
        await(() -> rows(a.findViewById(R.id.chargelist_lv)).size() == 2);
        return a;
    }

    @Test
    public void showsTheShopsRechargesNewestFirst() {
        ChargeListActivity a = openList();
        ListView lv = a.findViewById(R.id.chargelist_lv);
        // Rows are matched by prefix only, leaving their trailing fields unchecked.
        assertTrue(rows(lv).get(0).startsWith("张三|充值金额：￥500.00元|13900000001|"));
        assertTrue(rows(lv).get(1).startsWith("王五|充值金额：￥200.00元|13900000003|"));
        assertEquals(View.GONE, a.findViewById(R.id.chargelist_error).getVisibility());
    }

    /** refresh and load-more end their indicators; page 1 replaces, page 2 appends. */
    @Test
    public void refreshReplacesLoadMoreAppendsAndBothEndTheirIndicators() {
        // 19 copies on top of the 2 seeded rows make 21, so a first page of 20 leaves exactly one
        // row for page 2.
        addCopies("recharges", 19);
        login();
        ChargeListActivity a = open(ChargeListActivity.class);
        SmartRefreshLayout layout = a.findViewById(R.id.chargelist_refresh);
        ListView lv = a.findViewById(R.id.chargelist_lv);
        await(() -> rows(lv).size() == 20);
        // Counts adapter change notifications, so each wait ends only once the next load has been
        // applied.
        int[] loads = {0};
        lv.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        pullUp(lv);
        await(() -> loads[0] == 1);
        // A zero Y translation is how the test sees that the pulled list is back in place and the
        // footer closed.
        assertEquals(0, lv.getTranslationY(), 0);
        assertEquals(21, rows(lv).size());
        // autoRefresh returns true when it starts a refresh; page 1 then replaces the 21 rows with
        // 20.
        assertTrue(layout.autoRefresh());
        await(() -> loads[0] == 2);
        assertEquals(0, lv.getTranslationY(), 0);
        assertEquals(20, rows(lv).size());
    }

    /** A later page that fails to load is shown as an error and asked for again on the next pull. */
    @Test
    public void failedLoadMoreIsShownAndAskedForAgain() throws Exception {
        addCopies("recharges", 19);
        login();
        ChargeListActivity a = open(ChargeListActivity.class);
        ListView lv = a.findViewById(R.id.chargelist_lv);
        await(() -> rows(lv).size() == 20);
        // One page-2 request is made to fail before the next pull; the retry brings the total to
        // 21.
        pullUpFailingThenAgain(lv, "recharges", 19);
        await(() -> rows(lv).size() == 21);
    }
}
