/*
 * Adds, edits and deletes a relative through the Mine tab's relatives list, checking the stub
 * `HealthRoutes.friends` entry for this phone after each step. The list starts with two items, and
 * tapping position 1 opens the add screen. Name, ID number and birthday are filled in and
 * committed. The new relative must then sit at position 1 of a three-item list. Its certificate
 * type is changed from ID card to passport through the profile and edit screens. Once the list's
 * refresh has settled, the relative is deleted with a confirmation and the list returns to two
 * items.
 */
package com.dranonex.htyapp.mine;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.ui.fragment.home.changeuser.ChangeAddUserActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.message.MineMyMessageActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo.SetNameActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.relatives.MyRelativesActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubs.server.HealthRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RelativesTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void addEditDelete() {
        String phone = "13700000003";
        TestSupport.server().account(phone).put("gender", "1");
        MyRelativesActivity list = MineSteps.entry(MineSteps.mineTab(phone), R.id.rl_mine_files, MyRelativesActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Two items exist before any relative is added, and position 1 opens the add screen.
        MineSteps.until(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);

        row(rows, 1).performClick();
        TestSupport.idle();
        ChangeAddUserActivity add = TestSupport.next(list, ChangeAddUserActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("小明");
        ((EditText) add.findViewById(R.id.et_card)).setText("110101201001011236");
        TestSupport.click(add, R.id.ll_birthdays);
        // Month 0 is January, so the stored birthday must be "2010-01-01".
        MineSteps.pickDate(2010, 0, 1);
        TestSupport.click(add, R.id.commit);
        MineSteps.until(add::isFinishing);
        // The new relative is expected as the first entry of this phone's friend list.
        List<Map<String, Object>> friends = HealthRoutes.friends.get(phone);
        assertEquals("2010-01-01", friends.get(0).get("birthday"));
        // After the add, position 1 holds the new relative and the count is 3.
        MineSteps.until(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(1) != null
                && "小明".equals(((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_change_add_name)).getText().toString()));

        row(rows, 1).performClick();
        TestSupport.idle();
        MineMyMessageActivity profile = TestSupport.next(list, MineMyMessageActivity.class);
        RecyclerView fields = profile.findViewById(R.id.recyclerView);
        // Row 4 of the relative's profile is the certificate field, showing '身份证' before the edit.
        MineSteps.until(() -> fields.findViewHolderForAdapterPosition(4) != null
                && "身份证".equals(((TextView) fields.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.text)).getText().toString()));
        fields.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rl_function).performClick();
        TestSupport.idle();
        SetNameActivity set = TestSupport.next(profile, SetNameActivity.class);
        TestSupport.click(set, R.id.tv_age);
        MineSteps.clickInDialog("护照");
        TestSupport.click(set, R.id.tv_finish);
        MineSteps.until(set::isFinishing);
        // Choosing '护照' must store certificate type "2" and relabel row 4.
        assertEquals("2", friends.get(0).get("certificateType"));
        MineSteps.until(() -> "护照".equals(((TextView) fields.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.text)).getText().toString()));
        profile.finish();
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Time is advanced after closing the profile, and the test waits for the list to stop
        // refreshing before touching its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MineSteps.until(() -> !refresh.isRefreshing());

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete).performClick();
        TestSupport.idle();
        // Deletion needs the confirmation dialog, after which the list count and the stub's list
        // must both shrink.
        MineSteps.clickInDialog("确定");
        MineSteps.until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(0, friends.size());
    }

    /**
     * Returns the first child of the item view, which is where these clicks go. Position `i` must
     * have a bound holder.
     */
    private static View row(RecyclerView rows, int i) {
        return ((ViewGroup) rows.findViewHolderForAdapterPosition(i).itemView).getChildAt(0);
    }
}
