/*
 * Robolectric tests drive the community screens end to end against stub server routes. Each test
 * seeds topics and comments straight into the static lists of CommunityRoutes, logs a phone in and
 * opens the main screen's community tab. It then taps rows, popups and dialogs, waiting until both
 * the stub records and the shown text reflect the action. Helpers build seed records, find rows by
 * adapter position, read text through CollapsibleTextView wrappers and advance the main looper so
 * delayed requests run. The fields main and push hold the current test's activity and push
 * service, and tearDown releases both.
 */
package com.dranonex.htyapp.community;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.service.PushMyService;
import com.dranonex.htyapp.app.ui.fragment.home.commu.CommunicationActivity;
import com.dranonex.htyapp.app.ui.fragment.home.commu.accusa.AccusationActivity;
import com.dranonex.htyapp.app.ui.fragment.home.commu.chose.ChoseSubjectActivity;
import com.dranonex.htyapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.dranonex.htyapp.app.ui.fragment.home.commu.input.InputCommunicaActivity;
import com.dranonex.htyapp.app.ui.fragment.home.commu.reply.CommunicationReplyActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.MonitorFragment;
import com.dranonex.htyapp.app.ui.fragment.monitor.carefully.CarefullyActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.follow.MonitorFollowActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.app.views.CollapsibleTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.CommunityRoutes;
import stubs.server.HealthRoutes;
import stubs.server.WeChatApp;
import stubs.server.CommunityRoutes.Comment;
import stubs.server.CommunityRoutes.Topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * Author phone of every seeded topic and comment; topic() also gives this account a display
     * name.
     */
    private static final String OTHER = "13600000900";
    /**
     * Assigned by feed() or by the push test; monitor() reads its fragment manager, so one of
     * those must run first.
     */
    private MainActivity main;
    /**
     * Only the push test creates the service; in all other tests it stays null, which is why
     * tearDown checks it.
     */
    private ServiceController<PushMyService> push;

    @After
    public void tearDown() {
        if (push != null) push.destroy();
        TestSupport.closeAll();
    }

    @Test
    public void feedListsCollectsAndOpensTopics() {
        // Three other phones are preloaded as collectors, so the row's count starts at 3 and this
        // user's collect makes it 4.
        Topic t = topic(3, "今天吃了燕麦粥", "");
        for (String p : new String[] {"13600000901", "13600000902", "13600000903"}) t.collectors.put(p, 1L);
        RecyclerView feed = feed("13600000101");
        assertEquals("今天吃了燕麦粥", text(row(feed, 0), R.id.tv_friendcircle_word_content));
        click(row(feed, 0), R.id.ll_fabulous);
        // The first tap adds this phone and the count goes 3 to 4; the next tap removes it and the
        // count falls back to 3, so the button toggles.
        TestSupport.idleUntil(() -> t.collectors.containsKey("13600000101") && "4".equals(text(row(feed, 0), R.id.tv_fabulous)));
        click(row(feed, 0), R.id.ll_fabulous);
        TestSupport.idleUntil(() -> !t.collectors.containsKey("13600000101") && "3".equals(text(row(feed, 0), R.id.tv_fabulous)));
        // The comment area opens the details screen; later() lets its delayed request run before
        // its text is checked.
        click(row(feed, 0), R.id.ll_communica);
        CommunicationDetailsActivity d = TestSupport.next(main, CommunicationDetailsActivity.class);
        later();
        TestSupport.idleUntil(() -> "今天吃了燕麦粥".equals(text(d.getWindow().getDecorView(), R.id.tv_text)));
        // The monitor tab's carefully icon opens a second list that also shows the seeded topic;
        // collecting there changes the same stub record.
        monitor().getView().findViewById(R.id.monitor_ll_icon_carefully).performClick();
        CarefullyActivity c = TestSupport.next(main, CarefullyActivity.class);
        later();
        RecyclerView best = c.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(() -> "今天吃了燕麦粥".equals(text(row(best, 0), R.id.tv_friendcircle_word_content)));
        click(row(best, 0), R.id.ll_fabulous);
        TestSupport.idleUntil(() -> t.collectors.containsKey("13600000101"));
    }

    @Test
    public void circlesFollowUnfollowAndShowTheirTopics() {
        // The popular list is expected to show circle 3, named 慢病管理, at adapter position 2.
        topic(3, "每天早晚各量一次血压", "");
        RecyclerView feed = feed("13600000201");
        monitor().getView().findViewById(R.id.monitor_ll_icon_popular).performClick();
        MonitorFollowActivity popular = TestSupport.next(main, MonitorFollowActivity.class);
        later();
        RecyclerView circles = popular.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(() -> "慢病管理".equals(text(row(circles, 2), R.id.tv_addressName)));
        row(circles, 2).findViewById(R.id.tv_follow).performClick();
        row(circles, 1).findViewById(R.id.tv_follow).performClick(); // before the first reply: ignored
        TestSupport.idleUntil(() -> "已关注".equals(text(row(circles, 2), R.id.tv_follow)));
        // Only circle 3 ends up followed, and row 1 still reads 关注.
        assertEquals(Collections.singleton(3), CommunityRoutes.follows.get("13600000201"));
        assertEquals("关注", text(row(circles, 1), R.id.tv_follow));
        // A tap on a followed circle unfollows it, leaving an empty set; the next tap follows it
        // again, so the followed list below has one entry.
        click(row(circles, 2), R.id.tv_follow);
        TestSupport.idleUntil(() -> "关注".equals(text(row(circles, 2), R.id.tv_follow)) && CommunityRoutes.follows.get("13600000201").isEmpty());
        click(row(circles, 2), R.id.tv_follow);
        TestSupport.idleUntil(() -> CommunityRoutes.follows.get("13600000201").contains(3));

        monitor().getView().findViewById(R.id.monitor_ll_icon_follow).performClick();
        MonitorFollowActivity mine = TestSupport.next(main, MonitorFollowActivity.class);
        later();
        RecyclerView followed = mine.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(() -> "慢病管理".equals(text(row(followed, 0), R.id.tv_addressName)));
        ((ViewGroup) row(followed, 0)).getChildAt(0).performClick();
        CommunicationActivity circle = TestSupport.next(mine, CommunicationActivity.class);
        later();
        RecyclerView topics = circle.findViewById(R.id.recyclerView);
        assertEquals("慢病管理", text(circle.getWindow().getDecorView(), R.id.tv_title));
        TestSupport.idleUntil(() -> "每天早晚各量一次血压".equals(text(row(topics, 0), R.id.tv_friendcircle_word_content)));

        // The share popup's chat item starts an activity; the test checks its command type and
        // scene extras, then lets the stub app answer.
        WeChatApp.install();
        TestSupport.click(circle, R.id.iv_share);
        popup(R.id.ll_share_wechat);
        Intent req = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(2, req.getIntExtra("_wxapi_command_type", 0));
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        WeChatApp.answer();
    }

    @Test
    public void publishesATopicWithPicturesInACircle() throws Exception {
        RecyclerView feed = feed("13600000301");
        click(monitor().getView(), R.id.iv_join);
        InputCommunicaActivity input = TestSupport.next(main, InputCommunicaActivity.class);
        // Sending before a topic is chosen only shows a toast; after the choice, sending with
        // empty content shows a second toast, so the checks must run in this order.
        TestSupport.click(input, R.id.tv_input);
        assertEquals("请选择话题", ShadowToast.getTextOfLatestToast());

        TestSupport.click(input, R.id.rl_chose_subject);
        ChoseSubjectActivity chose = TestSupport.next(input, ChoseSubjectActivity.class);
        ListView list = chose.findViewById(R.id.listView);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        // List position 1 is the circle whose sortId, 2, is asserted on the stored topic below.
        list.performItemClick(null, 1, 1);
        assertEquals("#运动打卡#", ((TextView) input.findViewById(R.id.tv_showTitle)).getText().toString());
        TestSupport.click(input, R.id.tv_input);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) input.findViewById(R.id.edit_contant)).setText("晨跑五公里打卡");
        RecyclerView grid = input.findViewById(R.id.recyclerView);
        // The first grid cell starts a picker with ACTION_GET_CONTENT; the test answers it with
        // the file URI of a 60x40 PNG written to the cache directory.
        click(row(grid, 0), R.id.fiv);
        Intent pick = shadowOf(input).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(input.getCacheDir(), "run.png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(input).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        later();
        TestSupport.click(input, R.id.tv_input);
        TestSupport.idleUntil(input::isFinishing);
        // The new topic is inserted at index 0. Its img URL ends in the uploaded file's name, so
        // with ".../abc.png" the key "abc.png" must exist in pictures.
        Topic t = CommunityRoutes.topics.get(0);
        assertEquals(2, t.sortId);
        assertEquals("晨跑五公里打卡", t.content);
        assertTrue(CommunityRoutes.pictures.containsKey(t.img.substring(t.img.lastIndexOf('/') + 1)));
        later();
        TestSupport.idleUntil(() -> "晨跑五公里打卡".equals(text(row(feed, 0), R.id.tv_friendcircle_word_content)));
    }

    @Test
    public void topicDetailsCommentsLikesCopiesDeletesAndCollects() {
        String me = "13600000401";
        // Position 0 of the comment list is not a comment; the first comment sits at position 1,
        // as the refresh test shows when a count of 1 means none are left.
        Topic t = topic(1, "少油少盐", "");
        Comment theirs = comment(t, OTHER, 0, "赞同");
        CommunicationDetailsActivity d = details(me, t);
        RecyclerView comments = d.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(() -> "赞同".equals(text(row(comments, 1), R.id.tv_communs)));

        // A like on a comment toggles the same way as a collect: on, count 1, then off.
        click(row(comments, 1), R.id.ll_priase);
        TestSupport.idleUntil(() -> theirs.zans.containsKey(me) && "1".equals(text(row(comments, 1), R.id.tv_priases)));
        click(row(comments, 1), R.id.ll_priase);
        TestSupport.idleUntil(() -> !theirs.zans.containsKey(me));

        // The input box is a DialogFragment tagged "custom", shown by tapping tv_showKeys.
        TestSupport.click(d, R.id.tv_showKeys);
        DialogFragment box = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("custom");
        ((EditText) box.getDialog().findViewById(R.id.edit_content)).setText("我也试试");
        box.getDialog().findViewById(R.id.tv_send).performClick();
        // Send is tapped twice in a row. If a duplicate were stored, deleting one copy would leave
        // the noneMatch wait below unmet.
        box.getDialog().findViewById(R.id.tv_send).performClick();
        TestSupport.idleUntil(() -> "我也试试".equals(text(row(comments, 1), R.id.tv_communs)));

        // A tap on the comment text opens a popup menu; the first use copies the text, the second
        // deletes it.
        click(row(comments, 1), R.id.ll_communs);
        popup(R.id.tv_copy);
        ClipboardManager cb = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我也试试", cb.getPrimaryClip().getItemAt(0).getText().toString());
        click(row(comments, 1), R.id.ll_communs);
        assertEquals("删除", text(latestPopup().getContentView(), R.id.tv_detele));
        popup(R.id.tv_detele);
        // The confirm dialog is read from the activity's confirmDialog field, and the tap on its
        // dialog_confirm_cancle button is followed by waiting for the deletion.
        ReflectionHelpers.<Dialog>getField(d, "confirmDialog").findViewById(R.id.dialog_confirm_cancle).performClick();
        TestSupport.idleUntil(() -> CommunityRoutes.comments.stream().noneMatch(c -> "我也试试".equals(c.content)));
        // After the deletion, the older comment returns to position 1.
        TestSupport.idleUntil(() -> "赞同".equals(text(row(comments, 1), R.id.tv_communs)));

        // rl_details_prise collects the topic itself, not a comment.
        click(d.getWindow().getDecorView(), R.id.rl_details_prise);
        TestSupport.idleUntil(() -> t.collectors.containsKey(me));
    }

    @Test
    public void refreshingAfterTheLastCommentIsGoneEmptiesTheList() {
        Topic t = topic(1, "一条评论", "");
        Comment c = comment(t, OTHER, 0, "很快删掉");
        CommunicationDetailsActivity d = details("13600000402", t);
        RecyclerView comments = d.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(() -> "很快删掉".equals(text(row(comments, 1), R.id.tv_communs)));
        // The comment is removed from the stub behind the screen's back, so only the refresh can
        // make it disappear.
        CommunityRoutes.comments.remove(c);
        ((SmartRefreshLayout) d.findViewById(R.id.refreshLayout)).autoRefresh();
        // A count of 1 with no holder at position 1 means only the leading non-comment item is
        // left.
        TestSupport.idleUntil(() -> comments.getAdapter().getItemCount() == 1 && row(comments, 1) == null);
    }

    @Test
    public void repliesToACommentAreListedLikedAndAdded() {
        String me = "13600000501";
        Topic t = topic(1, "晚饭吃什么", "");
        Comment c = comment(t, OTHER, 0, "清蒸鱼");
        // A parentId of c.id makes this a reply to c rather than a top-level comment.
        Comment r = comment(t, OTHER, c.id, "再加个青菜");
        CommunicationDetailsActivity d = details(me, t);
        RecyclerView comments = d.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(() -> "清蒸鱼".equals(text(row(comments, 1), R.id.tv_communs)));
        ((ViewGroup) row(comments, 1)).getChildAt(0).performClick();
        CommunicationReplyActivity reply = TestSupport.next(d, CommunicationReplyActivity.class);
        RecyclerView replies = reply.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(() -> "再加个青菜".equals(text(row(replies, 1), R.id.tv_communs)));
        click(row(replies, 1), R.id.iv_priase);
        TestSupport.idleUntil(() -> r.zans.containsKey(me));

        TestSupport.click(reply, R.id.tv_showKeys);
        DialogFragment box = (DialogFragment) reply.getSupportFragmentManager().findFragmentByTag("custom");
        ((EditText) box.getDialog().findViewById(R.id.edit_content)).setText("同意");
        box.getDialog().findViewById(R.id.tv_send).performClick();
        TestSupport.idleUntil(() -> "同意".equals(text(row(replies, 1), R.id.tv_communs)));
        // The new reply is inserted at index 0 and carries the parent comment's id.
        assertEquals(c.id, CommunityRoutes.comments.get(0).parentId);
    }

    @Test
    public void reportsATopicWithTheChosenReasons() {
        Topic t = topic(1, "卖保健品加微信", "");
        CommunicationDetailsActivity d = details("13600000601", t);
        TestSupport.click(d, R.id.tv_accusation);
        AccusationActivity a = TestSupport.next(d, AccusationActivity.class);
        RecyclerView reasons = a.findViewById(R.id.recyclerView);
        ((ViewGroup) row(reasons, 0)).getChildAt(0).performClick();
        ((ViewGroup) row(reasons, 3)).getChildAt(0).performClick();
        ((EditText) a.findViewById(R.id.edit_content)).setText("广告");
        TestSupport.click(a, R.id.tv_commint);
        // The tap on the dialog_confirm_cancle button is followed by waiting for the report to
        // reach informs.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancle).performClick();
        TestSupport.idleUntil(() -> CommunityRoutes.informs.stream().anyMatch(m -> "13600000601".equals(m.get("phone"))));
        assertEquals("1,4", CommunityRoutes.informs.stream().filter(m -> "13600000601".equals(m.get("phone"))).findFirst().get().get("informType"));
    }

    @Test
    public void picturesOpenInTheViewerAndSave() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // The stub server is obtained before the picture is stored; the topic's img is an absolute
        // URL under the htyapp.baseUrl system property.
        TestSupport.server();
        CommunityRoutes.pictures.put("view-test.png", png.toByteArray());
        Topic t = topic(1, "今天的早餐", System.getProperty("htyapp.baseUrl") + "topic/img/view-test.png");
        CommunicationDetailsActivity d = details("13600000701", t);
        // The nine-grid view may not exist until the details load, so both its presence and its
        // single child are awaited.
        TestSupport.idleUntil(() -> d.findViewById(R.id.nine_grid_view) != null && ((ViewGroup) d.findViewById(R.id.nine_grid_view)).getChildCount() == 1);
        ((ViewGroup) d.findViewById(R.id.nine_grid_view)).getChildAt(0).performClick();
        TestSupport.idle();
        ViewGroup watcher = d.findViewById(R.id.image_watcher);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        // The viewer's first page is the first child of its first child; a long press opens a
        // dialog whose 保存本地 item is found by text.
        View page = ((ViewGroup) watcher.getChildAt(0)).getChildAt(0);
        page.performLongClick();
        TestSupport.idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存本地");
        TestSupport.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pushMessagesNotifyOpenTheTopicAndRefreshTheHealthTab() throws Exception {
        String me = "13600000801";
        Topic t = topic(1, "有人评论了你的话题", "");
        TestSupport.login(me);
        main = TestSupport.open(MainActivity.class);
        // MainActivity starts the push service; the test builds it from that intent and runs
        // create() so that jpush() broadcasts can produce notifications.
        push = Robolectric.buildService(PushMyService.class, shadowOf(main).getNextStartedService()).create();
        // These extras, which carry the topic id, yield exactly one notification; its content
        // intent opens the details screen for that topic.
        jpush("{\"firstStatus\":1,\"secondStatus\":11,\"topicId\":" + t.topicId + "}", "李四评论了你的话题");
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        TestSupport.idleUntil(() -> shadowOf(nm).size() == 1);
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommunicationDetailsActivity d = TestSupport.open(CommunicationDetailsActivity.class, open);
        later();
        TestSupport.idleUntil(() -> "有人评论了你的话题".equals(text(d.getWindow().getDecorView(), R.id.tv_text)));

        // A health report for this account is seeded; after the next push, the health tab's
        // tv_value must show its bodySynthesisIndex, 88.5.
        Map<String, Object> report = new HashMap<>();
        report.put("mobile", me);
        report.put("customerId", TestSupport.server().account(me).get("id"));
        report.put("packageNo", "680001");
        report.put("bodySynthesisIndex", "88.5");
        report.put("reportCreateTime", System.currentTimeMillis());
        HealthRoutes.reports.add(report);
        jpush("{\"firstStatus\":4,\"secondStatus\":41}", "检测完成");
        later();
        TestSupport.idleUntil(() -> "88.5".equals(text(main.getWindow().getDecorView(), R.id.tv_value)));
    }

    /** A topic by OTHER in circle `sortId`, posted before the test starts. */
    private static Topic topic(int sortId, String content, String img) {
        // The author account gets a name so that the seeded rows show an author.
        TestSupport.server().account(OTHER).put("name", "李四");
        Topic t = new Topic();
        // Ids come from the stub server's nextId counter, cast to int, the same source comment()
        // uses.
        t.topicId = (int) TestSupport.server().nextId();
        t.sortId = sortId;
        t.phone = OTHER;
        t.content = content;
        t.img = img;
        t.createtime = System.currentTimeMillis();
        // Inserting at index 0 makes this topic the newest one, which row 0 of the feed is
        // expected to show.
        CommunityRoutes.topics.add(0, t);
        return t;
    }

    /**
     * A parentId of 0 marks a top-level comment; any other value is the id of the comment being
     * replied to.
     */
    private static Comment comment(Topic t, String phone, int parentId, String content) {
        Comment c = new Comment();
        c.id = (int) TestSupport.server().nextId();
        c.topicId = t.topicId;
        c.parentId = parentId;
        c.phone = phone;
        c.content = content;
        c.createTm = System.currentTimeMillis();
        CommunityRoutes.comments.add(0, c);
        return c;
    }

    /** Logs `phone` in, starts the app and opens the 圈子 tab; returns its list once loaded. */
    private RecyclerView feed(String phone) {
        TestSupport.login(phone);
        main = TestSupport.open(MainActivity.class);
        click(main.getWindow().getDecorView(), "圈子");
        RecyclerView list = monitor().getView().findViewById(R.id.recyclerView);
        // Waits until the tab's list holds items; an empty feed would make this wait unmet.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The feed's topic `t` opened from its row. */
    private CommunicationDetailsActivity details(String phone, Topic t) {
        RecyclerView feed = feed(phone);
        // Row 0 is expected to show t, which holds when t is the topic seeded last.
        TestSupport.idleUntil(() -> t.content.equals(text(row(feed, 0), R.id.tv_friendcircle_word_content)));
        click(row(feed, 0), R.id.ll_communica);
        CommunicationDetailsActivity d = TestSupport.next(main, CommunicationDetailsActivity.class);
        later();
        return d;
    }

    /** The push service delivers a custom message, as JPush broadcasts it. */
    private static void jpush(String extras, String message) {
        // The broadcast carries the message text and the JSON extras under the action the push
        // service listens for.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", message).putExtra("cn.jpush.android.EXTRA", extras));
        TestSupport.idle();
    }

    private MonitorFragment monitor() {
        // The community tab's fragment is found by the tag "tab3".
        return (MonitorFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    /** Lets delayed messages (the screens wait 300 ms or 1 s before some requests) come due. */
    private static void later() {
        // Advances the main looper by one second, which covers both the 300 ms and the 1 s delays.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static View row(RecyclerView list, int position) {
        // The result is null when no holder is bound at that position, for example when the row is
        // off screen or the list is shorter.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static String text(View root, int id) {
        View v = root == null ? null : root.findViewById(id);
        // A CollapsibleTextView keeps its text in its first child, so the read moves to that
        // child.
        if (v instanceof CollapsibleTextView) v = ((ViewGroup) v).getChildAt(0);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        TestSupport.idle();
    }

    /**
     * Depth-first search: every TextView in the tree whose text matches is clicked, because the
     * return only stops the branch that matched.
     */
    private static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            TestSupport.idle();
            return;
        }
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps `id` in the popup menu shown last. */
    private static void popup(int id) {
        // Taps an item in the popup window that was shown last.
        latestPopup().getContentView().findViewById(id).performClick();
        TestSupport.idle();
    }
}
