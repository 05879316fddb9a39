// Stands in for the app's own backend (both REST bases, the file host and the socket.io server), run on this machine.
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The app's backend on this machine. REST answers are always HTTP 200 with the JSON envelope; what the
 * app sends is kept in memory; the operator's content is read from backend/content.json. Start it with
 * {@link #start(int)} or {@link #startShared()}, or run main with a port.
 */
public class BackendServer {

    /** System properties read by RestClient, RestClient2 and Utility.connectToSocket. */
    public static final String PROP_API = "tellevan.api", PROP_API2 = "tellevan.api2", PROP_SOCKET = "tellevan.socket";

    /** Requests answered without a logged-in user. */
    private static final Set<String> PUBLIC = Set.of("getUiSettingsNew", "getLabels", "getLanguages", "checkappVersion", "getNotificationKeys", "iapList",
            "checkSubscription", "register", "userLogin", "logout", "forgot-password", "setTag", "getArticleDetail", "getLegalScreen", "getArticleAboutUs", "getHabitIcons", "uploadFile");

    private static BackendServer shared;
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final JsonObject content;
    private final HttpServer http;
    private final SocketIOServer io;
    private final int port, socketPort;
    private final Map<String, byte[]> fileCache = new HashMap<>();
    private Store store;

    // ---------------------------------------------------------------- start, stop, test calls

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = new BackendServer(port, args.length > 1 ? Integer.parseInt(args[1]) : port + 1);
        System.out.println("Backend running. Point the app at it with:");
        System.out.println("  -D" + PROP_API + "=" + s.apiUrl() + " -D" + PROP_API2 + "=" + s.apiUrl2() + " -D" + PROP_SOCKET + "=" + s.socketUrl());
    }

    /** Starts on the given port (0 picks a free one); the socket takes another free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port == 0 ? freePort() : port, freePort());
    }

    /** Starts one server for this JVM on free ports (once) and points the app's clients at it. */
    public static synchronized BackendServer startShared() throws IOException {
        if (shared == null) {
            shared = start(0);
            shared.useAsAppHost();
        }
        return shared;
    }

    private BackendServer(int port, int socketPort) throws IOException {
        this.port = port;
        this.socketPort = socketPort;
        content = loadContent();
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(socketPort);
        io = new SocketIOServer(c);
        io.addEventListener("joinroom", String.class, (client, room, ack) -> client.joinRoom(room));
        io.addEventListener("disconnect_socket", String.class, (client, room, ack) -> client.leaveRoom(room));
        io.start();
    }

    /** Sets the system properties that point RestClient, RestClient2 and the socket at this server. */
    public BackendServer useAsAppHost() {
        System.setProperty(PROP_API, apiUrl());
        System.setProperty(PROP_API2, apiUrl2());
        System.setProperty(PROP_SOCKET, socketUrl());
        return this;
    }

    public int port() { return port; }
    public int socketPort() { return socketPort; }
    public String baseUrl() { return "http://127.0.0.1:" + port + "/"; }
    public String apiUrl() { return baseUrl() + "mapi/v1/"; }
    public String apiUrl2() { return baseUrl() + "index.php/api/"; }
    public String socketUrl() { return "http://127.0.0.1:" + socketPort + "/"; }

    public void stop() {
        io.stop();
        http.stop(0);
        synchronized (BackendServer.class) {
            if (shared == this) shared = null;
        }
    }

    /** Forgets every user and everything users sent. */
    public synchronized void reset() { store = new Store(); }

    /** Marks an item (article id) bought by the user with this email and tells the user's app to refresh. */
    public synchronized void setPurchased(String email, String itemId) {
        User u = byEmail(email);
        if (u == null) throw new IllegalArgumentException("no user " + email);
        u.purchased.add(itemId);
        refreshApp(appId() + "." + u.id);
    }

    /** The tags set for the user with this email (setTag and purchases), in the order they came. */
    public synchronized List<String> tags(String email) { return new ArrayList<>(byEmail(email).tags); }

    /** Makes the user with this email a coach (adminFlag "1"), as the operator does; the app reads it at its next login. */
    public synchronized void setAdmin(String email) {
        User u = byEmail(email);
        if (u == null) throw new IllegalArgumentException("no user " + email);
        u.adminFlag = "1";
    }

    /** Lets inAppPurchaseArticle accept this purchase token (the store's receipt check). */
    public synchronized void acceptReceipt(String token) { store.receipts.add(token); }

    /** Sets the version checkappVersion compares the app's with (a newer one brings the forced-update dialog). */
    public synchronized void setLatestVersion(String version) { content.addProperty("latestVersion", version); }

    /** Emits refreshapp code 52 to a room ("appId.userId"), or to every client when room is null. */
    public void refreshApp(String room) {
        (room == null ? io.getBroadcastOperations() : io.getRoomOperations(room)).sendEvent("refreshapp", "52");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] b = file(path.substring(7));
                send(ex, b == null ? 404 : 200, type(path), b == null ? new byte[0] : b);
                return;
            }
            if (path.startsWith("/page/")) {
                send(ex, 200, "text/html; charset=utf-8", page(path.substring(6), ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex);
            String name = path.replaceFirst("^/(mapi/v1|index\\.php/api)/", "");
            int slash = name.indexOf('/');
            if (slash > 0) {
                r.arg = name.substring(slash + 1);
                name = name.substring(0, slash);
            }
            JsonObject out;
            synchronized (this) {
                out = api(name, r);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).replace("{files}", baseUrl() + "files").replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(fail("500", "Server error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A request's values: query, JSON body, form or multipart fields; multipart files by part name. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String arg;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return r;
        if (ct.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                if (!e.getValue().isJsonNull())
                    r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else if (ct.startsWith("multipart/")) {
            multipart(body, ("--" + ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1), r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void form(String q, Map<String, String> p) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] b, byte[] boundary, Req r) {
        int at = indexOf(b, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(b, boundary, start);
            if (next < 0) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                r.files.put(name, data);
                r.fileNames.put(name, head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] b, byte[] f, int from) {
        outer:
        for (int i = from; i <= b.length - f.length; i++) {
            for (int j = 0; j < f.length; j++) if (b[i + j] != f[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject ok(Object... kv) {
        JsonObject j = o("status", "1", "message", "Success", "errorCode", "0", "systemErrorCode", "", "title", "", "description", "");
        JsonObject extra = o(kv);
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) j.add(e.getKey(), e.getValue());
        return j;
    }

    static JsonObject fail(String code, String title, String description) {
        return o("status", "0", "message", description, "errorCode", "0", "systemErrorCode", code, "title", title, "description", description);
    }

    static JsonObject copy(JsonElement e) { return new JsonParser().parse(e.toString()).getAsJsonObject(); }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static List<JsonObject> list(JsonElement a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) l.add(e.getAsJsonObject());
        return l;
    }

    static String hms(int s) { return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60); }

    static int secs(String hms) {
        int t = 0;
        try {
            for (String part : hms.trim().split(":")) t = t * 60 + (int) Double.parseDouble(part);
        } catch (NumberFormatException e) {
            return 0;
        }
        return t;
    }

    static int pct(double part, double whole) { return whole <= 0 ? 0 : (int) Math.min(100, Math.round(part * 100 / whole)); }

    static String num(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); }

    static LocalDate day(String s) {
        try {
            return LocalDate.parse(s.trim(), DAY);
        } catch (Exception e) {
            return LocalDate.now();
        }
    }

    static String stamp() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("MMM d, yyyy h:mm a", Locale.US)); }

    // ---------------------------------------------------------------- content

    private static JsonObject loadContent() throws IOException {
        String f = System.getProperty("tellevan.content");
        InputStream in = f != null ? Files.newInputStream(new File(f).toPath()) : BackendServer.class.getResourceAsStream("/backend/content.json");
        if (in == null) in = Files.newInputStream(new File("stubs/backend/content.json").toPath());
        try (InputStreamReader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(rd).getAsJsonObject();
        }
    }

    private String appId() { return str(content, "appId"); }

    /** An article as WebViewBean.Response; with its call-to-action fields too when it goes into a home or menu item. */
    private JsonObject article(String id, boolean asItem) {
        JsonObject a = content.getAsJsonObject("articles").getAsJsonObject(id);
        if (a == null) return null;
        JsonObject r = copy(a);
        r.remove("body");
        if (!asItem) r.entrySet().removeIf(e -> e.getKey().matches("(top|bottom)_.*|iap_value"));
        r.addProperty("article_templates_id", id);
        r.addProperty("contenturl", "{base}page/article/" + id + "?app=" + appId());
        return r;
    }

    private List<JsonObject> courses() { return list(content.get("courses")); }

    private JsonObject course(String id) {
        for (JsonObject c : courses()) if (str(c, "course_id").equals(id)) return c;
        return null;
    }

    private static List<JsonObject> lectures(JsonObject course) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : list(course.get("topics"))) l.addAll(list(t.get("lectures")));
        return l;
    }

    /** Every home and menu item, each once. */
    private List<JsonObject> allItems() {
        List<JsonObject> l = new ArrayList<>(list(content.get("home")));
        for (Map.Entry<String, JsonElement> m : content.getAsJsonObject("menus").entrySet()) l.addAll(list(m.getValue()));
        return l;
    }

    // ---------------------------------------------------------------- store

    static class User {
        int id;
        String name, email, password, adminFlag = "0", key, device, languageId = "";
        String phone = "", national = "", fbName = "", skypeName = "", fbFlag = "0", skypeFlag = "0", image = "";
        final Set<String> purchased = new HashSet<>(), tags = new LinkedHashSet<>();
        int resetRequests;
    }

    static class Goal {
        int id, userId, component, type, tenure;
        String title, icon, value;
        LocalDate created = LocalDate.now();
    }

    static class Entry {
        int id, goalId;
        double value;
        LocalDate date;
        LocalTime time;
    }

    static class Habit {
        int id, userId, component;
        String title, icon, frequency, checkIn;
        LocalDate created = LocalDate.now();
        final TreeMap<LocalDate, LocalTime> done = new TreeMap<>();
    }

    static class Question {
        int id, userId;
        String courseId, text, date = stamp();
        final Set<Integer> readBy = new HashSet<>();
        final List<Answer> answers = new ArrayList<>();
    }

    static class Answer {
        int id, userId;
        String type, text, date = stamp();
    }

    static class Progress {
        int viewed;
        boolean complete;
    }

    /** Everything users sent, in memory. */
    class Store {
        int nextId = 100;
        final Map<Integer, User> users = new LinkedHashMap<>();
        final Map<Integer, Goal> goals = new LinkedHashMap<>();
        final List<Entry> entries = new ArrayList<>();
        final Map<Integer, Habit> habits = new LinkedHashMap<>();
        final Map<Integer, Question> questions = new LinkedHashMap<>();
        final Map<String, Progress> progress = new HashMap<>();
        final Map<String, String> lastViewed = new HashMap<>();
        final Map<Integer, Set<String>> offline = new HashMap<>();
        final Map<Integer, Set<String>> favBooks = new HashMap<>();
        final Map<String, Map<Integer, Float>> ratings = new HashMap<>();
        final Map<String, int[]> messageFlags = new HashMap<>();
        final Set<String> dismissed = new HashSet<>();
        final Map<String, byte[]> uploads = new HashMap<>();
        final Set<String> receipts = new HashSet<>();

        Store() {
            // The operator's own accounts (a coach who answers questions) and their seeded questions.
            for (JsonObject a : list(content.get("accounts"))) {
                User u = new User();
                u.id = nextId++;
                u.name = str(a, "name");
                u.email = str(a, "email");
                u.password = str(a, "password");
                u.adminFlag = str(a, "adminFlag");
                users.put(u.id, u);
            }
            for (JsonObject q : list(content.get("questions"))) {
                Question qu = new Question();
                qu.id = nextId++;
                qu.courseId = str(q, "courseId");
                qu.text = str(q, "question");
                qu.userId = byEmail(str(q, "by")).id;
                for (JsonObject a : list(q.get("answers"))) {
                    Answer an = new Answer();
                    an.id = nextId++;
                    an.type = "0";
                    an.text = str(a, "answer");
                    an.userId = byEmail(str(a, "by")).id;
                    qu.answers.add(an);
                }
                questions.put(qu.id, qu);
            }
        }

        User byEmail(String email) {
            for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
            return null;
        }
    }

    private User byEmail(String email) { return store.byEmail(email); }

    private User user(Req r) {
        String id = !r.s("userId").isEmpty() ? r.s("userId") : r.s("user_id");
        try {
            return store.users.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Progress progress(User u, String lectureId) {
        return store.progress.computeIfAbsent((u == null ? 0 : u.id) + ":" + lectureId, k -> new Progress());
    }

    private boolean complete(User u, String lectureId) {
        Progress p = store.progress.get((u == null ? 0 : u.id) + ":" + lectureId);
        return p != null && p.complete;
    }

    // ---------------------------------------------------------------- the API

    private JsonObject api(String name, Req r) {
        User u = user(r);
        boolean keySent = r.p.containsKey("userPrivateKey") && !r.s("userId").isEmpty();
        if (keySent && !name.equals("logout") && (u == null || !r.s("userPrivateKey").equals(u.key))) {
            JsonObject j = fail("99", "Session ended", "Your account was signed in on another device. Please log in again.");
            j.addProperty("errorCode", "99");
            return j;
        }
        if (u == null && !PUBLIC.contains(name)) return fail("100", "Not logged in", "Please log in again.");
        switch (name) {
            // ---- start, settings, labels
            case "getUiSettingsNew":
                if (!r.s("appclientsId").equals(str(content, "appclientsId")))
                    return fail("201", "App not found", "This app is not set up on the server.");
                return ok("appclientsId", str(content, "appclientsId"), "appId", appId(), "isMultiLang", str(content, "isMultiLang"),
                        "languageId", str(content, "languageId"), "data", content.get("uiSettings"));
            case "getLabels": {
                JsonObject labels = content.getAsJsonObject("labels").getAsJsonObject(r.s("languageId"));
                if (labels == null) return fail("202", "Language not available", "No labels for this language.");
                if (u != null) u.languageId = r.s("languageId");
                return ok("responseSystem", labels, "responseCustom", labels);
            }
            case "getLanguages":
                return ok("response", content.get("languages"));
            case "checkappVersion":
                return ok("version", newer(str(content, "latestVersion"), r.s("version")) ? "1" : "0");
            case "getNotificationKeys":
                return ok("response", o("notification_instance_id", str(content, "notificationInstanceId")));
            case "iapList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement p : content.getAsJsonArray("products")) l.add(o("googleProductId", p.getAsString()));
                return ok("list", l);
            }
            case "checkSubscription":
                return ok();

            // ---- account
            case "register": {
                String email = r.s("email");
                if (r.s("name").isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || r.s("password").isEmpty())
                    return fail("301", "Sign up failed", "Please give a name, a valid email and a password.");
                if (byEmail(email) != null) return fail("302", "Sign up failed", "An account with this email already exists.");
                User nu = new User();
                nu.id = store.nextId++;
                nu.name = r.s("name");
                nu.email = email;
                nu.password = r.s("password");
                nu.languageId = r.s("languageId");
                store.users.put(nu.id, nu);
                return ok("message", "Your account has been created.");
            }
            case "userLogin": {
                User lu = byEmail(r.s("email"));
                if (lu == null || !lu.password.equals(r.p.get("password")))
                    return fail("101", "Login failed", "The email or password is incorrect.");
                if (lu.key != null && lu.device != null && !lu.device.equals(r.s("deviceUDID")) && !r.s("force_logout").equals("1")) {
                    JsonObject j = fail("102", "Already logged in", "You are logged in on another device. Log out there and continue here?");
                    j.addProperty("status", "10");
                    return j;
                }
                lu.key = UUID.randomUUID().toString().replace("-", "");
                lu.device = r.s("deviceUDID");
                if (!r.s("languageId").isEmpty()) lu.languageId = r.s("languageId");
                return ok("message", "Login successful", "adminFlag", lu.adminFlag, "private_key", lu.key, "email", lu.email,
                        "app_user_id", String.valueOf(lu.id), "apps_id", appId(), "TagNames", String.join(",", lu.tags), "paymentFlag", "0",
                        "paymentFailure", new JsonArray(), "ContactId", "C" + lu.id, "has_notification", content.getAsJsonArray("messages").size() > 0 ? "1" : "0");
            }
            case "logout":
                if (u != null && r.s("userPrivateKey").equals(u.key)) {
                    u.key = null;
                    u.device = null;
                }
                return ok("message", "Logged out");
            case "forgot-password": {
                User fu = byEmail(r.s("email"));
                if (fu == null) return fail("103", "Not found", "No account uses this email.");
                fu.resetRequests++;
                return ok("message", "We have emailed you a link to reset your password.");
            }
            case "changePassword":
                if (u == null) return fail("104", "Not found", "This account no longer exists.");
                if (r.s("newPassword").isEmpty()) return fail("105", "Password not changed", "Please enter a new password.");
                u.password = r.s("newPassword");
                return ok("message", "Your password has been changed.");
            case "getProfile":
                return ok("response", profile(u));
            case "verifyContactno": {
                String digits = r.s("contactno").replaceAll("[^0-9]", "");
                if (digits.length() < 10 || digits.length() > 11 || (digits.length() == 11 && !digits.startsWith("1")))
                    return fail("106", "Invalid number", "Please enter a valid cell phone number.");
                String n = digits.substring(digits.length() - 10);
                return ok("phoneNumber", "+1" + n, "nationalNumber", "(" + n.substring(0, 3) + ") " + n.substring(3, 6) + "-" + n.substring(6));
            }
            case "updateProfileImage": {
                if (u == null) return fail("104", "Not found", "This account no longer exists.");
                u.name = r.s("name").isEmpty() ? u.name : r.s("name");
                u.phone = r.s("contact");
                u.national = r.s("nationalFormat");
                u.fbFlag = r.s("facebookflag");
                u.skypeFlag = r.s("skypeflag");
                u.skypeName = r.s("skypename");
                String fb = r.s("facebookname");
                boolean fbOk = fb.isEmpty() || fb.matches("https?://(www\\.)?facebook\\.com/([A-Za-z0-9.]+/?)?");
                if (fbOk) u.fbName = fb;
                if (r.files.containsKey("image")) u.image = upload(r, "image");
                return ok("message", "Your profile has been updated.", "fblinkValidate", fbOk ? "1" : "0");
            }

            // ---- home, menus, caches
            case "getHomemenuList": {
                String menu = r.s("menuId");
                JsonElement items = menu.isEmpty() || menu.equals("0") ? content.get("home") : content.getAsJsonObject("menus").get(menu);
                return ok("course_topic_limit", topicLimit(), "homeList", items(items, u));
            }
            case "getfavouriteMenulist":
                return ok("homeList", favourites(u));
            case "getallmenuitemList": {
                List<JsonObject> menus = new ArrayList<>();
                for (Map.Entry<String, JsonElement> m : content.getAsJsonObject("menus").entrySet())
                    menus.add(o("menuid", m.getKey(), "data", items(m.getValue(), u)));
                return ok("course_topic_limit", topicLimit(), "menuItems", menus, "help", List.of(article(str(content, "helpArticle"), false)));
            }
            case "getallmenuitemListCount": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject it : allItems())
                    l.add(o("id", str(it, "id"), "type", str(it, "type"), "itemType", str(it, "itemType"), "count", String.valueOf(count(it, u))));
                return ok("homeList", l);
            }
            case "getCoursePercentage": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : courses())
                    if (r.s("courseId").isEmpty() || r.s("courseId").equals(str(c, "course_id")))
                        l.add(o("courseID", str(c, "course_id"), "percent", String.valueOf(percent(c, u)), "topicID", lastTopic(c, u)));
                return ok("response", l);
            }
            case "getJson": {
                List<JsonObject> mods = new ArrayList<>(), lessons = new ArrayList<>();
                JsonObject topics = new JsonObject();
                for (JsonObject c : courses()) {
                    mods.add(moduleData(c, u));
                    lessons.add(courseDetails(c, u, null));
                    for (JsonObject t : list(c.get("topics"))) topics.add(str(t, "topic_id"), courseDetails(c, u, str(t, "topic_id")));
                }
                return ok("response", o("responseCourse", mods, "responseLesson", lessons, "responseTopics", topics, "responseFav", favourites(u),
                        "responseAbout", List.of(article(str(content, "aboutArticle"), false)), "responseLegal", List.of(article(str(content, "legalArticle"), false)),
                        "responseProfile", List.of(profile(u))));
            }
            case "offlineLesson":
                store.offline.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(r.s("courseId") + ":" + r.s("topicId") + ":" + r.s("lectureId"));
                return ok("courseDetails", offline(u));
            case "getOfflineLesson":
                return ok("courseDetails", offline(u));

            // ---- courses
            case "getCoursetopiclisting": {
                JsonObject c = course(r.s("courseId"));
                return c == null ? fail("401", "Course not found", "This course is not available.") : ok("data", moduleData(c, u));
            }
            case "getallCourseData": {
                JsonObject c = course(r.s("courseId"));
                return c == null ? fail("401", "Course not found", "This course is not available.")
                        : ok("courseDetails", courseDetails(c, u, r.p.get("topicId")));
            }
            case "videoViewDetails": {
                String played = r.s("course_topics_lectures_id"), next = r.s("next_course_topics_lectures_id");
                // Opening a lesson first reports that same lesson at 00:00:00: not a viewing, so its place is kept.
                if (!played.isEmpty() && !played.equals(next)) progress(u, played).viewed = secs(r.s("viewed_duration"));
                if (!next.isEmpty()) store.lastViewed.put(u.id + ":" + r.s("course_category_id"), next);
                Progress p = progress(u, next);
                JsonObject lec = lecture(next);
                return ok("response", o("video_complete_flag", p.complete ? "1" : "0", "new_duration", "00:00:00",
                        "video_last_viewed_duration", hms(p.viewed), "audio_last_viewed_duration", hms(p.viewed),
                        "video_media_id", lec != null && lec.has("video") ? str(lec.getAsJsonObject("video"), "id") : "",
                        "audio_media_id", lec != null && lec.has("audio") ? str(lec.getAsJsonObject("audio"), "id") : ""));
            }
            case "markVideoStatus": {
                Progress p = progress(u, r.s("course_topics_lectures_id"));
                p.complete = r.s("flag_status").equals("1");
                if (!r.s("viewed_duration").isEmpty()) p.viewed = secs(r.s("viewed_duration"));
                return ok("message", p.complete ? "Lesson marked as complete." : "Lesson marked as incomplete.");
            }

            // ---- articles and purchases
            case "getArticleDetail":
            case "getLegalScreen":
            case "getArticleAboutUs": {
                JsonObject a = article(name.equals("getLegalScreen") ? str(content, "legalArticle")
                        : name.equals("getArticleAboutUs") ? str(content, "aboutArticle") : r.s("articleId"), false);
                return a == null ? fail("501", "Article not found", "This article is not available.") : ok("response", a);
            }
            case "setTag": {
                User tu = byEmail(r.s("email"));
                if (tu == null || r.s("tagId").isEmpty()) return fail("502", "Tag not set", "No user or tag was given.");
                tu.tags.add(r.s("tagId"));
                return ok("message", "Tag added");
            }
            case "inAppPurchaseArticle":
                if (!store.receipts.contains(r.s("receipt_data")))
                    return fail("503", "Purchase not verified", "The store did not confirm this purchase.");
                u.purchased.add(r.s("article_templates_id"));
                if (!r.s("tag_id").isEmpty()) u.tags.add(r.s("tag_id"));
                return ok("message", "Thank you for your purchase.");

            // ---- questions and answers
            case "getQuestions": {
                List<JsonObject> l = new ArrayList<>();
                for (Question q : store.questions.values())
                    if (q.courseId.equals(r.s("courseId"))) l.add(question(q, u));
                if (l.isEmpty()) {
                    JsonObject j = fail("601", "No questions", "No questions have been asked yet.");
                    j.addProperty("errorCode", "1");
                    return j;
                }
                return ok("data", l);
            }
            case "getAnswer": {
                Question q = store.questions.get(r.i("questionId"));
                if (q == null) return fail("602", "Question not found", "This question was deleted.");
                q.readBy.add(u.id);
                List<JsonObject> l = new ArrayList<>();
                for (Answer a : q.answers) l.add(answer(a));
                return ok("data", l);
            }
            case "addAnswer": {
                Question q = store.questions.get(r.i("questionId"));
                if (q == null) return fail("602", "Question not found", "This question was deleted.");
                if (r.s("answer").isEmpty()) return fail("603", "Empty answer", "Please enter an answer.");
                Answer a = new Answer();
                a.id = store.nextId++;
                a.userId = u.id;
                a.type = r.s("answerType").equals("1") ? "1" : "0";
                a.text = r.s("answer");
                q.answers.add(a);
                q.readBy.clear();
                q.readBy.add(u.id);
                return ok("message", "Your answer has been submitted.");
            }
            case "editLastAnswer":
            case "deleteAnswer": {
                for (Question q : store.questions.values())
                    for (Answer a : q.answers)
                        if (a.id == r.i("answerId")) {
                            if (a.userId != u.id && u.adminFlag.equals("0")) return fail("604", "Not allowed", "You can change only your own answers.");
                            if (name.equals("deleteAnswer")) {
                                q.answers.remove(a);
                                return ok("message", "Answer deleted.");
                            }
                            if (r.s("answer").isEmpty()) return fail("603", "Empty answer", "Please enter an answer.");
                            a.text = r.s("answer");
                            a.type = r.s("answerType").equals("1") ? "1" : "0";
                            return ok("message", "Your answer has been updated.");
                        }
                return fail("605", "Answer not found", "This answer was deleted.");
            }
            case "addCourseQuestion": {
                if (r.s("question").isEmpty()) return fail("606", "Empty question", "Please enter your question.");
                Question q = new Question();
                q.id = store.nextId++;
                q.userId = u.id;
                q.courseId = r.s("course_category_id");
                q.text = r.s("question");
                q.readBy.add(u.id);
                store.questions.put(q.id, q);
                return ok("message", "Your question has been submitted.");
            }
            case "editQuestion":
            case "deleteQuestion":
            case "readunreadQuestion": {
                Question q = store.questions.get(r.i("questionId"));
                if (q == null) return fail("602", "Question not found", "This question was deleted.");
                if (name.equals("readunreadQuestion")) {
                    q.readBy.add(u.id);
                    return ok("message", "Marked as read.");
                }
                if (q.userId != u.id && u.adminFlag.equals("0")) return fail("607", "Not allowed", "You can change only your own questions.");
                if (name.equals("deleteQuestion")) {
                    store.questions.remove(q.id);
                    return ok("message", "Question deleted.");
                }
                if (r.s("questionText").isEmpty()) return fail("606", "Empty question", "Please enter your question.");
                q.text = r.s("questionText");
                return ok("message", "Your question has been updated.");
            }
            case "uploadFile":
                if (!r.files.containsKey("file")) return fail("608", "Upload failed", "No file was sent.");
                return ok("message", "Your recording has been uploaded.", "filename", upload(r, "file"));

            // ---- goals
            case "getGoals": {
                List<JsonObject> l = new ArrayList<>();
                for (Goal g : store.goals.values())
                    if (g.userId == u.id && g.component == r.i("production_component_id")) l.add(goal(g));
                return ok("data", l);
            }
            case "saveGoal": {
                if (r.s("goal_title").isEmpty() || r.s("goal_value").isEmpty() || r.s("goal_icon").isEmpty())
                    return fail("701", "Goal not saved", "Please give a title, a value and an icon.");
                Goal g = store.goals.get(r.i("goal_id"));
                if (g == null || g.userId != u.id) {
                    g = new Goal();
                    g.id = store.nextId++;
                    g.userId = u.id;
                    store.goals.put(g.id, g);
                }
                g.component = r.i("product_component_id");
                g.type = r.i("goal_type");
                g.tenure = r.i("goal_tenure");
                g.title = r.s("goal_title");
                g.value = r.s("goal_value");
                g.icon = r.s("goal_icon");
                return ok("message", "Goal saved.");
            }
            case "submitGoal": {
                Goal g = store.goals.get(r.i("goal_id"));
                if (g == null) return fail("702", "Goal not found", "This goal no longer exists.");
                Entry e = new Entry();
                e.id = store.nextId++;
                e.goalId = g.id;
                e.date = LocalDate.now();
                e.time = LocalTime.now();
                try {
                    e.value = Double.parseDouble(r.s("goal_value"));
                } catch (NumberFormatException x) {
                    return fail("703", "Entry not saved", "Please enter a number.");
                }
                store.entries.add(e);
                return ok("message", "Your entry has been saved.");
            }
            case "goalPerformanceDetail":
            case "getGraphDetail": {
                Goal g = store.goals.get(r.i("goal_id"));
                if (g == null) return fail("702", "Goal not found", "This goal no longer exists.");
                return goalPerformance(g, name.equals("getGraphDetail"));
            }
            case "allGoalRecordsFromStart": {
                TreeMap<LocalDate, Integer> perDay = new TreeMap<>();
                for (Entry e : store.entries) {
                    Goal g = store.goals.get(e.goalId);
                    if (g != null && g.userId == u.id && g.component == r.i("production_component_id")) perDay.merge(e.date, 1, Integer::sum);
                }
                return ok("data", series(perDay, day(r.s("today_date"))));
            }
            case "dismissGraphVideo":
                store.dismissed.add(u.id + ":" + r.s("goal_component_id"));
                return ok();

            // ---- habits
            case "getHabits": {
                List<JsonObject> l = new ArrayList<>();
                LocalDate today = day(r.s("today_date")), yesterday = today.minusDays(1);
                for (Habit h : store.habits.values())
                    if (h.userId == u.id && h.component == r.i("habit_component_id"))
                        l.add(o("habitId", h.id, "title", h.title, "habitIcon", "{files}/icons/" + h.icon, "frequency", h.frequency, "checkInTime", h.checkIn,
                                "totalCount", streak(h, today), "isPerform", h.done.containsKey(today) ? 1 : 0,
                                "isPerformYesterday", h.done.containsKey(yesterday) ? 1 : 0, "createdAt", h.created.format(DAY)));
                return ok("data", l);
            }
            case "saveHabit": {
                if (r.s("title").isEmpty() || r.s("frequency").isEmpty() || r.s("habit_icon").isEmpty())
                    return fail("801", "Habit not saved", "Please give a title, days and an icon.");
                Habit h = store.habits.get(r.i("habit_id"));
                if (h == null || h.userId != u.id) {
                    h = new Habit();
                    h.id = store.nextId++;
                    h.userId = u.id;
                    store.habits.put(h.id, h);
                }
                h.component = r.i("habit_component_id");
                h.title = r.s("title");
                h.icon = r.s("habit_icon");
                h.frequency = r.s("frequency");
                h.checkIn = r.s("check_in_time");
                return ok("message", "Habit saved.");
            }
            case "saveHabitPerformance": {
                Habit h = store.habits.get(r.i("habit_id"));
                if (h == null) return fail("802", "Habit not found", "This habit no longer exists.");
                LocalDate d = day(r.s("perform_date"));
                LocalTime now = LocalTime.now();
                int hour = secs(r.s("perform_time")) / 3600;
                h.done.putIfAbsent(d, now.getHour() % 12 == hour % 12 ? now : LocalTime.of(hour % 24, 0));
                return ok("message", "Well done!", "totalCount", streak(h, LocalDate.now()));
            }
            case "dismissVideo":
                store.dismissed.add(u.id + ":" + r.s("habit_component_id"));
                return ok();
            case "getallPerformanceHabit": {
                Habit h = store.habits.get(r.i("habit_id"));
                if (h == null) return fail("802", "Habit not found", "This habit no longer exists.");
                return habitPerformance(h, day(r.s("today_date")));
            }
            case "allHabitRecordsFromStart": {
                TreeMap<LocalDate, Integer> perDay = new TreeMap<>();
                for (Habit h : store.habits.values())
                    if (h.userId == u.id && h.component == r.i("habit_component_id")) {
                        perDay.putIfAbsent(h.created, 0);
                        for (LocalDate d : h.done.keySet()) perDay.merge(d, 1, Integer::sum);
                    }
                return ok("data", series(perDay, day(r.s("today_date"))));
            }
            case "getHabitIcons":
                if (!str(content, "appclientsId").equals(r.arg)) return fail("201", "App not found", "This app is not set up on the server.");
                return ok("url", "{files}/zip/habit-icons.zip");

            // ---- library
            case "getBooks":
                return books(u, r.s("library_id"), r.s("search").toLowerCase(Locale.US), r.s("category_id"));
            case "markFavourite": {
                Set<String> fav = store.favBooks.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
                if (r.s("favourite").equals("1")) fav.add(r.s("book_id"));
                else fav.remove(r.s("book_id"));
                return ok("message", "Favourites updated.");
            }
            case "submitRating": {
                float rating;
                try {
                    rating = Float.parseFloat(r.s("rating"));
                } catch (NumberFormatException e) {
                    return fail("901", "Rating not saved", "Please choose a rating.");
                }
                store.ratings.computeIfAbsent(r.s("book_id"), k -> new HashMap<>()).put(u.id, rating);
                return ok("message", "Thank you for rating.", "rating", rating(r.s("book_id"), ""));
            }

            // ---- messages
            case "userNotificationListing": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : list(content.get("messages"))) {
                    int[] f = flags(u, str(m, "id"));
                    if (f[2] == 0)
                        l.add(o("push_notification_templates_id", str(m, "id"), "isRead", f[0], "isImportant", f[1], "createdAt", str(m, "createdAt"),
                                "pushNotificationTemplate", o("title", str(m, "title"), "description", str(m, "description"))));
                }
                l.sort((a, b) -> str(b, "createdAt").compareTo(str(a, "createdAt")));
                int limit = Math.max(1, r.i("limit")), from = Math.max(0, r.i("page") - 1) * limit;
                return ok("data", l.subList(Math.min(from, l.size()), Math.min(from + limit, l.size())));
            }
            case "markAsReadNotificationFromListing":
                flags(u, r.s("push_notification_templates_id"))[0] = r.s("readUnRead").equals("0") ? 0 : 1;
                return ok("message", "Message marked as read.");
            case "notificationMarkAsImportant":
                flags(u, r.s("push_notification_templates_id"))[1] = r.s("markAsImportant").equals("1") ? 1 : 0;
                return ok("message", "Message updated.");
            case "deleteNotificationFromListing":
                flags(u, r.s("push_notification_templates_id"))[2] = 1;
                return ok("message", "Message deleted.");
            default:
                return fail("404", "Unknown request", "The server has no request named " + name + ".");
        }
    }

    // ---------------------------------------------------------------- answers built from content and store

    private static boolean newer(String latest, String have) {
        String[] a = latest.split("\\."), b = have.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private String topicLimit() { return str(content.getAsJsonObject("uiSettings").getAsJsonObject("app_general_settings"), "course_topic_limit"); }

    private JsonObject profile(User u) {
        return o("name", u.name, "email", u.email, "password", u.password, "phone", u.phone, "nationalFormat", u.national,
                "image", u.image.isEmpty() ? "{files}/image/avatar.png" : u.image,
                "social", List.of(o("name", u.fbName, "publicity", u.fbFlag, "fb_visible", "1"), o("name", u.skypeName, "publicity", u.skypeFlag, "sk_visible", "1")));
    }

    private String upload(Req r, String part) {
        String n = (store.nextId++) + "-" + r.fileNames.get(part).replaceAll("[^A-Za-z0-9._-]", "_");
        store.uploads.put(n, r.files.get(part));
        return baseUrl() + "files/upload/" + n;
    }

    /** Home or menu items for a user: content plus counts, progress, purchases and the article's fields. */
    private List<JsonObject> items(JsonElement src, User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject it : list(src)) {
            if (it.has("unlockedBy") && (u == null || !u.purchased.contains(str(it, "unlockedBy")))) continue;
            JsonObject o = copy(it);
            o.remove("unlockedBy");
            String id = str(it, "id");
            o.addProperty("count", String.valueOf(count(it, u)));
            o.addProperty("alreadyPurchase", u != null && u.purchased.contains(id) ? 1 : 0);
            if (str(it, "itemType").equals("1") && course(id) != null) {
                o.addProperty("viewComlplete", String.valueOf(percent(course(id), u)));
                o.addProperty("topicID", lastTopic(course(id), u));
            }
            if (str(it, "itemType").equals("2") && article(id, true) != null)
                for (Map.Entry<String, JsonElement> e : article(id, true).entrySet())
                    if (!o.has(e.getKey()) && !e.getKey().equals("article_templates_id")) o.add(e.getKey(), e.getValue());
            if (str(it, "type").equals("H") || str(it, "type").equals("Goal"))
                o.addProperty("dismiss", u != null && store.dismissed.contains(u.id + ":" + id) ? 1 : 0);
            l.add(o);
        }
        return l;
    }

    private List<JsonObject> favourites(User u) {
        JsonArray chosen = new JsonArray();
        for (JsonElement id : content.getAsJsonArray("favourites"))
            for (JsonObject it : allItems())
                if (str(it, "id").equals(id.getAsString())) {
                    chosen.add(it);
                    break;
                }
        return items(chosen, u);
    }

    /** Badge count: lessons left in a course, the sum of a menu's items, otherwise none. */
    private int count(JsonObject it, User u) {
        if (str(it, "type").equals("M")) {
            int n = 0;
            for (JsonObject c : list(content.getAsJsonObject("menus").get(str(it, "id"))))
                if (!c.has("unlockedBy") || u != null && u.purchased.contains(str(c, "unlockedBy"))) n += count(c, u);
            return n;
        }
        JsonObject c = str(it, "itemType").equals("1") ? course(str(it, "id")) : null;
        if (c == null) return 0;
        int left = 0;
        for (JsonObject l : lectures(c)) if (!complete(u, str(l, "lecture_id"))) left++;
        return left;
    }

    private int percent(JsonObject c, User u) {
        List<JsonObject> ls = lectures(c);
        int done = 0;
        for (JsonObject l : ls) if (complete(u, str(l, "lecture_id"))) done++;
        return pct(done, ls.size());
    }

    private String lastLecture(JsonObject c, User u) {
        String last = u == null ? null : store.lastViewed.get(u.id + ":" + str(c, "course_id"));
        return last != null ? last : str(lectures(c).get(0), "lecture_id");
    }

    private String lastTopic(JsonObject c, User u) {
        String last = lastLecture(c, u);
        for (JsonObject t : list(c.get("topics"))) for (JsonObject l : list(t.get("lectures"))) if (str(l, "lecture_id").equals(last)) return str(t, "topic_id");
        return "";
    }

    private JsonObject lecture(String id) {
        for (JsonObject c : courses()) for (JsonObject l : lectures(c)) if (str(l, "lecture_id").equals(id)) return l;
        return null;
    }

    private static int mediaSecs(JsonObject l) {
        return l.has("video") ? l.getAsJsonObject("video").get("seconds").getAsInt() : l.has("audio") ? l.getAsJsonObject("audio").get("seconds").getAsInt() : 0;
    }

    /** ModuleListBean.Data: the course overview with its topics. */
    private JsonObject moduleData(JsonObject c, User u) {
        int secs = 0, lessons = 0;
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject t : list(c.get("topics"))) {
            int ts = 0;
            boolean all = true;
            List<JsonObject> ls = list(t.get("lectures"));
            String last = lastLecture(c, u), resume = str(ls.get(0), "lecture_id");
            for (JsonObject l : ls) {
                ts += mediaSecs(l);
                all &= complete(u, str(l, "lecture_id"));
                if (str(l, "lecture_id").equals(last)) resume = last;
            }
            secs += ts;
            lessons += ls.size();
            topics.add(o("course_topics_id", str(t, "topic_id"), "name", str(t, "name"), "description", str(t, "description"),
                    "totalHours", String.format(Locale.US, "%d:%02d", ts / 3600, ts / 60 % 60), "totalLession", String.valueOf(ls.size()),
                    "viewedFlag", all ? "1" : "0", "topicsLecturesId", resume, "viewedDuration", hms(progress(u, resume).viewed)));
        }
        return o("course_category_id", str(c, "course_id"), "name", str(c, "name"), "description", str(c, "description"),
                "totalHours", String.valueOf(secs / 3600), "totalMinutes", String.valueOf(secs / 60), "topicCount", String.valueOf(topics.size()),
                "lessionCount", String.valueOf(lessons), "overview", String.valueOf(percent(c, u)), "image", str(c, "image"), "topics", topics);
    }

    /** CourseDataBean.CourseDetails: every lecture with its media and the user's progress; one topic when topicId is given. */
    private JsonObject courseDetails(JsonObject c, User u, String topicId) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject t : list(c.get("topics"))) {
            if (topicId != null && !topicId.isEmpty() && !str(t, "topic_id").equals(topicId)) continue;
            topics.add(topic(t, list(t.get("lectures")), u));
        }
        String id = str(c, "course_id");
        return o("course_id", id, "name", str(c, "name"), "author", str(c, "author"), "website", str(c, "website"),
                "last_viewed_lession_id", lastLecture(c, u), "resource_content", "{base}page/resources/" + id + "?app=" + appId(),
                "more_content", "{base}page/more/" + id + "?app=" + appId(), "topics", topics);
    }

    private JsonObject topic(JsonObject t, List<JsonObject> lectures, User u) {
        int videos = 0, audios = 0, secs = 0;
        List<JsonObject> ls = new ArrayList<>();
        for (JsonObject l : lectures) {
            String lid = str(l, "lecture_id");
            Progress p = progress(u, lid);
            JsonObject v = l.getAsJsonObject("video"), a = l.getAsJsonObject("audio");
            videos += v != null ? 1 : 0;
            audios += a != null ? 1 : 0;
            secs += mediaSecs(l);
            JsonObject art = l.has("article") ? article(str(l, "article"), false) : null;
            JsonObject media = art != null && art.has("mediaData") ? art.getAsJsonArray("mediaData").get(0).getAsJsonObject() : new JsonObject();
            ls.add(o("lecture_id", lid, "title", str(l, "title"), "icon", str(l, "icon"), "lesson_type", art != null ? 2 : 1,
                    "lesson_type_id", art != null ? str(l, "article") : "0", "videoExistFlag", v != null ? "1" : "0", "audioExistFlag", a != null ? "1" : "0",
                    "articleComplete", p.complete ? "1" : "0", "articleBannerUrl", str(media, "image"), "articleAudioUrl", str(media, "audio"),
                    "articleVideoUrl", str(media, "video"), "videoData", v == null ? List.of() : List.of(media(v, "video", p)),
                    "audioData", a == null ? List.of() : List.of(media(a, "audio", p))));
        }
        return o("topic_id", str(t, "topic_id"), "name", str(t, "name"), "totalVideos", String.valueOf(videos), "totalAudios", String.valueOf(audios),
                "videototalhours", String.valueOf(secs / 3600), "videototalMinutes", String.valueOf(secs / 60 % 60), "lectures", ls);
    }

    private static JsonObject media(JsonObject m, String kind, Progress p) {
        int s = m.get("seconds").getAsInt();
        String url = "{files}/media/" + kind + "-" + str(m, "id") + "-" + s + ".wav";
        JsonObject j = o("course_topics_lectures_media_id", str(m, "id"), "url", url, "downloadurl", url, "duration", hms(s),
                "remain_duration", p.viewed == 0 || p.complete ? "0" : hms(Math.max(0, s - p.viewed)));
        j.addProperty(kind.equals("video") ? "videoComeplete" : "audioComeplete", p.complete ? "1" : "0");
        if (kind.equals("video")) j.addProperty("thumbnail", "{files}/image/thumb-" + str(m, "id") + ".png");
        return j;
    }

    /** Saved lessons, grouped by course and topic, in CourseDetails form. */
    private List<JsonObject> offline(User u) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> saved = store.offline.getOrDefault(u.id, Set.of());
        for (JsonObject c : courses()) {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject t : list(c.get("topics"))) {
                List<JsonObject> ls = new ArrayList<>();
                for (JsonObject l : list(t.get("lectures")))
                    if (saved.contains(str(c, "course_id") + ":" + str(t, "topic_id") + ":" + str(l, "lecture_id"))) ls.add(l);
                if (!ls.isEmpty()) topics.add(topic(t, ls, u));
            }
            if (!topics.isEmpty()) {
                JsonObject d = courseDetails(c, u, null);
                d.add("topics", el(topics));
                out.add(d);
            }
        }
        return out;
    }

    private JsonObject question(Question q, User me) {
        User by = store.users.get(q.userId);
        List<JsonObject> answers = new ArrayList<>();
        boolean adminAnswered = false;
        for (Answer a : q.answers) {
            answers.add(answer(a));
            adminAnswered |= !store.users.get(a.userId).adminFlag.equals("0");
        }
        return o("course_questions_id", String.valueOf(q.id), "question", q.text, "user_id", String.valueOf(q.userId), "user_name", by.name,
                "user_profile", by.image.isEmpty() ? "{files}/image/avatar.png" : by.image, "date", q.date,
                "flag_read", q.readBy.contains(me.id) ? "1" : "0", "admin_respond", adminAnswered ? "1" : "0", "answers", answers);
    }

    private JsonObject answer(Answer a) {
        User by = store.users.get(a.userId);
        return o("id", String.valueOf(a.id), "answer", a.text, "type", a.type, "user_id", String.valueOf(a.userId), "user_name", by.name,
                "user_profile", by.image.isEmpty() ? "{files}/image/avatar.png" : by.image, "date", a.date);
    }

    private static JsonObject goal(Goal g) {
        return o("goal_id", g.id, "goal_title", g.title, "goal_icon", "{files}/icons/" + g.icon, "goal_tenure", g.tenure, "goal_type", g.type,
                "goal_value", g.value, "production_component_id", g.component);
    }

    /** What a goal's entries add up to between two days: the average for a range goal, else the sum. */
    private double achieved(Goal g, LocalDate from, LocalDate to) {
        double sum = 0;
        int n = 0;
        for (Entry e : store.entries)
            if (e.goalId == g.id && !e.date.isBefore(from) && !e.date.isAfter(to)) {
                sum += e.value;
                n++;
            }
        return g.type == 1 ? (n == 0 ? 0 : sum / n) : sum;
    }

    private JsonObject goalPerformance(Goal g, boolean detail) {
        double target = Double.parseDouble(g.value), monthTarget = g.tenure == 1 && g.type != 1 ? target / 12 : target;
        YearMonth now = YearMonth.now();
        double current = g.tenure == 1 ? achieved(g, LocalDate.now().withDayOfYear(1), LocalDate.now()) : achieved(g, now.atDay(1), now.atEndOfMonth());
        double thisMonth = achieved(g, now.atDay(1), now.atEndOfMonth()), lastMonth = achieved(g, now.minusMonths(1).atDay(1), now.minusMonths(1).atEndOfMonth());
        int months = 0, sumPct = 0;
        for (YearMonth m = YearMonth.from(g.created); !m.isAfter(now); m = m.plusMonths(1), months++)
            sumPct += pct(achieved(g, m.atDay(1), m.atEndOfMonth()), monthTarget);
        List<JsonObject> monthly = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            YearMonth ym = YearMonth.of(now.getYear(), m);
            monthly.add(o("month_name", ym.getMonth().getDisplayName(TextStyle.FULL, Locale.US), "goal_achieve", num(Math.round(achieved(g, ym.atDay(1), ym.atEndOfMonth()))),
                    "goal_target", num(Math.round(monthTarget))));
        }
        JsonObject j = o("status", 1, "message", "Success", "current", current, "goal", g.value, "currentMonthPercentage", pct(thisMonth, monthTarget),
                "lastMonthPercentage", pct(lastMonth, monthTarget), "allTimePercentage", months == 0 ? 0 : sumPct / months, "monthlyGraph", monthly);
        if (detail) {
            List<JsonObject> data = new ArrayList<>();
            int[] days = new int[7], times = new int[8];
            for (Entry e : store.entries)
                if (e.goalId == g.id) {
                    data.add(o("goal_submission_id", e.id, "goal_id", g.id, "production_component_id", g.component, "apps_id", Integer.valueOf(appId()),
                            "user_id", g.userId, "goal_type", g.type, "goal_value", num(e.value), "checkin_date", e.date.format(DAY),
                            "checkin_time", e.time.format(DateTimeFormatter.ofPattern("HH:mm:ss")), "createdAt", e.date + "T" + e.time, "updatedAt", e.date + "T" + e.time));
                    days[e.date.getDayOfWeek().getValue() % 7] += (int) e.value;
                    times[slot(e.time)]++;
                }
            j.add("data", el(data));
            j.add("dayGraph", el(ints(days)));
            j.add("timeGraph", el(ints(times)));
        }
        return j;
    }

    /** The chart's 3-hour slots start at 6 in the morning: 6, 9, 12, 3, 6, 9, 0, 3. */
    private static int slot(LocalTime t) { return (t.getHour() + 18) % 24 / 3; }

    private static List<Integer> ints(int[] a) {
        List<Integer> l = new ArrayList<>();
        for (int x : a) l.add(x);
        return l;
    }

    /** One value per day from the first day with a record up to today (at most a year). */
    private static List<Integer> series(TreeMap<LocalDate, Integer> perDay, LocalDate today) {
        List<Integer> l = new ArrayList<>();
        if (perDay.isEmpty()) return l;
        LocalDate d = perDay.firstKey().isBefore(today.minusDays(365)) ? today.minusDays(365) : perDay.firstKey();
        for (; !d.isAfter(today); d = d.plusDays(1)) l.add(perDay.getOrDefault(d, 0));
        return l;
    }

    private static boolean scheduled(Habit h, LocalDate d) {
        return ("," + h.frequency.replace(" ", "") + ",").contains("," + (d.getDayOfWeek().getValue() % 7 + 1) + ",");
    }

    /** Scheduled days done in a row up to today; today not yet done does not break it. */
    private static int streak(Habit h, LocalDate today) {
        int n = 0;
        for (LocalDate d = today; !d.isBefore(h.created); d = d.minusDays(1)) {
            if (!scheduled(h, d)) continue;
            if (h.done.containsKey(d)) n++;
            else if (!d.equals(today)) break;
        }
        return n;
    }

    private JsonObject habitPerformance(Habit h, LocalDate today) {
        int best = 0, run = 0;
        for (LocalDate d = h.created; !d.isAfter(today); d = d.plusDays(1)) {
            if (!scheduled(h, d)) continue;
            run = h.done.containsKey(d) ? run + 1 : 0;
            best = Math.max(best, run);
        }
        int[] days = new int[7], times = new int[8];
        List<JsonObject> data = new ArrayList<>();
        for (Map.Entry<LocalDate, LocalTime> e : h.done.entrySet()) {
            days[e.getKey().getDayOfWeek().getValue() % 7]++;
            times[slot(e.getValue())]++;
            data.add(o("perform_date", e.getKey().format(DAY)));
        }
        return ok("totalCount", streak(h, today), "bestCount", best, "last7DaysPercent", donePct(h, today, 7), "last30DaysPercent", donePct(h, today, 30),
                "allDaysPercent", donePct(h, today, (int) (today.toEpochDay() - h.created.toEpochDay()) + 1), "dayGraph", ints(days), "timeGraph", ints(times), "data", data);
    }

    private static int donePct(Habit h, LocalDate today, int days) {
        int due = 0, done = 0;
        for (LocalDate d = today.minusDays(days - 1); !d.isAfter(today); d = d.plusDays(1))
            if (!d.isBefore(h.created) && scheduled(h, d)) {
                due++;
                done += h.done.containsKey(d) ? 1 : 0;
            }
        return pct(done, due);
    }

    private String rating(String bookId, String seed) {
        Map<Integer, Float> rs = store.ratings.get(bookId);
        if (rs == null || rs.isEmpty()) return seed;
        double sum = 0;
        for (float f : rs.values()) sum += f;
        return String.format(Locale.US, "%.1f", sum / rs.size());
    }

    private JsonObject books(User u, String libraryId, String search, String categories) {
        JsonObject lib = content.getAsJsonObject("library").getAsJsonObject(libraryId);
        if (lib == null) return fail("902", "Library not found", "This library is not available.");
        Set<String> fav = store.favBooks.getOrDefault(u.id, Set.of());
        List<String> wanted = categories.isEmpty() ? null : List.of(categories.replace(" ", "").split(","));
        List<JsonObject> favBooks = new ArrayList<>(), cats = new ArrayList<>();
        for (JsonObject cat : list(lib.get("categories"))) {
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject b : list(cat.get("books"))) {
                String id = str(b, "id");
                if (!search.isEmpty() && !(str(b, "bookName") + " " + str(b, "authorName") + " " + str(b, "bookDescription")).toLowerCase(Locale.US).contains(search)) continue;
                Map<Integer, Float> rs = store.ratings.get(id);
                JsonObject book = o("id", b.get("id"), "libraryId", Integer.valueOf(libraryId), "categoryId", cat.get("categoryId"), "bookName", str(b, "bookName"),
                        "bookDescription", str(b, "bookDescription"), "bookCoverImage", "{files}/image/book-" + id + ".png", "averageRating", rating(id, str(b, "averageRating")),
                        "isFavourite", fav.contains(id) ? 1 : 0, "isRate", rs != null && rs.containsKey(u.id) ? 1 : 0, "hasPreview", b.get("hasPreview").getAsBoolean(),
                        "buttonText", str(b, "buttonText"), "previewLink", "{base}page/book/" + id + "?app=" + appId(), "libraryAuthor", o("authorName", str(b, "authorName")));
                if (fav.contains(id)) favBooks.add(book);
                books.add(book);
            }
            if (wanted == null || wanted.contains(str(cat, "categoryId"))) cats.add(o("categoryId", cat.get("categoryId"), "category", str(cat, "category"), "data", books));
        }
        cats.add(0, o("categoryId", 0, "category", "My Favorites", "data", favBooks));
        return o("status", 1, "message", "Success", "data", cats);
    }

    private int[] flags(User u, String messageId) { return store.messageFlags.computeIfAbsent(u.id + ":" + messageId, k -> new int[3]); }

    // ---------------------------------------------------------------- files and pages

    private static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav" : path.endsWith(".zip") ? "application/zip" : "application/octet-stream";
    }

    /** Placeholder files made here: images, sound, the habit-icon zip, lesson zips and what users uploaded. */
    private synchronized byte[] file(String path) throws IOException {
        if (path.startsWith("upload/")) return store.uploads.get(path.substring(7));
        byte[] b = fileCache.get(path);
        if (b != null) return b;
        if (path.endsWith(".png")) b = png(path);
        else if (path.startsWith("media/") && path.endsWith(".wav")) b = wav(Integer.parseInt(path.replaceAll(".*-(\\d+)\\.wav$", "$1")));
        else if (path.equals("zip/habit-icons.zip")) {
            Map<String, byte[]> icons = new LinkedHashMap<>();
            for (JsonElement n : content.getAsJsonArray("habitIcons")) icons.put(n.getAsString() + ".png", png("icons/" + n.getAsString() + ".png"));
            b = zip(icons);
        } else if (path.startsWith("zip/lesson-") && path.endsWith(".zip")) {
            String id = path.substring(11, path.length() - 4);
            JsonObject l = lecture(id);
            if (l == null) return null;
            b = zip(Map.of("lesson-" + id + ".wav", wav(Math.min(10, mediaSecs(l))), "lesson-" + id + ".png", png("image/thumb-" + id + ".png")));
        }
        if (b != null) fileCache.put(path, b);
        return b;
    }

    /** A small square in a colour taken from the name, with a lighter inner square. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.8f);
        g.setColor(c);
        g.fillRect(0, 0, 96, 96);
        g.setColor(c.brighter());
        g.fillRect(28, 28, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A soft 440 Hz tone, 8 kHz 8-bit mono, of the given length. */
    private static byte[] wav(int seconds) {
        int n = 8000 * Math.max(1, seconds);
        byte[] b = new byte[44 + n];
        java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b[44 + i] = (byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * i / 8000.0));
        return b;
    }

    private static byte[] zip(Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                z.putNextEntry(new ZipEntry(f.getKey()));
                z.write(f.getValue());
                z.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** The web pages the app shows in a WebView: articles, a course's resources and more tabs, book previews. */
    private synchronized String page(String path, String query) {
        String[] p = path.split("/");
        Map<String, String> q = new HashMap<>();
        form(query, q);
        String level = q.getOrDefault("page", "1");
        int size = 12 + 2 * (level.matches("\\d") ? Integer.parseInt(level) : 1);
        String title = "Not found", body = "";
        if (p.length == 2 && p[0].equals("article") && content.getAsJsonObject("articles").has(p[1])) {
            JsonObject a = content.getAsJsonObject("articles").getAsJsonObject(p[1]);
            title = str(a, "title");
            for (JsonElement para : a.getAsJsonArray("body")) body += "<p>" + para.getAsString() + "</p>";
        } else if (p.length == 2 && (p[0].equals("resources") || p[0].equals("more")) && course(p[1]) != null) {
            JsonObject c = course(p[1]);
            title = str(c, "name") + (p[0].equals("more") ? ": more" : ": resources");
            for (JsonElement para : c.getAsJsonArray(p[0].equals("more") ? "more" : "resources")) body += "<p>" + para.getAsString() + "</p>";
        } else if (p.length == 2 && p[0].equals("book")) {
            for (Map.Entry<String, JsonElement> lib : content.getAsJsonObject("library").entrySet())
                for (JsonObject cat : list(lib.getValue().getAsJsonObject().get("categories")))
                    for (JsonObject b : list(cat.get("books")))
                        if (str(b, "id").equals(p[1])) {
                            title = str(b, "bookName");
                            body = "<p><i>" + str(b, "authorName") + "</i></p><p>" + str(b, "bookDescription") + "</p><p>" + str(b, "preview") + "</p>";
                        }
        }
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                + "<body style=\"font-family:sans-serif;font-size:" + size + "px\"><h2>" + title + "</h2>" + body + "</body></html>";
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
