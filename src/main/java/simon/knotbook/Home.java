/*
 * Lists the knot titles held in stories and opens the chosen one in Displaystories. It passes the
 * title as the "item_name" extra, which the detail screen uses to find the matching text file and
 * drawable. A banner ad loads below the list. The action bar menu opens the store page for rating,
 * shares an invitation to download the app, or goes up to MainActivity2.
 */
package simon.knotbook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Home extends AppCompatActivity {

    ListView liststories;
    AdRequest adRequest;
    InterstitialAd interstitial;
    /**
     * Each title doubles as a file and image key: Displaystories reads the title plus ".txt" and a
     * drawable named by the lowercased title without spaces, e.g. "Parts of a Rope" needs
     * "partsofarope". Renaming an entry therefore needs matching resources.
     */
    String[] stories = {
            "Black wall Hitch",
            "Bowline on a Bight",
            "Bowline",
            "Butterfly Knot",
            "Carrick Bend",
            "Cats Paw",
            "Clove Hitch",
            "Diagonal Lashing",
            "Double Sheet Bend",
            "Figure of Eight Knot",

            "Firemans Chair Knot",
            "Fishermans Bend",
            "Fishermans Knot",
            "Guy Line Hitch",
            "Highwaymans Hitch",
            "Marlin Spike Hitch",
            "Middlemans Knot",
            "Overhand Loop",
            "Parts of a Rope",
            "Reef Knot",

            "Rolling Hitch",
            "Round Turn and Two Half Hitches",
            "Sail makers whipping",
            "Sheepshank",
            "Sheer Lashing",
            "Sheet Bend",
            "Simple Whipping",
            "Slippery Clove Hitch",
            "Slippery Reef Knot",
            "Slippery Sheet Bend",

            "Square Lashing",
            "Surgeons Knot",
            "Timber Hitch",
             "Tripod Lashing"



    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Rows are styled by the liststyler layout and appear in array order.
        ArrayAdapter<String> myadapter=new ArrayAdapter<String>(this,R.layout.liststyler,stories);
        liststories = findViewById(R.id.liststories);
        liststories.setAdapter(myadapter);
        liststories.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //opens the selected knot
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // The adapter wraps this same array, so position indexes it directly.
                String selecteditem = stories[position];
                Bundle b=new Bundle();
                b.putString("item_name",selecteditem);
                // The target is Displaystories, not Disp, so the knot page's up button leads to
                // MainActivity2.
                Intent i=new Intent(Home.this,Displaystories.class);
                i.putExtras(b);
                startActivity(i);
            }
        });

        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);
    }
    /**
     * Returning true makes the inflated menu visible.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id==R.id.rate)
        {
            // The market scheme is handled by an installed store app; startActivity throws
            // ActivityNotFoundException if no app can take it.
            Intent ii=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.knotbook"));
            startActivity(ii);
            return true;
        }
        else if(id==R.id.share)
        {
            // Shares a fixed invitation text through whichever app the user picks in the chooser.
            Intent i=new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT,"Download Our app");
            i.putExtra(Intent.EXTRA_TEXT,"Hey download Knot app from playstore\n https://play.google.com/store/apps/details?id=com.example.knotbook");
            startActivity(Intent.createChooser(i,"Select app to share with"));
            return true;
        }
        else if (item.getItemId()== android.R.id.home)
        {
            // Up opens MainActivity2 but does not return true, so the item also goes to super.
            Intent i=new Intent(this,MainActivity2.class);
            startActivity(i);
        }

        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
