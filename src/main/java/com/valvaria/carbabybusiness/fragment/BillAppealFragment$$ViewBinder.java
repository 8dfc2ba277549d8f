/*
 * ButterKnife binder for BillAppealFragment: bind finds the required list view with id lv and
 * stores it in the field lv, failing if the layout lacks it; unbind sets the field back to null.
 */
package com.valvaria.carbabybusiness.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.R;

public class BillAppealFragment$$ViewBinder<T extends BillAppealFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
