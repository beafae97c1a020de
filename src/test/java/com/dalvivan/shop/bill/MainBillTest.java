/*
 * Calls MainBill and LoginBill directly against the test backend, turning each callback into a
 * value through reply. It checks filtering, the store QR code, the logout check, upload errors,
 * auto login and CommBill.get. Two tests change what the backend answers: one replaces it with a
 * plain HTML server, and one ends the session so that the next call gets -99.
 */
package com.dalvivan.shop.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;
import com.dalvivan.shop.activity.login.LoginActivity;
import com.dalvivan.shop.activity.main.MainActivity;
import com.dalvivan.shop.bean.BannerBean;
import com.dalvivan.shop.bean.NewsBean;
import com.dalvivan.shop.bill.login.LoginBill;
import com.dalvivan.shop.bill.main.MainBill;
import com.dalvivan.shop.utils.SharedPreferencesUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.xutils.http.RequestParams;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;


/** The public bill calls that no screen makes yet, CommBill.get, and the bills' error paths. */
public class MainBillTest extends AppTestCase {

    /**
     * The application context stands in for a screen in every bill call here.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final MainBill bill = new MainBill();

    private String adverts(String show, String launch) {
        // Joins the ids of the returned rows, each followed by a space, so "41 " means exactly
        // advert 41 matched.
        StringBuilder ids = new StringBuilder();
        ((BannerBean) reply(c -> bill.APPGetAdverts(ctx, show, launch, c))).getRows().forEach(r -> ids.append(r.getId()).append(' '));
        return ids.toString();
    }

    private String news(String shows, String type) {
        StringBuilder ids = new StringBuilder();
        ((NewsBean) reply(c -> bill.APPGetNews(ctx, shows, type, c))).getRows().forEach(r -> ids.append(r.getId()).append(' '));
        return ids.toString();
    }

    private Object isLogout() {
        return reply(c -> new LoginBill().islogout(ctx, c));
    }

    @Test
    public void advertsAndNewsAreOnlyTheMatchingOnes() {
        login();
        // Each filter pair picks a single item: adverts 41, 42 and 43, and news 51, 52 and 53.
        assertEquals("41 ", adverts("1", "0"));
        assertEquals("42 ", adverts("1", "1"));
        assertEquals("43 ", adverts("0", "0"));
        assertEquals("51 ", news("1", "1"));
        assertEquals("52 ", news("1", "2"));
        assertEquals("53 ", news("0", "1"));
    }

    @Test
    public void storeQrCodeIsAPngOfTheStoreId() throws Exception {
        login();
        byte[] png = (byte[]) reply(c -> bill.storeqrcode(ctx, c));
        // The reply bytes are decoded as an image, and its pixels are fed to ZXing through a
        // luminance source and a hybrid binarizer. The QR code read back must hold "store:1001".
        Bitmap b = BitmapFactory.decodeByteArray(png, 0, png.length);
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        assertEquals("store:1001", new QRCodeReader().decode(bits).getText());
    }

    @Test
    public void isLogoutAnswersOkOnlyWithoutASession() {
        // Without a session the check answers "" and with one it answers "err:"; after logging out
        // it answers "" again.
        assertEquals("", isLogout());
        login();
        assertEquals("err:", isLogout());
        reply(c -> new LoginBill().AppShopLoginout(ctx, c));
        assertEquals("", isLogout());
    }

    /** The backend's login page, html and no JSON, means logged out too. */
    @Test
    public void isLogoutTakesAnHtmlPageAsLoggedOut() throws Exception {
        server.stop();
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 8686), 0);
        page.createContext("/", ex -> {
            byte[] html = "<html><body>login</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        page.start();
        try {
            assertEquals("", isLogout());
        } finally {
            // Stops at once and restarts the test server even when the assertion fails, so later
            // tests still have their backend.
            page.stop(0);
            restartServer();
        }
    }

    /** A picture that can't be compressed for upload answers an error, and nothing is sent. */
    @Test
    public void uploadOfAPictureThatIsGoneAnswersAnError() {
        login();
        LocalMedia gone = new LocalMedia();
        // The path names a file that was never written, so compressing it for upload fails and the
        // reply must start with "err:".
        gone.setPath(new File(ctx.getCacheDir(), "gone.png").getPath());
        assertTrue(String.valueOf(reply(c -> bill.UploadServlet(ctx, Collections.singletonList(gone), c))).startsWith("err:"));
    }

    @Test
    public void autoLoginOpensASessionWithTheStoredAccount() {
        SharedPreferencesUtils.put("name", "shop");
        SharedPreferencesUtils.put("psd", "123456");
        // Only the name and password are stored before auto login. isLogout turning "err:" shows
        // that a session opened, and empty filters then return all three adverts.
        new LoginBill().autologin(ctx);
        await(() -> "err:".equals(isLogout()));
        assertEquals("41 42 43 ", adverts("", ""));
    }

    /** CommBill.get hands the reply on; a -99 reply (here, with no session left) brings the login screen back. */
    @Test
    public void getHandsOnTheReplyAndMinus99BringsLoginBack() {
        // MainActivity is opened first, and the test expects the -99 reply to start the login
        // screen.
        open(MainActivity.class);
        login();
        RequestParams logout = new RequestParams(ctx.getString(R.string.host) + "AppShopLoginout");
        String[] reply = new String[1];
        Acction<String> callback = new Acction<String>() {
            public void ok(String json) { reply[0] = json; }
            public void err(String e) { reply[0] = "err:" + e; }
        };
        // The first call logs out and hands its JSON, with status 0, to ok.
        new CommBill().get(logout, callback);
        await(() -> reply[0] != null);
        assertEquals(0, JSON.parseObject(reply[0]).getIntValue("status"));
        assertEquals("", isLogout());

        reply[0] = null;
        // The second call finds no session: the login screen starts, and neither ok nor err is
        // called, so reply stays null.
        new CommBill().get(logout, callback);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertNull(reply[0]);
    }
}
