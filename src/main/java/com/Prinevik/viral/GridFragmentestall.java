/*
 * Shows a paged list of video, playlist and channel rows in a staggered grid, with requests built
 * from the `type` string and fed through a LoaderManager loader. `newInstance` fills the fields,
 * `onCreateView` inflates the grid and an optional header placeholder, and `onActivityCreated`
 * restores state and calls `SetupVarible`, which wraps the adapter and starts the first load.
 * `onLoadFinished` hands each page to the adapter and advances `st` and `nextpage`; `onScroll`
 * requests the next page near the end, gated by `loading`, and drives the quick-return header
 * animators. Clicks go to `con` when set, otherwise they start activities directly. Long-click
 * dialogs and swipe dismissal remove rows through `Quickopration` or the history database, with
 * `mHandler` receiving the messages.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.view.ActionMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.etsy.android.grid.StaggeredGridView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GridFragmentestall extends Fragment implements  LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>,  AbsListView.OnScrollListener,AdapterView.OnItemClickListener,LoaderFaveroit.LoaderError,
AdabterCashing.AdabterCashingListen,AdapterView.OnItemLongClickListener,DialogInterface.OnClickListener,OnDismissCallback,Adabtr_new_estAll.OnItemClickListener {
/**
 * Backing list handed to the adapter when it is built; StartLoading clears it before each
 * first-page request.
 */
ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
/**
 * Header row inflated from `idholder`; when present it takes grid position 0, so the AdapterView
 * click handler shifts positions by one.
 */
private 	View placeHolderView; 
private QuickReturnListViewstragged grid;	
/**
 * 1-based start index for start-index style requests; StartLoading resets it to 1 and
 * onLoadFinished adds each page's row count, so 25 rows turn 1 into 26 for the next request.
 */
int st=1;
private 	TextView textsearch;
private 	FragmentManager fr;
private boolean pauseOnScroll;
/**
 * Set by onDismiss; once true, message 101 no longer removes rows from the adapter and the dialog
 * path skips the local history delete.
 */
private boolean stopped;
/**
 * Row index chosen by the last long click or swipe; the dialog handler and message 101 both act on
 * it.
 */
private int poslong;
private View mQuickReturnView;
private TranslateAnimation anim;
/**
 * Time of the last change of first visible item, used with previousFirstVisibleItem to estimate
 * scroll speed in onScroll.
 */
private long previousEventTime;

private int previousFirstVisibleItem;

/**
 * Measured height of the quick-return view, taken on each global layout; the hide animator moves
 * the view by this amount.
 */
protected int mQuickReturnHeight;

/**
 * Page token read from the "next" key of the first row of the last result; RestartLoading adds it
 * as pageToken for the pageToken-style types.
 */
String nextpage="";
private ListView list;
private HistroyDatabase database;
private View header;
private ProgressBar progressbar;
private boolean pauseOnFling;
/**
 * Row passed in by newInstance; the related-items request passes it to the adapter's LoadView.
 */
private HashMap<String, String> pos1;
private boolean use;
private double speed;
private int frame;
private String url;
private String title1;
/**
 * Layout id for the header placeholder; -1 means no placeholder, no position shift on click and no
 * extra progress-bar margin.
 */
private int idholder;
/**
 * Selects the request URL form, the swipe wrapper in GetAdabter, the long-click dialog and the
 * removal action.
 */
private String type;
private connection con;
/**
 * Marks that local history has been read into the adapter, so the database is queried once per
 * instance.
 */
private boolean histroy;
private	SmoothProgressBar mGoogleNow;
/**
 * Paging gate: true only after a non-empty page arrives; set false as soon as the next request is
 * sent, on an empty page or on an error, so onScroll sends one request per page.
 */
private boolean loading;
private RelativeLayout result;
private Adabtr_new_estAll mAdapter;
Handler handler = new Handler();
/**
 * When the adapter reports loading, sets its loder flag only for the duration of one
 * notifyDataSetChanged call, so that single rebind sees it.
 */
Runnable r = new Runnable() {
	@Override
	public void run() {
		if (mAdapter.loading)
		{
			mAdapter.loder=true;
			mAdapter.notifyDataSetChanged();
			mAdapter.loder=false;
		}
	}
};
 /**
  * When set, item clicks and action-bar visibility changes go to this object instead of starting
  * activities here.
  */
 public void Setconnection(connection con)
 {
	 this.con=con;
 }
 private int visibleItemCount;
 /**
  * Notified with every loaded page before the page reaches the adapter.
  */
 private LoadListener listen=null;
 public void SetLoadListener(LoadListener listen)
 {
	 this.listen=listen;
 }
 /**
  * True skips the automatic first load in SetupVarible; ForceLoading can then start it.
  */
 public void UseMenual(boolean use)
 {
	 this.use=use;
 }
 /**
  * Reloads from the first page using the url given to newInstance.
  */
 public void ForceLoading()
 {
	 StartLoading(url);
 }
 private ActionMode mActionMode;
 public interface LoadListener
 {

	 void onFinsh(List<HashMap<String, String>> list);
  
 }
 /**
  * On tablets only, rebinds the adapter so its cells are rebuilt under the new configuration.
  */
 @Override
public void onConfigurationChanged(Configuration newConfig) {
	super.onConfigurationChanged(newConfig);
	 if (mAdapter!=null)if (utls.isTablet(getActivity()))
		{
			mAdapter.notifyDataSetChanged();
		}
}
/**
 * Snapshot made in onDestroyView; when this same instance gets a new view, it restores paging
 * state and stops SetupVarible from reloading.
 */
