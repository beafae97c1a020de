// Stand-in for the shop backend the app talks to (bill/main/MainBill, bill/login/LoginBill,
// bill/CommBill): a small HTTP server on 127.0.0.1 that keeps the shop's data in memory, seeded
// from seed.json beside it, and computes every reply from that state.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class ShopServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long CAPTCHA_TTL = 5 * 60 * 1000L;

    private final HttpServer http;
    private final JSONObject shop;
    private final JSONArray members, industries, categories, products, orders, payments, recharges, draws, adverts, news;
    private final Map<String, String> sessions = new HashMap<>();      // cookie SID -> account
    private final Map<String, String[]> captchas = new HashMap<>();    // mobile -> {code, expiry millis}
    private final Map<String, byte[]> files = new HashMap<>();         // "upload/x.png" -> bytes
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    /** A request that fails with a message for the app (non-zero status, errmsg). */
    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
    }

    /** Starts a server with fresh state from the seed; requests are handled one at a time. */
    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer(port);
        s.http.start();
        System.out.println("shop stand-in listening on http://127.0.0.1:" + port + "/");
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    private ShopServer(int port) throws IOException {
        JSONObject db;
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        shop = db.getJSONObject("shop");
        members = db.getJSONArray("members");
        industries = db.getJSONArray("industries");
        categories = db.getJSONArray("categories");
        products = db.getJSONArray("products");
        orders = db.getJSONArray("orders");
        payments = db.getJSONArray("payments");
        recharges = db.getJSONArray("recharges");
        draws = db.getJSONArray("draws");
        adverts = db.getJSONArray("adverts");
        news = db.getJSONArray("news");
        // Passwords the app sends encrypted are kept in that form, so they compare as sent.
        shop.put("password", enc(shop.getString("password")));
        shop.put("payPassword", enc(shop.getString("payPassword")));
        // Seeded records are dated relative to today, so today's list has rows.
        for (JSONArray list : List.of(payments, recharges, draws)) {
            for (JSONObject r : list(list)) {
                LocalDate day = LocalDate.now().minusDays(r.getIntValue("daysAgo"));
                r.put("createdOn", day + " " + r.remove("time"));
                r.remove("daysAgo");
                r.put("id", id());
                if (list == draws) r.put("sdcNo", sdcNo(r.getString("createdOn"), r.getString("id")));
            }
        }
        seedImages(db);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("upload/")) {
            byte[] file = files.get(path);
            send(ex, file == null ? 404 : 200, "image/" + ext(path), file == null ? new byte[0] : file);
            return;
        }
        JSONObject reply;
        try {
            String sid = cookie(ex);
            boolean open = path.equals("AppShopLogin") || path.equals("SwsCaptchaGenerator") || path.equals("findpass");
            if (!open && !sessions.containsKey(sid)) throw new Fail(-99, "登录已失效，请重新登录");
            if (path.equals("storeqrcode")) {
                send(ex, 200, "image/png", qr("store:" + shop.getString("storeId")));
                return;
            }
            if (path.equals("UploadServlet")) {
                reply = ok(upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
            } else {
                JSONObject req = body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                reply = ok(dispatch(path, req, ex, sid));
            }
        } catch (Fail f) {
            reply = one("status", f.status);
            reply.put("errmsg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = one("status", -1);
            reply.put("errmsg", "请求参数错误");
        }
        send(ex, 200, "application/json;charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private Object dispatch(String path, JSONObject req, HttpExchange ex, String sid) {
        JSONObject filter = req.containsKey("filter") ? req.getJSONObject("filter") : new JSONObject();
        JSONObject record = req.getJSONObject("record");
        String entity = req.getString("entity");
        switch (entity == null ? path : path + "/" + entity) {
            case "AppShopLogin":
                return login(req, ex);
            case "AppShopLoginout":
                sessions.remove(sid);
                return null;
            case "SwsCaptchaGenerator/SwsCaptchaGenerator":
                return captcha(req.getString("mobile"));
            case "findpass":
                return findpass(req);
            case "updateOprPass/APPUpdateOperatorPass":
                if (!shop.getString("password").equals(record.getString("oldpass"))) throw fail("原密码错误");
                shop.put("password", record.getString("password"));
                return null;
            case "all/APPGetAdverts":
                return rows(matching(adverts, "show", filter.getString("show"), "launch", filter.getString("launch")));
            case "all/APPGetNews":
                return rows(matching(news, "shows", filter.getString("shows"), "type", filter.getString("type")));
            case "allact/APPGetShopInfo":
                return rows(List.of(pick(shop, "name", "address", "remark", "specialty", "imgUrl", "contactName",
                        "contactWay", "discount", "iId")));
            case "savebar/APPSetShopInfo":
                find(industries, "iId", record.getString("iId"), "所选行业不存在");
                shop.putAll(pick(record, "iId", "specialty", "imgUrl", "remark", "discount"));
                return null;
            case "allbar/MallIndustryAll":
                return rows(industries);
            case "allact/APPGetShopBanner":
                return rows(shop.getJSONArray("banners").stream().map(b -> one("img", b)).collect(Collectors.toList()));
            case "updatebanner":
                shop.put("banners", List.of(req.getString("banners").split(",")).stream()
                        .filter(b -> !b.isEmpty()).collect(Collectors.toList()));
                return null;
            case "allact/MallUserGet":
                return rows(List.of(pick(member(filter.getString("mobile")), "userId", "nickName", "headimgurl",
                        "userpoints", "gradename", "remainingCash")));
            case "allact/MallConsumeShareGetRatio":
                return rows(List.of(pick(shop, "userCommission")));
            case "allact/MallMyStoreGetDiscount":
                return rows(List.of(pick(shop, "discount")));
            case "savebar/MallRapidConsumeAdd":
                return pay(record, req.getJSONObject("datasource").getJSONObject("parameters").getString("mobile"),
                        req.getJSONObject("checker").getJSONObject("parameters"));
            case "allact/MallTodayRapidConsumeTotalGet":
                return rows(List.of(one("total", money(todayPayments().stream()
                        .map(p -> dec(p.getString("received"))).reduce(BigDecimal.ZERO, BigDecimal::add)))));
            case "listact/MallTodayRapidConsumeList":
                return rows(page(paymentRows(todayPayments()), req.getIntValue("page"), req.getIntValue("pageSize")));
            case "listact/MallRapidConsumeList":
                String mobile = filter.getString("mobile");
                List<JSONObject> all = list(payments).stream()
                        .filter(p -> mobile == null || mobile.isEmpty() || mobile.equals(p.getString("mobile")))
                        .collect(Collectors.toList());
                return rows(page(paymentRows(all), req.getIntValue("page"), req.getIntValue("pageSize")));
            case "shoprecharge":
                return recharge(req);
            case "listact/GetStoreRechargeRecords":
                String storeId = filter.getString("storeid");
                List<JSONObject> charges = storeId == null || storeId.isEmpty() || storeId.equals(shop.getString("storeId"))
                        ? newestFirst(recharges, "createdOn") : List.of();
                return rows(page(charges.stream().map(r -> {
                    JSONObject row = pick(r, "mobile", "money", "createdOn");
                    row.put("nickName", member(r.getString("mobile")).getString("nickName"));
                    return row;
                }).collect(Collectors.toList()), req.getIntValue("page"), req.getIntValue("pageSize")));
            case "getact/MallStoreGet2":
                return pick(shop, "remainingCash");
            case "savebar/MallStoreDrawCashSave":
                return draw(record);
            case "listact/MallStoreDrawCashList":
                return rows(page(newestFirst(draws, "createdOn").stream().map(d -> {
                    JSONObject row = pick(d, "sdcNo", "createdOn", "amount", "payWay", "status", "remark");
                    row.put("storeName", shop.getString("name"));
                    return row;
                }).collect(Collectors.toList()), req.getIntValue("page"), req.getIntValue("pageSize")));
            case "getact/APPGetBankAccountByStoreID":
                if (shop.getJSONObject("bank") == null) throw fail("尚未绑定银行卡");
                return shop.getJSONObject("bank");
            case "saveBankAccount":
                return saveBank(req);
            case "savebar/MallStoreCouponAdd":
                JSONObject coupon = new JSONObject(record);
                coupon.put("id", id());
                coupon.put("createdOn", now());
                shop.getJSONArray("coupons").add(coupon);
                return null;
            case "allact/GetStoreClass":
                return rows(list(categories).stream().sorted(Comparator.comparing(c -> dec(c.getString("sort"))))
                        .collect(Collectors.toList()));
            case "saveClass":
                return saveClass(req);
            case "delete/DelStoreClass":
                JSONObject cls = find(categories, "id", filter.getString("id"), "分类不存在");
                if (list(products).stream().anyMatch(p -> cls.getString("id").equals(p.getString("classId")))) {
                    throw fail("该分类下还有商品，不能删除");
                }
                categories.remove(cls);
                return null;
            case "listact/GetProByStore":
                return rows(page(list(products).stream().map(p -> {
                    JSONObject row = pick(p, "id", "name", "classId", "stock", "original", "price", "img", "remarks");
                    row.put("className", find(categories, "id", p.getString("classId"), "分类不存在").getString("name"));
                    return row;
                }).collect(Collectors.toList()), req.getIntValue("page"), req.getIntValue("pageSize")));
            case "saveProduct":
                return saveProduct(req);
            case "delete/DelProduct":
                products.remove(find(products, "id", filter.getString("id"), "商品不存在"));
                return null;
            case "getStoreOrders":
                String type = req.getString("type");
                return page(newestFirst(orders, "orderTime").stream().filter(o -> o.getString("type").equals(type)).map(o -> {
                    JSONObject row = pick(o, "id", "mobile", "orderTime", "refuse", "pros");
                    row.putAll(pick(member(o.getString("mobile")), "nickName", "headimgurl"));
                    return row;
                }).collect(Collectors.toList()), req.getIntValue("pindex"), req.getIntValue("psize"));
            case "changeOrders":
                return changeOrder(req);
            default:
                throw fail("未知的请求");
        }
    }

    // ---------------------------------------------------------------- account

    private Object login(JSONObject req, HttpExchange ex) {
        if (!shop.getString("account").equals(req.getString("uname"))
                || !shop.getString("password").equals(enc(req.getString("password")))) {
            throw fail("账号或密码错误");
        }
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, shop.getString("account"));
        ex.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
        return pick(shop, "roleId", "storeId");
    }

    private Object captcha(String mobile) {
        if (!shop.getString("mobile").equals(mobile)) throw fail("该手机号未绑定商家账号");
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CAPTCHA_TTL)});
        System.out.println("captcha for " + mobile + ": " + code);
        return null;
    }

    private Object findpass(JSONObject req) {
        String mobile = req.getString("mobile");
        if (!shop.getString("account").equals(req.getString("account")) || !shop.getString("mobile").equals(mobile)) {
            throw fail("账号与手机号不匹配");
        }
        String[] c = captchas.get(mobile);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis() || !c[0].equals(req.getString("captcha"))) {
            throw fail("验证码错误或已过期");
        }
        captchas.remove(mobile);
        shop.put("password", req.getString("password"));
        return null;
    }

    // ---------------------------------------------------------------- money

    private Object pay(JSONObject record, String mobile, JSONObject checker) {
        JSONObject m = member(mobile);
        if (!m.getString("userId").equals(checker.getString("userId"))) throw fail("会员信息不一致，请重新查询");
        if (!m.getString("payPassword").equals(checker.getString("password"))) throw fail("支付密码错误");
        BigDecimal received = amount(record.getString("receivedAmount"));
        // The received amount must be the total at the discount sent (in tenths, 10 = none).
        BigDecimal due = amount(record.getString("totalAmount")).multiply(dec(record.getString("discount"))).divide(BigDecimal.TEN);
        if (due.subtract(received).abs().compareTo(new BigDecimal("0.01")) >= 0) throw fail("实收金额与折扣不符");
        BigDecimal balance = dec(m.getString("remainingCash"));
        if (received.compareTo(balance) > 0) throw fail("会员余额不足");
        m.put("remainingCash", money(balance.subtract(received)));
        m.put("userpoints", money(dec(m.getString("userpoints")).add(dec(record.getString("points")))));
        shop.put("remainingCash", money(dec(shop.getString("remainingCash")).add(received)));
        JSONObject p = new JSONObject();
        p.put("id", id());
        p.put("mobile", mobile);
        p.put("total", money(amount(record.getString("totalAmount"))));
        p.put("received", money(received));
        p.put("createdOn", now());
        payments.add(p);
        return null;
    }

    private Object recharge(JSONObject req) {
        if (!shop.getString("payPassword").equals(req.getString("pass"))) throw fail("支付密码错误");
        JSONObject m = member(req.getString("mobile"));
        BigDecimal money = amount(req.getString("money"));
        BigDecimal balance = dec(shop.getString("remainingCash"));
        if (money.compareTo(balance) > 0) throw fail("商家余额不足");
        shop.put("remainingCash", money(balance.subtract(money)));
        m.put("remainingCash", money(dec(m.getString("remainingCash")).add(money)));
        JSONObject r = new JSONObject();
        r.put("id", id());
        r.put("mobile", m.getString("mobile"));
        r.put("money", money(money));
        r.put("createdOn", now());
        recharges.add(r);
        return null;
    }

    private Object draw(JSONObject record) {
        if (shop.getJSONObject("bank") == null) throw fail("请先绑定银行卡");
        BigDecimal cash = amount(record.getString("amount"));
        BigDecimal balance = dec(shop.getString("remainingCash"));
        if (cash.compareTo(balance) > 0) throw fail("提现金额超过可提现余额");
        shop.put("remainingCash", money(balance.subtract(cash)));
        JSONObject d = new JSONObject();
        d.put("id", id());
        d.put("createdOn", now());
        d.put("sdcNo", sdcNo(d.getString("createdOn"), d.getString("id")));
        d.put("amount", money(cash));
        d.put("payWay", "银行卡");
        d.put("status", "0");
        d.put("remark", record.getString("remark"));
        draws.add(d);
        return null;
    }

    private Object saveBank(JSONObject req) {
        JSONObject bank = shop.getJSONObject("bank");
        String said = req.getString("said");
        if (said != null && (bank == null || !said.equals(bank.getString("saId")))) throw fail("银行卡记录不存在");
        if (bank == null) {
            bank = new JSONObject();
            bank.put("saId", id());
            bank.put("storeId", shop.getString("storeId"));
            bank.put("contactTel", shop.getString("mobile"));
            bank.put("alipayAccount", "");
            bank.put("createdOn", now());
            shop.put("bank", bank);
        }
        bank.putAll(pick(req, "bankAccount", "bankName", "openingBranch", "accountHolder"));
        return null;
    }

    // ---------------------------------------------------------------- goods and orders

    private Object saveClass(JSONObject req) {
        dec(req.getString("sort"));
        JSONObject c;
        if ("0".equals(req.getString("id"))) {
            c = new JSONObject();
            c.put("id", id());
            c.put("createTime", now());
            categories.add(c);
        } else {
            c = find(categories, "id", req.getString("id"), "分类不存在");
        }
        c.putAll(pick(req, "name", "sort", "img"));
        return null;
    }

    private Object saveProduct(JSONObject req) {
        find(categories, "id", req.getString("classId"), "商品分类不存在");
        JSONObject p;
        if ("0".equals(req.getString("id"))) {
            p = new JSONObject();
            p.put("id", id());
            products.add(0, p);
        } else {
            p = find(products, "id", req.getString("id"), "商品不存在");
        }
        p.putAll(pick(req, "name", "img", "stock", "classId", "original", "price", "remarks"));
        return null;
    }

    private Object changeOrder(JSONObject req) {
        JSONObject o = find(orders, "id", req.getString("id"), "订单不存在");
        if (!"0".equals(o.getString("type"))) throw fail("该订单已处理");
        switch (String.valueOf(req.getString("type"))) {
            case "1":
                o.put("type", "1");
                break;
            case "0":
                o.put("type", "2");
                o.put("refuse", req.getString("refuse"));
                break;
            default:
                throw fail("未知的操作");
        }
        return null;
    }

    // ---------------------------------------------------------------- files

    /** Stores each multipart part that carries a filename and answers their relative paths. */
    private List<String> upload(String contentType, byte[] body) {
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        List<String> paths = new ArrayList<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;                    // past "\r\n"
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, split - start, StandardCharsets.UTF_8);
            int name = head.indexOf("filename=\"");
            if (name >= 0) {
                String fileName = head.substring(name + 10, head.indexOf('"', name + 10));
                String path = "upload/" + id() + "." + (fileName.contains(".") ? ext(fileName) : "jpg");
                files.put(path, Arrays.copyOfRange(body, split + 4, next - 2));
                paths.add(path);
            }
            at = next;
        }
        if (paths.isEmpty()) throw fail("没有收到上传的文件");
        return paths;
    }

    /** A small plain PNG for every "upload/..." path the seed names, so seeded images load. */
    private void seedImages(Object o) {
        if (o instanceof String && ((String) o).startsWith("upload/")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((o.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int x = 0; x < 96; x++) {
                for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
            }
            files.put((String) o, png(img));
        } else if (o instanceof Map) {
            ((Map<?, ?>) o).values().forEach(this::seedImages);
        } else if (o instanceof List) {
            ((List<?>) o).forEach(this::seedImages);
        }
    }

    private static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            }
            return png(img);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    /** The form the app sends protected passwords in, as utils/DES + MD5Util.convertMD5 make it. */
    private static String enc(String plain) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("shop2018".getBytes(StandardCharsets.UTF_8), "DES"));
            char[] s = Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8))).toCharArray();
            for (int i = 0; i < s.length; i++) s[i] = (char) (s[i] ^ 't');
            return new String(s);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject member(String mobile) {
        return find(members, "mobile", mobile, "会员不存在");
    }

    private List<JSONObject> todayPayments() {
        String today = LocalDate.now().toString();
        return list(payments).stream().filter(p -> p.getString("createdOn").startsWith(today)).collect(Collectors.toList());
    }

    private List<JSONObject> paymentRows(List<JSONObject> src) {
        return src.stream().sorted(Comparator.comparing((JSONObject p) -> p.getString("createdOn")).reversed()).map(p -> {
            JSONObject row = pick(p, "mobile", "total", "received", "createdOn");
            row.put("nickName", member(p.getString("mobile")).getString("nickName"));
            return row;
        }).collect(Collectors.toList());
    }

    private static List<JSONObject> matching(JSONArray src, String k1, String v1, String k2, String v2) {
        return list(src).stream().filter(o -> (v1 == null || v1.isEmpty() || v1.equals(o.getString(k1)))
                && (v2 == null || v2.isEmpty() || v2.equals(o.getString(k2)))).collect(Collectors.toList());
    }

    private static JSONObject find(JSONArray src, String key, String value, String missing) {
        return list(src).stream().filter(o -> o.getString(key).equals(value)).findFirst().orElseThrow(() -> fail(missing));
    }

    private static List<JSONObject> list(JSONArray a) {
        return a.stream().map(o -> (JSONObject) o).collect(Collectors.toList());
    }

    private static List<JSONObject> newestFirst(JSONArray a, String key) {
        return list(a).stream().sorted(Comparator.comparing((JSONObject o) -> o.getString(key)).reversed())
                .collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, src.get(k));
        return o;
    }

    private static JSONObject one(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }

    private static JSONObject rows(List<?> rows) {
        return one("rows", rows);
    }

    private static JSONObject ok(Object data) {
        JSONObject o = new JSONObject();
        o.put("status", 0);
        if (data != null) o.put("data", data);
        return o;
    }

    private static Fail fail(String msg) {
        return new Fail(-1, msg);
    }

    private static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw fail("数字格式错误");
        }
    }

    private static BigDecimal amount(String s) {
        BigDecimal d = dec(s);
        if (d.signum() <= 0) throw fail("金额必须大于0");
        return d;
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String sdcNo(String createdOn, String id) {
        return "TX" + createdOn.replaceAll("\\D", "").substring(0, 8) + id;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static String ext(String name) {
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
    }

    private static String cookie(HttpExchange ex) {
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String c : h.split(";")) {
                if (c.trim().startsWith("SID=")) return c.trim().substring(4);
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
