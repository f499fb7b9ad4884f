/*
 * Inflates the app's layouts and menus under an AppCompat theme and checks that each view id the
 * players look up is present, has the class they cast to and sits under the parent type their
 * LayoutParams casts need. Nearly every check goes through find, which fails with the resource
 * entry name and the class actually found. The player layouts are checked in parallel arrays of
 * layout and expected video view class. Notification layouts are built through RemoteViews, and
 * menus through the support menu inflater. One test plays a local clip in a VideoViewEx13 in three
 * modes to check that its controller views become reachable from the video view.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.internal.view.SupportMenuInflater;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.ShareActionProvider;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.MediaRouteButtonex;
import com.Prinevik.playervxm.VideoViewEx13;
import com.andrew.apolloMod.ui.widgets.RepeatingImageButton;
import com.astuetz.PagerSlidingTabStrip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The player and pop-up layouts and menus hold each view the players look up, of the type they
 * cast it to and under the parent their LayoutParams casts need.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerResourcesTest {

	private Context context;
	private LayoutInflater inflater;

	@Before
	public void setUp() {
		// The AppCompat theme is needed because AppCompat widgets such as SearchView and
		// MediaRouteButton read theme attributes while they are inflated.
		context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);
		inflater = LayoutInflater.from(context);
	}

	private static <T> T find(View root, int id, Class<T> type) {
		// Searches the root itself and all its descendants, returning the first match in tree
		// order.
		View v = root.findViewById(id);
		// The entry name is the failure message, e.g. "li" when R.id.li is missing. The type check
		// then reports something like "li is android.widget.LinearLayout" when a ViewFlipper was
		// expected.
		assertNotNull(root.getResources().getResourceEntryName(id), v);
		assertTrue(root.getResources().getResourceEntryName(id) + " is " + v.getClass().getName(),
				type.isInstance(v));
		return type.cast(v);
	}

	private static void assertInLinearLayout(View root, int id) {
		// A view's LayoutParams type comes from the parent it was inflated into, so this proves a
		// LinearLayout parent. A layout's root view has null params, because every layout here is
		// inflated with a null parent.
		assertTrue(find(root, id, View.class).getLayoutParams() instanceof LinearLayout.LayoutParams);
	}

	@Test
	public void newPlayerLayoutsHoldWhatThePlayerFragmentsCast() {
		// Entries in layouts and players pair by index; for example, player_layout_new_16exo must
		// inflate exactly VideoViewEx16.
		int[] layouts = { R.layout.player_layout_new, R.layout.player_layout_new_16,
				R.layout.player_layout_new_16exo };
		String[] players = { "com.Prinevik.playervxm.VideoViewEx13", "com.Prinevik.playervxm.VideoViewEx14",
				"com.Prinevik.playervxm.VideoViewEx16" };
		for (int i = 0; i < layouts.length; i++) {
			View root = inflater.inflate(layouts[i], null);
			// The class name is compared exactly, so a subclass or superclass of the expected
			// video view fails.
			assertEquals(players[i], find(root, R.id.youtube_view, View.class).getClass().getName());
			assertInLinearLayout(root, R.id.youtube_view);
			assertInLinearLayout(root, R.id.li);
			find(root, R.id.li, ViewFlipper.class);
			find(root, R.id.bottom_holder, View.class);
			ViewFlipper bar = find(root, R.id.view_flipper, ViewFlipper.class);
			// A ViewFlipper shows its first child until told otherwise, so this checks that
			// view_first is the flipper's first child.
			assertEquals(R.id.view_first, bar.getCurrentView().getId());
			for (int id : new int[] { R.id.ic_action_settings, R.id.ic_action_settings2, R.id.action_overflow,
					R.id.action_overflow2, R.id.action_queue, R.id.capture })
				find(root, id, ImageButton.class);
			for (int id : new int[] { R.id.bottom_action_bar_album_art, R.id.peak_one, R.id.peak_two })
				find(root, id, ImageView.class);
			find(root, R.id.bottom_action_bar_track_name, TextView.class);
			find(root, R.id.bottom_action_bar_artist_name, TextView.class);
			find(root, R.id.simpleDragListview, ListView.class);
			find(root, R.id.swipey_tabs, PagerSlidingTabStrip.class);
			find(root, R.id.pager, ViewPager.class);
			find(root, R.id.sp, View.class);
			find(root, R.id.media_route_button, android.support.v7.app.MediaRouteButton.class);
			// view_flipperinfo and the viral album art are only checked in the two _16 variants.
			if (layouts[i] != R.layout.player_layout_new) {
				find(root, R.id.view_flipperinfo, ViewFlipper.class);
				find(root, R.id.bottom_action_bar_album_artviral, ImageView.class);
			}
			// The exo variant is exempt from the base, holderplayer and frame checks.
			if (layouts[i] != R.layout.player_layout_new_16exo) {
				find(root, R.id.base, LinearLayout.class);
				assertInLinearLayout(root, R.id.holderplayer);
				find(root, R.id.holderplayer, LinearLayout.class);
				find(root, R.id.frame, ViewGroup.class);
			}
		}
		// The audio_controls header is inflated separately; next and previous must be
		// RepeatingImageButton, not plain ImageButton.
		View header = inflater.inflate(R.layout.audio_controls, null);
		find(header, R.id.audio_player_play, ImageButton.class);
		find(header, R.id.audio_player_next, RepeatingImageButton.class);
		find(header, R.id.audio_player_prev, RepeatingImageButton.class);
		find(header, R.id.audio_player_shuffle, ImageButton.class);
		find(header, R.id.audio_player_repeat, ImageButton.class);
	}

	@Test
	public void oldPlayerLayoutsHoldWhatThePlayerActivitiesCast() {
		int[] layouts = { R.layout.player_layout, R.layout.player_layout_16 };
		String[] players = { "com.Prinevik.playervxm.VideoViewEx13", "com.Prinevik.playervxm.VideoViewEx14" };
		for (int i = 0; i < layouts.length; i++) {
			View root = inflater.inflate(layouts[i], null);
			assertEquals(players[i], find(root, R.id.youtube_view, View.class).getClass().getName());
			assertInLinearLayout(root, R.id.youtube_view);
			find(root, R.id.fram1, View.class);
			find(root, R.id.holderbig, LinearLayout.class);
			find(root, R.id.holderplayer, LinearLayout.class);
			find(root, R.id.li, LinearLayout.class);
			assertInLinearLayout(root, R.id.li);
			// Here only margin support is required of the tab strip's params, not a particular
			// parent type.
			assertTrue(find(root, R.id.swipey_tabs, PagerSlidingTabStrip.class)
					.getLayoutParams() instanceof ViewGroup.MarginLayoutParams);
			find(root, R.id.pager, ViewPager.class);
			find(root, R.id.sp, View.class);
			find(root, R.id.content_frame_commnet, View.class);
			find(root, R.id.now_playing_flipper, ViewFlipper.class);
			// The user block's children are looked up inside the RelativeLayout itself, not from
			// the layout root.
			RelativeLayout user = find(root, R.id.list_image33, RelativeLayout.class);
			find(user, R.id.imguser, ImageView.class);
			find(user, R.id.artist, TextView.class);
			for (int id : new int[] { R.id.titles, R.id.numviews, R.id.numvideo, R.id.liketext, R.id.TextView02,
					R.id.summry, R.id.numsbcribe })
				find(root, id, TextView.class);
			find(root, R.id.relativeLayout2, RelativeLayout.class);
			find(root, R.id.Img_clic, ImageButton.class);
			find(root, R.id.subcribbtn, Button.class);
			find(root, R.id.like, ImageButton.class);
			find(root, R.id.dislike, ImageButton.class);
			find(root, R.id.Progress, ProgressBar.class);
		}
	}

	/**
	 * Inflates the layout and returns its youtube_view as a VideoViewEx13, so the layout must hold
	 * that class or the cast throws. Only popuplayout gets the popup mode and only
	 * player_layout_new gets SetNewplayer, so player_layout runs with neither. The clip is set
	 * before show, and the controller's views are found from the video view afterwards.
	 */
	private VideoViewEx13 playing(int layout, String clip) {
		VideoViewEx13 player = (VideoViewEx13) inflater.inflate(layout, null).findViewById(R.id.youtube_view);
		if (layout == R.layout.popuplayout)
			player.SetMode("popup");
		if (layout == R.layout.player_layout_new)
			player.SetNewplayer(true);
		player.SethttpVedio(clip, "Clip");
		player.show();
		return player;
	}

	@Test
	public void videoViewBindsItsControllerInEachMode() {
		String clip = "file:///sdcard/clip.mp4";
		// The data source is built from the same context and URI as the clip, so the shadow player
		// can prepare it with a 60000 ms duration.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(clip)),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		VideoViewEx13 popup = playing(R.layout.popuplayout, clip);
		// SethttpVedio titles the controller with the address it plays
		assertEquals(clip, find(popup, R.id.title, TextView.class).getText().toString());
		// hb is VISIBLE in popup mode here, while in player_layout mode below it must be GONE.
		assertEquals(View.VISIBLE, find(popup, R.id.hb, View.class).getVisibility());
		find(popup, R.id.downloads, ImageButton.class);

		VideoViewEx13 full = playing(R.layout.player_layout_new, clip);
		find(full, R.id.media_route_button, MediaRouteButtonex.class);
		find(full, R.id.lock, ImageButton.class);
		find(full, R.id.volume, TextView.class);

		VideoViewEx13 old = playing(R.layout.player_layout, clip);
		assertEquals(View.GONE, find(old, R.id.hb, View.class).getVisibility());
		find(old, R.id.rotation, ImageButton.class);
		find(old, R.id.imageView1, ImageView.class);
	}

	@Test
	public void controllerLayoutsHoldWhatTheVideoViewCasts() {
		// All three controller layouts must share the common views. The popup one must also have
		// downloads, and the two others lock, rotation, brt, the quality holder and playlist.
		int[] layouts = { R.layout.player_hd_live, R.layout.player_hd_live_new, R.layout.player_hd_live_popup };
		for (int layout : layouts) {
			View root = inflater.inflate(layout, null);
			View controls = find(root, R.id.controler, View.class);
			find(controls, R.id.mediacontroller_progress, SeekBar.class);
			find(root, R.id.hb, View.class);
			find(root, R.id.popuphd, View.class);
			find(root, R.id.holdertitle, ViewGroup.class);
			for (int id : new int[] { R.id.timer, R.id.time, R.id.title, R.id.hd_bt, R.id.hd_2080, R.id.hd_1080,
					R.id.hd_720, R.id.hd_480, R.id.hd_360, R.id.hd_240, R.id.hd_144 })
				find(root, id, TextView.class);
			for (int id : new int[] { R.id.pause, R.id.next, R.id.prev, R.id.close, R.id.fullscreen,
					R.id.volummute, R.id.more })
				find(root, id, ImageButton.class);
			if (layout == R.layout.player_hd_live_popup) {
				find(root, R.id.downloads, ImageButton.class);
			} else {
				// lock must sit directly in a RelativeLayout, since its params are cast to
				// RelativeLayout.LayoutParams.
				assertTrue(find(root, R.id.lock, ImageButton.class).getLayoutParams()
						instanceof RelativeLayout.LayoutParams);
				find(root, R.id.rotation, ImageButton.class);
				find(root, R.id.brt, TextView.class);
				find(root, R.id.hd_bt_holder, RelativeLayout.class);
				find(root, R.id.playlist, ImageButton.class);
			}
		}
		// Only player_hd_live_new is required to carry the MediaRouteButtonex.
		find(inflater.inflate(R.layout.player_hd_live_new, null), R.id.media_route_button,
				MediaRouteButtonex.class);
		View tool = inflater.inflate(R.layout.holdertool, null);
		// holdertool, butt and refrlayout are checked by their root or a single child, as small
		// inflated pieces.
		assertTrue(tool instanceof RelativeLayout);
		find(tool, R.id.imageView1, ImageView.class);
		find(tool, R.id.volume, TextView.class);
		assertTrue(inflater.inflate(R.layout.butt, null) instanceof Button);
		find(inflater.inflate(R.layout.refrlayout, null), R.id.refresh, Button.class);
	}

	@Test
	public void popupAndFullscreenLayoutsHoldTheVideoView() {
		// Entries in the two arrays pair by index: the _v16 pop-up variants must hold
		// VideoViewEx14, the others VideoViewEx13.
		int[] layouts = { R.layout.popuplayout, R.layout.popuplayoutno, R.layout.popuplayout_v16,
				R.layout.popuplayoutno_v16 };
		String[] players = { "com.Prinevik.playervxm.VideoViewEx13", "com.Prinevik.playervxm.VideoViewEx13",
				"com.Prinevik.playervxm.VideoViewEx14", "com.Prinevik.playervxm.VideoViewEx14" };
		for (int i = 0; i < layouts.length; i++) {
			View root = inflater.inflate(layouts[i], null);
			assertEquals(players[i], find(root, R.id.youtube_view, View.class).getClass().getName());
			assertInLinearLayout(root, R.id.youtube_view);
			find(root, R.id.see, Button.class);
		}
		View full = inflater.inflate(R.layout.activity_fullscreen, null);
		// The full-screen layout names its video view VideoView01 rather than youtube_view.
		assertEquals("com.Prinevik.playervxm.VideoViewEx14", find(full, R.id.VideoView01, View.class).getClass().getName());
		assertInLinearLayout(full, R.id.VideoView01);
	}

	@Test
	public void notificationLayoutsTakeTheServicesRemoteViewsCalls() {
		String pkg = context.getPackageName();
		// apply inflates each layout into this parent and then runs each recorded set call on the
		// inflated views, so the values can be read back.
		FrameLayout parent = new FrameLayout(context);
		// Builds the small notification the way the test expects the service to, with the icon
		// hidden and the album art, previous and repeat shown.
		RemoteViews views = new RemoteViews(pkg, R.layout.status_bar);
		views.setViewVisibility(R.id.status_bar_icon, View.GONE);
		views.setViewVisibility(R.id.status_bar_album_art, View.VISIBLE);
		views.setImageViewResource(R.id.status_bar_album_art, R.drawable.ic_launcher2);
		views.setViewVisibility(R.id.status_bar_prev, View.VISIBLE);
		views.setViewVisibility(R.id.status_bar_repeet, View.VISIBLE);
		views.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_next);
		views.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_one);
		views.setImageViewResource(R.id.status_bar_play, R.drawable.holo_dark_play);
		views.setTextViewText(R.id.status_bar_track_name, "Track");
		views.setTextViewText(R.id.status_bar_artist_name, "Artist");
		View small = views.apply(context, parent);
		assertEquals("Track", find(small, R.id.status_bar_track_name, TextView.class).getText().toString());
		assertEquals(View.VISIBLE, find(small, R.id.status_bar_prev, ImageButton.class).getVisibility());
		find(small, R.id.status_bar_collapse, ImageButton.class);

		// The expanded layout also takes an album name, while previous and repeat are hidden
		// there.
		RemoteViews bigViews = new RemoteViews(pkg, R.layout.status_bar_expanded);
		bigViews.setImageViewResource(R.id.status_bar_album_art, R.drawable.ic_launcher2);
		bigViews.setViewVisibility(R.id.status_bar_prev, View.GONE);
		bigViews.setViewVisibility(R.id.status_bar_repeet, View.GONE);
		bigViews.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_repeat_normal);
		bigViews.setImageViewResource(R.id.status_bar_play, R.drawable.holo_dark_pause);
		bigViews.setTextViewText(R.id.status_bar_track_name, "Track");
		bigViews.setTextViewText(R.id.status_bar_artist_name, "Artist");
		bigViews.setTextViewText(R.id.status_bar_album_name, "Album");
		View big = bigViews.apply(context, parent);
		assertEquals("Album", find(big, R.id.status_bar_album_name, TextView.class).getText().toString());
		assertEquals(View.GONE, find(big, R.id.status_bar_prev, ImageButton.class).getVisibility());
		find(big, R.id.status_bar_collapse, ImageButton.class);

		RemoteViews music = new RemoteViews(pkg, R.layout.playermusic);
		music.setTextViewText(R.id.titleplayer, "Music");
		assertEquals("Music", find(music.apply(context, parent), R.id.titleplayer, TextView.class).getText().toString());
	}

	@Test
	public void listRowsHoldWhatTheirAdaptersBind() {
		for (int layout : new int[] { R.layout.list_row_em, R.layout.list_row_bem }) {
			// Inflating with a ListView parent but without attaching gives the row list
			// LayoutParams, as an adapter's getView would.
			View row = inflater.inflate(layout, new ListView(context), false);
			for (int id : new int[] { R.id.title, R.id.artist, R.id.numviews, R.id.liketext, R.id.TextView03 })
				find(row, id, TextView.class);
			// the item menu is wired only together with the likes line
			find(row, R.id.Img_clic, ImageView.class);
			find(row, R.id.list_image, ImageView.class);
			find(row, R.id.thrd, ImageView.class);
		}
		View post = inflater.inflate(R.layout.list_audio_controls, new ListView(context), false);
		find(post, R.id.audio_player_shuffle, ImageButton.class);
		find(post, R.id.audio_player_repeat, ImageButton.class);

		// vedio_info needs both progressloding and Progress progress bars besides the info texts
		// and buttons.
		View info = inflater.inflate(R.layout.vedio_info, new ListView(context), false);
		for (int id : new int[] { R.id.title, R.id.numviews, R.id.numvideo, R.id.liketext, R.id.TextView02,
				R.id.summry, R.id.numsbcribe, R.id.artist })
			find(info, id, TextView.class);
		find(info, R.id.relativeLayout2, RelativeLayout.class);
		find(info, R.id.subcribbtn, Button.class);
		find(info, R.id.like, ImageButton.class);
		find(info, R.id.dislike, ImageButton.class);
		find(info, R.id.list_image33, View.class);
		find(info, R.id.imguser, ImageView.class);
		find(info, R.id.progressloding, ProgressBar.class);
		find(info, R.id.Progress, ProgressBar.class);
	}

	@Test
	public void playerMenusGiveSearchViewShareProviderAndCastItem() {
		for (int menuId : new int[] { R.menu.player_manegar, R.menu.unvisible }) {
			// MenuBuilder and SupportMenuInflater are the support library's own menu classes, so
			// the app's action view and action provider attributes are read as the player screens
			// read them.
			MenuBuilder menu = new MenuBuilder(context);
			new SupportMenuInflater(context).inflate(menuId, menu);
			// Both menus must give a SearchView action view, a ShareActionProvider and a media
			// route item.
			assertTrue(MenuItemCompat.getActionView(menu.findItem(R.id.menu_searc)) instanceof SearchView);
			assertTrue(MenuItemCompat.getActionProvider(menu.findItem(R.id.action_share)) instanceof ShareActionProvider);
			assertNotNull(menu.findItem(R.id.media_route_menu_item));
		}
	}
}
