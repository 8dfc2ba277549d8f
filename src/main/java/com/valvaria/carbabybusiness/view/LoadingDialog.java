/*
 * A progress dialog whose content is built in code rather than from a layout file. Both
 * constructors add a vertical layout holding a spinner above a white "正在加载..." label.
 */
package com.valvaria.carbabybusiness.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvaria.carbabybusiness.R;

/**
 * 加载过程中的Dialog
 */
public class LoadingDialog extends Dialog {
	
	public LoadingDialog(Context context) {
		super(context);
		setLoadingDialog(context);
	}

	/**
	 * theme is passed straight to Dialog to style the window.
	 */
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		setLoadingDialog(context);
	}

	/**
	 * 加载自定义Dialog
	 */
	private void setLoadingDialog(Context context){
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL); 
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		ProgressBar pb = new ProgressBar(context, null, android.R.attr.progressBarStyle); 
		TextView textView = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The margin is in pixels, 45 above the label, to keep it clear of the spinner.
		params.setMargins(0, 45, 0, 0);
		textView.setLayoutParams(params);
		textView.setTextColor(context.getResources().getColor(R.color.white));
		textView.setTextSize(16.0f);
		textView.setText("正在加载...");

		linearLayout.addView(pb);
		linearLayout.addView(textView);
		
		// These WRAP_CONTENT params replace the MATCH_PARENT ones set earlier, so the content
		// takes the size of the spinner and label.
		this.addContentView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	
}
