/*
 * Drives the person choice on the check item screen. The user has device 5 bound and one family
 * member added through the API. The test checks the group list, deletes that member after a
 * confirm, adds a new one through the form and picks her. The project screen then shows her name,
 * gender and age. setUp clears the BLE state that earlier tests left, and tearDown closes every
 * screen.
 */
package com.dranonex.htyapp.measure;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.ui.fragment.home.changeuser.ChangeAddUserActivity;
import com.dranonex.htyapp.app.ui.fragment.home.changeuser.ChangeHealthCheckActivity;
import com.dranonex.htyapp.app.ui.fragment.home.project.HealthCheckProjectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.Period;

import stubs.server.HealthRoutes;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChoosePersonTest {
    @Before
    public void setUp() {
        Bench.reset();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void groupsAreListedAndAFamilyMemberIsDeletedAddedAndChosen() {
        String phone = "13400000005";
        Bench.user(phone, 5, true);
        // Added with the app's own token before any screen opens, so the person list loads him
        // from the server.
        Bench.api().createAddUser(ApiConstants.getCurrentLanguage(), Constants.getToken(), "李四", "1", "1", "110101198001011111", "1980-01-01").blockingFirst();
        HealthCheckProjectActivity project = Bench.project(Bench.scan(phone));
        RecyclerView groups = project.findViewById(R.id.recyclerView);
        // Two rows are expected, with the second named 心血管检测.
        Bench.until(() -> groups.getChildCount() == 2);
        assertEquals("心血管检测", Bench.text(groups.getChildAt(1), R.id.tv_check_name));

        TestSupport.click(project, R.id.bt_change);
        ChangeHealthCheckActivity change = Bench.next(project, ChangeHealthCheckActivity.class);
        RecyclerView people = change.findViewById(R.id.recyclerView);
        // Waits for three rows with 李四 at position 1 before deleting him.
        Bench.until(() -> people.getChildCount() == 3 && Bench.text(people.getChildAt(1), R.id.tv_change_add_name).equals("李四"));
        people.getChildAt(1).findViewById(R.id.delete).performClick();
        Bench.answer(true);
        // Waits for both the list to shrink and the server's friends list for this phone to be
        // empty.
        Bench.until(() -> people.getChildCount() == 2 && HealthRoutes.friends.get(phone).isEmpty());

        ((ViewGroup) people.getChildAt(1)).getChildAt(0).performClick();
        // With 李四 gone, row 1's first child now opens the add form.
        ChangeAddUserActivity add = Bench.next(change, ChangeAddUserActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("王芳");
        ((RadioButton) add.findViewById(R.id.rb_weman)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_card)).setText("110101199203034567");
        TestSupport.click(add, R.id.ll_birthdays);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Months count from 0, so (1992, 2, 3) is 3 March 1992.
        datePicker(picker).updateDate(1992, 2, 3);
        picker.findViewById(R.id.tv_finish).performClick();
        TestSupport.click(add, R.id.commit);
        // The form finishes and the list reloads with 王芳 at row 1.
        Bench.until(() -> add.isFinishing() && people.getChildCount() == 3 && Bench.text(people.getChildAt(1), R.id.tv_change_add_name).equals("王芳"));

        ((ViewGroup) people.getChildAt(1)).getChildAt(0).performClick();
        TestSupport.idle();
        // Picking her returns to the project screen with her name.
        assertEquals("王芳", Bench.text(project.getWindow().getDecorView(), R.id.tv_check_name));
        // Whole years from her birthday to today; on the day before a birthday the count is still
        // one lower.
        int age = Period.between(LocalDate.of(1992, 3, 3), LocalDate.now()).getYears();
        // The expected text has two spaces after the comma, matching the screen exactly.
        assertEquals("(女,  " + age + " 岁)", Bench.text(project.getWindow().getDecorView(), R.id.tv_age));
    }

    /**
     * Depth-first search for the first DatePicker in the tree, or null.
     */
    private static DatePicker datePicker(View v) {
        if (v instanceof DatePicker) return (DatePicker) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker d = datePicker(((ViewGroup) v).getChildAt(i));
            if (d != null) return d;
        }
        return null;
    }
}
