/*
 * ButterKnife binder for ICarFragment: bind looks up six required views by id and assigns each to
 * its field, and unbind sets all six back to null.
 */
package com.valvaria.carbabybusiness.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.R;

public class ICarFragment$$ViewBinder<T extends ICarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Field names differ from the ids: the province label is tv_home_card_select, the plate entry
   * et_home_card_number, the price entry et_money and the service container layout_i_car_service.
   * A missing view throws rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cmn_tb_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_cmn_tb_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_home_card_select, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_home_card_select, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.et_home_card_number, "field 'etText'");
    target.etText = finder.castView(view, R.id.et_home_card_number, "field 'etText'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_money, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.layout_i_car_service, "field 'layoutService'");
    target.layoutService = finder.castView(view, R.id.layout_i_car_service, "field 'layoutService'");
  }

  /**
   * Nulls the same six fields that bind set, so every bound view reference is released.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvProvince = null;
    target.etText = null;
    target.btnConfirm = null;
    target.etPrice = null;
    target.layoutService = null;
  }
}
