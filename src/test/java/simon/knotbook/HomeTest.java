/*
 * Drives the Home activity under Robolectric to check the knot list, the menu actions, the ad
 * banner and the launcher path into it. Each test gets a fresh Home that the field initializer has
 * already taken through setup. Tests read the Intents it started through its shadow, so nothing is
 * actually launched. The last test ties Home's stories array to assets and drawables, so each knot
 * name needs a matching .txt asset and picture.
 */
package simon.knotbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * This is rebuilt for every test, since JUnit creates a new test instance per method.
     */
    Home home = Robolectric.buildActivity(Home.class).setup().get();

    @Test
    public void launcherStartsMainActivity2WhoseButtonOpensHome() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher Intent comes from the manifest, so this proves MainActivity2 is the
        // declared entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("simon.knotbook");
        assertEquals(MainActivity2.class.getName(), launch.getComponent().getClassName());
        MainActivity2 start = Robolectric.buildActivity(MainActivity2.class, launch).setup().get();
        start.findViewById(R.id.start).performClick();
        assertEquals(Home.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsAllKnotsInOrder() {
        ListView list = home.findViewById(R.id.liststories);
        // There must be 34 entries, the first being Black wall Hitch. The loop then matches the
        // adapter to home.stories element by element, so the list shows the array in its order.
        assertEquals(34, list.getAdapter().getCount());
        assertEquals("Black wall Hitch", list.getAdapter().getItem(0));
        for (int i = 0; i < 34; i++) {
            assertEquals(home.stories[i], list.getAdapter().getItem(i));
        }
    }

    @Test
    public void tappingAKnotOpensItsScreen() {
        ListView list = home.findViewById(R.id.liststories);
        // Zero-based position 25 must be Sheet Bend. The tap must open Displaystories, not Disp,
        // and carry the name as item_name.
        list.performItemClick(null, 25, 25);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Displaystories.class.getName(), opened.getComponent().getClassName());
        assertEquals("Sheet Bend", opened.getStringExtra("item_name"));
    }

    @Test
    public void rateOpensTheStorePage() {
        shadowOf(home).clickMenuItem(R.id.rate);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link uses the market scheme with the fixed id com.example.knotbook.
        assertEquals("market://details?id=com.example.knotbook", rate.getDataString());
    }

    @Test
    public void shareSendsTheFixedText() {
        shadowOf(home).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send Intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Download Our app", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hey download Knot app from playstore\n https://play.google.com/store/apps/details?id=com.example.knotbook",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upOpensMainActivity2AndTheBannerIsLoaded() {
        // Up in the action bar opens MainActivity2. The AdView in the test build only records the
        // request, so a non-null request means Home called loadAd.
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity2.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(((AdView) home.findViewById(R.id.adView)).getRequest());
    }

    @Test
    public void everyKnotHasItsTextAndPicture() throws Exception {
        TextFilesReader reader = new TextFilesReader(home);
        for (String knot : home.stories) {
            // readTxt throws if the asset is missing, and an empty text fails with the knot's name
            // as the message.
            assertNotEquals(knot, "", reader.readTxt(knot + ".txt"));
            // The picture name is the knot name with spaces dropped and lowercased, so Sheet Bend
            // gives sheetbend. getIdentifier returns 0 when no drawable has that name.
            assertNotEquals(knot, 0, home.getResources().getIdentifier(
                    knot.replace(" ", "").toLowerCase(), "drawable", home.getPackageName()));
        }
    }
}
