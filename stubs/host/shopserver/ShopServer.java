// Stand-in for the shop's HTTP server, used by the tests and the launcher: serves the app's API on 127.0.0.1 from in-memory state seeded by stubs/shop-data.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The shop's API under /api/ (every method of the app's ApiInterface), computed from the request and
 * the server's memory: users by phone, login codes, tokens, addresses, favourites, orders, wallet,
 * bank info, withdrawals, discharge and package requests, comments, survey answers, invitations and
 * suggestions. Envelopes carry "status" and "statusCode" (same value), "isSuccess", "message" and,
 * where there is one, "data". Payment pages (Pays/PayNewUserBuy, Pay/OnlinePay) answer an HTML page
 * saying nothing was paid, with a shopapp:// return link. /img/... serves a prescription photo as
 * received, and for each seeded image name a plain PNG of one colour of its own, made when asked.
 * sortBy follows the app's sort dialog: 0 default (seed order), 1 newest, 2 oldest, 3 cheapest,
 * 4 most expensive, 5 top selling, 6 most viewed, 7 biggest discount. count <= 0 means all.
 */
public final class ShopServer {
    /** Originating address of the login-code SMS. */
    public static final String SMS_SENDER = "10004455";
    /** Scheme of the links the payment pages return to. */
    public static final String RETURN_SCHEME = "shopapp";

    /** Every request as "METHOD /path k=v&k=v" (form, query and top-level JSON fields; long values cut). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Called with (phone "09xxxxxxxxx", text) after the reply to a request that made a login code. */
    public volatile BiConsumer<String, String> sms;
    /** App version codes: below minimumVersion is a forced update (3), below latestVersion optional (2). */
    public volatile int latestVersion, minimumVersion;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();

    private final List<JsonObject> categories, brands, products, stores, banners, surveys, drivers, discountCodes;
    private final String tutorial, rules, aboutUs, updateUrl;
    private final long sendPrice, prescriptionPrice, inviteReward;

    private final Map<String, User> users = new LinkedHashMap<>();       // by canonical phone
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();          // phone -> {code, expiry millis}
    private final Map<String, String> lastSms = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>(), suggestions = new ArrayList<>();
    private final Map<String, byte[]> photos = new HashMap<>();             // prescription photos by image name
    private final Set<String> imageNames = new HashSet<>();                // seeded images, as the app asks for them
    private int nextUserId = 1001, nextOrderId = 5001, nextAddressId = 1, nextRequestId = 1, driverTurn;

    // ------------------------------------------------------------------ life cycle

