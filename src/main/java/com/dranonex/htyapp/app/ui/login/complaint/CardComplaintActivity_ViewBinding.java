/*
 * Connects CardComplaintActivity's @BindView fields and @OnClick handler to views under a given
 * root, and undoes this in unbind. Each view is found by id and cast to its field's type. The four
 * clickable views (tv_cardType, image_up, image_down, commit) are also kept in the view7f fields
 * so that unbind can remove their listeners. All four call onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.dranonex.htyapp.app.ui.login.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class CardComplaintActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private CardComplaintActivity target;

  private View view7f0802cb;

  private View view7f0800f9;

  private View view7f0800f4;

  private View view7f08007f;

  /**
   * Uses the window's decor view as the root, so views anywhere in the activity's content are
   * found.
   */
  public CardComplaintActivity_ViewBinding(CardComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView fail with the description string when an id is absent or has the
   * wrong view type. That string names the field and, where there is one, the click method.
   */
  public CardComplaintActivity_ViewBinding(final CardComplaintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = Utils.castView(view, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cardType, "field 'tv_cardType' and method 'onViewClicked'");
    target.tv_cardType = Utils.castView(view, R.id.tv_cardType, "field 'tv_cardType'", TextView.class);
    // Kept only so that unbind can clear this view's listener.
    view7f0802cb = view;
    // Passes the clicked view itself, so onViewClicked can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_cardNum, "field 'et_cardNum'");
    target.et_cardNum = Utils.castView(view, R.id.et_cardNum, "field 'et_cardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_up, "field 'image_up' and method 'onViewClicked'");
    target.image_up = Utils.castView(view, R.id.image_up, "field 'image_up'", RelativeLayout.class);
    // The image_up box, remembered for unbind.
    view7f0800f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tv_upload'");
    target.tv_upload = Utils.castView(view, R.id.tv_upload, "field 'tv_upload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upimage, "field 'iv_upimage'");
    target.iv_upimage = Utils.castView(view, R.id.iv_upimage, "field 'iv_upimage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_down, "field 'image_down' and method 'onViewClicked'");
    target.image_down = Utils.castView(view, R.id.image_down, "field 'image_down'", RelativeLayout.class);
    // The image_down box, remembered for unbind.
    view7f0800f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_down, "field 'tv_upload_down'");
    target.tv_upload_down = Utils.castView(view, R.id.tv_upload_down, "field 'tv_upload_down'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_downimage, "field 'iv_downimage'");
    target.iv_downimage = Utils.castView(view, R.id.iv_downimage, "field 'iv_downimage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    // The commit button, remembered for unbind.
    view7f08007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every bound field and detaches the four click listeners. Calling it twice throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    CardComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_cardType = null;
    target.et_cardNum = null;
    target.image_up = null;
    target.tv_upload = null;
    target.iv_upimage = null;
    target.image_down = null;
    target.tv_upload_down = null;
    target.iv_downimage = null;
    target.commit = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    view7f0802cb.setOnClickListener(null);
    view7f0802cb = null;
    view7f0800f9.setOnClickListener(null);
    view7f0800f9 = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
    view7f08007f.setOnClickListener(null);
    view7f08007f = null;
  }
}
