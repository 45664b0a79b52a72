/*
 * Walks the app's screens under Robolectric, starting from the manifest's launch intent and
 * following each activity that the shown one starts, until one starts nothing. start builds and
 * sets up each activity, and show prints its name and its latest new toast, then has print walk
 * the view tree. toastsShown is shared across screens, so each toast is printed once.
 */
package com.gardenor.doppastudy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would, with Robolectric as the host: the manifest's launcher activity
 * first, then each activity that the app asks for, printing what every screen shows. Not a test:
 * `mvn test` leaves it out; run it with -Dtest=AppLauncher (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        // Sounds must have a length before any screen plays one; this also resets clicksLoaded.
        HomeTest.giveSoundsALength();
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, in which case nothing is shown.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Activity activity = start(intent);
            show(activity);
            if (activity instanceof MainActivity) {
                // Running 12 s of looper time lets the splash's delayed work fire, so the activity
                // that work starts can be found below.
                ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
                System.out.println("-- 12 s later the splash is " + (activity.isFinishing() ? "closed" : "still open"));
            }
            // Takes only the earliest intent the activity started; the loop ends when it started
            // none.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static Activity start(Intent intent) {
        try {
            // The intent must name a component whose class is an Activity; otherwise asSubclass
            // throws ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume, so its views exist
            // when show runs.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Toast count already printed; only a higher count prints, and then only the latest toast's
     * text, even if several appeared.
     */
    private static int toastsShown;

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // Views with no id print with an empty name.
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        // ListView is tested before ViewGroup so that its rows print from the adapter's items
        // instead of from child views.
        if (view instanceof VideoView) {
            System.out.println(name + ": video " + shadowOf((VideoView) view).getVideoURIString()
                    + (shadowOf((VideoView) view).getCurrentVideoState() == ShadowVideoView.START ? " (playing)" : ""));
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                // Assumes every list holds Fruit items; any other item type throws
                // ClassCastException.
                System.out.println(name + " row " + i + ": " + ((Fruit) list.getItemAtPosition(i)).getName());
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty texts are skipped, and newlines become " / " so that each label stays on one
            // printed line.
            if (text.getText().length() > 0) {
                System.out.println(name + ": " + text.getText().toString().replace("\n", " / "));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
