/*
 * Runs a search screen for the query passed in the "query" extra, with a tab pager of video,
 * channel and playlist results and a row of five filter spinners. Each spinner stores a URL
 * parameter fragment in a field. showResults joins those fragments into SearchTotal and swaps the
 * fragment chosen by Select into R.id.Frame. The pager's adapter reads queryMain and SearchTotal
 * whenever it is told its data changed. The action-bar search box, suggestion clicks and the
 * settings round trip all feed back into showResults or into recoloring of the action bar, spinner
 * row and background.
 */
package com.Prinevik.viral;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.CursorWrapper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The activity itself is the listener for the search view's queries, suggestions, close and
 * expand/collapse events, so these callbacks share its query and filter fields.
 */
public class Searchb extends ActionBarActivity implements android.support.v7.widget.SearchView.OnQueryTextListener,android.support.v7.widget.SearchView.OnSuggestionListener, PopupMenu.OnMenuItemClickListener, View.OnKeyListener, SearchView.OnCloseListener, MenuItemCompat.OnActionExpandListener {

	private SearchView searchView;
	private PlacesAutoCompleteAdapter adapter,adapterComplete;
	private MenuItem msub;
	private AutoCompleteTextView style;
	private Button done;
	private boolean onRestart;


	private Spinner mIcsSpinner;
	/**
	 * Time-range fragment such as "&time=today", chosen by the fifth spinner and appended last in
	 * showResults.
	 */
	protected String Searchtime;
	private Spinner mIcsSpinner2;
	private Spinner mIcsSpinner3;
	private Spinner mIcsSpinner4;
	private Spinner mIcsSpinner5;
	private Button Cancel;



	/**
	 * Same value as the request code passed to startActivityForResult for the settings screen, so
	 * onActivityResult reapplies colors when that screen returns.
	 */
	private final int REQ_START_STANDALONE_PLAYER = 1;
	/**
	 * The filter fragments start as empty strings so that unset filters add nothing when
	 * concatenated into SearchTotal.
	 */
	private String SearchHD="";
	private String SearchCC="";
	private String SearchTotal="";
	private String Searchopttime="";
	private String Search3D="";
	private String Searchoptsort="";
	/**
	 * Result type code "V", "Ch" or "PL", set by the first spinner and compared in showResults; it
	 * stays null until that spinner reports a selection.
	 */
	private String Select;
	private Typeface robotBold;
	private PagerSlidingTabStrip mSwipeyTabs;
	private FragmentStatePagerAdapter adapters;
	private String queryMain;
	private ViewPager pager;
	private FragmentManager fr;
	private Fragment Fragmentv;
	private Fragment FragmentCh;
	private Fragment FragmentPL;

	private Fragment newFragment;
	private SuggestionsDatabase database;



	void CreateAds() {
	 
	}

	private AdRequest req;
	private AdView adView;
	protected boolean firstinit;
	/**
	 * Tab titles; their count also fixes the pager's page count and offscreen limit.
	 */
	private String[] CONTENT;


