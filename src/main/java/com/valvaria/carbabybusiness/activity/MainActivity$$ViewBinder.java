/*
 * Binds MainActivity's bottom radio group and its four tab buttons by id into the activity's
 * fields, and nulls all five in unbind.
 */
package com.valvaria.carbabybusiness.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottomList, "field 'rg'");
    target.rg = finder.castView(view, R.id.bottomList, "field 'rg'");
    // The four buttons are bound as separate fields since MainActivity sets a click listener on
    // each one and picks the tab by the clicked button's id.
    view = finder.findRequiredView(source, R.id.rb_wash_car, "field 'rbWashCar'");
    target.rbWashCar = finder.castView(view, R.id.rb_wash_car, "field 'rbWashCar'");
    view = finder.findRequiredView(source, R.id.rb_i_car, "field 'rbICar'");
    target.rbICar = finder.castView(view, R.id.rb_i_car, "field 'rbICar'");
    view = finder.findRequiredView(source, R.id.rb_bill, "field 'rbBill'");
    target.rbBill = finder.castView(view, R.id.rb_bill, "field 'rbBill'");
    view = finder.findRequiredView(source, R.id.rb_me, "field 'rbMe'");
    target.rbMe = finder.castView(view, R.id.rb_me, "field 'rbMe'");
  }

  /**
   * Clears the group and all four buttons, matching every field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.rg = null;
    target.rbWashCar = null;
    target.rbICar = null;
    target.rbBill = null;
    target.rbMe = null;
  }
}
