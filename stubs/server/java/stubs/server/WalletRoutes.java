// Stands in for the app's API server: bean balance, recharge packages, WeChat/Alipay orders for recharge and device VIP, order records.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WalletRoutes implements ApiServer.Routes {
    /** Unpaid orders by id: account, name, price, and count (recharge) or days (VIP). */
    private static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    /** Order records by phone, newest first, as RechargeData reads them plus type (1 recharge, 2 spending, 3 welfare). */
    public static final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer s) {
        s.route("GET customer/left", r -> s.user(r).get("coin"));
        s.route("GET personal/recharge/configs", r -> wallet(s).get("recharge"));
        s.route("POST common/wechat/pay", r -> weChat(recharge(s, r)));
        s.route("POST common/ali/pay", r -> ali(recharge(s, r)));
        s.route("POST common/wechat/pay/vip", r -> weChat(vip(s, r)));
        s.route("POST common/ali/pay/vip", r -> ali(vip(s, r)));
        s.route("GET personal/orders", r -> {
            int type = Integer.parseInt(r.p("type")), start = Integer.parseInt(r.p("start"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : records.getOrDefault(s.user(r).get("mobile"), Collections.emptyList()))
                if (type == 0 || o.get("type").equals(type)) l.add(o);
            return l.subList(Math.min(start, l.size()), Math.min(start + Integer.parseInt(r.p("count")), l.size()));
        });
    }

    /** The payment service's word that an order was paid (only tests call this): grants its beans or VIP year, or marks a report interpretation paid. */
    public static void markPaid(String orderId) throws ParseException {
        if (ReportRoutes.orders.containsKey(orderId)) {
            ReportRoutes.orders.get(orderId).put("paid", true);
            return;
        }
        Map<String, Object> o = orders.remove(orderId);
        @SuppressWarnings("unchecked") Map<String, Object> a = (Map<String, Object>) o.get("account");
        if (o.containsKey("count")) a.put("coin", ((Number) a.get("coin")).intValue() + (int) o.get("count"));
        else {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis(), end = now;
            if (Integer.valueOf(1).equals(a.get("isVip"))) end = Math.max(now, f.parse((String) a.get("vipendtime")).getTime());
            else a.put("vipcreatetime", f.format(new Date(now)));
            a.put("isVip", 1);
            a.put("vipendtime", f.format(new Date(end + 86400000L * (int) o.get("days"))));
        }
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("type", o.containsKey("count") ? 1 : 2);
        rec.put("name", o.get("name"));
        rec.put("price", o.get("price"));
        rec.put("createTime", System.currentTimeMillis());
        records.computeIfAbsent((String) a.get("mobile"), k -> new CopyOnWriteArrayList<>()).add(0, rec);
    }

    private static JsonObject wallet(ApiServer s) {
        return s.seed.getAsJsonObject("wallet");
    }

    private static Map<String, Object> recharge(ApiServer s, ApiServer.Req r) {
        Map<String, Object> a = s.user(r);
        for (JsonElement e : wallet(s).getAsJsonArray("recharge")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(r.p("id"))) {
                Map<String, Object> o = order(a, "充值" + c.get("count").getAsInt() + "华生豆", c.get("price").getAsString());
                o.put("count", c.get("count").getAsInt());
                return o;
            }
        }
        throw new ApiServer.Fail(400, "充值套餐不存在");
    }

    private static Map<String, Object> vip(ApiServer s, ApiServer.Req r) {
        Map<String, Object> a = s.user(r);
        for (JsonElement d : s.seed.getAsJsonArray("devices"))
            if (d.getAsJsonObject().get("code").getAsString().equals(r.p("snCode"))) {
                JsonObject v = wallet(s).getAsJsonObject("vip");
                Map<String, Object> o = order(a, v.get("name").getAsString(), v.get("price").getAsString());
                o.put("days", v.get("days").getAsInt());
                return o;
            }
        throw new ApiServer.Fail(400, "设备编号不存在");
    }

    private static Map<String, Object> order(Map<String, Object> account, String name, String price) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", UUID.randomUUID().toString().replace("-", ""));
        o.put("account", account);
        o.put("name", name);
        o.put("price", price);
        orders.put((String) o.get("id"), o);
        return o;
    }

    /** WeChat pay parameters of the order (WeiXinPay): prepayid is the order id. */
    private static Map<String, Object> weChat(Map<String, Object> o) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("partnerid", "1900000000");
        p.put("prepayid", o.get("id"));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is only the upper-case hex of this map's hashCode, and partnerid is a fixed
        // value, where WeChat Pay expects the merchant's own partner id and an MD5 or HMAC-SHA256
        // signature over the sorted parameters made with the merchant key.
        p.put("sign", Integer.toHexString(p.hashCode()).toUpperCase());
        return p;
    }

    /** Alipay order string of the order: out_trade_no is the order id. */
    private static String ali(Map<String, Object> o) {
        String biz = "{\"out_trade_no\":\"" + o.get("id") + "\",\"total_amount\":\"" + o.get("price") + "\",\"subject\":\"" + o.get("name") + "\"}";
        String q = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8);
        // The sign is the hex of this query's hashCode, and app_id is a fixed value, where Alipay
        // expects an RSA signature named by a sign_type field, with timestamp and version also in
        // the order string; those fields are absent here.
        return q + "&sign=" + Integer.toHexString(q.hashCode());
    }
}
