/*
 * Tests the shop-banner grid: loading the stored pictures, adding, previewing and removing them,
 * and saving. The adapter's list from shown() is the model under test, and the RecyclerView's
 * child cells are what the tests tap. After any change to the list, the grid is measured and laid
 * out again, so that the child views match the list before the next tap. Reopening the screen
 * reloads from the server, and that is how each test confirms what a save stored.
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;
import com.dalvivan.shop.adapter.GridImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ChangeShopPictureActivityTest extends AppTestCase {

    @Before
    public void signIn() {
        login();
    }

    private static RecyclerView grid(ChangeShopPictureActivity a) {
        return a.findViewById(R.id.shop_rlv);
    }

    private static List<LocalMedia> shown(ChangeShopPictureActivity a) {
        // The adapter's backing list, not the child views, holds what a save will send.
        return ((GridImageAdapter) grid(a).getAdapter()).getList();
    }

    /** Opens the screen, waits for the stored banners and lays the grid out so its cells can be tapped. */
    private static ChangeShopPictureActivity openLoaded() {
        ChangeShopPictureActivity a = open(ChangeShopPictureActivity.class);
        await(() -> !shown(a).isEmpty());
        RecyclerView grid = grid(a);
        // The 1080x1920 box is large enough for all six cells to be bound at once, as the child
        // count check below relies on.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return a;
    }

    @Test
    public void storedBannersShowInTheGridWithAnAddCell() {
        ChangeShopPictureActivity a = openLoaded();
        List<LocalMedia> banners = shown(a);
        assertEquals(2, banners.size());
        // Stored paths are relative; the screen prefixes the host string before showing them.
        assertEquals(a.getString(R.string.host) + "upload/seed_banner1.png", banners.get(0).getPath());
        assertEquals(a.getString(R.string.host) + "upload/seed_banner2.png", banners.get(1).getPath());
        // Three children: two banners plus a trailing add cell, which is the only one whose add
        // view is visible.
        assertEquals(3, grid(a).getChildCount());
        assertEquals(View.GONE, grid(a).getChildAt(1).findViewById(R.id.grid_add).getVisibility());
        assertEquals(View.VISIBLE, grid(a).getChildAt(2).findViewById(R.id.grid_add).getVisibility());
    }

    /** With two stored, at most four more are taken from a pick of five; the grid then has no add cell. */
    @Test
    public void addedPicturesUpToSixAreUploadedAndSavedAfterTheStoredOnes() throws Exception {
        ChangeShopPictureActivity a = openLoaded();
        // With two banners stored, child 2 is the add cell.
        click(grid(a).getChildAt(2));
        pickPictures(a, 5);
        // Two stored plus five picked would make 7, but the list stops at 6, so only four of the
        // pick are taken.
        assertEquals(6, shown(a).size());
        // Laying the grid out again rebinds the cells; with six pictures there are six children
        // and no add cell.
        grid(a).measure(1080, 1920);
        grid(a).layout(0, 0, 1080, 1920);
        assertEquals(6, grid(a).getChildCount());
        a.findViewById(R.id.title_right).performClick();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing() && !shadowOf(hud).isCancelable());
        await(a::isFinishing);
        assertFalse(hud.isShowing());
        assertEquals(a.getString(R.string.change_success), toast());

        // A new screen reloads from the server: the two stored banners keep first place and the
        // four uploads follow them.
        List<LocalMedia> after = shown(openLoaded());
        assertEquals(6, after.size());
        assertTrue(after.get(0).getPath().endsWith("upload/seed_banner1.png"));
        assertTrue(after.get(1).getPath().endsWith("upload/seed_banner2.png"));
        for (LocalMedia added : after.subList(2, 6)) {
            assertTrue(added.getPath(), added.getPath().startsWith(a.getString(R.string.host) + "upload/") && !added.getPath().contains("seed"));
        }
    }

    @Test
    public void tappingABannerPreviewsIt() {
        ChangeShopPictureActivity a = openLoaded();
        // Tapping a picture cell, not its delete view, opens a preview dialog whose content's
        // first child is the image; the wait passes once that image has loaded.
        click(grid(a).getChildAt(1));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        ImageView image = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> image.getDrawable() != null);
    }

    private static void removeFirst(ChangeShopPictureActivity a) {
        RecyclerView grid = grid(a);
        // Deleting cell 0 shifts the rest down, so a second call removes what was the second
        // picture. The grid is laid out again so the next tap hits current cells.
        click(grid.getChildAt(0).findViewById(R.id.grid_del));
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
    }

    @Test
    public void removedBannerStaysRemovedWhenOnlyStoredOnesAreSaved() {
        ChangeShopPictureActivity a = openLoaded();
        removeFirst(a);
        // Saving when only stored pictures remain still closes the screen.
        click(a, R.id.title_right);
        await(a::isFinishing);
        List<LocalMedia> after = shown(openLoaded());
        assertEquals(1, after.size());
        assertTrue(after.get(0).getPath().endsWith("upload/seed_banner2.png"));
    }

    @Test
    public void removingEveryPictureRefusesTheSave() {
        ChangeShopPictureActivity a = openLoaded();
        removeFirst(a);
        removeFirst(a);
        assertTrue(shown(a).isEmpty());
        click(a, R.id.title_right);
        // An empty list is refused with a toast and the screen stays open. Reopening still shows
        // both stored banners, so nothing was sent.
        assertEquals(a.getString(R.string.changepicture_toast), toast());
        assertTrue(!a.isFinishing());
        assertEquals(2, shown(openLoaded()).size());
    }
}
