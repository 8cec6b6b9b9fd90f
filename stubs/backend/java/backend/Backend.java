/*
 * Answers each endpoint by name in call, keeping users, session tokens, carts, progress, payments
 * and coupon counts in memory, so only recordings written to dir outlive the object. fetchStartApp
 * needs the app key and creates a guest with a new token; every other endpoint needs a known
 * token, else it gets a Status "false" envelope, or HTTP 401 for getPlayBackInfo. A checkout
 * endpoint snapshots the cart into a Pay keyed by its secret or token, and subscribeCourse or
 * nounceToServer later turns it into subscriptions, an order and coupon use. A price is the
 * course's mrp or price × plan factor × country rate, rounded: 400 × 1.5 × 0.5 = 300.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's backend server: the in-memory state and the answer of every ApiInterface
 * endpoint, computed from the request, this state and catalogue.json. Ids of day content are computed:
 * CourseLevelDayActivityID = course*10000 + level*1000 + day*10 + index, an item of it = that*100 + n,
 * a quiz answer or question-list entry = item*10 + n, DayID = level*100 + day, PriceID = course*100 + level*10 + n.
 * LevelIDs in the catalogue are 1..n in order.
 */
final class Backend {
    static final long DAY = 86400000L, OTP_TTL = 600000L;
    /** Per activity type: content key, id key, done-flag key, recording key. */
    static final Map<String, String[]> TYPES = new HashMap<>();

    static {
        String[][] t = {{"MV", "MainVideo", "MainVideoID", null, null}, {"FITG", "Quizz", "FillInTheGapID", null, null},
                {"SOW", "ScramblingOfWords", "ScramblingOfWordsId", "IsSelected", null}, {"VC", "Vocabulary", "VocabularyID", "IsSeleted", null},
                {"CONVS", "Conversation", "ConversationByPersonID", null, "VoiceUrl"}, {"CONV2", "Conversation", "ConversationByPersonID", null, "VoiceUrl"},
                {"LAR", "ListenAndRepeat", "ListenAndRepeatID", null, "ListenandRepeatVoiceUrl"}, {"RP", "ReadPassage", "ReadPassageID", "IsSeleted", null},
                {"SAF", "SpeedAndFluency", "SpeedAndFluencyID", null, "SpeedAndFluencyAnswerVoice"}, {"TN", "Transaction", "TransactionID", null, null},
                {"QFI", "QuestionFromImage", "QuestionFromImageID", null, "QuestionFromImageAnswerVoice"},
                {"CC", "FiveQuestion", "QuestionSentenceID", "IsSelected", null}, {"DD", "DailyDiary", "DailyDiaryId", null, null}};
        for (String[] r : t) TYPES.put(r[0], r);
    }

    /** A call as the HTTP layer parsed it: token header, JSON body or query/form fields, uploaded file. */
    static final class Req {
        String token, apiKey, fileName;
        byte[] file;
        JsonObject body = new JsonObject();
        final Map<String, String> params = new HashMap<>();

        String raw(String k) {
            JsonElement e = body.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
            String v = params.get(k);
            return v == null ? "" : v;
        }

        String s(String k) { return raw(k).trim(); }

