/*
 * Helpers that drive activities under Robolectric for the tests. open takes a screen through
 * create, start and resume. open and tap both drain the main looper afterwards, so callbacks that
 * the screen or the stubbed billing posted have run before a test reads views. started, rows and
 * icons then read what the screen asked for or shows; rows and icons read only the rows the
 * RecyclerView has laid out as child views.
 */
package com.ixravia.superbet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Opens screens, taps views and reads lists the way the tests look at them. */
final class Screens {

    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The class name of the screen the activity asked for last, or null. */
    static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each tap's screen is read once
        // and a repeat call can give null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The text of the view textId in each row. */
    static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The drawable resource each row's logo shows. */
    static List<Integer> icons(RecyclerView list) {
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView logo = list.getChildAt(i).findViewById(R.id.logo);
            icons.add(shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
        return icons;
    }

    private Screens() {
    }
}
