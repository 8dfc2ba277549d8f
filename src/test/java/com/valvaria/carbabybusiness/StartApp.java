package com.valvaria.carbabybusiness;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's run of the app. It starts the app from its launcher intent against
 * the server of the cbb.root_url setting and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity first = AppTestCase.launch();
        System.out.println("First screen: " + first.getClass().getSimpleName());
        print(first.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Buttons and edit fields are TextViews too; hidden views are skipped.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView textView = (TextView) view;
            // An empty view prints its hint in brackets, so empty input fields still show what
            // they ask for.
            System.out.println("  " + textView.getClass().getSimpleName() + ": " + textView.getText()
                    + (textView.getText().length() == 0 ? " (" + textView.getHint() + ")" : ""));
        } else if (view instanceof ViewGroup) {
            // Groups are walked depth-first in child order, which roughly follows the screen's
            // layout.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
