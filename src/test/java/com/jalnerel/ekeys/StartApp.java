/*
 * Starts the app from its launcher intent and prints the visible text of the first screen. The
 * activity class comes from the resolved launcher intent, so the test follows the manifest rather
 * than naming a class. The print method walks the view tree depth first, in child order.
 */
package com.jalnerel.ekeys;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): launches the manifest's launcher activity as the phone would, with
 * the lock cloud stand-in on 127.0.0.1, and prints what the screen shows.
 */
public class StartApp extends CloudTest {
    @Test
    public void start() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Running the tasks queued on the main looper first lets callbacks posted during start-up
        // fill the screen before it is printed.
        shadowOf(getMainLooper()).idle();
        System.out.println("== " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // Returning here skips the whole subtree, so a visible child of a hidden group is not
        // printed either.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText is tested before TextView because it is a subclass of it. It prints as "[text]
        // (hint)" even when empty, so blank input fields still show up. Plain text views are
        // printed only when they have text.
        if (view instanceof EditText)
            System.out.println("[" + ((EditText) view).getText() + "] (" + ((EditText) view).getHint() + ")");
        else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