private Bundle mSavedOutState;
/**
 * Action mode adds three items with ids 3, 2 and 1; ids 1 and 2 just close the mode, id 3 returns
 * false, and closing the mode clears all row selections.
 */
private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
	    @Override
	    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
	        
	    			menu.addSubMenu(Menu.NONE,3, Menu.NONE, "Add").setIcon(R.drawable.ic_action_add_pressed);
	                	menu.addSubMenu(Menu.NONE, 2, Menu.NONE, "Play in popup").setIcon(R.drawable.float2);
	                	menu.addSubMenu(Menu.NONE, 1, Menu.NONE, "Play in FullScreen").setIcon(R.drawable.ic_av_play_dark);
	        return true;
	    }

	    @Override
	    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
	        return false;
	    }

	    @Override
	    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
	        switch (item.getItemId()) {
	            case 1:
	                mode.finish();
	                return true;
	            case 2:
	                mode.finish();
	                return true;
	            default:
	                return false;
	        }
	    }

	    @Override
	    @SuppressLint("NewApi")
		public void onDestroyActionMode(ActionMode mode) {
	        // Rows marked while in action mode get their "select" value reset to an empty string
	        // rather than removed, so only rows that already have the key are touched.
	        for (int i=0;i<mAdapter.getCount();i++)
	        {
	        	if (mAdapter.getItem(i).get("select")!=null)
	        	{
	        		mAdapter.getItem(i).put("select", "");
	        	}
	        }mAdapter.notifyDataSetChanged();
	        mActionMode = null;
	    }
	};
/**
 * Estimates the pixel offset assuming every row is as tall as the first visible child: first
 * visible 3, height 200, top -50 gives 50 + 600 = 650; with no child it returns 0.
 */
public int getScrollY(AbsListView view, int firstVisiblePosition, int mHeaderHeight) {
	View c = view.getChildAt(0);
	if (c == null) {
		return 0;
	}
	return -c.getTop() + c.getHeight() * view.getFirstVisiblePosition();
}
/**
 * Records the first visible index and its top as the baseline that the first onScrollex call
 * compares against; a missing child counts as top 0.
 */
@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    _last_first_child = grid.getFirstVisiblePosition();
    final View first_child = grid.getChildAt(_last_first_child);
    _last_y = first_child == null ? 0 : first_child.getTop();
}
/**
 * State for scroll(), kept apart from the enum state used by onScrollex.
 */
private int mState = STATE_ONSCREEN;
private static final int STATE_ONSCREEN = 0;
private static final int STATE_OFFSCREEN = 1;
private static final int STATE_RETURNING = 2;
private static final int STATE_EXPANDED = 3;
private int mMinRawY = 0;
/**
 * State for onScrollex; the animator listeners set in init move it between these values.
 */
private enum QuickReturnState {
    ON_SCREEN,
    OFF_SCREEN,
    RETURNING,
    HIDING,
};

private QuickReturnState _state = QuickReturnState.ON_SCREEN;

/**
 * Index and top of the first visible child from the previous onScrollex call; a change in either
 * one decides the scroll direction.
 */
private int _last_first_child;
private int _last_y;

private ObjectAnimator _quick_return_bar_return_animator;
private ObjectAnimator _quick_return_bar_hide_animator;

/**
 * Needs init to have run first; unlike quickReturnBarIsGoingAway it does not create the animators.
 */
boolean quickReturnBarIsReturning() {
    return _quick_return_bar_return_animator.isRunning()
            || _quick_return_bar_return_animator.isStarted();
}

/**
 * Builds both animators on demand, so a scroll before the first layout works; at that point
 * mQuickReturnHeight is still 0 until the layout listener calls init again.
 */
private boolean quickReturnBarIsGoingAway() {
    if(_quick_return_bar_hide_animator==null)
    {
    	init();
    }return _quick_return_bar_hide_animator.isRunning()
            || _quick_return_bar_hide_animator.isStarted();
}
/**
 * Rebuilds both animators on each layout pass. Return animates translationY to 0 (start RETURNING,
 * end ON_SCREEN, cancel OFF_SCREEN); hide animates it to mQuickReturnHeight (start HIDING, end
 * OFF_SCREEN, cancel ON_SCREEN).
 */
public void init() {
    _quick_return_bar_return_animator = ObjectAnimator.ofFloat(mQuickReturnView, "translationY", 0);
    _quick_return_bar_return_animator
            .addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    _state = QuickReturnState.RETURNING;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    _state = QuickReturnState.ON_SCREEN;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    _state = QuickReturnState.OFF_SCREEN;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
    _quick_return_bar_hide_animator = ObjectAnimator.ofFloat(mQuickReturnView, "translationY", mQuickReturnHeight);
    _quick_return_bar_hide_animator
            .addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    _state = QuickReturnState.HIDING;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    _state = QuickReturnState.OFF_SCREEN;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    _state = QuickReturnState.ON_SCREEN;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
}

/**
 * Java reads `!a && b || c` as `(!a && b) || c`, so a larger first index starts the animation even
 * while one is already running. Example in ON_SCREEN: last index 4 with top -10, now index 4 with
 * top -30 means content moved up, so the bar hides; index 5 hides it whatever the top.
 */
