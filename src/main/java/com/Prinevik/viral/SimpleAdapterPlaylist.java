/*
 * Backs a playlist list view with a list of string maps, one per row, read by the keys title, img,
 * duration and postrack. The adapter keeps the caller's own list rather than a copy, so Add,
 * removeItem, Seek and ShowIndecator change the list the caller holds and getdata returns. A map
 * whose State is Show acts as a loading row at the end and is drawn from a separate layout. Seek
 * flags one row as playing. getView animates the peak meters and highlights that row, and hides
 * the meters on every other row.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class SimpleAdapterPlaylist extends BaseAdapter {
    private ArrayList<HashMap<String, String>> mCurrentList;
    private Context mContext;
    private LayoutInflater inflater;
    private AnimationDrawable mPeakOneAnimation;
    private AnimationDrawable mPeakTwoAnimation;
    private int trackplay;

    public SimpleAdapterPlaylist(final ArrayList<HashMap<String, String>> theList, final Context theContext) {
        mCurrentList = theList;
        mContext = theContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // A missing list counts as zero rows.
        return mCurrentList != null ? mCurrentList.size() : 0;
    }

    /**
     * Passing true appends a loading-marker row. Passing false removes the last row whatever it
     * is, but only when more than one row remains, so a false should follow an earlier true.
     */
    public void ShowIndecator(boolean show) {
        if (show == true) {
            HashMap<String, String> h = new HashMap<String, String>();
            h.put("State", "Show");
            mCurrentList.add(h);
            notifyDataSetChanged();
        } else {
            if (mCurrentList.size() > 1) {
                mCurrentList.remove(mCurrentList.size() - 1);
                notifyDataSetChanged();
            }


        }

    }

    /**
     * Caches a row's subviews in the view tag, so recycled rows skip findViewById.
     */
    public static class ViewHolder {

        private ImageView mPeakOne;
        private ImageView mPeakTwo;
        private ImageView list_image;
        private TextView textRow;
        public final TextView title;
        private TextView time;

        public ViewHolder(final ImageView peakOne,
                          final ImageView peakTwo,
                          final ImageView listimg,
                          final TextView ti,
                          final TextView t,
                          final TextView timee) {
            mPeakOne = peakOne;
            mPeakTwo = peakTwo;
            list_image = listimg;
            textRow = t;
            time = timee;
            title = ti;

        }
    }

    @Override
    public HashMap<String, String> getItem(int i) {

        // Returns null when no list is set; otherwise an out-of-range index throws.
        return mCurrentList != null ? mCurrentList.get(i) : null;
    }

    /**
     * Swaps in the given list without copying it. Later changes to that list show after the next
     * notify.
     */
    public void Update(ArrayList<HashMap<String, String>> Data) {
        mCurrentList = Data;
        notifyDataSetChanged();

    }

    public void Add(HashMap<String, String> Data) {
        mCurrentList.add(Data);
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    private Filter mSimpleFilter;

    /**
     * Unlike Add, this doesn't call notifyDataSetChanged, so the caller must do so before the list
     * is drawn again.
     */
    public void removeItem(int pos) {
        if (mCurrentList != null) {
            mCurrentList.remove(pos);
        }
    }

    /**
     * Marks every row, the loading row included, as isstop, then marks row pos as isplay. With 4
     * rows and pos 2, rows 0, 1 and 3 read isstop. A pos outside the list throws, but only after
     * the loop has already reset every flag.
     */
    public void Seek(int pos) {

        for (int i = 0; i < getCount(); i++) {


            mCurrentList.get(i).put("postrack", "isstop");


        }

        mCurrentList.get(pos).put("postrack", "isplay");
        notifyDataSetChanged();

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        HashMap<String, String> track = getItem(position);
        if (track.get("State") == "Show") {

            // The loading row gets a String tag, so it is never reused as an ordinary row.
            view = inflater.inflate(R.layout.ll, null);
            view.setTag("show");
        } else {

            // A recycled loading row carries a String tag, so it is dropped and a fresh row layout
            // is inflated in its place.
            if (convertView != null && convertView.getTag() instanceof String) convertView = null;
            view = convertView;

            ViewHolder holder = null;
            boolean cachedView = false;
            if (view == null) {
                view = inflater.inflate(R.layout.list_row_playlist_em, null);


                ImageView mPeakOne = (ImageView) view.findViewById(R.id.peak_one);
                ImageView mPeakTwo = (ImageView) view.findViewById(R.id.peak_two);

                ImageView list_image = (ImageView) view
                        .findViewById(R.id.list_image);
                TextView textRow = (TextView) view.findViewById(R.id.liketext);
                TextView title = (TextView) view.findViewById(R.id.title);

                TextView time = (TextView) view.findViewById(R.id.numviews);

                view.setTag(new ViewHolder(mPeakOne, mPeakTwo, list_image, title, textRow, time));

            }
            if (cachedView) {

            } else if (view != null) {
                Object tag = view.getTag();


                if (tag instanceof ViewHolder) {

                    holder = (ViewHolder) tag;
                }
            }


            if (holder != null && holder.mPeakOne != null && holder.mPeakTwo != null) {
                    try {


                        // Resetting the animation resources on every bind gives this row its own
                        // AnimationDrawable instances, which can then be started or left idle.
                        holder.mPeakOne.setImageResource(R.anim.peak_meter_1);
                        holder.mPeakTwo.setImageResource(R.anim.peak_meter_2);


                        // Only one pair of animations is tracked in fields. The previously started
                        // pair is stopped before this row's pair starts.
                        if ("isplay".equals(track.get("postrack"))) {
                            if (mPeakOneAnimation != null) {
                                mPeakOneAnimation.stop();
                                mPeakTwoAnimation.stop();
                            }
                            // If the drawable isn't an AnimationDrawable, the cast throws and the
                            // catch below skips the remaining highlight steps for this row.
                            mPeakOneAnimation = (AnimationDrawable) holder.mPeakOne.getDrawable();
                            mPeakTwoAnimation = (AnimationDrawable) holder.mPeakTwo.getDrawable();
                            // start the animation
                            mPeakOneAnimation.start();
                            mPeakTwoAnimation.start();
                            // ensure they're visible
                            holder.mPeakOne.setVisibility(View.VISIBLE);
                            holder.mPeakTwo.setVisibility(View.VISIBLE);
                            // set background color
                            view.setBackgroundColor(utls.getColorselector(mContext));


                        } else {

                            // Non-playing rows hide both meters and reset the background, which
                            // clears any highlight left on a recycled view.
                            holder.mPeakTwo.setVisibility(View.GONE);
                            holder.mPeakOne.setVisibility(View.GONE);
                            view.setBackgroundColor(0xCCCCCC);
                        }
                    } catch (Exception ex) {

                    }

                if (holder.list_image != null) {
                    Glide.load(track.get("img")).into(holder.list_image);
                }

                if (holder.textRow != null) {
                    // Shows the zero-based position, so the first row reads 0.
                    holder.textRow.setText("" + position);
                }

                if (holder.title != null) {
                    holder.title.setText(track.get("title"));
                }
                if (holder.title != null) {

                    // A missing duration key becomes the text "null" through string concatenation.
                    // Html.fromHtml renders any markup in the value.
                    holder.time.setText(Html.fromHtml("" + track.get("duration")),
                            TextView.BufferType.SPANNABLE);
                }
            }
        }


        return view;
    }


    /**
     * Returns the live list, including the loading row when one is shown.
     */
    public ArrayList<HashMap<String, String>> getdata() {
        return mCurrentList;
    }


}