	/**
	 * Wires the five filter spinners, each mapping its position to a field value. After firstinit
	 * is true, any selection re-runs showResults at once with the new value. Spinners also report
	 * their initial selection, and before firstinit that report only stores the value.
	 */
	void Initspinnar() {




		String[] mCityNames = { getResources().getString(R.string.Video),getResources().getString(R.string.Channels), getResources().getString(R.string.Playlist) };
		mIcsSpinner = (Spinner) findViewById(R.id.ics_spinner1);
		mIcsSpinner.setAdapter(new myArrayAdaptor(this, android.R.layout.simple_dropdown_item_1line, mCityNames));
		mIcsSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					// Position 0 is the video list; these codes must match the comparisons in
					// showResults.
					Select="V";
					break;
				case 1:
					Select="Ch";
					break;
				case 2:
					Select="PL";
					Log.d("filter",Searchopttime);
					break;
				}
				if (firstinit){
				showResults();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		String[] mCityNames2 = { getResources().getString(R.string.All),getResources().getString(R.string.Short), getResources().getString( R.string.Medium), getResources().getString(R.string.Long) };
		mIcsSpinner2 = (Spinner) findViewById(R.id.ics_spinner2);
		mIcsSpinner2.setAdapter(new myArrayAdaptor(this, android.R.layout.simple_dropdown_item_1line, mCityNames2));
		mIcsSpinner2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					// "All" adds no duration filter.
					Searchopttime="";
					break;
				case 1:
					Searchopttime="&duration=short";
					break;
				case 2:
					Searchopttime="&duration=medium";
					Log.d("filter",Searchopttime);
					break;
				case 3:
					Searchopttime="&duration=long";
					break;
				}
				if (firstinit){
				showResults();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		String[] mCityNames3 = { getResources().getString(R.string.Relevance),getResources().getString(R.string.Published),getResources().getString(R.string.View_Count),getResources().getString(R.string.Rating) };
		mIcsSpinner3 = (Spinner) findViewById(R.id.ics_spinner3);
		mIcsSpinner3.setAdapter(new myArrayAdaptor(this, android.R.layout.simple_dropdown_item_1line, mCityNames3));
		mIcsSpinner3.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					Searchoptsort="&orderby=relevance";
					Log.d("filter",Searchoptsort);
					break;
				case 1:
					Searchoptsort="&orderby=published";
					Log.d("filter",Searchoptsort);
					break;
				case 2:
					Searchoptsort="&orderby=viewCount";
					Log.d("filter",Searchoptsort);
					break;
				case 3:
					Searchoptsort="&orderby=rating";
					Log.d("filter",Searchoptsort);
					break;
				}
				if (firstinit){
				showResults();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		String[] mCityNames4 = { getResources().getString(R.string.Features),getResources().getString(R.string.HD),getResources().getString(R.string.CC),getResources().getString(R.string.DD) };
		mIcsSpinner4 = (Spinner) findViewById(R.id.ics_spinner4);
		mIcsSpinner4.setAdapter(new myArrayAdaptor(this, android.R.layout.simple_dropdown_item_1line, mCityNames4));
		mIcsSpinner4.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Clears all three feature flags first, so at most one of HD, captions or 3D is
				// active. For example, picking CC after HD leaves only "&caption=true".
				SearchHD=SearchCC=Search3D = "";
				switch (position) {
				case 0:
					break;
				case 1:
					SearchHD="&hd=true";
					break;
				case 2:
					SearchCC="&caption=true";
					break;
				case 3:
					Search3D="&3D=true";
					break;
				}
				if (firstinit){
				showResults();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// The labels come from a string array resource, and only positions 0 to 3 have a case. A
		// later position leaves Searchtime unchanged.
		String[] mCityNames5 = getResources().getStringArray(R.array.alltime);
		mIcsSpinner5 = (Spinner) findViewById(R.id.ics_spinner5);
		mIcsSpinner5.setAdapter(new myArrayAdaptor(this, android.R.layout.simple_dropdown_item_1line, mCityNames5));
		mIcsSpinner5.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					Searchtime="&time=all_time";
					Log.d("filter",Searchoptsort);
					break;
				case 1:
					Searchtime="&time=today";
					Log.d("filter",Searchoptsort);
					break;
				case 2:
					Searchtime="&time=this_week";
					Log.d("filter",Searchoptsort);
					break;
				case 3:
					Searchtime="&time=this_month";
					Log.d("filter",Searchoptsort);
					break;
				}
				if (firstinit){
				showResults();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	 
		super.onCreate(savedInstanceState);
		// The theme is chosen before setContentView, so the inflated views use it; the light style
		// also gets black-tinted icons below and in the menu.
		if(utls.getStyle(this)){
         setTheme(R.style.Theme_AppCompat_Light);
		}else{
			setTheme(R.style.playerBarnew);
		}


		setContentView(R.layout.activity_search);
		CONTENT = new String[] {  getResources().getString(R.string.Video),getResources().getString(R.string.Channels), getResources().getString(R.string.Playlist) };
		// Runs before fr and the pager are assigned, so the fragment swap inside that first
		// showResults call depends on the guard in its try block.
		handleIntent(getIntent());
		robotBold = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
		getSupportActionBar().setDisplayShowHomeEnabled(false);
	    fr=getSupportFragmentManager();
	    adapters=new GoogleMusicAdapter(getSupportFragmentManager());
		CreateAds();
		pager=(ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapters);
        Initspinnar();
		// With three titles this is 2, which keeps both neighbours of any page alive, so all three
		// result lists stay built while swiping.
		pager.setOffscreenPageLimit(CONTENT.length-1);
		mSwipeyTabs = (PagerSlidingTabStrip) findViewById(R.id.swipey_tabs);
		mSwipeyTabs.setViewPager(pager);
		mSwipeyTabs.setTextSize(this.getResources().getDimensionPixelSize(R.dimen.tex));
		// Overrides the dimension-based size set on the previous line with 18sp converted to
		// pixels.
		mSwipeyTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		mSwipeyTabs.setIndicatorColor(Setting.coloractionbar);
		mSwipeyTabs.setShouldExpand(true);
		mSwipeyTabs.setDividerColor(Color.BLACK);
		mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);
		changeColor(utls.getActionBarColor(this));
		changeColorSppinar(utls.getColorSpinnar(this));
		// This call runs after the spinners exist and fr is set, and reaching its transaction sets
		// firstinit so later spinner changes trigger searches.
		showResults();
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(false);
		if(utls.getStyle(this)){
			Drawable bottomDrawable=getResources().getDrawable(R.drawable.realtubeb);
			bottomDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
			getSupportActionBar().setIcon(bottomDrawable);
			}else{
			getSupportActionBar().setIcon(R.drawable.realtubeb);		
			}

	}
	/**
	 * Records the last color passed to changeColor.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * The action-bar layer from the previous changeColor call, used as the start of the next fade.
	 */
	private Drawable oldBackground;
	/**
	 * Paints the spinner row with a layer of the bottom-edge drawable under a solid color. The
	 * bottom drawable is tinted with the same color after being put in the layer, and the layer
	 * draws that same instance.
	 */
	private void changeColorSppinar(int newColor) {
		View scrl=(View) findViewById(R.id.liS);
		Drawable colorDrawable = new ColorDrawable(newColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable, colorDrawable });
		bottomDrawable.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
		 // setBackground exists only from API 16, so older devices use the deprecated
		 // setBackgroundDrawable.
		 if(Build.VERSION.SDK_INT < 16){
				scrl.setBackgroundDrawable(ld);  
	    		 }else{
	    		 scrl.setBackground(ld);
	    		 }
		
		
	}
	/**
	 * Sets the action bar to a layered color background and also repaints the frame background.
	 * The first call just installs the layer. Later calls fade from oldBackground to the new layer
	 * over 200 ms.
	 */
	private void changeColor(int newColor) {
		Drawable colorDrawable;
		LayerDrawable ld ;
		Drawable bottomDrawable;
		// The return value is discarded; only the call's effect, if any, matters here.
		utls.getthumb(this);
		changeColorBackground(utls.getbackgroundColor(this));

		if (Build.VERSION.SDK_INT >= 7) {
		    colorDrawable = new ColorDrawable(newColor);
			bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			ld = new LayerDrawable(new Drawable[] { bottomDrawable, colorDrawable });
			getSupportActionBar().setBackgroundDrawable(ld);
			
			if (oldBackground == null) {
				
				// Below API 17 the layer is drawn through drawableCallback, which re-sets it on
				// the action bar whenever it invalidates.
				if (Build.VERSION.SDK_INT < 17) {
					ld.setCallback(drawableCallback);
				} else {
					getSupportActionBar().setBackgroundDrawable(ld);
				}
			} else {
				
				TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
				// below API 17 the action bar is redrawn through drawableCallback
				if (Build.VERSION.SDK_INT < 17) {
					td.setCallback(drawableCallback);
				} else {
					getSupportActionBar().setBackgroundDrawable(td);
				}
				td.startTransition(200);
			}
			// Stored so the next color change can fade from this layer.
			oldBackground = ld;
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
		}
		currentColor = newColor;
	}
	private void changeColorBackground(int newColor) {
		View scrl=(View) findViewById(R.id.Frame);
		Drawable colorDrawable = new ColorDrawable(newColor);
		if(Build.VERSION.SDK_INT < 16){
			scrl.setBackgroundDrawable(colorDrawable);  
		}else{
			scrl.setBackground(colorDrawable);
		}
	}
	private final Handler handler = new Handler();
	/**
	 * Lets a drawable animate on the action bar: each invalidation re-sets it as the background,
	 * and timed frames go through handler. A TransitionDrawable's fade is driven this way.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}
		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			handler.postAtTime(what, when);
		}
		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};
	/**
	 * Reads the query extra, which can be null if absent, and rebuilds results; it is used both at
	 * creation and when a new intent arrives for this instance.
	 */
	private void handleIntent(Intent intent) {
		queryMain = intent.getStringExtra("query");
        showResults();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any result code, so returning from settings by either accepting or cancelling
		// reapplies the colors.
		switch (requestCode) {
		case REQ_START_STANDALONE_PLAYER:
			showUserSettings();
			break;
		}
	}
	/**
	 * Re-reads the saved action-bar and spinner colors after settings may have changed them. The
	 * preferences object fetched first is not used.
	 */
	private void showUserSettings() {
		PreferenceManager.getDefaultSharedPreferences(this);
		changeColor(utls.getActionBarColor(this));
		changeColorSppinar(utls.getColorSpinnar(this));
	}
	/**
	 * Puts a video grid for the given query into R.id.Frame1 after popping the back stack. Unlike
	 * showResults it does not add the transaction to the back stack.
	 */
	private void showResultss(String query) {
		Fragment newFragment=GridFragment.newInstance(query, "Search", null, fr, "YoutubeHome",R.id.Frame1);
		FragmentTransaction ft = fr.beginTransaction();
            fr.popBackStack();
	     ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
	     ft.replace(R.id.Frame1, newFragment);
	     ft.commit();
	}
	/**
	 * Builds the search action view and an overflow submenu. The submenu item ids 23, 5, 7 and 8
	 * are the ones onOptionsItemSelected dispatches on.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.searchmenu, menu);
		final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		msub = menu.findItem(R.id.menu_searc);
		if(utls.getStyle(this)){
			msub.setIcon(R.drawable.ic_btn_search);
			}else{
			msub.setIcon(R.drawable.ic_menu_search);		
			}
		searchView = (SearchView) MenuItemCompat.getActionView(msub);
		MenuItemCompat.setOnActionExpandListener(msub, this);
		// Expands the search item at once so the box is open on entry; this goes through
		// onMenuItemActionExpand, which swaps the action-bar icon.
		MenuItemCompat.expandActionView(msub);
		// A failure to look up or apply the searchable configuration is only printed, leaving the
		// view without system suggestions.
		try {
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		searchView.setFocusable(false);
		database = new SuggestionsDatabase(this);
		// Built with a null cursor and the "Name" column mapped to R.id.text, but it is not
		// attached to the search view here.
		adapterComplete = new PlacesAutoCompleteAdapter(this, R.layout.itemlistauto, null, new String[] { "Name" }, new int[] { R.id.text },database);
		searchView.setOnSuggestionListener(this);
		SubMenu subMenu = menu.addSubMenu(0, 80, 2, null);
		searchView.setQueryHint("");
		searchView.setQueryRefinementEnabled(true);
		// Pre-fills the box with the current query without submitting, so no extra search runs.
		searchView.setQuery(queryMain, false);
		// Together with the focus calls, keeps the keyboard hidden even though the search view is
		// expanded.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		searchView.setFocusable(false);
		searchView.clearFocus();
		subMenu.add(0, 23, 3, getResources().getString(R.string.Open_Url));
		subMenu.add(0, 5, 5, getResources().getString(R.string.Settings));
		subMenu.add(0, 7, 7, getResources().getString(R.string.Send_FeedBack));
		subMenu.add(0, 8, 8, getResources().getString(R.string.Rating_Application));

		MenuItem subMenuItem = subMenu.getItem();
		if(utls.getStyle(this)){
			subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
			}else{
			subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);		
			}

		// Collapsing with the action view lets the overflow item step aside while the search box
		// is expanded.
		MenuItemCompat.setShowAsAction(subMenuItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onSuggestionSelect(int position) {
		searchView.setFocusable(false);
		searchView.clearFocus();
		return true;
	}
	@Override
	public boolean onSuggestionClick(int position) {
		// Reads the clicked row's SUGGEST_COLUMN_TEXT_1 and sets it with submit true, which routes
		// through onQueryTextSubmit and starts a new search.
		CursorWrapper cursor = (CursorWrapper) searchView.getSuggestionsAdapter().getItem(position);
		int indexColumnSuggestion = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
		searchView.setQuery(cursor.getString(indexColumnSuggestion), true);
	    searchView.setFocusable(false);
		searchView.clearFocus();
		return true;
	}
	@Override
	public void onBackPressed() {
		// Collapsing the search item also fires onMenuItemActionCollapse, which pops the back
		// stack and finishes too. The steps here then repeat those actions before the normal back
		// handling.
		if (searchView != null) {
			searchView.setIconified(true);
			searchView.clearFocus();
		}
		if (msub != null) {
			MenuItemCompat.collapseActionView(msub);
		}	fr.popBackStack();
		finish();
		super.onBackPressed();
	}
	@Override
	public void onNewIntent(Intent intent) {
		// Replaces the stored intent so later getIntent calls see the new query, then searches
		// with it.
		setIntent(intent);
		handleIntent(intent);
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Mode 1 is the queries-only database mode, which must match how the suggestions provider
		// is configured. showResults saves the same query again.
		final SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, DictionaryProvider.AUTHORITY, 1);
		suggestions.saveRecentQuery(query, null);
	    queryMain=query;
		showResults();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		searchView.setFocusable(false);
			searchView.clearFocus();
		return true;
	}
	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false keeps the search view's default handling of typing, such as showing
		// suggestions.
		return false;
	}
	/**
	 * Builds the "open URL" dialog. A non-empty entry opens the player with an ID and type
	 * "Normal", and an empty entry does nothing.
	 */
	private Dialog createExampleDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.Open_Url));
		builder.setMessage(getResources().getString(R.string.Enter_Full));
		final EditText input = new EditText(this);
		input.setId(33909);

		builder.setView(input);
		builder.setPositiveButton("Open", new DialogInterface.OnClickListener() {
			private String Vedio_ID;

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = input.getText().toString();
				if (!value.equals("")) {
					// Input containing "youtube" is treated as a link, and utls.GetBwtTex with the
					// markers "v=" and "&" supplies the ID. Any other text is passed to the player
					// unchanged as the ID.
					if (value.contains("youtube")) {
						String VedioId = utls.GetBwtTex(value, "v=", "&");
						Vedio_ID = VedioId;
						Intent i = new Intent(Searchb.this, PlayerManegarV.class);
						i.putExtra("ID", Vedio_ID);
						i.putExtra("Type", "Normal");
                    	Searchb.this.startActivity(i);
					} else {
						Vedio_ID = value;
						Intent i = new Intent(Searchb.this, PlayerManegarV.class);
						i.putExtra("ID", Vedio_ID);
						i.putExtra("Type", "Normal");
						Searchb.this.startActivity(i);
					}
				}
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		return builder.create();
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return false;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The result stays true for the items handled here except settings, and falls back to the
		// superclass for unknown ids.
		boolean result = true;
		switch (item.getItemId()) {
		case 5:
			Intent i = new Intent(this, UserSettingActivity.class);
			// Request code 1 matches REQ_START_STANDALONE_PLAYER, which is how onActivityResult
			// recognizes the return from settings.
			startActivityForResult(i, 1);
	        result = false;
			break;
		case 7:
			Intent Email = new Intent(Intent.ACTION_SEND);
			Email.setType("text/email");
			Email.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
			Email.putExtra(Intent.EXTRA_SUBJECT, "Showtime ");
			Email.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(Email, "Send Feedback:"));
			break;
		case 8:
			// Opens the store listing for this app's own package.
			Uri marketUri = Uri.parse("market://details?id=" + this.getPackageName());
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			startActivity(marketIntent);
			break;
		case 23:
			final Dialog dialog = createExampleDialog();
			dialog.show();
			break;
		case 9:
			// Any failure to start the share chooser is silently ignored.
			try {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				String sAux = "\nLet me recommend you this application\n\n";
				sAux = sAux + "https://play.google.com/store/apps/details?id=" + this.getPackageName() + " \n\n";
				shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
				startActivity(Intent.createChooser(shareIntent, "choose one"));
			} catch (Exception e) {
			}
			break;
		case 6:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleAppPage"));
			startActivity(browserIntent);
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	/**
	 * Shows a filters dialog whose done button joins the duration, sort, HD, 3D and caption
	 * fragments into SearchTotal. It then refreshes the pager, whose POSITION_NONE answer forces
	 * every page to be rebuilt with the new filters. The AlertDialog builder only receives a
	 * title.
	 */
	private void createList() {
		final Dialog dialog = new Dialog(this);
		AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
		
		builder2.setTitle(getResources().getString(R.string.Choose_PlayList));
		dialog.setTitle(getResources().getString(R.string.Filters));
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			   // Unlike showResults, this join uses SearchCC and leaves out Searchtime.
			   SearchTotal=Searchopttime+Searchoptsort+SearchHD+Search3D+SearchCC;
				dialog.dismiss();
				Log.d("search",SearchTotal);
				adapters.notifyDataSetChanged();
				
			}
		});
		dialog.setCancelable(true);
		dialog.show();

	}
	@Override
	protected void onStop() {
		super.onStop();
	    Log.d("life","onStop");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("life","onDestroy");

	}
	@Override
	protected void onStart() {
		super.onStart();
	 	Log.d("life","onStart");
	 	 // Pages are refreshed on start only while no onRestart call has set the flag.
	 	 if(!onRestart){
			 adapters.notifyDataSetChanged();
			 onRestart = false;
		 }
	}
	@Override
	public void onRestart() {
		super.onRestart();
		Log.d("life","onRestart");
		onRestart = true;

	}
	@Override
	protected void onPause() {
		super.onPause();
		Log.d("life","onPause");
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
        // Saved under "Query" so onRestoreInstanceState can bring the search back after the
        // activity is recreated.
        outState.putString("Query", queryMain);
		super.onSaveInstanceState(outState);
		Log.d("life","onSaveInstanceState");
	}
	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		super.onRestoreInstanceState(inState);
		Log.d("life","onRestoreInstanceState");
		 queryMain =  inState.getString("Query");
		 // Rebuilds the pager pages with the restored query.
		 adapters.notifyDataSetChanged();

	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		onBackPressed();
		return true;
	}
    /**
     * Spinner adapter that shows the selected item in white text and drop-down rows in black text.
     */
    public static class myArrayAdaptor<T> extends ArrayAdapter<T> implements SpinnerAdapter {
		 private Context context;
		 
		/**
		 * Builds an adapter from a text-array resource by delegating to createFromResource_2,
		 * which wraps the array's CharSequence items.
		 */
		public static ArrayAdapter createFromResource(Context context, int textArrayResId, int textViewResId) {
		    return createFromResource_2(context, textArrayResId, textViewResId);
		}
		 public myArrayAdaptor(Context context, int textViewResourceId, T[] objects) {
		  super(context, textViewResourceId, objects);
		            this.context = context;
		 }
		 public static myArrayAdaptor<CharSequence> createFromResource_2(Context context, int textArrayResId, int textViewResId) {
		 CharSequence[] strings 
		   = context.getResources().getTextArray(textArrayResId);
		  return new myArrayAdaptor<CharSequence>(context, textViewResId, strings);
		}
		@Override
		 public View getView(int position, View convertView, ViewGroup parent) {
		   return SetColourWhite(super.getView(position, convertView, parent));
		 }
		 @Override
		 public View getDropDownView(int position, View convertView, ViewGroup parent) {
		  // Drop-down rows are built with super.getView, so they use the same layout resource as
		  // the closed spinner before being recolored.
		  return SetColourBlack(super.getView(position, convertView, parent));
		 }
		 private View SetColourWhite(View v)
		 {
		  // Views that are not TextViews are returned without a color change.
		  if (v instanceof TextView)
		     ((TextView) v).setTextColor(Color.rgb(255, 255, 255));
		  return v;
		 }
		 private View SetColourBlack(View v)
		 {
		  if ((v instanceof TextView))
		     ((TextView) v).setTextColor(Color.rgb(0, 0, 0));
		  return v;
		 }
		 
		}
	@Override
	public boolean onClose() {
		 onBackPressed();
		 return true;
	}
	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		// Swaps the action-bar icon to the expanded-search logo, tinted black under the light
		// style; returning true allows the expansion.
		if(utls.getStyle(this)){
			Drawable bottomDrawable=getResources().getDrawable(R.drawable.navlogo_search_expand);
			bottomDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
			getSupportActionBar().setIcon(bottomDrawable);
			}else{
			getSupportActionBar().setIcon(R.drawable.navlogo_search_expand);		
			}
		return true;
	}
	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		// Collapsing the search box ends the screen; returning true lets the collapse proceed.
		fr.popBackStack();
		finish();	
		return true;
	   }
	/**
	 * Saves queryMain as a recent suggestion and builds SearchTotal from the duration, sort, HD,
	 * 3D and time fragments. For example, Short, View Count, HD and Today give
	 * "&duration=short&orderby=viewCount&hd=true&time=today". It then swaps the fragment matching
	 * Select into R.id.Frame. Any exception is printed and swallowed.
	 */
	private void showResults() {
			final SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, DictionaryProvider.AUTHORITY, 1);
		  	suggestions.saveRecentQuery(queryMain, null);
		  	SearchTotal=Searchopttime+Searchoptsort+SearchHD+Search3D+Searchtime;
		  	try {
		  		if(Select=="V")	{
		  			Fragmentv =GridFragment.newInstance(queryMain, "Search", null, fr, SearchTotal, -1);
					newFragment=Fragmentv;
		  		}else  if(Select=="Ch"){
		  			FragmentCh= GridFragmentChannels.newInstance(queryMain, "SearchP", null, fr, SearchTotal, -1, -1, null);	
		  			newFragment=FragmentCh;
		  		}else  if(Select=="PL"){
		  			FragmentPL= GridFragmentPlayList.newInstance(queryMain, "SearchPlayList", null, fr, null, SearchTotal, -1, -1);
		  			newFragment=FragmentPL;
		  		}
			   // When Select matches none of the three codes, newFragment keeps whatever it held
			   // from an earlier call.
			   FragmentTransaction ft = fr.beginTransaction();
			            fr.popBackStack();
				      	// Set only once the transaction is reached, so spinner selections start
				      	// triggering searches only after a showResults call has got this far.
				      	firstinit=true;
				     ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
				     ft.replace(R.id.Frame, newFragment);
				     // Adding the replacement to the back stack pairs with the popBackStack above
				     // and the one in onBackPressed.
				     ft.addToBackStack(null);
				     ft.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
	}
	/**
	 * Three-page adapter for the tabbed results, building each page from the current queryMain and
	 * SearchTotal.
	 */
	class GoogleMusicAdapter extends FragmentStatePagerAdapter {
		@Override
		public Fragment getItem(int position) {
			Fragment DUmmyFr=null;
			// Position 0 is the video search list, 1 channels and 2 playlists; any other position
			// yields null, but getCount limits requests to 0 through 2.
			if(position == 1){
			 DUmmyFr= GridFragmentChannels.newInstance(queryMain, "SearchP",null, fr, SearchTotal,-1,-1,null);
			
			}else if(position == 2){
			 DUmmyFr= GridFragmentPlayList.newInstance(queryMain, "SearchPlayList",null,fr,null,SearchTotal,-1,-1);

		  }else if(position == 0){
			  DUmmyFr= GridFragmentsearch.newInstance(queryMain, "Search", null, fr, SearchTotal, -1);
		
			}
			return DUmmyFr;

			
		}
		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);

		}
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside CONTENT. For example, position 4 with three titles
			// gives index 1, the channels title.
			return CONTENT[position % CONTENT.length].toUpperCase();
		}
		@Override
		public int getCount() {
			return CONTENT.length;
		}
		// pages are always rebuilt on notifyDataSetChanged
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
	/**
	 * Search view subclass whose key handling only delegates to SearchView.
	 */
	class MySearchView extends SearchView {
		public MySearchView(Context context) {
		   super(context);
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return super.onKeyDown(keyCode, event);
		}
	}

	}
