/*
 * Binds each consent text to a TextView and turns two fixed character ranges into blue links. The
 * links open AgreementWevViewActivity with the service agreement or privacy policy page and its
 * title. BaseQuickAdapter calls convert for each bound item, and the spans are rebuilt every time.
 */
package com.dranonex.htyapp.app.views.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.ui.login.agree.AgreementWevViewActivity;

import java.util.List;

public class PrimissionAgreeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public PrimissionAgreeAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The offsets below are absolute, so they fit only a text whose titles sit at those
        // positions; a text shorter than 94 characters makes setSpan throw
        // IndexOutOfBoundsException.
        SpannableStringBuilder ss = new SpannableStringBuilder(item);
        ClickableSpan clickableSpanServiceAgreement = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AgreementWevViewActivity.runActivity(context, "https://app.example/agreement.html", "服务协议");
            }
        };

        ClickableSpan clickableSpanPrivacyAgreement = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AgreementWevViewActivity.runActivity(context, "https://app.example/HybridReport/index.html#/UserProtocol", "隐私政策");
            }
        };

        // 下标对应文本中的《服务协议》和《隐私政策》
        ss.setSpan(clickableSpanServiceAgreement, 81, 87, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The ranges are end-exclusive, so 81–87 and 88–94 each cover six characters, and the one
        // character between them stays unlinked.
        ss.setSpan(clickableSpanPrivacyAgreement, 88, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_478fe6)), 81, 87, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_478fe6)), 88, 94, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) helper.getView(R.id.text)).setMovementMethod(LinkMovementMethod.getInstance());
        // The LinkMovementMethod set on the TextView is what passes taps to the ClickableSpans;
        // without it the links would be coloured but do nothing.
        helper.setText(R.id.text, ss);
    }
}
