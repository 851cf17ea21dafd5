// Stands in for the app's API server: health activities, sign-ups and the user's activities.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityRoutes implements ApiServer.Routes {
    /** activity id -> phone of the signed-up user -> {name, mobile} */
    private final Map<Long, Map<String, Map<String, String>>> signUps = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer s) {
        s.route("GET home/activities", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("healthActivities", list(s, r, null));
            return d;
        });
        s.route("POST home/activity/{id}", r -> {
            String phone = (String) s.user(r).get("mobile");
            long id = Long.parseLong(r.p("id"));
            List<JsonObject> a = list(s, r, null);
            a.removeIf(o -> o.get("id").getAsLong() != id);
            if (a.isEmpty()) throw new ApiServer.Fail(404, "活动不存在");
            if (empty(r.p("name")) || empty(r.p("mobile"))) throw new ApiServer.Fail(400, "请填写姓名和手机号");
            int st = a.get(0).get("timeStatus").getAsInt();
            if (st != 1) throw new ApiServer.Fail(400, st == 2 ? "活动进行中" : "活动已结束");
            Map<String, Map<String, String>> m = signUps.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
            if (m.containsKey(phone)) throw new ApiServer.Fail(400, "您已参加该活动");
            Map<String, String> e = new LinkedHashMap<>();
            e.put("name", r.p("name"));
            e.put("mobile", r.p("mobile"));
            m.put(phone, e);
            return null;
        });
        s.route("GET personal/activities", r -> list(s, r, (String) s.user(r).get("mobile")));
    }

    /** The seed's activities (those `phone` signed up for, if given) with their state from the clock and their sign-up count. */
    private List<JsonObject> list(ApiServer s, ApiServer.Req r, String phone) {
        List<JsonObject> l = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : s.seed.getAsJsonArray("activities")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            Map<String, Map<String, String>> m = signUps.getOrDefault(o.get("id").getAsLong(), new LinkedHashMap<>());
            if (phone != null && !m.containsKey(phone)) continue;
            o.addProperty("timeStatus", now < o.get("beginTime").getAsLong() ? 1 : now <= o.get("endTime").getAsLong() ? 2 : 3);
            o.addProperty("participationCount", m.size());
            o.addProperty("url", r.base + o.get("url").getAsString());
            l.add(o);
        }
        return l;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
