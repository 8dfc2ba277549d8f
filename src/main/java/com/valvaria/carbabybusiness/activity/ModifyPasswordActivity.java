/*
 * Hosts the password-change screen: one fragment container under a title bar. onCreate adds
 * RegisterFragmentOne as the first step on a fresh start, and the title's back image routes
 * through onBackPressed. Back closes the screen while step one is visible; otherwise the default
 * back handling runs, which pops the fragment back stack.
 */
package com.valvaria.carbabybusiness.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaria.carbabybusiness.R;
import com.valvaria.carbabybusiness.fragment.RegisterFragmentOne;

public class ModifyPasswordActivity extends FragmentActivity {
    private FragmentManager fMgr;
    private ImageView titleBack;
    private TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        fMgr = getSupportFragmentManager();
        // A recreated activity gets step one back from the manager.
        if (savedInstanceState == null) {
            initFragment();
        }
        titleBack = (ImageView) findViewById(R.id.iv_title_left);
        tvTitle = (TextView) findViewById(R.id.tv_title_name);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initFragment() {
        FragmentTransaction ft = fMgr.beginTransaction();
        RegisterFragmentOne registerFragmentOne = new RegisterFragmentOne();
        ft.add(R.id.fragmentContent, registerFragmentOne, "RegisterFragmentOne");
        // Step one is itself on the back stack, so plain back handling would pop it and leave an
        // empty container; onBackPressed finishes the activity instead while it is visible.
        ft.addToBackStack("RegisterFragmentOne");
        ft.commit();
    }

    @Override
    public void onBackPressed() {
            if (fMgr.findFragmentByTag("RegisterFragmentOne") != null
                    && fMgr.findFragmentByTag("RegisterFragmentOne").isVisible()){
                this.finish();
            } else {
                super.onBackPressed();
            }
    }

}
