/*
 * Drives the order screen's three tabs against the test backend, checking what each tab lists and
 * how accepting, refusing, calling and paging change it. Before each test a fresh screen is opened
 * after login. Helpers find a tab's fragment by its "type" argument, wait for its list adapter,
 * and build rows from that adapter. Moves between tabs are checked twice: once in the open
 * screen's pending list and again in a newly opened screen, which reloads every tab. Later tests
 * edit the backend's order data or detach the tab, to check row reuse, concurrent replies, failed
 * pages and replies that arrive while no view exists.
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;
import com.dalvivan.shop.fragment.ReservationFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class ReservationActivityTest extends AppTestCase {

    /**
     * Screen opened by openOrders, so each test starts logged in with it showing.
     */
    private ReservationActivity activity;

    @Before
    public void openOrders() {
        login();
        activity = open(ReservationActivity.class);
    }

    /** The tab showing orders of the given type ("0" pending, "1" accepted, "2" refused). */
    private static ReservationFragment tab(ReservationActivity a, String type) {
        // Picks the first fragment whose "type" argument matches. findFirst().get() throws
        // NoSuchElementException when no tab carries that type, so a wrong type fails the test at
        // once.
        return (ReservationFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof ReservationFragment && type.equals(x.getArguments().getString("type"))).findFirst().get();
    }

    private static ListView list(ReservationActivity a, String type) {
        ListView lv = tab(a, type).getView().findViewById(R.id.reservation_lv);
        // The adapter is awaited because a tab's list only gets one after its first load is
        // handled; counting rows earlier would fail on null.
        await(() -> lv.getAdapter() != null);
        return lv;
    }

    private static View row(ListView lv, int i) {
        // Passing null as the recycled view makes the adapter inflate and bind a new row on each
        // call, so assertions read the adapter's current data rather than a child the ListView has
        // already laid out.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void confirm() {
        // Presses the positive button of the most recent dialog, so it must follow the click that
        // shows a MaterialDialog; any other dialog shown in between would fail the cast.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void eachTabListsItsOrders() {
        ListView pending = list(activity, "0");
        // Pending holds two orders: row 0 is 李四 with one product, and row 1 is the order the
        // accept test moves.
        assertEquals(2, pending.getAdapter().getCount());
        View first = row(pending, 0);
        assertEquals("李四", text(first, R.id.name));
        assertEquals("13900000002", text(first, R.id.mobile));
        assertEquals("预约商品（1）", text(first, R.id.num));
        // Only pending rows show l0, and only refused rows show l2, which carries the refusal
        // reason.
        assertEquals(View.VISIBLE, first.findViewById(R.id.l0).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.l2).getVisibility());

        View accepted = row(list(activity, "1"), 0);
        assertEquals("王五", text(accepted, R.id.name));
        assertEquals(View.GONE, accepted.findViewById(R.id.l0).getVisibility());
        assertEquals(View.GONE, accepted.findViewById(R.id.l2).getVisibility());

        View refused = row(list(activity, "2"), 0);
        assertEquals("当日库存不足", text(refused, R.id.reason));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.l2).getVisibility());
    }

    @Test
    public void acceptedOrderMovesFromPendingToAccepted() {
        ListView pending = list(activity, "0");
        // Accepting row 1 (张三) leaves one pending order in the open list without a reload; the new
        // screen then lists 张三 first of two accepted orders.
        click(row(pending, 1).findViewById(R.id.ok));
        await(() -> "接受成功".equals(toast()));
        assertEquals(1, pending.getAdapter().getCount());

        ReservationActivity again = open(ReservationActivity.class);
        assertEquals(1, list(again, "0").getAdapter().getCount());
        ListView accepted = list(again, "1");
        assertEquals(2, accepted.getAdapter().getCount());
        assertEquals("张三", text(row(accepted, 0), R.id.name));
    }

    @Test
    public void refusalNeedsAReasonAndShowsItUnderRefused() {
        ListView pending = list(activity, "0");
        click(row(pending, 0).findViewById(R.id.cancel));
        Dialog d = ShadowDialog.getLatestDialog();
        // The first press with an empty reason only toasts, and the order stays listed until a
        // reason is typed.
        click(d.findViewById(R.id.dialog_ok));
        assertEquals("请输入拒绝理由", toast());
        ((TextView) d.findViewById(R.id.dialog_reason)).setText("香蕉已售罄");
        click(d.findViewById(R.id.dialog_ok));
        await(() -> "拒绝成功".equals(toast()));
        assertEquals(1, pending.getAdapter().getCount());

        // Refusing row 0 (李四) gives the refused tab two orders, the new one first, showing the
        // typed reason.
        ListView refused = list(open(ReservationActivity.class), "2");
        assertEquals(2, refused.getAdapter().getCount());
        View row = row(refused, 0);
        assertEquals("李四", text(row, R.id.name));
        assertEquals("香蕉已售罄", text(row, R.id.reason));
    }

    @Test
    public void callAsksForThePermissionFirstAndDialsOnceGranted() {
        ListView pending = list(activity, "0");
        click(row(pending, 0).findViewById(R.id.call));
        confirm();
        // With the permission not granted, confirming the call asks for CALL_PHONE; Robolectric
        // records that request as a started activity with the REQUEST_PERMISSIONS action.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(activity).getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the same confirmed click dials the row's mobile
        // directly, as an ACTION_CALL intent to tel:13900000002.
        click(row(pending, 0).findViewById(R.id.call));
        confirm();
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
    }

    @Test
    public void loadingPastTheLastPageSaysThereIsNoMore() {
        ListView pending = list(activity, "0");
        // Both pending orders came on page 1, so pulling up adds nothing; the loading string is
        // toasted and the count stays 2.
        pullUp(pending);
        await(() -> activity.getString(R.string.loading).equals(toast()));
        assertEquals(2, pending.getAdapter().getCount());
    }

    /** A row bound again for an order with no product list shows none, not the products of the order it showed. */
    @Test
    public void reusedRowOfAnOrderWithoutProductsShowsNone() {
        // The backend's "orders" array is read by reflection and its first order loses "pros", so
        // a newly opened screen receives an order with no product list.
        JSONArray orders = ReflectionHelpers.getField(server, "orders");
        orders.getJSONObject(0).remove("pros");
        ListView pending = list(open(ReservationActivity.class), "0");
        // The row built for position 0, which shows one product, is passed as the recycled view
        // for position 1. It must then show a count of 0 and an empty inner list rather than keep
        // the old products.
        View reused = pending.getAdapter().getView(1, row(pending, 0), pending);
        assertEquals("预约商品（0）", text(reused, R.id.num));
        assertEquals(0, rows(reused.findViewById(R.id.lv)).size());
    }

    /** Two orders accepted at once both leave the list, whichever reply comes first. */
    @Test
    public void twoOrdersAcceptedAtOnceBothLeave() throws Exception {
        ListView pending = list(activity, "0");
        // Both rows are built before either click, so the second click acts on a row bound while
        // the first order was still listed.
        View first = row(pending, 0), second = row(pending, 1);
        first.findViewById(R.id.ok).performClick();
        letServerAnswer();
        second.findViewById(R.id.ok).performClick();
        await(() -> pending.getAdapter().getCount() == 0);
        // Accepted then holds three orders: the one it had plus both from pending.
        assertEquals(3, list(open(ReservationActivity.class), "1").getAdapter().getCount());
    }

    /** A later page that fails to load is shown as an error and asked for again on the next pull. */
    @Test
    public void failedLoadMoreIsShownAndAskedForAgain() throws Exception {
        addCopies("orders", 9);
        ListView pending = list(activity, "0");
        ((SmartRefreshLayout) pending.getParent()).autoRefresh();
        await(() -> pending.getAdapter().getCount() == 10);
        pullUpFailingThenAgain(pending, "orders", 9);
        await(() -> pending.getAdapter().getCount() == 11);
    }

    /** A reply that comes while the tab has no view is dropped; the view made again shows the orders from page 1. */
    @Test
    public void viewMadeAgainAfterALoadShowsTheOrders() throws Exception {
        ListView pending = list(activity, "0");
        ReservationFragment f = tab(activity, "0");
        FragmentManager fm = activity.getSupportFragmentManager();
        ((SmartRefreshLayout) pending.getParent()).autoRefresh();
        // Detaching destroys the tab's view while the refresh is still out; idling the main looper
        // after the server answers delivers the reply while no view is present.
        fm.beginTransaction().detach(f).commitNow();
        letServerAnswer();
        shadowOf(Looper.getMainLooper()).idle();
        // Attaching builds a new view, whose list must load page 1 itself and show both orders
        // with 李四 first.
        fm.beginTransaction().attach(f).commitNow();
        ListView again = list(activity, "0");
        await(() -> again.getAdapter().getCount() == 2);
        assertEquals("李四", text(row(again, 0), R.id.name));
    }
}
