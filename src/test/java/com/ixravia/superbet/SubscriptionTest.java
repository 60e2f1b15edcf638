/*
 * Checks the VIP hub's navigation and the four subscription screens against the stubbed
 * BillingClient, whose flows end cancelled unless approveNextPurchase came first. Each tap drains
 * the main looper, so the purchase callback and whatever the screen does with it finish inside
 * tap. Owned purchases are kept per application, and Robolectric gives each test a new
 * application, so a purchase is seen only by screens in the same test.
 */
package com.ixravia.superbet;

import static com.ixravia.superbet.Screens.open;
import static com.ixravia.superbet.Screens.rows;
import static com.ixravia.superbet.Screens.started;
import static com.ixravia.superbet.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ixravia.superbet.Utils.BillingClientSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The VIP hub and its subscription screens, on the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * All four subscription screens hold their packages under the same list id, recyler_product.
     */
    private static RecyclerView packages(android.app.Activity screen) {
        return screen.findViewById(R.id.recyler_product);
    }

    /**
     * The hub stays in place because Robolectric only records startActivity, and started consumes
     * each intent.
     */
    @Test
    public void vipHubOpensEachSubscriptionScreenAndPastResults() {
        Vip_Tips hub = open(Vip_Tips.class);
        tap(hub.findViewById(R.id.fix));
        assertEquals(SubscrieActivity.class.getName(), started(hub));
        tap(hub.findViewById(R.id.elit));
        assertEquals(SubscrieActivityElit.class.getName(), started(hub));
        tap(hub.findViewById(R.id.vip));
        assertEquals(SubscrieActivityHtft.class.getName(), started(hub));
        tap(hub.findViewById(R.id.correct_score));
        assertEquals(SubscrieActivityCs.class.getName(), started(hub));
        tap(hub.findViewById(R.id.vipold));
        assertEquals(Vip_old.class.getName(), started(hub));
    }

    @Test
    public void subscribeScreenListsItsPackagesAndATapEndsUnpaid() {
        SubscrieActivity screen = open(SubscrieActivity.class);
        // The names are sku ids, which the stubbed BillingClient also returns as titles.
        assertEquals(Arrays.asList("6_aylik_fixed", "3_aylik_fixed", "1_aylik_fixed"),
                rows(packages(screen), R.id.product_name));

        tap(packages(screen).getChildAt(0));
        // With no approval the flow answers USER_CANCELED, which is 1, so the toast reads
        // "Error1".
        assertEquals("Error" + BillingClient.BillingResponseCode.USER_CANCELED, ShadowToast.getTextOfLatestToast());
        assertNull(started(screen));

        tap(screen.findViewById(R.id.angry_btn));
        assertEquals(information.class.getName(), started(screen));
    }

    @Test
    public void newPurchaseIsAcknowledgedAndOpensTheVipList() {
        SubscrieActivityHtft screen = open(SubscrieActivityHtft.class);
        BillingClient.approveNextPurchase(screen);
        tap(packages(screen).getChildAt(2));

        assertEquals(ht_ft_vip.class.getName(), started(screen));
        // A new client on the same context reaches the same store, and queryPurchases needs no
        // connection there.
        List<Purchase> owned = BillingClientSetup.getInstance(screen, (result, list) -> { })
                .queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
        assertEquals("ht_ft_1_aylik", owned.get(0).getSku());
        assertTrue(owned.get(0).isAcknowledged());
    }

    @Test
    public void ownedSubscriptionOpensItsVipListAtOnceAndOthersStillList() {
        SubscrieActivityCs buy = open(SubscrieActivityCs.class);
        BillingClient.approveNextPurchase(buy);
        tap(packages(buy).getChildAt(1));
        assertEquals(correct_score_vip.class.getName(), started(buy));

        // Same test, same application: the purchase is already owned, so this screen goes straight
        // to the VIP list.
        SubscrieActivityCs again = open(SubscrieActivityCs.class);
        assertEquals(correct_score_vip.class.getName(), started(again));
        assertEquals(View.VISIBLE, again.findViewById(R.id.redirecting).getVisibility());
        assertEquals(View.GONE, packages(again).getVisibility());

        // The owned sku belongs to the correct score screen, so the elite screen still lists all
        // three packages.
        SubscrieActivityElit other = open(SubscrieActivityElit.class);
        assertNull(started(other));
        assertEquals(Arrays.asList("6_aylik_elit", "3_aylik_elit", "1_aylik_elit"),
                rows(packages(other), R.id.product_name));
    }
}
