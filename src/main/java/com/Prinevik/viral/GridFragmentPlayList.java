/*
 * Shows a scrolling grid of YouTube video or playlist rows, fetched page by page through loader id
 * 0, with the request shape chosen by the `type` string. newInstance fills the fields,
 * onCreateView inflates the grid, and onActivityCreated restores saved values before SetupVarible
 * wraps the row adapter and starts the first load. StartLoading resets paging and requests the
 * first page; onLoadFinished appends rows, advances `st` and keeps the next page token; onScroll
 * calls RestartLoading near the end whenever `loading` allows it. A header bar slides away and
 * back through two animators driven by scroll direction. Long press or swipe asks to remove a row,
 * and handler message 101 removes the row at `poslong`.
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

/**
 * Serves as loader callback, scroll listener, click listener for both AdapterView and
 * StaggeredGridView, long-click listener, dialog button listener and swipe-dismiss callback, so
 * every event source reports back to this one instance.
 */
public class GridFragmentPlayList extends Fragment implements LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError,
		AdabterCashing.AdabterCashingListen, AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener,
		OnDismissCallback, StaggeredGridView.OnItemClickListener {
	/**
	 * Backing list handed to the adapter when it is built; StartLoading clears it, and a view
	 * rebuilt after onDestroyView gets a new adapter over this same list.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	private QuickReturnListViewstragged grid;
	private AdabtrPlayListest mAdapter;
	/**
	 * `loading` true means the next page may be requested: onLoadFinished sets it after a
	 * non-empty page, while onScroll and RestartLoading clear it while a request runs. `histroy`
	 * makes the history database read happen once.
	 */
	private boolean loading, histroy;
	private SmoothProgressBar mGoogleNow;
	/**
	 * One-based start index of the next page; StartLoading resets it to 1 and onLoadFinished adds
	 * each page's size, so 25 rows make it 26.
	 */
	int st = 1;
	/**
	 * `url` is the base request or query from newInstance; `url_temp` keeps the query of the last
	 * StartLoading call, which RestartLoading reuses for Search and SearchChanel.
	 */
	private String url, type, title1;
	private String url_temp;
	private FragmentManager fr;
	private ProgressBar progressbar;
	private RelativeLayout result;
	/**
	 * When -1, onActivityCreated restores nothing from either saved bundle.
	 */
	private int frame;
	/**
	 * Layout id inflated as a grid header placeholder; -1 means no header.
	 */
	private int idholder;
	private HistroyDatabase database;
	private View placeHolderView;
	/**
	 * Row passed to the adapter's LoadView for the LoadRelated types.
	 */
	private HashMap<String, String> pos1;
	/**
	 * Filled in onDestroyView so that the next onCreateView and onActivityCreated can restore
	 * type, url, idholder, st and loading even when the framework passes no saved bundle.
	 */
	private Bundle mSavedOutState;
	private int mScrollY;
	/**
	 * `poslong` is the row picked by long press or swipe; the dialog handler and handler message
	 * 101 read it later.
	 */
	private int mState = 0, poslong;
	private int mMinRawY = 0;
	private ObjectAnimator _quick_return_bar_return_animator, _quick_return_bar_hide_animator;
	/**
	 * First visible position and its top from the previous scroll event; onScrollex compares
	 * against them to tell scroll direction.
	 */
	private int _last_first_child, _last_y;
	private View header;
	/**
	 * Header height, measured on each global layout; it is the translation the hide animator moves
	 * to.
	 */
	protected int mQuickReturnHeight;
	/**
	 * States for scroll(), kept in mState and separate from the QuickReturnState enum used by the
	 * animators.
	 */
	private static final int STATE_ONSCREEN = 0;
	private static final int STATE_OFFSCREEN = 1;
	private static final int STATE_RETURNING = 2;
	private static final int STATE_EXPANDED = 3;
	/**
	 * Request codes for the standalone player activity and for the service-missing dialog in
	 * Checkplayer.
	 */
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

	private TranslateAnimation anim;
	private View mQuickReturnView;

	private boolean pauseOnScroll;
	private boolean pauseOnFling;
	private TextView textsearch;
	private boolean use;
	/**
	 * Gets each page delivered to onLoadFinished, including empty pages.
	 */
	public interface LoadListener {
		public void onFinsh(List<HashMap<String, String>> songsList);
	}
	// Listener to connect between activity and fragment
	private connection con;
	/**
	 * When set, item clicks go to this connection instead of starting a player activity here.
	 */
	public void Setconnection(connection conn) {
		con = conn;
	}
	private LoadListener listen = null;
	public void SetLoadListener(LoadListener list) {
		listen = list;
	}
	/**
	 * True makes SetupVarible skip the automatic first load, so the caller must call ForceLoading.
	 */
	public void UseMenual(boolean set) {
		use = set;
	}
	public void ForceLoading() {
		StartLoading(url);
	}

	/**
	 * Staggered-grid click: the position is used as is, unlike the AdapterView variant below,
	 * which subtracts header rows.
	 */
	@Override
	public void onItemClick(StaggeredGridView parent, View v, int position, long id) {

		// Start the playback activity
		if (con != null) {
			con.onItemClickplaylist(mAdapter.getItem(position).get("playlistId"), position,
					mAdapter.getdata());
		} else {
			Intent i = new Intent(getActivity(), PlayerManegar.class);
			// Picks PlayerManegar_16 as the activity when utls.getHardware reports true.
			if (utls.getHardware(getActivity()))
				i = new Intent(getActivity(), PlayerManegar_16.class);
			i.putExtra("ID", mAdapter.getItem(position).get("IdVedio"));
			i.putExtra("PlayList_ID", mAdapter.getItem(position).get("playlistId"));
			i.putExtra("Type", "PlayList");
			// Marks the request as coming from the user's own playlists only for that type.
			if (type.equals("playlistsUser"))
				i.putExtra("User", "ok");
			startActivity(i);
		}
	}
	/**
	 * Estimates the scroll offset by assuming every row has the height of the first visible child.
	 * Example: first visible 3, height 200, top -50 gives 50 + 600 = 650.
	 */
	public int getScrollY(AbsListView view, int position, int mHeaderHeight) {
		View c = view.getChildAt(0);
		int scrollY = 0;
		if (c != null) {
			int firstVisiblePosition = view.getFirstVisiblePosition();
			scrollY = -c.getTop() + firstVisiblePosition * c.getHeight();
		}

		return scrollY;
	}

	/**
	 * Seeds the last position and top values so the first onScrollex after a rotation compares
	 * against the current layout rather than stale values.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// trigger quick return state update due to list state change. (List
		// state can change on screen rotate.)
		_last_first_child = grid.getFirstVisiblePosition();

		View first_child = grid.getChildAt(_last_first_child);
		_last_y = first_child == null ? 0 : (int) first_child.getTop();
	}

	/**
	 * isStarted also covers an animator that was started but is still waiting out its start delay.
	 */
	boolean quickReturnBarIsReturning() {
		return _quick_return_bar_return_animator.isRunning() || _quick_return_bar_return_animator.isStarted();
	}

	/**
	 * Builds the animators on demand, because a scroll event can arrive before the first global
	 * layout has run init.
	 */
	private boolean quickReturnBarIsGoingAway() {
		if (_quick_return_bar_hide_animator == null) {
			init();
		}
		return _quick_return_bar_hide_animator.isRunning() || _quick_return_bar_hide_animator.isStarted();
	}

	/**
	 * State of the header bar; only the animator listeners in init change it.
	 */
	private enum QuickReturnState {
		ON_SCREEN, OFF_SCREEN, RETURNING, HIDING
	}

	private QuickReturnState _state = QuickReturnState.ON_SCREEN;

	/**
	 * Creates one animator that moves the header's translationY back to 0 and one that moves it to
	 * mQuickReturnHeight. Their listeners set _state on start, end and cancel. Because the global
	 * layout listener calls this again, each layout rebuilds both animators with the current
	 * height.
	 */
	public void init() {

		_quick_return_bar_return_animator = ObjectAnimator.ofFloat(mQuickReturnView, "translationY", new float[] {
				0 });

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
			}
		});

		_quick_return_bar_hide_animator = ObjectAnimator.ofFloat(mQuickReturnView, "translationY",
				new float[] { (float) mQuickReturnHeight });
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
			}
		});
	}

	/**
	 * Infers direction from the first visible position and its top. Example: ON_SCREEN, same first
	 * child 5, top drops from 40 to 10, so content moved up and the bar hides; a larger first
	 * position also hides it. OFF_SCREEN mirrors this to return the bar. In RETURNING or HIDING, a
	 * reversal cancels the running animator and starts the opposite one.
	 */
	public void onScrollex(AbsListView list_view, int first_visible_child, int visibleItemCount, int totalItemCount) {

		int y_position;

		View first_child = list_view.getChildAt(first_visible_child);
		y_position = first_child == null ? 0 : (int) first_child.getTop();

		switch (_state) {
		case ON_SCREEN:
			if ((!quickReturnBarIsGoingAway() && first_visible_child == _last_first_child && y_position < _last_y)
					|| first_visible_child > _last_first_child) {
				_quick_return_bar_hide_animator.start();
			}
			break;

		case OFF_SCREEN:
			if ((!quickReturnBarIsReturning() && first_visible_child == _last_first_child && y_position > _last_y)

			|| first_visible_child < _last_first_child) {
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

		// Stored after the switch so the next event compares against this one.
		_last_first_child = first_visible_child;
		_last_y = y_position;
	}

	/**
	 * Sets fields directly instead of using fragment arguments; of these, only type, url, title1
	 * and idholder are written in onSaveInstanceState.
	 */
	public static GridFragmentPlayList newInstance(String url, String type, HashMap<String, String> pos1,
			FragmentManager fr, View Header, String string, int by, int idholderh) {
		GridFragmentPlayList ft = new GridFragmentPlayList();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos1;
		ft.title1 = string;
		ft.frame = by;
		ft.header = Header;
		ft.idholder = idholderh;
		return ft;
	}

	/**
	 * Builds the adapter over songsList, adds the placeholder header before the adapter is set,
	 * and attaches scroll and click listeners. The first load runs last, once the adapter exists,
	 * because StartLoading calls into it.
	 */
	void SetupVarible() {
		mAdapter = new AdabtrPlayListest(getActivity().getApplicationContext(), getActivity(),
				songsList, frame, type);
		mAdapter.SetfragmentManegar(fr);
		mAdapter.setOnItemClickListener(con, this);
		if (idholder > -1 && placeHolderView != null)
			grid.addHeaderView(placeHolderView);
		setListAdapter(mAdapter);
		grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);

		// Runs on every layout pass, remeasuring the header height and rebuilding the animators so
		// the hide distance follows the real height.
		grid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (mQuickReturnView != null) {
					mQuickReturnHeight = mQuickReturnView.getHeight();
					init();
				}
			}
		});

		grid.setCacheColorHint(0);
		// A view rebuilt after onDestroyView has mSavedOutState set, so it skips reloading and
		// shows the rows still in songsList.
		if (use == false && mSavedOutState == null)
			SetChooser();
	}

	private void setListAdapter(AdabtrPlayListest dataAdapter) {

		// Animation choice comes from the user's setting and selects the wrapper in GetAdabter.
		int animation = utls.getAnimation(getActivity());

		grid.setAdapter(GetAdabter(animation, dataAdapter));
	}

	/**
	 * Setting 0 gives swipe-to-dismiss only for the history and watch-later types, and the plain
	 * adapter for the rest. Settings 1 to 6 give entry animations, with 5 nesting the bottom swing
	 * inside the right swing. Any other value gives the plain adapter. The outermost wrapper is
	 * the one bound to the grid.
	 */
	ListAdapter GetAdabter(int animation, AdabtrPlayListest dataAdapter) {
		BaseAdapter mAdapter = null;
		switch (animation) {
		case 0: {
			if (type.equals("Histroy") || type.equals("HistroyB") || type.equals("GetPlayListwatch")) {
				SwipeDismissAdapter d = new SwipeDismissAdapter(dataAdapter, this);
				d.setAbsListView(grid);
				mAdapter = d;
			} else
				mAdapter = dataAdapter;
			break;
		}
		case 1: {
			AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(dataAdapter);
			animationAdapter.setAbsListView(grid);
			mAdapter = animationAdapter;
			break;
		}
		case 2: {
			SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(dataAdapter);
			animationAdapter.setAbsListView(grid);
			mAdapter = animationAdapter;
			break;
		}
		case 3: {
			SwingRightInAnimationAdapter animationAdapter = new SwingRightInAnimationAdapter(dataAdapter);
			animationAdapter.setAbsListView(grid);
			mAdapter = animationAdapter;
			break;
		}
		case 4: {
			SwingLeftInAnimationAdapter animationAdapter = new SwingLeftInAnimationAdapter(dataAdapter);
			animationAdapter.setAbsListView(grid);
			mAdapter = animationAdapter;
			break;
		}
		case 5: {
			SwingBottomInAnimationAdapter animationAdapter2 = new SwingBottomInAnimationAdapter(dataAdapter);
			SwingRightInAnimationAdapter animationAdapter = new SwingRightInAnimationAdapter(animationAdapter2);
			animationAdapter.setAbsListView(grid);
			mAdapter = animationAdapter;
			break;
		}
		case 6: {
			ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(dataAdapter);
			animationAdapter.setAbsListView(grid);
			mAdapter = animationAdapter;
			break;
		}
		default: {

			mAdapter = dataAdapter;
			break;
		}
		}
		return mAdapter;
	}

	/**
	 * HistroyB reads local history into the adapter once instead of fetching from the network.
	 * Every other type goes to StartLoading; LoadRelateds passes an empty string, but StartLoading
	 * builds that type's request from the field url anyway.
	 */
	void SetChooser() {
		if (type.equals("HistroyB")) {
			if (histroy == false) {
				HistroyDatabase database = new HistroyDatabase(getActivity());
				database.getAllHistory(mAdapter);
				histroy = true;
			}
		} else if (type == "LoadRelateds") {
			StartLoading("");
		} else if (type == "Search")
			StartLoading(url);
		else if (type == "SearchChanel")
			StartLoading(url);
		else
			StartLoading(url);
	}

	/**
	 * false shows both progress bars and true hides both.
	 */
	void setListShown(boolean shown) {
		mGoogleNow.setVisibility(shown ? View.GONE : View.VISIBLE);
		progressbar.setVisibility(!shown ? View.VISIBLE : View.GONE);
	}

	/**
	 * Resets paging, clears the list and adapter, and records the query in url_temp. It then
	 * builds the first request for the type and restarts loader 0. Page sizes are 25, 15 for
	 * playlist search, and 50 for playlist items. The parameter shadows the url field, so each
	 * branch's choice between the two matters.
	 */
	void StartLoading(String url) {
		st = 1;
		loading = false;
		songsList.clear();
		mAdapter.Clear();
		url_temp = url;
		setListShown(false);
		Bundle b = new Bundle();
		if (type.equals("Search"))
			b.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url) + title1
					+ "&format=1,5,1,5,6&start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("SearchChannels"))
			b.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url)
					+ "&format=1,5,6&start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("SearchPlayList"))
			b.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/playlists/snippets?q=" + URLEncoder.encode(url)
							+ "&start-index=" + st + "&max-results=" + 15 + "&v=2.1");
		else if (type.equals("what")) {
			b.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode="
							+ Locale.getDefault().getCountry()
							+ "&maxResults="
							+ 25
							+ "&key=YOUR_API_KEY"
							+ "&access_token=" + utls.Acctoken);
		} else if (type.equals("mostpop")) {
			b.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode="
							+ Locale.getDefault().getCountry() + "&maxResults=" + 25 + "&key=YOUR_API_KEY");
		}

		else if (type.equals("GetPlayListVedioSearchu")) {
			b.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url
							+ "&maxResults="
							+ 50
							+ "&key=YOUR_API_KEY"
							+ "&access_token=" + utls.Acctoken);
		} else if (type.equals("GetPlayListVedioSearch")) {
			b.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
					+ url + "&maxResults=" + 50 + "&key=YOUR_API_KEY");
		} else if (type.equals("SearchChanel"))
			b.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {
			// Related loads build on the field url and also put the source row into the adapter.
			b.putString("url", this.url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
			mAdapter.LoadView(pos1);
		}

		else if (type.equals("GetActivity"))
			b.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1&key=YOUR_API_KEY");
		else
			b.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		// restartLoader replaces a loader that already exists under id 0, together with its
		// delivered data, as RestartLoading does for each new request.
		getLoaderManager().restartLoader(0, b, this);
	}

	/**
	 * Requests the page after the current one without clearing rows. The gdata-style types page by
	 * start index `st`. The googleapis v3 types page by the token in nextpage, which
	 * onLoadFinished fills from the last response.
	 */
	void RestartLoading() {

		Log.d("Name", url + " " + type);
		loading = false;
		Bundle b = new Bundle();

		if (type.equals("Search"))
			b.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp)
					+ title1 + "&format=1,5,6&start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("SearchChanel"))
			b.putString("url", url_temp + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("SearchPlayList"))
			b.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/playlists/snippets?q=" + URLEncoder.encode(url)
							+ "&start-index=" + st + "&max-results=" + 15 + "&v=2.1");

		else if (type.equals("LoadRelated") || type.equals("LoadRelateds"))
			b.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("what")) {
			b.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode="
							+ Locale.getDefault().getCountry() + "&pageToken=" + nextpage + "&maxResults=" + 25
							+ "&key=YOUR_API_KEY" + "&access_token=" + utls.Acctoken);
		} else if (type.equals("mostpop")) {
			b.putString("url", "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode="
					+ Locale.getDefault().getCountry() + "&pageToken=" + nextpage + "&maxResults=" + 25
					+ "&key=YOUR_API_KEY");
		}

		else if (type.equals("GetPlayListVedioSearchu")) {
			b.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url
							+ "&pageToken="
							+ nextpage
							+ "&maxResults="
							+ 50
							+ "&key=YOUR_API_KEY"
							+ "&access_token=" + utls.Acctoken);
		} else if (type.equals("GetPlayListVedioSearch")) {
			b.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
					+ url + "&pageToken=" + nextpage + "&maxResults=" + 50 + "&key=YOUR_API_KEY");
		} else if (type.equals("GetActivity"))
			b.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1&key=YOUR_API_KEY");
		else
			b.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");

		getLoaderManager().restartLoader(0, b, this);
	}

	/**
	 * Appends the next page; it does not reset to the first page.
	 */
	public void refresh() {
		RestartLoading();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		outState.putString("url", url);
		outState.putString("title", title1);
		outState.putInt("idholder", idholder);
	}

	/**
	 * Copies loading, st and the instance-state values into mSavedOutState, because the fragment
	 * can outlive its view, and onCreateView and onActivityCreated read this bundle when the view
	 * comes back.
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
	 * The framework bundle is applied first and mSavedOutState second, so values kept from a
	 * destroyed view win. When frame is -1, both are skipped.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		database = new HistroyDatabase(getActivity());
		if (savedInstanceState != null) {
			if (frame == -1) {

			} else {
				type = savedInstanceState.getString("type");
				url = savedInstanceState.getString("url");
				title1 = savedInstanceState.getString("title");
			}

		}
		if (mSavedOutState != null) {
			if (frame == -1) {

			} else {

				type = mSavedOutState.getString("type");
				url = mSavedOutState.getString("url");
				loading = mSavedOutState.getBoolean("loading");
				st = mSavedOutState.getInt("st");

			}

		}

		// Needs the inflated grid from onCreateView and the type restored above.
		SetupVarible();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// idholder must be restored before inflation, because it decides whether a header
		// placeholder is built.
		if (savedInstanceState != null) {
			idholder = savedInstanceState.getInt("idholder");
		} else if (mSavedOutState != null) {
			idholder = mSavedOutState.getInt("idholder");
		}
		View vi = inflater.inflate(R.layout.gridlist_est_stiky, null);

		grid = (QuickReturnListViewstragged) vi.findViewById(R.id.gridView);
		grid.setOnItemLongClickListener(this);
		mQuickReturnView = header;
		mGoogleNow = (SmoothProgressBar) vi.findViewById(R.id.google_now);
		textsearch = (TextView) vi.findViewById(R.id.liketext);
		// With a header, the thin progress bar is pushed down by the action bar height minus 7dp.
		// Example: 56dp at density 2 gives 112 - 14 = 98px top margin.
		if (idholder != -1) {
			int actionBarSize;
			placeHolderView = inflater.inflate(idholder, grid, false);
			placeHolderView.setLayoutParams(new com.etsy.android.grid.StaggeredGridView.GridLayoutParams(
					placeHolderView.getLayoutParams()));
			actionBarSize = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height);
			RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) mGoogleNow.getLayoutParams();
			int m = (int) (actionBarSize - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
					getResources().getDisplayMetrics()));
			pp.setMargins(0, m, 0, 0);
			mGoogleNow.setLayoutParams(pp);
		}
		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);
		textsearch.setText(getResources().getString(R.string.No_Video_Result));
		result = (RelativeLayout) vi.findViewById(R.id.result);
		progressbar.setVisibility(View.GONE);
		result.setVisibility(View.GONE);

		return vi;
	}

	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id, Bundle bundle) {
		// Each loader gets the request built into the bundle and this fragment as its error
		// listener.
		return new LoaderFaveroit(getActivity(), bundle.getString("url"), type, this);
	}

	/**
	 * Hides the indicators and notifies the listener. For the v3 types it keeps the first row's
	 * "next" value as the page token, appends the rows, and lets scrolling fetch more only after a
	 * non-empty page. An empty page stops paging and shows the no-results view when the adapter is
	 * empty. Null data throws at data.size(), and the catch leaves loading false.
	 */
	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> loader,
			List<HashMap<String, String>> data) {
		try {
			mGoogleNow.setVisibility(View.GONE);
			mAdapter.ShowIndecator(false);
			if (listen != null)
				listen.onFinsh(data);
			if (type.equals("Histroy") && histroy == false) {
				HistroyDatabase database = new HistroyDatabase(getActivity());
				database.getAllHistory(mAdapter);
				histroy = true;
			}

			if (type.equals("what") || type.equals("mostpop") || type.equals("GetPlayListVedioSearchu")
					|| type.equals("GetPlayListVedioSearch")) {
				if (data != null && data.size() > 0) {
					nextpage = data.get(0).get("next");
				}
			}

			if (data.size() > 0)
				mAdapter.SetData(data);
			setListShown(true);
			loading = true;
			if (data.size() == 0) {
				loading = false;
				if (mAdapter.getCount() < 1)
					result.setVisibility(View.VISIBLE);
			} else if (mAdapter.getCount() > 0) {
				result.setVisibility(View.GONE);
			}
			// Advances the start index by the rows received, for example from 26 to 51 after a
			// second page of 25.
			st += data.size();
		} catch (Exception e) {
			Log.d("Error", "" + e.toString());
			loading = false;
		}

	}

	/**
	 * Rows already in the adapter are kept when the loader resets.
	 */
	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> arg0) {

	}

	boolean canResolveIntent(Intent intent) {
		// True only when at least one installed activity matches the intent.
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * Starts the player for a result when something can handle the intent, and otherwise shows the
	 * YouTube library's service-missing dialog.
	 */
	void Checkplayer(Intent intent) {
		if (canResolveIntent(intent)) {
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {
			// no app can handle the intent; show the YouTube service-missing dialog
			YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(getActivity(),
					REQ_RESOLVE_SERVICE_MISSING).show();
		}
	}

	/**
	 * Scroll-speed tracking: the last first-visible position, when it changed, and the speed
	 * derived from the gap.
	 */
	private int previousFirstVisibleItem;
	private long previousEventTime;
	private double speed;

	/**
	 * Starts at 1 to match the one-based finalVisibleItem computed in onScroll.
	 */
	private int mLastFirstVisibleItem = 1;

	private ActionMode mActionMode;

	private ListView list;

	/**
	 * Speed is one row per gap between first-position changes. Example: 250 ms gives 4 rows per
	 * second; on the first change previousEventTime is 0, so the speed is near zero. Scrolling
	 * near the end sends one next-page request, guarded by `loading`. The same one-based position
	 * drives the header animators and the action-bar callback.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

		if (previousFirstVisibleItem != firstVisibleItem) {
			long currTime = System.currentTimeMillis();
			long timeToScrollOneElement = currTime - previousEventTime;
			speed = ((double) 1 / timeToScrollOneElement) * 1000;
			previousFirstVisibleItem = firstVisibleItem;
			previousEventTime = currTime;
			Log.d("DBG", "Speed: " + speed + " elements/second");
		}
		Log.d("bb", firstVisibleItem + " , " + visibleItemCount + " , " + totalItemCount);

		this.visibleItemCount = visibleItemCount;
		int finalVisibleItem = firstVisibleItem + 1;

		// True once the last row is in view. Example: total 25, first 18, visible 7 gives 19 + 7 =
		// 26 > 25.
		if (((finalVisibleItem + visibleItemCount) > totalItemCount)) {

			if (loading) {
				mAdapter.ShowIndecator(true);
				RestartLoading();
				// Cleared at once so further scroll events do not fire duplicate requests before
				// onLoadFinished sets it again.
				loading = false;
				mGoogleNow.setVisibility(View.VISIBLE);
			}
		}
		if (mQuickReturnView != null) {
			onScrollex(view, finalVisibleItem, visibleItemCount, totalItemCount);
		}
		// A rising first position reports true to the connection and a falling one reports false;
		// equal positions report nothing.
		if (finalVisibleItem > mLastFirstVisibleItem) {
			if (con != null)
				con.OnActionBarVisabilty(true);
		} else if (finalVisibleItem < mLastFirstVisibleItem) {
			if (con != null)
				con.OnActionBarVisabilty(false);
		}
		mLastFirstVisibleItem = finalVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		}
	}

	/**
	 * Asks each visible child to lay out again, using the count stored by the last onScroll.
	 */
	private void updateView() {
		int firstVisible = grid.getFirstVisiblePosition();
		for (int i = firstVisible; i < visibleItemCount + firstVisible; i++) {
			View view = grid.getChildAt(i);
			if (view == null) {
				continue;
			}
			view.requestLayout();

		}
	}

	// moves the quick return view according to the scroll state
	void scroll() {
		mScrollY = 0;
		int translationY = 0;
		int rawY = 0;
		rawY = mScrollY;
		switch (mState) {
		case STATE_ONSCREEN:
			if (rawY > mQuickReturnHeight) {
				mState = STATE_OFFSCREEN;
				mMinRawY = rawY;
			}
			translationY = rawY;
			break;

		case STATE_OFFSCREEN:

			if (rawY >= mMinRawY) {
				mMinRawY = rawY;
			} else {
				mState = STATE_RETURNING;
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
		}

		// Older platforms lack View.setTranslationY, so a zero-length fill-after
		// TranslateAnimation holds the offset instead.
		if (Build.VERSION.SDK_INT <= 11) {
			anim = new TranslateAnimation(0, 0, translationY, translationY);
			anim.setFillAfter(true);
			anim.setDuration(0);
			mQuickReturnView.startAnimation(anim);
		} else {
			mQuickReturnView.setTranslationY(translationY);
		}

	}

	@Override
	public void onLowMemory() {

		// The adapter gets its own low-memory call before a collection is requested.
		super.onLowMemory();
		mAdapter.onLowMemory();
		System.gc();
	}

	/**
	 * Clicks on header rows are ignored, and other positions are shifted past them. Example: one
	 * header, position 3 maps to adapter item 2.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (position < grid.getHeaderViewsCount())
			return;
		// Start the playback activity
		if (con != null) {
			// Position is shifted past the header view, when there is one.
			con.onItemClickplaylist(mAdapter.getItem(position - grid.getHeaderViewsCount()).get("playlistId"), position - grid.getHeaderViewsCount(),
					mAdapter.getdata());
		} else {
			Intent i = new Intent(getActivity(), PlayerManegar.class);
			if (utls.getHardware(getActivity()))
				i = new Intent(getActivity(), PlayerManegar_16.class);

			i.putExtra("ID", mAdapter.getItem(position - grid.getHeaderViewsCount()).get("IdVedio"));
			i.putExtra("PlayList_ID", mAdapter.getItem(position - grid.getHeaderViewsCount()).get("playlistId"));
			i.putExtra("Type", "PlayList");
			if (type.equals("playlistsUser"))
				i.putExtra("User", "ok");
			startActivity(i);

		}
	}

	/**
	 * Hides both progress indicators after a load error.
	 */
	public void OnErrors() {
		mGoogleNow.setVisibility(View.GONE);
		progressbar.setVisibility(View.GONE);
	}

	@Override
	public void OnError() {

	}

	/**
	 * Shows the title in MainActivity's shared bubble view when one exists.
	 */
	@Override
	public void OnChangeAdabter(CashingDataSource database, String title) {
		if (MainActivity.buble != null)
			MainActivity.buble.setText(title);
	}

	/**
	 * Records the position and asks for confirmation only for the removable types; the dialog
	 * reports back to onClick. Returning false marks the long press as not consumed.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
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
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Delete_Video_From_History))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();
		}
		return false;
	}

	/**
	 * Yes removes by type. History rows whose "types" is "in" are deleted from the local database
	 * and message 101 is sent straight away. Other removals go through Quickopration with
	 * mHandler. No just dismisses.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		switch (which) {
		case AlertDialog.BUTTON_POSITIVE:

			if (type.equals("GetPlayListwatch"))
				new Quickopration(getActivity(), true, "UnWatch", mAdapter.getItem(poslong).get("playlistId"),
						mAdapter.getItem(poslong).get("playlistEntryId"), mHandler);
			if (type.equals("Favorites"))
				new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(poslong).get("favoriteID"),
						mHandler);
			if (type.equals("playlistsUser"))
				new Quickopration(getActivity(), true, "UnPlaylist", mAdapter.getItem(poslong)
						.get("playlistId"), mHandler);
			if (type.equals("Histroy") || type.equals("HistroyB")) {
				// This local shadows the type field and holds the row's own "types" value.
				String type = mAdapter.getItem(poslong).get("types");
				if (type.equals("in")) {
					database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));
					mHandler.sendEmptyMessage(101);
				} else
					new Quickopration(getActivity(), true, "UnHistory", mAdapter.getItem(poslong).get(
							"UrlHistory"), mHandler);
			}

			break;

		case AlertDialog.BUTTON_NEGATIVE:

			dialog.dismiss();
			break;
		}
	}

	/**
	 * Turns the positions array into one int through its string form, for example [4] becomes "4"
	 * and then 4, so it expects exactly one dismissed position. The rest mirrors the Yes branch of
	 * onClick.
	 */
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

		poslong = Integer.parseInt(Arrays.toString(reverseSortedPositions).replace("[", "").replace("]", ""));
		if (type.equals("GetPlayListwatch"))
			new Quickopration(getActivity(), true, "UnWatch", mAdapter.getItem(poslong).get("playlistId"),
					mAdapter.getItem(poslong).get("playlistEntryId"), mHandler);
		if (type.equals("Favorites"))
			new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(poslong).get("favoriteID"),
					mHandler);
		if (type.equals("playlistsUser"))
			new Quickopration(getActivity(), true, "UnPlaylist", mAdapter.getItem(poslong).get("playlistId"),
					mHandler);
		if (type.equals("Histroy") || type.equals("HistroyB")) {
			String type = mAdapter.getItem(poslong).get("types");
			if (type.equals("in")) {
				database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));
				mHandler.sendEmptyMessage(101);
			} else
				new Quickopration(getActivity(), true, "UnHistory", mAdapter.getItem(poslong).get(
						"UrlHistory"), mHandler);
		}
	}

	/**
	 * Runs on the main thread. 101 removes the row at poslong, after a long press and after a
	 * swipe alike. 13 runs a login check that reports back to this handler. 200 builds a
	 * published-time entry for the current moment.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 101:
				// Takes the row out after a long press or a swipe alike.
				mAdapter.removeItem(poslong);
				break;
			case 13:
				new CheckLoginClass(getActivity()).CheckLogin(mHandler);
				break;
			case 200:
				Calendar c = Calendar.getInstance();

				HashMap<String, String> d = new HashMap<String, String>();
				try {
					d.put("published", utls.getTimeDiff(c.getTime(), c.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;

			}
		}
	};
	/**
	 * Page token for the v3 types; it is empty until the first such page arrives.
	 */
	String nextpage = "";
	Handler handler = new Handler();
	Runnable r = new Runnable() {

		@Override
		public void run() {
			// idle!!
		}
	};
	/**
	 * Visible row count from the last onScroll, read by updateView.
	 */
	private int visibleItemCount;

	/**
	 * Contextual menu with items 3, 2 and 1. Items 1 and 2 close the mode, and any other item is
	 * reported as unhandled.
	 */
	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// add the context menu items
			menu.addSubMenu(0, 3, 0, "Add").setIcon(R.drawable.ic_action_add_pressed);
			menu.addSubMenu(0, 2, 0, "Play in popup").setIcon(R.drawable.float2);
			menu.addSubMenu(0, 1, 0, "Play in FullScreen").setIcon(R.drawable.ic_av_play_dark);

			return true;
		}

		// called each time the action mode is shown. Always called after
		// onCreateActionMode, but
		// may be called multiple times if the mode is invalidated.
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false; // Return false if nothing is done
		}

		// called when the user selects a contextual menu item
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

		// called when the user exits the action mode
		@Override
		@SuppressLint("NewApi")
		public void onDestroyActionMode(ActionMode mode) {
			// Resets "select" to an empty string on every row that has it, then redraws, so no row
			// stays marked after the mode ends.
			for (int i = 0; i < mAdapter.getCount(); i++) {
				if (mAdapter.getItem(i).get("select") != null)
					mAdapter.getItem(i).put("select", "");
			}

			mAdapter.notifyDataSetChanged();

			mActionMode = null;
		}
	};

}
