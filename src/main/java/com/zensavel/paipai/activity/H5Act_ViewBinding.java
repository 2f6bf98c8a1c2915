/*
 * Butter Knife binder for H5Act. It finds the title bar, the numeric progress bar and the WebView
 * under a source view and assigns them to H5Act's fields. unbind nulls the same three fields and
 * the stored target, so calling it twice throws.
 */
package com.zensavel.paipai.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavel.paipai.R;
import com.zensavel.paipai.view.TitleView1;
import com.example.commonbase.view.NumberProgressBar;

public class H5Act_ViewBinding implements Unbinder {
  private H5Act target;

  public H5Act_ViewBinding(H5Act target) {
    // Using the decor view lets the lookups reach every view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public H5Act_ViewBinding(H5Act target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw during binding.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView1.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", NumberProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    H5Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.progressBar = null;
    target.webView = null;
  }
}
