/*
 * Shows one knot. The item name passed in the "item_name" extra picks a text file, which is read
 * into the story view, and a drawable, which is shown in the image view, while a banner ad loads
 * underneath. A two-minute countdown started in onCreate posts a toast when five seconds remain,
 * and onDestroy cancels it. The menu shares the text, toggles reading it aloud, or goes up to
 * Home. The speech engine held in talk is created in onCreate, given its language in onInit, and
 * shut down on back, on stop-reading and on destroy.
 */
package simon.knotbook;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Locale;

public class Disp extends AppCompatActivity implements TextToSpeech.OnInitListener {

    ImageView imageView;
    String filename, info,imageName;
    TextView story;
    int myimage;
    AdRequest adRequest;
    InterstitialAd interstitial;
    TextToSpeech talk;
    /**
     * 0 while idle and 1 while the text is being read; the speak menu item flips it.
     */
    int sound = 0;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.displaystories);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        talk = new TextToSpeech(this, this);
        imageView = findViewById(R.id.imageView);

        // Runs for 120 s with a tick each second; only the tick that reports 5 whole seconds left
        // shows the toast, and onFinish does nothing.
        timer=new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 5999 ms and 5000 ms both count as 5 seconds.
            long secondsTILL= millisUntilFinished/1000;
                if(secondsTILL==5){
                    Toast.makeText(getApplicationContext(),"Loading Ad",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFinish() {
            }
        };  timer.start();
        final Bundle extras = getIntent().getExtras();
        // The caller must put the item name under "item_name", as the restart in
        // onOptionsItemSelected does.
        filename = extras.getString("item_name");
        story = findViewById(R.id.story);
        TextFilesReader reader = new TextFilesReader(this);
        // If reading fails, the stack trace is printed and info stays null, so the story view is
        // left empty.
        try {
            info = reader.readTxt(filename + ".txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        story.setText(info);

        // The drawable name drops spaces and is lowercased, e.g. "Bowline on a Bight" becomes
        // "bowlineonabight".
        imageName = filename.replace(" ", "");
        imageName=imageName.toLowerCase();
        myimage=getID(imageName, Disp.this);
        imageView.setImageResource(myimage);

        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);

    }

    /**
     * Looks up a drawable by name in the given context's package; Resources.getIdentifier returns
     * 0 when no drawable has that name.
     */
    public int getID(String resourceName, Context c) {
        Resources resources = c.getResources();
        return resources.getIdentifier(resourceName, "drawable",
                c.getPackageName());
    }

    public void speak() {

        talk.speak(info, TextToSpeech.QUEUE_FLUSH, null);
        talk.setSpeechRate(100000);
    }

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
            String share = info+"\nTo get more of the knots download the app from google playstore\nhttps://play.google.com/store/apps/details?id=com.example.knotbook";
            i.putExtra(Intent.EXTRA_TEXT,share);
            startActivity(Intent.createChooser(i,"Select app to share with"));
            return true;
        }

        // The first press starts reading. A second press shuts the engine down, and a shut-down
        // engine cannot speak again. So the activity relaunches itself for the same item and
        // finishes, and the new instance starts with a fresh engine and sound at 0.
        if(id==R.id.speak)
        {

            if(sound==0) {
                speak();
                sound++;
            }
            else {
                talk.shutdown();
                sound--;
                Bundle b=new Bundle();
                b.putString("item_name",filename);
                Intent i=new Intent(this,Disp.class);
                i.putExtras(b);
                startActivity(i);
                finish();
            }
        }
        // Up stops any speech and opens Home; the item is not consumed here and still reaches
        // super.
        if (item.getItemId()== android.R.id.home)
        {
            talk.stop();
            Intent i=new Intent(this,Home.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }
    public void onBackPressed() {
        talk.shutdown();
        super.onBackPressed();
    }

    /**
     * Cancelling the timer keeps its toast from firing after the screen is gone; shutdown releases
     * the speech engine.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        talk.shutdown();
        super.onDestroy();
    }
}
