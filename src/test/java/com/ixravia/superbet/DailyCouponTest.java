/*
 * Robolectric tests of Daily_Coupon through the Screens helpers. open builds a screen, tap clicks
 * a view, and started gives the class name of the screen started next, or null when none was. The
 * satin and satinfo entries in the default preferences are seeded or read back to check what the
 * screen remembers.
 */
package com.ixravia.superbet;

import static com.ixravia.superbet.Screens.open;
import static com.ixravia.superbet.Screens.started;
import static com.ixravia.superbet.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

/** The daily coupons, bought in-app on the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class DailyCouponTest {

    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void unpaidTapOpensNoCoupon() {
        Daily_Coupon screen = open(Daily_Coupon.class);
        assertEquals("Purchases are ready", ShadowToast.getTextOfLatestToast());

        tap(screen.findViewById(R.id.fix));
        assertNull(started(screen));
        assertFalse(preferences.getBoolean("satin", false));
    }

    /**
     * Read when the test instance is made, which is before the test changes the zone, since JUnit
     * makes a new instance per test.
     */
    private final TimeZone timeZone = TimeZone.getDefault();

    /**
     * The default zone is global to the JVM, so without this a shifted zone would carry over into
     * later tests.
     */
    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void purchaseIsRememberedOpensItsCouponIsConsumedAndClearedAtMidnight() {
        // Local noon now, so that midnight is twelve hours off whenever the test runs.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - OffsetDateTime.now(ZoneOffset.UTC).getHour())));
        Daily_Coupon screen = open(Daily_Coupon.class);
        // Only the next purchase is approved, so the tap that follows is the one that buys.
        BillingClient.approveNextPurchase(screen);
        tap(screen.findViewById(R.id.fix));

        assertEquals(case_folding.class.getName(), started(screen));
        assertTrue(preferences.getBoolean("satin", false));
        assertEquals("Consume Ok!", ShadowToast.getTextOfLatestToast());

        // Worked numbers: at 15:40 UTC the offset is 12-15, so the zone is UTC-3 and local time is
        // 12:40, leaving 11h20 until midnight. After 11 minutes it is still before midnight, and
        // 13 more hours passes it for any start minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertTrue(preferences.getBoolean("satin", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(13));
        assertFalse(preferences.getBoolean("satin", false));
    }

    @Test
    public void rememberedCouponOpensDirectly() {
        // Seeding satinfo alone is enough for the elit tap to open five_odds, with no purchase
        // made.
        preferences.edit().putBoolean("satinfo", true).apply();
        Daily_Coupon screen = open(Daily_Coupon.class);

        tap(screen.findViewById(R.id.elit));
        assertEquals(five_odds.class.getName(), started(screen));
    }
}
