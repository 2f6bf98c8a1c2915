/*
 * Butter Knife binder for H5DownloadAct, binding the same three ids and types as the H5Act binder.
 * The constructor writes the title bar, progress bar and WebView into the activity's fields, and
 * unbind clears them and the stored target. A second unbind throws.
 */
package com.zensavel.paipai.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavel.paipai.R;
import com.zensavel.paipai.view.TitleView1;
import com.example.commonbase.view.NumberProgressBar;

public class H5DownloadAct_ViewBinding implements Unbinder {
  private H5DownloadAct target;

  public H5DownloadAct_ViewBinding(H5DownloadAct target) {
    // The decor view is the root of the activity window, so the search covers its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public H5DownloadAct_ViewBinding(H5DownloadAct target, View source) {
    this.target = target;

    // Binding fails here at once if the layout lacks one of these ids or has the wrong view type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView1.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", NumberProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    H5DownloadAct target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.progressBar = null;
    target.webView = null;
  }
}
