/*
 * Shows the about screen from R.xml.settingsabout with four clickable preferences. Clicks open a
 * web page, the Play Store page, an email chooser or a share chooser, as in the main settings
 * screen. The dialog handler clears the static Setting.mAdapter, creating it first when it is
 * null. Operation clears the history database and DeleteHistory data in the background.
 */
package com.Prinevik.viral;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.Prinevik.YTplayerP.R;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class UserSettingActivityAbout extends PreferenceActivity implements Preference.OnPreferenceClickListener, DialogInterface.OnClickListener, AdabterCashing.AdabterCashingListen

{

	/**
	 * Works like the main settings listener: the value's string form is parsed to an int, which
	 * throws for non-integer text, and returning true accepts the change.
	 */
	Preference.OnPreferenceChangeListener pref = new Preference.OnPreferenceChangeListener() {
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			preference.setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(newValue))));
			return true;
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settingsabout);

		// Keys must exist in R.xml.settingsabout or findPreference returns null. The local names
		// do not match their keys; for example, ClearH holds the contact preference.
		Preference f = (Preference) findPreference("Face");
		f.setOnPreferenceClickListener(this);
		Preference Write = (Preference) findPreference("Write");
		Write.setOnPreferenceClickListener(this);
		Preference ClearH = (Preference) findPreference("contact");
		ClearH.setOnPreferenceClickListener(this);
		Preference Clearv = (Preference) findPreference("shre");
		Clearv.setOnPreferenceClickListener(this);

	}

	public boolean onPreferenceClick(Preference pr) {

		if (pr.getKey().equals("Face")) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
			startActivity(browserIntent);
		} else if (pr.getKey().equals("Write")) {
			Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			startActivity(marketIntent);
		} else if (pr.getKey().equals("shre")) {
			try {
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				String sAux = "\nLet me recommend you this application\n\n";
				sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
				i.putExtra(Intent.EXTRA_TEXT, sAux);
				startActivity(Intent.createChooser(i, "choose one"));
			} catch (Exception e) {
			}
		} else if (pr.getKey().equals("contact")) {
			Intent Email = new Intent(Intent.ACTION_SEND);
			Email.setType("text/email");
			Email.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@example.com" });
			Email.putExtra(Intent.EXTRA_SUBJECT, "RealTube Pro");
			Email.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(Email, "Send Feedback:"));
		} else {
			// Any other key saves a popup at 10,10 sized by the popw and pop dimensions, rather
			// than by a ratio of the width.
			utls.Savepospopup(this, 10, 10, getResources().getDimensionPixelSize(R.dimen.popw), getResources().getDimensionPixelSize(R.dimen.pop));
		}
		return false;
	}

	/**
	 * Yes clears Setting.mAdapter. When it is null, a new AdabterCashing is built with this
	 * activity, which implements AdabterCashingListen, as both arguments and stored before
	 * clearing.
	 */
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (Setting.mAdapter != null) {
				Setting.mAdapter.clear();
			} else {
				Setting.mAdapter = new AdabterCashing(this, this);
				Setting.mAdapter.clear();
			}
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			// Do nothing
			dialog.dismiss();
			break;
		}

	}

	/**
	 * Unlike the main settings version, this task clears only the history database before
	 * returning the DeleteHistory result.
	 */
	private class Operation extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			new HistroyDatabase(UserSettingActivityAbout.this).Clear();

			return utls.DeleteHistory(UserSettingActivityAbout.this, "", "");
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate();
		}

		@Override
		protected void onPostExecute(Boolean msg) {
			Toast.makeText(UserSettingActivityAbout.this, "History Deleted", Toast.LENGTH_SHORT);
		}

	}

	@Override
	public void OnChangeAdabter(CashingDataSource database, String text) {
		if (MainActivity.buble != null)
			MainActivity.buble.setText(text);

	}

}
