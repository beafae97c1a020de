package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;

import org.junit.Test;

public class PresentListActivityTest extends AppTestCase {

    @Test
    public void rowsShowAmountStatusAndRemark() {
        login();
        PresentListActivity a = open(PresentListActivity.class);
        ListView lv = a.findViewById(R.id.presentlist_lv);
        await(() -> rows(lv).size() == 2);
        // Newest first: the refused draw (status 2) shows its remark, the approved one (1) none.
        assertTrue(rows(lv).get(0), rows(lv).get(0).matches(
                "鲜果小铺\\|审核失败\\|TX\\d+\\|提现金额：￥300.00元\\|提现方式：银行卡\\|[-\\d: ]+\\|备注：开户行信息有误\\|"));
        assertTrue(rows(lv).get(1), rows(lv).get(1).matches(
                "鲜果小铺\\|已审核\\|TX\\d+\\|提现金额：￥1000.00元\\|提现方式：银行卡\\|[-\\d: ]+\\|"));
    }

    /** A later page that fails to load is shown as an error and asked for again on the next pull. */
    @Test
    public void failedLoadMoreIsAskedForAgain() throws Exception {
        addCopies("draws", 19);
        login();
        PresentListActivity a = open(PresentListActivity.class);
        ListView lv = a.findViewById(R.id.presentlist_lv);
        await(() -> rows(lv).size() == 20);
        pullUpFailingThenAgain(lv, "draws", 19);
        await(() -> rows(lv).size() == 21);
    }
}