public void onScrollex(final AbsListView list_view, final int first_visible_child,
        final int visible_count, final int total_count) {

    final View first_child = list_view.getChildAt(first_visible_child);
    final int y_position = first_child == null ? 0 : first_child.getTop();


    // RETURNING and HIDING reverse direction by cancelling the running animator and starting the
    // other, so the bar follows a change of scroll direction mid-animation.
    switch (_state) {
        case ON_SCREEN:
            if ((!quickReturnBarIsGoingAway()
                    && (first_visible_child == _last_first_child && y_position < _last_y)
                    || first_visible_child > _last_first_child)) {
                _quick_return_bar_hide_animator.start();
            }
            break;
        case OFF_SCREEN:
            if ((!quickReturnBarIsReturning()
                    && (first_visible_child == _last_first_child && y_position > _last_y)
                    || first_visible_child < _last_first_child)) {
                _quick_return_bar_return_animator.start();
            }
            break;
        case RETURNING:
            if ((first_visible_child == _last_first_child && y_position < _last_y)
                    || first_visible_child > _last_first_child) {

                _quick_return_bar_return_animator.cancel();
                _quick_return_bar_hide_animator.start();
            }
            break;
        case HIDING:
            if ((first_visible_child == _last_first_child && y_position > _last_y)
                    || first_visible_child < _last_first_child) {

                _quick_return_bar_hide_animator.cancel();
                _quick_return_bar_return_animator.start();
            }
            break;
    }

    // Stored after the switch so the next call compares against this event.
    _last_first_child = first_visible_child;
    _last_y = y_position;
}
/**
 * Sets fields directly instead of using an arguments Bundle; only type, url, title and idholder
 * are written to saved state, while fr, pos1, frame and header live only in this instance.
 */
public static GridFragmentestall newInstance(String url,String type,HashMap<String, String> pos1,FragmentManager fe,View header,String title,int frame,int idholder) {
	GridFragmentestall ft = new GridFragmentestall();

   ft.url = url;
   ft.fr=fe;
   ft.type=type;
   ft.pos1=pos1;
   ft.title1=title;
   ft.frame=frame;ft.header=header;ft.idholder=idholder;
   
   return ft;
}
/**
 * Needs grid, mQuickReturnView and the progress views from onCreateView. The header placeholder is
 * added before the adapter is set. The layout listener stays registered, so each layout pass
 * re-measures the header and rebuilds the animators.
 */
void SetupVarible()
{
	mAdapter = new Adabtr_new_estAll(getActivity().getApplicationContext(),getActivity(),songsList,frame,type,this);
	mAdapter.SetfragmentManegar(fr);
	mAdapter.setOnItemClickListener(this,con);
	
	if (idholder>-1 && placeHolderView!=null)
	{
		grid.addHeaderView(placeHolderView);
	}
	setListAdapter(mAdapter);
    grid.setOnScrollListener(this);
    grid.setOnItemClickListener(this);
    grid.setCacheColorHint(Color.TRANSPARENT); 
    grid.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mQuickReturnHeight = mQuickReturnView.getHeight();
                    init();
                }
            });
	// The first load runs only when manual mode is off and there is no snapshot from
	// onDestroyView.
	if (!use) {
		if (mSavedOutState==null){
    		SetChooser();
    	}
    }
}
 
 
 

	
/**
 * Wraps the data adapter in the entrance-animation adapter picked by utls.getAnimation before
 * giving it to the grid.
 */
private void setListAdapter(Adabtr_new_estAll dataAdapter) {
	ListAdapter adapter;
	adapter= GetAdabter(utls.getAnimation(getActivity()), dataAdapter);
	
	grid.setAdapter(adapter);
	
}
/**
 * Codes 1 to 6 pick a wrapper; 5 nests swing-bottom inside swing-right, and 2 and 5 both use
 * swing-bottom. Code 0 is plain, except for the history and watch-later types, which get swipe
 * dismissal that ends in onDismiss. Unknown codes are plain.
 */
ListAdapter GetAdabter(int type,Adabtr_new_estAll dataAdapter)
{
	ListAdapter adapter;
	SwingRightInAnimationAdapter Animation;
	
	switch (type) {
	case 1:
		
		 AlphaInAnimationAdapter alpha = new  AlphaInAnimationAdapter(dataAdapter);
		 alpha.setAbsListView(grid);
		 adapter=alpha;
		break;
	case 2:
		
		 SwingBottomInAnimationAdapter left = new  SwingBottomInAnimationAdapter(dataAdapter);
		 left.setAbsListView(grid);
		 adapter=left;
		break;
		
	case 3:
		
		Animation = new SwingRightInAnimationAdapter(dataAdapter);
		adapter=Animation;
		 Animation.setAbsListView(grid);
		break;
	case 4:
		
		 SwingLeftInAnimationAdapter leftright = new  SwingLeftInAnimationAdapter(dataAdapter);
		 leftright.setAbsListView(grid);
		 adapter=leftright;
		break;
	case 5:
		
		 SwingBottomInAnimationAdapter bottom = new  SwingBottomInAnimationAdapter(dataAdapter);
		 Animation = new SwingRightInAnimationAdapter(bottom);
		 adapter=Animation;
		 Animation.setAbsListView(grid);
		break;
	case 6:
		
		 ScaleInAnimationAdapter scale = new  ScaleInAnimationAdapter(dataAdapter);
		 scale.setAbsListView(grid);
		 adapter=scale;
		break;
	case 0:
		
		// Example: code 0 with type "Favorites" gives the plain adapter, so favourites can only be
		// removed through the long-click dialog.
		if (this.type.equals("Histroy") || this.type.equals("HistroyB") || this.type.equals("GetPlayListwatch"))
		{
			
			 SwipeDismissAdapter swipe = new  SwipeDismissAdapter(dataAdapter,this);
			 swipe.setAbsListView(grid);
			 adapter=swipe;
		}else
			adapter=dataAdapter;
		break;
	default:adapter=dataAdapter;
		break;
	}
	return adapter;
}

