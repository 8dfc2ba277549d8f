/*
 * Lists orders in a plain ListView, one row per order in the given list; the row building lives in
 * the static getOrderView so that HistoryAdapter draws its child rows the same way.
 */
package com.valvaria.carbabybusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.bean.HtyOrder;

import java.util.List;

/**
 * 申诉订单列表
 */
public class BillAppealAdapter extends BaseAdapter {
    private Context context;
    private List<HtyOrder> list;

    public BillAppealAdapter(Context context, List<HtyOrder> list) {
        this.context = context;
        // The caller's list is kept, not copied, so changes to it show after notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getOrderView(context, list.get(position), convertView, parent);
    }

    /**
     * 一行订单：车牌、服务、金额、时间、状态
     */
    static View getOrderView(Context context, HtyOrder order, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and every field is overwritten, so nothing from a
        // previous order stays behind. The status value indexes the order_status string array
        // directly, so it must lie from 0 to the array length minus 1; price and start time are
        // shown as the raw strings.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_bill_order, parent, false);
        ((TextView) view.findViewById(R.id.tv_item_car_number)).setText(order.getFavCarNumber());
        ((TextView) view.findViewById(R.id.tv_item_service)).setText(order.getDescription());
        ((TextView) view.findViewById(R.id.tv_item_price)).setText(order.getTotalPrice());
        ((TextView) view.findViewById(R.id.tv_item_time)).setText(order.getStartTime());
        ((TextView) view.findViewById(R.id.tv_item_status)).setText(
                context.getResources().getStringArray(R.array.order_status)[order.getStatus()]);
        return view;
    }
}
