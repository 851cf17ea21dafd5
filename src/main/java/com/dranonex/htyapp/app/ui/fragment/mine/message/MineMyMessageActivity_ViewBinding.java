/*
 * Links the activity's view fields to the views with matching ids and clears them again. The
 * one-argument constructor looks them up in the window's decor view. unbind nulls every field and
 * drops the target, and a second call throws.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class MineMyMessageActivity_ViewBinding implements Unbinder {
  private MineMyMessageActivity target;

  public MineMyMessageActivity_ViewBinding(MineMyMessageActivity target) {
    // Uses the decor view as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MineMyMessageActivity_ViewBinding(MineMyMessageActivity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist and to be of the given class; the quoted field name goes
    // into the error when it is not.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.rg_message = Utils.findRequiredViewAsType(source, R.id.rg_message, "field 'rg_message'", RadioGroup.class);
    target.rb_mymessage = Utils.findRequiredViewAsType(source, R.id.rb_mymessage, "field 'rb_mymessage'", RadioButton.class);
    target.rb_mybody = Utils.findRequiredViewAsType(source, R.id.rb_mybody, "field 'rb_mybody'", RadioButton.class);
    target.rb_myhabit = Utils.findRequiredViewAsType(source, R.id.rb_myhabit, "field 'rb_myhabit'", RadioButton.class);
    target.framlayout = Utils.findRequiredViewAsType(source, R.id.framlayout, "field 'framlayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MineMyMessageActivity target = this.target;
    // target is nulled on the first unbind, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.iv_sex = null;
    target.rg_message = null;
    target.rb_mymessage = null;
    target.rb_mybody = null;
    target.rb_myhabit = null;
    target.framlayout = null;
  }
}
