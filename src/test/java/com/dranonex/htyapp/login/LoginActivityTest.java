package com.dranonex.htyapp.login;

import android.widget.EditText;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.ui.login.bind.WeiXinBindActivity;
import com.dranonex.htyapp.app.ui.login.login.LoginActivity;
import com.dranonex.htyapp.app.ui.login.vercode.VerCodeActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;
import stubs.server.WeChatApp;

import static org.junit.Assert.assertEquals;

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
        VerCodeActivity code = askCode(phone);
        String sms = s.lastSmsCode(phone);
        ((EditText) code.findViewById(R.id.verificationcodeview)).setText(sms.equals("000000") ? "111111" : "000000");
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) code.findViewById(R.id.verificationcodeview)).setText(sms);
        TestSupport.awaitNext(code, MainActivity.class);
        assertEquals(phone, s.tokens.get(Constants.getToken()));
    }

    @Test
    public void weChatLoginBindsPhoneThenSignsInDirectly() {
        String phone = "13300000003";
        TestSupport.login(phone);
        Constants.setToken("");
        WeChatApp.install();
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

        Constants.setToken("");
        login = TestSupport.open(LoginActivity.class);
        TestSupport.click(login, R.id.iv_weixin);
        WeChatApp.answer();
        TestSupport.awaitNext(login, MainActivity.class);
        assertEquals(phone, TestSupport.server().tokens.get(Constants.getToken()));
    }
}
