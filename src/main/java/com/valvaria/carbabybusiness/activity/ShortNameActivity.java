/*
 * Lets the user pick a one-character plate prefix from a grid and returns it to the caller.
 * onCreate sets the title bar and a visible back button, fills the grid from getShortNames, and
 * wires the item taps. A tap on a non-empty cell shows the choice in a toast, sets RESULT_OK with
 * the short_name extra and finishes.
 */
package com.valvaria.carbabybusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.carbabybusiness.BaseActivity;
import com.valvaria.carbabybusiness.R;

public class ShortNameActivity extends BaseActivity {
    private GridView gv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortname);
        TextView textview = (TextView) findViewById(R.id.tv_cmn_tb_title);
        textview.setText("选择车牌所在地");
        final ImageButton btnBack = (ImageButton) findViewById(R.id.ib_title_back);
        btnBack.setVisibility(View.VISIBLE);

        // Finishing here without setResult gives the caller Android's default canceled result and
        // no short_name extra.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShortNameActivity.this.finish();
            }
        });

        gv = (GridView) findViewById(R.id.gv_list);
        // Grid cells come straight from getShortNames(), so an item's position is its index in
        // that array.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(ShortNameActivity.this, R.layout.csy_listitem_shortname , getShortNames());
        gv.setAdapter(adapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String txt = adapter.getItem(position);

                // The last two entries are empty strings, so tapping those cells neither returns a
                // value nor closes the screen.
                if(txt.length() > 0){
                    Toast.makeText(ShortNameActivity.this, txt, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("short_name", txt);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Builds a new array on each call: 34 one-character entries followed by two empty strings, in
     * the order the grid shows them.
     */
    private String[] getShortNames(){
        return new String[]{"京","津","沪","川","鄂","甘","赣","桂","贵","黑","吉","冀","晋","辽","鲁","蒙","闽"
                ,"宁","青","琼","陕","苏","皖","湘","新","渝","豫","粤","云","藏","浙","港","澳","台","",""};
    }


}
