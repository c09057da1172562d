package com.bridefen.smoke;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command: Robolectric as the app's host. Starts the backend stand-in,
 * launches StarActivity, agrees to the consent dialog and prints what the main screen shows.
 * Left out of the normal test run (see the surefire excludes in pom.xml).
 */
public class AppHost extends AppTestBase {

    @Test
    public void run() {
        System.out.println("backend stand-in: " + System.getProperty("smoke.base.url"));
        MainActivity main = startApp();
        System.out.println("main screen (" + main.getClass().getSimpleName() + "):");
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
