package com.ralnovan.onlinethingyan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (stubs/run-app): runs the app in its host as a phone would, MyFont first, then
 * MainActivity, waits for the feed and prints what the list screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /** Starts MainActivity and runs the main looper until the feed has reached the list. */
    static MainActivity startApp() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 400 && activity.lv.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void run() throws InterruptedException {
        MainActivity activity = startApp();
        System.out.println("Title: " + activity.getActionBar().getTitle().toString().trim());
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            TextView tv1 = activity.adapter.getView(i, null, activity.lv).findViewById(R.id.tv1);
            System.out.println((i + 1) + ". " + tv1.getText());
        }
        System.out.println(activity.adapter.getCount() + " songs listed");
    }
}
