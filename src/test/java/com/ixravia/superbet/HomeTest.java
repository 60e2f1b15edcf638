/*
 * Checks that the launcher entry is MainActivity and that each home button starts its own screen,
 * with all three taps made on the same home instance.
 */
package com.ixravia.superbet;

import static com.ixravia.superbet.Screens.open;
import static com.ixravia.superbet.Screens.started;
import static com.ixravia.superbet.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherIsHomeAndItsButtonsOpenTheirScreens() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest's launcher entry, so this fails if
        // another activity takes that role.
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());

        MainActivity home = open(MainActivity.class);
        tap(home.findViewById(R.id.free_tips));
        assertEquals(second_free_tips.class.getName(), started(home));
        tap(home.findViewById(R.id.vip_tips));
        assertEquals(Vip_Tips.class.getName(), started(home));
        tap(home.findViewById(R.id.daily_coupon));
        assertEquals(Daily_Coupon.class.getName(), started(home));
    }
}
