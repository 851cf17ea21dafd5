/*
 * Opens the customer help screen from the Mine tab and checks it: its web page URL, the hotline
 * call and the two help links. The call goes through a dialog whose item text comes from
 * `mine_help_callphone`. It must start an `ACTION_DIAL` intent for the hotline number. The
 * remaining entries must each start their own help screen.
 */
package com.dranonex.htyapp.mine;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.ui.fragment.mine.help.CustomerHelpActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.help.HealthCheckHelpActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.help.HealthNotReceiveHelpActivity;
import com.dranonex.htyapp.utils.X5WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void pageHotlineAndHelpPages() {
        CustomerHelpActivity help = MineSteps.entry(MineSteps.mineTab("13700000005"), R.id.rl_mine_help, CustomerHelpActivity.class);
        X5WebView web = help.findViewById(R.id.webview);
        assertEquals("https://service.example/HybridReport/index.html#/CustomerService", shadowOf((WebView) web.getView()).getLastLoadedUrl());

        // `CALL_PHONE` is granted before the call button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.click(help, R.id.callUser);
        MineSteps.clickInDialog(help.getString(R.string.mine_help_callphone));
        Intent dial = shadowOf(help).getNextStartedActivity();
        // A dial intent, not a direct call, carrying `tel:010-00000000`.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-00000000", dial.getDataString());

        TestSupport.click(help, R.id.tv_not_receive);
        // `TestSupport.next` is called right after each click, so each click must have started its
        // screen.
        TestSupport.next(help, HealthNotReceiveHelpActivity.class);
        TestSupport.click(help, R.id.tv_health_check);
        TestSupport.next(help, HealthCheckHelpActivity.class);
    }
}
