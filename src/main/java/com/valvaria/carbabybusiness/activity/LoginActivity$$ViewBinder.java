/*
 * Binds LoginActivity's account field, password field, modify-password link and login button by id
 * into its fields, and nulls all four in unbind.
 */
package com.valvaria.carbabybusiness.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's type, so the view at this id must be an AutoCompleteTextView
    // or binding fails.
    view = finder.findRequiredView(source, R.id.et_login_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_login_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_login_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_modify_password, "field 'tvModifyPassword'");
    target.tvModifyPassword = finder.castView(view, R.id.tv_modify_password, "field 'tvModifyPassword'");
    // No click handling is bound here; the activity attaches its own listeners to the button and
    // the link in initView.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
  }

  @Override public void unbind(T target) {
    target.etAccount = null;
    target.etPassword = null;
    target.tvModifyPassword = null;
    target.btnLogin = null;
  }
}
