// Stands in for the app's API server: community topics, the most viewed ones recommended, pictures, comments, likes, collections, circles, reports.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** State is static and public so that other routes (the user's own lists) can read it. */
public class CommunityRoutes implements ApiServer.Routes {
    public static class Topic {
        public int topicId, sortId, scannedCount;
        public String phone, title, content, img;
        public long createtime;
        /** phone -> time collected */
        public final Map<String, Long> collectors = new ConcurrentHashMap<>();
    }

    public static class Comment {
        /** parentId 0: a comment on the topic; else a reply to that comment. */
        public int id, topicId, parentId;
        public String phone, content;
        public long createTm;
        /** phone -> time liked */
        public final Map<String, Long> zans = new ConcurrentHashMap<>();
    }

    /** Newest first. */
    public static final List<Topic> topics = new CopyOnWriteArrayList<>();
    public static final List<Comment> comments = new CopyOnWriteArrayList<>();
    /** phone -> followed circle ids */
    public static final Map<String, Set<Integer>> follows = new ConcurrentHashMap<>();
    /** Reports as sent: phone, type, informType, content. */
    public static final List<Map<String, String>> informs = new CopyOnWriteArrayList<>();
    /** Uploaded pictures by file name. */
    public static final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer s) {
        s.route("GET topics", r -> page(r, topicViews(s, t -> true)));
        s.route("GET topic/selected", r -> {
            List<Topic> l = new ArrayList<>(topics);
            l.sort((a, b) -> b.collectors.size() + replies(b.topicId, -1) - a.collectors.size() - replies(a.topicId, -1));
            return page(r, l.stream().map(t -> topicView(s, t)).collect(Collectors.toList()));
        });
        s.route("GET topic/recommend", r -> {
            List<Topic> l = new ArrayList<>(topics);
            l.sort((a, b) -> b.scannedCount - a.scannedCount);
            List<Map<String, Object>> v = new ArrayList<>();
            for (Topic t : l.subList(0, Math.min(3, l.size()))) {
                Map<String, Object> m = topicView(s, t);
                m.put("title", t.title);
                v.add(m);
            }
            return v;
        });
        s.route("GET sort/topic/list", r -> {
            int sortId = Integer.parseInt(r.p("sortId"));
            return page(r, topicViews(s, t -> t.sortId == sortId));
        });
        s.route("GET topic/detail/{topicId}", r -> topicView(s, topic(r)));
        s.route("POST topic/scaned/count/{topicId}", r -> {
            topic(r).scannedCount++;
            return null;
        });
        s.route("POST topic/img/upload", r -> {
            s.user(r);
            byte[] b = r.files.get("img");
            if (b == null || b.length == 0) throw new ApiServer.Fail(400, "图片为空");
            String name = s.nextId() + ".jpg";
            pictures.put(name, b);
            return r.base + "topic/img/" + name;
        });
        s.route("GET topic/img/{name}", r -> {
            byte[] b = pictures.get(r.p("name"));
            if (b == null) throw new ApiServer.Fail(404, "图片不存在");
            return b;
        });
        s.route("POST topic", r -> {
            String phone = phone(s, r);
            if (r.p("content") == null || r.p("content").trim().isEmpty()) throw new ApiServer.Fail(400, "请输入内容");
            circle(s, Integer.parseInt(r.p("sortId")));
            Topic t = new Topic();
            t.topicId = (int) s.nextId();
            t.sortId = Integer.parseInt(r.p("sortId"));
            t.phone = phone;
            t.title = r.p("title");
            t.content = r.p("content");
            t.img = r.p("imgs") == null ? "" : r.p("imgs");
            t.createtime = System.currentTimeMillis();
            topics.add(0, t);
            return null;
        });
        s.route("GET topic/collection/ids", r -> {
            String phone = phone(s, r);
            return topics.stream().filter(t -> t.collectors.containsKey(phone)).map(t -> t.topicId).collect(Collectors.toList());
        });
        s.route("GET topic/collection", r -> {
            String phone = phone(s, r);
            List<Topic> l = topics.stream().filter(t -> t.collectors.containsKey(phone)).collect(Collectors.toList());
            l.sort((a, b) -> Long.compare(b.collectors.get(phone), a.collectors.get(phone)));
            List<Map<String, Object>> v = new ArrayList<>();
            for (Topic t : l) {
                Map<String, Object> m = topicView(s, t);
                m.put("collecTime", t.collectors.get(phone));
                v.add(m);
            }
            return page(r, v);
        });
        s.route("POST topic/{topicId}", r -> {
            topic(r).collectors.putIfAbsent(phone(s, r), System.currentTimeMillis());
            return null;
        });
        s.route("DELETE topic/{topicId}", r -> {
            topic(r).collectors.remove(phone(s, r));
            return null;
        });
        s.route("GET topic/comments/{topicId}", r -> {
            phone(s, r);
            int id = topic(r).topicId;
            return page(r, commentViews(s, c -> c.topicId == id && c.parentId == 0));
        });
        s.route("GET topic/comments/{topicId}/{commentId}", r -> {
            phone(s, r);
            int id = comment(r.p("commentId")).id;
            return page(r, commentViews(s, c -> c.parentId == id));
        });
        s.route("POST topic/comment", r -> {
            String phone = phone(s, r);
            if (r.p("content") == null || r.p("content").trim().isEmpty()) throw new ApiServer.Fail(400, "请输入内容!");
            Comment c = new Comment();
            c.topicId = topic(r).topicId;
            c.parentId = "2".equals(r.p("type")) ? comment(r.p("parentId")).id : 0;
            c.id = (int) s.nextId();
            c.phone = phone;
            c.content = r.p("content");
            c.createTm = System.currentTimeMillis();
            comments.add(0, c);
            return null;
        });
        s.route("GET {topicId}/comment/zan", r -> {
            String phone = phone(s, r);
            int id = topic(r).topicId;
            return comments.stream().filter(c -> c.topicId == id && c.zans.containsKey(phone)).map(c -> c.id).collect(Collectors.toList());
        });
        s.route("POST topic/zan/{topicId}/{commentId}", r -> {
            String phone = phone(s, r);
            Comment c = comment(r.p("commentId"));
            if ("1".equals(r.p("type"))) c.zans.putIfAbsent(phone, System.currentTimeMillis());
            else c.zans.remove(phone);
            return null;
        });
        s.route("GET topic/comments/ids", r -> {
            String phone = phone(s, r);
            return comments.stream().filter(c -> c.phone.equals(phone)).map(c -> c.id).collect(Collectors.toList());
        });
        s.route("DELETE topic/comment/my/{commentId}", r -> {
            Comment c = comment(r.p("commentId"));
            if (!c.phone.equals(phone(s, r))) throw new ApiServer.Fail(400, "只能删除自己的评论");
            comments.removeIf(x -> x.id == c.id || x.parentId == c.id);
            return null;
        });
        s.route("POST topic/comment/inform", r -> {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("phone", phone(s, r));
            if (r.p("informType") == null || r.p("informType").isEmpty()) throw new ApiServer.Fail(400, "请选择原因");
            for (String k : new String[] {"type", "informType", "content"}) m.put(k, r.p(k));
            informs.add(m);
            return null;
        });
        s.route("GET sort/list", r -> page(r, circles(s, null)));
        s.route("GET sort/collection", r -> page(r, circles(s, phone(s, r))));
        s.route("GET sort/collection/ids", r -> new ArrayList<>(followed(phone(s, r))));
        s.route("POST sort/{sortId}", r -> {
            followed(phone(s, r)).add(circle(s, Integer.parseInt(r.p("sortId"))).get("sortId").getAsInt());
            return null;
        });
        s.route("DELETE sort/{sortId}", r -> {
            followed(phone(s, r)).remove(Integer.parseInt(r.p("sortId")));
            return null;
        });
    }

    public static Map<String, Object> topicView(ApiServer s, Topic t) {
        Map<String, Object> m = author(s, t.phone);
        m.put("topicId", t.topicId);
        m.put("img", t.img);
        m.put("content", t.content);
        m.put("createtime", t.createtime);
        m.put("scannedCount", t.scannedCount);
        m.put("collectionTimes", t.collectors.size());
        m.put("commentTimes", replies(t.topicId, -1));
        return m;
    }

    public static Map<String, Object> commentView(ApiServer s, Comment c) {
        Map<String, Object> m = author(s, c.phone);
        m.put("id", c.id);
        m.put("content", c.content);
        m.put("createTm", c.createTm);
        m.put("zan", c.zans.size());
        m.put("commentTimes", replies(c.topicId, c.id));
        List<Map<String, Object>> kids = new ArrayList<>();
        for (Comment k : comments) {
            if (k.parentId != c.id) continue;
            Map<String, Object> km = new LinkedHashMap<>();
            km.put("id", k.id);
            km.put("name", s.account(k.phone).get("name"));
            km.put("content", k.content);
            kids.add(km);
        }
        m.put("childComments", kids);
        return m;
    }

    /** {pageNum, pages, pageSize, total, list} of the page the request asks for (default 1 of 20). */
    public static Map<String, Object> page(ApiServer.Req r, List<?> all) {
        int n = r.p("pageNum") == null ? 1 : Integer.parseInt(r.p("pageNum")), size = r.p("pageSize") == null ? 20 : Integer.parseInt(r.p("pageSize"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageNum", n);
        m.put("pages", (all.size() + size - 1) / size);
        m.put("pageSize", size);
        m.put("total", all.size());
        m.put("list", all.subList(Math.min(all.size(), (n - 1) * size), Math.min(all.size(), n * size)));
        return m;
    }

    private static Map<String, Object> author(ApiServer s, String phone) {
        Map<String, Object> a = s.account(phone), m = new LinkedHashMap<>();
        m.put("name", a.get("name"));
        m.put("headPortrait", a.get("headPortrait"));
        m.put("isVip", a.get("isVip"));
        return m;
    }

    /** Comments on the topic (parent -1) or replies to one comment. */
    private static int replies(int topicId, int parent) {
        return (int) comments.stream().filter(c -> c.topicId == topicId && (parent < 0 || c.parentId == parent)).count();
    }

    private static List<Map<String, Object>> topicViews(ApiServer s, Predicate<Topic> p) {
        return topics.stream().filter(p).map(t -> topicView(s, t)).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> commentViews(ApiServer s, Predicate<Comment> p) {
        return comments.stream().filter(p).map(c -> commentView(s, c)).collect(Collectors.toList());
    }

    private static String phone(ApiServer s, ApiServer.Req r) {
        return (String) s.user(r).get("mobile");
    }

    private static Topic topic(ApiServer.Req r) {
        int id = Integer.parseInt(r.p("topicId"));
        for (Topic t : topics) if (t.topicId == id) return t;
        throw new ApiServer.Fail(404, "话题不存在");
    }

    private static Comment comment(String id) {
        for (Comment c : comments) if (String.valueOf(c.id).equals(id)) return c;
        throw new ApiServer.Fail(404, "评论不存在");
    }

    private static Set<Integer> followed(String phone) {
        return follows.computeIfAbsent(phone, k -> ConcurrentHashMap.newKeySet());
    }

    private static JsonObject circle(ApiServer s, int sortId) {
        for (JsonElement e : s.seed.getAsJsonArray("circles"))
            if (e.getAsJsonObject().get("sortId").getAsInt() == sortId) return e.getAsJsonObject();
        throw new ApiServer.Fail(404, "圈子不存在");
    }

    /** The seed's circles (those `phone` follows, if given) with their follower and topic counts. */
    private static List<JsonObject> circles(ApiServer s, String phone) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("circles")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            int id = o.get("sortId").getAsInt();
            if (phone != null && !followed(phone).contains(id)) continue;
            int n = (int) follows.values().stream().filter(f -> f.contains(id)).count();
            o.addProperty(phone == null ? "joinCount" : "join", n);
            o.addProperty("topicsCount", topics.stream().filter(t -> t.sortId == id).count());
            l.add(o);
        }
        return l;
    }
}
