/*
 * Runs the same screen tests twice, once for Displaystories and once for Disp, pairing each screen
 * with the activity its Up button should open: MainActivity2 and Home. Each test opens the screen
 * with an item_name extra. It then checks the text, picture, banner, share Intent and
 * text-to-speech behaviour through Robolectric shadows. talk() returns the last TextToSpeech
 * created, so it must be called after open has built the screen under test.
 */
package simon.knotbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.List;

/** Displaystories and its twin Disp, each through its own code. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class KnotScreenTest {

    /**
     * This is the opening sentence of the Sheet Bend text asset. The tests only check prefixes, so
     * the rest of that file may change.
     */
    static final String TEXT = "Joins two ropes of unequal size.";

    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each row is (screen, activity Up leads to). The name pattern shows the screen class in
        // test reports.
        return Arrays.asList(new Object[][] {
                {Displaystories.class, MainActivity2.class}, {Disp.class, Home.class}});
    }

    final Class<? extends Activity> screen;
    final Class<? extends Activity> up;

    public KnotScreenTest(Class<? extends Activity> screen, Class<? extends Activity> up) {
        this.screen = screen;
        this.up = up;
    }

    Activity open(String knot) {
        Intent intent = new Intent().putExtra("item_name", knot);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    TextToSpeech talk() {
        return ShadowTextToSpeech.getLastTextToSpeechInstance();
    }

    @Test
    public void showsTheKnotsTextPictureAndBanner() {
        Activity activity = open("Sheet Bend");
        String story = ((TextView) activity.findViewById(R.id.story)).getText().toString();
        assertTrue(story.startsWith(TEXT));
        ImageView image = activity.findViewById(R.id.imageView);
        // The image must come from R.drawable.sheetbend, the drawable derived from the knot's
        // name.
        assertEquals(R.drawable.sheetbend, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).getRequest());
    }

    @Test
    public void anUnknownKnotLeavesTheScreenEmpty() {
        // With no matching asset or drawable, the screen must still start, with the story empty
        // and no picture set.
        Activity activity = open("No Such Knot");
        assertEquals("", ((TextView) activity.findViewById(R.id.story)).getText().toString());
        assertNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void shareSendsTheKnotsTextAndTheScreensLine() {
        Activity activity = open("Sheet Bend");
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Sheet Bend", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        String story = ((TextView) activity.findViewById(R.id.story)).getText().toString();
        // The shared text is the shown story, then a newline and a fixed line. Only its start is
        // checked.
        assertTrue(text.startsWith(story + "\nTo get more of th"));
    }

    @Test
    public void speakReadsAloudThenSecondTapRestartsTheScreen() {
        Activity activity = open("Sheet Bend");
        // The first tap speaks the story. A second tap shuts the engine down, finishes this screen
        // and restarts the same screen with the same item_name.
        shadowOf(activity).clickMenuItem(R.id.speak);
        assertTrue(shadowOf(talk()).getLastSpokenText().startsWith(TEXT));
        shadowOf(activity).clickMenuItem(R.id.speak);
        assertTrue(shadowOf(talk()).isShutdown());
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), again.getComponent().getClassName());
        assertEquals("Sheet Bend", again.getStringExtra("item_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upStopsSpeechAndBackShutsTheEngineDown() {
        Activity activity = open("Sheet Bend");
        // Up only stops speech, then opens the paired activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(shadowOf(talk()).isStopped());
        assertEquals(up.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new screen is opened so that talk() returns its own engine. Back must then shut that
        // engine down and finish the screen.
        activity = open("Sheet Bend");
        activity.onBackPressed();
        assertTrue(shadowOf(talk()).isShutdown());
        assertTrue(activity.isFinishing());
    }
}
