// Stands in for the app's API server: report lists and pages, weekly statistics, report interpretation and its orders (paid only by tests).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ReportRoutes implements ApiServer.Routes {
    /** Interpretation orders: order id -> {mobile, packageNo, and "paid" once WalletRoutes.markPaid marks it}. */
    static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer s) {
        s.route("GET api/weekReport", r -> week(s, s.user(r), monday(LocalDate.parse(r.p("date")))));
        s.route("GET api/weekGroup", r -> {
            Set<LocalDate> weeks = new TreeSet<>(Comparator.reverseOrder());
            for (Map<String, Object> p : list(s, s.user(r), "1")) weeks.add(monday(day(p)));
            List<Map<String, Object>> l = new ArrayList<>();
            for (LocalDate d : weeks) {
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("start", d.toString());
                w.put("end", d.plusDays(6).toString());
                l.add(w);
            }
            return l;
        });
        s.route("POST api/reportList", r -> page(list(s, s.user(r), r.p("type")), r));
        s.route("GET report/interpretation/list", r -> page(list(s, s.user(r), r.p("type")), r));
        s.route("DELETE api/deleteReport", r -> {
            HealthRoutes.reports.remove(report(s.user(r), r.p("packageNo")));
            return null;
        });
        s.route("GET data/report/{id}", r -> report(s.user(r), r.p("id")));
        s.route("GET report/{file}", r -> {
            for (Map<String, Object> p : HealthRoutes.reports)
                if ((p.get("packageNo") + ".html").equals(r.p("file"))) return html(s, p).getBytes(StandardCharsets.UTF_8);
            throw new ApiServer.Fail(404, "报告不存在");
        });
        s.route("GET report/interpretation/index", r -> {
            s.user(r);
            JsonObject o = s.seed.getAsJsonObject("interpretation").deepCopy();
            Set<Object> users = new HashSet<>();
            for (Map<String, Object> x : orders.values()) if (x.containsKey("paid")) users.add(x.get("mobile"));
            o.addProperty("used", users.size());
            return o;
        });
        // The sign here is only the upper-case hex of this map's hash code, the partner id is a
        // fixed value and the prepay id is the local order id, whereas WeChat Pay expects a prepay
        // id issued by its own order service and a sign computed with the merchant's key over
        // these fields.
        s.route("POST common/wechat/pay/report/interpretation", r -> {
            String id = order(s, r);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("partnerid", "1900000000");
            p.put("prepayid", id);
            p.put("package", "Sign=WXPay");
            p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.put("sign", Integer.toHexString(p.hashCode()).toUpperCase());
            return p;
        });
        // The app_id is a fixed value and the sign is only the hex hash code of the query string,
        // whereas Alipay expects the merchant's app id and an RSA signature over the request
        // parameters.
        s.route("POST common/ali/pay/report/interpretation", r -> {
            String id = order(s, r), price = s.seed.getAsJsonObject("interpretation").get("price").getAsString();
            String q = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode("{\"out_trade_no\":\"" + id + "\",\"total_amount\":\"" + price + "\",\"subject\":\"报告解读\"}", StandardCharsets.UTF_8);
            return q + "&sign=" + Integer.toHexString(q.hashCode());
        });
    }

    /** The report's page: person, check, time, body index and the check group's measured items. */
    private static String html(ApiServer s, Map<String, Object> p) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>检测报告</title></head><body><h1>检测报告</h1>");
        b.append("<p>").append(p.get("customerName")).append(" ").append(p.get("customerGender")).append(" ").append(p.get("customerAge")).append("岁</p>");
        b.append("<p>检测项目：").append(p.get("checkItem")).append("</p>");
        b.append("<p>检测时间：").append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(((Number) p.get("reportCreateTime")).longValue()))).append("</p>");
        b.append("<p>人体综合指数：").append(p.get("bodySynthesisIndex")).append("</p><ul>");
        for (JsonElement g : s.seed.getAsJsonArray("checkGroups"))
            if (g.getAsJsonObject().get("code").getAsString().equals(p.get("code")))
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) b.append("<li>").append(i.getAsJsonObject().get("systemCode").getAsString()).append("</li>");
        return b.append("</ul></body></html>").toString();
    }

    /** Creates the unpaid order for the user's report reportNumber; returns its id. */
    private static String order(ApiServer s, ApiServer.Req r) {
        Map<String, Object> u = s.user(r), o = new LinkedHashMap<>();
        report(u, r.p("reportNumber"));
        o.put("mobile", u.get("mobile"));
        o.put("packageNo", r.p("reportNumber"));
        String id = UUID.randomUUID().toString().replace("-", "");
        orders.put(id, o);
        return id;
    }

    private static Map<String, Object> report(Map<String, Object> u, String packageNo) {
        for (Map<String, Object> p : HealthRoutes.reports)
            if (p.get("mobile").equals(u.get("mobile")) && p.get("packageNo").equals(packageNo)) return p;
        throw new ApiServer.Fail(404, "报告不存在");
    }

    /** The user's reports, newest first: type "1" their own, "2" their relatives'. */
    private static List<Map<String, Object>> list(ApiServer s, Map<String, Object> u, String type) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : HealthRoutes.reports)
            if (p.get("mobile").equals(u.get("mobile")) && own(s, p) == "1".equals(type)) l.add(p);
        l.sort(Comparator.comparing(p -> -((Number) p.get("reportCreateTime")).longValue()));
        return l;
    }

    private static boolean own(ApiServer s, Map<String, Object> p) {
        return String.valueOf(p.get("customerId")).equals(String.valueOf(s.accounts.get(p.get("mobile")).get("id")));
    }

    private static Map<String, Object> page(List<Map<String, Object>> l, ApiServer.Req r) {
        int n = Integer.parseInt(r.p("pageNum")), size = Integer.parseInt(r.p("pageSize"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pageNum", n);
        d.put("pageSize", size);
        d.put("total", l.size());
        d.put("pages", (l.size() + size - 1) / size);
        d.put("list", l.subList(Math.min((n - 1) * size, l.size()), Math.min(n * size, l.size())));
        return d;
    }

    /** Own reports' count and average index in the week from monday, the trend against the week before, and the rank among all users measured that week. */
    private static Map<String, Object> week(ApiServer s, Map<String, Object> u, LocalDate monday) {
        Map<Object, List<Double>> all = new HashMap<>(), before = new HashMap<>();
        for (Map<String, Object> p : HealthRoutes.reports) {
            if (!own(s, p)) continue;
            LocalDate m = monday(day(p));
            Map<Object, List<Double>> to = m.equals(monday) ? all : m.equals(monday.minusWeeks(1)) ? before : null;
            if (to != null) to.computeIfAbsent(p.get("mobile"), k -> new ArrayList<>()).add(Double.parseDouble((String) p.get("bodySynthesisIndex")));
        }
        Double mine = avg(all.get(u.get("mobile"))), last = avg(before.get(u.get("mobile")));
        int rank = 1;
        for (List<Double> x : all.values()) if (mine != null && avg(x) > mine) rank++;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("flag", mine == null ? 0 : 1);
        d.put("amount", mine == null ? 0 : all.get(u.get("mobile")).size());
        d.put("scoreAverage", mine == null ? 0 : Math.round(mine * 10) / 10.0);
        d.put("markSymbol", mine == null || last == null || mine >= last ? 1 : 0);
        d.put("rank", mine == null ? 0 : rank);
        d.put("rankAll", all.size());
        return d;
    }

    private static Double avg(List<Double> l) {
        return l == null ? null : l.stream().mapToDouble(Double::doubleValue).average().getAsDouble();
    }

    private static LocalDate day(Map<String, Object> p) {
        return Instant.ofEpochMilli(((Number) p.get("reportCreateTime")).longValue()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static LocalDate monday(LocalDate d) {
        return d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }
}
