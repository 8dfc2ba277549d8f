/*
 * Connects an AboutActivity to its layout. bind looks up the title and version text views by id
 * and stores them in the activity's fields, and sends back-button clicks to the activity's back
 * method; unbind clears the two fields so the views are not held after teardown.
 */
package com.valvaria.carbabybusiness.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvaria.carbabybusiness.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cmn_tb_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_cmn_tb_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    // findRequiredView fails with the given description if the layout lacks this id, so a missing
    // back button stops binding.
    view = finder.findRequiredView(source, R.id.ib_title_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvVersion = null;
  }
}
