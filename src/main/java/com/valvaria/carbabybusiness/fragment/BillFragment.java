/*
 * Switches the bill page between an order list and an appeal list. Both child fragments are added
 * once into this page's container, each told its tab through a tab argument, with the appeal list
 * hidden; the radio group then hides the showing child and shows the other. Hiding or showing this
 * whole page is passed on to whichever child is showing.
 */
package com.valvaria.carbabybusiness.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.base.BaseFragment;

/**
 * 账单：账单列表和申诉列表，一次显示一个
 */
public class BillFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    /** 服务器getSellerOrder区分的tab */
    public static final String TAB_BILL = "1";
    /**
     * These values go into each child's tab argument and form part of each child's fragment tag.
     */
    public static final String TAB_APPEAL = "2";

    private Fragment billListFragment;
    private Fragment billAppealFragment;
    /**
     * The child now showing; onCheckedChanged and onHiddenChanged both need it set by
     * onActivityCreated first.
     */
    private Fragment current;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill, container, false);
        ((RadioGroup) view.findViewById(R.id.rg_bill)).setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // support-v4 r7没有getChildFragmentManager，子页面加到Activity的FragmentManager中本页的容器里；
        // Activity重建时子页面已由FragmentManager恢复，不再添加
        billListFragment = getFragmentManager().findFragmentByTag("bill_" + TAB_BILL);
        billAppealFragment = getFragmentManager().findFragmentByTag("bill_" + TAB_APPEAL);
        // Only the list child is checked, because both children are added in one transaction and
        // so exist together or not at all.
        if (billListFragment == null) {
            billListFragment = withTab(new BillListFragment(), TAB_BILL);
            billAppealFragment = withTab(new BillAppealFragment(), TAB_APPEAL);
            getFragmentManager().beginTransaction()
                    .add(R.id.layout_bill_content, billListFragment, "bill_" + TAB_BILL)
                    .add(R.id.layout_bill_content, billAppealFragment, "bill_" + TAB_APPEAL)
                    .hide(billAppealFragment)
                    .commit();
        }
        // The list is the starting tab, matching the appeal child being added hidden.
        current = billListFragment;
    }

    private Fragment withTab(Fragment fragment, String tab) {
        Bundle args = new Bundle();
        args.putString("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the appeal button selects the list, and checking the tab
        // already showing commits nothing.
        Fragment next = checkedId == R.id.rb_bill_appeal ? billAppealFragment : billListFragment;
        if (next != current) {
            getFragmentManager().beginTransaction().hide(current).show(next).commit();
            current = next;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // 本页被主页切走或切回时，当前显示的子页面随之刷新
        current.onHiddenChanged(hidden);
    }
}
