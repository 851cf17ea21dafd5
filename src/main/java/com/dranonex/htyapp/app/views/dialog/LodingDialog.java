/*
 * Shows a loading dialog through a separate inner Dialog styled progress_dialog. The outer
 * Dialog's own window never gets content, and show and dismiss are redirected to the inner one.
 */
package com.dranonex.htyapp.app.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranonex.htyapp.R;

public class LodingDialog extends Dialog {
	private Dialog dialog;

	public LodingDialog(Context context, String text) {
		super(context);
		createDialog(context, text);
	}

	private void createDialog(Context context, String text) {
		if (dialog == null) {
			dialog = new Dialog(context, R.style.progress_dialog);
		}
		dialog.setCanceledOnTouchOutside(true); // 点击外部可取消
		View view = LayoutInflater.from(context).inflate(R.layout.loding_layout,
				null);
		TextView tv = (TextView) view.findViewById(R.id.tv);
		// A null text hides the label entirely instead of leaving a blank line.
		if (text == null) {
			tv.setVisibility(View.GONE);
		} else {
			tv.setVisibility(View.VISIBLE);
			tv.setText(text);
		}
		dialog.setContentView(view);

	}

	@Override
	public void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	public void dismiss() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	/**
	 * This dismisses and drops the inner dialog; after it, show and dismiss do nothing and this
	 * object cannot be shown again.
	 */
	public void setNull() {
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
			dialog = null;
		}
	}

}
