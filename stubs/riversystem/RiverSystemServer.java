// Stand-in for the app's server HN_RiverSystem: a small HTTP/1.1 server on 127.0.0.1 that answers the
// app's REST, Volley and form calls, keeps its data in memory and is seeded from seed.json beside it.
package riversystem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public class RiverSystemServer {
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] NEWS = {"hbhb", "hzxz", "jyjl", "tszs", "tzgg", "xwdt", "zcfg"};

    private final ServerSocket server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "riversystem");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final List<Map<String, Object>> users, reaches, offices, banners, news, groups;
    private final List<Map<String, Object>> problems = new ArrayList<>(), patrolOthers = new ArrayList<>();
    private final Map<String, Map<String, Object>> patrols = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Object[]> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Random random = new SecureRandom();

    static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    static final class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private RiverSystemServer(int port) throws IOException {
        InputStream in = RiverSystemServer.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream("stubs/riversystem/seed.json");
        Map<String, Object> seed;
        try (Reader r = new InputStreamReader(in, UTF_8)) {
            seed = GSON.fromJson(r, Map.class);
        }
        users = (List<Map<String, Object>>) seed.get("users");
        reaches = (List<Map<String, Object>>) seed.get("reaches");
        offices = (List<Map<String, Object>>) seed.get("offices");
        banners = (List<Map<String, Object>>) seed.get("banners");
        news = (List<Map<String, Object>>) seed.get("news");
        groups = (List<Map<String, Object>>) seed.get("groups");
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptLoop);
    }

    public static RiverSystemServer start(int port) {
        try {
            return new RiverSystemServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        RiverSystemServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("HN_RiverSystem listening at " + s.url() + "HN_RiverSystem/");
        Thread.currentThread().join();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public String url() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : open) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        pool.shutdownNow();
    }

    public synchronized List<Map<String, Object>> problems() {
        return new ArrayList<>(problems);
    }

    public synchronized List<Map<String, Object>> patrols() {
        return new ArrayList<>(patrols.values());
    }

    public synchronized List<Map<String, Object>> patrolOthers() {
        return new ArrayList<>(patrolOthers);
    }

    public synchronized byte[] uploadedFile(String newPath) {
        return files.get(newPath.replaceFirst("^/+", ""));
    }

    public synchronized String lastCode(String loginName) {
        Object[] c = codes.get(loginName);
        return c == null ? null : (String) c[0];
    }

    public synchronized Map<String, Object> user(String loginName) {
        Map<String, Object> u = userBy("loginName", loginName);
        return u == null ? null : new LinkedHashMap<>(u);
    }

    // ---- HTTP ----

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                open.add(s);
                pool.execute(() -> connection(s));
            } catch (IOException | RuntimeException e) {
                return;
            }
        }
    }

    private void connection(Socket s) {
        try (Socket sock = s) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
            OutputStream out = new BufferedOutputStream(sock.getOutputStream());
            while (true) {
                String line = readLine(in);
                if (line.isEmpty()) continue;
                int a = line.indexOf(' '), b = line.lastIndexOf(' ');
                if (a < 0 || b <= a) return;
                String method = line.substring(0, a), target = line.substring(a + 1, b).trim(), version = line.substring(b + 1);
                Map<String, String> hs = new HashMap<>();
                for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                    int c = h.indexOf(':');
                    if (c > 0) hs.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(hs.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(ISO_8859_1));
                    out.flush();
                }
                byte[] body = readBody(in, hs);
                Resp r;
                try {
                    r = handle(method, target, hs, body);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = json(500, m("code", 0, "msg", String.valueOf(e)));
                }
                String conn = hs.getOrDefault("connection", "");
                boolean close = conn.equalsIgnoreCase("close") || (version.equals("HTTP/1.0") && !conn.equalsIgnoreCase("keep-alive"));
                String reason = r.status == 200 ? "OK" : r.status == 400 ? "Bad Request" : r.status == 404 ? "Not Found" : "Error";
                out.write(("HTTP/1.1 " + r.status + " " + reason + "\r\nContent-Type: " + r.type + "\r\nContent-Length: "
                        + r.body.length + (close ? "\r\nConnection: close" : "") + "\r\n\r\n").getBytes(ISO_8859_1));
                if (!method.equals("HEAD")) out.write(r.body);
                out.flush();
                if (close) return;
            }
        } catch (IOException ignored) {
        } finally {
            open.remove(s);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; b.write(c)) {
            if (c < 0) throw new EOFException();
        }
        String s = new String(b.toByteArray(), ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static byte[] readBody(DataInputStream in, Map<String, String> hs) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(hs.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                byte[] d = new byte[n];
                in.readFully(d);
                b.write(d);
            }
            while (!readLine(in).isEmpty()) {
            }
        } else if (hs.containsKey("content-length")) {
            byte[] d = new byte[Integer.parseInt(hs.get("content-length"))];
            in.readFully(d);
            b.write(d);
        }
        return b.toByteArray();
    }

    private static String urlDecode(String raw, boolean plus) {
        byte[] in = raw.getBytes(ISO_8859_1);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            int c = in[i] & 0xff;
            if (c == '%' && i + 2 < in.length && Character.digit(in[i + 1] & 0xff, 16) >= 0 && Character.digit(in[i + 2] & 0xff, 16) >= 0) {
                b.write(Character.digit(in[i + 1] & 0xff, 16) * 16 + Character.digit(in[i + 2] & 0xff, 16));
                i += 2;
            } else {
                b.write(plus && c == '+' ? ' ' : c);
            }
        }
        return new String(b.toByteArray(), UTF_8);
    }

    private static void params(String raw, boolean plus, Map<String, String> q) {
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            q.putIfAbsent(urlDecode(e < 0 ? kv : kv.substring(0, e), plus), e < 0 ? "" : urlDecode(kv.substring(e + 1), plus));
        }
    }

    private static int indexOf(byte[] d, byte[] p, int from) {
        outer:
        for (int i = from; i <= d.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (d[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void multipart(byte[] body, String ct, Map<String, Part> parts, Map<String, String> q) {
        Matcher mb = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!mb.find()) return;
        byte[] delim = ("\r\n--" + mb.group(1)).getBytes(ISO_8859_1), sep = "\r\n\r\n".getBytes(ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        for (int pos = indexOf(data, delim, 0); pos >= 0; ) {
            int start = pos + delim.length, next = indexOf(data, delim, start), h = indexOf(data, sep, start);
            if (next < 0 || h < 0 || h > next) return;
            String head = new String(data, start, h - start, UTF_8);
            Matcher n = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            byte[] content = Arrays.copyOfRange(data, h + 4, next);
            if (n.find()) {
                if (f.find()) parts.put(n.group(1), new Part(f.group(1), content));
                else q.putIfAbsent(n.group(1), new String(content, UTF_8));
            }
            pos = next;
        }
    }

    private Resp handle(String method, String target, Map<String, String> hs, byte[] body) {
        int qi = target.indexOf('?');
        String path = urlDecode(qi < 0 ? target : target.substring(0, qi), false).replaceAll("/{2,}", "/");
        Map<String, String> q = new LinkedHashMap<>();
        if (qi >= 0) params(target.substring(qi + 1), false, q);
        String ct = hs.getOrDefault("content-type", "");
        Map<String, Part> parts = new HashMap<>();
        if (ct.startsWith("application/x-www-form-urlencoded")) params(new String(body, ISO_8859_1), true, q);
        else if (ct.startsWith("multipart/")) multipart(body, ct, parts, q);
        if (path.startsWith("/HN_RiverSystem/")) path = path.substring(15);
        else if (!path.startsWith("/FileUploadpath/")) return json(404, m("code", 404, "msg", "not found: " + path));
        String rel = path.substring(1);
        if (rel.startsWith("FileUploadpath/")) {
            byte[] f = uploadedFile(rel);
            String type = URLConnection.guessContentTypeFromName(rel);
            return f == null ? json(404, m("code", 404, "msg", "no such file")) : new Resp(200, type == null ? "application/octet-stream" : type, f);
        }
        if (rel.matches("static/banner/\\d+\\.png")) {
            int i = Integer.parseInt(rel.replaceAll("\\D", ""));
            if (i >= 1 && i <= banners.size()) return new Resp(200, "image/png", png(96, 48, i * 0x3a5f21));
        }
        if (method.equals("GET") && (rel.startsWith("pages/") || rel.startsWith("mobile/"))) {
            String t = rel.replace("&", "&amp;").replace("<", "&lt;");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t.substring(t.lastIndexOf('/') + 1)
                    + "</title></head><body><h1>HN_RiverSystem</h1><p>" + t + "</p></body></html>";
            return new Resp(200, "text/html;charset=UTF-8", html.getBytes(UTF_8));
        }
        synchronized (this) {
            return api(rel, q, parts);
        }
    }

    private static Resp json(int status, Object o) {
        return new Resp(status, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(UTF_8));
    }

    private static Resp ok(Object o) {
        return json(200, o);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME_FORMAT);
    }

    private static List<String> split(String s, String sep) {
        List<String> r = new ArrayList<>();
        for (String x : (s == null ? "" : s).split(Pattern.quote(sep))) if (!x.isEmpty()) r.add(x);
        return r;
    }

    private static int num(String s, int def) {
        return s == null || s.isEmpty() ? def : Integer.parseInt(s.trim());
    }

    private static double dbl(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> l, String key, int max) {
        l.sort(Comparator.comparing((Map<String, Object> x) -> x.get(key) == null ? "" : String.valueOf(x.get(key))).reversed());
        return new ArrayList<>(l.subList(0, Math.min(Math.max(max, 0), l.size())));
    }

    private Map<String, Object> userBy(String key, Object value) {
        for (Map<String, Object> u : users) if (value != null && value.equals(u.get(key))) return u;
        return null;
    }

    private String name(Object userId) {
        Map<String, Object> u = userBy("id", userId);
        return u == null ? "" : (String) u.get("name");
    }

    private static Map<String, Object> userData(Map<String, Object> u) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"id", "name", "loginName", "roleNames", "addvcd", "mobile", "userType"})
            d.put(k, u == null ? "" : u.get(k));
        return d;
    }

    private static double distance(Map<String, Object> patrol) {
        if (patrol.get("distance") != null) return dbl(patrol.get("distance"));
        List<Map<String, Object>> t = (List<Map<String, Object>>) patrol.getOrDefault("track", Collections.emptyList());
        double km = 0;
        for (int i = 1; i < t.size(); i++) {
            double la1 = Math.toRadians(dbl(t.get(i - 1).get("lttd"))), la2 = Math.toRadians(dbl(t.get(i).get("lttd")));
            double dla = la2 - la1, dlo = Math.toRadians(dbl(t.get(i).get("lgtd")) - dbl(t.get(i - 1).get("lgtd")));
            double h = Math.pow(Math.sin(dla / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
            km += 2 * 6371.0088 * Math.asin(Math.sqrt(h));
        }
        return Math.round(km * 1000) / 1000.0;
    }

    private static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) (rgb + x + y)});
                }
            }
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(o, "IDAT", raw.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return o.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] d) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(d);
        o.write(ByteBuffer.allocate(4).putInt(d.length).array());
        o.write(type.getBytes(ISO_8859_1));
        o.write(d);
        o.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- calls ----

    private Resp api(String rel, Map<String, String> q, Map<String, Part> parts) {
        String uid = q.getOrDefault("userId", "");
        switch (rel) {
            case "mobileloginv3s": return login(q);
            case "sendcodes": return sendCode(q);
            case "modifyPwdForMobilev2s": {
                Map<String, Object> u = userBy("loginName", q.get("login_name"));
                if (u == null || !u.get("password").equals(q.get("oldPassword")) || q.get("newPassword") == null)
                    return json(400, m("code", 0, "msg", "原密码错误"));
                u.put("password", q.get("newPassword"));
                return ok(m("code", 1, "msg", "修改成功"));
            }
            case "apphome/getapphomeheaderpic": {
                List<Object> d = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++)
                    d.add(m("picurl", url() + "HN_RiverSystem/static/banner/" + (i + 1) + ".png", "newsurl", url() + "HN_RiverSystem/" + banners.get(i).get("newsPage")));
                return ok(m("code", 1, "msg", "", "data", d));
            }
            case "problemandpatrol/getlatestproblempndpatrols": {
                List<Map<String, Object>> d = new ArrayList<>();
                for (Map<String, Object> p : problems)
                    if (uid.equals(p.get("userId")) || uid.equals(p.get("handler")))
                        d.add(m("id", p.get("id"), "kind", "problem", "describe", p.get("describe"), "time", p.get("time"),
                                "position", p.get("position"), "state", p.get("state"), "userName", name(p.get("userId"))));
                for (Map<String, Object> t : patrols.values())
                    if (uid.equals(t.get("userId"))) {
                        Map<String, Object> r = reach(t.get("riverId"));
                        d.add(m("id", t.get("id"), "kind", "patrol", "describe", "巡河", "time", t.get("starttime"),
                                "position", r == null ? "" : r.get("reachName"), "state", Boolean.TRUE.equals(t.get("isEnd")) ? "已结束" : "巡河中", "userName", name(uid)));
                    }
                return ok(m("code", 1, "msg", "", "data", newest(d, "time", 10)));
            }
            case "problem/getBroblemTotalByUserIds": {
                int pending = 0, inProcess = 0, dfh = 0, done = 0, gzz = 0, mine = 0, inspection = 0;
                for (Map<String, Object> p : problems) {
                    boolean h = uid.equals(p.get("handler")), r = uid.equals(p.get("userId"));
                    String st = (String) p.get("state");
                    if (h && st.equals("1")) pending++;
                    if (h && st.equals("2")) inProcess++;
                    if (r && st.equals("3")) dfh++;
                    if ((h || r) && st.equals("4")) done++;
                    if (h && st.equals("5")) gzz++;
                    if (r) mine++;
                }
                for (Map<String, Object> t : patrols.values()) if (uid.equals(t.get("userId"))) inspection++;
                Map<String, Object> u = userBy("id", uid);
                return ok(m("code", 1, "msg", "", "roleName", u == null ? "" : u.get("roleNames"), "data", m("DFH", dfh, "GZZ", gzz,
                        "myProblemNum", mine, "pending", pending, "haveDoen", done, "InProcess", inProcess, "Inspection", inspection)));
            }
            case "readingpraise/findAllTypeUnreadCount": {
                Map<String, Object> d = new LinkedHashMap<>();
                for (String k : NEWS) d.put(k + "nums", 0);
                for (Map<String, Object> n : news) d.computeIfPresent(n.get("category") + "nums", (k, v) -> (Integer) v + 1);
                return ok(m("code", 1, "msg", "", "data", d));
            }
            case "problem/getMyProblemByUserIds":
            case "problem/getProblemDynamics": {
                List<Map<String, Object>> d = new ArrayList<>();
                for (Map<String, Object> p : problems)
                    if (rel.endsWith("Dynamics") || uid.equals(p.get("userId")))
                        d.add(m("problemid", p.get("id"), "describe", p.get("describe"), "time", p.get("time"), "position", p.get("position")));
                return ok(m("code", 1, "msg", "", "data", newest(d, "time", num(q.get("num"), 10))));
            }
            case "river/getReachCreekNames": {
                List<Object> d = new ArrayList<>();
                for (Map<String, Object> r : reaches)
                    if (((List<?>) r.get("chiefUserIds")).contains(uid)) d.add(m("id", r.get("reachId"), "reachName", r.get("reachName")));
                return ok(m("code", 1, "msg", "", "data", d));
            }
            case "riveroffice/getRiverofficeByAddvcds": {
                String a = q.getOrDefault("addvcd", ""), city = a.length() >= 4 ? a.substring(0, 4) + "00" : a;
                Map<String, Object> d = m("area", new ArrayList<>(), "town", new ArrayList<>(), "village", new ArrayList<>(), "riverchief", new ArrayList<>());
                for (Map<String, Object> o : offices) {
                    String lv = (String) o.get("level"), oa = (String) o.get("addvcd");
                    boolean in = lv.equals("area") ? oa.equals(city) : lv.equals("town") ? oa.equals(a) : !a.isEmpty() && oa.startsWith(a);
                    if (in && d.containsKey(lv)) ((List<Object>) d.get(lv)).add(m("name", o.get("name"), "officeAdmin", o.get("officeAdmin")));
                }
                return ok(m("code", 1, "msg", "", "data", d));
            }
            case "json/patrolLists.json": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> t : patrols.values()) {
                    if (q.containsKey("userId") && !uid.equals(t.get("userId"))) continue;
                    int z = 0, w = 0;
                    for (Map<String, Object> p : problems)
                        if (t.get("id").equals(p.get("patrolid"))) {
                            z++;
                            if ("4".equals(p.get("state"))) w++;
                        }
                    rows.add(m("id", t.get("id"), "strTm", t.get("starttime"), "endTm", t.get("endtime"), "patrolType", t.get("patrolType"),
                            "patrolMan", name(t.get("userId")), "distance", distance(t), "znum", z, "wnum", w));
                }
                return ok(m("code", 1, "msg", "", "data", m("total", rows.size(), "rows", newest(rows, "strTm", rows.size()))));
            }
            case "problem/insertProblems": return insertProblem(q);
            case "patrol/addOrUpdatePatrol": return patrol(q, parts);
            case "common/upload/uploadImgs": return upload("problem", q, parts);
            case "common/upload/uploadImg": return upload("handle", q, parts);
            case "common/upload/integral_uploadImg": return upload("integral", q, parts);
            case "common/upload/integral_uploadFile": return upload("file", q, parts);
            case "patrolOther/insertPatrolOther": {
                if (userBy("id", uid) == null) return json(400, m("code", 0, "msg", "用户不存在"));
                Map<String, Object> r = new LinkedHashMap<>(q);
                String id = UUID.randomUUID().toString();
                r.put("id", id);
                r.put("createTime", now());
                r.put("picUrls", split(q.get("picUrl"), ","));
                r.put("fileUrls", split(q.get("fileUrl"), ","));
                patrolOthers.add(r);
                return ok(m("code", 1, "msg", "提交成功", "data", m("id", id)));
            }
            case "sysUserB/getMobleList": {
                String type = q.getOrDefault("type", "1"), nm = q.getOrDefault("name", ""), region = q.getOrDefault("regionName", ""), river = q.getOrDefault("riverName", "");
                List<Object> hits = new ArrayList<>();
                for (Map<String, Object> u : users) {
                    if (!((String) u.get("name")).contains(nm)) continue;
                    if (!type.equals("1") && !String.valueOf(u.get("regionName")).contains(region)) continue;
                    if (type.equals("2") && !onRiver(u.get("id"), river)) continue;
                    hits.add(m("id", u.get("id"), "name", u.get("name"), "mobile", u.get("mobile")));
                }
                return page(hits, num(q.get("page"), 1), 10);
            }
            case "rong/web/queryUserInGroup": {
                List<Object> d = new ArrayList<>();
                for (Map<String, Object> g : groups) {
                    List<?> members = (List<?>) g.get("members");
                    if (members.contains(uid)) d.add(m("title", g.get("groupName"), "groupId", g.get("groupId"), "number", members.size()));
                }
                return page(d, 1, Integer.MAX_VALUE);
            }
            case "rong/web/createGroup": {
                String gid = q.getOrDefault("groupId", "");
                if (userBy("id", uid) == null || gid.isEmpty() || group(gid) != null) return ok(m("status", 400, "msg", "创建群失败"));
                groups.add(m("groupId", gid, "groupName", q.getOrDefault("groupName", ""), "owner", uid, "members", new ArrayList<>(Collections.singletonList(uid))));
                return ok(m("status", 200, "msg", "创建成功", "result", m("groupId", gid)));
            }
            case "rong/web/getUserByGroupId": {
                Map<String, Object> g = group(q.get("groupId"));
                List<Object> d = new ArrayList<>();
                for (Object id : g == null ? Collections.emptyList() : (List<?>) g.get("members")) {
                    Map<String, Object> u = userBy("id", id);
                    if (u != null) d.add(m("id", u.get("id"), "name", u.get("name"), "mobile", u.get("mobile")));
                }
                return page(d, num(q.get("page"), 1), num(q.get("pageSize"), 10));
            }
            default:
                return json(404, m("code", 404, "msg", "not found: " + rel));
        }
    }

    private Resp login(Map<String, String> q) {
        Map<String, Object> u = userBy("loginName", q.get("login_name"));
        if (u == null || !u.get("password").equals(q.get("password")))
            return ok(m("code", 0, "msg", "用户名或密码错误", "token", "", "data", userData(null)));
        String dev = q.get("devicecode"), vc = q.get("vercode"), bound = (String) u.get("boundDevice");
        if (bound != null && dev != null && !bound.equals(dev)) {
            if (vc == null) return ok(m("code", 2, "msg", "新设备登录，请验证手机", "token", "", "data", userData(u)));
            Object[] c = codes.get(u.get("loginName"));
            if (c == null || (Long) c[1] < System.currentTimeMillis())
                return ok(m("code", 4, "msg", "验证码已过期，请重新获取", "token", "", "data", userData(u)));
            if (!c[0].equals(vc)) return ok(m("code", 3, "msg", "验证码错误", "token", "", "data", userData(u)));
            u.put("boundDevice", dev);
        } else if (bound == null && dev != null) {
            u.put("boundDevice", dev);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put((String) u.get("id"), token);
        return ok(m("code", 1, "msg", "登录成功", "token", token, "data", userData(u)));
    }

    private Resp sendCode(Map<String, String> q) {
        Map<String, Object> u = userBy("loginName", q.get("login_name"));
        String phone = q.get("phone");
        if (u == null || phone == null || !phone.equals(u.get("mobile"))) return ok(m("code", 0, "msg", "手机号与账号不符"));
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put((String) u.get("loginName"), new Object[]{code, System.currentTimeMillis() + 5 * 60 * 1000L});
        System.out.println("HN_RiverSystem: verification code " + code + " sent to " + phone + " for " + u.get("loginName"));
        return ok(m("code", 1, "msg", "验证码已发送至" + phone.replaceAll("^(\\d{3})\\d+(\\d{4})$", "$1****$2")));
    }

    private Resp insertProblem(Map<String, String> q) {
        String uid = q.get("userId"), pid = q.get("patrolid"), cuur = q.get("cuur_userId");
        if (userBy("id", uid) == null) return json(400, m("code", 0, "msg", "用户不存在"));
        boolean local = "1".equals(q.get("nativeprocessing"));
        Map<String, Object> p = new LinkedHashMap<>(q);
        String id = UUID.randomUUID().toString();
        p.put("id", id);
        p.put("time", q.getOrDefault("time", now()));
        p.put("createTime", now());
        p.put("patrolid", pid == null || pid.isEmpty() || pid.equals("null") ? null : pid);
        p.put("pictures", split(q.get("picture"), ";"));
        if (q.get("lttd") != null) p.put("lttd", dbl(q.get("lttd")));
        if (q.get("lgtd") != null) p.put("lgtd", dbl(q.get("lgtd")));
        p.put("handler", local ? uid : cuur == null || cuur.isEmpty() ? null : cuur);
        p.put("state", local ? "2" : "1");
        problems.add(p);
        return ok(m("code", 1, "msg", "上报成功", "data", m("problemid", id)));
    }

    private Resp patrol(Map<String, String> q, Map<String, Part> parts) {
        String id = q.get("patrolId");
        Map<String, Object> t = patrols.get(id);
        if (id == null || id.isEmpty() || (t == null && userBy("id", q.get("userId")) == null))
            return json(400, m("code", 0, "msg", "巡河记录无效"));
        List<Map<String, Object>> track = null;
        Part f = parts.get("jsonfile");
        if (f != null) {
            track = new ArrayList<>();
            try {
                for (Map<String, Object> x : (List<Map<String, Object>>) GSON.fromJson(new String(f.data, UTF_8), List.class))
                    track.add(m("lttd", dbl(x.get("lttd")), "lgtd", dbl(x.get("lgtd")), "time", x.get("time")));
            } catch (JsonParseException | ClassCastException | NullPointerException | NumberFormatException e) {
                return json(400, m("code", 0, "msg", "轨迹文件无效"));
            }
        }
        if (t == null) patrols.put(id, t = m("id", id, "patrolType", "1", "isEnd", false));
        for (String k : new String[]{"userId", "starttime", "endtime", "riverId", "sectionId"})
            if (q.get(k) != null) t.put(k, q.get(k));
        for (String k : new String[]{"distance", "startLgtd", "startLttd", "endLgtd", "endLttd"})
            if (q.get(k) != null) t.put(k, dbl(q.get(k)));
        if (q.get("isOnLine") != null) t.put("isOnLine", Boolean.valueOf(q.get("isOnLine")));
        if ("true".equals(q.get("isEnd"))) t.put("isEnd", true);
        if (track != null) t.put("track", track);
        t.put("uploadedAt", now());
        List<?> pts = (List<?>) t.getOrDefault("track", Collections.emptyList());
        return ok(m("code", 1, "msg", "", "data", m("patrolId", id, "distance", distance(t), "points", pts.size())));
    }

    private Resp upload(String kind, Map<String, String> q, Map<String, Part> parts) {
        Part f = parts.get("file");
        if (f == null || f.data.length == 0) return json(400, m("code", 0, "msg", "没有上传文件"));
        String ext = kind.equals("problem") && ext(q.get("name")) != null ? ext(q.get("name")) : ext(f.filename);
        String newPath = "FileUploadpath/" + kind + "/" + UUID.randomUUID() + "." + (ext == null ? "bin" : ext);
        files.put(newPath, f.data);
        return ok(m("code", 1, "msg", "上传成功", "newPath", newPath, "fileName", f.filename));
    }

    private static String ext(String name) {
        Matcher e = Pattern.compile("\\.([A-Za-z0-9]{1,8})$").matcher(name == null ? "" : name);
        return e.find() ? e.group(1).toLowerCase(Locale.ROOT) : null;
    }

    private Map<String, Object> reach(Object reachId) {
        for (Map<String, Object> r : reaches) if (r.get("reachId").equals(reachId)) return r;
        return null;
    }

    private Map<String, Object> group(Object groupId) {
        for (Map<String, Object> g : groups) if (g.get("groupId").equals(groupId)) return g;
        return null;
    }

    private boolean onRiver(Object userId, String river) {
        for (Map<String, Object> r : reaches)
            if (((List<?>) r.get("chiefUserIds")).contains(userId)
                    && (((String) r.get("riverName")).contains(river) || ((String) r.get("reachName")).contains(river))) return true;
        return false;
    }

    private static Resp page(List<Object> all, int page, int size) {
        long from = (long) (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) return ok(m("status", 404, "msg", "没有数据", "result", new ArrayList<>()));
        return ok(m("status", 200, "msg", "", "total", all.size(), "result", new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)))));
    }
}
