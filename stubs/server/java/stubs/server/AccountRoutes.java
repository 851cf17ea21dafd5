// Stands in for the app's API server: SMS codes, login, WeChat login and binding, profile, appeal, version, push registration.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountRoutes implements ApiServer.Routes {
    /** WeChat openid -> phone */
    private final Map<String, String> wx = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer s) {
        s.route("GET api/sendSns", r -> {
            String m = empty(r.p("mobile")) ? (String) s.user(r).get("mobile") : r.p("mobile");
            if (!m.matches("\\d{5,15}")) throw new ApiServer.Fail(400, "手机号格式不正确");
            s.sendCode(m);
            return null;
        });
        s.route("POST api/login", r -> {
            String m = r.p("mobile");
            s.checkCode(m, r.p("code"));
            return fill(s, m);
        });
        s.route("GET api/checkMobile", r -> s.accounts.containsKey(r.p("mobile")) ? 1 : 0);
        s.route("GET api/hasCertificate", r -> {
            String owner = certOwner(s, r.p("certificate"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_band", owner == null ? "0" : "1");
            d.put("mobile", owner == null ? "" : owner);
            return d;
        });
        s.route("PUT api/setUserInfoAppReg", r -> {
            String m = r.p("mobile");
            s.checkCode(m, r.p("smsCode"));
            if (empty(r.p("name")) || empty(r.p("certificate")) || empty(r.p("birthday"))) throw new ApiServer.Fail(400, "请填写完整资料");
            String owner = certOwner(s, r.p("certificate"));
            if (owner != null && !owner.equals(m)) throw new ApiServer.Fail(400, "该证件已绑定其他手机号");
            Map<String, Object> a = s.account(m);
            for (String k : new String[] {"name", "gender", "certificateType", "certificate", "birthday"}) a.put(k, r.p(k));
            a.put("age", Period.between(LocalDate.parse(r.p("birthday")), LocalDate.now()).getYears());
            String openid = openid(r.p("userInfo"));
            if (openid != null) wx.put(openid, m);
            return fill(s, m);
        });
        s.route("POST api/setUserInfoAppReg", r -> {
            String m = r.p("mobile");
            s.checkCode(m, r.p("smsCode"));
            String openid = openid(r.p("userInfo"));
            if (openid == null) throw new ApiServer.Fail(400, "微信信息无效");
            s.account(m);
            wx.put(openid, m);
            return fill(s, m);
        });
        s.route("POST api/appWxLogin", r -> {
            if (empty(r.p("code"))) throw new ApiServer.Fail(40029, "invalid code");
            // The openid is built from the login code itself, so the same code always gives the
            // same user; in WeChat's OAuth flow a code works only once, and the openid comes from
            // exchanging that code with WeChat.
            String openid = "wx-" + r.p("code"), m = wx.get(openid);
            Map<String, Object> d = new LinkedHashMap<>();
            if (m != null && s.accounts.get(m).get("name") != null) {
                d.put("userInfo", null);
                d.put("token", s.newToken(m));
            } else {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("openid", openid);
                u.put("nickname", "微信用户");
                u.put("sex", 0);
                u.put("headimgurl", "");
                d.put("userInfo", u);
                d.put("token", null);
            }
            return d;
        });
        s.route("PUT buddhism/api/personal/account/appeal", r -> {
            if (empty(r.p("name")) || empty(r.p("mobile")) || empty(r.p("certificate"))) throw new ApiServer.Fail(400, "请填写完整资料");
            if (!r.files.containsKey("front") || !r.files.containsKey("back")) throw new ApiServer.Fail(400, "请上传证件照片");
            return null;
        });
        s.route("GET api/personalDetail", s::user);
        s.route("POST message/register", r -> {
            if (empty(r.p("alias"))) throw new ApiServer.Fail(400, "alias为空");
            s.user(r).put("pushAlias", r.p("alias"));
            return null;
        });
        s.route("GET common/countries", r -> s.seed.get("countries"));
        s.route("GET api/personal/app/version", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("version", s.seed.get("version").getAsString());
            d.put("path", r.base + "download/hty_release.apk");
            return d;
        });
        s.route("GET download/hty_release.apk", r -> "stand-in update package".getBytes(StandardCharsets.UTF_8));
    }

    /** {fillInfo, token}: 1 and a new token for a complete profile, else 0 and no token. */
    private static Map<String, Object> fill(ApiServer s, String phone) {
        Map<String, Object> a = s.accounts.get(phone), d = new LinkedHashMap<>();
        boolean done = a != null && a.get("name") != null;
        d.put("fillInfo", done ? 1 : 0);
        d.put("token", done ? s.newToken(phone) : null);
        return d;
    }

    private static String certOwner(ApiServer s, String certificate) {
        for (Map<String, Object> a : s.accounts.values())
            if (certificate != null && certificate.equals(a.get("certificate"))) return (String) a.get("mobile");
        return null;
    }

    /** userInfo as the app sends it back: the JSON of appWxLogin's userInfo (possibly as a JSON string), or "null". */
    private static String openid(String userInfo) {
        if (empty(userInfo)) return null;
        JsonElement e = JsonParser.parseString(userInfo);
        if (e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        return e.isJsonObject() && e.getAsJsonObject().has("openid") ? e.getAsJsonObject().get("openid").getAsString() : null;
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