/**
 * "HistroyB" reads local history once instead of using the network. Apart from the "LoadRelateds"
 * branch, which passes an empty string because StartLoading builds that request from this.url,
 * every branch calls StartLoading(url).
 */
void SetChooser()
{
	if (type.equals("HistroyB"))
	{if (!histroy){
	HistroyDatabase database = new HistroyDatabase(getActivity());	
	database.getAllHistory(mAdapter);histroy=true;}
	}else if (type=="LoadRelateds")
	{
		StartLoading("");
	}else if (type=="Search")
	{
		
		StartLoading(url);
	}else  if (type=="SearchChanel")
	{
		
		StartLoading(url);
	}else 
	{
		StartLoading(url);
	}
}
/**
 * The argument tells whether the list is shown: true hides both progress indicators, false shows
 * them.
 */
void setListShown(boolean visable)
{

		mGoogleNow.setVisibility(visable?View.GONE:View.VISIBLE);
			progressbar.setVisibility(visable?View.GONE:View.VISIBLE);	
	
}
private String url_temp;
/**
 * Resets paging to the first page and empties both the list and the adapter before the request.
 * restartLoader replaces an existing loader with id 0; later pages go through RestartLoading.
 */
void StartLoading(String url)
{st=1;
	// url_temp keeps this argument so RestartLoading can rebuild the search URLs for later pages.
	loading=false;songsList.clear();mAdapter.Clear();url_temp=url;
	setListShown(false);Bundle bundle = new Bundle();
	// First page: start-index style types send start-index=1 and 25 results; pageToken-style types
	// send no token and 25 or 50 results. title1 is appended raw after the encoded query.
	if (type.equals("Search"))
	{
		 bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url) + title1 
	                + "&format=1,5,1,5,6&start-index="+st+"&max-results="+25+"&v=2.1");
	}else if (type.equals("SearchChannels"))
	{
		 bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url) + "&format=1,5,6&start-index="+st+"&max-results="+25+"&v=2.1");
	}else if (type.equals("SearchAll"))
	{
		  String  q= "video%2Cplaylist%2Cchannel";
		 bundle.putString("url", "https://www.googleapis.com/youtube/v3/search?part=snippet&type="+q+"&q=" + URLEncoder.encode(url) + title1 
	               + "&maxResults=50&key=YOUR_SEARCH_API_KEY");
	}
	else if (type.equals("what"))
	{
		 bundle.putString("url", "https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode="+ Locale.getDefault().getCountry()
	            +"&maxResults=25&key=YOUR_API_KEY&access_token="+utls.Acctoken);
	}
	else if (type.equals("mostpop"))
	{
		 bundle.putString("url", "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode="+ Locale.getDefault().getCountry()
		           +"&maxResults=25&key=YOUR_API_KEY");
	}else if (type.equals("GetPlayListVedioSearchu"))
	{
		bundle.putString("url","https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url+
	            "&maxResults=50&key=YOUR_API_KEY&access_token="+utls.Acctoken);
	}else  if (type.equals("GetPlayListVedioSearch"))
	{
		bundle.putString("url","https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url+
            "&maxResults=50&key=YOUR_API_KEY");
	}
	else if (type.equals("SearchChanel"))
	{
		// Here and in the final else, "start-index=" is appended straight to the given url, so it
		// must already end with "?" or "&".
		bundle.putString("url",url+ "start-index="+st+"&max-results="+25+"&v=2.1");
	}else if ( type.equals("LoadRelated")||type.equals("LoadRelateds"))
	{
		 // Uses the url given to newInstance, not the argument, and passes pos1 to the adapter
		 // before the request.
		 bundle.putString("url",this.url+ "start-index="+st+"&max-results="+25+"&v=2.1");
		 		 mAdapter.LoadView(pos1);
	} else if ( type.equals("GetActivity")){	 bundle.putString("url",url+ "start-index="+st+"&max-results="+25+"&v=2.1&key=YOUR_API_KEY");}
	else
	 bundle.putString("url",url+ "start-index="+st+"&max-results="+25+"&v=2.1");
	// Loader id 0 is restarted with this as callbacks; onCreateLoader reads the "url" key put
	// above.
	getLoaderManager().restartLoader(0, bundle, this);

}
/**
 * Next page: same URL forms as StartLoading, but st keeps its current value and pageToken-style
 * types add pageToken=nextpage. Neither st nor the adapter is reset. Search types read url_temp;
 * "SearchAll" reads url.
 */
void RestartLoading()
{
Log.d("Name", url + " "+ type)	;loading=false;
	Bundle bundle = new Bundle();
	if (type.equals("Search"))
	{
		 bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp) + title1 
	                + "&format=1,5,6&start-index="+  st +"&max-results="+25+"&v=2.1");
	}else if (type.equals("SearchChannels"))
	{
		 bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp) + "&format=1,5,6&start-index="+st+"&max-results="+25+"&v=2.1");
	}else if (type.equals("SearchAll"))
	{
		  String  q= "video%2Cplaylist%2Cchannel";
		 bundle.putString("url", "https://www.googleapis.com/youtube/v3/search?part=snippet&type="+q+"&q=" + URLEncoder.encode(url) + title1 
	               + "&pageToken="+nextpage+"&maxResults=50&key=YOUR_SEARCH_API_KEY");
	}
	
