package com.dalvivan.shop;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvivan.shop.bean.LoginBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.login.LoginBill;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.ShopServer;

/**
 * Runs each test against a fresh backend stand-in on the port that R.string.host names, with the
 * app's own Application (xUtils and preferences set up as at start).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(8686);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the stand-in again after a test stopped it (as the network dropping), reseeded, and logs in anew. */
    protected void restartServer() throws Exception {
        server = ShopServer.start(8686);
        login();
    }

    /** Idles the main looper until the condition holds, as the app's callbacks arrive on it. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits while the requests on their way are answered; their replies queue on the main looper, not yet handled. */
    protected static void letServerAnswer() throws InterruptedException {
        Thread.sleep(300);
    }

    /** Makes a bill call and idles until it answers: what it hands to ok, or "err:" and what it hands to err. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static Object reply(Consumer<AcctionEx> call) {
        Object[] r = new Object[1];
        call.accept(new AcctionEx() {
            public void ok(Object o) { r[0] = o; }
            public void err(Object e) { r[0] = "err:" + e; }
        });
        await(() -> r[0] != null);
        return r[0];
    }

    /** Logs in through the bill with the seeded account: null if accepted, else "err:" and the server's message. */
    protected static String loginWith(String password) {
        Object r = reply(c -> new LoginBill().login(RuntimeEnvironment.getApplication(), "shop", password, c));
        return r instanceof LoginBean ? null : (String) r;
    }

    /** Logs in with the seeded account, so the session cookie is held for later requests. */
    protected void login() {
        assertNull(loginWith("123456"));
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity's fragment of that class. */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    /** Destroys the fragment's view and makes it again, as a pager does with a tab it let go. */
    protected static void remakeView(Fragment f) {
        f.getFragmentManager().beginTransaction().detach(f).commitNow();
        f.getFragmentManager().beginTransaction().attach(f).commitNow();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers the picture pick the activity (or its fragment) just started with a PNG file in the cache. */
    protected static void pickPicture(Activity activity) throws Exception {
        pickPictures(activity, 1);
    }

    /** Answers the pick with that many PNG files, as the system picker returns a multiple choice. */
    protected static void pickPictures(Activity activity, int count) throws Exception {
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File png = File.createTempFile("pick", ".png", activity.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(png));
            if (clip == null) clip = new ClipData("pick", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent result = new Intent().setData(clip.getItemAt(0).getUri());
        if (count > 1) result.setClipData(clip);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds that many copies of the first record of the stand-in's list by that name, so a list has more than a page. */
    protected void addCopies(String list, int count) {
        JSONArray rows = ReflectionHelpers.getField(server, list);
        for (int i = 0; i < count; i++) {
            JSONObject copy = (JSONObject) rows.getJSONObject(0).clone();
            copy.put("id", String.valueOf(900 + i));
            rows.add(copy);
        }
    }

    /**
     * Pulls for the next page with the stand-in stopped, as when the network drops, and waits for the error;
     * then starts it again with that many copies added to the named list, and pulls once more.
     */
    protected void pullUpFailingThenAgain(ListView list, String name, int copies) throws Exception {
        server.stop();
        pullUp(list);
        await(() -> toast() != null);
        restartServer();
        addCopies(name, copies);
        pullUp(list);
    }

    /** Scrolls the list to its end and drags a finger up its refresh layout past the footer's height, as a user asks for the next page. */
    protected static void pullUp(ListView list) {
        View layout = scrollToEnd(list);
        float d = layout.getResources().getDisplayMetrics().density;
        float[] ys = {400 * d, 360 * d, 200 * d, 200 * d};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(0, i * 20, actions[i], 100, ys[i], 0);
            layout.onTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list, and each view between it and its SmartRefreshLayout, to the end; returns that layout. */
    protected static View scrollToEnd(ListView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View v = list;
        for (; !(v instanceof SmartRefreshLayout); v = (View) v.getParent()) {
            for (int i = 0; i < 100 && v.canScrollVertically(1); i++) {
                if (v == list) list.scrollListBy(v.getHeight()); else v.scrollBy(0, v.getHeight());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    /** Types into the EditText with that id, as the user would (its TextWatchers run). */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each row of a list as its adapter draws it: the texts of its shown TextViews, each ended by '|'. */
    protected static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
