package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.view.MotionEvent;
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
        await(() -> rows(a.findViewById(R.id.chargelist_lv)).size() == 2);
        return a;
    }

    /** Drags a finger up the layout past the footer's height (checked before lifting it). */
    private static void pullUp(SmartRefreshLayout layout, View list) {
        float d = layout.getResources().getDisplayMetrics().density;
        float[] ys = {400 * d, 360 * d, 200 * d, 200 * d};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            if (i == 3) assertTrue(list.getTranslationY() <= -60 * d);
            MotionEvent e = MotionEvent.obtain(0, i * 20, actions[i], 100, ys[i], 0);
            layout.onTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void showsTheShopsRechargesNewestFirst() {
        ChargeListActivity a = openList();
        ListView lv = a.findViewById(R.id.chargelist_lv);
        assertTrue(rows(lv).get(0).startsWith("张三|充值金额：￥500.00元|13900000001|"));
        assertTrue(rows(lv).get(1).startsWith("王五|充值金额：￥200.00元|13900000003|"));
        assertEquals(View.GONE, a.findViewById(R.id.chargelist_error).getVisibility());
    }

    /** GAPS §4.1 row 21: refresh and load-more must end their indicators. */
    @Test
    public void refreshAndLoadMoreEndTheirIndicators() {
        ChargeListActivity a = openList();
        SmartRefreshLayout layout = a.findViewById(R.id.chargelist_refresh);
        ListView lv = a.findViewById(R.id.chargelist_lv);
        int[] loads = {0};
        lv.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        assertTrue(layout.autoRefresh());
        await(() -> loads[0] == 1);
        assertEquals(0, lv.getTranslationY(), 0);
        pullUp(layout, lv);
        await(() -> loads[0] == 2);
        assertEquals(0, lv.getTranslationY(), 0);
        assertEquals(2, rows(lv).size());
    }
}
