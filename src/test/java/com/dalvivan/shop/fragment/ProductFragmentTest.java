/*
 * Drives the product tab of the product manager screen against the test backend: listing, paging,
 * editing, adding with a category and picture, deleting, and views made again. Each test starts
 * logged in with the tab's list loaded, holding three products. Changes are checked in the open
 * list and again in a newly opened screen, which reloads from the backend. Helpers build rows from
 * the adapter and fill in the add dialog, leaving the category and picture for tests to choose.
 */
package com.dalvivan.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;
import com.dalvivan.shop.activity.main.ProductManagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The product tab of ProductManagerActivity. */
public class ProductFragmentTest extends AppTestCase {

    /**
     * Screen and list set by openProducts before each test.
     */
    private ProductManagerActivity activity;
    private ListView list;

    @Before
    public void openProducts() {
        login();
        activity = open(ProductManagerActivity.class);
        list = listOf(activity);
    }

    private static ListView listOf(ProductManagerActivity a) {
        ListView lv = fragment(a, ProductFragment.class).getView().findViewById(R.id.product_lv);
        // Waits for a non-empty adapter, so every test starts after page 1 has come back with
        // rows.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return lv;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private View row(int i) {
        // Null as the recycled view makes each call bind a fresh row to the adapter's current
        // data.
        return list.getAdapter().getView(i, null, list);
    }

    /** Opens the add dialog and fills every field but the category and the picture. */
    private Dialog addDialog() {
        // The add button is looked up from the root view because it sits outside the list, in the
        // screen's layout.
        click(list.getRootView().findViewById(R.id.product_btn));
        // Fills the latest dialog: once saved, the price 20.00 shows as product_prices and the
        // selling price 16.80 as product_price.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.dialog_name)).setText("芒果干");
        ((TextView) d.findViewById(R.id.dialog_stock)).setText("30");
        ((TextView) d.findViewById(R.id.dialog_price)).setText("20.00");
        ((TextView) d.findViewById(R.id.dialog_price_sel)).setText("16.80");
        ((TextView) d.findViewById(R.id.dialog_content)).setText("无添加，250克");
        return d;
    }