        int i(String k) {
            try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return -1; }
        }
    }

    /** Thrown for answers that are HTTP errors rather than a Status "false" envelope. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        HttpError(int code, String msg) { super(msg); this.code = code; }
    }

    /** A guest (email null) or a customer, with everything the server keeps for them. */
    static final class User {
        final int id;
        String name = "", email, mobile = "", dial = "", hash, salt, referral = "", coupon;
        String line1 = "", line2 = "", city = "", state = "", postal = "";
        int audience, country, language, addrCountry;
        boolean mailOk, mobileOk;
        final List<Line> cart = new ArrayList<>();
        final Map<Integer, Long> done = new HashMap<>(), spent = new HashMap<>();
        final Set<String> picked = new HashSet<>();
        final Map<String, Integer> tries = new HashMap<>();
        final Map<String, String> voice = new HashMap<>();
        final List<JsonObject> diary = new ArrayList<>(), orders = new ArrayList<>(), notes = new ArrayList<>(), devices = new ArrayList<>();
        final List<long[]> subs = new ArrayList<>(); // {course, level (0 = whole course), valid until}
        final Map<String, String[]> otps = new HashMap<>(); // kind -> {code, expiry, "ok" once checked}

        User(int id) { this.id = id; }
    }

    static final class Line {
        final int id, course, price, lang;

        Line(int id, int course, int price, int lang) { this.id = id; this.course = course; this.price = price; this.lang = lang; }
    }

    /** A PaymentIntent (card) or a Braintree client token issued for a snapshot of a cart. */
    static final class Pay {
        String id, key, coupon;
        User u;
        int total, country;
        List<Line> lines;
        boolean bt, done;
    }

    /** One activity of one day of a course. */
    static final class Act {
        final JsonObject course;
        final int clda, level, day;
        final String type;
        final JsonArray items;

        Act(JsonObject course, int clda, int level, int day, String type, JsonArray items) {
            this.course = course; this.clda = clda; this.level = level; this.day = day; this.type = type; this.items = items;
        }
    }

    final JsonObject cat;
    final String base;
    final File dir;
    final Map<String, User> tokens = new HashMap<>();
    final List<User> customers = new ArrayList<>();
    final Map<String, Pay> pays = new HashMap<>();
    final Map<String, Integer> couponUse = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    int seq = 1;

    Backend(JsonObject cat, String base, File dir) {
        this.cat = cat; this.base = base; this.dir = dir;
        for (JsonElement e : cat.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            User u = new User(seq++);
            u.name = str(c, "name"); u.email = str(c, "email"); u.mobile = str(c, "mobile"); u.dial = str(c, "dial");
            u.audience = c.get("audience").getAsInt(); u.country = c.get("country").getAsInt(); u.referral = "VN" + (1000 + u.id);
            password(u, str(c, "password"));
            customers.add(u);
        }
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject env(boolean ok, String msg, Object... kv) {
        JsonObject j = o(kv);
        j.addProperty("Status", String.valueOf(ok));
        j.addProperty("MessageEn", msg);
        j.addProperty("MessageAr", msg);
        return j;
    }

    static JsonObject ok(String msg, Object... kv) { return env(true, msg, kv); }

    static JsonObject fail(String msg, Object... kv) { return env(false, msg, kv); }

    static String str(JsonObject j, String k) { JsonElement e = j.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    static int num(JsonObject j, String k) {
        try { return (int) Double.parseDouble(str(j, k)); } catch (NumberFormatException e) { return -1; }
    }

    static boolean flag(JsonObject j, String k) { JsonElement e = j.get(k); return e != null && e.getAsBoolean(); }

    static String date(long t) { return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(t)); }

    static String stamp(long t) { return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(t)); }

    String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", rnd.nextInt(256)));
        return b.toString();
    }

    void password(User u, String pw) {
        u.salt = hex(8);
        u.hash = hash(u.salt, pw);
    }

    static String hash(String salt, String pw) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest((salt + pw).getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    String token(User u) { String t = hex(16); tokens.put(t, u); return t; }

    // ---- catalogue ----

    JsonArray arr(String k) { return cat.getAsJsonArray(k); }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : arr(list)) if (str(e.getAsJsonObject(), key).equalsIgnoreCase(value)) return e.getAsJsonObject();
        return null;
    }

    JsonObject country(int id) { JsonObject c = find("countries", "id", String.valueOf(id)); return c != null ? c : arr("countries").get(0).getAsJsonObject(); }

    JsonObject course(int id) { return find("courses", "id", String.valueOf(id)); }

    static int id(JsonObject c) { return c.get("id").getAsInt(); }

    static boolean free(JsonObject c) { return flag(c, "free"); }

    static boolean up(JsonObject c) { return flag(c, "upcoming"); }

    int levels() { return arr("levels").size(); }

    String levelName(int lv) { return lv == 0 ? "Full course" : str(arr("levels").get(lv - 1).getAsJsonObject(), "LevelName"); }

    JsonArray day(int d) { return arr("days").get(d - 1).getAsJsonArray(); }

    String typeName(String type) { return str(cat.getAsJsonObject("activityTypes").getAsJsonObject(type), "name"); }

    String img(JsonObject c) { return base + "media/course-" + id(c) + ".png"; }

    static int clda(int course, int lv, int d, int idx) { return course * 10000 + lv * 1000 + d * 10 + idx; }

    Act act(int clda) {
        JsonObject c = course(clda / 10000);
        int lv = clda / 1000 % 10, d = clda / 10 % 100, a = clda % 10;
        if (c == null || up(c) || clda < 0 || lv < 1 || lv > levels() || d < 1 || d > arr("days").size() || a >= day(d).size()) return null;
        String type = day(d).get(a).getAsString();
        JsonArray variants = cat.getAsJsonObject("content").getAsJsonArray(type);
        return new Act(c, clda, lv, d, type, variants.get((id(c) + lv) % variants.size()).getAsJsonArray());
    }

    /** The catalogue item an id names, if it is of one of the types and its day is open to u. */
    JsonObject item(User u, int id, String... types) {
        Act a = act(id / 100);
        int n = id % 100 - 1;
        if (a == null || !Arrays.asList(types).contains(a.type) || n < 0 || n >= a.items.size() || !open(u, a.course, a.level, a.day)) return null;
        return a.items.get(n).getAsJsonObject();
    }

    // ---- entitlement and progress ----

    boolean owns(User u, int course, int lv) {
        long now = System.currentTimeMillis();
        for (long[] s : u.subs) if (s[0] == course && (s[1] == 0 || s[1] == lv) && s[2] > now) return true;
        return false;
    }

    long validTill(User u, int course) {
        long t = 0;
        for (long[] s : u.subs) if (s[0] == course) t = Math.max(t, s[2]);
        return t;
    }

    boolean open(User u, JsonObject c, int lv, int d) {
        return free(c) || (lv == 1 && c.has("trial") && d <= c.get("trial").getAsInt()) || owns(u, id(c), lv);
    }

    int doneIn(User u, JsonObject c, int lv, int d) {
        int n = 0;
        for (int a = 0; a < day(d).size(); a++) if (u.done.containsKey(clda(id(c), lv, d, a))) n++;
        return n;
    }

    int percent(User u, JsonObject c) {
        int all = 0, done = 0;
        for (int lv = 1; lv <= levels(); lv++)
            for (int d = 1; d <= arr("days").size(); d++) { all += day(d).size(); done += doneIn(u, c, lv, d); }
        return done * 100 / all;
    }

    int defaultLevel(User u, JsonObject c) {
        for (int lv = 1; lv <= levels(); lv++)
            for (int d = 1; d <= arr("days").size(); d++) if (doneIn(u, c, lv, d) < day(d).size()) return lv;
        return levels();
    }

    boolean started(User u, JsonObject c) {
        for (int k : u.done.keySet()) if (k / 10000 == id(c)) return true;
        return false;
    }

    List<JsonObject> recent(User u, int max) {
        List<Map.Entry<Integer, Long>> e = new ArrayList<>(u.done.entrySet());
        e.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> r = new ArrayList<>();
        for (Map.Entry<Integer, Long> x : e.subList(0, Math.min(max, e.size()))) {
            Act a = act(x.getKey());
            r.add(o("Activity", typeName(a.type), "CompletedOn", stamp(x.getValue()), "Day", "Day " + a.day, "Level", levelName(a.level), "CourseName", str(a.course, "name")));
        }
        return r;
    }

    void note(User u, String title, String msg, int type, JsonObject c) {
        u.notes.add(0, o("Title", title, "Message", msg, "SendDate", stamp(System.currentTimeMillis()), "CourseID", c == null ? 0 : id(c),
                "CourseName", c == null ? "" : str(c, "name"), "NotificationType", type));
    }

    String otp(User u, String kind, String to) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        u.otps.put(kind, new String[]{code, String.valueOf(System.currentTimeMillis() + OTP_TTL), ""});
        // The code is only printed to standard output with its destination; nothing is mailed or
        // texted here, so it can be read only from the server console.
        System.out.println("[stub-backend] OTP " + code + " (" + kind + ") for customer " + u.id + " sent to " + to);
        return code;
    }

    /** Null when the code is the one issued and still valid, else the reason. */
    static String otpError(User u, String kind, String code) {
        String[] o = u.otps.get(kind);
        if (o == null) return "Request a verification code first";
        if (Long.parseLong(o[1]) < System.currentTimeMillis()) return "Verification code expired";
        if (!o[0].equals(code)) return "Invalid OTP";
        return null;
    }

    // ---- prices, cart, coupons ----

    List<JsonObject> plans(JsonObject c) {
        List<JsonObject> r = new ArrayList<>();
        if (free(c) || up(c)) return r;
        JsonObject cfg = cat.getAsJsonObject("plans");
        for (int lv = 0; lv <= levels(); lv++) {
            JsonArray list = cfg.getAsJsonArray(lv == 0 ? "module" : "level");
            for (int n = 0; n < list.size(); n++) {
                JsonObject p = list.get(n).getAsJsonObject().deepCopy();
                p.addProperty("id", id(c) * 100 + lv * 10 + n + 1);
                p.addProperty("level", lv);
                r.add(p);
            }
        }
        return r;
    }

    JsonObject plan(int priceId) {
        JsonObject c = course(priceId / 100);
        if (c != null) for (JsonObject p : plans(c)) if (p.get("id").getAsInt() == priceId) return p;
        return null;
    }

    int amount(JsonObject c, JsonObject plan, boolean mrp, JsonObject ctry) {
        return (int) Math.round(c.get(mrp ? "mrp" : "price").getAsDouble() * plan.get("factor").getAsDouble() * ctry.get("rate").getAsDouble());
    }

    static String money(JsonObject ctry, int v) { return str(ctry, "symbol") + " " + v; }

    JsonObject planView(User u, JsonObject c, JsonObject p) {
        JsonObject ctry = country(u.country);
        int lv = p.get("level").getAsInt();
        return o("isLevelWise", lv > 0, "LevelID", lv, "Price", money(ctry, amount(c, p, true, ctry)), "PriceID", p.get("id"),
                "SecondaryPrice", money(ctry, amount(c, p, false, ctry)), "SubcriptionLabel", levelName(lv), "Validity", str(p, "validity"),
                "Reason", owns(u, id(c), lv) ? "Already subscribed" : "");
    }

    JsonObject coupon(String code) { return code == null ? null : find("coupons", "CouponCode", code.trim()); }

    int remaining(JsonObject cp) {
        Integer used = couponUse.get(str(cp, "CouponCode"));
        return cp.get("NoofCoupons").getAsInt() - (used == null ? 0 : used);
    }

    /** {sum of original prices, sum of offer prices, saved by the coupon, to pay} of lines at a country's prices. */
    int[] totals(List<Line> lines, String couponCode, JsonObject ctry) {
        int mrp = 0, sub = 0;
        for (Line l : lines) {
            JsonObject c = course(l.course), p = plan(l.price);
            mrp += amount(c, p, true, ctry);
            sub += amount(c, p, false, ctry);
        }
        JsonObject cp = coupon(couponCode);
        int saved = cp == null ? 0 : Math.round(sub * cp.get("DiscountPercentage").getAsInt() / 100f);
        return new int[]{mrp, sub, saved, sub - saved};
    }

    JsonObject cartView(User u, String msg) {
        JsonObject ctry = country(u.country);
        List<JsonObject> rows = new ArrayList<>();
        for (Line l : u.cart) {
            JsonObject c = course(l.course), p = plan(l.price);
            int lv = p.get("level").getAsInt();
            JsonObject lang = find("languages", "LanguageID", String.valueOf(l.lang));
            rows.add(o("CartID", l.id, "CourseID", l.course, "CourseName", str(c, "name"), "CoursePriceID", l.price, "isModuleItem", lv > 0,
                    "LanguageID", l.lang, "LanguageName", lang == null ? "" : str(lang, "LanguageName"), "LevelID", lv, "LevelName", levelName(lv),
                    "Price", money(ctry, amount(c, p, true, ctry)), "SecPrice", money(ctry, amount(c, p, false, ctry)), "Validity", str(p, "validity")));
        }
        int[] t = totals(u.cart, u.coupon, ctry);
        int coupons = 0;
        for (JsonElement e : arr("coupons")) if (remaining(e.getAsJsonObject()) > 0) coupons++;
        return ok(msg, "Data", rows, "TotalAmount", money(ctry, t[3]), "AmountSaved", money(ctry, t[2]), "SubTotal", money(ctry, t[1]),
                "CartCount", u.cart.size(), "CouponCount", coupons, "IsAddressMandatoryNew", flag(ctry, "address"), "ZipCodeRequired", flag(ctry, "zip"),
                "CountryData", countryData(), "CountryID", ctry.get("id"));
    }

    List<JsonObject> countryData() {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : arr("countries")) {
            JsonObject c = e.getAsJsonObject();
            r.add(o("CountryID", c.get("id"), "CountryName", str(c, "name"), "Currency", str(c, "currency") + " (" + str(c, "symbol") + ")"));
        }
        return r;
    }

    // ---- views ----

    JsonObject courseCard(User u, JsonObject c) {
        JsonObject ctry = country(u.country);
        boolean owned = owns(u, id(c), 0);
        List<JsonObject> ps = plans(c);
        long till = validTill(u, id(c));
        int lv = defaultLevel(u, c);
        return o("CourseID", id(c), "CourseImage", img(c), "CourseName", str(c, "name"), "IsFree", free(c) || owned,
                "SubscriptionType", free(c) ? "Free" : owned ? "Subscribed" : "", "Description", str(c, "desc"),
                "Price", ps.isEmpty() ? "" : money(ctry, amount(c, ps.get(0), true, ctry)),
                "SecondaryPrice", ps.isEmpty() ? "" : money(ctry, amount(c, ps.get(0), false, ctry)),
                "Validity", till > 0 ? "Valid till " + date(till) : free(c) ? "Lifetime access" : ps.isEmpty() ? "" : str(ps.get(0), "validity"),
                "CompletedPercentage", percent(u, c), "LevelID", lv, "LevelName", levelName(lv),
                "ShowPrice", !ps.isEmpty() && !owned, "AlternateTextForPrice", up(c) ? "Coming soon" : "");
    }

    List<JsonObject> section(User u, String tag, int lang) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : arr("courses")) {
            JsonObject c = e.getAsJsonObject();
            boolean in;
            if (!c.getAsJsonArray("langs").contains(new JsonPrimitive(lang))) continue;
            switch (tag) {
                case "MyC": in = !up(c) && (validTill(u, id(c)) > 0 || started(u, c)); break;
                case "AC": in = !up(c); break;
                case "Free": in = free(c); break;
                case "UC": in = up(c); break;
                default: in = c.getAsJsonArray("tags").contains(new JsonPrimitive(tag));
            }
            if (in) r.add(courseCard(u, c));
        }
        return r;
    }

    JsonObject dayView(User u, JsonObject c, int lv, int d) {
        StringBuilder names = new StringBuilder();
        for (JsonElement t : day(d)) names.append(names.length() > 0 ? ", " : "").append(typeName(t.getAsString()));
        return o("DayName", "Day " + d, "DayID", lv * 100 + d, "CourseImage", img(c), "IsFree", open(u, c, lv, d),
                "Completed", String.valueOf(doneIn(u, c, lv, d) * 100 / day(d).size()), "Activities", names.toString());
    }

    JsonObject actView(User u, Act a) {
        String[] t = TYPES.get(a.type);
        JsonArray items = new JsonArray();
        for (int i = 0; i < a.items.size(); i++) {
            JsonObject it = a.items.get(i).getAsJsonObject().deepCopy();
            int id = a.clda * 100 + i + 1;
            String voice = u.voice.get("v" + id);
            it.addProperty(t[2], id);
            it.addProperty("CourseLevelDayActivityID", a.clda);
            if (t[3] != null) it.addProperty(t[3], String.valueOf(u.picked.contains("i" + id)));
            if (t[4] != null) it.addProperty(t[4], voice == null ? "" : voice);
            if (a.type.equals("QFI")) it.addProperty("VoioceRecordUrl", voice == null ? "" : voice);
            JsonArray sub = it.getAsJsonArray(a.type.equals("FITG") ? "AnswerList" : "QuestionsList");
            for (int k = 0; sub != null && k < sub.size(); k++) {
                JsonObject s = sub.get(k).getAsJsonObject();
                int sid = id * 10 + k + 1;
                if (a.type.equals("CC")) s.addProperty("QuestionAnswerID", String.valueOf(sid));
                else {
                    s.addProperty("FillInTheGapAnswerID", sid);
                    s.addProperty("FillInTheGapID", id);
                    s.addProperty("IsSelected", String.valueOf(u.picked.contains("a" + sid)));
                }
            }
            items.add(it);
        }
        return o("CourseLevelDayActivityID", String.valueOf(a.clda), "ActivityName", typeName(a.type), "Icon", base + "media/icon-" + a.type.toLowerCase() + ".png",
                "ViewType", a.type, "IsActivityCompleted", u.done.containsKey(a.clda), t[1], items);
    }

    JsonObject person(User u, String tokenField) {
        return o("CustomerID", u.id, "Email", u.email, "IsEmailVerified", u.mailOk, "IsMobileVerified", u.mobileOk, "Mobile", u.mobile, "Name", u.name, "Tocken", tokenField);
    }

    static JsonObject with(JsonObject env, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) env.add(e.getKey(), e.getValue());
        return env;
    }

    String points(User u, int clda, String type) {
        Act a = act(clda);
        if (a == null || !a.type.equals(type)) return null;
        int p = 0;
        for (int n = 1; n <= a.items.size(); n++) {
            Integer t = u.tries.get("t" + (clda * 100 + n));
            if (u.picked.contains("i" + (clda * 100 + n))) p += Math.max(1, 10 - 3 * ((t == null || t < 1 ? 1 : t) - 1));
        }
        return String.valueOf(p);
    }

    String store(Req r) throws IOException {
        String ext = r.fileName == null ? "" : r.fileName.replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
        String name = "rec-" + (seq++) + ext;
        Files.write(new File(dir, name).toPath(), r.file);
        return base + "files/" + name;
    }

    /** Records the payment: order, subscriptions, cart lines and coupon use. */
    void complete(Pay p) {
        User u = p.u;
        long now = System.currentTimeMillis();
        JsonObject ctry = country(p.country), cp = coupon(p.coupon);
        int pct = cp == null ? 0 : cp.get("DiscountPercentage").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (Line l : p.lines) {
            JsonObject c = course(l.course), pl = plan(l.price);
            int lv = pl.get("level").getAsInt(), off = amount(c, pl, false, ctry);
            long till = now;
            for (long[] s : u.subs) if (s[0] == l.course && s[1] == lv) till = Math.max(till, s[2]);
            u.subs.add(new long[]{l.course, lv, till + pl.get("days").getAsLong() * DAY});
            rows.add(o("CourseName", str(c, "name"), "LevelName", levelName(lv), "NetAmount", money(ctry, off - Math.round(off * pct / 100f)), "ValidTill", date(till + pl.get("days").getAsLong() * DAY)));
            u.cart.removeIf(x -> x.id == l.id);
            note(u, "Your course is ready", str(c, "name") + " (" + levelName(lv) + ") is open now. Start learning!", 4, c);
        }
        int[] t = totals(p.lines, p.coupon, ctry);
        u.orders.add(0, o("OrderNo", String.format("VN%06d", seq++), "SubscriptionDate", date(now), "TotalPayment", money(ctry, t[1]),
                "TotalDiscount", money(ctry, t[2]), "NetAmount", money(ctry, p.total), "SubscriptionDetails", rows));
        if (cp != null) couponUse.merge(str(cp, "CouponCode"), 1, Integer::sum);
        if (cp != null && cp == coupon(u.coupon)) u.coupon = null;
        p.done = true;
    }

    Pay issue(User u, boolean bt) {
        Pay p = new Pay();
        int n = seq++;
        p.u = u; p.bt = bt; p.country = u.country; p.lines = new ArrayList<>(u.cart);
        p.coupon = coupon(u.coupon) == null ? null : u.coupon;
        p.total = totals(p.lines, p.coupon, country(u.country))[3];
        p.id = (bt ? "bt_" : "pi_") + n;
        p.key = bt ? "bt_" + n + "_token_" + hex(12) : p.id + "_secret_" + hex(12);
        pays.put(p.key, p);
        return p;
    }

    /** The customer's checkout blocker, or null. */
    String checkoutError(User u) {
        if (u.email == null) return "Please login to continue";
        if (flag(country(u.country), "address") && u.line1.isEmpty()) return "Please add your address";
        return null;
    }

    // ---- endpoints ----

    JsonElement call(String name, Req r) throws IOException {
        if (name.equals("fetchStartApp")) {
            if (!str(cat, "appKey").equals(r.token)) return fail("Authentication error.");
            User u = new User(seq++);
            JsonObject ctry = find("countries", "iso", r.s("CountryCode"));
            u.country = (ctry != null ? ctry : country(0)).get("id").getAsInt();
            for (JsonElement e : arr("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (u.notes.size() < 2 && !up(c) && free(c) == (u.notes.size() == 1))
                    note(u, free(c) ? "Free course" : "Featured course", free(c) ? "Start " + str(c, "name") + " for free today." : "Have a look at " + str(c, "name") + ".", free(c) ? 4 : 3, c);
            }
            return ok("Success", "AuthKey", token(u));
        }
        User u = r.token == null ? null : tokens.get(r.token);
        if (u == null) {
            if (name.equals("getPlayBackInfo")) throw new HttpError(401, "Unknown session");
            // ActivitiesCompleted: the app reads it (non-null) from every updateCompletedActivity answer.
            return fail("Your session has expired. Please restart the app.", "ActivitiesCompleted", new JsonArray());
        }
        long now = System.currentTimeMillis();
        JsonObject ctry = country(u.country);
        switch (name) {
            case "fetchLanguageApi":
                if (!str(cat, "apiKey").equals(r.apiKey)) return fail("Invalid API key");
                return ok("Success", "Data", arr("languages"));
            case "updateLanguage": {
                if (find("languages", "LanguageID", r.s("LanguageID")) == null) return fail("Choose one language");
                u.language = r.i("LanguageID");
                return ok("Language updated");
            }
            case "fetchHomeApi": {
                int lang = find("languages", "LanguageID", r.s("LanguageID")) != null ? r.i("LanguageID") : u.language;
                if (find("languages", "LanguageID", String.valueOf(lang)) == null) return fail("Choose one language");
                List<JsonObject> data = new ArrayList<>();
                for (JsonElement e : arr("banners")) {
                    JsonObject b = e.getAsJsonObject();
                    List<JsonObject> list = section(u, str(b, "tag"), lang);
                    if (!list.isEmpty()) data.add(o("BannerTag", str(b, "tag"), "Type", str(b, "name"), "Collapse", flag(b, "collapse"), "CourseDetails", list.subList(0, Math.min(10, list.size()))));
                }
                List<JsonObject> rec = recent(u, 5);
                return ok("Success", "Data", data, "CartCount", u.cart.size(), "RecentActivty", rec.isEmpty() ? null : rec);
            }
            case "getBannerTagList": {
                List<String> names = new ArrayList<>(), tags = new ArrayList<>();
                for (JsonElement e : arr("banners")) { names.add(str(e.getAsJsonObject(), "name")); tags.add(str(e.getAsJsonObject(), "tag")); }
                return ok("Success", "BannerName", names, "BannerTag", tags);
            }
            case "getCourseList": {
                if (find("banners", "tag", r.s("bannerTag")) == null) return fail("Unknown category");
                return ok("Success", "Data", section(u, str(find("banners", "tag", r.s("bannerTag")), "tag"), r.i("languageID")));
            }
            case "fetchCourseLevelApi": {
                JsonObject c = course(r.i("CourseID"));
                if (c == null || up(c)) return fail(c == null ? "Course not found" : "This course is coming soon");
                int lv = r.s("LevelID").equals("-1") ? defaultLevel(u, c) : r.i("LevelID");
                if (lv < 1 || lv > levels()) return fail("Level not found");
                List<JsonObject> days = new ArrayList<>();
                for (int d = 1; d <= arr("days").size(); d++) days.add(dayView(u, c, lv, d));
                return ok("Success", "DefaultLevel", String.valueOf(defaultLevel(u, c)), "Level", arr("levels"), "Activity", days);
            }
            case "fetchDayActivityApi":
            case "getDayProgress": {
                JsonObject c = course(r.i("CourseID"));
                int lv = r.i("LevelID"), d = r.i("DayID") - lv * 100;
                if (c == null || act(clda(id(c), lv, d, 0)) == null || r.i("DayID") / 100 != lv) return fail("Day not found");
                List<JsonObject> acts = new ArrayList<>(), done = new ArrayList<>(), pending = new ArrayList<>();
                for (int a = 0; a < day(d).size(); a++) {
                    Act x = act(clda(id(c), lv, d, a));
                    Long t = u.done.get(x.clda);
                    acts.add(actView(u, x));
                    (t == null ? pending : done).add(o("ActivityName", typeName(x.type), "CompletedOn", t == null ? "" : stamp(t)));
                }
                if (name.equals("getDayProgress")) return ok("Success", "ActivitiesCompleted", done, "ActivitiesPending", pending);
                if (!open(u, c, lv, d)) return fail("Subscribe to unlock this day");
                return ok("Success", "Footer", o("ActivityData", acts));
            }
            case "updateCompletedActivity": {
                Act a = act(r.i("CourseLevelDayActivityID"));
                JsonArray none = new JsonArray();
                if (a == null) return fail("Activity not found", "ActivitiesCompleted", none);
                if (!open(u, a.course, a.level, a.day)) return fail("Subscribe to unlock this day", "ActivitiesCompleted", none);
                boolean was = u.done.containsKey(a.clda);
                if (!was) u.done.put(a.clda, now);
                List<JsonObject> list = new ArrayList<>();
                if (!was && doneIn(u, a.course, a.level, a.day) == day(a.day).size())
                    for (int i = 0; i < day(a.day).size(); i++) {
                        int k = clda(id(a.course), a.level, a.day, i);
                        list.add(o("ActivityName", typeName(act(k).type), "CompletedOn", stamp(u.done.get(k))));
                    }
                boolean lastDay = a.day == arr("days").size(), lastLevel = a.level == levels();
                int nextLevel = lastDay && !lastLevel ? a.level + 1 : 0;
                return ok("Activity completed", "ActivitiesCompleted", list, "CurrentDayName", "Day " + a.day,
                        "NextDayID", lastDay ? (lastLevel ? 0 : nextLevel * 100 + 1) : a.level * 100 + a.day + 1,
                        "NextDayName", lastDay ? (lastLevel ? "" : "Day 1") : "Day " + (a.day + 1), "NextLevelID", nextLevel);
            }
            case "durationInActivity": {
                Act a = act(r.i("CourseLevelDayActivityID"));
                long start, end;
                try { start = Long.parseLong(r.s("StartTime")); end = Long.parseLong(r.s("EndTime")); } catch (NumberFormatException e) { return fail("Invalid time"); }
                if (a == null || end < start) return fail("Invalid duration");
                u.spent.merge(a.clda, end - start, Long::sum);
                return ok("Duration saved");
            }
            case "submitQuizData": {
                int q = r.i("FillIntheGapID"), ans = r.i("FillIntheGapAnswerID");
                JsonObject it = item(u, q, "FITG");
                if (it == null || q / 100 != r.i("CourseLevelDayActivityID") || ans / 10 != q || ans % 10 < 1 || ans % 10 > it.getAsJsonArray("AnswerList").size())
                    return fail("Question not found");
                u.tries.put("t" + q, r.i("AttendCount"));
                if (!str(it.getAsJsonArray("AnswerList").get(ans % 10 - 1).getAsJsonObject(), "IsAnswer").equals("true")) return fail("Wrong Answer");
                u.picked.add("a" + ans);
                u.picked.add("i" + q);
                return ok("Correct Answer");
            }
            case "submitScrambleData":
            case "submitVocabularyData":
            case "submitReadPassageData":
            case "uploadFiveQuestionCompleted": {
                String[] k = {"ScramblingOfWordID", "SOW", "VocabularyID", "VC", "ReadingPassageID", "RP", "QuestionSentenceID", "CC"};
                int w = Arrays.asList("submitScrambleData", "submitVocabularyData", "submitReadPassageData", "uploadFiveQuestionCompleted").indexOf(name) * 2;
                int id = r.i(k[w]);
                if (item(u, id, k[w + 1]) == null || (w > 0 && id / 100 != r.i("CourseLevelDayActivityID"))) return fail("Item not found");
                if (w == 0) u.tries.put("t" + id, r.i("AttendCount"));
                u.picked.add("i" + id);
                return ok("Saved");
            }
            case "fetchFillingTheGapScore":
            case "fetchScramblingScore": {
                String p = points(u, r.i("CourseLevelDayActivityID"), name.equals("fetchScramblingScore") ? "SOW" : "FITG");
                return p == null ? fail("Activity not found") : ok("Success", "Points", p);
            }
            case "uploadConversationRecords":
            case "uploadListenNRepeatRecord":
            case "uploadSpeedNFluncyRecord":
            case "uploadQustionRecord": {
                String[] k = {"ConversatonByPersonID", "LAR", "ListenAndRepeatID", "SAF", "SpeedAndFluencyID", "QFI", "QuestionFromImageID"};
                int w = Arrays.asList("uploadConversationRecords", "uploadListenNRepeatRecord", "uploadSpeedNFluncyRecord", "uploadQustionRecord").indexOf(name);
                int id = r.i(k[w * 2]);
                if (w == 0 ? item(u, id, "CONVS", "CONV2") == null : item(u, id, k[w * 2 - 1]) == null) return fail("Item not found");
                if (r.file == null || r.file.length == 0) return fail("No recording received");
                String url = store(r);
                u.voice.put("v" + id, url);
                return ok("Recording saved", "VoioceRecordUrl", url);
            }
            case "uploadCreateQuestionRecord": {
                int qa = r.i("QuestionAnswerID");
                JsonObject it = item(u, qa / 10, "CC");
                if (it == null || qa % 10 < 1 || qa % 10 > it.getAsJsonArray("QuestionsList").size()) return fail("Question not found");
                if (r.file == null || r.file.length == 0) return fail("No recording received");
                String url = store(r);
                u.voice.put("q" + qa + (r.s("IsAnswerVoice").equalsIgnoreCase("true") ? "a" : "q"), url);
                return ok("Recording saved", "VoioceRecordUrl", url, "VoiceRecordID", seq++);
            }
            case "getDiaryUploadApi": {
                Act a = act(r.i("CourseLevelDayActivityID"));
                if (a == null || !a.type.equals("DD") || !open(u, a.course, a.level, a.day)) return fail("Diary not found");
                if (r.file == null || r.file.length == 0) return fail("No recording received");
                u.diary.add(0, o("DailyDiaryId", seq++, "Date", date(now), "Time", new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(now)),
                        "Voice", store(r), "CourseLevelDayActivityID", a.clda));
                return ok("Diary saved");
            }
            case "fetchDiaryPlayList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject e : u.diary) if (e.get("CourseLevelDayActivityID").getAsInt() == r.i("CourseLevelDayActivityID")) list.add(e);
                return ok("Success", "Data", list);
            }
            case "deleteDiaryVoice": {
                for (JsonObject e : u.diary)
                    if (e.get("DailyDiaryId").getAsInt() == r.i("DailyDiaryID")) {
                        u.diary.remove(e);
                        new File(dir, str(e, "Voice").substring(str(e, "Voice").lastIndexOf('/') + 1)).delete();
                        return ok("Recording deleted");
                    }
                return fail("Recording not found");
            }
            case "getCourseDetails": {
                JsonObject c = course(r.i("CourseID"));
                if (c == null) return fail("Course not found");
                List<JsonObject> module = new ArrayList<>(), level = new ArrayList<>(), acts = new ArrayList<>();
                for (JsonObject p : plans(c)) (p.get("level").getAsInt() == 0 ? module : level).add(planView(u, c, p));
                Set<String> seen = new HashSet<>();
                for (JsonElement d : arr("days"))
                    for (JsonElement t : d.getAsJsonArray())
                        if (seen.add(t.getAsString())) {
                            JsonObject at = cat.getAsJsonObject("activityTypes").getAsJsonObject(t.getAsString());
                            acts.add(o("ActivityID", seen.size(), "ActivityName", str(at, "name"), "Description", str(at, "desc"),
                                    "ThumbImage", base + "media/icon-" + t.getAsString().toLowerCase() + ".png"));
                        }
                JsonObject card = courseCard(u, c);
                return ok("Success", "ActivityList", acts, "CompletedPercentage", percent(u, c), "CourseID", id(c), "CourseImage", img(c),
                        "CourseName", str(c, "name"), "CourseSubscriptionTypes", module, "CourseSubscriptionTypesLevel", level, "Description", str(c, "desc"),
                        "LevelID", card.get("LevelID"), "Price", card.get("Price"), "SecondaryPrice", card.get("SecondaryPrice"), "Validity", card.get("Validity"),
                        "CurrencySymbol", str(ctry, "symbol"), "CourseVideo", str(c, "video"));
            }
            case "getPlayBackInfo": {
                String v = r.s("VideoID");
                boolean known = false;
                for (JsonElement e : arr("courses")) known |= str(e.getAsJsonObject(), "video").equals(v);
                for (JsonElement e : cat.getAsJsonObject("content").getAsJsonArray("MV"))
                    for (JsonElement i : e.getAsJsonArray()) known |= str(i.getAsJsonObject(), "EncriptedID").equals(v);
                if (v.isEmpty() || !known) throw new HttpError(404, "Unknown video " + v);
                String info = Base64.getEncoder().encodeToString(o("videoId", v, "url", base + "media/" + v + ".mp4").toString().getBytes(StandardCharsets.UTF_8));
                return o("OTP", hex(16), "PlayBackInfo", info);
            }
            case "addToCart": {
                JsonArray lines = r.body.getAsJsonArray("cart");
                if (lines == null || lines.size() == 0) return fail("Choose a plan");
                boolean wasEmpty = u.cart.isEmpty();
                int added = 0;
                for (JsonElement e : lines) {
                    JsonObject l = e.getAsJsonObject(), p = plan(num(l, "CoursePriceID")), c = course(num(l, "CourseID"));
                    if (p == null || c == null || id(c) != p.get("id").getAsInt() / 100) return fail("Plan not found");
                    int lv = p.get("level").getAsInt();
                    if (owns(u, id(c), lv)) return fail("You already own this plan");
                    boolean dup = false;
                    for (Line x : u.cart) {
                        int xl = plan(x.price).get("level").getAsInt();
                        dup |= x.course == id(c) && (xl == 0 || lv == 0 || xl == lv);
                    }
                    if (dup) continue;
                    u.cart.add(new Line(seq++, id(c), p.get("id").getAsInt(), num(l, "LanguageID") > 0 ? num(l, "LanguageID") : u.language));
                    added++;
                }
                if (wasEmpty && added > 0) note(u, "Your cart is waiting", "Complete your order to start learning.", 2, null);
                int[] t = totals(u.cart, null, ctry);
                return ok(added == 0 ? "Course already added" : "Added to cart", "CartCount", u.cart.size(), "PrimaryPrice", money(ctry, t[0]), "SecondaryPrice", money(ctry, t[1]));
            }
            case "getCart":
                u.coupon = null;
                return cartView(u, "Success");
            case "deleteFromCart": {
                if (!u.cart.removeIf(x -> String.valueOf(x.id).equals(r.s("cartID")))) return fail("Item not found in cart");
                JsonObject cp = coupon(r.s("couponCode"));
                u.coupon = cp != null && remaining(cp) > 0 ? str(cp, "CouponCode") : null;
                return cartView(u, "Deleted");
            }
            case "applyCupon": {
                JsonObject cp = coupon(r.raw("CouponCode"));
                if (cp == null) return fail("Invalid coupon code");
                if (remaining(cp) <= 0) return fail("This coupon is no longer available");
                if (u.cart.isEmpty()) return fail("Your cart is empty");
                u.coupon = str(cp, "CouponCode");
                int[] t = totals(u.cart, u.coupon, ctry);
                return ok("Success", "Data", Arrays.asList(with(cp.deepCopy(), o("AmountSaved", money(ctry, t[2]), "RemainingCoupon", remaining(cp),
                        "TotalAmount", money(ctry, t[3]), "SubTotal", money(ctry, t[1])))));
            }
            case "removeCoupon":
                u.coupon = null;
                return ok("Coupon removed");
            case "getCuponList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : arr("coupons")) {
                    JsonObject cp = e.getAsJsonObject();
                    int[] t = totals(u.cart, str(cp, "CouponCode"), ctry);
                    if (remaining(cp) > 0) list.add(with(cp.deepCopy(), o("AmountSaved", t[2], "TotalAmount", t[3], "RemainingCoupon", remaining(cp))));
                }
                return ok("Success", "Data", list);
            }
            case "getAudience":
                return ok("Success", "Data", arr("audiences"), "CountryData", countryData(), "CountryID", u.country, "CountryCode", str(ctry, "dial"));
            case "getCountryList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : countryData()) list.add(o("CountryID", c.get("CountryID"), "CountryName", c.get("CountryName")));
                return ok("Success", "CountryList", list);
            }
            case "getAddress":
                return ok("Success", "City", u.city, "CountryID", u.addrCountry > 0 ? u.addrCountry : u.country, "Line1", u.line1, "Line2", u.line2, "PostalCode", u.postal, "State", u.state);
            case "updateAddress": {
                if (r.s("Line1").isEmpty() || r.s("City").isEmpty() || r.s("State").isEmpty()) return fail("Fill the blanks");
                if (find("countries", "id", r.s("CountryID")) == null) return fail("Choose a country");
                u.line1 = r.s("Line1"); u.line2 = r.s("Line2"); u.city = r.s("City"); u.state = r.s("State"); u.postal = r.s("PostalCode"); u.addrCountry = r.i("CountryID");
                return ok("Address saved");
            }
            case "updatePrefferedCurrency": {
                if (find("countries", "id", r.s("CountryID")) == null) return fail("Currency not found");
                u.country = r.i("CountryID");
                return ok("Currency updated");
            }
            case "login": {
                String user = r.s("UserName"), digits = user.replaceAll("\\D", "");
                User c = null;
                for (User x : customers)
                    if (x.email.equalsIgnoreCase(user) || (!digits.isEmpty() && !user.contains("@") && (x.mobile.equals(digits) || (x.dial + x.mobile).replaceAll("\\D", "").equals(digits)))) c = x;
                if (c == null) return fail("No account found for this email or mobile");
                if (!hash(c.salt, r.raw("Password")).equals(c.hash)) return fail("Incorrect password");
                if (u != c && u.email == null)
                    for (Line l : u.cart) {
                        boolean dup = owns(c, l.course, plan(l.price).get("level").getAsInt());
                        for (Line x : c.cart) dup |= x.course == l.course;
                        if (!dup) c.cart.add(l);
                    }
                if (u != c && u.email == null) u.cart.clear();
                return with(ok("Successfully logged in"), person(c, token(c)));
            }
            case "register": {
                String email = r.s("EmailID"), mobile = r.s("MobileNo").replaceAll("\\D", "");
                if (r.s("CustomerName").isEmpty()) return fail("Your sweet name please");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Enter valid Email Id");
                if (mobile.length() < 6) return fail("Enter valid Phone number");
                if (r.raw("Password").length() < 6) return fail("Password must contain six characters");
                if (find("audiences", "AudienceID", r.s("AudienceID")) == null) return fail("Choose your occupation");
                if (find("countries", "id", r.s("CountryID")) == null) return fail("Choose a currency");
                User ref = null;
                for (User x : customers) {
                    if (x.email.equalsIgnoreCase(email)) return fail("This email is already registered");
                    if (x.mobile.equals(mobile)) return fail("This mobile number is already registered");
                    if (x.referral.equalsIgnoreCase(r.s("ReferralCode"))) ref = x;
                }
                if (!r.s("ReferralCode").isEmpty() && ref == null) return fail("Invalid referral code");
                if (u.email != null) { u = new User(seq++); tokens.put(r.token, u); }
                u.name = r.s("CustomerName"); u.email = email; u.mobile = mobile; u.dial = r.s("CountryCode");
                u.audience = r.i("AudienceID"); u.country = r.i("CountryID"); u.referral = "VN" + (1000 + u.id);
                password(u, r.raw("Password"));
                customers.add(u);
                if (ref != null) note(ref, "Referral joined", u.name + " joined with your referral code.", 0, null);
                note(u, "Welcome, " + u.name, "Your account is ready. Your referral code is " + u.referral + ".", 0, null);
                return ok("You are registered", "Mobile", u.mobile, "Name", u.name, "Email", u.email);
            }
            case "forgotPassword": {
                String key = r.s("emailOrPhone"), digits = key.replaceAll("\\D", "");
                if (key.isEmpty()) return fail("Fill the blank");
                for (User x : customers)
                    if (x.email.equalsIgnoreCase(key) || (!key.contains("@") && !digits.isEmpty() && (x.mobile.equals(digits) || (x.dial + x.mobile).replaceAll("\\D", "").equals(digits)))) {
                        otp(x, "reset", key);
                        return ok("Verification code sent", "CustomerID", x.id, "Mobile", x.mobile, "Name", x.name);
                    }
                return fail("No account found for this email or mobile");
            }
            case "validateOTC":
            case "updatePassword": {
                User c = null;
                for (User x : customers) if (String.valueOf(x.id).equals(r.s("CustomerID"))) c = x;
                if (c == null) return fail("Customer not found");
                if (name.equals("validateOTC")) {
                    String err = otpError(c, "reset", r.s("OTP"));
                    if (err != null) return fail(err);
                    c.otps.get("reset")[2] = "ok";
                    return ok("Verified");
                }
                String[] o = c.otps.get("reset");
                if (o == null || !o[2].equals("ok") || Long.parseLong(o[1]) < now) return fail("Verify the code sent to you first");
                if (r.raw("Password").trim().length() < 6) return fail("minimum 6 characters required");
                password(c, r.raw("Password").trim());
                c.otps.remove("reset");
                return with(ok("Password reset successfully"), person(c, token(c)));
            }
            case "otpForMobileOrMail":
            case "verifyOtpForMobileOrMail": {
                if (u.email == null) return fail("Please login to continue");
                boolean mobile = r.body.has("IsMobile") && r.body.get("IsMobile").getAsBoolean();
                String kind = mobile ? "mobile" : "mail";
                if (name.equals("otpForMobileOrMail")) otp(u, kind, mobile ? u.dial + u.mobile : u.email);
                else {
                    String err = otpError(u, kind, r.s("OTP"));
                    if (err != null) return fail(err);
                    u.otps.remove(kind);
                    if (mobile) u.mobileOk = true; else u.mailOk = true;
                }
                return with(ok(name.equals("otpForMobileOrMail") ? "Verification code sent" : "Successfully Verified"), person(u, ""));
            }
            case "updateFirebaseToken": {
                if (r.s("RegistrationKey").isEmpty()) return fail("Registration key missing");
                u.devices.removeIf(d -> str(d, "RegistrationKey").equals(r.s("RegistrationKey")));
                u.devices.add(r.body);
                return ok("Token updated");
            }
            case "getNotifications":
                return ok("Success", "Data", u.notes);
            case "getAbout":
                return with(ok("Success"), cat.getAsJsonObject("about"));
            case "recentActivities":
                return ok("Success", "RecentActivty", recent(u, Integer.MAX_VALUE));
            case "getPaymentHistory":
                return ok("Success", "Data", u.orders, "Message", u.orders.size() + " orders");
            case "getCheckoutKey":
            case "googlePayCheckoutDetails": {
                String err = checkoutError(u);
                if (err != null) return fail(err);
                if (totals(u.cart, u.coupon, ctry)[3] == 0) return ok("Nothing to pay", "ClientSecret", "", "TotalAmount", 0, "Currency", str(ctry, "currency"));
                Pay p = issue(u, false);
                return ok("Success", "CartID", u.id, "ClientSecret", p.key, "Currency", str(ctry, "currency"), "TotalAmount", p.total,
                        "CountryCode", str(ctry, "iso").toUpperCase(), "MerchantName", str(cat, "merchant"));
            }
            case "subscribeCourse": {
                Pay p = pays.get(r.s("ClientSecret"));
                if (p == null || p.bt || p.u != u) return fail("Unknown payment");
                if (p.done) return ok("Course subscribed");
                if (r.i("PaymentStatus") != 1) return fail("Payment not completed");
                // No request reaches Stripe: the payment counts as made once the app sends
                // PaymentStatus 1 and a Reference equal to the PaymentIntent id, the part of the
                // secret before "_secret_".
                if (!p.id.equals(r.s("Reference"))) return fail("Payment could not be verified");
                complete(p);
                return ok("Course subscribed");
            }
            case "getBTKey": {
                String err = checkoutError(u);
                if (err != null) return fail(err);
                if (totals(u.cart, u.coupon, ctry)[3] == 0) return fail("Nothing to pay");
                Pay p = issue(u, true);
                JsonObject ac = country(u.addrCountry > 0 ? u.addrCountry : u.country);
                return ok("Success", "Address", o("City", u.city, "Country", str(ac, "name"), "CountryCode", str(ac, "iso").toUpperCase(), "CountryID", ac.get("id"),
                                "CustomerName", u.name, "EmailID", u.email, "Line1", u.line1, "Line2", u.line2, "MessageAr", "", "MessageEn", "",
                                "MobileNumber", u.dial + u.mobile, "PostalCode", u.postal, "State", u.state, "Status", true),
                        "CartID", u.id, "ClientSecret", p.key, "CountryCode", str(ctry, "iso").toUpperCase(), "Currency", str(ctry, "currency"),
                        "MerchantName", str(cat, "merchant"), "PageContent", cat.getAsJsonObject("pageContent"), "TotalAmount", String.valueOf(p.total));
            }
            case "nounceToServer": {
                Pay p = pays.get(r.s("clientToken"));
                if (p == null || !p.bt || p.u != u) return fail("Unknown payment");
                if (p.done) return ok("Payment received");
                // No Braintree transaction is created: the nonce is accepted only when it equals
                // "paid-nonce-" followed by the client token, and any other nonce is declined.
                if (!("paid-nonce-" + p.key).equals(r.s("Nonce"))) return fail("Payment declined");
                complete(p);
                return ok("Payment received");
            }
            default:
                return null;
        }
    }
}
