/*
 * Binds a MineFragment to its layout with ButterKnife. The constructor finds each view by id,
 * stores it in a fragment field and hooks twelve rows to the fragment's single onViewClicked,
 * while unbind clears the fields and detaches those listeners. Plain display views (head image,
 * name, sex icon, toolbar, texts, VIP icon, check row) are only stored. Two clickable rows,
 * rl_mine_notice and rl_mine_mysub, get a listener but no field. The binding keeps every clickable
 * view itself so unbind can reach it even where the fragment has no field.
 */
package com.dranonex.htyapp.app.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the binding was already cleared.
   */
  private MineFragment target;

  /**
   * The rl_message view, held so unbind can remove its click listener; the other view fields below
   * play the same role for their rows.
   */
  private View viewRlMessage;

  private View viewRlMineDevice;

  private View viewRlMineFiles;

  private View viewRlMineActive;

  private View viewRlMineOrder;

  /**
   * rl_mine_notice has no fragment field, so this is its only reference for unbinding.
   */
  private View viewRlMineNotice;

  private View viewRlMineHelp;

  private View viewRlMineAbout;

  private View viewRlMineSetting;

  /**
   * rl_mine_mysub, also bound only for its click and reachable only through this field.
   */
  private View viewRlMineMysub;

  private View viewRlMineWallet;

  /**
   * rl_mine_offline is both stored in target.rl_mine_offline and kept here for its listener.
   */
  private View viewRlMineOffline;

  /**
   * Must be given the inflated layout; each required lookup throws IllegalStateException naming
   * the field if an id is missing or the view is not the requested type, so layout edits must keep
   * these ids and classes.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Several field names differ from their ids (headImage from mine_headImage, sex from
    // iv_mine_sex, bing_device from tv_device_name), so a rename on either side needs the other
    // updated too.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.mine_headImage, "field 'headImage'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.iv_mine_sex, "field 'sex'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    target.tv_off = Utils.findRequiredViewAsType(source, R.id.tv_off, "field 'tv_off'", TextView.class);
    target.bing_device = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'bing_device'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.rl_mine_check = Utils.findRequiredViewAsType(source, R.id.rl_mine_check, "field 'rl_mine_check'", RelativeLayout.class);
    // For a clickable row one lookup serves three uses: the fragment field, the stored reference
    // for unbind and the listener.
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'mMessage' and method 'onViewClicked'");
    target.mMessage = Utils.castView(view, R.id.rl_message, "field 'mMessage'", RelativeLayout.class);
    viewRlMessage = view;
    // Every row's listener calls the same onViewClicked with the tapped view, so the fragment
    // tells rows apart by that view; ButterKnife's debouncing listener drops a tap that arrives
    // while a previous one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_device, "field 'mDevice' and method 'onViewClicked'");
    target.mDevice = Utils.castView(view, R.id.rl_mine_device, "field 'mDevice'", RelativeLayout.class);
    viewRlMineDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_files, "field 'mFiles' and method 'onViewClicked'");
    target.mFiles = Utils.castView(view, R.id.rl_mine_files, "field 'mFiles'", RelativeLayout.class);
    viewRlMineFiles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_active, "field 'mActive' and method 'onViewClicked'");
    target.mActive = Utils.castView(view, R.id.rl_mine_active, "field 'mActive'", RelativeLayout.class);
    viewRlMineActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_order, "field 'mOrder' and method 'onViewClicked'");
    target.mOrder = Utils.castView(view, R.id.rl_mine_order, "field 'mOrder'", RelativeLayout.class);
    viewRlMineOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, so a missing rl_mine_notice is reported against
    // onViewClicked rather than a field.
    view = Utils.findRequiredView(source, R.id.rl_mine_notice, "method 'onViewClicked'");
    viewRlMineNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_help, "field 'mHelp' and method 'onViewClicked'");
    target.mHelp = Utils.castView(view, R.id.rl_mine_help, "field 'mHelp'", RelativeLayout.class);
    viewRlMineHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_about, "field 'mAbout' and method 'onViewClicked'");
    target.mAbout = Utils.castView(view, R.id.rl_mine_about, "field 'mAbout'", RelativeLayout.class);
    viewRlMineAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_setting, "field 'mSetting' and method 'onViewClicked'");
    target.mSetting = Utils.castView(view, R.id.rl_mine_setting, "field 'mSetting'", RelativeLayout.class);
    viewRlMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like rl_mine_notice, this row is bound for the click alone.
    view = Utils.findRequiredView(source, R.id.rl_mine_mysub, "method 'onViewClicked'");
    viewRlMineMysub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_wallet, "field 'mWallet' and method 'onViewClicked'");
    target.mWallet = Utils.castView(view, R.id.rl_mine_wallet, "field 'mWallet'", RelativeLayout.class);
    viewRlMineWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_offline, "field 'rl_mine_offline' and method 'onViewClicked'");
    target.rl_mine_offline = Utils.castView(view, R.id.rl_mine_offline, "field 'rl_mine_offline'", RelativeLayout.class);
    viewRlMineOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: nulls the target first so a second call hits the guard and throws,
   * then clears the fragment's fields and detaches all twelve listeners.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in a different order than they were bound; the order has no effect since
    // each step is a plain assignment.
    target.headImage = null;
    target.name = null;
    target.sex = null;
    target.toolbar = null;
    target.tv_weixin = null;
    target.tv_off = null;
    target.rl_mine_offline = null;
    target.mMessage = null;
    target.mDevice = null;
    target.mFiles = null;
    target.mActive = null;
    target.mOrder = null;
    target.mHelp = null;
    target.mAbout = null;
    target.mSetting = null;
    target.mWallet = null;
    target.bing_device = null;
    target.iv_vip = null;
    target.rl_mine_check = null;

    // Removing listeners drops the fragment reference each anonymous listener captured, so the
    // views no longer keep the fragment reachable.
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
    viewRlMineDevice.setOnClickListener(null);
    viewRlMineDevice = null;
    viewRlMineFiles.setOnClickListener(null);
    viewRlMineFiles = null;
    viewRlMineActive.setOnClickListener(null);
    viewRlMineActive = null;
    viewRlMineOrder.setOnClickListener(null);
    viewRlMineOrder = null;
    viewRlMineNotice.setOnClickListener(null);
    viewRlMineNotice = null;
    viewRlMineHelp.setOnClickListener(null);
    viewRlMineHelp = null;
    viewRlMineAbout.setOnClickListener(null);
    viewRlMineAbout = null;
    viewRlMineSetting.setOnClickListener(null);
    viewRlMineSetting = null;
    viewRlMineMysub.setOnClickListener(null);
    viewRlMineMysub = null;
    viewRlMineWallet.setOnClickListener(null);
    viewRlMineWallet = null;
    viewRlMineOffline.setOnClickListener(null);
    viewRlMineOffline = null;
  }
}
