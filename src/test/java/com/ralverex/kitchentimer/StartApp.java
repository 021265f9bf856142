/*
 * Loads the launcher activity's class by the name in the launch intent, so no screen is written
 * into the test. It builds that activity through setup and prints each visible non-empty text by a
 * depth-first walk from the window's decor view.
 */
package com.ralverex.kitchentimer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: it does the phone's part, opening the manifest's launcher
 * activity as a launcher would, and prints the texts the screen shows. Run it with
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted during setup, so texts set there are printed too.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + launcher.getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view cuts off its whole subtree, so texts inside gone or invisible containers
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
