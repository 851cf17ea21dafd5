// Stands in for the app's API server: the Mine tab's profile and relatives' edits, feedback, notices, own topics, comments and likes.
package stubs.server;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class MineRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer s) {
        s.route("POST api/setUserInfo", r -> {
            Map<String, Object> a = s.user(r);
            if (!"PATCH".equals(r.p("_method"))) throw new ApiServer.Fail(405, "请求方式错误");
            edit(s, r, a, "name", "gender", "birthday", "address");
            return null;
        });
        s.route("POST api/feedBack", r -> {
            if (empty(r.p("content"))) throw new ApiServer.Fail(400, "请输入反馈内容");
            if (r.p("mobile") == null || !r.p("mobile").matches("\\d{11}")) throw new ApiServer.Fail(400, "手机号格式不正确");
            // Feedback is only checked and printed to standard output; nothing is stored, so no
            // route can read it back.
            System.out.println("[feedback] from " + r.p("mobile") + ": " + r.p("content"));
            return null;
        });
        s.route("GET message/notificationMessage", r -> {
            s.user(r);
            List<Object> l = new ArrayList<>();
            s.seed.getAsJsonArray("notices").forEach(l::add);
            return page(r, l);
        });
        s.route("GET api/getFriendInfo", r -> {
            Map<String, Object> f = new LinkedHashMap<>(friend(s, r, r.p("relativeId")));
            f.put("id", f.get("relativeId"));
            return f;
        });
        s.route("POST api/updateFriend", r -> {
            edit(s, r, friend(s, r, r.p("id")), "name", "gender", "birthday", "certificateType", "certificate", "mobile", "address");
            return null;
        });
        s.route("GET topic/myself", r -> {
            String me = phone(s, r);
            return CommunityRoutes.page(r, CommunityRoutes.topics.stream().filter(t -> t.phone.equals(me)).map(t -> CommunityRoutes.topicView(s, t)).collect(Collectors.toList()));
        });
        s.route("DELETE topic/my/{topicId}", r -> {
            String me = phone(s, r);
            int id = Integer.parseInt(r.p("topicId"));
            if (!CommunityRoutes.topics.removeIf(t -> t.topicId == id && t.phone.equals(me))) throw new ApiServer.Fail(404, "话题不存在");
            CommunityRoutes.comments.removeIf(c -> c.topicId == id);
            return null;
        });
        s.route("GET topic/comment/list", r -> {
            String me = phone(s, r);
            return CommunityRoutes.page(r, CommunityRoutes.comments.stream().filter(c -> c.phone.equals(me)).map(c -> mine(s, c, me)).collect(Collectors.toList()));
        });
        s.route("GET comments/zan/list", r -> {
            String me = phone(s, r);
            List<CommunityRoutes.Comment> l = CommunityRoutes.comments.stream().filter(c -> c.zans.containsKey(me)).collect(Collectors.toList());
            l.sort((a, b) -> Long.compare(b.zans.get(me), a.zans.get(me)));
            return CommunityRoutes.page(r, l.stream().map(c -> mine(s, c, me)).collect(Collectors.toList()));
        });
        s.route("GET message/commentAndZan", r -> {
            String me = phone(s, r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (CommunityRoutes.Comment c : CommunityRoutes.comments) {
                CommunityRoutes.Comment parent = comment(c.parentId);
                CommunityRoutes.Topic t = topic(c.topicId);
                if (!c.phone.equals(me) && (c.parentId == 0 ? t != null && t.phone.equals(me) : parent != null && parent.phone.equals(me)))
                    l.add(notice(s, c, c.phone, 1, c.createTm, c.parentId == 0 ? t.content : ""));
                if (c.phone.equals(me)) c.zans.forEach((who, at) -> {
                    if (!who.equals(me)) l.add(notice(s, c, who, 2, at, ""));
                });
            }
            l.sort((a, b) -> Long.compare((long) b.get("createTime"), (long) a.get("createTime")));
            return page(r, l);
        });
    }

    /** Copies the request's non-empty fields into profile p; a birthday also sets the age, a head picture part its URL (kept with the community's pictures). */
    private static void edit(ApiServer s, ApiServer.Req r, Map<String, Object> p, String... keys) {
        for (String k : keys) if (!empty(r.p(k))) p.put(k, r.p(k));
        if (!empty(r.p("birthday"))) p.put("age", Period.between(LocalDate.parse(r.p("birthday")), LocalDate.now()).getYears());
        byte[] f = r.files.get("headPortrait");
        if (f != null) {
            String n = s.nextId() + ".jpg";
            CommunityRoutes.pictures.put(n, f);
            p.put("headPortrait", r.base + "topic/img/" + n);
        }
    }

    /** A page as the notice beans read it: {pageNum, pages, pageSize, count, page}. */
    private static Map<String, Object> page(ApiServer.Req r, List<?> all) {
        Map<String, Object> m = CommunityRoutes.page(r, all);
        m.put("count", m.remove("total"));
        m.put("page", m.remove("list"));
        return m;
    }

    /** A family member of the request's user by relativeId. */
    private static Map<String, Object> friend(ApiServer s, ApiServer.Req r, String id) {
        for (Map<String, Object> f : HealthRoutes.friends.getOrDefault((String) s.user(r).get("mobile"), new ArrayList<>()))
            if (String.valueOf(f.get("relativeId")).equals(id)) return f;
        throw new ApiServer.Fail(404, "家庭成员不存在");
    }

    /** A comment as the own-comment and liked-comment lists read it. */
    private static Map<String, Object> mine(ApiServer s, CommunityRoutes.Comment c, String me) {
        Map<String, Object> a = s.account(c.phone), m = new LinkedHashMap<>();
        CommunityRoutes.Topic t = topic(c.topicId);
        m.put("commentId", c.id);
        m.put("topicId", c.topicId);
        m.put("customerName", a.get("name"));
        m.put("headPortrait", a.get("headPortrait"));
        m.put("isVip", a.get("isVip"));
        m.put("topicCreatm", c.createTm);
        m.put("commentContent", c.content);
        m.put("topicContent", t == null ? "" : t.content);
        m.put("prise", c.zans.containsKey(me) ? 1 : 0);
        return m;
    }

    /** A comment-and-like notice: who commented (firstStatus 1) or liked (2) at `at`. */
    private static Map<String, Object> notice(ApiServer s, CommunityRoutes.Comment c, String who, int firstStatus, long at, String topicContent) {
        Map<String, Object> a = s.account(who), m = new LinkedHashMap<>();
        m.put("topicId", c.topicId);
        m.put("firstStatus", firstStatus);
        m.put("topicContent", topicContent);
        m.put("commentContent", c.content);
        m.put("customerName", a.get("name"));
        m.put("headPortrait", a.get("headPortrait"));
        m.put("isVip", a.get("isVip"));
        m.put("createTime", at);
        return m;
    }

    private static CommunityRoutes.Topic topic(int id) {
        for (CommunityRoutes.Topic t : CommunityRoutes.topics) if (t.topicId == id) return t;
        return null;
    }

    private static CommunityRoutes.Comment comment(int id) {
        for (CommunityRoutes.Comment c : CommunityRoutes.comments) if (c.id == id) return c;
        return null;
    }

    private static String phone(ApiServer s, ApiServer.Req r) {
        return (String) s.user(r).get("mobile");
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
