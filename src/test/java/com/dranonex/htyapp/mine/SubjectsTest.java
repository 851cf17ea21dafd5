/*
 * Checks the four tabs of the screen reached by rl_mine_mysub against the stub community server:
 * own posts, the heart tab, own comments and liked comments. The first test seeds data as two
 * accounts through MineSteps.api, opens the screen from the Mine tab, and then works through each
 * tab. For each tab it waits for the expected first row, opens or deletes that row, and waits
 * until both the stub server's lists and the UI reflect the change. The second test recreates the
 * activity and checks that the posts tab loads again. The screen field holds the activity under
 * test and is read by list and opens, so each test must set it before calling either.
 */
package com.dranonex.htyapp.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.subheart.MySubjectFragment_Comment;
import com.dranonex.htyapp.app.ui.fragment.mine.subheart.MySubjectFragment_Prise;
import com.dranonex.htyapp.app.ui.fragment.mine.subheart.MySubjectFragment_heart;
import com.dranonex.htyapp.app.ui.fragment.mine.subheart.MySubjectFragment_sub;
import com.dranonex.htyapp.app.ui.fragment.mine.subheart.SubjsctAndHeartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.CommunityRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubjectsTest {
    private SubjsctAndHeartActivity screen;

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void postsCollectionsCommentsLikes() {
        // me is the phone whose screen is opened; mine and other are what MineSteps.api posts as,
        // for me and for a second account.
        String me = "13700000006", other = MineSteps.other("13700000106", "王五"), mine = TestSupport.login(me);
        MineSteps.api(mine, "POST", "topic", "sortId", "1", "content", "我的帖子");
        // Element 0 is taken right after each post, so the test relies on CommunityRoutes putting
        // the newest topic or comment at the front of its list.
        CommunityRoutes.Topic own = CommunityRoutes.topics.get(0);
        MineSteps.api(other, "POST", "topic", "sortId", "1", "content", "王五的帖子");
        CommunityRoutes.Topic theirs = CommunityRoutes.topics.get(0);
        MineSteps.api(mine, "POST", "topic/" + theirs.topicId);
        MineSteps.api(other, "POST", "topic/comment", "topicId", "" + theirs.topicId, "content", "写得好", "type", "1");
        CommunityRoutes.Comment liked = CommunityRoutes.comments.get(0);
        // Likes the other account's comment as me, so the likes tab later shows "写得好" and
        // liked.zans holds an entry for me.
        MineSteps.api(mine, "POST", "topic/zan/" + theirs.topicId + "/" + liked.id, "type", "1");
        MineSteps.api(mine, "POST", "topic/comment", "topicId", "" + theirs.topicId, "content", "我的评论", "type", "1");
        // Element 0 is again the newest comment, this time my own.
        CommunityRoutes.Comment comment = CommunityRoutes.comments.get(0);

        screen = MineSteps.entry(MineSteps.mineTab(me), R.id.rl_mine_mysub, SubjsctAndHeartActivity.class);

        RecyclerView posts = list(MySubjectFragment_sub.class, "我的帖子", R.id.tv_friendcircle_word_content);
        // Child 0 of the row is its clickable content area; opens checks that the details screen
        // receives the post's own topic id.
        opens(((ViewGroup) posts.findViewHolderForAdapterPosition(0).itemView).getChildAt(0), own.topicId);
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_detele).performClick();
        MineSteps.clickInDialog("确定");
        // Waits for the server to drop the topic first, then for the list to lose its only row, so
        // position 0 has no holder.
        MineSteps.until(() -> !CommunityRoutes.topics.contains(own));
        MineSteps.until(() -> posts.findViewHolderForAdapterPosition(0) == null);

        RecyclerView saved = list(MySubjectFragment_heart.class, "王五的帖子", R.id.tv_friendcircle_word_content);
        saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_fabulous).performClick();
        // Tapping ll_fabulous on the only heart-tab row must empty the topic's collectors on the
        // server and bring the shown count to "0".
        MineSteps.until(() -> theirs.collectors.isEmpty());
        MineSteps.until(() -> "0".equals(text(saved, R.id.tv_fabulous)));

        RecyclerView comments = list(MySubjectFragment_Comment.class, "我的评论", R.id.tv_content);
        // A comment row opens the topic it was written on, hence theirs.topicId rather than the
        // comment's id.
        opens(((ViewGroup) comments.findViewHolderForAdapterPosition(0).itemView).getChildAt(0), theirs.topicId);
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_detele).performClick();
        MineSteps.clickInDialog("确定");
        MineSteps.until(() -> !CommunityRoutes.comments.contains(comment));

        RecyclerView likes = list(MySubjectFragment_Prise.class, "写得好", R.id.tv_content);
        likes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_detele).performClick();
        // In the likes tab the delete control takes back the like with no confirm dialog; the last
        // assertion checks that my phone in particular has left zans.
        MineSteps.until(() -> liked.zans.isEmpty());
        assertFalse(liked.zans.containsKey(me));
    }

    @Test
    public void tabsComeBackWhenTheSystemRecreatesTheScreen() {
        MineSteps.api(TestSupport.login("13700000016"), "POST", "topic", "sortId", "1", "content", "重建前的帖子");
        // setup drives create, start and resume; recreate then rebuilds the activity as the system
        // would, so the fragments list finds are the restored ones.
        ActivityController<SubjsctAndHeartActivity> c = Robolectric.buildActivity(SubjsctAndHeartActivity.class).setup();
        c.recreate();
        screen = c.get();
        list(MySubjectFragment_sub.class, "重建前的帖子", R.id.tv_friendcircle_word_content);
        // Runs the rest of the lifecycle on the controller this test built itself.
        c.pause().stop().destroy();
    }

    /** The list of the tab's fragment once its first row shows `first` in view `id`. */
    private RecyclerView list(Class<? extends Fragment> tab, String first, int id) {
        Fragment f = null;
        // Scans every attached fragment; if several match, the last one wins.
        for (Fragment x : screen.getSupportFragmentManager().getFragments()) if (tab.isInstance(x)) f = x;
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        // The fragments fill their lists asynchronously, so this polls until row 0's view id shows
        // first.
        MineSteps.until(() -> first.equals(text(rv, id)));
        return rv;
    }

    private static String text(RecyclerView rv, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        // Yields null while row 0 is not laid out or lacks the view, so until can poll without
        // throwing.
        TextView t = h == null ? null : h.itemView.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    private void opens(View row, int topicId) {
        row.performClick();
        // Idling lets the click's start request reach the shadow queue before it is read.
        TestSupport.idle();
        Intent i = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommunicationDetailsActivity.class.getName(), i.getComponent().getClassName());
        // A missing extra reads as 0, so the assertion also fails when the id is absent.
        assertEquals(topicId, i.getIntExtra("topicId", 0));
    }
}
