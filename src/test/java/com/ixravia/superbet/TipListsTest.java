/*
 * Checks the tip list screens against the stubbed Firebase database. By default the screens read
 * its sample data. database writes a JSON file into the test's temporary folder and points the
 * system property firebase.database.file at it, and sampleData clears that property after every
 * test. Matches come from Matchs and announcements from Announcement, and each screen shows only
 * entries of its own location number.
 */
package com.ixravia.superbet;

import static com.ixravia.superbet.Screens.icons;
import static com.ixravia.superbet.Screens.open;
import static com.ixravia.superbet.Screens.rows;
import static com.ixravia.superbet.Screens.started;
import static com.ixravia.superbet.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The list screens on the sample data in stubs/, or on a database file of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class TipListsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * System properties are shared by the whole JVM, so without this, later tests would read a
     * deleted file instead of the sample data.
     */
    @After
    public void sampleData() {
        System.clearProperty("firebase.database.file");
    }

    private void database(String json) throws Exception {
        File file = new File(folder.getRoot(), "database.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
    }

    /**
     * Holds the announcement for the screen's location, or an empty text when there is none.
     */
    private static String text(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void freeTipsListLocationOneWithResultIconsAndAskForAnAd() {
        second_free_tips screen = open(second_free_tips.class);
        RecyclerView list = screen.findViewById(R.id.recyclefreee);

        assertEquals(Arrays.asList("Arsenal - Chelsea", "Celtic - Rangers", "Napoli - Juventus"), rows(list, R.id.match));
        assertEquals(Arrays.asList(R.drawable.waiting, R.drawable.tik, R.drawable.x), icons(list));
        assertEquals("Free tips: today's picks", text(screen));
        // The stubbed InterstitialAd.loadAd only logs under "Ads", so any logged line shows the
        // screen asked for an ad.
        assertFalse(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void vipListShowsItsLocationAndAnnouncement() {
        fixed_vip screen = open(fixed_vip.class);

        assertEquals(Arrays.asList("Ajax - PSV", "Galatasaray - Fenerbahce"),
                rows(screen.findViewById(R.id.recyclefreeefx), R.id.match));
        assertEquals("Fixed VIP: today's picks", text(screen));
    }

    @Test
    public void couponListsShowTheirLocations() {
        case_folding caseFolding = open(case_folding.class);
        assertEquals(Arrays.asList("Inter - Milan", "Sevilla - Betis"),
                rows(caseFolding.findViewById(R.id.recyclefreee), R.id.match));
        assertEquals("Case folding coupon: today's picks", text(caseFolding));

        five_odds fiveOdds = open(five_odds.class);
        assertEquals(Arrays.asList("Porto - Benfica", "Roma - Lazio"),
                rows(fiveOdds.findViewById(R.id.recyclefreeef), R.id.match));
    }

    @Test
    public void pastResultsComeNewestFirstByKeyAndKeepTheTextWithoutAnnouncement() throws Exception {
        // Keys 10, 2, 9 and 11 make numeric and text order differ: the stubbed DataSnapshot sorts
        // integer keys by value (2, 9, 10, 11), where text order would give 10, 11, 2, 9.
        database("{\"Matchs\": {"
                + "\"10\": {\"match\": \"newest\", \"location\": 12, \"logo\": 1, \"score\": \"2-1\"},"
                + "\"2\": {\"match\": \"oldest\", \"location\": 12, \"logo\": 2},"
                + "\"9\": {\"match\": \"middle\", \"location\": 12},"
                + "\"11\": {\"match\": \"elite\", \"location\": 14}},"
                + "\"Announcement\": {\"1\": {\"location\": 14, \"announcement\": \"elite only\"}}}");

        Old_Ht_Ft screen = open(Old_Ht_Ft.class);
        RecyclerView list = screen.findViewById(R.id.old_ht_ft);

        // Entry 11 has location 14 and is dropped; keys 2, 9 and 10 show last key first.
        assertEquals(Arrays.asList("newest", "middle", "oldest"), rows(list, R.id.match));
        // Traced from the data: logo 1 gives tik, no logo gives waiting and logo 2 gives x.
        assertEquals(Arrays.asList(R.drawable.tik, R.drawable.waiting, R.drawable.x), icons(list));
        // The only announcement is for location 14, so this location 12 screen's text stays empty.
        assertEquals("", text(screen));
    }

    @Test
    public void closedListsStopFollowingTheDatabase() throws Exception {
        // The closed screens start from an empty tree, so they can only show an announcement that
        // arrives after the change below.
        database("{}");
        List<android.app.Activity> closed = new ArrayList<>();
        for (Class<? extends android.app.Activity> screen : Arrays.asList(second_free_tips.class,
                case_folding.class, ht_ft_vip.class, Fixed_Old.class, Elit_Old.class)) {
            closed.add(Robolectric.buildActivity(screen).setup().pause().stop().destroy().get());
        }
        // Fixed_Old is also among the closed screens, so the test tells a destroyed instance apart
        // from a live one of the same class.
        Fixed_Old stillOpen = open(Fixed_Old.class);

        database("{\"Announcement\": {"
                + "\"1\": {\"location\": 1, \"announcement\": \"new\"}, \"2\": {\"location\": 2, \"announcement\": \"new\"},"
                + "\"8\": {\"location\": 8, \"announcement\": \"new\"}, \"13\": {\"location\": 13, \"announcement\": \"new\"},"
                + "\"14\": {\"location\": 14, \"announcement\": \"new\"}}}");
        FirebaseDatabase.fileChanged();
        Screens.idle();

        assertEquals("new", text(stillOpen));
        for (android.app.Activity screen : closed) {
            // The message is the screen's simple class name, so a failure names the screen that
            // still followed the file.
            assertEquals(screen.getClass().getSimpleName(), "", text(screen));
        }
    }

    @Test
    public void pastResultsHubOpensItsFourLists() {
        Vip_old hub = open(Vip_old.class);
        tap(hub.findViewById(R.id.Fixed_Old));
        assertEquals(Fixed_Old.class.getName(), started(hub));
        tap(hub.findViewById(R.id.Elit_Old));
        assertEquals(Elit_Old.class.getName(), started(hub));
        tap(hub.findViewById(R.id.oldht_ft));
        assertEquals(Old_Ht_Ft.class.getName(), started(hub));
        tap(hub.findViewById(R.id.correct_score2));
        assertEquals(Correck_Score_Old.class.getName(), started(hub));
    }

    @Test
    public void unreadableDatabaseLeavesTheListEmpty() {
        // missing.json is never written; the screen then shows no rows and an empty text instead
        // of failing.
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "missing.json").getPath());

        fixed_vip screen = open(fixed_vip.class);

        assertEquals(Collections.emptyList(), rows(screen.findViewById(R.id.recyclefreeefx), R.id.match));
        assertEquals("", text(screen));
    }
}
