/*
 * Connects TestAct to its layout by finding the tv text view and the ivIdentifying image view, and
 * nulls both on unbind.
 */
package com.zensavel.paipai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavel.paipai.R;

public class TestAct_ViewBinding implements Unbinder {
  private TestAct target;

  public TestAct_ViewBinding(TestAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent from source, so the layout must contain both views.
   */
  public TestAct_ViewBinding(TestAct target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ivIdentifying = Utils.findRequiredViewAsType(source, R.id.ivIdentifying, "field 'ivIdentifying'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestAct target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.ivIdentifying = null;
  }
}
