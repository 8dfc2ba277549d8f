/*
 * ButterKnife binder for BillListFragment: bind looks up the required month label and the
 * expandable history list by id and assigns them to tvDate and expdListview, failing if either is
 * missing; unbind sets both fields back to null.
 */
package com.valvaria.carbabybusiness.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.R;

public class BillListFragment$$ViewBinder<T extends BillListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_history_time_select, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_history_time_select, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.expdlv_history, "field 'expdListview'");
    target.expdListview = finder.castView(view, R.id.expdlv_history, "field 'expdListview'");
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
    target.expdListview = null;
  }
}
