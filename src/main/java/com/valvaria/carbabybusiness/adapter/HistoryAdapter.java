/*
 * Backs the bill history ExpandableListView: each AdapterGroup is one day, shown as a text header,
 * and its orders become child rows drawn by BillAppealAdapter.getOrderView. Group and child ids
 * are plain positions and are declared unstable, and order rows cannot be selected.
 */
package com.valvaria.carbabybusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.bean.HtyOrder;

import java.util.List;

/**
 * 账单列表：每天一组，组内是当天的订单
 */
public class HistoryAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<AdapterGroup> groups;

    public HistoryAdapter(Context context, List<AdapterGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose orders list was never set throws here; every group needs a list, even an
        // empty one.
        return groups.get(groupPosition).getOrders().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getOrders().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group layout's root must itself be a TextView, because both a recycled and a freshly
        // inflated view are cast to one.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_history_group, parent, false));
        view.setText(groups.get(groupPosition).getDay());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return BillAppealAdapter.getOrderView(context, groups.get(groupPosition).getOrders().get(childPosition), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list treats unselectable children as disabled, so taps on order rows in the history
        // do nothing.
        return false;
    }

    /**
     * 一天及其订单
     */
    public static class AdapterGroup {
        private String day;
        private List<HtyOrder> orders;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<HtyOrder> getOrders() {
            return orders;
        }

        public void setOrders(List<HtyOrder> orders) {
            this.orders = orders;
        }
    }
}
