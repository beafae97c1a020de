/*
 * Drives the category tab of the product manager screen through its list and its add, edit and
 * delete dialogs, checking what the rows and the toasts show. Before each test it logs in and
 * opens the screen, waiting until the list has rows, so every test starts from the two categories
 * it expects. The helpers build row views from the adapter, fill and confirm the latest dialog, or
 * confirm a row's delete. Each test waits with await before asserting, because the list changes
 * only after an answer arrives.
 */
package com.dalvivan.shop.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;
import com.dalvivan.shop.activity.main.ProductManagerActivity;
import com.dalvivan.shop.bean.GetStoreClassBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The category tab of ProductManagerActivity. */
public class SortFragmentTest extends AppTestCase {

    private ListView list;

    @Before
    public void openCategories() {
        login();
        list = openList();
    }

    private static ListView openList() {
        ProductManagerActivity a = open(ProductManagerActivity.class);
        ListView lv = fragment(a, SortFragment.class).getView().findViewById(R.id.product_lv);
        // Without this wait the tests would read a null or empty adapter, since the rows arrive
        // after the screen opens.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return lv;
    }

    private View row(int i) {
        // A null convertView makes a fresh row each time, so the text read always matches the item
        // at that moment.
        return list.getAdapter().getView(i, null, list);
    }

    private String name(int i) {
        return ((TextView) row(i).findViewById(R.id.sort_name)).getText().toString();
    }

    /** Fills the open category dialog and confirms it. */
    private static void fill(String name, String sort) {
        // Call only after the category dialog has opened, because this takes whatever dialog was
        // shown last.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_name)).setText(name);
        ((EditText) d.findViewById(R.id.dialog_num)).setText(sort);
        click(d.findViewById(R.id.dialog_btn));
    }

    private void delete(int i) {
        click(row(i).findViewById(R.id.sort_del));
        // The delete goes ahead only through the confirm dialog's positive button.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void addEditAndDeleteAreShownAndKept() {
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("时令水果", name(0));
        click(list.getRootView().findViewById(R.id.sort_btn));
        fill("坚果炒货", "3");
        await(() -> list.getAdapter().getCount() == 3);
        // With sort number 3 the new category comes after the two existing ones, at index 2.
        assertEquals("坚果炒货", name(2));

        click(row(2).findViewById(R.id.sort_edt));
        assertEquals("坚果炒货", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_name)).getText().toString());
        // Sort number 0 moves the edited category to the top, so row 0 is checked next.
        fill("干果", "0");
        await(() -> "干果".equals(name(0)));
        assertEquals("修改成功", toast());

        delete(0);
        await(() -> "删除成功".equals(toast()));
        assertEquals(2, list.getAdapter().getCount());
        // Opening the screen again shows the delete was kept, not only dropped from the adapter.
        ListView again = openList();
        assertEquals(2, again.getAdapter().getCount());
        assertEquals("时令水果", ((TextView) again.getAdapter().getView(0, null, again).findViewById(R.id.sort_name)).getText().toString());
    }

    @Test
    public void categoryWithProductsIsNotDeleted() {
        // Row 0 still has products, so the delete must be refused and the list left at two rows.
        delete(0);
        await(() -> toast() != null);
        assertEquals("该分类下还有商品，不能删除", toast());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void emptyNameOrNumberIsRefused() {
        click(list.getRootView().findViewById(R.id.sort_btn));
        fill("", "3");
        assertEquals("请输入商品类目名称", toast());
        // This reuses the latest dialog, so the refusal above must have left the dialog open.
        fill("坚果炒货", "");
        assertEquals("请输入商品类目排列序号", toast());
        assertEquals(2, list.getAdapter().getCount());
    }

    /** Two categories deleted at once both leave the list, whichever reply comes first. */
    @Test
    public void twoCategoriesDeletedAtOnceBothLeave() throws Exception {
        addCopies("categories", 2);
        list = openList();
        List<View> copies = new ArrayList<>();
        // The rows are collected before any click, because each delete shifts the positions of the
        // rows after it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((GetStoreClassBean.RowsBean) list.getAdapter().getItem(i)).getId().startsWith("90")) copies.add(row(i));
        }
        for (View copy : copies) {
            copy.findViewById(R.id.sort_del).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            letServerAnswer();
        }
        await(() -> list.getAdapter().getCount() == 2);
        // Only the two original categories, ids 11 and 12, remain, in that order.
        for (int i = 0; i < 2; i++) {
            assertEquals(String.valueOf(11 + i), ((GetStoreClassBean.RowsBean) list.getAdapter().getItem(i)).getId());
        }
    }

    /** A view made again for the tab, as a pager does, shows the categories. */
    @Test
    public void viewMadeAgainShowsTheCategories() {
        SortFragment f = fragment((ProductManagerActivity) list.getContext(), SortFragment.class);
        // The rebuilt view has a new ListView, which must be filled again without reopening the
        // screen.
        remakeView(f);
        ListView again = f.getView().findViewById(R.id.product_lv);
        await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 2);
    }
}
