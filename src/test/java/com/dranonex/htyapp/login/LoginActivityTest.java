/*
 * Robolectric tests of the login screens run against the stub ApiServer: SMS-code login, login
 * through the stubbed chat app with phone binding, the country-code picker and the agreement
 * links. Each test opens LoginActivity, taps or types, and waits for the next activity, a toast,
 * or a token that the server maps to the phone. askCode is shared by the SMS flow, and name forces
 * a layout so that list rows exist before they are read.
 */
package com.dranonex.htyapp.login;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.ui.login.agree.AgreementWevViewActivity;
import com.dranonex.htyapp.app.ui.login.bind.WeiXinBindActivity;
import com.dranonex.htyapp.app.ui.login.country.CountryActivity;
import com.dranonex.htyapp.app.ui.login.login.LoginActivity;
import com.dranonex.htyapp.app.ui.login.vercode.VerCodeActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.utils.X5WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;
import stubs.server.WeChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    /** Types the phone on the login screen and asks for an SMS code; returns the code screen. */
    static VerCodeActivity askCode(String phone) {
        LoginActivity login = TestSupport.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        TestSupport.click(login, R.id.vercode);
        return TestSupport.awaitNext(login, VerCodeActivity.class);
    }

    @Test
    public void smsLoginOfCompleteAccountOpensMain() {
        ApiServer s = TestSupport.server();
        String phone = "13300000001";
        s.account(phone).put("name", "张三");
        LoginActivity login = TestSupport.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText("133-0000-00");
        TestSupport.click(login, R.id.vercode);
        TestSupport.idleUntil(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
        VerCodeActivity code = askCode(phone);
        String sms = s.lastSmsCode(phone);
        ((EditText) code.findViewById(R.id.verificationcodeview)).setText(sms.equals("000000") ? "111111" : "000000");
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) code.findViewById(R.id.verificationcodeview)).setText(sms);
        TestSupport.awaitNext(code, MainActivity.class);
        // The token saved by the app must map, on the server, to this phone.
        assertEquals(phone, s.tokens.get(Constants.getToken()));
    }

    @Test
    public void weChatLoginBindsPhoneThenSignsInDirectly() {
        String phone = "13300000003";
        // Logging in first creates the account; clearing the token then puts the app back into a
        // logged-out state.
        TestSupport.login(phone);
        Constants.setToken("");
        WeChatApp.install();
        // The stub app answers with this user id, which the bind step links to the phone.
        WeChatApp.user = "wx-13300000003";
        LoginActivity login = TestSupport.open(LoginActivity.class);
        TestSupport.click(login, R.id.iv_weixin);
        WeChatApp.answer();
        WeiXinBindActivity bind = TestSupport.awaitNext(login, WeiXinBindActivity.class);
        ((EditText) bind.findViewById(R.id.phone)).setText(phone);
        TestSupport.click(bind, R.id.bt_send);
        TestSupport.idleUntil(() -> TestSupport.server().lastSmsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.et_vero)).setText(TestSupport.server().lastSmsCode(phone));
        TestSupport.click(bind, R.id.admit);
        TestSupport.awaitNext(bind, MainActivity.class);
        assertEquals(phone, TestSupport.server().tokens.get(Constants.getToken()));

        // A second login with the same chat user skips binding and opens the main screen directly.
        TestSupport.closeAll();
        login = TestSupport.open(LoginActivity.class);
        TestSupport.click(login, R.id.iv_weixin);
        WeChatApp.answer();
        TestSupport.awaitNext(login, MainActivity.class);
        assertEquals(phone, TestSupport.server().tokens.get(Constants.getToken()));
    }

    @Test
    public void countryPickerFiltersAndReturnsItsCode() {
        LoginActivity login = TestSupport.open(LoginActivity.class);
        TestSupport.click(login, R.id.tv_address);
        CountryActivity country = TestSupport.next(login, CountryActivity.class);
        RecyclerView list = country.findViewById(R.id.rv_sticky_example);
        assertEquals("澳大利亚", name(list, 0));
        TestSupport.click(country, R.id.tv_search);
        ((EditText) country.findViewById(R.id.et_country)).setText("日");
        // Searching for 日 leaves exactly one entry.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView address = login.findViewById(R.id.tv_address);
        // Lays the list out and clicks its first row, retrying until the login screen shows +81;
        // the picker has finished by then.
        TestSupport.idleUntil(() -> {
            name(list, 0);
            list.getChildAt(0).performClick();
            TestSupport.idle();
            return "+81".equals(address.getText().toString());
        });
        assertTrue(country.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = TestSupport.open(LoginActivity.class);
        // The login screen opens with a dialog whose list holds the agreement text; the first
        // ClickableSpan in its first row opens the agreement page.
        RecyclerView text = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        name(text, 0);
        TextView item = (TextView) text.getChildAt(0);
        ((Spanned) item.getText()).getSpans(0, item.length(), ClickableSpan.class)[0].onClick(item);
        AgreementWevViewActivity page = TestSupport.next(login, AgreementWevViewActivity.class);
        assertEquals("https://app.example/agreement.html", ((X5WebView) page.findViewById(R.id.webview)).getUrl());
        // The ll_agreement row opens a second page with the user-protocol URL.
        TestSupport.click(login, R.id.ll_agreement);
        page = TestSupport.next(login, AgreementWevViewActivity.class);
        assertEquals("https://app.example/HybridReport/index.html#/UserProtocol", ((X5WebView) page.findViewById(R.id.webview)).getUrl());
    }

    /** Lays the list out and returns the text of its row i. */
    private static String name(RecyclerView list, int i) {
        // Without a layout pass the list has no child views, so it is measured and laid out at an
        // exact 1080x2000 first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return ((TextView) list.getChildAt(i)).getText().toString();
    }
}
