/*
 * Builds and runs a settings screen for theme colors, text sizes, heights and saved themes.
 * onCreate applies the stored style and action bar color first. It then inflates the preference
 * XML and sets up every color picker with hex entry, one shared change listener and a summary read
 * from utls. Clicks on action preferences reach onPreferenceClick, which either calls utls and
 * ColorMarkDatabase at once or opens a dialog whose Save button sends the typed text there.
 * History clearing runs in a background AsyncTask, and the Setting.mAdapter callbacks end up in
 * OnChangeAdabter.
 */
package com.Prinevik.viral;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.Prinevik.YTplayerP.R;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

/**
 * One instance serves as the listener for preference clicks, dialog buttons and AdabterCashing
 * changes, so all three kinds of callback land in this class.
 */
public class UserSettingActivityStyle extends PreferenceActivity implements Preference.OnPreferenceClickListener, DialogInterface.OnClickListener, AdabterCashing.AdabterCashingListen {
	/**
	 * Holds the theme names last loaded by showThemeSelector. The list's click callback reads the
	 * chosen name back from it by position.
	 */
	private ArrayAdapter<String> arrayAdapter;

	/**
	 * Runs in a fixed order: theme and action bar, window, preferences, then setup for each key.
	 * Every color key used below must exist in R.xml.settingsstyle as a ColorPickerPreference,
	 * because findPreference returns null for an unknown key and the cast or method call would
	 * then fail.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be applied before super.onCreate lays out the window (with its framework
		// action bar) and addPreferencesFromResource inflates any views, because setTheme affects
		// only what is created after it.
		changeColor();
		super.onCreate(savedInstanceState);
		// getActionBar exists only from Honeycomb on, so only those devices get the empty title.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setTitle("");
		}
		// All findPreference calls below need this inflation first. Each color picker then gets
		// hex entry, the shared listener pref and a summary from its matching utls getter.
		// getColorProgress is read at indexes 0 to 3, so its array must hold at least four colors.
		addPreferencesFromResource(R.xml.settingsstyle);
		((ColorPickerPreference) findPreference("color33")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color30")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color31")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color32")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color1")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color15")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color2")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color3")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color4")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color5")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color6")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color7")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color8")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color9")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color10")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color11")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color12")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color20")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color21")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color22")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color23")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color24")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color25")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color26")).setHexValueEnabled(true);
		((ColorPickerPreference) findPreference("color33")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color30")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color31")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color32")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color1")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color15")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color2")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color3")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color4")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color5")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color6")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color7")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color8")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color9")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color10")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color11")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color12")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color20")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color21")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color22")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color23")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color24")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color25")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color26")).setOnPreferenceChangeListener(pref);
		((ColorPickerPreference) findPreference("color30")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColortooper(this)))));
		((ColorPickerPreference) findPreference("color31")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColortooperitem(this)))));
		((ColorPickerPreference) findPreference("color32")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorshadow(this)))));
		((ColorPickerPreference) findPreference("color33")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorselector(this)))));
		((ColorPickerPreference) findPreference("color1")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getActionBarColor(this)))));
		((ColorPickerPreference) findPreference("color6")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getSlidertexColor(this)))));
		((ColorPickerPreference) findPreference("color7")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getSliderimageColor(this)))));
		((ColorPickerPreference) findPreference("color5")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getDividerColor(this)))));
		((ColorPickerPreference) findPreference("color8")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getHeaderDividerColor(this)))));
		((ColorPickerPreference) findPreference("color2")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getSliderColor(this)))));
		((ColorPickerPreference) findPreference("color3")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getTabColor(this)))));
		((ColorPickerPreference) findPreference("color9")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorProgress(this)[0]))));
		((ColorPickerPreference) findPreference("color10")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorTabBackground(this)))));
		((ColorPickerPreference) findPreference("color11")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorTabDivider(this)))));
		((ColorPickerPreference) findPreference("color12")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorTabText(this)))));
		((ColorPickerPreference) findPreference("color4")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorSpinnar(this)))));
		((ColorPickerPreference) findPreference("color15")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getbackgroundColor(this)))));
		((ColorPickerPreference) findPreference("color20")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorBackgroundInfo(this)))));
		((ColorPickerPreference) findPreference("color21")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorFontInfo(this)))));
		((ColorPickerPreference) findPreference("color22")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColortitlecomment(this)))));
		((ColorPickerPreference) findPreference("color23")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorBodycomment(this)))));
		((ColorPickerPreference) findPreference("color24")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorProgress(this)[1]))));
		((ColorPickerPreference) findPreference("color25")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorProgress(this)[2]))));
		((ColorPickerPreference) findPreference("color26")).setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(utls.getColorProgress(this)[3]))));
		// These action keys share onPreferenceClick, which tells them apart by key string.
		findPreference("reste").setOnPreferenceClickListener(this);
		findPreference("savetheme").setOnPreferenceClickListener(this);
		findPreference("apply").setOnPreferenceClickListener(this);
		findPreference("cleartheme").setOnPreferenceClickListener(this);
		findPreference("export").setOnPreferenceClickListener(this);
		findPreference("hight").setOnPreferenceClickListener(this);
		findPreference("size").setOnPreferenceClickListener(this);
	}
	/**
	 * Shared by every color picker, so one method keeps all summaries in step with the chosen
	 * color.
	 */
	Preference.OnPreferenceChangeListener pref=new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // newValue is turned into text and parsed back as a decimal int. For example,
            // -16777216 (0xFF000000, opaque black) survives the round trip and is then formatted
            // by convertToARGB. A value whose text is not a decimal integer would make
            // Integer.valueOf throw.
            preference.setSummary(ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(newValue))));
            // Returning true lets the preference store newValue. Returning false would reject the
            // change and leave the stored color as it was.
            return true;
        }
    };

	/**
	 * Picks an action by comparing the clicked preference's key with fixed strings, in order. Any
	 * key that matches none of them falls through to the last branch.
	 */
	@Override
	public boolean onPreferenceClick(Preference pr) {
		if (pr.getKey().equals("reste"))
		{
			// Hands the reset to utls with this activity as context. Nothing on this screen is
			// refreshed here, so the summaries shown stay as they were.
			utls.reste(this);
		}
		else if (pr.getKey().equals("Write")) {
			// The URI uses this app's own package name, so the store opens this app's own page.
			Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			startActivity(marketIntent);
		} else if (pr.getKey().equals("ClearH")) {
			// A new task is created on every click, because an AsyncTask instance can be executed
			// only once.
			Operation op = new Operation();
			// The empty string argument reaches doInBackground, which does not read it.
			op.execute("");
		} else if (pr.getKey().equals("savetheme")) {
			// Each dialog is built fresh on every click, so its text field is prefilled anew each
			// time.
			createExampleDialog().show();
		} else if (pr.getKey().equals("apply")) {
			showThemeSelector();
		}else if (pr.getKey().equals("hight")) {
			createExampleDialogh().show();
		}else if (pr.getKey().equals("size")) {
			createExampleDialoghsize().show();
		} else if (pr.getKey().equals("hights")) {
			createExampleDialoghs().show();
		}else if (pr.getKey().equals("sizes")) {
			createExampleDialoghsizes().show();
		} else if (pr.getKey().equals("cleartheme")) {
			// Clears all saved themes at once on the main thread. Toast duration 0 is
			// Toast.LENGTH_SHORT.
			new ColorMarkDatabase(this).Clear();
			Toast.makeText(this, "Themes Clear", 0).show();
		}else if (pr.getKey().equals("export")) {
			createExampleDialoghh().show();
		} else {
			// Reached by every key not matched above. It passes 10 and 10, then the pop dimension
			// converted to whole pixels by getDimensionPixelSize, as both remaining arguments.
			utls.Savepospopup(this, 10, 10, getResources().getDimensionPixelSize(R.dimen.pop), getResources().getDimensionPixelSize(R.dimen.pop));
		}
		// false tells the framework the click was not consumed, so the preference's own click
		// handling still runs after this method.
		return false;
	}

	/**
	 * Moves history deletion off the main thread. Only doInBackground and onPostExecute do any
	 * work.
	 */
	private class Operation extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... params) {
			(new HistroyDatabase(UserSettingActivityStyle.this)).Clear();
			return utls.DeleteHistory(UserSettingActivityStyle.this, "", "");

		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

		@Override
		protected void onPostExecute(Boolean msg) {
			// Runs on the main thread after doInBackground returns. The message is the same
			// whatever msg holds, because msg is not read.
			Toast.makeText(UserSettingActivityStyle.this, "History Deleted", 0).show();
		}
	}

	/**
	 * Handles buttons of any dialog that has this activity as its listener. Values of which other
	 * than positive and negative do nothing.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				// Setting.mAdapter is static and shared with other screens. When it is null, it is
				// created here with this activity as both context and listener, so its changes
				// report to OnChangeAdabter. In both cases it is then cleared.
				if (Setting.mAdapter != null) {
					Setting.mAdapter.clear();
				} else {
					Setting.mAdapter = new AdabterCashing(this, this);
					Setting.mAdapter.clear();
				}
				//Yes button clicked
				break;

			// Only closes the dialog and leaves Setting.mAdapter untouched.
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.dismiss();
				//No button clicked
				break;
		}

	}

	/**
	 * Called by AdabterCashing with a text S, which is copied into MainActivity.buble. The
	 * database argument is not used.
	 */
	@Override
	public void OnChangeAdabter(CashingDataSource database, String S) {
		// buble is a static field, so it may be null when the main screen has not set it. The null
		// check skips the update in that case.
		if (MainActivity.buble != null)
			MainActivity.buble.setText(S);
	}

	/**
	 * Asks for a theme name and saves the current colors under it through ColorMarkDatabase.
	 */
	private Dialog createExampleDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.Save_theme_title));
		builder.setMessage(getResources().getString(R.string.Save_theme));

		final EditText input = new EditText(this);
		input.setId(33909);
		builder.setView(input);

		// Set up the buttons
		builder.setPositiveButton(getResources().getString(R.string.Save), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// The text is read only when Save is pressed, so an empty field reaches SaveTheme
				// as an empty string.
				String value = input.getText().toString();
				new ColorMarkDatabase(UserSettingActivityStyle.this).SaveTheme(value);
				Toast.makeText(UserSettingActivityStyle.this, "Theme Saved", 0).show();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel the dialog
			}
		});

		return builder.create();

	}
	/**
	 * Asks for a file name, prefilled with themeshare, and exports the theme through
	 * ColorMarkDatabase.SaveThemetoExport.
	 */
	private Dialog createExampleDialoghh() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Export File");
		builder.setMessage("Write File name");

		final EditText input = new EditText(this);
		// The default name can be edited. Whatever text is in the field when Save is pressed is
		// passed on unchanged.
		input.setText("themeshare");
		input.setId(33909);
		builder.setView(input);

		// Set up the buttons
		builder.setPositiveButton(getResources().getString(R.string.Save), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				new ColorMarkDatabase(UserSettingActivityStyle.this).SaveThemetoExport(input.getText().toString());
				Toast.makeText(UserSettingActivityStyle.this, "Theme Exported", 0).show();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel the dialog
			}
		});

		return builder.create();

	}


	/**
	 * Edits a float setting: it shows the value from utls.gethightfloat and stores a parsed float
	 * through utls.Sethight.
	 */
	private Dialog createExampleDialogh() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.hight));
		builder.setMessage(getResources().getString(R.string.hightsum));

		final EditText input = new EditText(this);
		// Concatenating with "" formats the float with Float.toString, so 1.5f appears as "1.5".
		// That text parses back unchanged on Save.
		input.setText(""+utls.gethightfloat(this));
		input.setId(33909);
		builder.setView(input);

		// Set up the buttons
		builder.setPositiveButton(getResources().getString(R.string.Save), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Empty or non-numeric text makes Float.parseFloat throw a NumberFormatException,
				// and the stored value stays as it was.
				try {
					float value = Float.parseFloat(input.getText().toString());
					utls.Sethight(UserSettingActivityStyle.this, value);
				} catch (NumberFormatException e) {
				}
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel the dialog
			}
		});

		return builder.create();

	}
	/**
	 * Same pattern as the float dialog, but for an int setting read by gethights and written by
	 * Sethights.
	 */
	private Dialog createExampleDialoghs() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.hights));
		builder.setMessage(getResources().getString(R.string.hightssum));

		final EditText input = new EditText(this);
		// An int prints without a decimal point, so the prefilled text passes Integer.parseInt as
		// it stands.
		input.setText(""+utls.gethights(this));
		input.setId(33909);
		builder.setView(input);

		// Set up the buttons
		builder.setPositiveButton(getResources().getString(R.string.Save), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Integer.parseInt accepts only whole numbers here. For example, "12" parses,
				// while "12.5" or empty text throws a NumberFormatException, and the stored value
				// stays as it was.
				try {
					int value = Integer.parseInt(input.getText().toString());
					utls.Sethights(UserSettingActivityStyle.this, value);
				} catch (NumberFormatException e) {
				}
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel the dialog
			}
		});

		return builder.create();

	}
	/**
	 * Int dialog for the value read by getFontInt and written by SethightFont.
	 */
	private Dialog createExampleDialoghsize() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.size));
		builder.setMessage(getResources().getString(R.string.sizetsum));

		final EditText input = new EditText(this);
		input.setText(""+utls.getFontInt(this));
		input.setId(33909);
		builder.setView(input);

		// Set up the buttons
		builder.setPositiveButton(getResources().getString(R.string.Save), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// The field was prefilled from getFontInt. Text that is no whole number leaves the
				// stored value as it was.
				try {
					int value = Integer.parseInt(input.getText().toString());
					utls.SethightFont(UserSettingActivityStyle.this, value);
				} catch (NumberFormatException e) {
				}
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel the dialog
			}
		});

		return builder.create();

	}
	/**
	 * Int dialog for the value read by getFontsInt and written by SethightFonts.
	 */
	private Dialog createExampleDialoghsizes() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.sizes));
		builder.setMessage(getResources().getString(R.string.sizetsums));

		final EditText input = new EditText(this);
		input.setText(""+utls.getFontsInt(this));
		input.setId(33909);
		builder.setView(input);

		// Set up the buttons
		builder.setPositiveButton(getResources().getString(R.string.Save), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// The field was prefilled from getFontsInt. Text that is no whole number leaves
				// the stored value as it was.
				try {
					int value = Integer.parseInt(input.getText().toString());
					utls.SethightFonts(UserSettingActivityStyle.this, value);
				} catch (NumberFormatException e) {
				}
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel the dialog
			}
		});

		return builder.create();

	}
    /**
     * Lists the saved theme names in a dialog and applies the one the user taps.
     */
    void showThemeSelector() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setIcon(R.drawable.viral1_gradient);
        builderSingle.setTitle("Select Theme :");

        ColorMarkDatabase histroyDatabase = new ColorMarkDatabase(this);
        // The adapter comes from the database and replaces the field on every call, so the click
        // below maps positions against the current list.
        arrayAdapter = histroyDatabase.getThems();

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the position of the tapped row in arrayAdapter, so the name looked up
                // is exactly what the row showed.
                String strName = arrayAdapter.getItem(which);
                new ColorMarkDatabase(UserSettingActivityStyle.this).apply(strName);
                Toast.makeText(UserSettingActivityStyle.this, "Theme applied", 0).show();
            }
        });
        // show both creates and displays the dialog. Tapping a row applies the theme and closes
        // the list.
        builderSingle.show();
    }

	/**
	 * Chooses the Holo theme and the action bar look from stored settings. It must run before
	 * super.onCreate, as onCreate notes. The value returned by utls.getthumb is not used here.
	 */
	private void changeColor() {
		utls.getthumb(this);
		// A true style selects the light theme with the gradient icon. A false style selects the
		// dark one with the white icon.
		if(utls.getStyle(this))
		{
			setTheme(android.R.style.Theme_Holo_Light);
		}else
		{
			setTheme(android.R.style.Theme_Holo);
		}
		// getStyle is read a second time here, so both decisions follow the same stored flag as
		// long as it does not change between the two reads.
		if(!utls.getStyle(this))
		{
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				getActionBar().setIcon(R.drawable.viral1_white);
			}
		}else
		{
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				getActionBar().setIcon(R.drawable.viral1_gradient);
			}
		}
		// Wraps the stored action bar color as a drawable so it can be layered.
		Drawable colorDrawable = new ColorDrawable(utls.getActionBarColor(this));
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.ab_bottom_solid_keep);
		// LayerDrawable draws index 0 first, so the color layer is painted over
		// ab_bottom_solid_keep. An opaque color hides that drawable where they overlap, and a
		// translucent one lets it show through.
		LayerDrawable ld = new LayerDrawable(new Drawable[]{bottomDrawable, colorDrawable});
		// setBackgroundDrawable needs the Honeycomb action bar. On older devices the drawables
		// above are built but not shown.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setBackgroundDrawable(ld);
		}
	}

}
