/*
 * Binds the views of ChangeAddUserActivity to its annotated fields and releases them again. The
 * constructor looks up each view by id under a root view and casts it to the field's type. unbind
 * clears the same fields so the activity stops holding views. An instance binds once and can be
 * unbound once.
 */
package com.dranonex.htyapp.app.ui.fragment.home.changeuser;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class ChangeAddUserActivity_ViewBinding implements Unbinder {

    private ChangeAddUserActivity target;

    @UiThread
    public ChangeAddUserActivity_ViewBinding(ChangeAddUserActivity target) {
        // With no root given, lookups search the activity's whole window through its decor view,
        // so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public ChangeAddUserActivity_ViewBinding(ChangeAddUserActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field, using the quoted description, if the
        // id is absent or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
        target.rb_man = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RadioButton.class);
        target.rb_weman = Utils.findRequiredViewAsType(source, R.id.rb_weman, "field 'rb_weman'", RadioButton.class);
        target.tv_cardType = Utils.findRequiredViewAsType(source, R.id.tv_cardType, "field 'tv_cardType'", TextView.class);
        target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
        target.ll_birthdays = Utils.findRequiredViewAsType(source, R.id.ll_birthdays, "field 'll_birthdays'", LinearLayout.class);
        target.tv_birthdays = Utils.findRequiredViewAsType(source, R.id.tv_birthdays, "field 'tv_birthdays'", TextView.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);

    }

    @Override
    public void unbind() {
        ChangeAddUserActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_title = null;
        target.et_name = null;
        target.rg_sex = null;
        target.rb_man = null;
        target.rb_weman = null;
        target.tv_cardType = null;
        target.et_card = null;
        target.ll_birthdays = null;
        target.tv_birthdays = null;
        target.commit = null;
    }
}
