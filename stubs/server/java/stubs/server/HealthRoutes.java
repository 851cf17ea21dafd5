// Stands in for the app's API server: measuring devices, check groups, package numbers, measurement uploads and reports, family members.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipInputStream;

public class HealthRoutes implements ApiServer.Routes {
    /** Reports made from uploaded packages, newest last: the report list's ListBean fields plus "mobile" (owner) and "customerRelCertificate". */
    public static final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    /** Family members by the owner's phone, as MyFamilyUser reads them (plus birthday). */
    public static final Map<String, List<Map<String, Object>>> friends = new ConcurrentHashMap<>();
    /** device code -> {code, name, id, bindTime, mobile} of its binding */
    private final Map<String, Map<String, Object>> bound = new ConcurrentHashMap<>();
    /** package number -> phone that asked for it */
    private final Map<String, String> packages = new ConcurrentHashMap<>();
    private final AtomicInteger packageNo = new AtomicInteger(100000);
    /** Set by a test: the upload service can't be reached. */
    public static volatile boolean uploadDown;

    @Override
    public void register(ApiServer s) {
        s.route("GET api/getUserEqInfo", r -> device(s.user(r)));
        s.route("GET api/addUserEqInfo", r -> device(s.user(r)) == null ? 0 : 1);
        s.route("POST api/addUserEqInfo", r -> {
            Map<String, Object> u = s.user(r);
            s.checkCode((String) u.get("mobile"), r.p("code"));
            JsonObject d = catalog(s, r.p("snCode"));
            if (device(u) != null) throw new ApiServer.Fail(400, "您已绑定设备");
            if (bound.containsKey(r.p("snCode"))) throw new ApiServer.Fail(400, "该设备已被绑定");
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", s.nextId());
            b.put("code", r.p("snCode"));
            b.put("name", d.get("name").getAsString());
            b.put("bindTime", System.currentTimeMillis());
            b.put("mobile", u.get("mobile"));
            bound.put(r.p("snCode"), b);
            return null;
        });
        s.route("DELETE api/delEq", r -> {
            Map<String, Object> u = s.user(r), d = device(u);
            s.checkCode((String) u.get("mobile"), r.p("code"));
            if (d == null) throw new ApiServer.Fail(400, "您还没有绑定设备");
            bound.remove(d.get("code"));
            return null;
        });
        s.route("POST api/getEqInfo", r -> {
            s.user(r);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("bluetooh", catalog(s, r.p("code")).get("bluetooh").getAsString());
            return d;
        });
        s.route("GET api/getReportItem", r -> {
            s.user(r);
            return s.seed.get("checkGroups");
        });
        s.route("GET api/addPackageNo", r -> {
            String no = String.valueOf(packageNo.incrementAndGet());
            packages.put(no, (String) s.user(r).get("mobile"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("packageNo", no);
            return d;
        });
        s.route("POST api/getMediaList", r -> {
            s.user(r);
            Map<String, Object> d = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("media").entrySet()) {
                List<String> l = new ArrayList<>();
                for (JsonElement u : e.getValue().getAsJsonArray()) l.add(r.base + u.getAsString());
                d.put(e.getKey(), l);
            }
            return d;
        });
        s.route("POST api/addReportFile", r -> {
            if (uploadDown) throw new ApiServer.Fail(503, "服务器繁忙,请稍后再试");
            return addReport(s, r);
        });
        s.route("GET api/hasReport", r -> {
            String phone = (String) s.user(r).get("mobile");
            for (Map<String, Object> p : reports)
                if (p.get("packageNo").equals(r.p("packageNo")) && p.get("mobile").equals(phone)) return null;
            throw new ApiServer.Fail(404, "报告未生成");
        });
        s.route("GET api/getUserFriends", r -> {
            Map<String, Object> u = s.user(r), me = new LinkedHashMap<>();
            for (String k : new String[] {"name", "gender", "age", "headPortrait", "certificate", "certificateType", "isVip", "address", "mobile"}) me.put(k, u.get(k));
            me.put("relativeId", 0);
            List<Object> l = new ArrayList<>();
            l.add(me);
            l.addAll(friends(u));
            return l;
        });
        s.route("POST api/addFriend", r -> {
            Map<String, Object> u = s.user(r);
            if (empty(r.p("name")) || empty(r.p("gender")) || empty(r.p("certificate")) || empty(r.p("birthday"))) throw new ApiServer.Fail(400, "请填写完整资料");
            if (r.p("certificate").equals(u.get("certificate")) || friend(u, r.p("certificate")) != null) throw new ApiServer.Fail(400, "该证件号已添加");
            Map<String, Object> f = new LinkedHashMap<>();
            for (String k : new String[] {"name", "gender", "certificateType", "certificate", "birthday"}) f.put(k, r.p(k));
            f.put("age", Period.between(LocalDate.parse(r.p("birthday")), LocalDate.now()).getYears());
            f.put("headPortrait", "");
            f.put("relativeId", (int) s.nextId());
            f.put("isVip", 0);
            friends(u).add(f);
            return null;
        });
        s.route("DELETE api/delFriend", r -> {
            Map<String, Object> u = s.user(r), f = friend(u, r.p("certificate"));
            if (f == null) throw new ApiServer.Fail(404, "家庭成员不存在");
            friends(u).remove(f);
            return null;
        });
    }

    /** Checks the package against the number the user was given, reads the measurement out of the zip and makes its report. */
    private Map<String, Object> addReport(ApiServer s, ApiServer.Req r) throws IOException {
        Map<String, Object> u = s.user(r);
        String no = r.p("packageNo"), cert = r.p("customerRelCertificate");
        if (no == null || !u.get("mobile").equals(packages.get(no))) throw new ApiServer.Fail(400, "流水号无效");
        for (Map<String, Object> p : reports) if (p.get("packageNo").equals(no)) throw new ApiServer.Fail(400, "该数据已上传");
        catalog(s, r.p("snCode"));
        JsonObject group = null;
        for (JsonElement g : s.seed.getAsJsonArray("checkGroups"))
            if (g.getAsJsonObject().get("code").getAsString().equals(r.p("type"))) group = g.getAsJsonObject();
        if (group == null) throw new ApiServer.Fail(400, "检测项无效");
        byte[] data = unzip(r.files.get("packageFile"));
        if (data.length == 0) throw new ApiServer.Fail(400, "检测数据为空");
        Map<String, Object> who = empty(cert) || cert.equals(u.get("certificate")) ? u : friend(u, cert);
        if (who == null) throw new ApiServer.Fail(400, "家庭成员不存在");
        long sum = 0;
        for (byte b : data) sum += b & 0xFF;
        double index = Math.round(-40 + 80.0 * sum / data.length / 255) / 10.0;
        Map<String, Object> last = null;
        for (Map<String, Object> p : reports) if (p.get("mobile").equals(u.get("mobile")) && String.valueOf(cert).equals(p.get("customerRelCertificate"))) last = p;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("share_url", r.base + "report/" + no + ".html");
        p.put("packageNo", no);
        p.put("bodySynthesisIndex", String.valueOf(index));
        p.put("markSymbol", last == null || index >= Double.parseDouble((String) last.get("bodySynthesisIndex")) ? 1 : 0);
        p.put("reportCreateTime", System.currentTimeMillis());
        p.put("riskNumber", (int) ((4 - index) / 2));
        p.put("customerName", who.get("name"));
        p.put("customerGender", who.get("gender") == null ? "" : "1".equals(who.get("gender")) ? "男" : "女");
        p.put("customerAge", who.get("age"));
        p.put("customerId", who == u ? u.get("id") : who.get("relativeId"));
        p.put("checkItem", group.get("name").getAsString());
        p.put("code", r.p("type"));
        p.put("mobile", u.get("mobile"));
        p.put("customerRelCertificate", String.valueOf(cert));
        reports.add(p);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("share_url", p.get("share_url"));
        d.put("packageNo", no);
        return d;
    }

    private static byte[] unzip(byte[] zip) throws IOException {
        if (zip == null) throw new ApiServer.Fail(400, "请上传检测数据");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            if (in.getNextEntry() == null) throw new ApiServer.Fail(400, "检测数据格式错误");
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private Map<String, Object> device(Map<String, Object> u) {
        for (Map<String, Object> b : bound.values()) if (b.get("mobile").equals(u.get("mobile"))) return b;
        return null;
    }

    private static JsonObject catalog(ApiServer s, String code) {
        for (JsonElement d : s.seed.getAsJsonArray("devices"))
            if (d.getAsJsonObject().get("code").getAsString().equals(code)) return d.getAsJsonObject();
        throw new ApiServer.Fail(400, "设备编号不存在");
    }

    private static List<Map<String, Object>> friends(Map<String, Object> u) {
        return friends.computeIfAbsent((String) u.get("mobile"), k -> new CopyOnWriteArrayList<>());
    }

    private static Map<String, Object> friend(Map<String, Object> u, String certificate) {
        for (Map<String, Object> f : friends(u)) if (f.get("certificate").equals(certificate)) return f;
        return null;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
