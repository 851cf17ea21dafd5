package com.dranonex.htyapp.active;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ui.fragment.active.ActiveFragment;
import com.dranonex.htyapp.app.ui.fragment.active.item.AcFragmentItemActivity;
import com.dranonex.htyapp.app.ui.fragment.active.join.JoinActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.active.ToMyActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.google.gson.JsonElement;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.WeChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActiveTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void activitiesTabListsTheActivities() {
        TestSupport.login("13900000001");
        // activitiesTab waits until the adapter holds items, so the assertions below do not race
        // the network reply.
        RecyclerView list = activitiesTab(TestSupport.open(MainActivity.class));
        View row = row(list, "健康走百日");
        assertEquals("每天步行一万步", text(row, R.id.tv_address));
        assertEquals("0", text(row, R.id.tv_count));
        // This is the same count of three that the reload in
        // failedLoadIsAskedOnceMoreThenWaitsForTheNetwork waits for.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void detailsShowStateAndShare() {
        TestSupport.login("13900000002");
        MainActivity main = TestSupport.open(MainActivity.class);
        // The tap goes to the row's rl_active_back view, and TestSupport.next fails unless the
        // intent it started targets AcFragmentItemActivity.
        row(activitiesTab(main), "健康走百日").findViewById(R.id.rl_active_back).performClick();
        AcFragmentItemActivity details = TestSupport.next(main, AcFragmentItemActivity.class);
        assertEquals("健康走百日", text(details.getWindow().getDecorView(), R.id.tv_check_hint));
        assertNotNull(row(details.findViewById(R.id.recyclerView), "活动流程"));
        // For this activity the join button only toasts and starts no screen, unlike the one in
        // signUpShowsInMyActivities.
        TestSupport.click(details, R.id.tv_join);
        assertEquals("活动进行中", ShadowToast.getTextOfLatestToast());
        WeChatApp.install();
        TestSupport.click(details, R.id.iv_share);
        // The share popup is taken from the application shadow, which records the latest
        // PopupWindow shown.
        PopupWindow share = shadowOf(details.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.ll_share_wechat_moments).performClick();
        // The intent is peeked, not taken, so it stays queued for WeChatApp.answer to reply to.
        Intent req = shadowOf(details.getApplication()).peekNextStartedActivity();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertTrue(req.getStringExtra("_wxwebpageobject_webpageUrl").endsWith("files/activity-2.jpg"));
        WeChatApp.answer();
    }

    @Test
    public void signUpShowsInMyActivities() {
        TestSupport.login("13900000003");
        MainActivity main = TestSupport.open(MainActivity.class);
        row(activitiesTab(main), "社区健康检测日").findViewById(R.id.rl_active_back).performClick();
        AcFragmentItemActivity details = TestSupport.next(main, AcFragmentItemActivity.class);
        TestSupport.click(details, R.id.tv_join);
        JoinActivity join = TestSupport.next(details, JoinActivity.class);
        TestSupport.click(join, R.id.ll_read);
        ((EditText) join.findViewById(R.id.active_name)).setText("李四");
        TestSupport.click(join, R.id.tv_join);
        // The request is not sent until the phone field is filled, so this toast comes back right
        // away.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) join.findViewById(R.id.active_phonee)).setText("13900000003");
        TestSupport.click(join, R.id.tv_join);
        // The success dialog appears only after the reply arrives on another thread, so this polls
        // until the latest dialog holds the confirm title.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_title) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("活动参加成功!", text(done.getWindow().getDecorView(), R.id.dialog_confirm_title));
        done.findViewById(R.id.dialog_confirm_single_sure).performClick();
        // Confirming the dialog finishes the join screen.
        assertTrue(join.isFinishing());
        tab(main, "我的");
        TestSupport.click(main, R.id.rl_mine_active);
        ToMyActivity mine = TestSupport.next(main, ToMyActivity.class);
        RecyclerView mineList = mine.findViewById(R.id.recyclerView);
        // ToMyActivity loads its list over the network, so the test waits for rows before it
        // searches them.
        TestSupport.idleUntil(() -> mineList.getAdapter().getItemCount() > 0);
        assertNotNull(row(mineList, "社区健康检测日"));
    }

    @Test
    public void failedLoadIsAskedOnceMoreThenWaitsForTheNetwork() throws Exception {
        TestSupport.login("13900000004");
        // Without "activities" in the seed the list request fails; the finally block puts the
        // array back even if opening fails, because the seed is shared by all tests.
        JsonElement seeded = TestSupport.server().seed.remove("activities");
        RecyclerView list;
        try {
            MainActivity main = TestSupport.open(MainActivity.class);
            tab(main, "活动");
            // A fixed wait replaces a condition here, because success would mean nothing arrives.
            settle();
            // The fragment is found by its type alone, since the list stays empty and there is
            // nothing to wait for.
            list = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ActiveFragment)
                    .findFirst().get().getView().findViewById(R.id.recyclerView);
        } finally {
            TestSupport.server().seed.add("activities", seeded);
        }
        // The seed is back, yet after another second the list is still empty: no further request
        // went out on its own.
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        // Only this connectivity broadcast makes the load happen again, and the list then reaches
        // the seed's three items.
        App.mContext.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    /** Runs the main looper for about a second of replies. */
    private static void settle() throws InterruptedException {
        // Runs 25 rounds of 40 ms, about one second of wall time, with the looper drained each
        // round.
        for (int i = 0; i < 25; i++) {
            TestSupport.idle();
            Thread.sleep(40);
        }
    }

    /** Taps the "活动" tab and returns its list once the activities have arrived. */
    private static RecyclerView activitiesTab(MainActivity main) {
        tab(main, "活动");
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ActiveFragment && f.isVisible()) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
                return list;
            }
        throw new AssertionError("no activities tab");
    }

    private static void tab(MainActivity main, String title) {
        // The second child of navigationBar holds the tab buttons, each one read as a TextView. A
        // title that matches nothing clicks nothing and raises no error.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1);
        for (int i = 0; i < tabs.getChildCount(); i++)
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        TestSupport.idle();
    }

    /** The laid-out row of the list that shows `name`. */
    private static View row(RecyclerView list, String name) {
        // Without a measure and layout, the RecyclerView in Robolectric has no child views; only
        // rows that fit in 1080×4000 px are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any view whose text contains the name, ignoring case,
            // so the first row holding it is returned.
            list.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
