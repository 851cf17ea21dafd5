/*
 * Walks the paid interpretation flow from the Report tab: the service description, the application
 * form, picking a report, choosing a way, then paying through the stub WeChat app twice. The first
 * payment is left unpaid and must not reach the questionnaire. Once WeChatApp.paid is set, the
 * same apply screen must start QuestionNaireActivity and then the result screen. tearDown resets
 * WeChatApp.paid because it is static and would otherwise carry into other tests. The class runs
 * on a 2000dp-tall screen configuration.
 */
package com.dranonex.htyapp.report;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ui.fragment.home.explain.ChoseReportActivity;
import com.dranonex.htyapp.app.ui.fragment.home.explain.ExplainApplyActivity;
import com.dranonex.htyapp.app.ui.fragment.home.explain.ExplainReportActivity;
import com.dranonex.htyapp.app.ui.fragment.home.explain.ExplainResultActivity;
import com.dranonex.htyapp.app.ui.fragment.home.explain.QuestionNaireActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.WeChatApp;

import static com.dranonex.htyapp.report.ReportSteps.report;
import static com.dranonex.htyapp.report.ReportSteps.text;
import static com.dranonex.htyapp.report.ReportSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExplainTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
        WeChatApp.paid = false;
    }

    @Test
    public void interpretationOpensTheQuestionnaireOnlyWhenPaid() {
        // Seeds one own report with index 88.0, which the chooser's first row must later show.
        report("13500000008", "500501", "88.0", System.currentTimeMillis(), true);
        MainActivity main = ReportSteps.main("13500000008");
        ReportSteps.reportTab(main).findViewById(R.id.tv_explain).performClick();
        ExplainReportActivity service = TestSupport.next(main, ExplainReportActivity.class);
        // The service range comes from the server; the null check keeps text from being read
        // before the view exists.
        until(() -> service.findViewById(R.id.tv_serviceRange) != null && "人体综合指标解读\n风险提示解读\n".equals(text(service.getWindow().getDecorView(), R.id.tv_serviceRange)));
        TestSupport.click(service, R.id.tv_apply);
        ExplainApplyActivity apply = TestSupport.next(service, ExplainApplyActivity.class);
        TestSupport.click(apply, R.id.rl_chose_name);
        ChoseReportActivity chose = TestSupport.next(apply, ChoseReportActivity.class);
        RecyclerView reports = chose.findViewById(R.id.recyclerView);
        until(() -> reports.findViewHolderForAdapterPosition(0) != null && "88.0".equals(text(reports.findViewHolderForAdapterPosition(0).itemView, R.id.tv_value)));
        ((ViewGroup) reports.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        // The project field takes the report's checkItem, which ReportSteps.report always sets to
        // "基础检测".
        until(() -> "基础检测".equals(text(apply.getWindow().getDecorView(), R.id.tv_project)));
        RecyclerView ways = apply.findViewById(R.id.recyclerView);
        ways.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Grants the permissions checked before paying, so pay is not stopped by a permission
        // request.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        WeChatApp.install();
        Intent unpaid = pay(apply);
        // The unpaid answer may start some other screen or none; the assertion rules out only the
        // questionnaire.
        assertFalse(unpaid != null && unpaid.getComponent() != null && unpaid.getComponent().getClassName().equals(QuestionNaireActivity.class.getName()));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        WeChatApp.paid = true;
        // Pays again on the same apply screen, now with the stub app reporting success.
        pay(apply);
        QuestionNaireActivity questions = TestSupport.next(apply, QuestionNaireActivity.class);
        TestSupport.click(questions, R.id.tv_admit);
        TestSupport.next(questions, ExplainResultActivity.class);
    }

    /** tv_apply, then WeChat's answer to the pay request (other screens started by the way are passed over); returns the screen the answer started, if any. */
    private static Intent pay(ExplainApplyActivity apply) {
        TestSupport.click(apply, R.id.tv_apply);
        // Discards each queued intent that is not for WeChat's package, so once this loop ends the
        // queue head is the pay request.
        until(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            boolean wx = i != null && i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName());
            if (i != null && !wx) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return wx;
        });
        // Answers the request and idles so that any screen the answer starts is queued before it
        // is read.
        WeChatApp.answer();
        TestSupport.idle();
        // Peeks rather than takes, so the intent stays queued for the caller.
        return shadowOf(apply).peekNextStartedActivity();
    }
}
