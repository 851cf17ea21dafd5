/*
 * Covers the wallet screen reached from the Mine tab: balance and VIP display, recharge and VIP
 * purchase through the payment dialog, device QR checks, recharge and spending records, and the
 * help page. Accounts are edited directly in the stub server before the app loads them. To make a
 * payment succeed, a test sets WeChatApp.paid and calls WalletRoutes.markPaid with the prepay id
 * from the request intent; leaving both unset gives the cancel path. The static helpers wallet,
 * scan, pay and weChatRequest chain the UI steps, while row forces a layout so rows off screen
 * still have view holders. tearDown resets the static paid flag.
 */
package com.dranonex.htyapp.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ui.fragment.mine.ExplainActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.recharge.RechargeActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.reduceCon.RecordConActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.vip.PayVipActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.wallet.WalletActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import stubs.server.WalletRoutes;
import stubs.server.WeChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
        WeChatApp.paid = false;
    }

    @Test
    public void walletShowsBalanceVipAndPackages() {
        Map<String, Object> a = TestSupport.server().account("13800000001");
        // The wallet shows coin as the balance and the first ten characters of vipendtime as the
        // date, "2030-01-01" here.
        a.put("coin", 520);
        a.put("isVip", 1);
        a.put("vipcreatetime", "2025-01-01 08:00:00");
        a.put("vipendtime", "2030-01-01 08:00:00");
        WalletActivity w = wallet("13800000001");
        TestSupport.idleUntil(() -> "2030-01-01".equals(text(w, R.id.tv_mon_time)) && "520".equals(text(w, R.id.tv_wallet_score)));
        assertEquals(View.VISIBLE, w.findViewById(R.id.iv_vip).getVisibility());
        // For an account that is already VIP, the renew control stays hidden.
        assertEquals(View.GONE, w.findViewById(R.id.tv_renew).getVisibility());
        // Package row 1 costs ¥50.00 for 520 coins, the same 520 that the paid recharge test
        // expects as its new balance.
        assertEquals("¥50.00", text(row(w, R.id.recyclerView, 1), R.id.tv_price));
        assertEquals("520华生豆", text(row(w, R.id.recyclerView, 1), R.id.tv_count));
    }

    @Test
    public void rechargeStaysUnpaid() {
        WalletActivity w = wallet("13800000002");
        WeChatApp.install();
        // Package 1 paid by WeChat; with paid unset, the answer produces the cancel toast.
        pay(w, 1, "微信支付");
        weChatRequest();
        WeChatApp.answer();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        pay(w, 0, "支付宝支付");
        // The second way's result arrives later, so this waits until the toast changes; both the
        // screen and the server must still show 0 coins.
        TestSupport.idleUntil(() -> !"取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(w, R.id.tv_wallet_score));
        assertEquals(0, TestSupport.server().account("13800000002").get("coin"));
    }

    @Test
    public void paidRechargeGrowsTheBalance() throws Exception {
        WalletActivity w = wallet("13800000012");
        WeChatApp.install();
        WeChatApp.paid = true;
        pay(w, 1, "微信支付");
        // Marks the order of this prepay id paid on the server before WeChat answers, so the app's
        // follow-up finds it paid and the balance becomes 520.
        WalletRoutes.markPaid(weChatRequest().getStringExtra("_wxapi_payreq_prepayid"));
        WeChatApp.answer();
        TestSupport.idleUntil(() -> "520".equals(text(w, R.id.tv_wallet_score)));
    }

    @Test
    public void vipStaysUnpaid() {
        WalletActivity w = wallet("13800000003");
        WeChatApp.install();
        // The QR content is JSON with code and name; the code is shown on the pay screen as the
        // device number.
        scan(w, "{\"code\":\"HTY20230001\",\"name\":\"经络检测仪\"}");
        PayVipActivity pay = TestSupport.next(w, PayVipActivity.class);
        assertEquals("设备编号: HTY20230001", text(pay, R.id.tv_sn));
        TestSupport.click(pay, R.id.tv_wechat);
        weChatRequest();
        WeChatApp.answer();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        TestSupport.click(pay, R.id.tv_alipay);
        TestSupport.idleUntil(() -> !"取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid purchase leaves isVip at 0 on the server, and renew stays visible.
        assertEquals(0, TestSupport.server().account("13800000003").get("isVip"));
        assertEquals(View.VISIBLE, w.findViewById(R.id.tv_renew).getVisibility());
    }

    @Test
    public void paidVipShowsItsEndDate() throws Exception {
        WalletActivity w = wallet("13800000014");
        WeChatApp.install();
        WeChatApp.paid = true;
        scan(w, "{\"code\":\"HTY20230002\",\"name\":\"经络检测仪\"}");
        PayVipActivity pay = TestSupport.next(w, PayVipActivity.class);
        TestSupport.click(pay, R.id.tv_wechat);
        WalletRoutes.markPaid(weChatRequest().getStringExtra("_wxapi_payreq_prepayid"));
        WeChatApp.answer();
        // After a paid purchase the pending-VIP block shows the server's end date, and the pay
        // screen finishes.
        TestSupport.idleUntil(() -> w.findViewById(R.id.ll_pend_vip).getVisibility() == View.VISIBLE);
        assertEquals(((String) TestSupport.server().account("13800000014").get("vipendtime")).substring(0, 10), text(w, R.id.tv_mon_time));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void vipWithoutEndTimeStillShows() {
        TestSupport.server().account("13800000011").put("isVip", 1);
        TestSupport.server().account("13800000011").put("vipcreatetime", "2025-01-01 08:00:00");
        WalletActivity w = wallet("13800000011");
        TestSupport.idleUntil(() -> w.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE);
        // With no vipendtime, the badge still shows while the date text stays empty.
        assertEquals("", text(w, R.id.tv_mon_time));
    }

    @Test
    public void qrThatIsNotADeviceIsRefused() {
        WalletActivity w = wallet("13800000013");
        // Content that is not JSON gets the first toast, JSON without a code gets the second, and
        // an unknown code passes the scan but is refused by the server at payment.
        scan(w, "https://example.com/HTY20230001");
        assertEquals("二维码有误!", ShadowToast.getTextOfLatestToast());
        scan(w, "{\"name\":\"经络检测仪\"}");
        assertEquals("二维码有误code异常!", ShadowToast.getTextOfLatestToast());
        scan(w, "{\"code\":\"HTY29990001\",\"name\":\"经络检测仪\"}");
        PayVipActivity pay = TestSupport.next(w, PayVipActivity.class);
        TestSupport.click(pay, R.id.tv_wechat);
        TestSupport.idleUntil(() -> "设备编号不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recordsShowWhatTheServerHolds() {
        // Seeds one record of each type; the recharge list must show only type 1 and the spent
        // list only type 2, each name joined to its price by two spaces.
        WalletRoutes.records.put("13800000004", new CopyOnWriteArrayList<>(Arrays.asList(
                record(2, "VIP会员一年", "198.00"), record(1, "充值100华生豆", "10.00"))));
        WalletActivity w = wallet("13800000004");
        TestSupport.click(w, R.id.rl_Recharge);
        RechargeActivity recharges = TestSupport.next(w, RechargeActivity.class);
        assertEquals("充值100华生豆  10.00", text(row(recharges, R.id.recyclerView, 0), R.id.tv_name));
        assertEquals(1, ((RecyclerView) recharges.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        TestSupport.click(w, R.id.rl_reduce);
        RecordConActivity spent = TestSupport.next(w, RecordConActivity.class);
        assertEquals("VIP会员一年  198.00", text(row(spent, R.id.recyclerView, 0), R.id.tv_name));
        assertEquals(1, ((RecyclerView) spent.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void helpOpensTheExplanation() {
        WalletActivity w = wallet("13800000005");
        TestSupport.click(w, R.id.rl_help);
        ExplainActivity explain = TestSupport.next(w, ExplainActivity.class);
        assertEquals(explain.getString(R.string.explain), text(explain, R.id.tv_title));
    }

    /** Logs `phone` in, starts the app, opens Mine → wallet and waits for its packages. */
    static WalletActivity wallet(String phone) {
        TestSupport.login(phone);
        MainActivity main = TestSupport.open(MainActivity.class);
        // The Mine tab is found by its label text through a depth-first view search.
        byText(main.getWindow().getDecorView(), "我的").performClick();
        TestSupport.click(main, R.id.rl_mine_wallet);
        WalletActivity w = TestSupport.next(main, WalletActivity.class);
        // Waits until the package list holds at least three rows, meaning the wallet's data has
        // arrived.
        row(w, R.id.recyclerView, 2);
        return w;
    }

    /** tv_renew → confirm → the scanner, answered with `content`. */
    static void scan(WalletActivity w, String content) {
        // Camera and storage are granted so the scanner starts without a permission prompt.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.click(w, R.id.tv_renew);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        TestSupport.idle();
        Intent scanner = shadowOf(w).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // Hands the scanner intent back as if it returned RESULT_OK with codedContent.
        shadowOf(w).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
        TestSupport.idle();
    }

    /** Picks package `i`, passes the permission gate and chooses `how` to pay. */
    static void pay(WalletActivity w, int i, String how) {
        // These permissions are checked before the payment dialog opens.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        row(w, R.id.recyclerView, i).performClick();
        TestSupport.idle();
        // Finds the payment option by its trimmed label, so how must match that label exactly.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), how).performClick();
        TestSupport.idle();
    }

    /** The request the app sent to WeChat, once sent. */
    static Intent weChatRequest() {
        Supplier<Intent> last = () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Polls with peek so the request stays queued until an intent for WeChat's package is at
        // its head.
        TestSupport.idleUntil(() -> last.get() != null && last.get().getComponent() != null && "com.tencent.mm".equals(last.get().getComponent().getPackageName()));
        return last.get();
    }

    static View row(Activity a, int list, int i) {
        RecyclerView rv = a.findViewById(list);
        // Waits until the adapter has more than i items.
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() > i);
        // Measures and lays out the list at 1080 by 4000 px, so position i gets a view holder even
        // when the window has not laid the list out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static View byText(View root, String text) {
        // The search is depth first and returns the first match in child order, or null when
        // nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = byText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static Map<String, Object> record(int type, String name, String price) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", type);
        r.put("name", name);
        r.put("price", price);
        // Stamps each record with the current time as its createTime.
        r.put("createTime", System.currentTimeMillis());
        return r;
    }
}
