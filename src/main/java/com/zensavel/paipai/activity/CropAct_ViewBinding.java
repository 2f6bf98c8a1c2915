/*
 * Butter Knife binder for CropAct. It finds the crop view, the image view and the two buttons
 * under a source view and writes them into CropAct's fields. Clicks on cancel and OK both go to
 * CropAct.onViewClicked, which tells them apart by view id. unbind reverses every assignment and
 * detaches both listeners, and it may run only once per binder.
 */
package com.zensavel.paipai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.crop.CropView;
import com.zensavel.paipai.R;

public class CropAct_ViewBinding implements Unbinder {
  private CropAct target;

  private View ivCancelView;
  private View ivOkView;

  public CropAct_ViewBinding(CropAct target) {
    // The window's decor view is the root of the whole activity layout, so every id below is
    // searched across the full screen.
    this(target, target.getWindow().getDecorView());
  }

  public CropAct_ViewBinding(final CropAct target, View source) {
    this.target = target;

    View view;
    // The Utils lookups throw when a view is missing, or when the cast fails, so a layout without
    // these ids fails here and not at first use.
    target.cropView = Utils.findRequiredViewAsType(source, R.id.cropView, "field 'cropView'", CropView.class);
    target.ivIdentifying = Utils.findRequiredViewAsType(source, R.id.ivIdentifying, "field 'ivIdentifying'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "method 'onViewClicked'");
    // The button is kept so unbind can remove its listener later.
    ivCancelView = view;
    // A debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOk, "method 'onViewClicked'");
    ivOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CropAct target = this.target;
    // target is the guard against a second unbind, which throws here; it is cleared before the
    // fields so the guard holds even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropView = null;
    target.ivIdentifying = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivOkView.setOnClickListener(null);
    ivOkView = null;
  }
}
