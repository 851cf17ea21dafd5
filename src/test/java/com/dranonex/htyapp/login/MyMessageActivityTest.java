/*
 * Tests the profile step that a new phone goes through after SMS login: filling MyMessageActivity
 * leads to the main screen, and a certificate number already held by another phone leads to
 * BindCardActivity, an appeal form and then back to login. profile() drives the form from the code
 * screen that LoginActivityTest.askCode returns, using the server's last SMS code, dialog entries
 * found by their text and a date picker found by walking the view tree. photo() answers the
 * gallery and crop requests that the appeal form starts.
 */
package com.dranonex.htyapp.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.ui.login.bindcard.BindCardActivity;
import com.dranonex.htyapp.app.ui.login.complaint.CardComplaintActivity;
import com.dranonex.htyapp.app.ui.login.complaint.CardComplaintShowActivity;
import com.dranonex.htyapp.app.ui.login.login.LoginActivity;
import com.dranonex.htyapp.app.ui.login.personinfo.MyMessageActivity;
import com.dranonex.htyapp.app.ui.login.vercode.VerCodeActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void newAccountCompletesProfileAndEntersMain() {
        String phone = "13300000021";
        MyMessageActivity my = profile(phone, "430102199005031234");
        TestSupport.awaitNext(my, MainActivity.class);
        Map<String, Object> a = TestSupport.server().accounts.get(phone);
        // The server should hold gender "2" for rb_weman and certificateType "2" for 护照.
        assertEquals("李四", a.get("name"));
        assertEquals("2", a.get("gender"));
        assertEquals("2", a.get("certificateType"));
        // profile() sets updateDate(1990, 4, 3); DatePicker months count from 0, so month 4 is May
        // and the server stores 1990-05-03.
        assertEquals("1990-05-03", a.get("birthday"));
        // The token the app now holds must map to this phone on the server.
        assertEquals(phone, TestSupport.server().tokens.get(Constants.getToken()));
    }

    @Test
    public void certificateOfAnotherPhoneLeadsToAppealOrBackToLogin() {
        // Gives another account the same certificate number before the new phone submits it.
        TestSupport.server().account("13300000022").put("certificate", "110101198001013322");
        MyMessageActivity my = profile("13300000023", "110101198001013322");
        BindCardActivity bind = TestSupport.awaitNext(my, BindCardActivity.class);
        // The hint begins with the phone number that already owns the certificate.
        assertTrue(((TextView) bind.findViewById(R.id.tv_numhint)).getText().toString().startsWith("13300000022"));
        // Clicking tv_backorlogin opens the appeal form.
        TestSupport.click(bind, R.id.tv_backorlogin);
        CardComplaintActivity appeal = TestSupport.next(bind, CardComplaintActivity.class);
        ((EditText) appeal.findViewById(R.id.et_name)).setText("李四");
        ((EditText) appeal.findViewById(R.id.et_phone)).setText("13300000023");
        ((EditText) appeal.findViewById(R.id.et_cardNum)).setText("110101198001013322");
        TestSupport.click(appeal, R.id.tv_cardType);
        clickText(ShadowDialog.getLatestDialog(), "护照");
        // Both photo areas have to be filled before the appeal is committed.
        photo(appeal, R.id.image_up);
        photo(appeal, R.id.image_down);
        TestSupport.click(appeal, R.id.commit);
        // A successful appeal opens the screen that shows it.
        TestSupport.awaitNext(appeal, CardComplaintShowActivity.class);
        // The bind screen is still open underneath; tv_continue there goes to login and finishes
        // it.
        TestSupport.click(bind, R.id.tv_continue);
        TestSupport.next(bind, LoginActivity.class);
        assertTrue(bind.isFinishing());
    }

    /** A new phone logs in by SMS and fills the profile form; returns the form after commit. */
    private static MyMessageActivity profile(String phone, String certificate) {
        VerCodeActivity code = LoginActivityTest.askCode(phone);
        ((EditText) code.findViewById(R.id.verificationcodeview)).setText(TestSupport.server().lastSmsCode(phone));
        // Entering the code the server last sent logs the new phone in, and the app sends it to
        // the profile form.
        MyMessageActivity my = TestSupport.awaitNext(code, MyMessageActivity.class);
        ((EditText) my.findViewById(R.id.et_name)).setText("李四");
        TestSupport.click(my, R.id.rb_weman);
        TestSupport.click(my, R.id.tv_cardType);
        clickText(ShadowDialog.getLatestDialog(), "护照");
        ((EditText) my.findViewById(R.id.et_cardNum)).setText(certificate);
        TestSupport.click(my, R.id.ll_birthdays);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) find(picker.getWindow().getDecorView(), DatePicker.class)).updateDate(1990, 4, 3);
        // The date only reaches the form once tv_finish is clicked in the picker dialog.
        picker.findViewById(R.id.tv_finish).performClick();
        // The caller awaits whichever screen follows the commit.
        TestSupport.click(my, R.id.commit);
        return my;
    }

    /** Picks a photo from the gallery and crops it, as those apps would answer. */
    private static void photo(Activity a, int area) {
        TestSupport.click(a, area);
        clickText(ShadowDialog.getLatestDialog(), "图库");
        // The 图库 choice starts a pick request; the test answers it with an image URI.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // After the pick the app starts a crop request, answered with a 150×150 bitmap in the
        // "data" extra.
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        TestSupport.idle();
    }

    /**
     * Clicks the first view in the dialog's window that findViewsWithText returns for text; get(0)
     * throws if none matches.
     */
    private static void clickText(Dialog d, String text) {
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        TestSupport.idle();
    }

    /**
     * Depth-first search: returns the first view in pre-order that is an instance of type, or null
     * if none is found.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }
}
