/*
 * Shows a paged list of comments for one video and lets a logged-in user reply to a comment or
 * copy its text. A factory stores the feed url, the video id taken from it, the type and the
 * frame. onActivityCreated then builds the adapter and, unless manual mode was set through
 * UseMenual, starts the first load. StartLoading resets paging and restarts loader 0 with a url
 * built from type and the start index st. onLoadFinished hands rows to the adapter and advances
 * st, and onScroll asks for the next page through RestartLoading near the list end. The flags
 * loading and Finish gate that paging.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Prinevik.YTplayerP.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class GridFragmentComment extends Fragment implements
		LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError, View.OnLongClickListener,
		AdapterView.OnItemLongClickListener{
	private ListView grid;
	private ListView list;
	private String type;
	private FragmentManager fr;
	private String url;
	private String title;
	/**
	 * Video id cut from url between the feed prefix and "/comments?"; it is given to the adapter
	 * and sent with every reply.
	 */
	private String idv; 
	private String url_temp;
	/**
	 * Passed to the adapter; a value of -1 stops onActivityCreated from restoring saved state.
	 */
	private int frame;
	/**
	 * When true, SetupVarible skips the first load and the caller starts it with ForceLoading.
	 */
	private boolean use;
	
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

	/**
	 * True only between a finished page and the next scroll-triggered request, so one scroll burst
	 * asks for one page.
	 */
	private boolean loading;
	/**
	 * One-based start-index of the next page, grown by each page's row count, e.g. two pages of 25
	 * move it from 1 to 51.
	 */
	int st = 1;
	/**
	 * Set when a page comes back empty; onScroll then stops paging until StartLoading clears it.
	 */
	boolean Finish = false;
	/**
	 * Row handed to the adapter's LoadView when a related load starts.
	 */
	private HashMap<String, String> pos1;

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mAdapter.onLowMemory();
	}

	private AdabtrCommentreply mAdapter;

	private ProgressBar progressbar;
	private TextView textsearch;
	private LoginDatabase databaselogin;
	final private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Message 13 reruns the login check with this same handler as its callback.
			switch (msg.what) {
			case 13:
				CheckLoginClass c=new CheckLoginClass(getActivity());
				c.CheckLogin(mHandler);
				break;	
			case 200:
				Calendar cal=Calendar.getInstance();
				HashMap<String, String> map=new HashMap<String, String>();

				try {
					map.put("published", utls.getTimeDiff(cal.getTime(),cal.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
		}

	};

	/**
	 * Only takes effect if called before onActivityCreated, because SetupVarible reads use there.
	 */
	public void UseMenual(boolean t)
	{
		use=t;
	}
	/**
	 * Starts from page one with the factory url; the adapter must already exist, so call it after
	 * onActivityCreated.
	 */
	public void ForceLoading()
	{
		StartLoading(url);
	}
	public static GridFragmentComment newInstance(String app_name, String type,
			FragmentManager fr) {
		GridFragmentComment ft = new GridFragmentComment();
		ft.url = app_name;
		// idv is derived from the url, with the feed prefix and "/comments?" as its bounds.
		ft.idv=utls.GetBwtTex(app_name, "https://gdata.youtube.com/feeds/api/videos/", "/comments?");
		ft.fr = fr;
		ft.type = type;
		return ft;
	}

	public static GridFragmentComment newInstance(String app_name, String type,
			HashMap<String, String> pos1, FragmentManager fr,String title, int frame) {
		GridFragmentComment ft = new GridFragmentComment();
		ft.url = app_name;
		ft.idv=utls.GetBwtTex(app_name, "https://gdata.youtube.com/feeds/api/videos/", "/comments?");
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos1;
		ft.title=title;
		ft.frame=frame;
		return ft;
	}

	/**
	 * The adapter must be created before SetChooser runs, since StartLoading clears the adapter
	 * and its image cache.
	 */
	void SetupVarible() {
		mAdapter = new AdabtrCommentreply(getActivity(), getActivity(), songsList, frame, type,idv);
		mAdapter.SetfragmentManegar(fr);
		setListAdapter(mAdapter);
		grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);
		grid.setOnItemLongClickListener(this);
		if(!use)
			SetChooser();
	}

	private void setListAdapter(AdabtrCommentreply adapter) {
		grid.setAdapter(adapter);
	}

	void SetChooser() {
		// Every branch starts a load; the related types pass an empty string because StartLoading
		// builds their url from this.url instead.
		if (type == "LoadRelated") {
			StartLoading("");
		}else	if (type == "LoadRelateds") {
			this.setHasOptionsMenu(false);
			StartLoading("");
		}
		else if (type == "SearchP") {

			StartLoading(url);
		} else if (type == "SearchSubcribe") {

			StartLoading(url);
		} else
			StartLoading(url);
	}

	/**
	 * Passing true hides the progress bar; passing false shows it.
	 */
	void setListShown(boolean visable) {

		progressbar.setVisibility(visable ? View.GONE : View.VISIBLE);
	}

	/**
	 * Resets paging and the list, then builds page one; e.g. a url ending "/comments?" with st 1
	 * becomes "/comments?start-index=1&max-results=25&v=2.1".
	 */
	void StartLoading(String url) {
		st = 1;
		Finish = false;
		Log.d("Name", url + " " + type);
		loading = false;
		// Clearing the cache, the list and the adapter keeps rows and images of a previous query
		// from showing.
		mAdapter.imageLoader.clearCache();
		songsList.clear();
		mAdapter.Clear();
		url_temp = url;
		setListShown(false);

		Bundle args = new Bundle();
		if (type.equals("Search")){
			args.putString("url","http://gdata.youtube.com/feeds/api/videos?q=" +  URLEncoder.encode(url) + "&format=6&safeSearch=none&start-index="+st+"&max-results=25&v=2.1");
		}
		else if (type.equals("SearchChannels")){
			args.putString("url","http://gdata.youtube.com/feeds/api/videos?q=" +  URLEncoder.encode(url) + "&format=6&safeSearch=none&start-index="+st+"&max-results=25&v=2.1");
		}
		else if (type.equals("SearchChanel")){
			String urls=url+"start-index="+st+"&max-results="+25+"&v=2.1";
			args.putString("url", urls);	
		}
		else if (type.equals("LoadRelated") || type.equals("LoadRelateds")){
			// related comments always load from the fragment's own url
			String urls=this.url+"start-index="+st+"&max-results="+25+"&v=2.1";
			args.putString("url", urls);	

			mAdapter.LoadView(pos1);
		}
		else  
		{
			String urls=url+"start-index="+st+"&max-results="+25+"&v=2.1";
			args.putString("url", urls);

		}
		// restartLoader drops any existing loader with id 0, so each StartLoading uses the new
		// url.
		getLoaderManager().restartLoader(0, args, this);
	}
	/**
	 * Fetches the page at the current st without clearing the list; the search types reuse
	 * url_temp saved by StartLoading.
	 */
	void RestartLoading() {
		Log.d("Name", url + " " + type);
		loading = false;

		Bundle args = new Bundle();
		if (type.equals("Search") || type.equals("SearchChannels")){
			args.putString("url","http://gdata.youtube.com/feeds/api/videos?q=" +  URLEncoder.encode(url_temp) + "&format=6&safeSearch=none&start-index="+st+"&max-results=25&v=2.1");
		}
		else if (type.equals("SearchChanel")){
			String urls=url_temp+"start-index="+st+"&max-results="+25+"&v=2.1";
			args.putString("url", urls);	
		}
		else if (type.equals("LoadRelated") || type.equals("LoadRelateds")){
			String urls=url+"start-index="+st+"&max-results="+25+"&v=2.1";
			args.putString("url", urls);	
		}
		else  
		{
			String urls=url+"start-index="+st+"&max-results="+25+"&v=2.1";
			args.putString("url", urls);

		}
		getLoaderManager().restartLoader(0, args, this);
	}

	public void refresh() {	
		RestartLoading();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		outState.putString("url", url);
		outState.putString("idv", idv);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// State is restored only when a bundle exists and frame is not -1; otherwise the factory
		// values stay.
		if (savedInstanceState != null && frame != -1) {
			type = savedInstanceState.getString("type");
			url = savedInstanceState.getString("url");
			idv=savedInstanceState.getString("idv");
		}
		databaselogin=new LoginDatabase(getActivity());
		SetupVarible();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View vi = inflater.inflate(R.layout.gridlistcomment, null);

		grid = (ListView) vi.findViewById(R.id.gridView);
		
		
		ViewGroup.LayoutParams pp = grid.getLayoutParams();
		
		// The cast needs the list's parent layout to hand out margin params.
		ViewGroup.MarginLayoutParams mm = ((ViewGroup.MarginLayoutParams) pp);

		// Left, top and right margins of 10, 5 and 10 dp turned into pixels, e.g. 10 dp at density
		// 2.0 gives 20 px.
		int pix1=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getActivity().getResources().getDisplayMetrics());
		int pix2=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getActivity().getResources().getDisplayMetrics());
		int pix3=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getActivity().getResources().getDisplayMetrics());
		mm.setMargins(pix1, pix2, pix3, 0);
		grid.setLayoutParams(pp);
		// A getCrads value below 6 uses the card background; any other value uses the transparent
		// colour.
		if (utls.getCrads(getActivity()) < 6)
			grid.setBackgroundResource(R.drawable.background_card);
		else
			grid.setBackgroundResource(R.color.trans);
				
		textsearch = (TextView) vi.findViewById(R.id.liketext);

		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);
		textsearch.setText(this.getResources().getString(
				R.string.No_Comments_Result));

		progressbar.setVisibility(View.GONE);
		return vi;
	}

	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
																Bundle args) {
		// The loader reads its url from the bundle and reports failures back through this
		// fragment.
		return new LoaderFaveroit(getActivity(), args.getString("url"), type,
				this);
	}

	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> Loader,
							   List<HashMap<String, String>> SongList) {
		// A null list leaves st and Finish unchanged but still sets loading, so the next scroll
		// retries the same start index; e.g. 25 rows fetched at st 26 move st to 51.
		mAdapter.ShowIndecator(false);
		mAdapter.SetData(SongList);
		setListShown(true);
		loading = true;
		if (SongList!=null && SongList.size() == 0){
			Finish = true;
		}
		if(SongList!=null)
			st += SongList.size();

	}

	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> arg0) {
	}

	/**
	 * True when at least one installed activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * Launches the player for a result under request code 1, or shows the service-missing dialog
	 * if nothing can handle the intent.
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

		// E.g. first visible 20, six visible and 26 in total gives 27 > 26, so the next page is
		// asked for; clearing loading afterwards makes later scroll callbacks do nothing until the
		// page arrives.
		if ((firstVisibleItem + 1 + visibleItemCount) > totalItemCount
				&& loading && !Finish) {

			mAdapter.ShowIndecator(true);
			RestartLoading();

			loading = false;

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
								 Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		getActivity();
		// Reacts only to failed standalone-player launches, showing the error dialog when the
		// error is one the user can recover from.
		if (requestCode == REQ_START_STANDALONE_PLAYER
				&& resultCode != Activity.RESULT_OK) {
			YouTubeInitializationResult errorReason = YouTubeStandalonePlayer
					.getReturnedInitializationResult(intent);
			if (errorReason.isUserRecoverableError()) {
				errorReason.getErrorDialog(getActivity(), 0).show();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// A tap opens the reply dialog only when the stored login state is "Login"; otherwise it
		// starts the login check.
		if(databaselogin.getState().equals("Login"))
			createExampleDialog(position).show();
		else
		{
			CheckLoginClass c=new CheckLoginClass(getActivity());
			c.CheckLogin();
		}
	}
	/**
	 * Shows the progress bar again after a load error.
	 */
	public void OnErrors() {
		progressbar.setVisibility(View.VISIBLE);
	}
	@Override
	public void OnError() {}
	private final static int REQ_START_STANDALONE_PLAYER = 1;

	private final static int REQ_RESOLVE_SERVICE_MISSING = 2;

	/**
	 * Builds the reply dialog for the row at pos, titled with that row's author.
	 */
	private Dialog createExampleDialog(final int pos){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Reply to "+mAdapter.getItem(pos).get("author"));
		builder.setMessage("Write your Reply :");

		final EditText input = new EditText(getActivity());
		input.setId(33909);
		builder.setView(input);

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener(){	
			private String value;

			public void onClick(DialogInterface dialog, int whichButton) {		
				value = input.getText().toString();
				// Empty input sends nothing and shows a toast. Other input goes to Quickopration
				// with idv, the handler and the row's UrlCommentReply, and any exception falls
				// back to the login check.
				if(!value.equals(""))
				{
					try {
						new Quickopration(getActivity(), true, "CommentReplay", value, idv,mHandler,mAdapter.getItem(pos).get("UrlCommentReply"));
					} catch (Exception e) {
						CheckLoginClass c=new CheckLoginClass(getActivity());
						c.CheckLogin();
					}
				}else
				{
					Toast.makeText(getActivity(), "No Comment !", Toast.LENGTH_SHORT).show();
					Log.d("playlistname", "name: " + value);
				}
			}
		});

		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int which) {
			}
		});



		return builder.create();
	}
	@Override
	public boolean onLongClick(View v) {
		return false;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> l, View v,
			final int position, long id) {
		// Row 0 is never copied.
		if (position > 0) {
			// API 11 and later use the content ClipboardManager with ClipData; older devices use
			// the text ClipboardManager.
			if (Build.VERSION.SDK_INT >= 11) {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Video Url", mAdapter
						.getItem(position).get("content"));
				clipboard.setPrimaryClip(clip);
			} else {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(mAdapter
						.getItem(position).get("content"));
			}
			Toast.makeText(getActivity(), "Comment Copied", Toast.LENGTH_SHORT).show();
		}
		// A copied comment consumes the long press, so the click does not also open it.
		return position > 0;
	}

	/**
	 * Shows a dialog the user can't cancel; Upgrade opens the store details page for a fixed
	 * package id through mContext, and both buttons dismiss it.
	 */
	public void showDialogQuick(final Context mContext) {
		new Dialog(mContext);
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(
				mContext);
		dialog1.setMessage("Please Upgrade To Paid Version For This Function ")
				.setTitle("Paid Version")
				.setIcon(mContext.getApplicationInfo().icon)
				.setCancelable(false)
				.setPositiveButton("Upgrade",
						new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {

						String position = "com.Matae.viralyoutubeP";

						Uri marketUri = Uri
								.parse("market://details?id="
										+ position);
						Intent marketIntent = new Intent(
								Intent.ACTION_VIEW,
								marketUri);

						mContext.startActivity(marketIntent);

						dialog.dismiss();
					}
				})
				.setNegativeButton("No, Thanks",
						new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {

						dialog.dismiss();
					}
				});
		dialog1.create().show();
	}
}
