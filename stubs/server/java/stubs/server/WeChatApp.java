// Stands in for the WeChat app behind the served WeChat SDK: sign-in, share and pay answered as the app's wxapi callbacks expect.
package stubs.server;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** In a test: install(), let the app send its request, then answer(). */
public final class WeChatApp {
    private static final String PKG = "com.tencent.mm";
    /** Set only by tests: a pay request is answered paid; otherwise every payment is cancelled (-2). */
    public static boolean paid;
    /** The signed-in WeChat user: its login code names it, so the server stand-in knows it again. */
    public static String user = "wx-user";

    /** Installs WeChat (the package and signature the SDK checks) on the test device. */
    public static void install() {
        paid = false;
        user = "wx-user";
        PackageInfo p = new PackageInfo();
        p.packageName = PKG;
        try {
            Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            f.setAccessible(true);
            p.signatures = new Signature[] {new Signature((String) f.get(null))};
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = PKG;
        p.applicationInfo.metaData = new Bundle();
        p.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PKG + ".plugin.base.stub.WXPayEntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** Answers the request the app sent WeChat last: login with a code, share OK, pay cancelled unless `paid`. */
    public static void answer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent req = shadowOf(app).getNextStartedActivity();
        assertEquals("no request to WeChat", PKG, req == null ? null : req.getComponent().getPackageName());
        Bundle b = req.getExtras();
        BaseResp resp;
        String entry = ".wxapi.WXEntryActivity";
        switch (b.getInt("_wxapi_command_type")) {
            case 1:
                SendAuth.Resp a = new SendAuth.Resp();
                a.code = user;
                a.state = b.getString("_wxapi_sendauth_req_state");
                resp = a;
                break;
            case 5:
                PayResp p = new PayResp();
                p.prepayId = b.getString("_wxapi_payreq_prepayid");
                p.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                resp = p;
                entry = ".wxapi.WXPayEntryActivity";
                break;
            default:
                resp = new SendMessageToWX.Resp();
        }
        Bundle out = new Bundle();
        resp.toBundle(out);
        String content = "weixin://sendresp";
        Intent i = new Intent().setClassName(app, app.getPackageName() + entry).putExtras(out)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", PKG)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, PKG));
        try {
            Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).create().destroy();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
