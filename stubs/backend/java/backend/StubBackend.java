package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the servers the app talks to: its own backend (ApiInterface, paths api/<method>, token in
 * the Authorization header), Google text-to-speech (POST v1beta1/text:synthesize?key=, answers audioContent as
 * a base64 silent MP3 whose length follows the text) and VdoCipher playback credentials (api/getPlayBackInfo).
 * Serves uploaded recordings at files/<name> and made-up media (PNG images, MP3 audio, MP4 video) at media/<name>.
 * State lives in memory (Backend); the catalogue comes from stubs/backend/catalogue.json (-Dstub.data).
 * Each OTP it issues is printed to stdout, since no SMS or mail is sent.
 *
 * Payment contract with the Stripe and Braintree stand-ins (stubs/android):
 * - api/getCheckoutKey issues a PaymentIntent client secret "pi_<n>_secret_<m>"; its PaymentIntent id is the part
 *   before "_secret_". api/subscribeCourse counts the payment only with PaymentStatus 1, a ClientSecret this server
 *   issued to the same customer and Reference equal to that id; a repeated call answers success without a second order.
 * - api/getBTKey issues a Braintree client token; api/nounceToServer counts the payment only when
 *   Nonce is "paid-nonce-" + that client token.
 */
public final class StubBackend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static Backend backend;
    private static File files;

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("stub.port", 8089);
        start(port);
        System.out.println("[stub-backend] listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts a fresh server (new state) on the port, stopping a running one first. */
    public static synchronized void start(int port) throws IOException {
        stop();
        String base = "http://127.0.0.1:" + port + "/";
        File data = new File(System.getProperty("stub.data", "stubs/backend/catalogue.json"));
        String text = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
        files = Files.createTempDirectory("stub-backend").toFile();
        backend = new Backend(GSON.fromJson(text, JsonObject.class), base, files);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubBackend::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
        File[] left = files.listFiles();
        for (File f : left == null ? new File[0] : left) f.delete();
        files.delete();
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) api(ex, path.substring(5));
            else if (path.equals("/v1beta1/text:synthesize")) speech(ex);
            else if (path.startsWith("/files/")) {
                File f = new File(files, path.substring(7));
                if (path.indexOf('/', 7) >= 0 || !f.isFile()) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type(f.getName()), Files.readAllBytes(f.toPath()));
            } else if (path.startsWith("/media/")) media(ex, path.substring(7));
            else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } catch (Backend.HttpError e) {
            json(ex, e.code, error(e.code, e.getMessage()));
        } catch (JsonParseException e) {
            json(ex, 400, error(400, "Malformed JSON: " + e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String name) throws IOException {
        Backend.Req r = new Backend.Req();
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        r.apiKey = ex.getRequestHeaders().getFirst("ApiKey");
        query(ex, r);
        byte[] body = read(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && b.find()) multipart(body, b.group(1), r);
        else if (body.length > 0) {
            JsonElement e = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            if (e != null && e.isJsonObject()) r.body = e.getAsJsonObject();
        }
        JsonElement res = backend.call(name, r);
        if (res == null) throw new Backend.HttpError(404, "No endpoint api/" + name);
        json(ex, 200, res);
    }

    private static void speech(HttpExchange ex) throws IOException {
        Backend.Req r = new Backend.Req();
        query(ex, r);
        // Any non-empty key is accepted here, whereas the Google text-to-speech service rejects a
        // key it does not recognise.
        if (r.s("key").isEmpty()) throw new Backend.HttpError(403, "API key missing");
        JsonObject body = GSON.fromJson(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject input = body == null ? null : body.getAsJsonObject("input");
        String text = input == null || !input.has("text") ? "" : input.get("text").getAsString().trim();
        if (text.isEmpty()) throw new Backend.HttpError(400, "input.text is empty");
        JsonObject res = new JsonObject();
        // The voice and audioConfig fields of the request are ignored, and the answer is always
        // silent MPEG frames: two per character plus four, so "Hello" gives 4 + 5 × 2 = 14 frames
        // of 104 bytes each. The real service instead speaks the text in the requested voice and
        // audioEncoding, such as LINEAR16 or OGG_OPUS.
        res.addProperty("audioContent", Base64.getEncoder().encodeToString(mp3(4 + text.length() * 2)));
        json(ex, 200, res);
    }

    private static void media(HttpExchange ex, String name) throws IOException {
        int h = name.hashCode();
        if (name.endsWith(".png")) {
            boolean wide = name.startsWith("course-") || name.startsWith("passage-") || name.startsWith("qfi-") || name.startsWith("saf-");
            send(ex, 200, "image/png", png(wide ? 320 : 96, wide ? 180 : 96, 0x404040 | (h & 0xBFBFBF)));
        } else if (name.endsWith(".mp3")) send(ex, 200, "audio/mpeg", mp3(120));
        else if (name.endsWith(".mp4")) send(ex, 200, "video/mp4", mp4(30));
        else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void query(HttpExchange ex, Backend.Req r) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: the part with a filename is the upload, the others are text fields. */
    private static void multipart(byte[] b, String boundary, Backend.Req r) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (i >= 0) {
            int start = i + delim.length - 2;
            if (start + 2 > b.length || (b[start] == '-' && b[start + 1] == '-')) return;
            int head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = head < 0 ? -1 : indexOf(b, delim, head + 4);
            if (end < 0) return;
            String h = new String(b, start, head - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(h), file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(h);
            byte[] part = new byte[end - head - 4];
            System.arraycopy(b, head + 4, part, 0, part.length);
            if (file.find()) { r.file = part; r.fileName = file.group(1); }
            else if (name.find()) r.params.put(name.group(1), new String(part, StandardCharsets.UTF_8));
            i = end + 2;
        }
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static JsonObject error(int code, String msg) {
        JsonObject e = new JsonObject(), o = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", msg);
        o.add("error", e);
        return o;
    }

    private static void json(HttpExchange ex, int code, JsonElement body) {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        } catch (IOException e) {
            System.out.println("[stub-backend] client went away: " + e);
        }
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".mp4") || n.endsWith(".m4a") ? "audio/mp4" : n.endsWith(".amr") ? "audio/amr"
                : n.endsWith(".wav") ? "audio/wav" : n.endsWith(".3gp") ? "audio/3gpp" : "application/octet-stream";
    }

    /** MPEG-1 layer III, 32 kbit/s, 44.1 kHz, mono: frames of silence (26 ms each). */
    static byte[] mp3(int frames) {
        byte[] b = new byte[frames * 104];
        for (int f = 0; f < b.length; f += 104) { b[f] = (byte) 0xFF; b[f + 1] = (byte) 0xFB; b[f + 2] = 0x10; b[f + 3] = (byte) 0xC0; }
        return b;
    }

    /** An MP4 file (ftyp and a movie header) of the given length. */
    static byte[] mp4(int seconds) {
        ByteBuffer b = ByteBuffer.allocate(140);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.ISO_8859_1)).putInt(512).put("isomiso2".getBytes(StandardCharsets.ISO_8859_1));
        b.putInt(116).put("moov".getBytes(StandardCharsets.ISO_8859_1)).putInt(108).put("mvhd".getBytes(StandardCharsets.ISO_8859_1));
        b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000).putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        for (int v : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) b.putInt(v);
        b.put(new byte[24]).putInt(2);
        return b.array();
    }

    /** A PNG of one solid colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) { row[1 + 3 * x] = (byte) (rgb >> 16); row[2 + 3 * x] = (byte) (rgb >> 8); row[3 + 3 * x] = (byte) rgb; }
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) { for (int y = 0; y < h; y++) z.write(row); }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
