/*
 * Prepares comment activity through the API and checks the two tabs of the notices screen. The
 * user posts a topic and comments on it. A second user, '赵六', likes that comment, replies to it
 * and comments on the topic. The news tab must show two system notices. The comment tab must list
 * the three actions in reverse order of the calls that made them. Tapping the newest row must open
 * the topic's detail with its id.
 */
package com.dranonex.htyapp.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.notice.MyCommentFragment;
import com.dranonex.htyapp.app.ui.fragment.mine.notice.MyNewsFragment;
import com.dranonex.htyapp.app.ui.fragment.mine.notice.NoticeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CommunityRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    private NoticeActivity screen;

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void systemAndCommentNotices() {
        // `MineSteps.other` gives the second user a name and a token of its own. That name must
        // appear on the like row.
        String me = "13700000007", other = MineSteps.other("13700000107", "赵六"), mine = TestSupport.login(me);
        MineSteps.api(mine, "POST", "topic", "sortId", "1", "content", "今天走了一万步");
        // The first entry in the stub's lists is taken as the topic and comment just posted.
        CommunityRoutes.Topic own = CommunityRoutes.topics.get(0);
        MineSteps.api(mine, "POST", "topic/comment", "topicId", "" + own.topicId, "content", "坚持打卡", "type", "1");
        CommunityRoutes.Comment myComment = CommunityRoutes.comments.get(0);
        MineSteps.api(other, "POST", "topic/zan/" + own.topicId + "/" + myComment.id, "type", "1");
        // Type "2" with `parentId` makes this a reply to the user's own comment, unlike the type
        // "1" comment that follows.
        MineSteps.api(other, "POST", "topic/comment", "topicId", "" + own.topicId, "parentId", "" + myComment.id, "content", "一起加油", "type", "2");
        MineSteps.api(other, "POST", "topic/comment", "topicId", "" + own.topicId, "content", "真厉害", "type", "1");

        screen = MineSteps.entry(MineSteps.mineTab(me), R.id.rl_mine_notice, NoticeActivity.class);

        RecyclerView news = list(MyNewsFragment.class);
        MineSteps.until(() -> "系统升级通知".equals(text(news, 0, R.id.tv_title)));
        assertEquals("欢迎使用", text(news, 1, R.id.tv_title));

        RecyclerView notes = list(MyCommentFragment.class);
        // The newest action, the top-level comment, must be first, with the topic's text as its
        // title.
        MineSteps.until(() -> "真厉害".equals(text(notes, 0, R.id.tv_content)));
        assertEquals("今天走了一万步", text(notes, 0, R.id.tv_title));
        assertEquals("一起加油", text(notes, 1, R.id.tv_content));
        // The reply row has an empty title, while the top-level comment row shows the topic text.
        assertEquals("", text(notes, 1, R.id.tv_title));
        // The like, the oldest action, comes last, showing '赞了你的评论' and the liker's name.
        assertEquals("赞了你的评论", text(notes, 2, R.id.tv_content));
        assertEquals("赵六", text(notes, 2, R.id.tv_name));

        row(notes, 0).performClick();
        TestSupport.idle();
        Intent i = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommunicationDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(own.topicId, i.getIntExtra("topicId", 0));
    }

    /**
     * Finds the tab's fragment by type among those the activity holds and returns its list. Throws
     * `AssertionError` when no such fragment exists.
     */
    private RecyclerView list(Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * Scrolls first so the position gets a bound holder. Returns null if it still has none.
     */
    private static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        TestSupport.idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    /**
     * Returns null rather than throwing when the row or view is missing, so it can be polled.
     */
    private static String text(RecyclerView rv, int i, int id) {
        View row = row(rv, i);
        TextView t = row == null ? null : row.findViewById(id);
        return t == null ? null : t.getText().toString();
    }
}