else	if (type.equals("SearchChanel"))
	{
		bundle.putString("url",url_temp+ "start-index="+st+"&max-results="+25+"&v=2.1");
	}else if ( type.equals("LoadRelated")||type.equals("LoadRelateds"))
	{
		 bundle.putString("url",url+ "start-index="+st+"&max-results="+25+"&v=2.1");
	} else 	if (type.equals("what"))
	{
		 bundle.putString("url", "https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode="+ Locale.getDefault().getCountry()
	            +"&pageToken="+nextpage+"&maxResults=25&key=YOUR_API_KEY&access_token="+utls.Acctoken);
	}
	else if (type.equals("mostpop"))
	{
		 bundle.putString("url", "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode="+ Locale.getDefault().getCountry()
		           + "&pageToken="+nextpage+"&maxResults=25&key=YOUR_API_KEY");
	}else if (type.equals("GetPlayListVedioSearchu"))
	{
		bundle.putString("url","https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url+
	           "&pageToken="+nextpage  + "&maxResults=50&key=YOUR_API_KEY&access_token="+utls.Acctoken);
	}else  if (type.equals("GetPlayListVedioSearch"))
	{
		bundle.putString("url","https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url+
           "&pageToken="+nextpage  +"&maxResults=50&key=YOUR_API_KEY");
	}
	 else if (type.equals("GetActivity"))
	{
		bundle.putString("url",url+ "start-index="+st+"&max-results="+25+"&v=2.1&key=YOUR_API_KEY");
	}
	else
	 bundle.putString("url",url+ "start-index="+st+"&max-results="+25+"&v=2.1");
	getLoaderManager().restartLoader(0, bundle, this);
	
}
/**
 * Requests the next page with the current st and token; it does not go back to page one.
 */
public void refresh()
{
	RestartLoading();
}

/**
 * Writes the four values that onCreateView and onActivityCreated read back.
 */
@Override
public void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	outState.putString("type", type);
	outState.putString("url", url);
	
	outState.putString("title",title1);
	outState.putInt("idholder", idholder);
}
/**
 * Captures the paging gate and position plus the saved-state keys, so a rebuilt view continues
 * paging without a reload.
 */
@Override
public void onDestroyView() {
	super.onDestroyView();
	mSavedOutState = new Bundle();
	 mSavedOutState.putBoolean("loading", loading);
	 mSavedOutState.putInt("st", st);
	onSaveInstanceState(mSavedOutState);
}
/**
 * Needs the grid from onCreateView, because SetupVarible attaches to it at the end.
 */
@Override
public void onActivityCreated(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	database=new HistroyDatabase(getActivity());
	// Bundle values are applied first and mSavedOutState second, so the snapshot wins when both
	// exist; frame -1 skips both.
	if (savedInstanceState!=null && frame!=-1)
	{
		type=savedInstanceState.getString("type");
		url=savedInstanceState.getString("url");
		
		title1=savedInstanceState.getString("title");	
	}if (mSavedOutState!=null && frame!=-1)
	{
		type=mSavedOutState.getString("type");
		url=mSavedOutState.getString("url");
		
		loading=mSavedOutState.getBoolean("loading");	
		st=mSavedOutState.getInt("st");	
	}
	SetupVarible();
	

}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
	
	// idholder is restored before inflation because it decides whether the placeholder header is
	// built.
	if (savedInstanceState!=null)
	{idholder=savedInstanceState.getInt("idholder");
	}else if (mSavedOutState!=null)
	{idholder=mSavedOutState.getInt("idholder");}
	
	View vi=inflater.inflate(R.layout.gridlist_est_stiky,null);
	grid=(QuickReturnListViewstragged) vi.findViewById(R.id.gridView);
	grid.setOnItemLongClickListener(this);
	mQuickReturnView=header;
	mGoogleNow=(SmoothProgressBar) vi.findViewById(R.id.google_now);
	 textsearch=(TextView) vi.findViewById(R.id.liketext);
	 // With a placeholder, the thin progress bar is pushed down by the action bar height minus
	 // 7dp; at density 2 with a 112px bar, the top margin is 112 - 14 = 98px.
	 if (idholder!=-1){
		 placeHolderView = inflater.inflate(idholder, grid, false);
		 placeHolderView.setLayoutParams(new StaggeredGridView.GridLayoutParams(placeHolderView.getLayoutParams()));
    	
    	 RelativeLayout.LayoutParams pp=(RelativeLayout.LayoutParams) mGoogleNow.getLayoutParams();
    	 pp.setMargins(0, (int) (getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height) -  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics())), 0, 0);
    	 mGoogleNow.setLayoutParams(pp);	 
	 }
	progressbar=(ProgressBar) vi.findViewById(R.id.progressbar);
	textsearch.setText(getResources().getString(R.string.No_Video_Result));
	 result=(RelativeLayout) vi.findViewById(R.id.result);
	 // The spinner and the no-results view start hidden; mGoogleNow keeps its layout visibility
	 // until setListShown changes it.
	 progressbar.setVisibility(View.GONE);
	 result.setVisibility(View.GONE);
	return vi;
	
}

/**
 * The bundle must hold "url"; the loader also gets type and this fragment as its error callback.
 */
@Override
public Loader<List<HashMap<String, String>>> onCreateLoader(int id, Bundle bundle) {
	return new LoaderFaveroit(getActivity(), bundle.getString("url"), type, this);
}

/**
 * Order matters: the listener sees the raw page, the next token is taken before the adapter
 * update, and st advances by the row count. A null list reaches data.size(), so it ends in the
 * catch block and stops paging.
 */
