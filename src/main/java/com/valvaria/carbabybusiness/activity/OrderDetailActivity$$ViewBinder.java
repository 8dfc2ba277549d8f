/*
 * Attaches each annotated view field of the order-detail screen to its view in the inflated
 * layout, and clears those fields again. bind looks up every resource id through the finder, which
 * is given the quoted field name to report if the view is absent, then casts the view to the
 * field's declared type. unbind nulls the same thirteen fields, so the target holds none of these
 * views afterwards. bind must run before the screen reads any of these fields.
 */
package com.valvaria.carbabybusiness.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvaria.carbabybusiness.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderDetailActivity$$ViewBinder<T extends com.valvaria.carbabybusiness.activity.OrderDetailActivity>
implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the one view local. A missing required id stops binding at that field, so
   * fields after it in this order stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cmn_tb_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_cmn_tb_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ib_title_back, "field 'ibBack'");
    target.ibBack = finder.castView(view, R.id.ib_title_back, "field 'ibBack'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_service_item, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tv_service_item, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber'");
    target.tvCarNumber = finder.castView(view, R.id.tv_car_number, "field 'tvCarNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_end_time, "field 'tvTime'");
    // img1 to img3 come back from castView as SimpleDraweeView because the cast type is inferred
    // from the target's field types.
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.layout_order_appeal, "field 'layoutAppeal'");
    target.layoutAppeal = finder.castView(view, R.id.layout_order_appeal, "field 'layoutAppeal'");
  }

  /**
   * Mirrors bind field for field. A field added to bind without a matching null here would keep
   * its view reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ibBack = null;
    target.tvOrderId = null;
    target.tvService = null;
    target.tvMoney = null;
    target.tvCarNumber = null;
    target.tvOrderStatus = null;
    target.tvTime = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.tvDetail = null;
    target.layoutAppeal = null;
  }
}
