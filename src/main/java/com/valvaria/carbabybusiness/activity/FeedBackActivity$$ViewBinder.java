/*
 * Binds FeedBackActivity's four views (title, right-hand title text, feedback input and back
 * image) by id into its fields, and clears them again in unbind.
 */
package com.valvaria.carbabybusiness.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cmn_tb_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_cmn_tb_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_cmn_tb_title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.tv_cmn_tb_title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedBack'");
    target.etFeedBack = finder.castView(view, R.id.et_feedback, "field 'etFeedBack'");
    // The back image is bound only as a field here; its click listener is attached by the activity
    // in onResume, as is the send listener on the right-hand title text.
    view = finder.findRequiredView(source, R.id.ib_title_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ib_title_back, "field 'ivBack'");
  }

  /**
   * unbind nulls each field that bind assigned, in the same order, so no view stays referenced
   * after teardown.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.titleRight = null;
    target.etFeedBack = null;
    target.ivBack = null;
  }
}
