/*
 * Finds the app's launcher activity through the package manager's launch intent and drives it
 * through create, start, resume and visible. It then walks the window's view tree depth first and
 * prints the text of each TextView on screen.
 */
package com.gartatra.notch.iphone.island;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app's launcher screen in Robolectric and prints the texts it shows.
 * Run with: mvn -q test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names the activity class, which is loaded by name and narrowed to
        // Activity before Robolectric can build it.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, without which isShown is false for every view and nothing
        // would print.
        Activity activity = Robolectric.buildActivity(screen, launch).create().start().resume().visible().get();
        System.out.println("Started " + screen.getSimpleName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Subclasses such as Button and EditText also print here. isShown also checks ancestors,
        // so texts inside hidden groups are visited but not printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
