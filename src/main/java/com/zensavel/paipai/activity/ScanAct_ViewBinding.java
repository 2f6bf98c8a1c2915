/*
 * Connects ScanAct to its layout by finding the iv and ivIdentifying image views, and clears both
 * fields on unbind; no click listeners are set here.
 */
package com.zensavel.paipai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavel.paipai.R;

public class ScanAct_ViewBinding implements Unbinder {
  private ScanAct target;

  public ScanAct_ViewBinding(ScanAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanAct_ViewBinding(ScanAct target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivIdentifying = Utils.findRequiredViewAsType(source, R.id.ivIdentifying, "field 'ivIdentifying'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanAct target = this.target;
    // A second unbind finds target null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivIdentifying = null;
  }
}
