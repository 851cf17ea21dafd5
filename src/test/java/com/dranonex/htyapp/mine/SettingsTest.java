/*
 * Drives the settings screen end to end under Robolectric. It opens settings from the Mine tab of
 * a logged-in account, then checks the version row, sharing to WeChat Moments, the feedback form
 * and logout, all against one SettingActivity. Because every step works on that same activity, the
 * order matters: logout comes last, since it finishes the screen and clears the token. Started
 * screens are read from Robolectric's shadow intent queues. TestSupport.closeAll in tearDown
 * closes what the test opened.
 */
package com.dranonex.htyapp.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.ui.fragment.mine.setting.OpinionActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.setting.SettingActivity;
import com.dranonex.htyapp.app.ui.login.login.LoginActivity;
import com.dranonex.htyapp.app.ui.updata.UpdateDialogActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.WeChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void versionShareFeedbackLogout() {
        SettingActivity set = MineSteps.entry(MineSteps.mineTab("13700000004"), R.id.rl_mine_setting, SettingActivity.class);
        assertEquals("V1.0.0", ((TextView) set.findViewById(R.id.tv_set_verson)).getText().toString());
        while (shadowOf(set).getNextStartedActivity() != null) ;
        // Makes the server offer a newer version; the update screen's intent is then expected to
        // carry versionName "1.0.1".
        TestSupport.newerVersion();
        TestSupport.click(set, R.id.rl_verson);
        // The version check answers asynchronously, so the test waits until an intent is queued
        // before taking it.
        MineSteps.until(() -> shadowOf(set).peekNextStartedActivity() != null);
        Intent update = shadowOf(set).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("1.0.1", update.getStringExtra("versionName"));

        WeChatApp.install();
        TestSupport.click(set, R.id.rl_share);
        // The share sheet is a popup window, reached through the application shadow's latest popup
        // rather than through the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share_wechat_moments).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("www.health-share.example", share.getStringExtra("_wxwebpageobject_webpageUrl"));
        // Answers the share request only after its scene and URL are checked, so the share flow
        // completes before feedback starts.
        WeChatApp.answer();

        TestSupport.click(set, R.id.rl_Opinion);
        OpinionActivity opinion = TestSupport.next(set, OpinionActivity.class);
        ((EditText) opinion.findViewById(R.id.edit_phone)).setText("13700000004");
        // Only the phone field is filled, so submitting must be refused with the empty-content
        // toast while the feedback screen stays open.
        TestSupport.click(opinion, R.id.admit);
        assertEquals("请输入反馈内容!", ShadowToast.getTextOfLatestToast());
        assertFalse(opinion.isFinishing());
        ((EditText) opinion.findViewById(R.id.edit_contant)).setText("报告页面加载慢");
        TestSupport.click(opinion, R.id.admit);
        // With content present the form goes to the server; the screen finishing marks success,
        // and only then is the success toast read.
        MineSteps.until(opinion::isFinishing);
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());

        TestSupport.click(set, R.id.tv_quit);
        MineSteps.clickInDialog(set.getString(R.string.yes));
        assertTrue(set.isFinishing());
        // Logout must clear the stored token and start the login screen from the application
        // context, not from settings.
        assertEquals("", Constants.getToken());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