@Override
public void onLoadFinished(Loader<List<HashMap<String, String>>> loader, List<HashMap<String, String>> data) {
		try {
			mGoogleNow.setVisibility(View.GONE);mAdapter.ShowIndecator(false);
			if (listen!=null)
			{
				listen.onFinsh(data);
			}
			if (type.equals("Histroy")&& !histroy){
				HistroyDatabase database = new HistroyDatabase(getActivity());	
				database.getAllHistory(mAdapter);histroy=true;}
			// For pageToken-style types, the first row of a non-empty page carries the token for
			// the next request.
			if (type.equals("SearchAll") || type.equals("mostpop") || type.equals("what") || type.equals("GetPlayListVedioSearchu") || type.equals("GetPlayListVedioSearch"))
			{
			if (data!=null && data.size()>0 )
			{
			nextpage=data.get(0).get("next");
			}
			}
			// Empty pages are not given to the adapter.
			if (data.size()>0 )mAdapter.SetData(data);
			setListShown(true);
			loading = true;			
			// An empty page turns paging off; the no-results view appears only if the adapter
			// holds no rows at all.
			if (data.size() == 0) {
				loading = false;				
				if (mAdapter.getCount()<1)result.setVisibility(View.VISIBLE);
			}else if (mAdapter.getCount()>0)result.setVisibility(View.GONE);
			st=st+data.size();
		} catch (Exception e) {
			Log.d("Error",e.toString());
			loading=false;
		}

	
	
}
 
@Override
public void onLoaderReset(Loader<List<HashMap<String, String>>> loader) {
	
}
/**
 * True when at least one activity can handle the intent.
 */
boolean canResolveIntent(Intent intent) {
	List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
	return resolveInfo != null && !resolveInfo.isEmpty();
}

private static final int REQ_START_STANDALONE_PLAYER = 1;
private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

/**
 * Starts the player with request code 1, or shows the service-missing dialog with request code 2
 * when nothing can handle the intent.
 */
void Checkplayer(Intent intent) {

	if (canResolveIntent(intent)) {
	startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
	} else {
	YouTubeInitializationResult.SERVICE_MISSING
	.getErrorDialog(getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
	}	
}


private int mLastFirstVisibleItem;
@Override
public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	// Speed is measured only when the first visible item changes: 250ms between changes gives
	// 1/250*1000 = 4 elements per second. A zero interval gives Infinity because the division is
	// on doubles.
	if (previousFirstVisibleItem != firstVisibleItem) {
        long currTime = System.currentTimeMillis();
        long timeToScrollOneElement = currTime - previousEventTime;
        speed = ((double)1 / timeToScrollOneElement) * 1000;

        previousFirstVisibleItem = firstVisibleItem;
        previousEventTime = currTime;

        Log.d("DBG", "Speed: " + speed + " elements/second");
    }
	Log.d("bb", firstVisibleItem+" , "+visibleItemCount+" , "+totalItemCount);
	this.visibleItemCount = visibleItemCount;
	// The +1 makes the end test fire one row earlier: first 10, visible 6, total 16 gives 11 + 6 =
	// 17 > 16, so the next page is requested; without it 16 > 16 fails.
	firstVisibleItem++;
    final int currentFirstVisibleItem = firstVisibleItem;
    if ((firstVisibleItem + visibleItemCount > totalItemCount)) {

        // Clearing the gate right after the request stops later scroll events from sending
        // duplicates until onLoadFinished sets it again.
        if (loading){mAdapter.ShowIndecator(true);RestartLoading();loading=false;mGoogleNow.setVisibility(View.VISIBLE);}
    }
    // onScrollex gets the shifted index and uses it as a child index.
    onScrollex(view, firstVisibleItem, visibleItemCount, totalItemCount);
    // A rising first-visible index means scrolling down, so the callback gets true, and a falling
    // one gets false. No change leaves the bar as it is.
    if (currentFirstVisibleItem > mLastFirstVisibleItem) {
      {
            if (con!=null)
              con.OnActionBarVisabilty(true);
          } 
      }
      else if (currentFirstVisibleItem < mLastFirstVisibleItem && con!=null) {
      	  {
              
                  con.OnActionBarVisabilty(false);
              } 
          }
    
   
    mLastFirstVisibleItem = currentFirstVisibleItem;
	
}
 /**
  * No scroll state triggers any action.
  */
 @Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	 switch (scrollState) {
     case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
         break;

     case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
    	
         break;
     case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
         break;

     default:
    	
     }
	 
	 
	}
 /**
  * Asks each child at indices from the first visible position up to that plus visibleItemCount to
  * lay out again, skipping nulls.
  */
 private void updateView() {
	    int visiblePosition = grid.getFirstVisiblePosition();
	    for (int i = visiblePosition; i < visiblePosition + visibleItemCount; i++) {
	        View v = grid.getChildAt(i);
	        if (v != null) v.requestLayout();
	    }
	}
 private int mScrollY;
/**
 * OFFSCREEN tracks the largest rawY and switches to RETURNING when it drops. ONSCREEN goes off
 * screen past mQuickReturnHeight. RETURNING offsets the view by (rawY - mMinRawY) + height,
 * clamped at 0, and returns to OFFSCREEN above height. Example: height 100, min 500, rawY 450
 * gives 50.
 */
