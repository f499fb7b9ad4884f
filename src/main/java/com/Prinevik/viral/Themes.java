/*
 * Activity opened to view a theme file. When started with ACTION_VIEW, it passes the data URI's
 * path to ColorMarkDatabase.LoadThemes, shows a toast and finishes at once.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import com.Prinevik.YTplayerP.R;

public class Themes extends Activity{
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unvisible);
        if (getIntent().getAction().equals(Intent.ACTION_VIEW)) {

            String value1 = getIntent().getData().getPath();


            // When the path is null, nothing is loaded and the activity stays open on its
            // invisible layout.
            if (value1 !=null) {
                ColorMarkDatabase color = new ColorMarkDatabase(this);
                color.LoadThemes(value1);
                Toast.makeText(this, "Theme Loaded", Toast.LENGTH_SHORT).show();

                finish();
            }
        }



    }
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.unvisible, menu);
        return true;
    }
}