    private static void chooseCategory(Dialog d, int index) {
        click(d.findViewById(R.id.dialog_sort));
        // The category list appears as an AlertDialog, so it is awaited before an item is clicked
        // by index; index 1 is "果汁饮品".
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    @Test
    public void listShowsTheStoredProducts() {
        assertEquals(3, list.getAdapter().getCount());
        View first = row(0);
        assertEquals("红富士苹果", text(first, R.id.product_name));
        assertEquals("脆甜多汁，每斤价", text(first, R.id.product_content));
        // product_price shows the selling price and product_prices the list price: ¥9.90 and
        // ¥12.00 for the first product.
        assertEquals("¥9.90", text(first, R.id.product_price));
        assertEquals("¥12.00", text(first, R.id.product_prices));
    }

    /** Pulling up appends the next page; a refresh goes back to page 1, replacing the rows. */
    @Test
    public void loadMoreAppendsAndRefreshReplaces() {
        addCopies("products", 18);
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        // With 3 + 18 = 21 products, page 2 holds only the 21st, a copy shown as 红富士苹果, so the
        // list grows from 3 to 4 rows; the refresh then shows page 1's 20 rows.
        pullUp(list);
        await(() -> list.getAdapter().getCount() == 4);
        assertEquals("红富士苹果", text(row(3), R.id.product_name));
        layout.autoRefresh();
        await(() -> list.getAdapter().getCount() == 20);
    }

    @Test
    public void editedProductIsSavedAndShown() {
        click(row(0).findViewById(R.id.product_bianji));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("红富士苹果", ((TextView) d.findViewById(R.id.dialog_name)).getText().toString());
        // The edit dialog opens filled in from the row, category included.
        assertEquals("时令水果", text(d.findViewById(R.id.dialog_sort), R.id.dialog_sort_tv));
        ((TextView) d.findViewById(R.id.dialog_price_sel)).setText("8.80");
        click(d.findViewById(R.id.dialog_save));
        await(() -> "修改成功".equals(toast()));
        // Only the selling price changes. The row shows it once saved, and a new screen still
        // lists 3 products with the new price.
        await(() -> "¥8.80".equals(text(row(0), R.id.product_price)));

        ListView again = listOf(open(ProductManagerActivity.class));
        View first = again.getAdapter().getView(0, null, again);
        assertEquals("红富士苹果", text(first, R.id.product_name));
        assertEquals("¥8.80", text(first, R.id.product_price));
        assertEquals(3, again.getAdapter().getCount());
    }

    @Test
    public void addedProductIsUploadedSavedAndListedFirst() throws Exception {
        Dialog d = addDialog();
        // Both category 1 and a picked picture are set before saving; the new product is then
        // listed first with both its prices.
        chooseCategory(d, 1);
        assertEquals("果汁饮品", text(d.findViewById(R.id.dialog_sort), R.id.dialog_sort_tv));
        click(d.findViewById(R.id.dialog_img));
        pickPicture(activity);
        click(d.findViewById(R.id.dialog_save));
        await(() -> "添加成功".equals(toast()));
        await(() -> list.getAdapter().getCount() == 4);
        assertEquals("芒果干", text(row(0), R.id.product_name));

        ListView again = listOf(open(ProductManagerActivity.class));
        View first = again.getAdapter().getView(0, null, again);
        assertEquals("芒果干", text(first, R.id.product_name));
        assertEquals("¥16.80", text(first, R.id.product_price));
        assertEquals("¥20.00", text(first, R.id.product_prices));
    }

    @Test
    public void newProductNeedsACategoryAndAPicture() {
        Dialog d = addDialog();
        // Save checks the category before the picture, and neither failure adds a product.
        click(d.findViewById(R.id.dialog_save));
        assertEquals("请选择商品所属类目", toast());
        chooseCategory(d, 0);
        click(d.findViewById(R.id.dialog_save));
        assertEquals("请添加一张商品图片", toast());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void confirmedDeleteRemovesTheProduct() {
        // Deleting row 1 and confirming leaves two rows, and the former row 2, 海南香蕉, moves up.
        click(row(1).findViewById(R.id.product_del));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        await(() -> "删除成功".equals(toast()));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("海南香蕉", text(row(1), R.id.product_name));

        ListView again = listOf(open(ProductManagerActivity.class));
        assertEquals(2, again.getAdapter().getCount());
    }

    /** A later page that fails to load is shown as an error and asked for again on the next pull. */
    @Test
    public void failedLoadMoreIsShownAndAskedForAgain() throws Exception {
        addCopies("products", 18);
        // The list already holds page 1's 3 rows; a failed pull and then a second one bring the
        // 21st product, making 4.
        pullUpFailingThenAgain(list, "products", 18);
        await(() -> list.getAdapter().getCount() == 4);
    }

    /** Two products deleted at once both leave the list, whichever reply comes first. */
    @Test
    public void twoProductsDeletedAtOnceBothLeave() throws Exception {
        // Rows 0 and 2 are built before either delete, so the second delete acts on a row bound
        // while the first product was still listed; one product remains in the list and in a new
        // screen.
        View first = row(0), last = row(2);
        for (View row : new View[]{first, last}) {
            row.findViewById(R.id.product_del).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            letServerAnswer();
        }
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, listOf(open(ProductManagerActivity.class)).getAdapter().getCount());
    }

    /** Closing the category list without a choice brings the product dialog back as it was. */
    @Test
    public void categoryListClosedWithoutAChoiceBringsTheDialogBack() {
        Dialog d = addDialog();
        click(d.findViewById(R.id.dialog_sort));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Cancelling the category list and then idling the main looper to run the cancel handling
        // must leave the product dialog showing, with its typed name intact.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isShowing());
        assertEquals("芒果干", ((TextView) d.findViewById(R.id.dialog_name)).getText().toString());
    }

    /** A view made again for the tab, as a pager does, shows page 1 of the products. */
    @Test
    public void viewMadeAgainShowsTheFirstPage() {
        addCopies("products", 18);
        pullUp(list);
        await(() -> list.getAdapter().getCount() == 4);
        ProductFragment f = fragment(activity, ProductFragment.class);
        // After paging to 4 rows, remakeView gives the tab a new view. Its list must load page 1
        // itself and show 20 rows, not the 4 held before.
        remakeView(f);
        ListView again = f.getView().findViewById(R.id.product_lv);
        await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 20);
    }
}
