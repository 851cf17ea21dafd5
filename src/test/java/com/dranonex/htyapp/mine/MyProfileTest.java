/*
 * Edits the user's profile through the profile screen and checks the stub account map after each
 * save. `edit(i)` opens `SetNameActivity` for a row, `save` taps finish and waits for that screen
 * to close, and `row(i)` reads a row's value for polling. Row 1 is the name: an empty value is
 * rejected with a toast before '李四' is saved. Row 2 is gender, saved twice to show an unchanged
 * save keeps it. Row 3 is the birthday, whose row must show the derived age. Row 0 is the avatar,
 * driven by hand through the gallery pick and crop results until the uploaded image path reaches
 * both the account and the `userHead` preference.
 */
package com.dranonex.htyapp.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ui.fragment.mine.MineFragment;
import com.dranonex.htyapp.app.ui.fragment.mine.message.MineMyMessageActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo.SetNameActivity;
import com.dranonex.htyapp.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.time.Period;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    /**
     * Set inside the test before `row` and `edit` are used, since both read these fields.
     */
    private MineMyMessageActivity screen;
    private RecyclerView rows;

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void editProfile() throws Exception {
        String phone = "13700000002";
        Map<String, Object> account = TestSupport.server().account(phone);
        MineFragment mine = MineSteps.mineTab(phone);
        screen = MineSteps.entry(mine, R.id.rl_message, MineMyMessageActivity.class);
        rows = screen.findViewById(R.id.recyclerView);
        // Polls until row 1 is bound and shows the account's name.
        MineSteps.until(() -> "张三".equals(row(1)));

        SetNameActivity set = edit(1);
        EditText name = set.findViewById(R.id.et_name);
        name.setText("");
        TestSupport.click(set, R.id.tv_finish);
        // An empty name must produce the toast '输入内容不能为空!' and leave the edit screen open.
        assertEquals("输入内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        name.setText("李四");
        save(set);
        assertEquals("李四", account.get("name"));
        // The new name must appear both in the profile row and in the Mine tab header.
        MineSteps.until(() -> "李四".equals(row(1))
                && "李四".equals(((TextView) mine.getView().findViewById(R.id.mine_name)).getText().toString()));

        set = edit(2);
        TestSupport.click(set, R.id.tv_age);
        // Choosing '女' must store gender "2".
        MineSteps.clickInDialog("女");
        save(set);
        assertEquals("2", account.get("gender"));
        MineSteps.until(() -> "女".equals(row(2)));
        // Saving again without a change must keep "2".
        save(edit(2));
        assertEquals("2", account.get("gender"));

        set = edit(3);
        TestSupport.click(set, R.id.tv_age);
        // `DatePicker` months start at 0, so (1980, 4, 20) is 20 May 1980. That is why the
        // expected date is built with month 5 and stored as "1980-05-20".
        MineSteps.pickDate(1980, 4, 20);
        // The age is computed against today's date, so the expected text changes over time.
        String age = "" + Period.between(LocalDate.of(1980, 5, 20), LocalDate.now()).getYears();
        assertEquals(age, ((TextView) set.findViewById(R.id.tv_age)).getText().toString());
        save(set);
        assertEquals("1980-05-20", account.get("birthday"));
        MineSteps.until(() -> age.equals(row(3)));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_function).performClick();
        TestSupport.idle();
        MineSteps.clickInDialog("图库");
        ShadowActivity shadow = shadowOf(screen);
        // The pick request is taken from the started-for-result queue because its result is fed
        // back by hand below.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An empty file in the cache dir is enough to serve as the picked image's URI.
        File picked = new File(screen.getCacheDir(), "picked.jpg");
        picked.createNewFile();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop request must carry the picked file's URI.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // The cropped image comes back as a 150×150 bitmap in the `data` extra.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // First polls until the uploaded path reaches the stub account, then until the `userHead`
        // preference holds the same value.
        MineSteps.until(() -> String.valueOf(account.get("headPortrait")).contains("topic/img/"));
        MineSteps.until(() -> account.get("headPortrait").equals(PreferencesUtils.getString(App.mContext, "userHead")));
    }

    /**
     * Returns null while position `i` has no bound holder, so `until` keeps polling instead of
     * throwing.
     */
    private String row(int i) {
        RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
        if (h == null) return null;
        return ((TextView) h.itemView.findViewById(R.id.text)).getText().toString();
    }

    /**
     * Taps the `rl_function` view of row `i` and returns the edit screen started from the profile
     * screen. Row `i` must already be bound.
     */
    private SetNameActivity edit(int i) {
        rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_function).performClick();
        TestSupport.idle();
        return TestSupport.next(screen, SetNameActivity.class);
    }

    /**
     * The edit screen closing is taken as the save having finished.
     */
    private static void save(SetNameActivity set) {
        TestSupport.click(set, R.id.tv_finish);
        MineSteps.until(set::isFinishing);
    }
}
