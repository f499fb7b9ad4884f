/*
 * Shows a paged list of video entries in a quick-return grid, loading each page through a
 * LoaderFaveroit loader whose request URL is built from the type string and the url given to
 * newInstance. StartLoading clears the lists and asks for the first page, onLoadFinished passes
 * the rows to the adapter and advances st (and, for the v3 feed types, stores the next page
 * token), and onScroll calls RestartLoading near the end of the list while loading is true. The
 * loading flag is the gate: each request closes it and each non-empty result reopens it. Taps go
 * either to the connection callback or to a player activity, while long presses, onQuick and swipe
 * dismissals lead to removals that end in message 101 on mHandler. Scroll positions also drive two
 * animators that slide the header view in and out.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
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
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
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

/**
 * Serves as the loader callback, scroll listener, click and long-click listener, dialog button
 * listener and swipe-dismiss callback for its own grid, so all of these events read and write the
 * same fields below.
 */
public class GridFragmentest extends Fragment implements LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError, AdabterCashing.AdabterCashingListen, AdapterView.OnItemLongClickListener,
		android.content.DialogInterface.OnClickListener, OnDismissCallback, com.Prinevik.viral.Adabtr_new_est.OnItemClickListener {
	/**
	 * Handed to the adapter at setup and emptied by StartLoading; the adapter's own rows are
	 * cleared separately through Clear.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	private ProgressBar progressbar;
	private QuickReturnListViewstragged grid;
	private Adabtr_new_est mAdapter;
	/**
	 * True only between a finished non-empty page and the next request; onScroll fetches more only
	 * while it is true and clears it at once, so one burst of scroll events starts a single load.
	 */
	private boolean loading;
	private TextView textsearch;
	private RelativeLayout result;
	/**
	 * One-based start index for index-paged feeds, reset to 1 by StartLoading and raised by each
	 * result's row count, so after one 25-row page it is 26.
	 */
	int st = 1;
	private String url;
	private String  url_temp;
	/**
	 * Set by onDismiss; once true, message 101 no longer removes the adapter row and onClick no
	 * longer deletes local history rows from the database.
	 */
	private boolean stopped;
	private FragmentManager fr;
	private String type;
	private ActionMode mActionMode;
	private boolean histroy;
	private HistroyDatabase database;
	private HashMap<String, String> pos1;
	private String title1;
	/**
	 * State for scroll() only, using the four STATE_ constants below; the animator path uses
	 * _state instead.
	 */
	private int mState = 0;
	private static final int STATE_EXPANDED = 3;
	private static final int STATE_OFFSCREEN = 1;
	private static final int STATE_ONSCREEN = 0;
	private static final int STATE_RETURNING = 2;
	private int mScrollY;
	private int mMinRawY;
	private TranslateAnimation anim;
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	protected int mQuickReturnHeight;
	private int _last_y;
	private int _last_first_child;
	private View mQuickReturnView;
	private connection con;
	private int poslong;
	private boolean pauseOnScroll;
	private boolean pauseOnFling;
	private SmoothProgressBar mGoogleNow;
	private LoadListener listen = null;
	private ListView list;
	/**
	 * Together with speed and previousFirstVisibleItem, tracks how fast the first visible row
	 * changes in onScroll.
	 */
	private long previousEventTime;
    private double speed;
    private int previousFirstVisibleItem;
	private int frame;
	private Bundle mSavedOutState;
	/**
	 * Quick-return bar state read by onScrollex and changed only by the animator listeners built
	 * in init.
	 */
	private QuickReturnState _state = QuickReturnState.ON_SCREEN;
	private int visibleItemCount;
	/**
	 * Page token taken from the "next" value of a result's first row for the v3 feed types; it
	 * stays empty until such a result arrives and is appended as pageToken by RestartLoading.
	 */
	String nextpage = "";
	private boolean use;
	/**
	 * Layout resource id for an optional header placeholder row; -1 means no placeholder is
	 * inflated and no tap position is shifted.
	 */
	private int idholder;
	Handler handler = new Handler();

	/**
	 * When the adapter reports loading, raises its loder flag around one notifyDataSetChanged call
	 * and then lowers it again.
	 */
	Runnable r = new Runnable() {
		@Override
		public void run() {
			if (mAdapter.loading) {

				mAdapter.loder = true;
				mAdapter.notifyDataSetChanged();
				mAdapter.loder = false;
			}
		}
	};
	private View header;
	private int mLastFirstVisibleItem = 1;

	private View placeHolderView;
	/**
	 * Receives every result list that onLoadFinished gets, empty or not, before the adapter does.
	 */
	public interface LoadListener {
		public void onFinsh(List<HashMap<String, String>> arr);
	}
	/**
	 * With a connection set, item taps are handed to it instead of starting a player activity, and
	 * onScroll reports scroll direction to it.
	 */
	public void Setconnection(connection con){
	this.con=con;	
	}
	public void SetLoadListener(LoadListener listen) {
		this.listen = listen;
	}
	/**
	 * When true, SetupVarible skips the automatic first load, so the caller has to start it with
	 * ForceLoading.
	 */
	public void UseMenual(boolean use){
		this.use=use;
	}
	/**
	 * Reloads from the first page using the url field, clearing whatever the adapter holds.
	 */
	public void ForceLoading(){
		StartLoading(url);
	}
	/**
	 * Message 101 removes the adapter entry at poslong unless stopped is set; onClick and
	 * onDismiss send it right after deleting a local history row, and the Quickopration calls
	 * receive this handler too. Message 13 runs a login check that reports back to this same
	 * handler.
	 */
	private final Handler mHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 101:
				if(!stopped)
				mAdapter.removeItem(poslong);
				break;
			case 200:
				Calendar cal = Calendar.getInstance();
				HashMap<String, String> map=new HashMap<String, String>();
				try {
					map.put("published",utls.getTimeDiff(cal.getTime(), cal.getTime()));
					break;
				} catch (ParseException e) {
					e.printStackTrace();
					break;
				}
			case 13:
				CheckLoginClass c=new CheckLoginClass(getActivity());
				c.CheckLogin(mHandler);
			default:
				break;
				
			}
		};
	};
	/**
	 * Estimates the scrolled distance in pixels by assuming every row is as tall as the first
	 * child: with first visible position 3, height 200 and top -50 it returns 3*200 + 50 = 650. It
	 * returns 0 when the list has no children.
	 */
	public int getScrollY(AbsListView view, int firstVisiblePosition, int mHeaderHeight) {
		View c = view.getChildAt(0);
		if (c == null) {
			return 0;
		}
		
		return view.getFirstVisiblePosition() * c.getHeight() - c.getTop();
	}
	/**
	 * Records the starting first position and its top so that the first onScrollex comparison has
	 * a baseline.
	 */
	@Override
	public void onViewCreated(View view, Bundle icicle) {
		super.onViewCreated(view, icicle);
		_last_first_child = grid.getFirstVisiblePosition();
		View first_child = grid.getChildAt(_last_first_child);
		_last_y = first_child == null ? 0 : first_child.getTop();
	}

		/**
		 * True while the return animator is started or running; init must already have built the
		 * animators.
		 */
		boolean quickReturnBarIsReturning() {
			return _quick_return_bar_return_animator.isRunning() || _quick_return_bar_return_animator.isStarted();
		}

		/**
		 * Builds the animators through init on first use, so this check also works before any
		 * layout pass.
		 */
		private boolean quickReturnBarIsGoingAway() {
			if (_quick_return_bar_hide_animator == null)
				init();
			return _quick_return_bar_hide_animator.isRunning() || _quick_return_bar_hide_animator.isStarted();
		}
		  private ObjectAnimator _quick_return_bar_return_animator;
		  private ObjectAnimator _quick_return_bar_hide_animator;
		/**
		 * Builds two translationY animators on mQuickReturnView, one back to 0 and one down by
		 * mQuickReturnHeight. Their listeners set _state at start, end and cancel. The global
		 * layout listener calls this on every layout pass, so the hide distance follows the
		 * header's current height.
		 */
		public void init() {
		    _quick_return_bar_return_animator = ObjectAnimator.ofFloat(mQuickReturnView, "translationY", 0);
		    _quick_return_bar_return_animator.addListener(new Animator.AnimatorListener() {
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
		        // ignore
		      }
		    });
		    _quick_return_bar_hide_animator = ObjectAnimator.ofFloat(mQuickReturnView, "translationY",
		        mQuickReturnHeight);
		    _quick_return_bar_hide_animator.addListener(new Animator.AnimatorListener() {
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
		        // ignore
		      }
		    });
		  }

		/**
		 * Compares the first visible position and its top with the previous call to find the
		 * scroll direction. A lower top on the same row, or a smaller first position, counts as
		 * scrolling back and brings the bar in; the reverse hides it. Since && binds tighter than
		 * ||, any change of first position triggers an animation by itself, even while the bar is
		 * returning. Example: same row 4 with its top moving from -20 to -60 while ON_SCREEN
		 * starts the hide animator.
		 */
		public void onScrollex(AbsListView list, int first_visible_child, int visibleCount, int totalCount) {
			int y_position = 0;

			View first_child = list.getChildAt(first_visible_child);
			y_position = first_child == null ? 0 : first_child.getTop();
			switch (_state) {
			case OFF_SCREEN:
				if (!quickReturnBarIsReturning() && first_visible_child == _last_first_child && y_position > _last_y
						|| first_visible_child < _last_first_child) {
					_quick_return_bar_return_animator.start();
				}
				break;
			case HIDING:
				if (first_visible_child == _last_first_child && y_position > _last_y
						|| first_visible_child < _last_first_child) {
					_quick_return_bar_hide_animator.cancel();
					_quick_return_bar_return_animator.start();
				}
				break;
			case RETURNING:
				if (first_visible_child == _last_first_child && y_position < _last_y
						|| first_visible_child > _last_first_child) {
					_quick_return_bar_return_animator.cancel();
					_quick_return_bar_hide_animator.start();
				}
				break;
			case ON_SCREEN:
				if (!quickReturnBarIsGoingAway() && first_visible_child == _last_first_child && y_position < _last_y
						|| first_visible_child > _last_first_child) {
					_quick_return_bar_hide_animator.start();
				}
				break;
			}
			// Stores this call's values as the baseline for the next comparison.
			_last_first_child = first_visible_child;
			_last_y = y_position;
		}

		private enum QuickReturnState {
			ON_SCREEN, OFF_SCREEN, RETURNING, HIDING
		}
	/**
	 * Values go straight into fields rather than an arguments bundle; onSaveInstanceState writes
	 * out only type, url, title and idholder, so fr, pos1, header and frame live only on this
	 * object.
	 */
	public static GridFragmentest newInstance(String url,String type,HashMap<String, String> pos,FragmentManager fr,View Header,String string,int frame,int idholder){
		GridFragmentest ft=new GridFragmentest();
		ft.url=url;
		ft.fr=fr;
		ft.type=type;
		ft.pos1=pos;
		ft.title1=string;
		ft.frame=frame;
		ft.header=Header;
		ft.idholder=idholder;
		return ft;
	}
	/**
	 * Must run after onCreateView has set grid, because it creates the adapter, adds the
	 * placeholder header before setting the adapter, and then wires the listeners. The first load
	 * is skipped in manual mode and whenever mSavedOutState exists, which is the case once this
	 * fragment's view has been destroyed.
	 */
	void SetupVarible(){
		mAdapter = new Adabtr_new_est(getActivity().getApplicationContext(), getActivity(), songsList,frame,type,this);
		mAdapter.SetfragmentManegar(fr);
		mAdapter.setOnItemClickListener(this, con);
		if(idholder>-1&& placeHolderView!=null){
			grid.addHeaderView(placeHolderView);
		}
		setListAdapter(mAdapter);
		grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);
		grid.setCacheColorHint(0);
		// Stays registered, so every layout pass refreshes mQuickReturnHeight and rebuilds both
		// animators; a null header leaves the height at its last value.
		grid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
            	if(mQuickReturnView!=null)
            	mQuickReturnHeight=mQuickReturnView.getHeight();
            	init();
            }
        });
		
		if(!use && mSavedOutState==null){
		SetChooser();}
	}

	/**
	 * Wraps the adapter according to the animation setting before handing it to the grid.
	 */
	private void setListAdapter(Adabtr_new_est mAdapter2) {
		grid.setAdapter(GetAdabter(utls.getAnimation(getActivity()),mAdapter2));
	}

	/**
	 * Picks a wrapper by the setting: 1 alpha, 2 swing from bottom, 3 from right, 4 from left, 5
	 * bottom inside right, 6 scale. For 0 and any other value the plain adapter is returned. Each
	 * wrapper is given the grid through setAbsListView.
	 */
	ListAdapter GetAdabter(int type,Adabtr_new_est mAdapter2){
		 BaseAdapter adapter=mAdapter2;
		switch (type) {
		case 0:
			if(this.type.equals("Histroy") || this.type.equals("HistroyB")){
			}else {
				if(this.type.equals("GetPlayListwatch")){
				}else {
					}
			}
			break;
		case 1:
			AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(mAdapter2);
			animationAdapter.setAbsListView(grid);
			adapter=animationAdapter;
			break;
		case 2:
			SwingBottomInAnimationAdapter foo = new SwingBottomInAnimationAdapter(mAdapter2);
			foo.setAbsListView(grid);
			adapter=foo;
			break;
		case 3:
			SwingRightInAnimationAdapter foo2 = new SwingRightInAnimationAdapter(mAdapter2);
			foo2.setAbsListView(grid);
			adapter=foo2;
			break;
		case 4:
			SwingLeftInAnimationAdapter foo1 = new SwingLeftInAnimationAdapter(mAdapter2);
			foo1.setAbsListView(grid);
			adapter=foo1;
			break;
		case 5:
			SwingBottomInAnimationAdapter foo3 = new SwingBottomInAnimationAdapter(mAdapter2);
			// Only the outer wrapper is given the list view.
			SwingRightInAnimationAdapter foo4 = new SwingRightInAnimationAdapter(foo3);
			foo4.setAbsListView(grid);
			adapter=foo4;
			break;
		case 6:
			ScaleInAnimationAdapter foo5 = new ScaleInAnimationAdapter(mAdapter2);
			foo5.setAbsListView(grid);
			adapter=foo5;
			break;
		default:		
			break;
		}
		return adapter;
	}
	/**
	 * For "HistroyB", fills the adapter from the local history database once, guarded by histroy,
	 * and fetches nothing. Every other branch calls StartLoading. "LoadRelateds" passes an empty
	 * string, which matters only for url_temp, because StartLoading builds that type's request
	 * from the url field.
	 */
	void SetChooser(){
		 if (type.equals("HistroyB")) {
				if (!histroy) {
					HistroyDatabase database = new HistroyDatabase(getActivity());
					database.getAllHistory(mAdapter);
					histroy = true;

				}
			}else if (type=="LoadRelateds") {
				StartLoading("");
			}else if(type=="Search"){
				StartLoading(url);
			}else if (type=="SearchChanel") {
				StartLoading(url);
			}else {
				StartLoading(url);
			}
	}
	
	/**
	 * Passing true hides both progress indicators and passing false shows them; the list itself is
	 * not toggled.
	 */
	void setListShown(boolean visable) {
		mGoogleNow.setVisibility(visable ? View.GONE : View.VISIBLE);
		progressbar.setVisibility(visable ? View.GONE : View.VISIBLE);
	}
	/**
	 * Resets paging (st back to 1, loading closed), clears both row stores, shows progress and
	 * builds the first-page request for the current type. Types without a branch of their own
	 * append the paging parameters directly to the given url, so it has to end in "?" or "&":
	 * "…feed?" becomes "…feed?start-index=1&max-results=25&v=2.1".
	 */
	void StartLoading(String url) {
		st=1;
		loading = false;
		songsList.clear();
		mAdapter.Clear();
		// The query is kept so RestartLoading can page the search and "SearchChanel" feeds with
		// the same text; the other types page from the url field.
		url_temp=url;
		setListShown(false);
		Bundle bundle = new Bundle();
		// The title1 suffix goes after the encoded query, so it is added to the search text
		// unencoded.
		if (type.equals("Search")) {
			bundle.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/videos?q="+ URLEncoder.encode(url)+title1
							+"&format=1,5,1,5,6&start-index="
							+ st + "&max-results=" + 25 + "&v=2.1");
		}else if (type.equals("SearchChannels")) {
			bundle.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/videos?q="+ URLEncoder.encode(url)
							+"&format=1,5,6&start-index="
							+ st + "&max-results=" + 25 + "&v=2.1");
		}
		else if (type.equals("SearchAll")) {
			// %2C is an encoded comma, so the v3 search asks for videos, playlists and channels
			// together.
			String stype="video%2Cplaylist%2Cchannel";
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/search?part=snippet&type="+stype+"&q="+ URLEncoder.encode(url)+title1
							+"&maxResults=50&key=YOUR_SEARCH_API_KEY");
		}else if (type.equals("what")) {
			// Home activity and the "u" playlist variant add the access token from utls.Acctoken;
			// mostpop and the plain playlist request do not. No pageToken is sent on a first page.
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode="+Locale.getDefault().getCountry()
							+ "&maxResults=25&key=YOUR_API_KEY&access_token="+utls.Acctoken);
		}else if (type.equals("mostpop")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode="+Locale.getDefault().getCountry()
							+ "&maxResults=25&key=YOUR_API_KEY");
		}else if (type.equals("GetPlayListVedioSearchu")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url
							+ "&maxResults=50&key=YOUR_API_KEY&access_token="+utls.Acctoken);
		}else if (type.equals("GetPlayListVedioSearch")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url
							+ "&maxResults=50&key=YOUR_API_KEY");
		}else if (type.equals("SearchChanel")) {
			// Uses the parameter, which url_temp keeps so that RestartLoading can page the same
			// feed.
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
		}else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {
			// Builds from the url field, not the parameter, so the argument SetChooser passes is
			// not part of this request.
			bundle.putString(
					"url", this.url
							+ "start-index=" + st + "&max-results=" + 25
							+ "&v=2.1");
			// Hands the pos1 entry from newInstance to the adapter before the related feed
			// arrives.
			mAdapter.LoadView(pos1);
		}
		else {
			if(type.equals("GetActivity")){
				bundle.putString("url", url + "start-index=" + st
						+ "&max-results=" + 25 + "&v=2.1&key=YOUR_API_KEY");
			}else {
				bundle.putString("url", url + "start-index=" + st
						+ "&max-results=" + 25 + "&v=2.1");				
			}		
		}
		// restartLoader drops any existing loader 0 and its data and builds a new one from this
		// bundle, so every fresh load issues this request.
		getLoaderManager().restartLoader(0, bundle, this);

	}
	/**
	 * Requests the next page without resetting st or clearing the lists. Index-paged types use the
	 * current st: after two 25-row pages st is 51, so the request asks for start-index=51. The v3
	 * types send pageToken=nextpage instead, and the search types reuse url_temp.
	 */
	void RestartLoading(){
		Log.d("Name",url+" "+type);
		loading = false;
		Bundle bundle = new Bundle();
		if (type.equals("Search")) {
			bundle.putString(
				"url",
				"http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp)
						+title1+ "&format=1,5,6&start-index="
						+ st + "&max-results=" + 25 + "&v=2.1");
		}else if (type.equals("SearchChannels")) {
			bundle.putString(
				"url",
				"http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp)
						+ "&format=1,5,6&start-index="
						+ st + "&max-results=" + 25 + "&v=2.1");
		}else if (type.equals("SearchAll")) {
			String stype="video%2Cplaylist%2Cchannel";
			bundle.putString(
				"url",
				"https://www.googleapis.com/youtube/v3/search?part=snippet&type="+stype+"&q="+ URLEncoder.encode(url_temp)+title1
						+ "&pageToken="+nextpage+"&maxResults=50&key=YOUR_SEARCH_API_KEY");
		}else if (type.equals("SearchChanel")){
		
			bundle.putString("url", url_temp+ "start-index=" + st
			 + "&max-results=" + 25 + "&v=2.1");
		}else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {
			bundle.putString("url", url+ "start-index=" + st
			 + "&max-results=" + 25 + "&v=2.1");
		}else if (type.equals("what")){
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode="+Locale.getDefault().getCountry()
							+ "&pageToken="+nextpage+"&maxResults=25&key=YOUR_API_KEY&access_token="+utls.Acctoken);
		}else if (type.equals("mostpop")){
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode="+Locale.getDefault().getCountry()
							+ "&pageToken="+nextpage+"&maxResults=25&key=YOUR_API_KEY");
		}else if (type.equals("GetPlayListVedioSearchu")){
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url
							+ "&pageToken="+nextpage+"&maxResults=50&key=YOUR_API_KEY&access_token="+utls.Acctoken);
		}else if (type.equals("GetPlayListVedioSearch")){
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url
							+ "&pageToken="+nextpage+"&maxResults=50&key=YOUR_API_KEY");
		}else if (type.equals("GetActivity")){
			bundle.putString(
			"url", url+ "start-index=" + st
			 + "&max-results=" + 25 + "&v=2.1&key=YOUR_API_KEY");
		}
		else {
			bundle.putString("url", url + 
					"start-index=" + st+ "&max-results=" + 25 + "&v=2.1");
		}
		getLoaderManager().restartLoader(0, bundle, this);
	}
	/**
	 * Despite its name, this fetches the next page through RestartLoading; ForceLoading is the
	 * call that starts over.
	 */
	public void refresh(){
		RestartLoading();
	}
	/**
	 * onDestroyView also calls this to fill mSavedOutState, so these four keys appear in both
	 * bundles.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		outState.putString("url", url);
		outState.putString("title", title1);
		outState.putInt("idholder", idholder);
	}
	@Override
	public void onDestroyView() {
		// The instance fields persist on the retained fragment object, and mSavedOutState records
		// the paging state for when the view is rebuilt.
		super.onDestroyView();
		mSavedOutState=new Bundle();
		mSavedOutState.putBoolean("loading", loading);
		mSavedOutState.putInt("st", st);
		// Reusing onSaveInstanceState puts type, url, title and idholder in the same bundle as
		// loading and st.
		onSaveInstanceState(mSavedOutState);
	}

	/**
	 * Restores state in two passes, both skipped when frame is -1: first the system bundle (type,
	 * url, title), then mSavedOutState, whose type and url win together with loading and st.
	 * SetupVarible then needs the views that onCreateView has already set.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Used by onClick and onDismiss to delete local history rows.
		database=new HistroyDatabase(getActivity());
		if(savedInstanceState!=null&&frame!=-1){
			type=savedInstanceState.getString("type");
			url=savedInstanceState.getString("url");
			title1=savedInstanceState.getString("title");
		}
		if(mSavedOutState!=null&&frame!=-1){
			type=mSavedOutState.getString("type");
			url=mSavedOutState.getString("url");
			loading=mSavedOutState.getBoolean("loading");	
			st=mSavedOutState.getInt("st");	
		}
		SetupVarible();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The system bundle takes precedence over mSavedOutState, and idholder has to be known
		// here because the placeholder is inflated below.
		if(savedInstanceState!=null) {
			idholder=savedInstanceState.getInt("idholder");
		}else if(mSavedOutState!=null){
			idholder=mSavedOutState.getInt("idholder");
		}
		View vi = inflater.inflate(R.layout.gridlist_est_stiky, null);
		grid = (QuickReturnListViewstragged)vi.findViewById(R.id.gridView);
		grid.setOnItemLongClickListener(this);
		mQuickReturnView=header;
		mGoogleNow=(SmoothProgressBar) vi.findViewById(R.id.google_now);
		textsearch = (TextView) vi.findViewById(R.id.liketext);
		// With a placeholder, the progress bar is pushed down by the action bar height minus 7dp:
		// if that dimension is 112 px at density 2.0, the top margin is 112 - 14 = 98 px.
		if(idholder!=-1){
			 placeHolderView = inflater.inflate(idholder, grid, false);
	        // The placeholder gets the grid's own layout params type so that it can be added as a
	        // header row.
	        placeHolderView.setLayoutParams(new com.etsy.android.grid.StaggeredGridView.GridLayoutParams(placeHolderView.getLayoutParams()));
	        RelativeLayout.LayoutParams pp=(RelativeLayout.LayoutParams) mGoogleNow.getLayoutParams();
	        pp.setMargins(0, (int) (this.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height)-TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics() )), 0, 0);
	        mGoogleNow.setLayoutParams(pp);
		}
		progressbar = (ProgressBar) vi
				.findViewById(R.id.progressbar);
		int r=utls.getCrads(getActivity());
		
		// A card background is set only when utls.getCrads returns 0.
		if(r==0){
			grid.setBackgroundResource(R.drawable.background_card);
		}
		textsearch.setText(getResources().getString(R.string.No_Video_Result));
		result=(RelativeLayout) vi.findViewById(R.id.result);
		// Progress and the no-result panel start hidden; StartLoading shows progress and
		// onLoadFinished decides on the panel.
		progressbar.setVisibility(View.GONE);
		result.setVisibility(View.GONE);
		return vi;
	}

	/**
	 * Reads the url that StartLoading or RestartLoading put in the bundle and passes the current
	 * type, with this as the error receiver.
	 */
	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
			Bundle bundle) {
		return new LoaderFaveroit(getActivity(), bundle.getString("url"),
				type, this);
	}

	/**
	 * Any exception inside the body is caught, logged and leaves loading false, so scrolling stops
	 * asking for pages until a new StartLoading or RestartLoading. A null result reaches the
	 * listener and then throws at data.size(), which ends up on this same path.
	 */
	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> Loader,
			List<HashMap<String, String>> data) {
	
		// Show the list once data is available.
		try {
			mGoogleNow.setVisibility(View.GONE);

		mAdapter.ShowIndecator(false);
		if(listen!=null){
			listen.onFinsh(data);
		}
				// For "Histroy", local history is added through the adapter once, on the first
				// result.
				if(type.equals("Histroy") && !histroy){
					HistroyDatabase database=new HistroyDatabase(getActivity());
					database.getAllHistory(mAdapter);
					histroy = true;
				}	
				if (type.equals("SearchAll") || type.equals("what") || type.equals("mostpop") || type.equals("GetPlayListVedioSearch") || type.equals("GetPlayListVedioSearchu")){
					if (data!=null && data.size()>0){
						// The token is taken from the first row only; an empty result keeps the
						// previous token.
						nextpage = data.get(0).get("next");
						}
					}	
						if(data.size()>0)
							mAdapter.SetData(data);
						setListShown(true);
						// A non-empty result reopens the gate for onScroll; the empty branch below
						// closes it again, so an empty page ends paging and the no-result panel
						// shows only when the adapter holds nothing.
						loading = true;
			if(data.size()==0){
				loading = false;
				if(mAdapter.getCount()<1)
				result.setVisibility(View.VISIBLE);
			}else {
				if (mAdapter.getCount()>0) {
					result.setVisibility(View.GONE);
				}

			}
			// For example, 25 rows move st from 1 to 26. It also grows for the v3 types, whose
			// requests ignore it.
			st += data.size();
		} catch (Exception e) {
			Log.d("Error", e.toString());
			loading=false;
		}
		
	
	}

	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> loader) {
	}

	/**
	 * True only if at least one activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * Starts the player for a result when it resolves; otherwise shows the service-missing dialog
	 * of the YouTube player library.
	 */
	void Checkplayer(Intent intent) {
		if (canResolveIntent(intent)) {
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {
			YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(
					getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
		}
	}




	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
	int visibleItemCount, int totalItemCount) {
		// Speed is 1000 divided by the milliseconds since the first visible row last changed: 250
		// ms gives 4.0 rows per second.
		if (previousFirstVisibleItem != firstVisibleItem) {
			long currTime = System.currentTimeMillis();	
	            speed = ((double) 1 / (currTime - previousEventTime)) * 1000;
	            previousFirstVisibleItem = firstVisibleItem;
	            previousEventTime = currTime;
	            Log.d("DBG", "Speed: " + speed + " elements/second");
			}
		Log.d("bb", firstVisibleItem+" , "+visibleItemCount+" , "+totalItemCount);
		this.visibleItemCount=visibleItemCount;
		
		// The +1 turns the near-end test into "the last visible row is the last row". With first
		// 20, visible 5 and total 25, 21 + 5 = 26 > 25 loads more; with first 19, 25 is not
		// greater than 25 and nothing loads. The shifted value is also passed to onScrollex.
		int currentFirstVisibleItem = firstVisibleItem+1;
		// Near the end of the list: load the next page
		if ((currentFirstVisibleItem + visibleItemCount > totalItemCount)
				&& loading) {
			// Shows the load indicators, requests the next page and closes the gate until
			// onLoadFinished reopens it.
			mAdapter.ShowIndecator(true);
			RestartLoading();
			loading = false;
			mGoogleNow.setVisibility(View.VISIBLE);
		}
			onScrollex(view, currentFirstVisibleItem, visibleItemCount,
					totalItemCount);
		// Scrolling down
	   if (currentFirstVisibleItem > mLastFirstVisibleItem) {
			if(con!=null)
			con.OnActionBarVisabilty(true);
	    }
	    // Scrolling up
	    else if (currentFirstVisibleItem < mLastFirstVisibleItem){
			if(con!=null)
			con.OnActionBarVisabilty(false);
	    }
	    mLastFirstVisibleItem = currentFirstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
        default:
            break;
    }
    }
	 /**
	  * Requests a new layout for each child in the range from the first visible position over the
	  * count saved by the last onScroll, skipping positions without a child view.
	  */
	 private void updateView() {
	        int first = grid.getFirstVisiblePosition();

	        int count = visibleItemCount;
	        for (int i=first; i<first+count; i++) {
				View v =grid.getChildAt(i);
				if(v!=null){
					v.requestLayout();
				}
	          
	        }
	    }
	    /**
	     * Runs the offset state machine on rawY, which is set to 0 first. With rawY 0: ONSCREEN
	     * stays put at translation 0; RETURNING moves to ONSCREEN at 0; OFFSCREEN moves to
	     * RETURNING when mMinRawY is positive. Below SDK 12 the offset is applied as a zero-length
	     * TranslateAnimation with fillAfter; from SDK 12 on, setTranslationY is used.
	     */
	    void scroll() {
	    	mScrollY=0;
	        int rawY =mScrollY;
	        int translationY = 0;
	        switch (mState) {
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
	            translationY = (rawY - mMinRawY) + mQuickReturnHeight;
	            System.out.println(translationY);
	            if (translationY < 0) {
	                translationY = 0;
	                mMinRawY = rawY + mQuickReturnHeight;
	            }
	            if (rawY == 0) {
	                mState = STATE_ONSCREEN;
	                translationY = 0;
	            }
	            if (translationY > mQuickReturnHeight) {
	                mState = STATE_OFFSCREEN;
	                mMinRawY = rawY;
	            }
	            break;
	        default:
	            break;
	        }
	        if(Build.VERSION.SDK_INT<=11){
	        	anim=new TranslateAnimation(0, 0,translationY,translationY);
	        	anim.setFillAfter(true);
	        	anim.setDuration(0);
	        	mQuickReturnView.startAnimation(anim);
	        }else {
	        	mQuickReturnView.setTranslationY(translationY);
			}
	    }
	
	/**
	 * Passes the low-memory signal to the adapter and then asks the VM to collect garbage.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		 mAdapter.onLowMemory();
		 System.gc();	
	}

	/**
	 * With a placeholder header every position is shifted down by one: a tap on row 3 opens item
	 * 2, and a tap on the header gives -1, which is ignored. In action mode the item is marked
	 * "sel". Otherwise the tap goes to the connection, with id 1001 passed as a flag, or a player
	 * activity is started, the _16 variant when utls.getHardware is true.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		if(idholder>-1&& placeHolderView!=null){
			position--;
		}
		if (position < 0) {
			return;
		}
		if (mActionMode != null) {
			mAdapter.getItem(position).put("select", "sel");
			mAdapter.notifyDataSetChanged();
		}else {
			if(this.con!=null){
				con.onItemClick(mAdapter.getItem(position).get("IdVedio"), position, mAdapter.data, id==1001);
			}else {
				utls.ShowAds(getActivity());
				Intent intent=new Intent(getActivity(), PlayerManegarV.class);
				if(utls.getHardware(getActivity())){
					intent=new Intent(getActivity(), PlayerManegarV_16.class);
				}
				intent.putExtra("ID", mAdapter.getItem(position).get(
						"IdVedio"));
				intent.putExtra("title", mAdapter.getItem(position).get(
				"title"));
				intent.putExtra("IDU", mAdapter.getItem(position).get(
				"userId"));
				intent.putExtra("Type", "Normal");
				startActivity(intent);
			}
		}
	}

	@Override
	public void OnError() {
	}

	/**
	 * Hides both progress indicators; OnError, the loader's callback, does nothing.
	 */
	public void OnErrors() {
		mGoogleNow.setVisibility(View.GONE);
		progressbar.setVisibility(View.GONE);

	}
	/**
	 * Shows the text on MainActivity.buble when it exists; the database argument is not used.
	 */
	@Override
	public void OnChangeAdabter(CashingDataSource database, String text) {
		 if(MainActivity.buble!=null){
			 MainActivity.buble.setText(text);
		 }
		
	}

	
	/**
	 * Adds three items with ids 3 (Add), 2 (popup) and 1 (full screen). Items 1 and 2 only finish
	 * the mode and 3 reports unhandled. Ending the mode clears every "select" mark and resets
	 * mActionMode.
	 */
	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			android.view.SubMenu addItem = menu.addSubMenu(0, 3, 0, "Add");
			addItem.setIcon(R.drawable.ic_action_add_pressed);
			android.view.SubMenu popupItem = menu.addSubMenu(0, 2, 0,"Play in popup");
			popupItem.setIcon(R.drawable.float2);
			android.view.SubMenu fullScreenItem = menu.addSubMenu(0, 1, 0,
					"Play in FullScreen");
			fullScreenItem.setIcon(R.drawable.ic_av_play_dark);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

			// Returning false tells the mode that the menu did not change.
			return false;

		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			boolean res = true;
			switch (item.getItemId()) {
			case 1:
				mode.finish();
				break;
			case 2:
				mode.finish();
				break;
			default:
				res = false;
				break;
			}
			return res;
		}

		@SuppressLint("NewApi")
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				if (mAdapter.getItem(i).get("select") != null) {
					mAdapter.getItem(i).put("select", "");
				}

			}
			mAdapter.notifyDataSetChanged();
			mActionMode = null;
		}

	};
	/**
	 * Stores the raw position for onClick and shows a yes/no dialog for the four removable list
	 * kinds; other kinds show nothing.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View v, int position,
			long id) {
		poslong = position;
		if (type.equals("GetPlayListwatch")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Video_From_Watch_Later))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();
		} else if (type.equals("Favorites")) {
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
			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Delete_Video_From_History))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();
		}
		// Returning true when a dialog was shown keeps the long press from also reaching the item
		// click.
		return type.equals("GetPlayListwatch") || type.equals("Favorites") || type.equals("playlistsUser")
				|| type.equals("Histroy") || type.equals("HistroyB");
	}
	/**
	 * Yes removes the entry at poslong. Remote lists start a Quickopration with UnWatch, UnFav,
	 * UnPlaylist or UnHistory and the matching key. History rows whose "types" is "in" are deleted
	 * locally, unless stopped is set, followed by message 101. An entry without a "types" value
	 * throws here. No dismisses the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (type.equals("GetPlayListwatch")) {
				new Quickopration(getActivity(), true,
						"UnWatch", mAdapter.getItem(poslong)
								.get("playlistId"), mAdapter
								.getItem(poslong).get(
										"playlistEntryId"), mHandler);
			}
			if (type.equals("Favorites")) {
				new Quickopration(getActivity(), true, "UnFav", mAdapter
						.getItem(poslong).get("favoriteID"), mHandler);

			}
			if (type.equals("playlistsUser")) {
				new Quickopration(getActivity(), true,
						"UnPlaylist", mAdapter.getItem(poslong)
								.get("playlistId"), mHandler);
			}
			if (type.equals("Histroy") || type.equals("HistroyB")) {
				if (mAdapter.getItem(poslong)
						.get("types").equals("in")) {
					if(!stopped)
					database.removeitem(mAdapter
							.getItem(poslong).get("IdVedio"));
					mHandler.sendEmptyMessage(101);
				} else {
					new Quickopration(getActivity(), true,
							"UnHistory", mAdapter.getItem(poslong)
									.get("UrlHistory"), mHandler);
				}
			}
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		}
	}
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		// Turns the positions array into one int by removing the brackets: [3] gives 3, while two
		// positions such as "5, 2" throw NumberFormatException.
		poslong=Integer.parseInt(Arrays.toString(reverseSortedPositions).replace("[", "").replace("]", ""));
		// From here on, message 101 no longer removes adapter rows for the rest of this fragment's
		// life.
		stopped=true;
		if (type.equals("GetPlayListwatch")) {
			new Quickopration(getActivity(), true,
					"UnWatch", mAdapter.getItem(poslong)
							.get("playlistId"), mAdapter
							.getItem(poslong).get(
									"playlistEntryId"), mHandler);
		}
		if (type.equals("Favorites")) {
			new Quickopration(getActivity(), true, "UnFav", mAdapter
					.getItem(poslong).get("favoriteID"), mHandler);

		}
		if (type.equals("playlistsUser")) {
			new Quickopration(getActivity(), true,
					"UnPlaylist", mAdapter.getItem(poslong)
							.get("playlistId"), mHandler);
		}
		if (type.equals("Histroy") || type.equals("HistroyB")) {
			if (mAdapter.getItem(poslong)
					.get("types").equals("in")) {
				// Unlike onClick, this deletes the local row whatever stopped is.
				database.removeitem(mAdapter
						.getItem(poslong).get("IdVedio"));
				mHandler.sendEmptyMessage(101);
			} else {
				new Quickopration(getActivity(), true,
						"UnHistory", mAdapter.getItem(poslong)
								.get("UrlHistory"), mHandler);
			}
		}
	}
	/**
	 * Handles taps coming from the adapter itself with the same rules as the list tap above, but
	 * without the placeholder shift.
	 */
	@Override
	public void onItemClick(StaggeredGridView parent, View v, int position,
			long id) {
		if (mActionMode != null) {
			mAdapter.getItem(position).put("select", "sel");
			mAdapter.notifyDataSetChanged();
		}else {
			if(this.con!=null){
				con.onItemClick(mAdapter.getItem(position).get("IdVedio"), position, mAdapter.data, id==1001);
			}else {
				utls.ShowAds(getActivity());
				Intent intent=new Intent(getActivity(), PlayerManegarV.class);
				if(utls.getHardware(getActivity())){
					intent=new Intent(getActivity(), PlayerManegarV_16.class);
				}
				intent.putExtra("ID", mAdapter.getItem(position).get(
						"IdVedio"));
				intent.putExtra("title", mAdapter.getItem(position).get(
				"title"));
				intent.putExtra("IDU", mAdapter.getItem(position).get(
				"userId"));
				intent.putExtra("Type", "Normal");
				startActivity(intent);
			}
		}
		
	}
	/**
	 * Shows the same confirmation dialog as a long press for the current list kind; onClick
	 * handles the answer against poslong, which this method leaves as the last long press or
	 * dismissal set it.
	 */
	@Override
	public void onQuick(Integer string, String type) {
		if (this.type.equals("GetPlayListwatch")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Video_From_Watch_Later))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();
		} else if (this.type.equals("Favorites")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Video_From_Favourites))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();
		} else if (this.type.equals("playlistsUser")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Delete_this_PlayList))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();
		} else if (this.type.equals("Histroy") || this.type.equals("HistroyB")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Delete_Video_From_History))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();
		}
		
	}
	

}