    private ShopServer(File data) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        categories = list(seed, "categories");
        brands = list(seed, "brands");
        products = list(seed, "products");
        stores = list(seed, "stores");
        banners = list(seed, "banners");
        surveys = list(seed, "surveys");
        drivers = list(seed, "drivers");
        discountCodes = list(seed, "discountCodes");
        tutorial = str(seed, "tutorial");
        rules = str(seed, "rules");
        aboutUs = str(seed, "aboutUs");
        sendPrice = num(seed, "sendPrice", 0);
        prescriptionPrice = num(seed, "prescriptionPrice", 0);
        inviteReward = num(seed, "inviteReward", 0);
        JsonObject v = seed.has("appVersion") ? seed.getAsJsonObject("appVersion") : new JsonObject();
        latestVersion = (int) num(v, "latest", 1);
        minimumVersion = (int) num(v, "minimum", 1);
        for (List<JsonObject> l : Arrays.asList(categories, brands, banners)) for (JsonObject o : l) imageNames.add(str(o, "Image"));
        for (JsonObject o : products) imageNames.add("Product/" + str(o, "imageName"));
        for (JsonObject o : drivers) imageNames.add("Driver/" + str(o, "imageName"));
        for (JsonObject u : list(seed, "users")) {
            String phone = phone(str(u, "mobileNumber"));
            if (phone == null) continue;
            User user = newUser(phone);
            user.name = str(u, "name");
            user.family = str(u, "family");
            user.email = str(u, "email");
            user.homeNumber = str(u, "homeNumber");
            user.userType = (int) num(u, "userType", 1);
            user.credit = num(u, "price", 0);
            if (!str(u, "reagentCodeInvitation").isEmpty()) user.inviteCode = str(u, "reagentCodeInvitation");
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String url = str(v, "url");
        updateUrl = url.startsWith("/") ? "http://" + host() + url : url;
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            List<String[]> outbox = Collections.emptyList();
            try {
                outbox = handle(ex);
            } finally {
                ex.close();
            }
            BiConsumer<String, String> out = sms;   // the SMS goes out once the reply is complete
            for (String[] m : outbox) if (out != null) out.accept(m[0], m[1]);
        });
        http.start();
    }

    /** Starts on 127.0.0.1 with an ephemeral port, seeded from -Dshop.data or stubs/shop-data.json. */
    public static ShopServer start() throws IOException {
        return start(new File(System.getProperty("shop.data", "stubs/shop-data.json")));
    }

    public static ShopServer start(File data) throws IOException {
        return new ShopServer(data);
    }

    public String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public String apiUrl() {
        return "http://" + host() + "/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS text sent to a phone (any spelling of the number), or null. */
    public synchronized String lastSms(String phone) {
        String p = phone(phone);
        return p == null ? null : lastSms.get(p);
    }

    /** Adds (or with a negative amount takes) wallet credit of a registered user; false if none. */
    public synchronized boolean addCredit(String phone, long amount) {
        User u = users.get(phone(phone));
        if (u == null) return false;
        u.credit += amount;
        return true;
    }

    public static void main(String[] args) throws Exception {
        ShopServer s = start();
        s.sms = (phone, text) -> System.out.println("SMS to " + phone + " from " + SMS_SENDER + ": " + text);
        System.out.println("Shop server at " + s.apiUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ state

    private static final class User {
        int id, userType;
        String phone, name = "", family = "", email = "", homeNumber = "", inviteCode, presenterCode = "", pushId = "";
        long credit;
        final long[] stores = new long[3];
        final Set<Long> fancies = new LinkedHashSet<>();
        final List<JsonObject> addresses = new ArrayList<>(), withdrawals = new ArrayList<>(),
                discharges = new ArrayList<>(), packages = new ArrayList<>(), invited = new ArrayList<>();
        JsonObject bank;
        final Map<Integer, Integer> answers = new LinkedHashMap<>();
    }

    private static final class Line {
        long productId, price;
        String name;
        int count;
    }

    private static final class Order {
        int id, type, storeId, addressId, sendMethod = 1, discountPercent, refId;
        User user;
        String date, time, image, discountCode = "";
        boolean placed, pay, finish, cancel, send, accept, delete;
        long sendPrice, prescription;
        final List<Line> lines = new ArrayList<>();
        final Set<Integer> rejected = new HashSet<>();

        long base() {
            if (lines.isEmpty()) return prescription;
            long s = 0;
            for (Line l : lines) s += l.price * l.count;
            return s;
        }

        long discount() {
            return base() * discountPercent / 100;
        }

        long price() {
            return base() + sendPrice;
        }

        long lastPrice() {
            return price() - discount();
        }
    }

    private static final class Req {
        String method, path, bearer, token;
        final Map<String, String> p = new LinkedHashMap<>();
        JsonObject json;
        final List<String[]> outbox = new ArrayList<>();
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, String body) {
            this(code, type, body.getBytes(StandardCharsets.UTF_8));
        }

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** Ends a request early: HTTP code, envelope status and an English message. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http, status;

        Fail(int http, int status, String message) {
            super(message);
            this.http = http;
            this.status = status;
        }
    }

    private static Fail fail(String message) {
        return new Fail(200, 0, message);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private List<String[]> handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        Reply reply;
        try {
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (!text.isEmpty()) {
                if ((type != null && type.contains("json")) || text.startsWith("{")) {
                    JsonElement e;
                    try {
                        e = new JsonParser().parse(text);
                    } catch (RuntimeException bad) {
                        e = null;
                    }
                    if (e == null || !e.isJsonObject()) throw new Fail(400, 0, "The request body is not a JSON object.");
                    r.json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> en : r.json.entrySet()) {
                        JsonElement val = en.getValue();
                        r.p.put(en.getKey(), val.isJsonPrimitive() ? val.getAsString() : val.toString());
                    }
                } else {
                    parseForm(text, r.p);
                }
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) r.bearer = auth.substring(7).trim();
        } catch (Fail f) {
            reply = json(f.http, envelope(f.status, f.getMessage()));
            requests.add(logLine(r));
            send(ex, reply);
            return r.outbox;
        }
        requests.add(logLine(r));
        try {
            synchronized (this) {
                reply = route(r);
            }
        } catch (Fail f) {
            reply = json(f.http, envelope(f.status, f.getMessage()));
        } catch (RuntimeException e) {
            reply = json(500, envelope(0, "The server could not handle the request: " + e));
        }
        send(ex, reply);
        return r.outbox;
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(reply.body);
            os.close();
        }
    }

    private static String logLine(Req r) {
        StringBuilder sb = new StringBuilder().append(r.method).append(' ').append(r.path);
        String sep = " ";
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            String v = e.getValue();
            if (v != null && v.length() > 60) v = v.substring(0, 40) + "...(" + v.length() + " chars)";
            if (v != null) v = v.replace("\n", "\\n").replace("\r", "\\r");
            sb.append(sep).append(e.getKey()).append('=').append(v);
            sep = "&";
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(body));
    }

    private Reply ok(JsonElement body) {
        return json(200, body);
    }

    /** {"status":s,"statusCode":s,"isSuccess":s==1,"message":m} — the shape of every envelope. */
    private static JsonObject envelope(int status, String message) {
        return obj("status", status, "statusCode", status, "isSuccess", status == 1, "message", message);
    }

    private Reply done(int status, String message, JsonElement data) {
        JsonObject o = envelope(status, message);
        if (data != null) o.add("data", data);
        return ok(o);
    }

    private Reply done(String message) {
        return done(1, message, null);
    }

    // ------------------------------------------------------------------ routing

    private Reply route(Req r) {
        String path = r.path;
        if (path.contains("/img/")) return image(path.substring(path.indexOf("/img/") + 5));
        String rel = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
        while (rel.endsWith("/")) rel = rel.substring(0, rel.length() - 1);
        String key = rel.toLowerCase(Locale.ROOT);
        if (key.startsWith("download/")) {
            need(r, "GET");
            return download(rel.substring("download/".length()));
        }
        if (key.startsWith("myrequest/getdriverbyid/")) {
            need(r, "GET");
            return driver(r, rel.substring("myrequest/getdriverbyid/".length()));
        }
        switch (key) {
            // --- sign in, profile, version
            case "users/checkuserappversion": need(r, "POST"); return checkVersion(r);
            case "auth/login1": need(r, "POST"); return login1(r);
            case "auth/login2": need(r, "POST"); return login2(r);
            case "auth/register": need(r, "POST"); return register(r);
            case "myrequest/getuserinfo": need(r, "GET"); return userInfo(r);
            case "users/updateuser": need(r, "POST"); return r.p.containsKey("choicePharmacyFirstId") ? updateStores(r) : updateProfile(r);
            case "users/userphoneid": need(r, "POST"); return pushId(r);
            // --- catalogue
            case "users/banner": need(r, "POST"); return ok(arr(banners));
            case "users/brand": need(r, "POST"); return brands();
            case "users/brandcat": need(r, "POST"); return brandCategories(r);
            case "users/categorymethodtwo": need(r, "POST"); return ok(arr(categories));
            case "users/categoryobjects": need(r, "POST"); {
                Set<Long> tree = subtree(num(r, "id", -1));
                return productList(r, pr -> tree.contains(num(pr, "groupId", 0)));
            }
            case "users/brandcatobjects": need(r, "POST"); {
                long brand = num(r, "brandId", -1), group = num(r, "groupId", 0);
                Set<Long> tree = subtree(group);
                return productList(r, pr -> num(pr, "brandId", 0) == brand && (group <= 0 || tree.contains(num(pr, "groupId", 0))));
            }
            case "users/search": need(r, "POST"); {
                String q = p(r, "text").trim().toLowerCase(Locale.ROOT);
                return productList(r, pr -> !q.isEmpty() && (str(pr, "productName").toLowerCase(Locale.ROOT).contains(q)
                        || str(pr, "description").toLowerCase(Locale.ROOT).contains(q)));
            }
            case "users/newobjects": need(r, "POST"); return productList(r, pr -> bool(pr, "isNew"));
            case "users/specialobjects": need(r, "POST"); return productList(r, pr -> bool(pr, "isSpecial"));
            case "users/discountedobjects": need(r, "POST"); return productList(r, pr -> num(pr, "discount", 0) > 0);
            case "users/specialcategory": need(r, "POST"); return specialCategories(r);
            case "users/similarobjects": need(r, "POST"); {
                JsonObject of = product(num(r, "id", -1));
                if (of == null) return ok(new JsonArray());
                return productList(r, pr -> pr != of && (num(pr, "groupId", 0) == num(of, "groupId", -1)
                        || num(pr, "brandId", 0) == num(of, "brandId", -1)));
            }
            case "shop/getallproducts": need(r, "GET"); {
                JsonArray a = new JsonArray();
                for (JsonObject pr : products) a.add(productJson(pr));
                return done(1, "", a);
            }
            // --- favourites, comments, suggestions
            case "users/userfancies": need(r, "POST"); {
                User u = user(r);
                return productList(r, pr -> u.fancies.contains(num(pr, "productId", 0)));
            }
            case "users/addfancy": need(r, "POST"); return fancy(r, true);
            case "users/removefancy": need(r, "POST"); return fancy(r, false);
            case "users/showuserpharmacies": need(r, "POST"); return favouriteStores(r);
            case "users/newcomment": need(r, "POST"); return comment(r);
            case "users/newsuggest": need(r, "POST"); return suggestion(r, "problem", "what", "Write what the problem is.", "Thank you, your report was sent.");
            case "users/productsuggest": need(r, "POST"); return suggestion(r, "product", "productName", "Write the name of the product.", "Thank you, your product suggestion was sent.");
            // --- addresses
            case "users/showuseraddress": need(r, "POST"); return ok(arr(user(r).addresses));
            case "myrequest/addaddress": need(r, "POST"); return addAddress(r);
            case "users/removeaddress": need(r, "POST"); return removeAddress(r);
            // --- orders and payment
            case "shop/addtoorder": need(r, "POST"); return addToOrder(r);
            case "users/buy": need(r, "POST"); return buy(r);
            case "users/newmedicinerequest": need(r, "POST"); return medicineRequest(r);
            case "shop/getallorders": need(r, "GET"); return shopOrders(r);
            case "users/userbuys": need(r, "POST"); return orderList(r, null);
            case "users/userbuyrecords": need(r, "POST"); return orderList(r, r.p.get("id"));
            case "users/buyinforamtion": need(r, "POST"); {
                Order o = order(user(r), num(r, "id", -1));
                return done(1, "", orderJson(o));
            }
            case "users/cancelbuy": need(r, "POST"); return cancelOrder(r);
            case "users/cancelpharmacyrequest": need(r, "POST"); return rejectStore(r);
            case "pays/paywithusercash": need(r, "POST"); return payWithCredit(r);
            case "pays/paynewuserbuy": return paymentPage(r, false);
            case "pay/onlinepay": return paymentPage(r, true);
            // --- wallet
            case "myrequest/balancewallet": need(r, "POST"); return done(1, "", new JsonPrimitive(user(r).credit));
            case "myrequest/insertbankinfo": need(r, "POST"); return insertBank(r);
            case "myrequest/getbankinfo": need(r, "GET"); {
                User u = user(r);
                return done(1, u.bank == null ? "No bank information has been registered." : "", u.bank == null ? JsonNull.INSTANCE : u.bank);
            }
            case "myrequest/requestmoney": need(r, "POST"); return requestMoney(r);
            case "myrequest/getallrequestmoney": need(r, "GET"); return done(1, "", arr(user(r).withdrawals));
            // --- discharge and package requests
            case "myrequest/demandrequest": need(r, "POST"); return pickupRequest(r, true);
            case "myrequest/requestpackage": need(r, "POST"); return pickupRequest(r, false);
            case "myrequest/getalldelivery": need(r, "GET"); return done(1, "", arr(user(r).discharges));
            case "myrequest/getallrequestbag": need(r, "GET"); return done(1, "", arr(user(r).packages));
            // --- invitations, surveys, texts
            case "users/sendinvitesms": need(r, "POST"); return invite(r);
            case "users/userinvited": need(r, "POST"); return ok(arr(user(r).invited));
            case "users/survey": need(r, "POST"); {
                User u = user(r);
                JsonArray a = new JsonArray();
                for (JsonObject s : surveys) if (!u.answers.containsKey((int) num(s, "Id", 0))) a.add(s);
                return ok(a);
            }
            case "users/answertosurvey": need(r, "POST"); return answerSurvey(r);
            case "users/custommessage": need(r, "POST"); {
                int which = (int) num(r, "witch", 0);
                String t = which == 1 ? tutorial : which == 2 ? rules : which == 3 ? aboutUs : null;
                if (t == null) throw fail("No text has the number " + which + ".");
                return done(1, t, new JsonPrimitive(t));
            }
            case "myrequest/aboutus": need(r, "GET"); return done(1, "", new JsonPrimitive(aboutUs));
            case "myrequest/rules": need(r, "GET"); return done(1, "", new JsonPrimitive(rules));
            default:
                throw new Fail(404, 0, "There is no " + rel + " here.");
        }
    }

    /** The app's package named by the update url (also what push download messages point at). */
    private Reply download(String name) {
        if (!updateUrl.endsWith("/download/" + name)) throw new Fail(404, 0, "There is no file " + name + " here.");
        // The body is a one-line text naming the file and latestVersion, not an installable
        // Android package, even though the content type says it is one; whatever installs from
        // this download gets no real app.
        return new Reply(200, "application/vnd.android.package-archive", "Stand-in package " + name + ", version " + latestVersion);
    }

    /** A prescription photo as it was received, or a seeded image: a plain PNG of a colour that its name picks. */
    private Reply image(String name) {
        if (photos.containsKey(name)) return new Reply(200, "image/png", photos.get(name));
        if (!imageNames.contains(name)) return new Reply(404, "text/plain; charset=utf-8", "No image is called " + name + ".");
        // Seeded images carry no picture data here. Each allowed name gives a 48x48 PNG filled
        // with one colour, its hue taken from the low 16 bits of the name's hashCode, so the same
        // name always draws the same colour. The PNG is encoded again on every request.
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65536f, 0.55f, 0.85f);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    private static void need(Req r, String method) {
        if (!r.method.equals(method)) throw new Fail(405, 0, "Use " + method + " for this address.");
    }

    private User optUser(Req r) {
        String[] tries = {r.p.get("token"), r.p.get("Token"), r.bearer};
        for (String t : tries) {
            if (t != null && tokens.containsKey(t)) {
                r.token = t;
                return tokens.get(t);
            }
        }
        return null;
    }

    private User user(Req r) {
        User u = optUser(r);
        if (u == null) throw new Fail(401, 0, "Sign in to use this part of the shop.");
        return u;
    }

    // ------------------------------------------------------------------ sign in and profile

    private Reply checkVersion(Req r) {
        int version = (int) num(r, "version", 0);
        JsonObject o;
        if (version <= 0) {
            o = envelope(0, "The app version was not sent.");
        } else if (version < minimumVersion) {
            o = envelope(3, "This version of the app is no longer supported; please update it.");
        } else if (version < latestVersion) {
            o = envelope(2, "A new version of the app is available.");
        } else {
            o = envelope(1, "The app is up to date.");
        }
        o.addProperty("url", updateUrl);
        return ok(o);
    }

    private Reply login1(Req r) {
        String phone = phone(p(r, "mobileNumber"));
        if (phone == null) return done(0, "The mobile number is not valid.", null);
        if (!users.containsKey(phone)) return done(6, "No account uses this mobile number; please register first.", null);
        sendCode(r, phone);
        return done("A login code was sent to " + display(phone) + ".");
    }

    private void sendCode(Req r, String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000L)});
        String text = "Your shop login code is " + code + ". Do not share it with anyone.";
        lastSms.put(phone, text);
        // No SMS leaves this process. The text goes into lastSms, read by lastSms(phone), and into
        // the request's outbox. The context handler passes the outbox to the sms callback only
        // after the HTTP reply is closed. With no callback set, the code can be seen only through
        // lastSms.
        r.outbox.add(new String[]{display(phone), text});
    }

    private Reply login2(Req r) {
        String phone = phone(p(r, "mobileNumber"));
        User u = phone == null ? null : users.get(phone);
        if (u == null) return done(6, "No account uses this mobile number; please register first.", null);
        String[] c = codes.get(phone);
        if (c == null) return done(0, "No login code was asked for this number; ask for a new code.", null);
        if (System.currentTimeMillis() > Long.parseLong(c[1])) {
            codes.remove(phone);
            return done(0, "The login code has expired; ask for a new code.", null);
        }
        if (!c[0].equals(digits(p(r, "ActiveCode")))) return done(0, "The login code is not correct.", null);
        codes.remove(phone);
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        tokens.put(t.toString(), u);
        return done(1, "You are signed in.", account(u, t.toString()));
    }

    private Reply register(Req r) {
        String phone = phone(p(r, "mobileNumber"));
        if (phone == null) return done(0, "The mobile number is not valid.", null);
        if (users.containsKey(phone)) return done(0, "This mobile number already has an account; please sign in.", null);
        String name = p(r, "name").trim(), family = p(r, "family").trim(), home = p(r, "homeNumber").trim();
        if (name.isEmpty() || family.isEmpty()) return done(0, "Write your first and last name.", null);
        if (!home.isEmpty() && digits(home).length() < 6) return done(0, "The home phone number is too short.", null);
        int type = (int) num(r, "userType", 0);
        if (type < 1 || type > 3) return done(0, "Choose a user type.", null);
        String invite = p(r, "reagentCode").trim();
        User inviter = invite.isEmpty() ? null : byInviteCode(invite);
        if (!invite.isEmpty() && inviter == null) return done(0, "The invitation code is not valid.", null);
        User u = newUser(phone);
        u.name = name;
        u.family = family;
        u.homeNumber = home;
        u.userType = type;
        if (inviter != null) linkInviter(u, inviter);
        sendCode(r, phone);
        return done("Your account was made; a login code was sent to " + display(phone) + ".");
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.inviteCode = "INV" + u.id;
        users.put(phone, u);
        return u;
    }

    private User byInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    private void linkInviter(User u, User inviter) {
        u.presenterCode = inviter.inviteCode;
        inviter.credit += inviteReward;
        JsonObject o = obj("Name", u.name, "Lastname", u.family, "Price", inviteReward);
        inviter.invited.add(o);
    }

    private JsonObject account(User u, String token) {
        return obj("idPaksazan", String.valueOf(u.id), "name", u.name, "family", u.family, "email", u.email, "token", token,
                "mobileNumber", display(u.phone), "userType", u.userType, "hasAddress", !u.addresses.isEmpty(), "price", u.credit,
                "reagentCode", u.presenterCode, "reagentCodeInvitation", u.inviteCode, "homeNumber", u.homeNumber,
                "choicePharmacyFirstId", u.stores[0], "choicePharmacySecondId", u.stores[1], "choicePharmacyThirdId", u.stores[2]);
    }

    private Reply userInfo(Req r) {
        User u = optUser(r);
        // A token the shop no longer knows gets an account without one, which the app reads as signed out.
        if (u == null) return done(0, "Sign in to use this part of the shop.", new JsonObject());
        return done(1, "", account(u, r.token));
    }

    private Reply updateProfile(Req r) {
        User u = user(r);
        String name = p(r, "name").trim(), last = p(r, "lastname").trim(), email = p(r, "email").trim(), code = p(r, "presentorCode").trim();
        if (name.isEmpty() || last.isEmpty()) throw fail("Write your first and last name.");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("The email address is not valid.");
        User inviter = null;
        if (!code.isEmpty() && !code.equalsIgnoreCase(u.presenterCode)) {
            if (!u.presenterCode.isEmpty()) throw fail("Your invitation code is already set and cannot be changed.");
            inviter = byInviteCode(code);
            if (inviter == null || inviter == u) throw fail("The invitation code is not valid.");
        }
        u.name = name;
        u.family = last;
        u.email = email;
        if (inviter != null) linkInviter(u, inviter);
        return done("Your profile was saved.");
    }

    private Reply updateStores(Req r) {
        User u = user(r);
        long[] ids = {num(r, "choicePharmacyFirstId", 0), num(r, "choicePharmacySecondId", 0), num(r, "choicePharmacyThirdId", 0)};
        for (int i = 0; i < 3; i++) {
            if (ids[i] < 0) ids[i] = 0;
            if (ids[i] != 0 && store(ids[i]) == null) throw fail("No store has the number " + ids[i] + ".");
            for (int j = 0; j < i; j++) if (ids[i] != 0 && ids[i] == ids[j]) throw fail("A store can be chosen only once.");
        }
        System.arraycopy(ids, 0, u.stores, 0, 3);
        return done("Your favourite stores were saved.");
    }

    private Reply favouriteStores(Req r) {
        User u = user(r);
        JsonArray a = new JsonArray();
        for (long id : u.stores) {
            JsonObject s = id == 0 ? null : store(id);
            if (s == null) continue;
            a.add(obj("id", id, "name", str(s, "pharmacyName"), "code", str(s, "code")));
        }
        return ok(a);
    }

    private Reply pushId(Req r) {
        User u = user(r);
        String id = p(r, "phoneId").trim();
        if (id.isEmpty()) throw fail("The push id is empty.");
        u.pushId = id;
        return done("The push id was saved.");
    }

    // ------------------------------------------------------------------ catalogue

    private Reply brands() {
        JsonArray a = new JsonArray();
        for (JsonObject b : brands) a.add(brief(b));
        return ok(a);
    }

    private static JsonObject brief(JsonObject b) {
        return obj("Id", b.get("Id"), "Name", b.get("Name"), "Image", b.get("Image"));
    }

    private Reply brandCategories(Req r) {
        long id = num(r, "id", -1);
        int count = (int) num(r, "count", 0);
        JsonArray a = new JsonArray();
        for (JsonObject b : brands) {
            if (num(b, "Id", 0) != id || !b.has("Categories")) continue;
            for (JsonElement c : b.getAsJsonArray("Categories")) {
                JsonObject cat = category(c.getAsLong());
                if (cat != null && (count <= 0 || a.size() < count)) a.add(brief(cat));
            }
        }
        return ok(a);
    }

    private JsonObject category(long id) {
        for (JsonObject c : categories) if (num(c, "Id", 0) == id) return c;
        return null;
    }

    private Set<Long> subtree(long root) {
        Set<Long> out = new HashSet<>();
        if (root <= 0) return out;
        out.add(root);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : categories) if (out.contains(num(c, "ParentId", 0)) && out.add(num(c, "Id", 0))) grew = true;
        }
        return out;
    }

    private JsonObject product(long id) {
        for (JsonObject p : products) if (num(p, "productId", 0) == id) return p;
        return null;
    }

    private static long finalPrice(JsonObject p) {
        long price = num(p, "price", 0);
        return price - price * num(p, "discount", 0) / 100;
    }

    private static JsonObject productJson(JsonObject p) {
        return obj("productId", num(p, "productId", 0), "groupId", num(p, "groupId", 0), "productName", str(p, "productName"),
                "description", str(p, "description"), "imageName", str(p, "imageName"), "price", finalPrice(p), "quantity", 0,
                "brandId", num(p, "brandId", 0), "oldPrice", num(p, "price", 0), "discount", num(p, "discount", 0),
                "isNew", bool(p, "isNew"), "isSpecial", bool(p, "isSpecial"), "stock", num(p, "stock", 0));
    }

    private List<JsonObject> select(Req r, Predicate<JsonObject> filter) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : products) if (filter.test(p)) l.add(p);
        Comparator<JsonObject> c = null;
        switch ((int) num(r, "sortBy", 0)) {
            case 1: c = Comparator.comparing((JsonObject p) -> str(p, "added")).reversed(); break;
            case 2: c = Comparator.comparing((JsonObject p) -> str(p, "added")); break;
            case 3: c = Comparator.comparingLong(ShopServer::finalPrice); break;
            case 4: c = Comparator.comparingLong(ShopServer::finalPrice).reversed(); break;
            case 5: c = Comparator.comparingLong((JsonObject p) -> num(p, "sold", 0)).reversed(); break;
            case 6: c = Comparator.comparingLong((JsonObject p) -> num(p, "views", 0)).reversed(); break;
            case 7: c = Comparator.comparingLong((JsonObject p) -> num(p, "discount", 0)).reversed(); break;
            default: break;
        }
        if (c != null) Collections.sort(l, c);   // stable: ties keep seed order
        int count = (int) num(r, "count", 0);
        return count > 0 && l.size() > count ? l.subList(0, count) : l;
    }

    private Reply productList(Req r, Predicate<JsonObject> filter) {
        JsonArray a = new JsonArray();
        for (JsonObject p : select(r, filter)) a.add(productJson(p));
        return ok(a);
    }

    private Reply specialCategories(Req r) {
        Map<Long, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject p : select(r, pr -> bool(pr, "isSpecial"))) {
            Long g = num(p, "groupId", 0);
            if (!groups.containsKey(g)) groups.put(g, new JsonArray());
            groups.get(g).add(productJson(p));
        }
        long remaining = java.time.Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
        JsonArray a = new JsonArray();
        for (Map.Entry<Long, JsonArray> e : groups.entrySet()) {
            JsonObject cat = category(e.getKey());
            a.add(obj("CategoryId", e.getKey(), "CategoryName", cat == null ? "" : str(cat, "Name"), "Objects", e.getValue(),
                    "RemainingTime", remaining));
        }
        return ok(a);
    }

    // ------------------------------------------------------------------ favourites, comments, suggestions

    private Reply fancy(Req r, boolean add) {
        User u = user(r);
        long id = num(r, "objectId", -1);
        JsonObject p = product(id);
        if (p == null) throw fail("No product has the number " + id + ".");
        if (add) {
            if (!u.fancies.add(id)) throw fail(str(p, "productName") + " is already in your favourites.");
            return done(str(p, "productName") + " was added to your favourites.");
        }
        if (!u.fancies.remove(id)) throw fail(str(p, "productName") + " is not in your favourites.");
        return done(str(p, "productName") + " was removed from your favourites.");
    }

    private Reply comment(Req r) {
        User u = user(r);
        JsonObject p = product(num(r, "objectId", -1));
        if (p == null) throw fail("No product has the number " + p(r, "objectId") + ".");
        int star = (int) num(r, "star", 0);
        if (star < 0 || star > 5) throw fail("Give the product from one to five stars.");
        if (p(r, "comment").trim().isEmpty()) throw fail("Write your comment.");
        comments.add(obj("objectId", num(p, "productId", 0), "userId", u.id, "title", p(r, "title"), "star", star,
                "comment", p(r, "comment"), "isRecommended", num(r, "isRecommended", 0)));
        return done("Thank you, your review of " + str(p, "productName") + " was saved.");
    }

    private Reply suggestion(Req r, String kind, String field, String missing, String thanks) {
        User u = optUser(r);   // guests may send these
        if (p(r, field).trim().isEmpty()) throw fail(missing);
        JsonObject s = obj("kind", kind, "userId", u == null ? 0 : u.id);
        for (Map.Entry<String, String> e : r.p.entrySet()) if (!e.getKey().equals("token")) s.addProperty(e.getKey(), e.getValue());
        suggestions.add(s);
        return done(thanks);
    }

    // ------------------------------------------------------------------ addresses

    private Reply addAddress(Req r) {
        User u = user(r);
        if (r.json == null) throw fail("The address was not sent.");
        if (str(r.json, "FullAddress").trim().isEmpty()) return done(0, "Write the full address.", null);
        double lat = dbl(r.json, "Lat"), lng = dbl(r.json, "Lng");
        if (lat == 0 || lng == 0) return done(0, "Choose the place of the address on the map.", null);
        JsonObject a = obj("Id", nextAddressId++);
        for (String k : new String[]{"Phase", "FullAddress", "HouseType", "NumberUnits", "NumberPeople"})
            a.addProperty(k, r.json.has(k) && !r.json.get(k).isJsonNull() ? r.json.get(k).getAsString() : "");
        a.addProperty("Lat", lat);
        a.addProperty("Lng", lng);
        u.addresses.add(a);
        return done("The address was saved.");
    }

    private JsonObject address(User u, long id) {
        for (JsonObject a : u.addresses) if (num(a, "Id", 0) == id) return a;
        return null;
    }

    private Reply removeAddress(Req r) {
        User u = user(r);
        JsonObject a = address(u, num(r, "id", -1));
        if (a == null) throw fail("No address of yours has the number " + p(r, "id") + ".");
        for (Order o : orders)
            if (o.user == u && o.addressId == num(a, "Id", 0) && !o.cancel && !o.finish && o.placed)
                throw fail("The address is used by order " + o.id + " and cannot be removed.");
        u.addresses.remove(a);
        return done("The address was removed.");
    }

    // ------------------------------------------------------------------ orders

    private JsonObject store(long id) {
        for (JsonObject s : stores) if (num(s, "id", 0) == id) return s;
        return null;
    }

    private JsonObject storeByCode(String code) {
        for (JsonObject s : stores) if (str(s, "code").equalsIgnoreCase(code.trim()) || str(s, "id").equals(code.trim())) return s;
        return null;
    }

    private static JsonObject storeJson(JsonObject s) {
        if (s == null) return null;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "pharmacyName", "phone", "address", "longitude", "latitude", "CanSendMedicine", "code"})
            if (s.has(k)) o.add(k, s.get(k));
        return o;
    }

    private Order order(User u, long id) {
        for (Order o : orders) if (o.id == id && o.user == u && !o.delete) return o;
        throw fail("No order of yours has the number " + id + ".");
    }

    private Order newOrder(User u, int type) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.user = u;
        o.type = type;
        o.date = persianDate(LocalDate.now());
        o.time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        orders.add(o);
        return o;
    }

    /** The store for an order type: 1 nearest to the address, 2 one that keeps rare items, 3 a favourite (or a sent code);
     *  one that can send when the order goes to an address, never one the user rejected for it. */
    private JsonObject chooseStore(Order o, List<String> codes) {
        List<JsonObject> candidates = new ArrayList<>();
        if (o.type == 3) {
            if (codes != null && !codes.isEmpty()) {
                for (String c : codes) {
                    JsonObject s = storeByCode(c);
                    if (s == null) throw fail("No store has the code " + c + ".");
                    candidates.add(s);
                }
            } else {
                for (long id : o.user.stores) if (id != 0 && store(id) != null) candidates.add(store(id));
                if (candidates.isEmpty()) throw fail("Choose your favourite stores first.");
            }
        } else {
            for (JsonObject s : stores) if (o.type != 2 || bool(s, "rare")) candidates.add(s);
        }
        candidates.removeIf(s -> o.rejected.contains((int) num(s, "id", 0)));
        if (candidates.isEmpty()) return null;
        if (o.sendMethod == 2 && candidates.removeIf(s -> !bool(s, "CanSendMedicine")) && candidates.isEmpty())
            throw new Fail(200, 2, "None of the possible stores can send orders to your address.");
        JsonObject a = address(o.user, o.addressId);
        if (o.type == 1 && a != null) {
            double lat = dbl(a, "Lat"), lng = dbl(a, "Lng");
            candidates.sort(Comparator.comparingDouble(s -> Math.hypot(dbl(s, "latitude") - lat, dbl(s, "longitude") - lng)));
        }
        return candidates.get(0);
    }

    private void assignStore(Order o, List<String> codes) {
        JsonObject s = chooseStore(o, codes);
        o.storeId = s == null ? 0 : (int) num(s, "id", 0);
        o.accept = s != null;
    }

    private JsonObject orderJson(Order o) {
        JsonArray items = new JsonArray();
        for (Line l : o.lines) items.add(obj("ObjectId", l.productId, "Count", l.count, "Price", l.price, "productName", l.name));
        return obj("id", o.id, "date", o.date, "time", o.time, "pharmacyId", o.storeId, "pahrmacyId", o.storeId,
                "price", o.price(), "discount", o.discount(), "lastPrice", o.lastPrice(), "refId", o.refId, "refID", o.refId,
                "isPay", o.pay, "isFinish", o.finish, "isCancel", o.cancel, "isSend", o.send, "isAccept", o.accept, "isDelete", o.delete,
                "address", address(o.user, o.addressId), "pharmacy", storeJson(store(o.storeId)),
                "medicine", o.image == null ? null : obj("image", o.image), "sendMethod", o.sendMethod, "sendPrice", o.sendPrice,
                "discountCode", o.discountCode, "orderType", o.type, "Items", items);
    }

    /** Throws unless count of the product (beyond `before` already wanted) is in stock at the expected price. */
    private JsonObject check(long productId, long count, long expectedPrice, long before) {
        JsonObject p = product(productId);
        if (p == null) throw fail("No product has the number " + productId + ".");
        if (count < 1) throw fail("The number of items must be at least one.");
        long stock = num(p, "stock", 0) - before;
        if (count > stock) throw new Fail(200, 16, stock <= 0 ? str(p, "productName") + " is out of stock."
                : "Only " + stock + " of " + str(p, "productName") + " are in stock.");
        if (expectedPrice > 0 && expectedPrice != finalPrice(p))
            throw new Fail(200, 17, "The price of " + str(p, "productName") + " has changed to " + finalPrice(p) + ".");
        return p;
    }

    private Line take(long productId, int count) {
        JsonObject p = check(productId, count, 0, 0);
        p.addProperty("stock", num(p, "stock", 0) - count);
        p.addProperty("sold", num(p, "sold", 0) + count);
        Line l = new Line();
        l.productId = productId;
        l.name = str(p, "productName");
        l.count = count;
        l.price = finalPrice(p);
        return l;
    }

    private Order openOrder(User u) {
        for (Order o : orders) if (o.user == u && !o.placed && !o.cancel && !o.pay) return o;
        return null;
    }

    private Reply addToOrder(Req r) {
        User u = user(r);
        long id = num(r, "ProductId", -1);
        int count = (int) num(r, "Count", 0);
        Line l = take(id, count);
        Order o = openOrder(u);
        if (o == null) o = newOrder(u, 0);
        Line same = null;
        for (Line x : o.lines) if (x.productId == id) same = x;
        if (same != null) same.count += l.count;
        else o.lines.add(l);
        return done(1, count + " x " + l.name + " was added to order " + o.id + ".", orderJson(o));
    }

    private Reply buy(Req r) {
        User u = user(r);
        JsonObject b = r.json == null ? new JsonObject() : r.json;
        int type = (int) num(b, "OrderType", 0);
        if (type < 1 || type > 3) throw fail("Choose how the store is picked for the order.");
        List<Line> lines = new ArrayList<>();
        JsonArray items = b.has("Items") && b.get("Items").isJsonArray() ? b.getAsJsonArray("Items") : new JsonArray();
        String image = str(b, "ItemImage");
        Order open = openOrder(u);
        if (items.size() == 0 && (open == null || open.lines.isEmpty()) && image.isEmpty())
            throw new Fail(200, 16, "The order has no products.");
        boolean toAddress = bool(b, "SendToAddress");
        long addressId = num(b, "AddressId", 0);
        if (toAddress && address(u, addressId) == null) throw fail("Choose one of your addresses to send the order to.");
        List<String> codes = new ArrayList<>();
        if (b.has("ShopsCode") && b.get("ShopsCode").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("ShopsCode")) if (!e.isJsonNull()) codes.add(e.getAsString());
        Order probe = new Order();
        probe.user = u;
        probe.type = type;
        probe.addressId = (int) addressId;
        probe.sendMethod = toAddress ? 2 : 1;
        JsonObject s = chooseStore(probe, codes);
        if (s == null) throw fail("No store can take this order.");
        Map<Long, Long> wanted = new HashMap<>();   // every line is checked before any stock is taken
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            long id = num(i, "ObjectId", -1), count = num(i, "Count", 0);
            check(id, count, num(i, "Price", 0), wanted.containsKey(id) ? wanted.get(id) : 0);
            wanted.put(id, count + (wanted.containsKey(id) ? wanted.get(id) : 0));
        }
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            lines.add(take(num(i, "ObjectId", -1), (int) num(i, "Count", 0)));
        }
        Order o = items.size() == 0 && open != null ? open : newOrder(u, type);
        o.type = type;
        o.lines.addAll(lines);
        if (!image.isEmpty()) o.image = "Prescription/" + o.id + ".png";
        // An order with no product lines costs the fixed seeded prescriptionPrice, whatever the
        // photo shows.
        if (o.lines.isEmpty()) o.prescription = prescriptionPrice;
        o.addressId = (int) addressId;
        o.sendMethod = toAddress ? 2 : 1;
        o.sendPrice = toAddress ? sendPrice : 0;
        o.storeId = (int) num(s, "id", 0);
        o.accept = true;
        o.placed = true;
        return done(1, "Your order " + o.id + " was placed with " + str(s, "pharmacyName") + ".", orderJson(o));
    }

    private Reply medicineRequest(Req r) {
        User u = user(r);
        if (!r.p.containsKey("buyId")) {
            int type = (int) num(r, "type", 0);
            if (type < 1 || type > 3) throw fail("Choose how the store is picked for the prescription.");
            String img = p(r, "image").replaceAll("\\s", "");
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(img);
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) throw fail("The prescription photo could not be read.");
            Order probe = new Order();
            probe.user = u;
            probe.type = type;
            JsonObject s = chooseStore(probe, null);
            if (s == null) throw fail("No store can take this prescription.");
            Order o = newOrder(u, type);
            o.image = "Prescription/" + o.id + ".png";
            photos.put(o.image, bytes);
            o.prescription = prescriptionPrice;
            o.placed = true;
            o.storeId = (int) num(s, "id", 0);
            o.accept = true;
            return done(1, "Your prescription was sent to " + str(s, "pharmacyName") + " as order " + o.id + ".", orderJson(o));
        }
        Order o = order(u, num(r, "buyId", -1));
        if (o.cancel) throw fail("Order " + o.id + " is cancelled.");
        if (o.pay) throw fail("Order " + o.id + " is already paid and cannot be changed.");
        if (r.p.containsKey("address")) {
            JsonObject a = address(u, num(r, "address", -1));
            if (a == null) throw fail("No address of yours has the number " + p(r, "address") + ".");
            o.addressId = (int) num(a, "Id", 0);
            if (o.type == 1) assignStore(o, null);
            // The address screen reads status 2 as "order registered".
            return done(2, "The address was added to order " + o.id + ".", orderJson(o));
        }
        if (r.p.containsKey("discountCode")) {
            String code = p(r, "discountCode").trim();
            JsonObject d = null;
            for (JsonObject c : discountCodes) if (str(c, "code").equalsIgnoreCase(code)) d = c;
            if (d == null) throw new Fail(200, 4, "The discount code " + code + " is not valid.");
            if (o.base() < num(d, "minPrice", 0))
                throw new Fail(200, 5, "The discount code " + str(d, "code") + " needs an order of at least " + num(d, "minPrice", 0) + ".");
            o.discountCode = str(d, "code");
            o.discountPercent = (int) num(d, "percent", 0);
            return done(1, "The discount code " + o.discountCode + " took " + o.discount() + " off order " + o.id + ".", orderJson(o));
        }
        if (r.p.containsKey("sendMethod")) {
            int m = (int) num(r, "sendMethod", 0);
            if (m != 1 && m != 2) throw fail("Choose how the order reaches you.");
            if (m == 2) {
                if (address(u, o.addressId) == null) throw fail("Choose an address for order " + o.id + " first.");
                JsonObject s = store(o.storeId);
                if (s == null || !bool(s, "CanSendMedicine"))
                    throw new Fail(200, 2, (s == null ? "The store" : str(s, "pharmacyName")) + " cannot send orders to your address.");
            }
            o.sendMethod = m;
            o.sendPrice = m == 2 ? sendPrice : 0;
            return done(22, m == 2 ? "Order " + o.id + " will be sent to your address." : "Order " + o.id + " will be ready at the store.", orderJson(o));
        }
        throw fail("The request did not say what to change in the order.");
    }

    private List<Order> ordersOf(User u) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders) if (o.user == u && !o.delete) l.add(o);
        Collections.reverse(l);   // newest first
        return l;
    }

    private Reply orderList(Req r, String onlyId) {
        User u = user(r);
        long only = onlyId == null || onlyId.isEmpty() ? 0 : num(r, "id", 0);
        JsonArray a = new JsonArray();
        for (Order o : ordersOf(u)) if (only <= 0 || o.id == only) a.add(orderJson(o));
        return ok(a);
    }

    /** shop/GetAllOrders: one row per product line of each order (a prescription order gives one row). */
    private Reply shopOrders(Req r) {
        User u = user(r);
        JsonArray a = new JsonArray();
        for (Order o : ordersOf(u)) {
            List<Line> lines = o.lines;
            if (lines.isEmpty()) {
                Line l = new Line();
                l.name = "Prescription";
                l.count = 1;
                l.price = o.prescription;
                lines = Collections.singletonList(l);
            }
            for (Line l : lines) {
                a.add(obj("orderId", o.id, "userId", u.id, "orderSum", o.lastPrice(), "createDate", o.date, "productId", l.productId,
                        "count", l.count, "price", l.price, "productName", l.name, "isPay", o.pay, "isCancel", o.cancel));
            }
        }
        return done(1, "", a);
    }

    private Reply cancelOrder(Req r) {
        User u = user(r);
        Order o = order(u, num(r, "id", -1));
        if (o.cancel) throw fail("Order " + o.id + " is already cancelled.");
        if (o.send || o.finish) throw fail("Order " + o.id + " has already been sent and cannot be cancelled.");
        o.cancel = true;
        o.accept = false;
        for (Line l : o.lines) {
            JsonObject p = product(l.productId);
            if (p != null) {
                p.addProperty("stock", num(p, "stock", 0) + l.count);
                p.addProperty("sold", Math.max(0, num(p, "sold", 0) - l.count));
            }
        }
        if (o.pay) {
            u.credit += o.lastPrice();
            return done("Order " + o.id + " was cancelled and " + o.lastPrice() + " was returned to your wallet.");
        }
        return done("Order " + o.id + " was cancelled.");
    }

    private Reply rejectStore(Req r) {
        User u = user(r);
        Order o = order(u, num(r, "id", -1));
        if (o.cancel) throw fail("Order " + o.id + " is cancelled.");
        if (o.pay) throw fail("Order " + o.id + " is already paid, so its store cannot be rejected.");
        if (o.storeId == 0) throw fail("Order " + o.id + " has no store to reject.");
        o.rejected.add(o.storeId);
        try {
            assignStore(o, null);
        } catch (Fail none) {
            o.storeId = 0;
            o.accept = false;
        }
        JsonObject s = store(o.storeId);
        return done(s == null ? "The store was rejected; no other store can take order " + o.id + " now."
                : "The store was rejected; order " + o.id + " went to " + str(s, "pharmacyName") + ".");
    }

    private Reply payWithCredit(Req r) {
        User u = user(r);
        Order o = order(u, num(r, "requestId", -1));
        if (o.cancel) throw fail("Order " + o.id + " is cancelled.");
        if (o.pay) throw fail("Order " + o.id + " is already paid.");
        if (o.lastPrice() <= 0) throw fail("Order " + o.id + " has nothing to pay yet.");
        if (u.credit < o.lastPrice())
            throw new Fail(200, 10, "Your wallet balance (" + u.credit + ") is not enough to pay " + o.lastPrice() + " for order " + o.id + ".");
        u.credit -= o.lastPrice();
        o.pay = true;
        o.placed = true;
        // The reference number is drawn at random, from 100000000 to 999999999, and comes from no
        // bank or payment service.
        o.refId = 100_000_000 + random.nextInt(900_000_000);
        return done("Order " + o.id + " was paid from your wallet; reference " + o.refId + ".");
    }

    /** Online payment: no bank here, so the page always says nothing was paid and links back to the app. */
    private Reply paymentPage(Req r, boolean credit) {
        User u = optUser(r);
        String message, target = credit ? "credit" : "payment";
        int status = 0;
        // No bank or gateway is called on any path. A credit top-up never changes the wallet. An
        // order is reported paid (status 1) only when it was already paid before, for example
        // through pays/PayWithUserCash.
        if (u == null) {
            message = "You are not signed in, so no payment was made.";
        } else if (credit) {
            long amount = num(r, "amount", 0);
            message = amount <= 0 ? "The amount is not valid, so no payment was made."
                    : "The payment of " + amount + " was not made and your wallet was not charged.";
        } else {
            Order o = null;
            for (Order x : orders) if (x.user == u && x.id == num(r, "id", -1)) o = x;
            if (o == null) message = "No order of yours has the number " + p(r, "id") + ", so no payment was made.";
            else if (o.pay) {
                status = 1;
                message = "Order " + o.id + " is already paid.";
            } else message = "The payment for order " + o.id + " was not made.";
        }
        String link = RETURN_SCHEME + "://" + target + "?status=" + status + "&message=" + encode(message)
                + (credit ? "" : "&id=" + encode(p(r, "id")));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>"
                + "<h1>" + (status == 1 ? "Paid" : "Payment not made") + "</h1><p id=\"message\">" + escape(message) + "</p>"
                + "<p><a id=\"return\" href=\"" + escape(link) + "\">Return to the app</a></p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html);
    }

    // ------------------------------------------------------------------ wallet

    private Reply insertBank(Req r) {
        User u = user(r);
        String bank = p(r, "bankName").trim(), owner = p(r, "userAccountName").trim(), card = digits(p(r, "cardNumber"));
        if (bank.isEmpty() || owner.isEmpty()) throw fail("Write the bank name and the account owner's name.");
        if (card.length() != 16) throw fail("The card number must have 16 digits.");
        u.bank = obj("bankName", bank, "userAccountName", owner, "cardNumber", card);
        return done("Your bank information was saved.");
    }

    private Reply requestMoney(Req r) {
        User u = user(r);
        String d = digits(p(r, "Value"));
        long value = d.isEmpty() || d.length() > 15 ? 0 : Long.parseLong(d);
        if (value <= 0) throw fail("Write an amount greater than zero.");
        if (u.bank == null) throw fail("Register your bank information before asking for a withdrawal.");
        if (value > u.credit) throw fail("The amount is more than your wallet balance (" + u.credit + ").");
        u.credit -= value;
        JsonObject w = obj("requestMoneyId", nextRequestId++, "userId", u.id, "walletId", u.id, "recordOrder", true,
                "orderConfirmation", false, "payment", false, "value", value);
        stamp(w);
        u.withdrawals.add(0, w);
        return done("Your request to withdraw " + value + " was recorded.");
    }

    private static void stamp(JsonObject o) {
        o.addProperty("createDate", persianDate(LocalDate.now()));
        o.addProperty("createTime", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
    }

    // ------------------------------------------------------------------ discharge and package requests

    private Reply pickupRequest(Req r, boolean discharge) {
        User u = user(r);
        String day = p(r, "DeliveryDay").trim(), time = p(r, "DeliveryTime").trim();
        if (day.isEmpty() || time.isEmpty()) throw fail("Choose a day and a time.");
        if (u.addresses.isEmpty()) throw fail("Add an address before making a request.");
        // Drivers are handed out in turn from the seed as soon as the request is made, and
        // orderConfirmation is true whenever any driver exists. Nothing here later sets sendCar,
        // payment, sendBag or delivery.
        JsonObject o = obj("id", nextRequestId++, "recordOrder", true, "orderConfirmation", !drivers.isEmpty(),
                "driverId", drivers.isEmpty() ? 0 : num(drivers.get(driverTurn++ % drivers.size()), "id", 0));
        if (discharge) o = merge(o, obj("sendCar", false, "payment", false, "price", 0, "value", 0));
        else o = merge(o, obj("sendBag", false, "delivery", false));
        stamp(o);
        o.addProperty("deliveryDay", day);
        o.addProperty("deliveryTime", time);
        (discharge ? u.discharges : u.packages).add(0, o);
        return done((discharge ? "Your discharge request" : "Your package request") + " for " + day + " at " + time + " was recorded.");
    }

    private Reply driver(Req r, String id) {
        user(r);
        for (JsonObject d : drivers) {
            if (str(d, "id").equals(decode(id).trim())) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"driverName", "driverFamily", "carName", "mobileDriver", "imageName", "numberTag"}) o.add(k, d.get(k));
                return done(1, "", o);
            }
        }
        return done(0, "No driver has the number " + decode(id) + ".", null);
    }

    // ------------------------------------------------------------------ invitations and surveys

    private Reply invite(Req r) {
        User u = user(r);
        String phone = phone(p(r, "phone"));
        if (phone == null) throw fail("The phone number is not valid.");
        if (users.containsKey(phone)) throw fail(display(phone) + " already has an account.");
        String text = u.name + " " + u.family + " invites you to the shop app. Register with the invitation code " + u.inviteCode + ".";
        // Invitation texts are only stored in lastSms. Unlike login codes, they are not put in the
        // outbox, so the sms callback never receives them.
        lastSms.put(phone, text);
        return done("The invitation was sent to " + display(phone) + ".");
    }

    private Reply answerSurvey(Req r) {
        User u = user(r);
        int id = (int) num(r, "id", -1), answer = (int) num(r, "answerId", -1);
        JsonObject s = null;
        for (JsonObject x : surveys) if (num(x, "Id", 0) == id) s = x;
        if (s == null) throw fail("No survey has the number " + id + ".");
        boolean known = false;
        for (JsonElement a : s.getAsJsonArray("Answer")) if (num(a.getAsJsonObject(), "Id", 0) == answer) known = true;
        if (!known) throw fail("That answer does not belong to the survey.");
        if (u.answers.containsKey(id)) throw fail("You have already answered this survey.");
        u.answers.put(id, answer);
        return done("Thank you for answering the survey.");
    }

    // ------------------------------------------------------------------ small helpers

    /** A JSON object from key, value pairs (null, JsonElement, Number, Boolean or anything else as a string). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject more) {
        for (Map.Entry<String, JsonElement> e : more.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String k, long def) {
        return toLong(str(o, k), def);
    }

    private static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    private static String p(Req r, String k) {
        String v = r.p.get(k);
        return v == null ? "" : v;
    }

    private static long num(Req r, String k, long def) {
        return toLong(p(r, k), def);
    }

    private static long toLong(String s, long def) {
        s = s.trim();
        try {
            return s.contains(".") ? (long) Double.parseDouble(s) : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** ASCII digits of s, Persian and Arabic-Indic digits turned into ASCII ones. */
    private static String digits(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c >= '0' && c <= '9') b.append(c);
            else if (c >= '\u06F0' && c <= '\u06F9') b.append((char) ('0' + c - '\u06F0'));
            else if (c >= '\u0660' && c <= '\u0669') b.append((char) ('0' + c - '\u0660'));
        }
        return b.toString();
    }

    /** Canonical mobile number "9xxxxxxxxx" from 09..., +989..., 00989..., 989... or 9...; null if not a mobile number. */
    public static String phone(String s) {
        if (s == null) return null;
        String d = digits(s);
        if (d.startsWith("0098")) d = d.substring(4);
        else if (d.startsWith("98") && d.length() == 12) d = d.substring(2);
        else if (d.startsWith("0")) d = d.substring(1);
        return d.matches("9\\d{9}") ? d : null;
    }

    private static String display(String phone) {
        return "0" + phone;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Solar Hijri date "yyyy/MM/dd" of a Gregorian date. */
    public static String persianDate(LocalDate g) {
        int gy = g.getYear(), gm = g.getMonthValue(), gd = g.getDayOfMonth();
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + before[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return String.format(Locale.ROOT, "%04d/%02d/%02d", jy, jm, jd);
    }
}
