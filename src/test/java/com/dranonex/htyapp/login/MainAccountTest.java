/*
 * Robolectric tests of what a signed-in user meets on the main screen: a token the server has
 * dropped sends them to login exactly once, logout from settings, the update dialog's download and
 * install, the offline notice, push alias registration and the notifications prompt. Each test
 * logs in its own phone number through TestSupport, opens MainActivity and then drives the app
 * against the shared test server. tearDown calls TestSupport.closeAll after every test, and the
 * mid-download test relies on that same call to close the update dialog.
 */
package com.dranonex.htyapp.login;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.ui.fragment.mine.setting.SettingActivity;
import com.dranonex.htyapp.app.ui.login.login.LoginActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.app.ui.main.notice.OpenNoticeActivity;
import com.dranonex.htyapp.app.ui.netchange.NetChangeActivity;
import com.dranonex.htyapp.app.ui.updata.UpdateDialogActivity;
import com.dranonex.htyapp.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainAccountTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void expiredTokenLogsOutOnce() throws Exception {
        // Removing the token that login returned from the server's token table makes every request
        // the app sends with it fail, and that failure is what drives the logout.
        TestSupport.server().tokens.remove(TestSupport.login("13300000061"));
        MainActivity main = TestSupport.open(MainActivity.class);
        TestSupport.awaitNext(main, LoginActivity.class);
        // Logout leaves the stored token as the empty string, not null.
        assertEquals("", Constants.getToken());
        assertTrue(main.isFinishing());
        // The rest of the burst's 403s (the tabs' delayed requests among them) start no other login screen.
        int more = 0;
        // Polls for two seconds with 20 ms sleeps, and each round advances the main looper 100 ms,
        // so delayed requests and their failures get to run before the check.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // getNextStartedActivity consumes each intent, so every started screen is seen once
            // and only LoginActivity ones are counted.
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) more++;
        }
        assertEquals(0, more);
    }

    @Test
    public void logoutFromSettings() {
        TestSupport.login("13300000071");
        MainActivity main = TestSupport.open(MainActivity.class);
        // Switches to the tab that holds rl_mine_setting so that the click below can reach it.
        main.showNav(2);
        TestSupport.click(main, R.id.rl_mine_setting);
        SettingActivity setting = TestSupport.next(main, SettingActivity.class);
        TestSupport.click(setting, R.id.tv_quit);
        // The quit button only opens a confirm dialog; the logout happens once its sure button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        TestSupport.awaitNext(setting, LoginActivity.class);
        assertEquals("", Constants.getToken());
        // Logout must also finish the main screen below settings, not only the settings screen
        // itself.
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        UpdateDialogActivity update = updateDialog("13300000081");
        // TestSupport.newerVersion is expected to serve version 1.0.1, and the dialog shows it.
        assertTrue(((TextView) update.findViewById(R.id.tv_version)).getText().toString().contains("1.0.1"));
        TestSupport.click(update, R.id.bt_updata);
        // The system's download service: fetches the file, marks it done and says so.
        DownloadManager dm = (DownloadManager) App.mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // Download ids are probed upward from 0; if none of ids 0 to 100 has a request, the
        // assertion fails the test.
        long id = 0;
        while (shadowOf(dm).getRequest(id) == null) assertTrue("nothing downloading", id++ < 100);
        ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf(dm).getRequest(id));
        File apk = new File(r.getDestination().getPath());
        apk.getParentFile().mkdirs();
        // The test does the download service's work: it fetches the file from the request's URI
        // and writes it to the request's destination.
        try (InputStream in = new URL(r.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath());
        }
        // Size, progress and status are set first, so a query on this id reports a finished
        // download once the broadcast below arrives.
        r.setTotalSize(apk.length());
        r.setBytesSoFar(apk.length());
        r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the id found above, so the app can match it to its own request.
        App.mContext.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        TestSupport.idle();
        // After completion the same button is relabelled to the install text.
        assertEquals("安装！", ((TextView) update.findViewById(R.id.bt_updata)).getText().toString());
        // The next started activity carries the APK MIME type, which makes it the install intent.
        assertEquals("application/vnd.android.package-archive", shadowOf(update).getNextStartedActivity().getType());
    }

    @Test
    public void closingTheUpdateMidDownloadStopsWatchingIt() {
        UpdateDialogActivity update = updateDialog("13300000082");
        TestSupport.click(update, R.id.bt_updata);
        Uri downloads = Uri.parse("content://downloads/my_downloads");
        // While the download runs, the dialog watches the downloads URI with one content observer;
        // after closeAll none must remain.
        assertEquals(1, shadowOf(update.getContentResolver()).getContentObservers(downloads).size());
        TestSupport.closeAll();
        assertTrue(shadowOf(update.getContentResolver()).getContentObservers(downloads).isEmpty());
    }

    /** Opens the main screen for `phone` with a newer version served, and the update dialog it starts. */
    private static UpdateDialogActivity updateDialog(String phone) {
        TestSupport.login(phone);
        TestSupport.newerVersion();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = TestSupport.open(MainActivity.class);
        // Advances the clock two seconds so the delayed version check runs before the wait for the
        // dialog.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return TestSupport.awaitNext(main, UpdateDialogActivity.class);
    }

    @Test
    public void lostNetworkShowsNoticeUntilBack() {
        TestSupport.login("13300000091");
        MainActivity main = TestSupport.open(MainActivity.class);
        ConnectivityManager cm = (ConnectivityManager) App.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored below.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // A null active network plus the connectivity broadcast is how the app is told it went
        // offline.
        App.mContext.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idle();
        NetChangeActivity off = TestSupport.next(main, NetChangeActivity.class);
        shadowOf(cm).setActiveNetworkInfo(online);
        App.mContext.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idle();
        // Once the network is back and the broadcast is sent again, the notice screen finishes by
        // itself.
        assertTrue(off.isFinishing());
    }

    @Test
    public void loginRegistersPushAlias() {
        String phone = "13300000101";
        TestSupport.login(phone);
        TestSupport.open(MainActivity.class);
        // Waits until the server account's pushAlias equals the phone number.
        TestSupport.idleUntil(() -> phone.equals(TestSupport.server().accounts.get(phone).get("pushAlias")));
        // The app also records the registration in the htyAppJGPush preference.
        assertTrue(PreferencesUtils.getBoolean(App.mContext, "htyAppJGPush", false));
    }

    @Test
    public void notificationsOffPromptOpensSettings() {
        TestSupport.login("13300000111");
        // Notifications are disabled before the main screen opens, so its check finds them off.
        shadowOf((NotificationManager) App.mContext.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = TestSupport.open(MainActivity.class);
        // The prompt is not started at once; one second of looper time lets it come up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        OpenNoticeActivity notice = TestSupport.awaitNext(main, OpenNoticeActivity.class);
        TestSupport.click(notice, R.id.bt_open);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(notice).getNextStartedActivity().getAction());
        // Opening the system settings also closes the prompt.
        assertTrue(notice.isFinishing());
    }
}
