/*
 * Shows the same knot page as Disp but without a countdown. It reads the text file and drawable
 * named by the "item_name" extra sent from Home's list, shows them with a banner ad, and offers
 * share, read-aloud and up actions. Its speech engine lives in talk from onCreate until back,
 * stop-reading or destroy, and the read-aloud toggle relaunches this class rather than Disp.
 */
package simon.knotbook;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Locale;

public class Displaystories extends AppCompatActivity implements TextToSpeech.OnInitListener {

    ImageView imageView;
    String filename, info,imageName;
    TextView story;
    int myimage;
    AdRequest adRequest;
    InterstitialAd interstitial;
    TextToSpeech talk;
    /**
     * 0 while idle and 1 while reading; flipped by the speak menu item.
     */
    int sound = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.displaystories);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        talk = new TextToSpeech(this, this);
        imageView = findViewById(R.id.imageView);
        final Bundle extras = getIntent().getExtras();
        // Home puts the selected list entry here, so filename is one of its titles, such as "Sheet
        // Bend".
        filename = extras.getString("item_name");
        story = findViewById(R.id.story);
        TextFilesReader reader = new TextFilesReader(this);
        try {
            // Asks for the title plus ".txt", e.g. "Sheet Bend.txt"; on IOException info remains
            // null and the story view stays empty.
            info = reader.readTxt(filename + ".txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        story.setText(info);

        // "Sheet Bend" becomes "sheetbend", which getID then resolves as a drawable; a title with
        // no matching drawable yields id 0.
        imageName = filename.replace(" ", "");
        imageName=imageName.toLowerCase();
        myimage=getID(imageName, Displaystories.this);
        imageView.setImageResource(myimage);

        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);

    }

    public int getID(String resourceName, Context c) {
        Resources resources = c.getResources();
        return resources.getIdentifier(resourceName, "drawable",
                c.getPackageName());
    }

    /**
     * QUEUE_FLUSH discards any utterance still queued before info is read.
     */
    public void speak() {

        talk.speak(info, TextToSpeech.QUEUE_FLUSH, null);
        talk.setSpeechRate(100000);
    }

    /**
     * Runs once the engine created in onCreate has finished starting up, and sets it to US
     * English.
     */
    public void onInit(int status) {
        talk.setLanguage(Locale.US);
    }

    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    public boolean onOptionsItemSelected(MenuItem item)
    {   int id = item.getItemId();
        if (id==R.id.share) {
            Intent i =new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT,filename);
            // The shared text is the whole knot description followed by a line pointing to the
            // app's store page.
            String share = info+"\nTo get more of the knots download the app from google playstore\nhttps://play.google.com/store/apps/details?id=com.example.knotbook";
            i.putExtra(Intent.EXTRA_TEXT,share);
            startActivity(Intent.createChooser(i,"Select app to share with"));
            return true;
        }

        if(id==R.id.speak)
        {

            if(sound==0) {
                speak();
                sound++;
            }
            else {
                // Stopping shuts the engine down for good, so the activity reopens itself with the
                // same item_name and finishes, giving the new instance a fresh engine.
                talk.shutdown();
                sound--;
                Bundle b=new Bundle();
                b.putString("item_name",filename);
                Intent i=new Intent(this,Displaystories.class);
                i.putExtras(b);
                startActivity(i);
                finish();
            }
        }
        // Up goes to MainActivity2 here, while Disp returns to Home.
        if (item.getItemId()== android.R.id.home)
        {
            talk.stop();
            Intent i=new Intent(this,MainActivity2.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Shutting the engine down before leaving stops any reading in progress.
     */
    public void onBackPressed() {
        talk.shutdown();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        talk.shutdown();
        super.onDestroy();
    }
}
