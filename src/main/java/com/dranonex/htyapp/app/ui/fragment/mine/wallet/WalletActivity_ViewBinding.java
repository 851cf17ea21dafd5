/*
 * Binds the wallet screen's views into fields of WalletActivity, routes clicks from five of them
 * to its single onViewClicked method, and undoes all of it in unbind. The constructor looks up
 * each required view by id under a source view, casts it to the field's type and stores it in the
 * activity. For clickable views it also keeps the view in a private field of this class. unbind
 * may follow construction only once: it nulls every activity field, removes each stored click
 * listener and drops the stored views.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * The five clickable views are kept here only so unbind can detach their listeners; nothing else
   * in this class reads them.
   */
  private View viewTvRenew;

  private View viewTvRenewContinue;

  private View viewRlHelp;

  private View viewRlReduce;

  private View viewRlRecharge;

  /**
   * Searches the whole window from its decor view, so the activity's content view has to be set
   * before this runs, or the required lookups below fail on missing ids.
   */
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_headImage = Utils.findRequiredViewAsType(source, R.id.iv_headImage, "field 'iv_headImage'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_pend_vip = Utils.findRequiredViewAsType(source, R.id.ll_pend_vip, "field 'll_pend_vip'", LinearLayout.class);
    target.tv_mon_time = Utils.findRequiredViewAsType(source, R.id.tv_mon_time, "field 'tv_mon_time'", TextView.class);
    // Found once as a plain View and cast separately, so the same reference can serve as the
    // field, the listener host and the value kept for unbind. The description string names both
    // the field and the method, for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_renew_continue, "field 'tv_renew_continue' and method 'onViewClicked'");
    target.tv_renew_continue = Utils.castView(view, R.id.tv_renew_continue, "field 'tv_renew_continue'", TextView.class);
    viewTvRenewContinue = view;
    // All five listeners forward to the same onViewClicked with the clicked view, so that method
    // has to tell them apart by id. The debouncing base class drops clicks that arrive in quick
    // succession, before it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew, "field 'tv_renew' and method 'onViewClicked'");
    target.tv_renew = Utils.castView(view, R.id.tv_renew, "field 'tv_renew'", TextView.class);
    viewTvRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_wallet_score = Utils.findRequiredViewAsType(source, R.id.tv_wallet_score, "field 'tv_wallet_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reduce, "field 'rl_reduce' and method 'onViewClicked'");
    target.rl_reduce = Utils.castView(view, R.id.rl_reduce, "field 'rl_reduce'", RelativeLayout.class);
    viewRlReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Recharge, "field 'rl_Recharge' and method 'onViewClicked'");
    target.rl_Recharge = Utils.castView(view, R.id.rl_Recharge, "field 'rl_Recharge'", RelativeLayout.class);
    viewRlRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // rl_help is bound only for its click and has no field in the activity, which is why unbind
    // clears its listener but sets no target field for it.
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onViewClicked'");
    viewRlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind call throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.rl_title = null;
    target.iv_vip = null;
    target.iv_headImage = null;
    target.tv_name = null;
    target.ll_pend_vip = null;
    target.tv_mon_time = null;
    target.tv_renew_continue = null;
    target.tv_renew = null;
    target.tv_wallet_score = null;
    target.rl_reduce = null;
    target.rl_Recharge = null;
    target.recyclerView = null;

    // Each anonymous listener captures the activity, so removing them keeps views that outlive
    // unbind from holding it reachable.
    viewTvRenewContinue.setOnClickListener(null);
    viewTvRenewContinue = null;
    viewTvRenew.setOnClickListener(null);
    viewTvRenew = null;
    viewRlReduce.setOnClickListener(null);
    viewRlReduce = null;
    viewRlRecharge.setOnClickListener(null);
    viewRlRecharge = null;
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
  }
}
