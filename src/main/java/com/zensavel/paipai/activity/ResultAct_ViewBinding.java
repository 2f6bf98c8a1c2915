/*
 * Connects ResultAct to its layout by finding the tv field and wiring the tvCopy and tvShare views
 * to onViewClicked. It keeps those two views so unbind can detach their listeners and drop every
 * reference.
 */
package com.zensavel.paipai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavel.paipai.R;

public class ResultAct_ViewBinding implements Unbinder {
  private ResultAct target;

  private View tvCopyView;
  private View tvShareView;

  public ResultAct_ViewBinding(ResultAct target) {
    // With no explicit root, the activity's decor view is searched, so the content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ResultAct_ViewBinding(final ResultAct target, View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
    tvCopyView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not copy or open WeChat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResultAct target = this.target;
    // Unbinding works once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;

    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
