/*
 * Backs a side-menu list whose rows are MenuItemModel objects. Rows come from header, icon and URL
 * entries, or from lists of string maps. The list may end in one arrow row whose State is "Show".
 * Each row's isHeader value is its view type and picks its layout, and isEnabled makes rows with
 * isHeader 1 unclickable. getView reuses recycled rows through a ViewHolder tag and binds text,
 * count fields, divider tint and icon, then paints a highlight when the item is selected. The
 * SetData methods remove the arrow row first, so it is not left between old and new items.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;

import java.util.HashMap;
import java.util.List;

public class NsMenuAdapter extends ArrayAdapter<MenuItemModel> {
	/**
	 * Set by callers. getView copies it into possprev when it binds a selected item and resets
	 * possprev to -1 for an unselected one, so possprev reflects the last row bound.
	 */
	public int poss=-1;
	public int possprev=-1;
	private Context context;
	private LayoutInflater inflater;
	private Typeface robotBold;
	private ImageLoadervedio imageloader; 
	private View loop;
	/**
	 * removeArrow finds the arrow by its position at the end of the list, not through this field.
	 */
	private MenuItemModel arrow;
	/**
	 * Set true when an arrow row is built and false when a recycled arrow row is thrown away for a
	 * normal item.
	 */
	private boolean showin;
	/**
	 * Passes 0 as the row resource because getView inflates every row itself. The typeface is
	 * loaded once from assets and shared by all rows.
	 */
	public NsMenuAdapter(Context context) {
		super(context, 0);
		this.context=context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loop =inflater.inflate(R.layout.ll, null);
		imageloader=new ImageLoadervedio(context);
		robotBold = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
	}

	/**
	 * Appends one URL row per map, reading title, img, subscriberCount and userId. subscriberCount
	 * goes through Integer.parseInt, so a missing or non-numeric value throws
	 * NumberFormatException and stops the loop with earlier rows already added. A null list adds
	 * nothing but still notifies.
	 */
	public void SetData(List<HashMap<String, String>> msg) {
		if(msg!=null ){
			removeArrow();
			for (HashMap<String, String> m : msg) {
				this.addItemurl(m.get("title"),m.get("img"),Integer.parseInt(m.get("subscriberCount")),m.get("userId"));
			}
			
		}
		this.notifyDataSetChanged();
	}
	/**
	 * Appends one album-icon row per map from its title and id, with no number parsed.
	 */
	public void SetData2(List<HashMap<String, String>> msg) {
		if(msg!=null ){
			removeArrow();
			for (HashMap<String, String> m : msg) {
				this.addItemurl(m.get("title"),m.get("id"));
			}
			
		}
		this.notifyDataSetChanged();
	}
	/**
	 * Like SetData2, but each row's url field holds the literal "category" instead of an image
	 * address.
	 */
	public void SetData3(List<HashMap<String, String>> msg) {
		if(msg!=null ){
			removeArrow();
			for (HashMap<String, String> m : msg) {
				this.addItemurl(m.get("title"),m.get("id"),"category");
			}
			
		}
		this.notifyDataSetChanged();
	}
	public void addHeader(String title) {
		add(new MenuItemModel(title, -1, 1));
	}
	/**
	 * Each call appends another arrow row, and one removeArrow call strips only the last one.
	 */
	public void ShowArrow(){
		arrow=new MenuItemModel("", -1, 1,-1,"Show");
		add(arrow);
		this.notifyDataSetChanged();
	}
	public void removeArrow(){
		// Strings are compared with ==, so only the identical "Show" literal set by ShowArrow
		// matches, not an equal string built elsewhere. An empty adapter has no arrow to remove.
		if(getCount()>0 && getItem(getCount()-1).State=="Show"){
			// The old arrow object is marked "nu" so a reference still held to it, such as the
			// arrow field, no longer reads as an arrow.
			getItem(getCount()-1).State="nu";
			remove(getItem(getCount()-1));
			this.notifyDataSetChanged();
		}
	}
	public void addHeader(String title, int icon) {
		add(new MenuItemModel(title, icon, 1));
	}
	/**
	 * Rewrites the row in place into a URL row with view type 5, which uses the ns_menu_row_acc
	 * layout. postion must lie in 0..getCount()-1 or getItem throws.
	 */
	public void updateitem(String tit ,String icon,int postion) {
		getItem(postion).type="url";
		getItem(postion).url=icon;
		getItem(postion).title=tit;
		getItem(postion).isHeader=5;
		notifyDataSetChanged();
	}
	/**
	 * Same as above, but stores msg and uses view type 4 (ns_menu_row_counter). getView fills any
	 * count views that layout has from msg's videoWatchCount, viewCount, totalUploadViews and
	 * subscriberCount keys.
	 */
	public void updateitem(String tit ,String icon,HashMap<String, String>msg,int postion) {
		getItem(postion).type="url";
		getItem(postion).url=icon;
		getItem(postion).title=tit;
		getItem(postion).msg=msg;
		getItem(postion).isHeader=4;
		notifyDataSetChanged();
	}

	/**
	 * Makes the row an untinted resource-icon row ("ins") and leaves its view type as it was.
	 */
	public void updateitem(String tit,int icon,int postion) {
		getItem(postion).type="ins";
		getItem(postion).iconRes=icon;
		getItem(postion).title=tit;
		notifyDataSetChanged();
	}

	public void addItem(String title, int icon) {
		add(new MenuItemModel(title, icon, 0));
	}
	/**
	 * The parsed subscriber count is kept in counter, and idcha is stored as the row's channel id.
	 */
	public void addItemurl(String title, String iconUrl,int number,String idcha) {
		MenuItemModel m=new MenuItemModel(title, iconUrl);
		m.type="url";
		m.url=iconUrl;
		m.counter=number;
		m.title=title;
		m.idchannel=idcha;
		add(m);
	}
	public void addItemurl(String title,String idcha) {
		MenuItemModel m=new MenuItemModel(title, R.drawable.album_collection_i);
		m.title=title;
		m.idchannel=idcha;
		add(m);
	}
	public void addItemurl(String title, String idcha, String type) {
		MenuItemModel m=new MenuItemModel(title, R.drawable.album_collection_i);
		m.title=title;
		m.url=type;
		m.idchannel=idcha;
		add(m);
	}
	public void addItem(MenuItemModel itemModel) {
		add(itemModel);
	}

	/**
	 * Every item's isHeader must stay within 0..5, because ListView recycles rows by this index.
	 */
	@Override
	public int getViewTypeCount() {
		return 6;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).isHeader;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItem(position).isHeader!=1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MenuItemModel item = getItem(position);
		ViewHolder holder = null;
		View view;
		// The arrow row is matched by identity with the "Show" literal. It always gets a freshly
		// inflated ll layout tagged with a String, skips all binding below and is returned as is.
		if(getItem(position).State=="Show"){
			view = (View)inflater.inflate(R.layout.ll, null);
				showin=true;
			view.setTag("show");
		}else {
			// a recycled arrow row cannot be reused for a normal item
			if (convertView!=null) {
				Object o=convertView.getTag();
				if (o instanceof String) {
					convertView=null;
					showin=false;
				}
			}
			view = convertView;
		
		if (view == null) {

			// Layouts by view type are 1 header, 2 plain row, 4 counter row and 5 account row.
			// Types 0 and 3 fall back to the padded row.
			int layout = R.layout.ns_menu_row_padding;
			if (item.isHeader == 1)
				layout = R.layout.ns_menu_row_header;
			if (item.isHeader == 2)
				layout = R.layout.ns_menu_row;
			if (item.isHeader == 4)
				layout = R.layout.ns_menu_row_counter;
			if (item.isHeader == 5)
				layout = R.layout.ns_menu_row_acc;
			
			view = inflater.inflate(layout, parent, false);
			TextView text = (TextView) view.findViewById(R.id.menurow_title);
			View Div = view.findViewById(R.id.divider);
			ImageView image = (ImageView) view.findViewById(R.id.menurow_icon);
			TextView textcounter = (TextView) view.findViewById(R.id.menurow_counter);
			TextView subscriberCount = (TextView) view.findViewById(R.id.subscriberCount);
			TextView totalUploadViews = (TextView) view.findViewById(R.id.totalUploadViews);
			TextView videoWatchCount = (TextView) view.findViewById(R.id.videoWatchCount);
			TextView viewCount = (TextView) view.findViewById(R.id.viewCount);
			// Every lookup goes into the holder even when it is null, because each layout has a
			// different subset of these ids. The binding below checks each field before use, and
			// the button slot is always null here.
			view.setTag(new ViewHolder(text, image, textcounter, null,Div,subscriberCount,totalUploadViews,videoWatchCount,viewCount));
		}

		// Recycling matches by view type, so a recycled view's holder was built for the same
		// layout as this item.
		if (view != null) {
			Object old = view.getTag();
			if (old instanceof ViewHolder) {	
				holder = (ViewHolder) old;
			}
		}
		
		if (item != null && holder != null) {
			if (holder.textHolder != null) {
				holder.textHolder.setText(item.title);
				holder.textHolder.setSingleLine(true);
				
				holder.textHolder.setTypeface(robotBold);
				holder.textHolder.setGravity(Gravity.CENTER_VERTICAL);
				// Counter rows (type 4) also centre their title horizontally.
				if (item.isHeader == 4) {
					holder.textHolder.setGravity(Gravity.CENTER);
				}
				holder.textHolder.setTextColor(utls.getSlidertexColor(context));
			}
			// These four fields read item.msg without a null check, so a row whose layout has them
			// must carry a msg map, as the map overload of updateitem supplies. A missing key
			// prints as "null", for example "null views".
			if (holder.videoWatchCount != null) {
				holder.videoWatchCount.setText(item.msg.get("videoWatchCount")+" videoWatch");
				holder.videoWatchCount.setSingleLine(true);
				
				holder.videoWatchCount.setTypeface(robotBold);
				holder.videoWatchCount.setGravity(Gravity.CENTER_VERTICAL);
				holder.videoWatchCount.setTextColor(utls.getSlidertexColor(context));
			}
			if (holder.viewCount != null) {
				holder.viewCount.setText(item.msg.get("viewCount")+" views");
				holder.viewCount.setSingleLine(true);
				
				holder.viewCount.setTypeface(robotBold);
				holder.viewCount.setGravity(Gravity.CENTER_VERTICAL);
				holder.viewCount.setTextColor(utls.getSlidertexColor(context));
			}
			if (holder.totalUploadViews != null) {
				holder.totalUploadViews.setText(item.msg.get("totalUploadViews")+" UploadViews");
				holder.totalUploadViews.setSingleLine(true);
				holder.totalUploadViews.setTypeface(robotBold);
				holder.totalUploadViews.setGravity(Gravity.CENTER_VERTICAL);
				holder.totalUploadViews.setTextColor(utls.getSlidertexColor(context));
			}
			if (holder.subscriberCount != null) {
				holder.subscriberCount.setText(item.msg.get("subscriberCount")+" Subscribers");
				holder.subscriberCount.setSingleLine(true);
				holder.subscriberCount.setTypeface(robotBold);
				holder.subscriberCount.setGravity(Gravity.CENTER_VERTICAL);
				holder.subscriberCount.setTextColor(utls.getSlidertexColor(context));
			}
			// SRC_IN keeps the divider drawable's shape and replaces its colour, and header rows
			// get the header divider colour. setBackground exists only from API 16, which is why
			// the version branch is needed.
			if (holder.divider != null) {
				int color = utls.getDividerColor(context);
				if (item.isHeader == 1)
					color = utls.getHeaderDividerColor(context);
				Drawable bottomDrawable = context.getResources().getDrawable(R.drawable.abs__list_divider_holo_dark);
				bottomDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
				if (Build.VERSION.SDK_INT < 16) {
					holder.divider.setBackgroundDrawable(bottomDrawable);
				}else {
					holder.divider.setBackground(bottomDrawable);
				}
			}
			if (holder.textCounterHolder != null) {
				if (item.counter > 0) {
					((TextView) holder.textCounterHolder).setVisibility(View.INVISIBLE);
					((TextView) holder.textCounterHolder).setText("" + item.counter);
				} else
					((TextView) holder.textCounterHolder).setVisibility(View.INVISIBLE);
			}
			
			if (holder.imageHolder != null) {
				// An icon appears only for a positive resource id. type then chooses: "url" loads
				// item.url through the image loader, "in" tints the resource with the slider image
				// colour, and "ins" shows it untinted. type is compared by identity, so it must be
				// one of these same literals.
				if (item.iconRes > 0) {
					((ImageView) holder.imageHolder).setVisibility(View.VISIBLE);
					if (item.type == "url") {
						((ImageView) holder.imageHolder).setVisibility(View.VISIBLE);
						((ImageView) holder.imageHolder).setScaleType(ScaleType.FIT_XY);
						imageloader.DisplayImage(item.url , (ImageView) holder.imageHolder);
					} else if (item.type == "in"	) {
						((ImageView) holder.imageHolder).setScaleType(ScaleType.CENTER);
						changeColorSppinar(utls.getSliderimageColor(context), item.iconRes, ((ImageView) holder.imageHolder));
					}else if (item.type == "ins"	) {
						((ImageView) holder.imageHolder).setScaleType(ScaleType.CENTER);
						((ImageView) holder.imageHolder).setImageResource(item.iconRes);
					}
				} else
					((ImageView) holder.imageHolder).setVisibility(View.GONE);
			}
		}
		// Unselected rows get a transparent background and reset possprev. Selected rows stack a
		// colour layer over their current background, using the divider colour passed through
		// InvertColor.
		if (!item.isselect) {
			LayerDrawable d = new LayerDrawable(new Drawable[] {
					new ColorDrawable(0x00000000), });
			if (android.os.Build.VERSION.SDK_INT <= 16) {
				view.setBackgroundDrawable(d);
			}else {
				view.setBackground(d);
			}
			
			possprev=-1;
		}else{
			Drawable background = view.getBackground();
			if (background != null) {
					LayerDrawable d = new LayerDrawable(new Drawable[] {
							background,new ColorDrawable(InvertColor(utls.getDividerColor(this.getContext()))) });
				if (android.os.Build.VERSION.SDK_INT <= 16) {
					view.setBackgroundDrawable(d);
				}else {
					view.setBackground(d);
				}
				
			}
			possprev=poss;
		}
		}
		return view;
	}
	  /**
	   * XOR with 0xffffff00 flips the upper 24 bits and keeps the lowest 8. For example,
	   * 0xFF000000 becomes 0x00FFFF00 and 0x12345678 becomes 0xEDCBA978.
	   */
	  int InvertColor(int rgbaColor) { 
		   return rgbaColor^0xffffff00; 
		}	
	/**
	 * Looks up the platform's status_bar_height dimension by name. It returns 0 when no such
	 * resource exists and its size in pixels otherwise.
	 */
	public int getStatusBarHeight() { 
	      int result = 0;
	      int resourceId = context.getResources()
	                           .getIdentifier("status_bar_height", "dimen", "android");
	      if (resourceId > 0) {
	          result = context.getResources().getDimensionPixelSize(resourceId);
	      } 
	      return result;
	}
	/**
	 * SRC_IN makes every opaque pixel of the icon take newColor before the icon is set on the
	 * image view.
	 */
	private void changeColorSppinar(int newColor, int iconres,ImageView img) {
		
		Drawable scrollerColor = new ColorDrawable(newColor);
		Drawable bottomDrawable = context.getResources().getDrawable(iconres);
		bottomDrawable.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
		img.setImageDrawable(bottomDrawable);
	}

	/**
	 * Caches the views looked up once per inflated row so rebinding skips findViewById. A field is
	 * null when the row's layout lacks that id.
	 */
	public static class ViewHolder {
		public final TextView textHolder;
		public final ImageView imageHolder;
		public final TextView textCounterHolder;
		private TextView subscriberCount;
		private TextView totalUploadViews;
		private TextView videoWatchCount;
		private TextView viewCount;
		private View divider;
		public final ImageButton button;

		public ViewHolder(TextView text, ImageView image,
				TextView textcounter, ImageButton button,View div,
				TextView subscriberCount,TextView totalUploadViews,
				TextView videoWatchCount,TextView viewCount) {
			this.textHolder = text;
			this.imageHolder = image;
			this.textCounterHolder = textcounter;
			this.button = button;
			this.viewCount=viewCount;
			this.subscriberCount=subscriberCount;
			this.totalUploadViews=totalUploadViews;
			this.videoWatchCount=videoWatchCount;
			this.divider = div;
		}
	}

}
