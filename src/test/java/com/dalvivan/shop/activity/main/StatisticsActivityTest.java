/*
 * Checks the takings screen: today's total received and payment rows, the toggle to all payments,
 * and paging. openToday waits until both the total and today's two rows have loaded, so every test
 * starts from that state.
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.LocalDate;

public class StatisticsActivityTest extends AppTestCase {

    private StatisticsActivity openToday() {
        login();
        StatisticsActivity a = open(StatisticsActivity.class);
        // 135.00 is today's total received, 95.00 from 张三 plus 40.00 from 王五; the spent amounts,
        // 100.00 and 40.00, are not what is summed.
        await(() -> text(a, R.id.statistics_price).equals("135.00")
                && rows(a.findViewById(R.id.statistics_lv)).size() == 2);
        return a;
    }

    @Test
    public void showsTodaysTotalAndPayments() {
        StatisticsActivity a = openToday();
        // Payment times are dated today by the backend, so the expected rows are built from the
        // current date.
        String today = LocalDate.now() + " ";
        assertEquals("张三|" + today + "09:30:00|13900000001|消费金额：￥100.00元|实收金额：￥95.00元|",
                rows(a.findViewById(R.id.statistics_lv)).get(0));
        assertEquals("王五|" + today + "08:15:00|13900000003|消费金额：￥40.00元|实收金额：￥40.00元|",
                rows(a.findViewById(R.id.statistics_lv)).get(1));
    }

    @Test
    public void timeToggleSwitchesBetweenTodayAndAllPayments() {
        StatisticsActivity a = openToday();
        ListView lv = a.findViewById(R.id.statistics_lv);
        assertEquals("全部消费", text(a, R.id.statistics_time));
        // The button names the view it switches to: "全部消费" while today is listed, and "今日消费" while
        // all four payments are listed, the oldest three days back.
        click(a, R.id.statistics_time);
        await(() -> rows(lv).size() == 4);
        assertEquals("今日消费", text(a, R.id.statistics_time));
        assertTrue(rows(lv).get(3).startsWith("张三|" + LocalDate.now().minusDays(3) + " 12:05:00|"));
        click(a, R.id.statistics_time);
        await(() -> rows(lv).size() == 2);
        assertEquals("全部消费", text(a, R.id.statistics_time));
    }

    /**
     * Pulling up appends the next page, and its last row can be scrolled into view; a refresh goes back to
     * page 1, replacing the rows, and reloads the total.
     */
    @Test
    public void loadMoreAppendsAndRefreshReplaces() {
        addCopies("payments", 19);
        login();
        StatisticsActivity a = open(StatisticsActivity.class);
        ListView lv = a.findViewById(R.id.statistics_lv);
        // The expected total grows by 95.00 per added copy: 135 + 19 × 95 = 1940.00 across 21
        // payments, of which page 1 shows 20.
        await(() -> rows(lv).size() == 20 && text(a, R.id.statistics_price).equals("1940.00"));
        pullUp(lv);
        await(() -> rows(lv).size() == 21);
        scrollToEnd(lv);
        View last = lv.getChildAt(lv.getChildCount() - 1);
        Rect shown = new Rect();
        // Position 20 is the 21st row, which must be the last one visible and fully on screen.
        assertEquals(20, lv.getLastVisiblePosition());
        assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
        addCopies("payments", 1);
        a.<SmartRefreshLayout>findViewById(R.id.statistics_refresh).autoRefresh();
        // One more copy makes 1940 + 95 = 2035.00; the refresh reloads that total and goes back to
        // 20 rows.
        await(() -> text(a, R.id.statistics_price).equals("2035.00") && rows(lv).size() == 20);
    }

    /** A later page that fails to load is asked for again on the next pull. */
    @Test
    public void failedLoadMoreIsAskedForAgain() throws Exception {
        addCopies("payments", 19);
        login();
        StatisticsActivity a = open(StatisticsActivity.class);
        ListView lv = a.findViewById(R.id.statistics_lv);
        await(() -> rows(lv).size() == 20);
        // A failed pull followed by a successful one is expected to bring the 21st row.
        pullUpFailingThenAgain(lv, "payments", 19);
        await(() -> rows(lv).size() == 21);
    }
}