void scroll() {
mScrollY=0;
    int translationY = 0;
    final int rawY = mScrollY;
    switch(mState) {
        case STATE_OFFSCREEN:
            if (rawY >= mMinRawY) {
                mMinRawY = rawY;
            } else {
                mState = STATE_RETURNING;
            }
            translationY = rawY;
            break;

        case STATE_ONSCREEN:
            if (rawY > mQuickReturnHeight) {
                mState = STATE_OFFSCREEN;
                mMinRawY = rawY;
            }
            translationY = rawY;
            break;

        case STATE_RETURNING:
            translationY = ( rawY - mMinRawY ) + mQuickReturnHeight;
            System.out.println(translationY);
            if (translationY < 0) {
                translationY = 0;
                mMinRawY = rawY + mQuickReturnHeight;
            }

            if (rawY == 0) {
                mState = STATE_ONSCREEN;
                translationY = 0;
            }

            if (translationY>mQuickReturnHeight) {
                mState = STATE_OFFSCREEN;
                mMinRawY = rawY;
            } 
            break;
    }
    
    
  
    // SDK 11 and below use a zero-length TranslateAnimation that keeps its end position; newer
    // versions set translationY on the view directly.
    if (Build.VERSION.SDK_INT <= 11) {
       anim = new TranslateAnimation(0,0, translationY,translationY);
        anim.setFillAfter(true);
        anim.setDuration(0);
        mQuickReturnView.startAnimation(anim);
    } else {
        mQuickReturnView.setTranslationY(translationY);
    }
}
/**
 * Passes the low-memory event to the adapter, then asks the VM to collect garbage.
 */
@Override
public void onLowMemory() {
	super.onLowMemory();
	 mAdapter.onLowMemory();
	 System.gc();
}


/**
 * With a placeholder header, position 0 is the header, so positions shift down by one and the
 * header itself gives -1 and is ignored. In action mode a click marks the row; otherwise `con`
 * gets it with id 1001 as a flag, or the player activity starts.
 */
@Override
public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	if(idholder>-1&& placeHolderView!=null){
		position--;
	}
	if (position < 0) {
		return;
	}
	if (mActionMode!=null)
	{
		 mAdapter.getItem(position).put("select", "sel");
		 mAdapter.notifyDataSetChanged();
	}else{
		if (con!=null)
		{	con.onItemClick(mAdapter.getItem(position).get("IdVedio"), position,mAdapter.data,id==1001);
		}else{utls.ShowAds(getActivity());
		Intent intent=new Intent(getActivity(),PlayerManegarV.class);
		// utls.getHardware decides which player activity handles the video; the extras are the
		// same for both.
		if (utls.getHardware(getActivity()))
		{
			intent=new Intent(getActivity(),PlayerManegarV_16.class);
			
		}
        intent.putExtra("ID", mAdapter.getItem(position).get("IdVedio"));
        intent.putExtra("title",mAdapter.getItem(position).get("title"));
      intent.putExtra("IDU",mAdapter.getItem(position).get("userId"));
      intent.putExtra("Type","Normal");
      startActivity(intent);}
	}
}
/**
 * Hides both progress indicators after a failed load.
 */
public void OnErrors() {
	mGoogleNow.setVisibility(View.GONE);progressbar.setVisibility(View.GONE);
	
}
/**
 * Error callback from the loader; it performs no action here.
 */
@Override
public void OnError() {
	
}
/**
 * Puts the text into MainActivity.buble when that view exists.
 */
@Override
public void OnChangeAdabter(CashingDataSource database,String text)
{
	if (MainActivity.buble!=null)
	{
    	MainActivity.buble.setText(text);
    }
}
/**
 * Records the row and asks for confirmation only for removable types, with this fragment handling
 * both buttons. It returns false, so the long click is not consumed.
 */
@Override
public boolean onItemLongClick(AdapterView<?> parent, View v, int poss,long id) {
		poslong=poss;
	if (type.equals("GetPlayListwatch")) {
		
		  AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	       builder.setMessage(getResources().getString(R.string.Qu_Video_From_Watch_Later))
	                     .setPositiveButton(getResources().getString(R.string.Yes), this)
	                     .setNegativeButton(getResources().getString(R.string.No), this).show();
	  } else
	if (type.equals("Favorites")) {
		  AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	       builder.setMessage(getResources().getString(R.string.Qu_Video_From_Favourites))
	                     .setPositiveButton(getResources().getString(R.string.Yes), this)
	                     .setNegativeButton(getResources().getString(R.string.No), this).show();
	  } else if (type.equals("playlistsUser")) {
		  AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	       builder.setMessage(getResources().getString(R.string.Qu_Delete_this_PlayList))
	                     .setPositiveButton(getResources().getString(R.string.Yes), this)
	                     .setNegativeButton(getResources().getString(R.string.No), this).show();
	  } else if (type.equals("Histroy") || type.equals("HistroyB")) {
		  AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	       builder.setMessage(getResources().getString(R.string.Qu_Delete_Video_From_History))
	                     .setPositiveButton(getResources().getString(R.string.Yes), this)
	                     .setNegativeButton(getResources().getString(R.string.No), this).show();
	  }
return false;
}


/**
 * Yes runs the removal for the current type on row poslong; No closes the dialog.
 */
@Override
public void onClick(DialogInterface dialog, int which) {
	switch (which){
	case DialogInterface.BUTTON_POSITIVE:
		 if (type.equals("GetPlayListwatch")) {
			
             new Quickopration(getActivity(), true, "UnWatch", mAdapter.getItem(poslong).get("playlistId"),
            		 mAdapter.getItem(poslong).get("playlistEntryId"),mHandler);
             
         } 
        	if (type.equals("Favorites")) {
            new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(poslong).get("favoriteID"),
            		mHandler);
        } 
        	if (type.equals("playlistsUser")) {
            new Quickopration(getActivity(), true, "UnPlaylist", mAdapter.getItem(poslong).get("playlistId"),
            		mHandler);
        } 
        	if (type.equals("Histroy") || type.equals("HistroyB")) {
                // Local history rows ("types" equal to "in") are deleted from the database,
                // skipped once stopped is set, and message 101 is sent either way; other rows go
                // through Quickopration with their history URL.
                if ((mAdapter.getItem(poslong).get("types")).equals("in")) {if (!stopped)
                    database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));mHandler.sendEmptyMessage(101);
                } else  new Quickopration(getActivity(), true, "UnHistory", mAdapter.getItem(poslong).get("UrlHistory"),
                		mHandler);
         }
		
		break;
	case DialogInterface.BUTTON_NEGATIVE:
		dialog.dismiss();
		break;
		default:break;
		
	}
	
}
/**
 * Expects exactly one dismissed position: [3] becomes the text "3" and then 3, while [3, 1]
 * becomes "3, 1" and parseInt throws NumberFormatException.
 */
