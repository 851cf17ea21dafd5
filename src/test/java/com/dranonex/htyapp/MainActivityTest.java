package com.dranonex.htyapp;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ui.main.MainActivity;
import com.dranonex.htyapp.app.views.dialog.ConfirmPremissionDialog;
import com.dranonex.htyapp.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void startShowsTabsAndPrivacyDialogUntilAccepted() {
        MainActivity main = TestSupport.open(MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1);
        String[] titles = {"健康", "报告", "我的"};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.dialog_confirm_sure).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(PreferencesUtils.getBoolean(App.mContext, "pirvate", false));
        TestSupport.closeAll();
        TestSupport.open(MainActivity.class);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ConfirmPremissionDialog && d.isShowing());
    }

    @Test
    public void decliningPrivacyCloses() {
        MainActivity main = TestSupport.open(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancel).performClick();
        assertTrue(main.isFinishing());
    }
}
