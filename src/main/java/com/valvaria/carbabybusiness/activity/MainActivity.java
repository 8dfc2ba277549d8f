/*
 * Hosts four tab fragments in one container under a bottom radio group. initView takes up any
 * fragments the manager restored by tag, checks the first button and shows the first tab; initData
 * hooks each button to onClick, which maps its id to tab index 0 to 3. setTabSelection builds one
 * transaction that hides every known fragment, then adds the chosen one on first use or shows it
 * otherwise, so each fragment is created at most once per activity instance and kept alive while
 * hidden. Back sends the app to the home screen instead of closing it.
 */
package com.valvaria.carbabybusiness.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.valvaria.carbabybusiness.BaseActivity;
import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.fragment.BillFragment;
import com.valvaria.carbabybusiness.fragment.ICarFragment;
import com.valvaria.carbabybusiness.fragment.MeFragment;
import com.valvaria.carbabybusiness.fragment.WashCarFragment;

/**
 * @Title: 主页面
 */
public class MainActivity extends BaseActivity {
    @Bind(R.id.bottomList)
    RadioGroup rg;
    @Bind(R.id.rb_wash_car)
    RadioButton rbWashCar;
    @Bind(R.id.rb_i_car)
    RadioButton rbICar;
    @Bind(R.id.rb_bill)
    RadioButton rbBill;
    @Bind(R.id.rb_me)
    RadioButton rbMe;

    /**
     * The four fragment fields also record which tabs exist: null means not added yet, and both
     * setTabSelection and hideFragments rely on that.
     */
    private FragmentManager fMgr;
    private WashCarFragment washCarFragment;
    private ICarFragment iCarFragment;
    private BillFragment billFragment;
    private MeFragment meFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        fMgr = getSupportFragmentManager();
        // After a recreate the manager has restored the tabs; they are taken up, not added again.
        washCarFragment = (WashCarFragment) fMgr.findFragmentByTag("WashCarFragment");
        iCarFragment = (ICarFragment) fMgr.findFragmentByTag("ICarFragment");
        billFragment = (BillFragment) fMgr.findFragmentByTag("BillFragment");
        meFragment = (MeFragment) fMgr.findFragmentByTag("MeFragment");
        // Checking the button only sets its checked state and fires no click, so the first tab is
        // shown by the explicit setTabSelection(0) call that follows.
        rg.check(R.id.rb_wash_car);
        setTabSelection(0);
    }

    @Override
    public void initData() {
        rbWashCar.setOnClickListener(this);
        rbICar.setOnClickListener(this);
        rbBill.setOnClickListener(this);
        rbMe.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_wash_car:
                setTabSelection(0);
                break;
            case R.id.rb_i_car:
                setTabSelection(1);
                break;
            case R.id.rb_bill:
                setTabSelection(2);
                break;
            case R.id.rb_me:
                setTabSelection(3);
                break;
            default:
                break;
        }
    }

    // TabFragmentManager
    private void setTabSelection(int tabFlag) {

        FragmentTransaction ft = fMgr.beginTransaction();
        // Hiding first means that, e.g., a tap on rb_bill (index 2) with the wash-car and bill
        // tabs already added hides both, then shows bill again in the same transaction, leaving
        // only it visible.
        hideFragments(ft);
        // An index outside 0 to 3 matches no case, so the transaction only hides the fragments.
        switch (tabFlag) {
            case 0:
                if (washCarFragment == null) {
                    washCarFragment = new WashCarFragment();
                    // The tag must match the one initView looks up, or a restored fragment would
                    // be missed and a second copy added.
                    ft.add(R.id.layout_home_fgtcontent, washCarFragment, "WashCarFragment");
                } else {
                    ft.show(washCarFragment);
                }
                break;
            case 1:
                if (iCarFragment == null) {
                    iCarFragment = new ICarFragment();
                    ft.add(R.id.layout_home_fgtcontent, iCarFragment, "ICarFragment");
                } else {
                    ft.show(iCarFragment);
                }
                break;
            case 2:
                if (billFragment == null) {
                    billFragment = new BillFragment();
                    ft.add(R.id.layout_home_fgtcontent, billFragment, "BillFragment");
                } else {
                    ft.show(billFragment);
                }
                break;
            case 3:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    ft.add(R.id.layout_home_fgtcontent, meFragment, "MeFragment");
                } else {
                    ft.show(meFragment);
                }
                break;
        }
        // commit queues the transaction to run later on the main thread, so the fragment changes
        // are not yet applied when this method returns.
        ft.commit();
    }

    /**
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (washCarFragment != null) {
            transaction.hide(washCarFragment);
        }

        if (iCarFragment != null) {
            transaction.hide(iCarFragment);
        }
        if (billFragment != null) {
            transaction.hide(billFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }

    }

    @Override
    public void onBackPressed() {
        //把程序切换到后台，而不是finish
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
