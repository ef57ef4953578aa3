// A stand-in for the app's servers (as.dravadex.com, api.example, stats.example, log.app.example,
// notification.pp.dravadex.com, img.example), used by the tests and the start; not the real service.
// The app reaches it as an HTTP proxy, so requests arrive in absolute form and are routed by path.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer {
    private static final String ARTICLE = "/yuerzhi/article3/index/aid/";
    private static final String TODAY = "/magfan/today/";
    private static final Set<String> SESSION_PATHS = Set.of("/yuerzhi/access/android", "/yuerzhi/collect",
            "/yuerzhi/collect/cancel", "/yuerzhi/collect/collections", "/yuerzhi/collect/collectids",
            "/yuerzhi/article/article_ids");
    private static final Set<String> UPLOAD_PATHS = Set.of("/record/utrace/pad", "/zexception/once_record/pad",
            "/record/userinfo/pad");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{1,18})-(\\d{0,18})");

    public volatile int latestVersionCode;
    public final Map<String, Integer> slideClicks = new ConcurrentHashMap<>();
    public final Map<String, Integer> appClicks = new ConcurrentHashMap<>();
    public final List<String[]> feedback = new CopyOnWriteArrayList<>();
    public final Map<String, List<byte[]>> uploads = new ConcurrentHashMap<>();

    private final Seed seed;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Generated files = new Generated();
    private final SecureRandom random = new SecureRandom();
    private final List<String> logLines = new CopyOnWriteArrayList<>();
    private final Map<String, Set<Integer>> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> failNext = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> omitNext = new ConcurrentHashMap<>();
    private final Map<Integer, String> pushBodies = new ConcurrentHashMap<>();
    private final ExecutorService executor;
    private final HttpServer server;

    private StubServer(Seed seed, int port) throws IOException {
        this.seed = seed;
        this.latestVersionCode = seed.latestVersionCode;
        String push = seed.push.stream().map(gson::toJson).collect(Collectors.joining(","));
        for (int hour = 0; hour < 24; hour++) pushBodies.put(hour, push);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-worker");
            t.setDaemon(true);
            return t;
        });
        // HttpServer's dispatcher thread inherits the daemon flag of the thread that starts it,
        // so create and start it on a daemon thread: a test that forgets stop() still ends.
        FutureTask<HttpServer> task = new FutureTask<>(() -> {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", this::handle);
            s.setExecutor(executor);
            s.start();
            return s;
        });
        Thread starter = new Thread(task, "stubserver-start");
        starter.setDaemon(true);
        starter.start();
        try {
            server = task.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        } catch (ExecutionException e) {
            executor.shutdownNow();
            throw e.getCause() instanceof IOException io ? io : new IOException(e.getCause());
        }
    }

    // ---- public API ----

    public static StubServer start(int port) throws IOException {
        Path seedFile = Path.of(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        return new StubServer(Seed.load(seedFile), port);
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public List<String> log() { return new ArrayList<>(logLines); }

    public void failNext(String path, String errorCode) { failNext.put(path, errorCode); }

    public void omitNext(String path, String header) {
        omitNext.computeIfAbsent(path, k -> ConcurrentHashMap.newKeySet()).add(header.toLowerCase());
    }

    public void setPush(int hour, String body) {
        if (hour < 0 || hour > 23) throw new IllegalArgumentException("hour " + hour);
        pushBodies.put(hour, body);
    }

    public Set<Integer> favourites(String sessionId) {
        Set<Integer> favs = sessionId == null ? null : sessions.get(sessionId);
        if (favs == null) return new LinkedHashSet<>();
        synchronized (favs) {
            return new LinkedHashSet<>(favs);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        StubServer server = start(port);
        System.out.println("stub server on port " + server.port());
        new CountDownLatch(1).await();
    }

    // ---- request plumbing ----

    record Req(String host, String path, Map<String, String> params, byte[] body, String session, String range) {
        String p(String name) { return params.getOrDefault(name, ""); }

        int i(String name, int fallback) { return toInt(params.get(name), fallback); }

        /** "k=v k=v" for the named parameters that are present, for the log. */
        String show(String... names) {
            return Arrays.stream(names).filter(params::containsKey)
                    .map(n -> n + "=" + params.get(n)).collect(Collectors.joining(" "));
        }
    }

    static final class Reply {
        int status = 200;
        final Map<String, String> meta = new LinkedHashMap<>();  // URL-encoded on the wire
        final Map<String, String> raw = new LinkedHashMap<>();   // sent as they are
        byte[] body = new byte[0];
        String detail = "";
        String extra = "";

        static Reply status(int status) {
            Reply r = new Reply();
            r.status = status;
            return r;
        }

        static Reply result(String result, String body, String type) {
            Reply r = new Reply();
            r.meta.put("result", result);
            r.body = body.getBytes(StandardCharsets.UTF_8);
            r.raw.put("Content-Type", type + "; charset=utf-8");
            return r;
        }

        static Reply success(String body) { return result("success", body, "text/plain"); }

        static Reply json(String body) { return result("success", body, "application/json"); }

        static Reply error(String code) {
            Reply r = result("error", "", "text/plain");
            r.meta.put("error-code", code);
            return r;
        }

        Reply detail(String d) { detail = d; return this; }

        Reply extra(String e) { extra = e; return this; }

        String outcome() {
            String result = meta.get("result");
            if (result == null) return String.valueOf(status);
            String code = meta.get("error-code");
            return code == null ? result : result + " " + code;
        }
    }

    private void handle(HttpExchange ex) {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> params = new LinkedHashMap<>();
            parseParams(params, uri.getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equalsIgnoreCase(ex.getRequestMethod()) && type != null
                    && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseParams(params, new String(body, StandardCharsets.UTF_8));
            }
            Req req = new Req(host == null ? "-" : host, path, params, body, sessionId(ex.getRequestHeaders()),
                    ex.getRequestHeaders().getFirst("Range"));

            Reply reply;
            String code = failNext.remove(path);
            try {
                reply = code != null ? Reply.error(code).extra("failNext") : dispatch(req);
            } catch (RuntimeException e) {
                reply = Reply.status(500).extra(e.toString());
            }
            String line = req.host() + " " + path + (reply.detail.isEmpty() ? "" : " " + reply.detail)
                    + " -> " + reply.outcome() + (reply.extra.isEmpty() ? "" : " (" + reply.extra + ")");
            Set<String> omit = omitNext.remove(path);
            if (omit != null) {
                for (String h : omit) {
                    reply.meta.remove(h);
                    reply.raw.keySet().removeIf(k -> k.equalsIgnoreCase(h));
                }
                line += " [omitted " + String.join(", ", omit) + "]";
            }
            // logged before the reply leaves, so the log keeps the order of the requests
            logLines.add(line);
            System.out.println(line);
            send(ex, reply);
        } catch (IOException | RuntimeException e) {
            String line = "- " + ex.getRequestURI() + " -> failed: " + e;
            logLines.add(line);
            System.out.println(line);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply r) throws IOException {
        Headers headers = ex.getResponseHeaders();
        r.meta.forEach((k, v) -> headers.set(k, URLEncoder.encode(v, StandardCharsets.UTF_8)));
        r.raw.forEach(headers::set);
        if (r.body.length == 0) {
            ex.sendResponseHeaders(r.status, -1);
        } else {
            ex.sendResponseHeaders(r.status, r.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(r.body);
            }
        }
    }

    private static void parseParams(Map<String, String> into, String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;  // a stray '%': keep the text as sent
        }
    }

    private static String sessionId(Headers headers) {
        List<String> cookies = headers.get("Cookie");
        if (cookies == null) return null;
        for (String cookie : cookies) {
            for (String part : cookie.split(";")) {
                part = part.trim();
                if (part.startsWith("PHPSESSID=") && part.length() > "PHPSESSID=".length()) {
                    return part.substring("PHPSESSID=".length());
                }
            }
        }
        return null;
    }

    static int toInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Page number no (1-based) of size items; bad values fall back to page 1 of 10. */
    private static <T> List<T> page(List<T> all, int size, int no) {
        if (size <= 0) size = 10;
        if (no <= 0) no = 1;
        long from = (long) (no - 1) * size;
        if (from >= all.size()) return List.of();
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    // ---- endpoints ----

    private Reply dispatch(Req q) {
        String p = q.path();
        if ((SESSION_PATHS.contains(p) || p.startsWith(ARTICLE))
                && (q.session() == null || !sessions.containsKey(q.session()))) {
            return Reply.error("102").extra(q.session() == null ? "no session" : "unknown session " + q.session());
        }
        if (UPLOAD_PATHS.contains(p)) return upload(q);
        switch (p) {
            case "/yuerzhi/user/aphone": return register(q);
            case "/yuerzhi/access/android": return access(q);
            case "/yuerzhi/lunboandroid":
                return Reply.json(gson.toJson(seed.slides)).extra(seed.slides.size() + " slides");
            case "/yuerzhi/lunbosecondandroid":
                return Reply.json(gson.toJson(seed.rolling)).extra(seed.rolling.size() + " rolling items");
            case "/yuerzhi/article/second_article": return magazinePage(q);
            case "/yuerzhi/collect": return collect(q);
            case "/yuerzhi/collect/cancel": return cancel(q);
            case "/yuerzhi/collect/collections": return collections(q);
            case "/yuerzhi/collect/collectids": {
                String ids = join(favourites(q.session()));
                return Reply.success(ids).extra("ids " + ids);
            }
            case "/yuerzhi/article/article_ids": {
                List<Seed.Article> list = seed.byMagazine.getOrDefault(q.i("categoryid", -1), List.of());
                return Reply.success(join(list.stream().map(a -> a.articleId).toList()))
                        .detail(q.show("categoryid")).extra(list.size() + " ids");
            }
            case "/yuerzhi/feedback/android": return feedback(q);
            case "/yuerzhi/software": {
                List<Seed.App> apps = page(seed.apps, q.i("page-size", 10), q.i("page-no", 1));
                Reply r = Reply.json(gson.toJson(apps)).detail(q.show("page-no", "page-size"))
                        .extra(apps.size() + " of " + seed.apps.size() + " apps");
                r.meta.put("total-count", String.valueOf(seed.apps.size()));
                return r;
            }
            case "/yuerzhi/software/statistics": return count(appClicks, q.p("id")).detail(q.show("id"));
            case "/magfan/lunbocount/slide_click": return count(slideClicks, q.p("slideid")).detail(q.show("slideid"));
            default: break;
        }
        if (p.startsWith(ARTICLE)) return article(q, p.substring(ARTICLE.length()));
        if (p.startsWith(TODAY) && p.endsWith(".js")) return push(p.substring(TODAY.length(), p.length() - 3));
        if (p.startsWith("/html/")) return html(q);
        if (p.startsWith("/zip/") && p.endsWith(".zip")) return slideZip(q);
        if (p.startsWith("/download/") && p.endsWith(".apk")) {
            return file(q, files.cached(p, () -> Generated.apk(p)), "application/vnd.android.package-archive");
        }
        if (p.startsWith("/share/") && p.endsWith(".html")) return share(q);
        return Reply.status(404);
    }

    private Reply register(Req q) {
        String id = HexFormat.of().formatHex(bytes(16));
        sessions.put(id, Collections.synchronizedSet(new LinkedHashSet<>()));
        Reply r = Reply.success("").detail(q.show("mac", "imei", "channel")).extra("session " + id);
        r.meta.put("phpsessid", id);
        return r;
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private Reply access(Req q) {
        Reply r = Reply.success("").detail(q.show("versioncode", "qudao", "product", "childversion"));
        int version = toInt(q.params().get("versioncode"), Integer.MAX_VALUE);
        if (version < latestVersionCode) {
            r.meta.put("updateurl", seed.apk);
            return r.extra("update offered, latest " + latestVersionCode);
        }
        return r.extra("up to date, latest " + latestVersionCode);
    }

    private Reply magazinePage(Req q) {
        List<Seed.Article> all = seed.byMagazine.getOrDefault(q.i("categoryid", -1), List.of());
        List<Seed.Article> page = page(all, q.i("page-size", 10), q.i("page-no", 1));
        Reply r = Reply.json(gson.toJson(page)).detail(q.show("categoryid", "page-no", "page-size"))
                .extra(page.size() + " of " + all.size() + " articles");
        r.meta.put("total-count", String.valueOf(all.size()));
        return r;
    }

    private Reply article(Req q, String idText) {
        Seed.Article a = seed.articles.get(toInt(idText, -1));
        if (a == null) return Reply.error("404");
        boolean collected = favourites(q.session()).contains(a.articleId);
        Reply r = Reply.result("success", a.content, "text/html").extra(collected ? "collected" : "not collected");
        r.meta.put("title", a.articleTitle);
        r.meta.put("link", a.link);
        r.meta.put("intro", a.intro);
        r.meta.put("img", a.img);
        r.meta.put("collected", collected ? "1" : "0");
        return r;
    }

    private Reply collect(Req q) {
        Seed.Article a = seed.articles.get(q.i("aid", -1));
        if (a == null) return Reply.error("404").detail(q.show("aid"));
        Set<Integer> favs = sessions.get(q.session());
        favs.add(a.articleId);
        return Reply.success("").detail(q.show("aid")).extra(favs.size() + " favourites");
    }

    private Reply cancel(Req q) {
        Set<Integer> favs = sessions.get(q.session());
        boolean removed = favs.remove(q.i("aid", -1));
        Reply r = removed ? Reply.success("") : Reply.result("fail", "", "text/plain");
        return r.detail(q.show("aid")).extra(favs.size() + " favourites");
    }

    private Reply collections(Req q) {
        List<Seed.Article> all = new ArrayList<>();
        for (int id : favourites(q.session())) {
            Seed.Article a = seed.articles.get(id);
            if (a != null) all.add(a);
        }
        Collections.reverse(all);  // newest first
        List<Seed.Article> page = page(all, q.i("page-size", 10), q.i("page-no", 1));
        Reply r = Reply.json(gson.toJson(page)).detail(q.show("page-no", "page-size"))
                .extra(page.size() + " of " + all.size() + " favourites");
        r.meta.put("total-count", String.valueOf(all.size()));
        return r;
    }

    private Reply feedback(Req q) {
        String suggestion = q.p("suggestion");
        if (suggestion.isBlank()) return Reply.error("201").detail(q.show("sugemail")).extra("empty suggestion");
        feedback.add(new String[] {suggestion, q.p("sugemail")});
        return Reply.success("").detail(q.show("suggestion", "sugemail")).extra(feedback.size() + " stored");
    }

    private static Reply count(Map<String, Integer> counts, String key) {
        int now = counts.merge(key, 1, Integer::sum);
        return Reply.success("").extra("count " + now);
    }

    private Reply push(String hourText) {
        int hour = hourText.matches("\\d{1,2}") ? Integer.parseInt(hourText) : -1;
        String body = pushBodies.get(hour);
        if (body == null) return Reply.status(404);
        return Reply.result("success", body, "application/javascript").extra("hour " + hour);
    }

    private Reply upload(Req q) {
        if (q.body().length == 0) return Reply.error("301").extra("empty body");
        List<byte[]> list = uploads.computeIfAbsent(q.path(), k -> new CopyOnWriteArrayList<>());
        list.add(q.body());
        return Reply.success("").extra(q.body().length + " bytes, " + list.size() + " stored");
    }

    private Reply html(Req q) {
        String p = q.path();
        String lower = p.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return file(q, files.cached(p, () -> Generated.picture(p, "jpg")), "image/jpeg");
        }
        if (lower.endsWith(".png")) {
            return file(q, files.cached(p, () -> Generated.picture(p, "png")), "image/png");
        }
        if (lower.endsWith(".html")) {
            return file(q, Generated.html(p, "<h1>" + p + "</h1><p>stand-in page for " + p + "</p>"),
                    "text/html; charset=utf-8");
        }
        return Reply.status(404);
    }

    private Reply slideZip(Req q) {
        String p = q.path();
        String date = p.substring("/zip/".length(), p.length() - ".zip".length());
        for (Seed.Slide s : seed.slides) {
            if (String.valueOf(s.date).equals(date)) {
                return file(q, files.cached(p, () -> Generated.slideZip(p, s.title)), "application/zip");
            }
        }
        return Reply.status(404);
    }

    private Reply share(Req q) {
        String p = q.path();
        Seed.Article a = seed.articles.get(toInt(p.substring("/share/".length(), p.length() - 5), -1));
        if (a == null) return Reply.status(404);
        return file(q, Generated.html(a.articleTitle, a.content), "text/html; charset=utf-8");
    }

    /** Serves file bytes, honouring "Range: bytes=N-" (and N-M) with 206. */
    private static Reply file(Req q, byte[] data, String type) {
        Reply r = new Reply();
        r.raw.put("Content-Type", type);
        r.raw.put("Accept-Ranges", "bytes");
        Matcher m = RANGE.matcher(q.range() == null ? "" : q.range().trim());
        if (!m.matches()) {
            r.body = data;
            return r.extra(data.length + " bytes");
        }
        long len = data.length;
        long start = Long.parseLong(m.group(1));
        long end = m.group(2).isEmpty() ? len - 1 : Math.min(Long.parseLong(m.group(2)), len - 1);
        if (start >= len || end < start) {
            r.status = 416;
            r.raw.put("Content-Range", "bytes */" + len);
            return r.extra("range " + q.range() + " not satisfiable");
        }
        r.status = 206;
        r.raw.put("Content-Range", "bytes " + start + "-" + end + "/" + len);
        r.body = Arrays.copyOfRange(data, (int) start, (int) end + 1);
        return r.extra("bytes " + start + "-" + end + "/" + len);
    }

    private static String join(Iterable<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(sb.length() == 0 ? "" : ",").append(id);
        return sb.toString();
    }
}
