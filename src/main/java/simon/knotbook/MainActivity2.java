/*
 * Shows the activity_main2 layout and wires its start button to launch Home with a bare Intent.
 * This screen is not finished, so Back from Home returns here.
 */
package simon.knotbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The start screen. Its one button opens the knot list (Home).
 */
public class MainActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainActivity2.this, Home.class));
            }
        });
    }
}
