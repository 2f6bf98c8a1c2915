/*
 * Binds VipAct's view fields to their layout views by id, and sends clicks on the three cards,
 * both policy links and the submit button to onViewClicked. The one-argument constructor searches
 * the activity's decor view. Every lookup is required, so a missing id or a view of the wrong type
 * throws during binding. unbind undoes this: it clears the target's fields and the six click
 * listeners, and calling it a second time throws IllegalStateException.
 */
package com.zensavel.paipai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavel.paipai.R;
import com.flyco.roundview.RoundTextView;

public class VipAct_ViewBinding implements Unbinder {
  private VipAct target;

  /**
   * The six clickable views, kept so unbind can still remove their listeners after the target's
   * own fields have been set to null.
   */
  private View llaView;
  private View llbView;
  private View llcView;
  private View tvUserRegulationView;
  private View tvPrivacyPolicyView;
  private View tvSubmitView;

  public VipAct_ViewBinding(VipAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipAct_ViewBinding(final VipAct target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, so a failed lookup reports which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.lla, "field 'lla' and method 'onViewClicked'");
    target.lla = Utils.castView(view, R.id.lla, "field 'lla'", LinearLayout.class);
    llaView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the click
    // in progress. This keeps a quick double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tva1 = Utils.findRequiredViewAsType(source, R.id.tva1, "field 'tva1'", TextView.class);
    target.tva2 = Utils.findRequiredViewAsType(source, R.id.tva2, "field 'tva2'", TextView.class);
    target.tva3 = Utils.findRequiredViewAsType(source, R.id.tva3, "field 'tva3'", TextView.class);
    target.tva5 = Utils.findRequiredViewAsType(source, R.id.tva5, "field 'tva5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llb, "field 'llb' and method 'onViewClicked'");
    target.llb = Utils.castView(view, R.id.llb, "field 'llb'", LinearLayout.class);
    llbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvb1 = Utils.findRequiredViewAsType(source, R.id.tvb1, "field 'tvb1'", TextView.class);
    target.tvb2 = Utils.findRequiredViewAsType(source, R.id.tvb2, "field 'tvb2'", TextView.class);
    target.tvb3 = Utils.findRequiredViewAsType(source, R.id.tvb3, "field 'tvb3'", TextView.class);
    // tvb4 must be a RoundTextView in the layout, or the type check throws here.
    target.tvb4 = Utils.findRequiredViewAsType(source, R.id.tvb4, "field 'tvb4'", RoundTextView.class);
    target.tvb5 = Utils.findRequiredViewAsType(source, R.id.tvb5, "field 'tvb5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llc, "field 'llc' and method 'onViewClicked'");
    target.llc = Utils.castView(view, R.id.llc, "field 'llc'", LinearLayout.class);
    llcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvc1 = Utils.findRequiredViewAsType(source, R.id.tvc1, "field 'tvc1'", TextView.class);
    target.tvc2 = Utils.findRequiredViewAsType(source, R.id.tvc2, "field 'tvc2'", TextView.class);
    target.tvc3 = Utils.findRequiredViewAsType(source, R.id.tvc3, "field 'tvc3'", TextView.class);
    target.tvc5 = Utils.findRequiredViewAsType(source, R.id.tvc5, "field 'tvc5'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUserRegulation, "field 'tvUserRegulation' and method 'onViewClicked'");
    target.tvUserRegulation = Utils.castView(view, R.id.tvUserRegulation, "field 'tvUserRegulation'", TextView.class);
    tvUserRegulationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VipAct target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lla = null;
    target.tva1 = null;
    target.tva2 = null;
    target.tva3 = null;
    target.tva5 = null;
    target.llb = null;
    target.tvb1 = null;
    target.tvb2 = null;
    target.tvb3 = null;
    target.tvb4 = null;
    target.tvb5 = null;
    target.llc = null;
    target.tvc1 = null;
    target.tvc2 = null;
    target.tvc3 = null;
    target.tvc5 = null;
    target.tvDesc = null;
    target.tvUserRegulation = null;
    target.tvPrivacyPolicy = null;
    target.tvSubmit = null;

    // Listeners are removed through the kept views, because the matching target fields were
    // cleared above.
    llaView.setOnClickListener(null);
    llaView = null;
    llbView.setOnClickListener(null);
    llbView = null;
    llcView.setOnClickListener(null);
    llcView = null;
    tvUserRegulationView.setOnClickListener(null);
    tvUserRegulationView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
