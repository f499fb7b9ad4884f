/*
 * Shows a form prefilled with the "url" extra from the launching intent, a save folder from
 * utls.getSaveDir and a default file name, and adds a banner ad to the layout. The download button
 * passes the three edited values to DownloadService as intent extras and closes the form; cancel
 * just closes it.
 */
package com.Prinevik.MSPlayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.viral.DownloadService;
import com.Prinevik.viral.utls;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PP extends Activity {
	private EditText url;
	private Button download, cancel;

	private EditText save;
	private EditText filename;
	private String downloadUrl;

	void CreateAds() {
		// Get the Layout
		RelativeLayout lay = (RelativeLayout) findViewById(R.id.relativeLayout2);
		// create Adview
		AdView adView = new AdView(this);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);

		// add Adview to Layout
		lay.addView(adView);

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pp);
		// CreateAds must run after setContentView, because it looks up relativeLayout2 in the
		// inflated layout.
		CreateAds();
		Bundle extras = getIntent().getExtras();
		// When the activity starts with no extras, downloadUrl stays null.
		if (extras != null) {
			downloadUrl = extras.getString("url");
		}
		url = (EditText) findViewById(R.id.url);
		download = (Button) findViewById(R.id.downloadbtn);
		cancel = (Button) findViewById(R.id.cancel);
		save = (EditText) findViewById(R.id.save);

		filename = (EditText) findViewById(R.id.filename);

		url.setText(downloadUrl);

		save.setText(utls.getSaveDir(getApplicationContext()));
		filename.setText("Filename.mp4");

		download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(PP.this, DownloadService.class);

				// The extras are read from the fields at click time, so any edits the user made to
				// the prefilled values are what the service receives. The form closes as soon as
				// the service is asked to start.
				i.putExtra("downloadUrl", url.getText().toString());
				i.putExtra("filename", filename.getText().toString());
				i.putExtra("save", save.getText().toString());
				startService(i);

				finish();

			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		});

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.p, menu);
		return true;
	}

}
