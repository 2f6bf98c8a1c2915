/*
 * Binds MainActivity's grid and list fields to views found by id under a source view, the decor
 * view by default, and clears them on unbind.
 */
package com.zensavel.paipai.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavel.paipai.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when the id is absent or the view has
    // another type.
    target.gvType = Utils.findRequiredViewAsType(source, R.id.gvType, "field 'gvType'", GridView.class);
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lvRecord, "field 'lvRecord'", ListView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvType = null;
    target.lvRecord = null;
  }
}
