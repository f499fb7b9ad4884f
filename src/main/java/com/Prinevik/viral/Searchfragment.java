/*
 * Runs a search screen inside MainActivity: five filter spinners each contribute a query-string
 * fragment, and each search replaces the child fragment in R.id.Frame with a result grid picked by
 * the content-type spinner. The query text comes from the fragment arguments,
 * handleIntent(String), or the action-bar SearchView (submit or a tapped suggestion), and is held
 * in queryMain. queryMain and the filter suffix SearchTotal are saved both on state saving and
 * when the view is destroyed. The first showResults call sets firstinit, which lets later spinner
 * changes re-run the search. Channel clicks from the channel grid come back through this fragment
 * and are relayed to the connection set by Setconnection; the other grids receive that connection
 * directly.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.CursorWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.CastApplication;
import com.solrenor.notboringactionbar.AlphaForegroundColorSpan;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;

import java.util.ArrayList;
import java.util.HashMap;

public class Searchfragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnSuggestionListener
		,PopupMenu.OnMenuItemClickListener, View.OnKeyListener,
		connection, SearchView.OnCloseListener, MenuItemCompat.OnActionExpandListener{

    /**
     * Each grid receives the value held at the moment showResults creates it, so a later call does
     * not reach grids that already exist.
     */
    public  void Setconnection(connection con)
    {
        this.con = con;
    }
	/**
	 * Content-type code written by the first spinner and read by showResults. showResults compares
	 * it with == against the same literals assigned here; those match because string literals are
	 * interned.
	 */
	private String Select = "V";
    /**
     * Shared by all five spinner listeners. Once it reaches 5, every later selection runs a new
     * search.
     */
    private int count;
    private Spinner mIcsSpinner;
    private Spinner mIcsSpinner2;
    private Spinner mIcsSpinner3;
    private Spinner mIcsSpinner4;
    private Spinner mIcsSpinner5;
    private MainActivity act;
    private Fragment FragmentCh;
	private Fragment Fragmentv;
    private Fragment newFragment;
    private View scrl;
    /**
     * Starts at the value for position 0 of the fifth spinner and is always the last piece of
     * SearchTotal.
     */
    protected String Searchtime ="&time=all_time";
    private MenuItem mediaRouteMenuItem;

    private VideoCastManager mCastManager;
    private SearchManager searchManager;
    private SearchView searchView;
    private connection con;
    private MenuItem msub;

    private Fragment  FragmentPL;
    /**
     * Child fragment manager, assigned in onActivityCreated; showResults depends on it, so no
     * search can run before that callback.
     */
    private FragmentManager fr;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class only ever switches the options menu off (here and in onPause), and
        // onCreateOptionsMenu is called only while it is enabled for this fragment.
        setHasOptionsMenu(false);
        if (getSupportActionBar() != null) {
            // Remembers the title the action bar had when this fragment was created, so onStop can
            // put it back.
            oldest = getSupportActionBar().getTitle();
        }
        // The span colour is black when utls.getStyle reports true and white otherwise; setTitle
        // reuses this one span instance.
        mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(
                utls.getStyle(getActivity()) ? 0xff000000 : 0xffffffff);
    }
    /**
     * Filled in onDestroyView. When the same instance gets a new view, for example after returning
     * from a back stack, onActivityCreated finds it and restores the query without running a new
     * search.
     */
    private Bundle mSavedOutState;
    void CreateAds()
    {
    }
    void Initspinnar(View root)
    {
        // count tracks how many of the spinners' first callbacks have been absorbed. It starts
        // again from zero every time the view is built.
        count=0;
        // Positions 0 to 3 of these labels map to the type codes V, Ch, PL and VA in the listener
        // below.
        String[] mCityNames = {getResources().getString(R.string.Video), getResources().getString(R.string.Channels),getResources().getString(R.string.Playlist),getResources().getString(R.string.All)};

        mIcsSpinner = (Spinner) root.findViewById(R.id.ics_spinner1);
        mIcsSpinner.setAdapter(new myArrayAdaptor(getActivity(),android.R.layout.simple_dropdown_item_1line, mCityNames));
        mIcsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                switch (position) {
                    case 0:
                        Select = "V";
                        break;
                    case 1:
                        Select = "Ch";
                        break;
                    case 2:
                        Select = "PL";
                        Log.d("filter",Searchopttime);
                        break;
                    case 3:
                        Select = "VA";
                        Log.d("filter",Searchopttime);
                        break;
                }
                // Spinner callbacks only trigger a search once showResults has run at least once.
                // Each time the view is built, the five spinners' first callbacks, their initial or
                // restored selections, only increment count, so they do not each replace the
                // result and pile it onto the back stack.
                if (firstinit) {
                    if (count < 5)
                        count++;
                    else
                        showResults();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Position 0 clears the duration filter; positions 1 to 3 append short, medium or long.
        String[] mCityNames2 = {getResources().getString(R.string.All), getResources().getString(R.string.Short),getResources().getString(R.string.Medium),getResources().getString(R.string.Long)};

        mIcsSpinner2 = (Spinner) root.findViewById(R.id.ics_spinner2);
        mIcsSpinner2.setAdapter(new myArrayAdaptor(getActivity(),android.R.layout.simple_dropdown_item_1line, mCityNames2));
        mIcsSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                switch (position) {
                    case 0:
                        Searchopttime ="";
                        break;
                    case 1:
                        Searchopttime ="&duration=short";
                        break;
                    case 2:
                        Searchopttime = "&duration=medium";
                        Log.d("filter",Searchopttime);
                        break;
                    case 3:
                        Searchopttime ="&duration=long";
                        break;
                }
                // Uses the same gate as the type spinner: nothing happens before the first search,
                // and the first callbacks after the view is built are counted instead of searched.
                if (firstinit) {
                    if (count < 5)
                        count++;
                    else
                        showResults();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position 0 gives the same value Searchoptsort starts with, so the initial selection does
        // not change the sort order.
        String[] mCityNames3 = {getResources().getString(R.string.Relevance), getResources().getString(R.string.Published),getResources().getString(R.string.View_Count),getResources().getString(R.string.Rating)};

        mIcsSpinner3 = (Spinner) root.findViewById(R.id.ics_spinner3);
        mIcsSpinner3.setAdapter(new myArrayAdaptor(getActivity(),android.R.layout.simple_dropdown_item_1line, mCityNames3));
        mIcsSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                switch (position) {
                    case 0:
                        Searchoptsort ="&orderby=relevance";
                        Log.d("filter",Searchoptsort);
                        break;
                    case 1:
                        Searchoptsort ="&orderby=published";
                        Log.d("filter",Searchoptsort);
                        break;
                    case 2:
                        Searchoptsort ="&orderby=viewCount";
                        Log.d("filter",Searchoptsort);
                        break;
                    case 3:
                        Searchoptsort ="&orderby=rating";
                        Log.d("filter",Searchoptsort);
                        break;
                }
                if (firstinit) {
                    if (count < 5)
                        count++;
                    else
                        showResults();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String[] mCityNames4 = {getResources().getString(R.string.Features), getResources().getString(R.string.HD),getResources().getString(R.string.CC),getResources().getString(R.string.DD)};

        mIcsSpinner4 = (Spinner) root.findViewById(R.id.ics_spinner4);
        mIcsSpinner4.setAdapter(new myArrayAdaptor(getActivity(),android.R.layout.simple_dropdown_item_1line, mCityNames4));
        mIcsSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                // Both flags are cleared on every selection, so at most one of them is set.
                // Position 3 gives Search3D "&3D=true" with SearchHD empty; positions 0 and 2
                // leave both empty.
                SearchHD = Search3D =   ""; ;
                switch (position) {
                    case 1:
                        SearchHD = "&hd=true";
                        break;
                    case 3:
                        Search3D = "&3D=true";
                        break;
                }
                if (firstinit) {
                    if (count < 5)
                        count++;
                    else
                        showResults();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Labels come from the alltime array resource. Only positions 0 to 3 set a time value; any
        // further position leaves Searchtime as it was.
        String[] mCityNames5 = getResources().getStringArray(R.array.alltime);

        mIcsSpinner5 = (Spinner) root.findViewById(R.id.ics_spinner5);
        mIcsSpinner5.setAdapter(new myArrayAdaptor(getActivity(),android.R.layout.simple_dropdown_item_1line, mCityNames5));
        mIcsSpinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                switch (position) {
                    case 0:
                        Searchtime ="&time=all_time";
                        Log.d("filter",Searchoptsort);
                        break;
                    case 1:
                        Searchtime ="&time=today";
                        Log.d("filter",Searchoptsort);
                        break;
                    case 2:

                        Searchtime ="&time=this_week";

                        Log.d("filter",Searchoptsort);
                        break;
                    case 3:
                        Searchtime ="&time=this_month";
                        Log.d("filter",Searchoptsort);
                        break;
                }
                if (firstinit) {
                    if (count < 5)
                        count++;
                    else
                        showResults();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private String SearchHD="";
    private String Searchopttime ="";
    private String Searchoptsort ="&orderby=relevance";
    private String Search3D="";
    /**
     * Concatenation of the five filter fields, built in showResults, passed to each result grid
     * and saved with the query.
     */
    private String SearchTotal="";
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {

        // The layout is inflated without a parent, so the fragment's container does not supply
        // layout parameters to its root.
        View vi = inflater.inflate(R.layout.searchfragment, null);
        // Tab titles used by GoogleMusicAdapter for both its titles and its page count.
        CONTENT = new String[] { getResources().getString(R.string.Video),  getResources().getString(R.string.Channels), getResources().getString(R.string.Playlist)};

        Typeface CaviarDreams = Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Bold.ttf");
		// scrl must be found before changeColorSppinar runs two lines down, because that method
		// paints scrl rather than the root it is given.
		scrl = vi.findViewById(R.id.liS);
        Initspinnar(vi);
        changeColorSppinar(utls.getColorSpinnar(getActivity()),vi);
        // The query is read from the arguments every time the view is built. onActivityCreated
        // runs afterwards, so a query restored there replaces this one.
        handleIntent();
        CreateAds();
        changeColorBackground(utls.getbackgroundColor(getActivity()),vi);
        return vi;
    }

    @Override
    public void onItemClick(String ID, int pos,
                            ArrayList<HashMap<String, String>> array,boolean sub) {

    }

    @Override
    public void onItemClickplaylist(String link, int pos,
                                    ArrayList<HashMap<String, String>> getdata) {

    }

    @Override
    public void OnPlayAll(HashMap<String, String> data) {

    }

    @Override
    public void onItemClickchannel(String channel, int pos,
                                   ArrayList<HashMap<String, String>> data) {
        // Without a connection set, the channel click is dropped.
        if(con != null)
            con.onItemClickchannel(channel, pos, data);
    }

    private String[] CONTENT;
    @Override
    public void OnActionBarVisabilty(boolean visabilty) {

    }

    @Override
    public void onInfo() {

    }

    /**
     * Only the query and the combined filter suffix are stored; the individual spinner fields and
     * Select are not.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("Query", queryMain);
        outState.putString("SearchTotal", SearchTotal);
        super.onSaveInstanceState(outState);
    }

   @Override
    public void onDestroyView(){
       super.onDestroyView();
       // Builds a bundle by calling onSaveInstanceState itself, so the query survives when the
       // view is torn down but the fragment instance is kept.
       mSavedOutState = new Bundle();
       onSaveInstanceState(mSavedOutState);
    }

    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainActivity; any other activity makes this cast throw
		// ClassCastException.
		act = (MainActivity) activity;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must be set before any showResults call below, because showResults builds its
        // transaction on this manager.
        fr = getChildFragmentManager();
        if (savedInstanceState != null) {
            SearchTotal = savedInstanceState.getString("SearchTotal");
            queryMain = savedInstanceState.getString("Query");
            act = (MainActivity)getActivity();
        }
        // mSavedOutState is set only after this instance lost its view, so the query is restored
        // and no search is run. Otherwise a restored state reloads the query and searches. On a
        // first creation, the search uses the query taken from the arguments. showResults rebuilds
        // SearchTotal from the filter fields, so the value restored above is replaced there.
        if(mSavedOutState != null){
            SearchTotal = mSavedOutState.getString("SearchTotal");
            queryMain = mSavedOutState.getString("Query");

      }
        else
        if (savedInstanceState != null) {
            queryMain = savedInstanceState.getString("Query");
            showResults();
        }
        else
            showResults();
	}


	private SpannableString mSpannableString;
    private CharSequence oldest;
    private AlphaForegroundColorSpan mAlphaForegroundColorSpan;
    /**
     * Assumes the host is an ActionBarActivity; the result can be null, which callers check.
     */
    private ActionBar getSupportActionBar()
    {
        return ((ActionBarActivity)  getActivity()).getSupportActionBar();
    }
    /**
     * Layers a solid colour under the keeprot drawable and applies the result to the filter bar
     * scrl.
     */
    private void changeColorSppinar(int newColor,View root) {
        Drawable colorDrawable = new ColorDrawable(newColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.keeprot);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        // View.setBackground exists only from API 16; older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16)
        {
            scrl.setBackgroundDrawable(ld);
        }
        else
        {
            scrl.setBackground(ld);
        }
    }
    /**
     * Paints the R.id.Frame container, which holds the result grids, with a plain colour.
     */
    private void changeColorBackground(int newColor,View root) {

        Drawable colorDrawable = new ColorDrawable(newColor);

        if (Build.VERSION.SDK_INT < 16)
        {
            root.findViewById(R.id.Frame).setBackgroundDrawable(colorDrawable);
        }
        else
        {
            root.findViewById(R.id.Frame).setBackground(colorDrawable);
        }
    }

	
	/**
	 * Requires arguments to be set on the fragment; a missing "query" key leaves queryMain null.
	 */
	private void handleIntent() {
       queryMain =  getArguments().getString("query");
	}

    /**
     * Entry point for a new query from outside: it replaces the query and searches at once with
     * the current filters.
     */
    public void handleIntent(String query) {
        queryMain =  query;
        showResults();
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 refreshes the filter bar colour; other codes are ignored.
		switch (requestCode) {
		case 1:
			showUserSettings();
			break;
		}
	}

	private void showUserSettings() {
		PreferenceManager
				.getDefaultSharedPreferences(getActivity());

        // Uses getView, so it only works while the fragment has a view.
        changeColorSppinar(utls.getColorSpinnar(getActivity()),getView());
	}

    @Override
	public void onDialog(int index, HashMap<String, String> data) {

	}
    private void showResultss(String query) {

		Fragment newFragment = GridFragment.newInstance(query,
                "Search", null, fr, "YoutubeHome", R.id.Frame1);


        FragmentTransaction ft = fr.beginTransaction();
        fr.popBackStack();
        ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
                R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter,
                R.anim.fragment_slide_right_exit);
        ft.replace(R.id.Frame1, newFragment);
        ft.commit();
	}
	@Override
	public boolean onSuggestionSelect(int position) {
       // Clearing focus hides the keyboard and the suggestion list after a suggestion is
       // highlighted; returning true tells SearchView the event was handled.
       searchView.setFocusable(false);
        searchView.clearFocus();
		return true;
	}
	
	
	
	@Override
	public boolean onSuggestionClick(int position) {
		// Assumes the suggestions adapter returns CursorWrapper rows that include the
		// SUGGEST_COLUMN_TEXT_1 column.
		CursorWrapper cursor = (CursorWrapper) searchView.getSuggestionsAdapter().getItem(
				position);
		int indexColumnSuggestion = cursor
				.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
		// Passing true submits the text, which goes through onQueryTextSubmit and runs
		// showResults.
		searchView.setQuery(cursor.getString(indexColumnSuggestion), true);
        searchView.setFocusable(false);
        searchView.clearFocus();
		return true;
	}
	public void onBackPressed() {

    }

	/**
	 * Returning true marks the submit as handled, so SearchView does not launch its default search
	 * intent.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		queryMain = query;
        showResults();
        // Keeps the soft keyboard hidden after a submit, together with clearing focus below.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        searchView.setFocusable(false);
        searchView.clearFocus();
		return true;
	}
	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false lets SearchView carry on with its default handling, such as showing
		// suggestions.
		return false;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return false;
	}
	private Dialog createExampleDialog() {
        return null;
    }
	/**
	 * Item ids come from the submenu built in onCreateOptionsMenu. Ids 5, 8 and 9 fall through to
	 * the superclass, which returns false unless it handles them.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean selected = false;
        switch (item.getItemId()) {
            case  6:

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
                startActivity(browserIntent);
                break;
            case 23:
                createExampleDialog().show();
                break;
            case 7:
                // Opens a chooser with empty text and the type text/email, so the user picks which
                // app sends the feedback.
                Intent Email = new Intent(Intent.ACTION_SEND);
                Email.setType("text/email");
                Email.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(Email, "Send Feedback:"));
                break;
            default:
		selected = super.onOptionsItemSelected(item);
                break;
        }
		return selected;
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("life", "onStop");
        // Puts back the title captured in onCreate when this screen stops.
        if(getSupportActionBar() !=null)
        {
            setTitle(oldest);
        }
	}

    /**
     * Wraps the title in the shared colour span at full alpha. A null title leaves the action bar
     * title unchanged.
     */
    private void setTitle(CharSequence title) {
        if(title != null)
        {
            mAlphaForegroundColorSpan.setAlpha(1f);
            mSpannableString = new SpannableString(title);
            mSpannableString.setSpan(mAlphaForegroundColorSpan, 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(
                    mSpannableString);
        }
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("life", "onDestroy");
	}

	private boolean onRestart = false;
	@Override
	public void onStart() {
		super.onStart();
		Log.d("life", "onStart");
		if (!onRestart) {
			onRestart = false;
		}
	}
    @Override
	public void playall(String mediaID, Integer tag,
                        ArrayList<HashMap<String, String>> result) {

	}
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
	public void onPause() {
		super.onPause();

		Log.d("life", "onPause");
   		// Withdraws this fragment's menu items while it is paused.
   		setHasOptionsMenu(false);
	}

	@Override
	public void onResume() {
		super.onResume();
        // Keeps the soft keyboard hidden each time the fragment resumes.
        this.getActivity().getWindow().
                setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items already in the menu so that inflating R.menu.main does not add duplicates.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        mCastManager = CastApplication.getCastManager(getActivity());

        // Adds the cast button to the menu through the shared VideoCastManager held by
        // CastApplication.
        mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);

    	searchManager = (SearchManager) getActivity().getSystemService(
				Context.SEARCH_SERVICE);
        msub = menu.findItem(R.id.menu_searc);
        if(utls .getStyle(getActivity()))
        {

            msub.setIcon(R.drawable.ic_btn_search);
        }
        else
        {
            msub.setIcon(R.drawable.ic_menu_search);
        }
        searchView = (SearchView) MenuItemCompat.getActionView(msub);
        // The expand listener is set before the item is expanded, so the expansion calls
        // onMenuItemActionExpand, which needs searchView to be assigned already.
        MenuItemCompat.setOnActionExpandListener(msub, this);
        MenuItemCompat.expandActionView(msub);
        // Any exception while attaching the searchable info is printed, and the rest of the menu
        // setup still runs.
        try
        {
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getActivity().getComponentName()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        searchView.setOnSuggestionListener(this);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryRefinementEnabled(true);
        searchView.setQueryHint("");
        // Shows the current query without submitting it, so building the menu does not start a
        // search.
        searchView.setQuery(queryMain, false);
        searchView.clearFocus();
        this.getActivity().getWindow().
                setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The overflow submenu has id 80 and order 2. Each item's order equals its id (23, 5, 7,
        // 8, 9), which fixes their display order.
        SubMenu subMenu1 = menu.addSubMenu(0, 80, 2,null);
        this.getActivity().getWindow().
                setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
							subMenu1.add(0, 23, 3, getResources().getString(R.string.Open_Url));
            subMenu1.add(0, 5, 5, getResources().getString(R.string.Settings));
            subMenu1.add(0, 7, 7, getResources().getString(R.string.Send_FeedBack));
            subMenu1.add(0, 8, 8, getResources().getString(R.string.eqalizer));
            subMenu1.add(0, 9, 9, getResources().getString(R.string.Rating_Application));
            MenuItem subMenuItem = subMenu1.getItem();

        if(utls .getStyle(getActivity()))
        {
            subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
        }
        else
        {
            subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
        }
        // Shows the overflow icon in the bar when there is room; the icon variant follows
        // utls.getStyle.
        MenuItemCompat.setShowAsAction(subMenuItem,MenuItemCompat.SHOW_AS_ACTION_IF_ROOM
                | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
	}
    /**
     * Inverts each colour channel and forces full opacity, e.g. 0x80102030 becomes 0xFFEFDFCF.
     */
    static int InvertColor(int color){
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        int alpha = Color.alpha(color);

        return Color.argb(255, 255 - red, 255 - green, 255 - blue);
    }
	private String queryMain;
    /**
     * Stays false until showResults first runs. While it is false, every spinner callback is
     * ignored.
     */
    protected boolean firstinit;
	/**
	 * Pager adapter with three tabs (videos, channels, playlists), each built from the current
	 * query and SearchTotal.
	 */
	class GoogleMusicAdapter extends FragmentStatePagerAdapter {
		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
            Fragment fragment = null;
            if(position == 1)
			    fragment = GridFragmentChannels.newInstance(queryMain,
                        "SearchP", null,fr,SearchTotal,-1,1,null);
            else if(position == 2)
				fragment = GridFragmentPlayList.newInstance(queryMain,
                        "SearchPlayList", null,fr,null,SearchTotal,-1,-1);
            else if(position == 0)
				fragment = GridFragmentsearch.newInstance(queryMain,
                        "Search", null,fr,SearchTotal,-1);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside CONTENT. toUpperCase uses the default locale.
			return CONTENT[position % CONTENT.length].toUpperCase();
		}

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter is notified of
            // a change.
            return POSITION_NONE;
        }
		@Override
		public int getCount() {
			return CONTENT.length;
		}
	}
    class MySearchView extends SearchView {
        public MySearchView(Context context) {
            super(context);
        }

        @Override
        public boolean onKeyDown( int keyCode, KeyEvent event )
        {

            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Every key event is consumed: it calls the empty onBackPressed and returns true, so no later
     * handler sees the key.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public boolean onKey(View arg0, int keyCode, KeyEvent event) {
        onBackPressed();
        return true;
    }

    /**
     * Spinner adapter that shows the selected item in white and the dropdown rows in black.
     */
    public static class myArrayAdaptor<T> extends ArrayAdapter<T>
            implements SpinnerAdapter {
        /**
         * Hides ArrayAdapter.createFromResource, so callers going through this class get the
         * recoloured adapter.
         */
        public static ArrayAdapter createFromResource(
                Context context, int textArrayResId, int textViewResId)
        {
            return createFromResource_2(context,textArrayResId, textViewResId);
        }
        public myArrayAdaptor(Context context,int textViewResourceId,T[] objects) {
            super(context,textViewResourceId, objects);
        }
        public static myArrayAdaptor<CharSequence> createFromResource_2(
                Context context, int textArrayResId, int textViewResId) {
            CharSequence[] strings = context.getResources().getTextArray(textArrayResId);
            return new myArrayAdaptor<CharSequence>(context, textViewResId, strings);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return SetColourWhite(super.getView(position, convertView, parent));
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // Rows are built with super.getView, so the dropdown uses the same layout resource as
            // the closed view, then recoloured black.
            return SetColourBlack(super.getView(position, convertView, parent));
        }
        private View SetColourWhite(View v) {
            if (v instanceof TextView) { ((TextView) v).setTextColor(Color.rgb(255, 255, 255)); };
            return v;
        }
        private View SetColourBlack(View v) {
            if (v instanceof TextView) { ((TextView) v).setTextColor(Color.rgb(0, 0, 0)); };
            return v;
        }
    }
    /**
     * Returning true overrides SearchView's default close handling, which would clear the text and
     * dismiss the view.
     */
    @Override
    public boolean onClose() {
        onBackPressed();

        return true;
    }

    /**
     * Shows the current query unsubmitted; returning true lets the item expand.
     */
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        searchView.setQuery(queryMain, false);
        searchView.clearFocus();
        return true;
    }
    /**
     * Collapsing the search item pops the activity's own fragment back stack, not the child
     * manager, so it leaves this screen. Returning true lets the item collapse.
     */
    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        ((ActionBarActivity)getActivity()).getSupportFragmentManager().popBackStack();
        return true ;
    }
	private void showResults()
	{
        // With the default filters this gives "&orderby=relevance&time=all_time". With medium
        // duration and HD it gives "&duration=medium&orderby=relevance&hd=true&time=all_time".
        SearchTotal = Searchopttime + Searchoptsort + SearchHD + Search3D +Searchtime;
        try {
            if (Select == "V") {
                Fragmentv = GridFragmentest.newInstance(queryMain,
                        "Search", null, fr, scrl, SearchTotal, -1, R.layout.mheaderaction);
                ((GridFragmentest)Fragmentv).Setconnection(con);
                newFragment = Fragmentv;
            } else if (Select == "VA") {
                Fragmentv = GridFragmentestall.newInstance(queryMain,
                        "SearchAll", null, fr, scrl, SearchTotal, -1, R.layout.mheaderaction);
                ((GridFragmentestall)Fragmentv).Setconnection(con);
                newFragment = Fragmentv;
            } else if (Select == "Ch") {
                FragmentCh = GridFragmentChannels.newInstance(queryMain,
                        "SearchP", null, fr, SearchTotal, -1, R.layout.mheaderaction, scrl);
                ((GridFragmentChannels)FragmentCh).Setconnection(this);
                newFragment = FragmentCh;
            } else if (Select == "PL") {
                FragmentPL = GridFragmentPlayList.newInstance(queryMain,
                        "SearchPlayList", null, fr, scrl, SearchTotal, -1, R.layout.mheaderaction);
                ((GridFragmentPlayList)FragmentPL).Setconnection(con);
                newFragment = FragmentPL;
            }
            FragmentTransaction ft = fr.beginTransaction();
            // Set before the commit. From here on, the spinner listeners count their first five
            // callbacks and then search on each change.
            firstinit = true;
            ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
            // Each search replaces the grid in R.id.Frame and adds a "new" entry to the child back
            // stack, one entry per search.
            ft.replace(R.id.Frame, newFragment);
            ft.addToBackStack("new");
            ft.commit();
        }catch (Exception ex){ex.printStackTrace();}
	}
}