@Override
public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
	poslong = Integer.parseInt(Arrays.toString(reverseSortedPositions).replace("[", "").replace("]", ""));
	// Set before the removal calls, so message 101 from here or any later removal no longer calls
	// removeItem on the adapter.
	stopped = true;
	 if (type.equals("GetPlayListwatch")) { new Quickopration(getActivity(), true, "UnWatch", mAdapter.getItem(poslong).get("playlistId"),
      		 mAdapter.getItem(poslong).get("playlistEntryId"),mHandler);
   } 
	if (type.equals("Favorites")) {
 new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(poslong).get("favoriteID"),
 		mHandler);}
	if (type.equals("playlistsUser")) { new Quickopration(getActivity(), true, "UnPlaylist", mAdapter.getItem(poslong).get("playlistId"),
 		mHandler);} 
	if (type.equals("Histroy") || type.equals("HistroyB")) {
      if ((mAdapter.getItem(poslong).get("types")).equals("in")) { 
          database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));mHandler.sendEmptyMessage(101);} else  new Quickopration(getActivity(), true, "UnHistory", mAdapter.getItem(poslong).get("UrlHistory"),
          		mHandler);
   } 

}

/**
 * Created on the thread that builds the fragment. 101 removes row poslong unless stopped is set,
 * 200 computes a "published" value from the current time, and 13 runs a login check that reports
 * back to this handler.
 */
private final Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 101:
                if (!stopped) mAdapter.removeItem(poslong);
                break;
                case 200:
                	Calendar cal = Calendar.getInstance();
                    HashMap<String, String> add = new HashMap<String, String>();
                    try {
                         add.put("published", utls.getTimeDiff(cal.getTime(),
                                cal.getTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
            case 13:
                CheckLoginClass c = new CheckLoginClass(getActivity());
                c.CheckLogin(mHandler);
                break;
        
        }

    }

};

/**
 * Dispatches on view type: 0 is a video handled like the other click method, 3 a channel and 1 a
 * playlist; other types are ignored. No header shift is applied here.
 */
@Override
public void onItemClick(StaggeredGridView parent, View v, int pos, long id) {
	 if (mAdapter.getItemViewType(pos) == 0) {
	if (mActionMode!=null)
	{
		 mAdapter.getItem(pos).put("select", "sel");
		 mAdapter.notifyDataSetChanged();
	}else{
		if (con!=null)
		{	con.onItemClick(mAdapter.getItem(pos).get("IdVedio"), pos,mAdapter.data,id==1001);
		}else{utls.ShowAds(getActivity());
		Intent intent=new Intent(getActivity(),PlayerManegarV.class);
		if (utls.getHardware(getActivity()))
		{
			intent=new Intent(getActivity(),PlayerManegarV_16.class);
			
		}
        intent.putExtra("ID", mAdapter.getItem(pos).get("IdVedio"));
        intent.putExtra("title",mAdapter.getItem(pos).get("title"));
      intent.putExtra("IDU",mAdapter.getItem(pos).get("userId"));
      intent.putExtra("Type","Normal");
      startActivity(intent);}
	}}else if (mAdapter.getItemViewType(pos) == 3){
		  onItemClickch(parent, v, pos, id);
	}else if (mAdapter.getItemViewType(pos) == 1){
		  onItemClickpl(parent, v, pos, id);
	}	
}


/**
 * Acts only when `con` is set; otherwise the click has no effect.
 */
public void onItemClickpl(StaggeredGridView parent, View v, int pos, long id) {
	if (con!=null)
	{	con.onItemClickplaylist(mAdapter.getItem(pos).get("playlistId"), pos,mAdapter.data);
	}

}

/**
 * With `con` set it receives the channel id; otherwise ChannelInfo opens with the row's channel
 * fields copied into extras.
 */
public void onItemClickch(StaggeredGridView parent, View view, int position, long id) {
	
	if (con!=null)
	{	con.onItemClickchannel(mAdapter.getItem(position).get("channelId"), position,mAdapter.data);
	}else{
		Intent intent=new Intent(getActivity(),ChannelInfo.class);
		intent.putExtra("IDU",mAdapter.getItem(position).get("userId"));
		intent.putExtra("Upload",mAdapter.getItem(position).get("viewCount"));
		intent.putExtra("Subcribe",mAdapter.getItem(position).get("subscriber"));
		intent.putExtra("videoCount",mAdapter.getItem(position).get("videoCount"));
		intent.putExtra("titel",mAdapter.getItem(position).get("title"));
		intent.putExtra("img",mAdapter.getItem(position).get("img"));
		intent.putExtra("channelId",mAdapter.getItem(position).get("channelId"));
		intent.putExtra("idsubcribe",mAdapter.getItem(position).get("idsubcribe"));
		startActivity(intent);
	}
}
}
