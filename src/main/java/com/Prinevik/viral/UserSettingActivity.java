/*
 * Builds the settings screen from R.xml.settings and routes clicks on its action preferences to
 * one handler. Depending on the key, it opens a web page, the Play Store page, a share or email
 * chooser, or a style sub-screen, or asks for confirmation before clearing history. The dialog's
 * Yes button runs Operation, which clears the stored databases off the UI thread and then shows a
 * toast. changeColor sets the theme and action bar look from stored style and color preferences.
 */
package com.Prinevik.viral;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.SearchRecentSuggestions;
import android.widget.Toast;

import com.Prinevik.YTplayerP.R;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class UserSettingActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener, DialogInterface.OnClickListener, AdabterCashing.AdabterCashingListen

{

	/**
	 * Shows a picked color as ARGB text in the summary. The value is parsed to an int through its
	 * string form, so non-integer text throws NumberFormatException. Returning true lets the
	 * preference store the value.
	 */
	Preference.OnPreferenceChangeListener pref = new Preference.OnPreferenceChangeListener() {
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			preference.setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(newValue))));
			return true;
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate lays out the window, so that the window (with its
		// framework action bar) and the inflated views pick it up.
		changeColor();
		super.onCreate(savedInstanceState);
		// getActionBar exists only from API 11, hence the version checks here and in changeColor.
		if (Build.VERSION.SDK_INT >= 11) {
			getActionBar().setTitle("");
		}
		addPreferencesFromResource(R.xml.settings);
		// Each key looked up here must exist in R.xml.settings; otherwise findPreference returns
		// null and the following call throws.
		Preference smooth = (Preference) findPreference("smooth");
		if (Build.VERSION.SDK_INT >= 11) {
			smooth.setDefaultValue(true);
		}

		Preference f = (Preference) findPreference("Face");
		f.setOnPreferenceClickListener(this);
		Preference Write = (Preference) findPreference("Write");
		Write.setOnPreferenceClickListener(this);
		Preference ClearH = (Preference) findPreference("ClearH");
		ClearH.setOnPreferenceClickListener(this);
		Preference Clearv = (Preference) findPreference("ClearC");
		Clearv.setOnPreferenceClickListener(this);

		Preference style = (Preference) findPreference("style");
		style.setOnPreferenceClickListener(this);
		Preference shre = (Preference) findPreference("shre");
		shre.setOnPreferenceClickListener(this);
		Preference contact = (Preference) findPreference("contact");
		contact.setOnPreferenceClickListener(this);
	}

	/**
	 * Dispatches on the preference key. Returning false leaves the click unconsumed, so the
	 * framework's own handling still runs.
	 */
	public boolean onPreferenceClick(Preference pr) {

		if (pr.getKey().equals("Face")) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
			startActivity(browserIntent);
		} else if (pr.getKey().equals("Write")) {
			Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			startActivity(marketIntent);
		} else if (pr.getKey().equals("ClearH")) {
			new AlertDialog.Builder(this).setMessage("Are you sure Delete  All History ?").setPositiveButton("Yes", this).setNegativeButton("No", this).show();
		} else if (pr.getKey().equals("style")) {
			Intent i = new Intent(this, UserSettingActivityStyle.class);
			startActivityForResult(i, 1);
		}

		else if (pr.getKey().equals("shre")) {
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
			Email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_namenew));
			Email.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(Email, "Send Feedback:"));
		} else {
			// Keys with no branch above, such as ClearC, land here. They save the popup at 10,10
			// with the popw width and a 16:9 height: a popw of 320 px gives 320 × 0.5625 = 180 px,
			// and the cast drops any fraction.
			utls.Savepospopup(this, 10, 10, getResources().getDimensionPixelSize(R.dimen.popw), (int) ((getResources().getDimensionPixelSize(R.dimen.popw) * (0.5625))));
		}
		return false;
	}

	/**
	 * Receives the buttons of the clear-history dialog, because this activity is passed as both
	 * button listeners.
	 */
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			Operation op = new Operation();
			op.execute("");
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			// Do nothing
			dialog.dismiss();
			break;
		}

	}

	/**
	 * On a background thread it clears the history, suggestion and bookmark databases plus the
	 * framework's recent search suggestions, then reports on the UI thread.
	 */
	private class Operation extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			new HistroyDatabase(UserSettingActivity.this).Clear();
			new SuggestionsDatabase(UserSettingActivity.this).Clear();
			new BookMarkDatabase(UserSettingActivity.this).Clear();
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(UserSettingActivity.this, DictionaryProvider.AUTHORITY, 1);
			suggestions.clearHistory();

			// onPostExecute ignores this Boolean and shows the same toast whatever DeleteHistory
			// returns.
			return utls.DeleteHistory(UserSettingActivity.this, "", "");
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate();
		}

		@Override
		protected void onPostExecute(Boolean msg) {
			Toast.makeText(UserSettingActivity.this, "History Deleted", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * MainActivity.buble is static and may not exist yet, so its text is only set when it is
	 * non-null.
	 */
	@Override
	public void OnChangeAdabter(CashingDataSource database, String text) {
		if (MainActivity.buble != null)
			MainActivity.buble.setText(text);

	}

	private void changeColor() {
		// A stored style of false selects dark Holo with the white icon; true selects light Holo
		// with the gradient icon.
		utls.getthumb(this);
		if (!utls.getStyle(this)) {
			setTheme(android.R.style.Theme_Holo);
		} else {
			setTheme(android.R.style.Theme_Holo_Light);
		}
		if (!utls.getStyle(this)) {
			if (Build.VERSION.SDK_INT >= 11)
				getActionBar().setIcon(R.drawable.viral1_white);

		} else {
			if (Build.VERSION.SDK_INT >= 11)
				getActionBar().setIcon(R.drawable.viral1_gradient);
		}
		Drawable colorDrawable = new ColorDrawable(utls.getActionBarColor(this));
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.ab_bottom_solid_keep);
		// Layers draw in array order, so the stored action bar color is painted over the bottom
		// drawable.
		LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable, colorDrawable });

		if (Build.VERSION.SDK_INT >= 11)
			getActionBar().setBackgroundDrawable(ld);

	}

}
