/*
 * open runs an activity from an intent through its full start, lets the main looper run, prints
 * the visible view tree and any new toast, and returns the activity. start opens the launcher this
 * way and applies each tap to the current screen. It follows every screen started along the way,
 * so later taps act on the newest one.
 */
package com.ixravia.superbet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric (mvn -q test -Dtest=Launch): opens the launcher activity that
 * PackageManager resolves and prints its visible views. -Dtaps=id,id,... taps those views in turn
 * (for a list, its first row) and prints each screen that opens and each toast.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * ShadowToast keeps only the latest toast, so comparing against the last one printed prints
     * each toast once, even though printToast runs after every open and every tap.
     */
    private android.widget.Toast lastToast;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // With no taps property the split yields one empty string, which is skipped, and so are
        // empty entries such as the middle one in a,,b.
        for (String id : System.getProperty("taps", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            // Each name is looked up as an id resource of the app's package, for example
            // free_tips.
            View view = activity.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
            if (view instanceof RecyclerView) {
                // Child 0 is the first row laid out, so the tap reaches that row's own click
                // listener rather than the list's.
                view = ((RecyclerView) view).getChildAt(0);
            }
            System.out.println("\n-- tap " + id);
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            printToast();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                System.out.println("(no screen opens)");
            }
            // Screens that start another screen while opening are followed as well, so the next
            // tap lands on the last screen in the chain.
            while (next != null) {
                activity = open(next);
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible; anything
        // posted during onCreate runs at the idle below.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\n== " + screen.getSimpleName() + ": " + activity.getTitle());
        print(activity.findViewById(android.R.id.content), "");
        printToast();
        return activity;
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int icon = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            // A drawable created from a resource prints its entry name, such as waiting; any other
            // drawable prints image.
            line.append(" [").append(icon > 0 ? view.getResources().getResourceEntryName(icon) : "image").append(']');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private void printToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            lastToast = toast;
        }
    }
}
