/*
 * Connects each @BindView field of MyMessageActivity to its view by id, checking the type, and
 * clears those fields again on unbind.
 */
package com.dranonex.htyapp.app.ui.login.personinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or has the
    // wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.tv_cardType = Utils.findRequiredViewAsType(source, R.id.tv_cardType, "field 'tv_cardType'", TextView.class);
    target.et_cardNum = Utils.findRequiredViewAsType(source, R.id.et_cardNum, "field 'et_cardNum'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.ll_birthdays = Utils.findRequiredViewAsType(source, R.id.ll_birthdays, "field 'll_birthdays'", LinearLayout.class);
    target.tv_birthdays = Utils.findRequiredViewAsType(source, R.id.tv_birthdays, "field 'tv_birthdays'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity must not touch them afterwards.
    target.toolbar = null;
    target.et_name = null;
    target.rg_sex = null;
    target.tv_cardType = null;
    target.et_cardNum = null;
    target.commit = null;
    target.ll_birthdays = null;
    target.tv_birthdays = null;
  }
}
