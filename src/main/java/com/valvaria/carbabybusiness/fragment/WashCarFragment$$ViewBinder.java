/*
 * Wires the views of a WashCarFragment's layout into its fields, and clears them again. bind looks
 * up each id under the given source and fails with a message naming the field when a view is
 * absent. It then casts the view to the field's type. unbind sets the same eleven fields back to
 * null, so the fragment holds no views once its layout is gone.
 */
package com.valvaria.carbabybusiness.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.R;

public class WashCarFragment$$ViewBinder<T extends com.valvaria.carbabybusiness.fragment.WashCarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local is reused for each pair. findRequiredView throws if the id is not under source, so
   * every field set here is non-null after bind returns. The quoted field name only feeds that
   * error message. The id names do not always match the field names; for example,
   * tv_home_card_select fills tvProvince.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cmn_tb_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_cmn_tb_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_home_card_select, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_home_card_select, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.et_home_card_number, "field 'etText'");
    target.etText = finder.castView(view, R.id.et_home_card_number, "field 'etText'");
    view = finder.findRequiredView(source, R.id.btn_home_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_home_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.layout_car_rb, "field 'layoutCar'");
    target.layoutCar = finder.castView(view, R.id.layout_car_rb, "field 'layoutCar'");
    view = finder.findRequiredView(source, R.id.layout_suv_rb, "field 'layoutSuv'");
    target.layoutSuv = finder.castView(view, R.id.layout_suv_rb, "field 'layoutSuv'");
    view = finder.findRequiredView(source, R.id.img_sdorder_car, "field 'ivCar'");
    target.ivCar = finder.castView(view, R.id.img_sdorder_car, "field 'ivCar'");
    view = finder.findRequiredView(source, R.id.img_sdorder_suv, "field 'ivSuv'");
    target.ivSuv = finder.castView(view, R.id.img_sdorder_suv, "field 'ivSuv'");
    view = finder.findRequiredView(source, R.id.tv_sdorder_car, "field 'tvCar'");
    target.tvCar = finder.castView(view, R.id.tv_sdorder_car, "field 'tvCar'");
    view = finder.findRequiredView(source, R.id.tv_sdorder_suv, "field 'tvSuv'");
    target.tvSuv = finder.castView(view, R.id.tv_sdorder_suv, "field 'tvSuv'");
  }

  /**
   * Must cover the same fields that bind sets; any field left out here would keep its view
   * referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTotal = null;
    target.tvProvince = null;
    target.etText = null;
    target.btnConfirm = null;
    target.layoutCar = null;
    target.layoutSuv = null;
    target.ivCar = null;
    target.ivSuv = null;
    target.tvCar = null;
    target.tvSuv = null;
  }
}
