// Stand-in for the app's backend server (which can't be had): every endpoint DataApi calls, over in-memory state.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    /** Seeded activation codes; each can be used once. */
    public static final List<String> ACTIVATION_CODES = List.of(
            "JH2024A001", "JH2024A002", "JH2024A003", "JH2024A004", "JH2024A005",
            "JH2024A006", "JH2024A007", "JH2024A008", "JH2024A009", "JH2024A010");
    public static final List<String> GRADES = List.of("一年级", "二年级", "三年级", "四年级", "五年级", "六年级");

    static final long SMS_TTL = 5 * 60_000L;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // ---- catalogue: class_id, class_name, pins; then per pin: char, pinyin, radical, structure, strokes, w/h ratio
    record Group(int id, String name, String pins, String group) {}
    record Word(int id, int classId, String pin, String ch, String pinyin, String radical, String structure,
                String stroke, int strokeNum, double ratio) {}
    static final List<Group> GROUPS = List.of(
            new Group(1, "横与竖", "横,竖", "基本笔画"), new Group(2, "撇与捺", "撇,捺", "基本笔画"),
            new Group(3, "点与折", "点,折", "基本笔画"), new Group(4, "左右与上下", "左右,上下", "间架结构"));
    static final List<Word> WORDS = new ArrayList<>();
    static {
        Object[][] seed = {
                {1, "横", "一", "yī", "一", "独体字", "横", 6.0}, {1, "横", "二", "èr", "二", "独体字", "横,横", 1.6},
                {1, "横", "三", "sān", "一", "独体字", "横,横,横", 1.2},
                {1, "竖", "十", "shí", "十", "独体字", "横,竖", 1.0}, {1, "竖", "工", "gōng", "工", "独体字", "横,竖,横", 1.1},
                {1, "竖", "土", "tǔ", "土", "独体字", "横,竖,横", 1.0},
                {2, "撇", "人", "rén", "人", "独体字", "撇,捺", 1.1}, {2, "撇", "八", "bā", "八", "独体字", "撇,捺", 1.1},
                {2, "撇", "千", "qiān", "十", "独体字", "撇,横,竖", 0.9},
                {2, "捺", "大", "dà", "大", "独体字", "横,撇,捺", 1.1}, {2, "捺", "木", "mù", "木", "独体字", "横,竖,撇,点", 1.0},
                {2, "捺", "天", "tiān", "大", "独体字", "横,横,撇,捺", 1.1},
                {3, "点", "小", "xiǎo", "小", "独体字", "竖钩,撇,点", 1.1}, {3, "点", "文", "wén", "文", "独体字", "点,横,撇,捺", 1.0},
                {3, "点", "主", "zhǔ", "丶", "独体字", "点,横,横,竖,横", 0.9},
                {3, "折", "口", "kǒu", "口", "独体字", "竖,横折,横", 1.0}, {3, "折", "日", "rì", "日", "独体字", "竖,横折,横,横", 0.75},
                {3, "折", "山", "shān", "山", "独体字", "竖,竖折,竖", 1.1},
                {4, "左右", "林", "lín", "木", "左右结构", "横,竖,撇,点,横,竖,撇,捺", 1.1},
                {4, "左右", "明", "míng", "日", "左右结构", "竖,横折,横,横,撇,横折钩,横,横", 1.0},
                {4, "左右", "好", "hǎo", "女", "左右结构", "撇点,撇,横,横撇,竖钩,横", 1.1},
                {4, "上下", "字", "zì", "宀", "上下结构", "点,点,横钩,横撇,竖钩,横", 0.9},
                {4, "上下", "会", "huì", "人", "上下结构", "撇,捺,横,横,撇折,点", 1.0},
                {4, "上下", "岁", "suì", "山", "上下结构", "竖,竖折,竖,撇,横撇,点", 0.85}};
        int id = 1001;
        for (Object[] s : seed) {
            String stroke = (String) s[6];
            WORDS.add(new Word(id++, (Integer) s[0], (String) s[1], (String) s[2], (String) s[3], (String) s[4],
                    (String) s[5], stroke, stroke.split(",").length, (Double) s[7]));
        }
    }

    // ---- state
    static class Acct { String phone, pwd, current; long ctime; }
    static class Stu { String id, phone, name, gender = "男", grade = GRADES.get(0), avatar, codes = ""; int active = 1, actId; long ctime, actStart, actEnd; }
    static class Tok { String phone, stu; Tok(String p, String s) { phone = p; stu = s; } }
    static class Sms { String code; long expiry; Sms(String c, long e) { code = c; expiry = e; } }
    static class Write { int id, score, flowers; long time; String level, detail, points; }
    static class Rec { int id, txtId, stats = 1; String submitId, stu; long start, end; List<Write> writes = new ArrayList<>(); }
    record Ses(Acct acct, Stu stu) {}
    static class Fail extends RuntimeException { final int code; Fail(int c, String m) { super(m); code = c; } }

    final Map<String, Acct> accounts = new LinkedHashMap<>();
    final Map<String, Stu> students = new LinkedHashMap<>();
    final Map<String, Tok> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Set<String> usedCodes = new HashSet<>();
    final List<Rec> records = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> versionLog = new ArrayList<>();
    String latestVersion, latestInfo;
    int nextStu = 10001, nextId = 1;

    final SecureRandom random = new SecureRandom();
    final StringBuilder log = new StringBuilder();
    final boolean echo;
    final HttpServer http;

    BackendServer(int port, boolean echo) throws IOException {
        this.echo = echo;
        versionLog.add(m("createTime", "2024-03-01 10:00:00", "id", 1, "innerNum", 100, "name", "首发版",
                "remark", "1. 支持智能笔练字与逐字评分\n2. 练字记录与分享", "typs", 1, "viewNum", "1.0.0"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        log("backend listening on " + baseUrl());
    }

    /** Starts the server on 127.0.0.1 at port (0 = any free port). */
    public static BackendServer start(int port) {
        try { return new BackendServer(port, false); } catch (IOException e) { throw new RuntimeException(e); }
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, true);
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); }
    public synchronized String log() { return log.toString(); }

    /** Offers a newer version through /ver/checkVersion (default: none, data null). */
    public synchronized void setLatestVersion(String version, String info) {
        latestVersion = version;
        latestInfo = info;
        versionLog.add(0, m("createTime", now(), "id", versionLog.size() + 1, "innerNum", 100 + versionLog.size(),
                "name", "版本更新", "remark", info, "typs", 1, "viewNum", version));
    }

    synchronized void log(String line) {
        log.append(line).append('\n');
        if (echo) System.out.println(line);
    }

    // ---- HTTP plumbing
    synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (ex.getRequestMethod().equals("GET") && (path.startsWith("/static/") || path.startsWith("/wp/stroke/"))) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> q = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> parts = type.startsWith("multipart/") ? multipart(type, body) : Map.of();
            if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, UTF_8), q);
            Object env;
            try {
                env = m("code", 0, "msg", "成功", "data", api(path, q, parts, body, ex.getRequestHeaders().getFirst("Authorization")));
            } catch (Fail f) {
                env = m("code", f.code, "msg", f.getMessage(), "data", null);
            }
            String json = GSON.toJson(env);
            log(ex.getRequestMethod() + " " + path + " " + q + " -> " + (json.length() > 300 ? json.substring(0, 300) + "…" : json));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(UTF_8));
        } catch (RuntimeException e) {
            log(path + " error: " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/wp/stroke/") && path.endsWith(".svg")) {
            String ch = path.substring(11, path.length() - 4);
            String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"200\" viewBox=\"0 0 200 200\">"
                    + "<rect width=\"200\" height=\"200\" fill=\"#ffffff\" stroke=\"#e05a47\"/>"
                    + "<text x=\"100\" y=\"160\" font-size=\"160\" text-anchor=\"middle\" fill=\"#cccccc\">" + ch + "</text></svg>";
            send(ex, 200, "image/svg+xml", svg.getBytes(UTF_8));
        } else if (uploads.containsKey(path)) {
            send(ex, 200, "image/jpeg", uploads.get(path));
        } else if (path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path));
        } else if (path.endsWith(".html")) {
            send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>智能笔练字</h1><p>练好每一个字。</p></body></html>".getBytes(UTF_8));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(name.hashCode() & 0xffffff);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    static Map<String, byte[]> multipart(String type, byte[] body) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        Map<String, byte[]> parts = new HashMap<>();
        if (!bm.find()) return parts;
        for (String p : new String(body, ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {
            int i = p.indexOf("\r\n\r\n");
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(i < 0 ? "" : p.substring(0, i));
            if (!nm.find()) continue;
            String v = p.substring(i + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            parts.put(nm.group(1), v.getBytes(ISO_8859_1));
        }
        return parts;
    }

    // ---- endpoints
    Object api(String path, Map<String, String> q, Map<String, byte[]> parts, byte[] body, String auth) {
        switch (path) {
            case "/account/send": {
                String phone = phone(q);
                String code = String.valueOf(100000 + random.nextInt(900000));
                sms.put(phone, new Sms(code, System.currentTimeMillis() + SMS_TTL));
                log("SMS code for " + phone + ": " + code);
                return 0;
            }
            case "/account/checkAccount": {
                String phone = phone(q);
                return accounts.containsKey(phone) ? phone : "";
            }
            case "/account/login": {
                String phone = phone(q), pwd = arg(q, "pwd");
                Acct a = accounts.get(phone);
                if ("code".equals(q.get("type"))) {
                    useSms(phone, pwd);
                    if (a == null) a = createAccount(phone, null);
                } else {
                    if (a == null) throw new Fail(1, "账号不存在，请先用验证码登录注册");
                    if (a.pwd == null) throw new Fail(1, "该账号未设置密码，请使用验证码登录");
                    if (!a.pwd.equals(pwd)) throw new Fail(1, "密码错误");
                }
                List<Object> stus = new ArrayList<>();
                for (Stu s : studentsOf(phone)) stus.add(stu(s));
                return m("stus", stus, "token", newToken(phone, null));
            }
            case "/account/register": {
                String phone = phone(q), pwd = arg(q, "pwd");
                if (accounts.containsKey(phone)) throw new Fail(1, "账号已存在，请直接登录");
                useSms(phone, arg(q, "code"));
                createAccount(phone, pwd);
                return newToken(phone, null);
            }
            case "/account/resetPwd": {
                String phone = phone(q), pwd = arg(q, "pwd");
                Acct a = accounts.get(phone);
                if (a == null) throw new Fail(1, "账号不存在");
                useSms(phone, arg(q, "code"));
                a.pwd = pwd;
                return "密码设置成功";
            }
        }
        Ses ses = session(auth);
        Acct acct = ses.acct;
        Stu cur = ses.stu;
        switch (path) {
            case "/account/getAccountStudents": {
                List<Object> list = new ArrayList<>();
                for (Stu s : studentsOf(acct.phone)) list.add(stu(s));
                return m("current_stu_id", acct.current == null ? "" : acct.current, "list", list);
            }
            case "/account/chooseStudent": {
                Stu s = students.get(arg(q, "stu_id"));
                if (s == null || !s.phone.equals(acct.phone)) throw new Fail(1, "学生不存在");
                acct.current = s.id;
                return newToken(acct.phone, s.id);
            }
            case "/account/getStudentActiveStats":
                return m("codes", cur.codes, "endTime", fmt(cur.actEnd), "id", cur.actId, "startTime", fmt(cur.actStart),
                        "stats", cur.active, "uid", cur.id);
            case "/account/getGradeList": {
                List<Object> all = new ArrayList<>();
                for (int i = 0; i < GRADES.size(); i++) all.add(m("grade_name", GRADES.get(i), "id", i + 1, "stats", 1, "weight", i + 1));
                return m("list", page(all, q, "page_size"), "total", all.size());
            }
            case "/account/activeAccount": {
                String code = arg(q, "active_code").trim();
                if (!ACTIVATION_CODES.contains(code)) throw new Fail(1, "激活码无效");
                if (!usedCodes.add(code)) throw new Fail(1, "激活码已被使用");
                String name = arg(q, "name").trim();
                if (!name.isEmpty()) cur.name = name;
                if (!arg(q, "gender").isEmpty()) cur.gender = q.get("gender");
                if (!arg(q, "grade_name").isEmpty()) cur.grade = q.get("grade_name");
                if (!arg(q, "avatar").isEmpty()) cur.avatar = q.get("avatar");
                cur.active = 2;
                cur.codes = code;
                cur.actId = nextId++;
                cur.actStart = System.currentTimeMillis();
                cur.actEnd = cur.actStart + 365L * 24 * 3600_000;
                return "激活成功";
            }
            case "/account/getAccountStats":
                return m("account", acct.phone, "pwdStats", acct.pwd != null);
            case "/account/changePwd": {
                if (acct.pwd == null || !acct.pwd.equals(q.get("old_pwd"))) throw new Fail(1, "原密码错误");
                acct.pwd = arg(q, "new_pwd");
                tokens.values().removeIf(t -> t.phone.equals(acct.phone));
                return "密码修改成功，请重新登录";
            }
            case "/account/cancelAccount": {
                useSms(acct.phone, arg(q, "code"));
                accounts.remove(acct.phone);
                tokens.values().removeIf(t -> t.phone.equals(acct.phone));
                for (Stu s : studentsOf(acct.phone)) {
                    students.remove(s.id);
                    records.removeIf(r -> r.stu.equals(s.id));
                }
                return "账号已注销";
            }
            case "/stu/updateInfo": {
                if (!arg(q, "name").trim().isEmpty()) cur.name = q.get("name").trim();
                if (!arg(q, "gender").isEmpty()) cur.gender = q.get("gender");
                if (!arg(q, "grade").isEmpty()) cur.grade = q.get("grade");
                if (!arg(q, "avatar").isEmpty()) cur.avatar = q.get("avatar");
                return "修改成功";
            }
            case "/prac/index": {
                List<Rec> mine = recordsOf(cur.id);
                int flowers = 0, merit = 0;
                long today = 0, dayStart = dayStart();
                for (Rec r : mine) {
                    flowers += flowers(r);
                    merit += r.writes.size();
                    if (r.writes.get(r.writes.size() - 1).time >= dayStart) today += duration(r);
                }
                Map<String, Object> info = m("address", "", "areaId", "", "avatar", cur.avatar, "ctime", fmt(cur.ctime),
                        "gender", cur.gender, "grade_name", cur.grade, "isUse", 1, "phone", acct.phone,
                        "studentId", cur.id, "studentName", cur.name, "type", 1);
                return m("flowerTotal", flowers, "info", info, "meritTotal", merit, "practiceNum", mine.size(),
                        "todayPractice", (today + 59_999) / 60_000 + "分钟");
            }
            case "/ver/checkVersion":
                if (latestVersion == null || compareVersions(latestVersion, q.getOrDefault("version", "0")) <= 0) return null;
                return m("force_update", false, "update_info", latestInfo, "url", baseUrl() + "static/app-" + latestVersion + ".apk",
                        "version", latestVersion);
            case "/ver/list":
                return m("list", versionLog, "total", versionLog.size());
            case "/ver/sys":
                return m("PublicQrcode", kv(1, "PublicQrcode", "公众号二维码", baseUrl() + "static/qrcode.png"),
                        "ServiceTel", kv(2, "ServiceTel", "客服电话", "400-800-6020"),
                        "ServiceWeChat", kv(3, "ServiceWeChat", "客服微信", baseUrl() + "static/wechat.png"),
                        "Website", kv(4, "Website", "官方网站", baseUrl() + "static/index.html"));
            case "/comm/uploadImg": {
                String name = "/static/upload/" + nextId++ + ".jpg";
                uploads.put(name, body);
                return m("pc", baseUrl() + name.substring(1));
            }
            case "/wp/getWordsList": {
                int classId = parseInt(q.get("class_id"), 0);
                if (classId == 0) classId = GROUPS.get(0).id;
                Set<Integer> used = new HashSet<>();
                for (Rec r : recordsOf(cur.id)) used.add(r.txtId);
                List<Object> groups = new ArrayList<>(), words = new ArrayList<>();
                for (Group g : GROUPS) groups.add(m("class_id", g.id, "class_name", g.name, "pin_group", g.pins, "group", g.group, "weight", g.id));
                for (Word w : WORDS) if (w.classId == classId)
                    words.add(m("class_id", w.classId, "pin", w.pin, "word", w.ch, "word_id", String.valueOf(w.id), "used", used.contains(w.id) ? 1 : 0));
                return m("stroke_group", groups, "word_list", words);
            }
            case "/wp/selectWord": {
                List<Object> list = new ArrayList<>();
                for (String c : arg(q, "word_str").split(",")) {
                    Word w = byChar(c.trim());
                    if (w != null) list.add(detail(w));
                }
                return m("list", list, "total", list.size());
            }
            case "/wp/getWordInfo": {
                Word w = byChar(arg(q, "word").trim());
                if (w == null) throw new Fail(1, "未找到该字");
                return detail(w);
            }
            case "/wp/subWord":
                return subWord(cur, parts);
            case "/prac/submit": {
                Rec r = openRecord(cur.id, txtId(q));
                if (r == null) throw new Fail(1, "没有可提交的练习，请先书写");
                r.stats = 2;
                r.end = System.currentTimeMillis();
                log("record " + r.submitId + " submitted");
                return m("submitId", r.submitId, "flowerTotal", flowers(r), "meritTotal", r.writes.size(),
                        "pingyu", pingyu(avg(r)), "userTime", dur(duration(r)));
            }
            case "/prac/list": {
                List<Object> all = new ArrayList<>();
                for (Rec r : recordsOf(cur.id))
                    all.add(m("endTime", fmt(r.end), "id", r.id, "stats", r.stats, "submitId", r.submitId, "txtId", r.txtId,
                            "typs", 1, "uid", r.stu, "txtInfo", detail(byId(r.txtId)), "userTimeStr", dur(duration(r))));
                return m("list", page(all, q, "pageSize"), "total", all.size());
            }
            case "/prac/sign": {
                int txtId = txtId(q);
                List<Object> all = new ArrayList<>();
                for (Rec r : recordsOf(cur.id)) if (r.txtId == txtId)
                    all.add(m("endTime", fmt(r.end), "id", r.id, "score", m("name", label(avg(r)), "val", avg(r)),
                            "startTime", fmt(r.start), "stats", r.stats, "submitId", r.submitId, "txtId", r.txtId, "typs", 1, "uid", r.stu));
                return page(all, q, "pageSize");
            }
            case "/prac/row": {
                Word w = byId(txtId(q));
                List<Object> all = new ArrayList<>();
                int flowers = 0, sum = 0;
                for (Rec r : recordsOf(cur.id)) if (r.txtId == w.id) {
                    flowers += flowers(r);
                    for (int i = r.writes.size() - 1; i >= 0; i--) { all.add(item(r, r.writes.get(i))); sum += r.writes.get(i).score; }
                }
                return m("extInfo", m("flowerTotal", flowers, "textInfo", detail(w), "pingyu", pingyu(all.isEmpty() ? 0 : sum / all.size())),
                        "list", page(all, q, "pageSize"), "total", all.size());
            }
            case "/jz/detail": {
                Rec r = null;
                for (Rec x : recordsOf(cur.id)) if (x.submitId.equals(q.get("submit_id"))) r = x;
                if (r == null) throw new Fail(1, "记录不存在");
                List<Object> list = new ArrayList<>();
                for (Write w : r.writes) list.add(item(r, w));
                return m("char", byId(r.txtId).ch, "textTotal", r.writes.size(), "level", label(avg(r)), "flowerTotal", flowers(r),
                        "list", list, "meritTotal", r.writes.size(), "pingyu", pingyu(avg(r)), "useTime", dur(duration(r)));
            }
        }
        throw new Fail(404, "接口不存在");
    }

    Object subWord(Stu cur, Map<String, byte[]> parts) {
        if (!parts.containsKey("word") || !parts.containsKey("stroke")) throw new Fail(1, "参数错误");
        Word w = byChar(unquote(new String(parts.get("word"), UTF_8)).trim());
        if (w == null) throw new Fail(1, "未找到该字");
        String points = unquote(new String(parts.get("stroke"), UTF_8));
        JsonArray dots;
        try { dots = JsonParser.parseString(points).getAsJsonArray(); } catch (RuntimeException e) { throw new Fail(1, "笔迹数据格式错误"); }
        Map<String, Object> mark = mark(dots, w);
        if (mark == null) throw new Fail(1, "没有笔迹，请先书写");
        int score = (Integer) mark.get("mark");
        String level = label(score);
        Rec r = openRecord(cur.id, w.id);
        if (r == null) {
            r = new Rec();
            r.id = nextId++;
            r.submitId = hex(8);
            r.stu = cur.id;
            r.txtId = w.id;
            r.start = System.currentTimeMillis();
            records.add(r);
        }
        Write wr = new Write();
        wr.id = nextId++;
        wr.time = System.currentTimeMillis();
        wr.score = score;
        wr.level = level;
        wr.flowers = score >= 75 ? 1 : 0;
        wr.detail = GSON.toJson(mark);
        wr.points = points;
        r.writes.add(wr);
        log("scored " + w.ch + " for " + cur.id + ": " + wr.detail);
        return m("red_flower", wr.flowers, "score_str", level, "mark", mark);
    }

    /** The five marks from the dots (pen coordinates; the paper has 9-unit cells from (5.5, 10.5)). */
    static Map<String, Object> mark(JsonArray dots, Word w) {
        double minX = 1e9, minY = 1e9, maxX = -1e9, maxY = -1e9, sx = 0, sy = 0;
        int n = 0, strokes = 0;
        for (JsonElement e : dots) {
            JsonObject d = e.getAsJsonObject();
            double x = d.get("ab_x").getAsDouble(), y = d.get("ab_y").getAsDouble();
            if (d.has("type") && "PEN_DOWN".equals(d.get("type").getAsString())) strokes++;
            minX = Math.min(minX, x); maxX = Math.max(maxX, x); minY = Math.min(minY, y); maxY = Math.max(maxY, y);
            sx += x; sy += y; n++;
        }
        if (n == 0) return null;
        strokes = Math.max(strokes, 1);
        double bw = Math.max(maxX - minX, 0.5), bh = Math.max(maxY - minY, 0.5), cx = (minX + maxX) / 2, cy = (minY + maxY) / 2;
        double cellX = 5.5 + 9 * Math.floor((cx - 5.5) / 9) + 4.5, cellY = 10.5 + 9 * Math.floor((cy - 10.5) / 9) + 4.5;
        int conF = clamp(100 - 25.0 * Math.abs(strokes - w.strokeNum));
        double area = bw * bh / 81, shape = Math.min(w.ratio, 1 / w.ratio), lo = 0.3 * shape, hi = 0.8 * shape;
        int areaM = clamp(area < lo ? 100 * area / lo : area > hi ? 100 - 100 * (area - hi) / hi : 100);
        int posM = clamp(100 - 80 * Math.hypot(cx - cellX, cy - cellY) / 4.5);
        int centerM = clamp(100 - 100 * Math.hypot((sx / n - cx) / (bw / 2), (sy / n - cy) / (bh / 2)) / Math.sqrt(2));
        double q = Math.min(bw / bh / w.ratio, w.ratio * bh / bw);
        int rateM = clamp(100 * q / 0.8);
        int mean = Math.round((conF + areaM + posM + centerM + rateM) / 5f);
        return m("areaInfo", 0, "areaMark", areaM, "base64Mark", "", "centerInfo", 0, "centerMark", centerM, "conFInfo", 0,
                "conFMark", conF, "mark", mean, "posInfo", 0, "posMark", posM, "rateInfo", 0, "rateMark", rateM);
    }

    // ---- helpers
    Ses session(String auth) {
        Tok t = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        Acct a = t == null ? null : accounts.get(t.phone);
        if (a == null) throw new Fail(999, "登录已失效，请重新登录");
        Stu s = t.stu != null ? students.get(t.stu) : null;
        if (s == null && a.current != null) s = students.get(a.current);
        if (s == null) s = studentsOf(a.phone).get(0);
        return new Ses(a, s);
    }

    Acct createAccount(String phone, String pwd) {
        Acct a = new Acct();
        a.phone = phone;
        a.pwd = pwd;
        a.ctime = System.currentTimeMillis();
        Stu s = new Stu();
        s.id = String.valueOf(nextStu++);
        s.phone = phone;
        s.name = "学生" + phone.substring(Math.max(0, phone.length() - 4));
        s.avatar = baseUrl() + "static/avatar.png";
        s.ctime = a.ctime;
        students.put(s.id, s);
        a.current = s.id;
        accounts.put(phone, a);
        log("account created for " + phone + " with student " + s.id);
        return a;
    }

    void useSms(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || !s.code.equals(code)) throw new Fail(1, "验证码错误");
        sms.remove(phone);
        if (s.expiry < System.currentTimeMillis()) throw new Fail(1, "验证码已过期，请重新获取");
    }

    String newToken(String phone, String stu) {
        String t = hex(16);
        tokens.put(t, new Tok(phone, stu));
        return t;
    }

    String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", random.nextInt(256)));
        return b.toString();
    }

    List<Stu> studentsOf(String phone) {
        List<Stu> out = new ArrayList<>();
        for (Stu s : students.values()) if (s.phone.equals(phone)) out.add(s);
        return out;
    }

    /** The student's records, newest first. */
    List<Rec> recordsOf(String stu) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : records) if (r.stu.equals(stu)) out.add(0, r);
        return out;
    }

    /** The student's oldest unsubmitted record of the character txtId, or null. */
    Rec openRecord(String stu, int txtId) {
        Rec r = null;
        for (Rec x : recordsOf(stu)) if (x.txtId == txtId && x.stats == 1) r = x;
        return r;
    }

    static Map<String, Object> stu(Stu s) {
        return m("avatar", s.avatar, "grade_name", s.grade, "name", s.name, "stu_id", s.id, "gender", s.gender, "active", s.active);
    }

    Map<String, Object> detail(Word w) {
        return m("char", w.ch, "gif", baseUrl() + "static/gif/" + w.id + ".png", "id", w.id, "pin", w.pin, "pinyin", w.pinyin,
                "radical", w.radical, "stroke", w.stroke, "stroke_num", w.strokeNum, "structure", w.structure,
                "video", baseUrl() + "static/video/" + w.id + ".mp4");
    }

    static Map<String, Object> item(Rec r, Write w) {
        return m("createTime", fmt(w.time), "id", w.id, "levelName", w.level, "score", w.score, "scoreDetail", w.detail,
                "submitId", r.submitId, "txtId", r.txtId, "typs", 1, "uid", r.stu, "txtPoint", w.points);
    }

    static Map<String, Object> kv(int id, String key, String name, String vals) {
        return m("createTime", "2024-03-01 10:00:00", "id", id, "keyMark", key, "name", name, "remark", name, "vals", vals);
    }

    static Word byChar(String c) {
        for (Word w : WORDS) if (w.ch.equals(c)) return w;
        return null;
    }

    static Word byId(int id) {
        for (Word w : WORDS) if (w.id == id) return w;
        throw new Fail(1, "未找到该字");
    }

    static int txtId(Map<String, String> q) {
        try { return Integer.parseInt(arg(q, "txtId").trim()); } catch (NumberFormatException e) { throw new Fail(1, "缺少练字编号"); }
    }

    static String phone(Map<String, String> q) {
        String p = arg(q, "phone").trim();
        if (p.length() != 11) throw new Fail(1, "请输入正确的手机号");
        return p;
    }

    static String arg(Map<String, String> q, String k) { return q.getOrDefault(k, ""); }

    static List<Object> page(List<Object> all, Map<String, String> q, String sizeKey) {
        int page = Math.max(1, parseInt(q.get("page"), 1)), size = Math.max(1, parseInt(q.get(sizeKey), 30));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int parseInt(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
    }

    static String unquote(String s) {
        try {
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return e.getAsString();
        } catch (RuntimeException ignored) { }
        return s;
    }

    static int flowers(Rec r) {
        int f = 0;
        for (Write w : r.writes) f += w.flowers;
        return f;
    }

    static int avg(Rec r) {
        int s = 0;
        for (Write w : r.writes) s += w.score;
        return r.writes.isEmpty() ? 0 : Math.round((float) s / r.writes.size());
    }

    /** From the record's first write to its submit (or its last write while open). */
    static long duration(Rec r) {
        if (r.writes.isEmpty()) return 0;
        long end = r.stats == 2 ? r.end : r.writes.get(r.writes.size() - 1).time;
        return Math.max(0, end - r.writes.get(0).time);
    }

    static String label(int score) { return score >= 90 ? "优" : score >= 75 ? "良" : score >= 60 ? "中" : "待提升"; }

    static String pingyu(int score) {
        return score >= 90 ? "书写优秀，笔画工整，继续保持！" : score >= 75 ? "写得不错，注意字的大小和位置，再接再厉！"
                : score >= 60 ? "基本合格，多观察笔画和结构，多加练习！" : "还需努力，先看清笔顺，再慢慢书写。";
    }

    static String dur(long ms) {
        long s = ms / 1000;
        return s >= 60 ? s / 60 + "分" + s % 60 + "秒" : s + "秒";
    }

    static String fmt(long t) { return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String now() { return fmt(System.currentTimeMillis()); }

    static long dayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static int clamp(double v) { return (int) Math.round(Math.max(0, Math.min(100, v))); }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parseInt(x[i].replaceAll("\\D", ""), 0) : 0, i < y.length ? parseInt(y[i].replaceAll("\\D", ""), 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
