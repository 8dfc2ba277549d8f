/*
 * Wires the eight view fields of a MeFragment to views found by id in the given source, and clears
 * them again. bind looks up each id with findRequiredView and casts the result to the field's
 * declared type. If a view is missing or has the wrong type, ButterKnife puts the quoted field
 * name in the exception it throws. unbind nulls the same eight fields, so every field set in bind
 * must also appear there.
 */
package com.valvaria.carbabybusiness.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in field order, so the first missing id throws and leaves the fields after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cmn_tb_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_cmn_tb_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_app_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.layout_modify_password, "field 'layoutModifyPass'");
    target.layoutModifyPass = finder.castView(view, R.id.layout_modify_password, "field 'layoutModifyPass'");
    view = finder.findRequiredView(source, R.id.layout_feedback, "field 'layoutFeedback'");
    target.layoutFeedback = finder.castView(view, R.id.layout_feedback, "field 'layoutFeedback'");
    view = finder.findRequiredView(source, R.id.layout_check_update, "field 'layoutUpdate'");
    target.layoutUpdate = finder.castView(view, R.id.layout_check_update, "field 'layoutUpdate'");
    view = finder.findRequiredView(source, R.id.layout_about, "field 'layoutAbout'");
    target.layoutAbout = finder.castView(view, R.id.layout_about, "field 'layoutAbout'");
    view = finder.findRequiredView(source, R.id.layout_tel, "field 'layoutTel'");
    target.layoutTel = finder.castView(view, R.id.layout_tel, "field 'layoutTel'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
  }

  /**
   * After this the fragment's fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvVersion = null;
    target.layoutModifyPass = null;
    target.layoutFeedback = null;
    target.layoutUpdate = null;
    target.layoutAbout = null;
    target.layoutTel = null;
    target.btnExit = null;
  }
}
