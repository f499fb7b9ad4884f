/*
 * Backs a grid of offline video downloads with rows loaded from CashingDataSource, each row's data
 * string holding "total;downloaded". A download starts in one of two ways: AddVedioCashing first
 * resolves stream URLs through CashingVedio, whose OnPostExcetionLoop callback starts it, while
 * AddUrlCashing starts it at once from a known URL. Every running Cashingdown worker is kept in
 * helper under its record id, so pause, delete and clear can stop it. Worker events arrive through
 * the Loader handler, which writes them to the database and the in-memory list before refreshing
 * the grid. After each change the listener receives the database and the incomplete count padded
 * to two digits.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.YoutubeItem;
import com.etsy.android.grid.util.DynamicHeightImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdabterCashing extends BaseAdapter implements CashingVedio.CashingListen, Cashingdown.CashingdownListen,View.OnClickListener  {
     private Context activity;
    private ArrayList<VideoCash> data;
    /**
     * Static, so every adapter instance shares one inflater, and each new construction replaces
     * it.
     */
    private static LayoutInflater inflater = null;
    private  GridView list;
    /**
     * Opened in the constructor and used for every state change, so the in-memory list can be
     * reloaded from it at any time.
     */
    CashingDataSource database;
    public ImageLoaderEx imageLoader;
    private Notification notification;
    private NotificationManager notifyMgr;
    private AdabterCashingListen lt;
    /**
     * Receives the data source and the incomplete-download count as text, e.g. 3 arrives as "03"
     * and 12 as "12".
     */
    public static interface AdabterCashingListen{
        void OnChangeAdabter(CashingDataSource d,String count);
    }
    public AdabterCashing(Context a,AdabterCashingListen lt) {
        this.activity = a;
         ArrayList<VideoCash> d=new ArrayList<VideoCash>();
        this.lt=lt;
          data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        database=new CashingDataSource(a);
        // The source must be open before getAllVedio can fill the initial list.
        database.open();
        data=database.getAllVedio();
       imageLoader=new ImageLoaderEx(activity.getApplicationContext());
    }
    /**
     * OnUpdateProgress reads the visible range from this grid; until it is set, a progress event
     * with Setting.Show on throws inside that method's catch, so the data is saved but the grid is
     * not refreshed.
     */
    public void SetList(GridView l){
        this.list=l;
    }
    /**
     * notifyMgr is assigned only here, and clearnoty cancels through it.
     */
    void StartNotifiction(String title)
    {
        notifyMgr = (NotificationManager)activity.getSystemService(activity.NOTIFICATION_SERVICE);
           Toast.makeText(activity, "Starting Add Video to Offline Watch ...",Toast.LENGTH_SHORT).show();
    }
    void StartNotifictionComplete(String title)
    {


        try {

           Toast.makeText(activity, "Video Added to Offline Watch",Toast.LENGTH_SHORT).show();

        }  catch (Exception e){e.printStackTrace();}
    }
    /**
     * Stops the worker only for a row in "Playing", then deletes the file under
     * Setting.PathSaveDir, removes the record, reloads the list from the database and reports the
     * new count.
     */
    public void DeleteVedio(int pos)
    {
        VideoCash vd=data.get(pos);

        if("Playing".equals(vd.getState()))
        {
            Cashingdown c=(Cashingdown)helper.get((int)(vd.getId()));
            if(c!=null){
                c.StopThread();
            }
        }

        File file = new File(Environment.getExternalStorageDirectory(), Setting.PathSaveDir+vd.getPath());
        file.delete();
        database.deleteVedio(vd);
        data=database.getAllVedio();
        try {
        // getCountIncomplete is queried twice; a count of 7 becomes "0" + "7" = "07".
        lt.OnChangeAdabter(database,(database.getCountIncomplete()<10 ? "0":"")+String.valueOf(database.getCountIncomplete()));
        }catch (Exception ex){ex.printStackTrace();}
      this.notifyDataSetChanged();
    }
    /**
     * Creates the record, marks it "Playing" and hands it to CashingVedio, whose callback
     * OnPostExcetionLoop later starts the actual download.
     */
    public void AddVedioCashing(String Url,String Name){
        // The trailing "0;0" has the same total;downloaded form that datafile parses.
        database.createVideoCash(Name,String.valueOf(Name.hashCode()),"","Playing",Url,"0;0");
        data=database.getAllVedio();
        // Assumes the newly created record is the last one returned by getAllVedio, and stores
        // that index as its position.
        data.get(data.size()-1).setpos(data.size()-1);
        VideoCash vedio=data.get(data.size()-1);
        vedio.setState("Playing");
        database.UpdateVedio(vedio);
         CashingVedio v = new CashingVedio(activity,vedio.getVideoId(),null,null,null,vedio,"mp4",360,this);
        v.GenreteVedioUrls();
        if(Setting.Show) {
            this.notifyDataSetChanged();
        }
    }
    /**
     * Skips URL resolution and downloads the item's DownloadUrl directly, with id saved in the
     * same argument slot that AddVedioCashing fills with its Url.
     */
    public void AddUrlCashing(YoutubeItem urlVedio,String id){
        database.createVideoCash(urlVedio.Title,String.valueOf(urlVedio.Title.hashCode()),"","Playing",id,"0;0");
        data=database.getAllVedio();
        data.get(data.size()-1).setpos(data.size()-1);
        VideoCash vd=data.get(data.size()-1);
        vd.setState("Playing");
        database.UpdateVedio(vd);
         try {
             vd.setUrl(urlVedio.DownloadUrl);
             data.get(vd.getpos()).setUrl(vd.getUrl());
             urlVedio.VedioSize=   new Utlz().getsize(vd.getUrl());
             // The total is saved as VedioSize divided by 1024 with 0 downloaded, e.g. 2048000
             // gives "2000;0".
             vd.setData(setdata(urlVedio.VedioSize/1024,0));
             vd.setState("Playing");
             database.UpdateVedio(vd);
             data.get(vd.getpos()).setData(vd.getData());
             data.get(vd.getpos()).setState(vd.getState());
             Cashingdown c=new Cashingdown((Activity) activity,urlVedio.DownloadUrl,vd.getPath(),vd,Loader);
             c.StartThread();
             // Registering the worker under the record id is what lets pause, delete and clear
             // find and stop it.
             helper.put((int) (vd.getId()),c);
             StartNotifiction(vd.getName());
             try {
             lt.OnChangeAdabter(database,(database.getCountIncomplete()<10 ? "0":"")+String.valueOf(database.getCountIncomplete()));
             }catch (Exception ex){ex.printStackTrace();}
             if(Setting.Show) {
                 this.notifyDataSetChanged();
             }


            }  catch (Exception ex){ex.printStackTrace();
             }
    }

    @Override
   public int getCount() {
        return data.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record; callers needing the record use getvedio.
        return position;
    }
    public VideoCash getvedio(int pos){ return  data.get(pos);}
    @Override
    public long getItemId(int position) {
        return position;
    }
/**
 * Stays false until a click or a progress event; while false, getView sets idle unfinished rows to
 * "Paused" only in memory, never in the database.
 */
boolean first=false;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Recycled views keep their earlier visibility and listeners, so each branch below sets
        // what it needs.
        if (convertView == null)
            vi = inflater.inflate(R.layout.listdownload, null);
        TextView title = (TextView)vi.findViewById(R.id.title);
        TextView artist = (TextView)vi.findViewById(R.id.textView1);
        TextView view = (TextView)vi.findViewById(R.id.numviews);
        DynamicHeightImageView th=(DynamicHeightImageView)vi.findViewById(R.id.list_image);
        ImageView clc=(ImageView)vi.findViewById(R.id.Img_clic);
        ImageView del=(ImageView)vi.findViewById(R.id.Img_clic2);
        ProgressBar prog=(ProgressBar)vi.findViewById(R.id.progressloding);
        // Keeps the record's stored position equal to its row, which Img_clic2 and Img_clic rely
        // on through getpos.
        data.get(position).setpos(position);
        VideoCash  vedio=data.get(position);
         if(th!=null){ th.setHeightRatio(0.55f);}

        // until the user interacts, unfinished downloads are shown as paused
        if(!first){
            datafile dm=new datafile(vedio.getData());
            // Only rows that are not "Complete" and have fewer bytes than their total are switched
            // to "Paused", unless their download is still running. A row whose total is 0 is left
            // as it is.
            Cashingdown running=(Cashingdown)helper.get((int)(vedio.getId()));
            if(dm.getsize() > dm.getsizeDownloded() &&"Complete".equals(vedio.getState())==false && (running==null || running.backgroundthread==null || !running.backgroundthread.isAlive())) {
                vedio.setState("Paused");
                data.get(vedio.getpos()).setState(vedio.getState());
            }
        }
        // The delete button gets its listener only when Setting.ShowDelCash is set; otherwise it
        // keeps whatever the recycled view had.
        if(Setting.ShowDelCash) {
            del.setVisibility(View.VISIBLE);
            del.setTag(vedio);
            del.setOnClickListener(this);
        }


        // Finished rows hide the progress bar and the pause/play button.
        if("Complete".equals(vedio.getState()))
        {


            imageLoader.DisplayImage(utls.GetImageLocation("http://www.youtube.com/watch?v=" + vedio.getVideoId()), th);
            title.setText(vedio.getName());
            artist.setText("Complete");
            prog.setVisibility(View.GONE);
            clc.setVisibility(View.GONE);
        }else if("Paused".equals(vedio.getState())){
            prog.setVisibility(View.VISIBLE);
            clc.setVisibility(View.VISIBLE);
            imageLoader.DisplayImage(utls.GetImageLocation("http://www.youtube.com/watch?v=" + vedio.getVideoId()), th);
            clc.setImageResource(R.drawable.apollo_holo_light_play);
            clc.setTag(vedio);
            clc.setOnClickListener(this);
            datafile d=new datafile(vedio.getData());
            title.setText(vedio.getName());
            // The cast applies before the division, so correct KiB values need byte counts up to
            // Integer.MAX_VALUE.
            int total= (int) d.getsize()/1024;
            int much=(int) d.getsizeDownloded()/1024;
            // For "512000;2048000" reversed, i.e. downloaded 512000 of 2048000 bytes, much is 500
            // and total 2000, giving "25% - 0.49/1.95MB"; a total of 0 gives NaN, which casts to
            // 0%.
            artist.setText((int)(((float)(much)/(float)(total))*100)+
                    "% - "+
                    String.format("%.02f",(float) (much)/1024)+"/"+
                    String.format("%.02f",(float) (total)/1024)+"MB");
            prog.setMax(total);
            prog.setProgress(much);
        }else if("Playing".equals(vedio.getState())) {
            prog.setVisibility(View.VISIBLE);
            clc.setVisibility(View.VISIBLE);
            imageLoader.DisplayImage(utls.GetImageLocation("http://www.youtube.com/watch?v=" + vedio.getVideoId()), th);

            datafile d=new datafile(vedio.getData());
            title.setText(vedio.getName());
            int total= (int) d.getsize()/1024;
            int much=(int) d.getsizeDownloded()/1024;
            artist.setText((int)(((float)(much)/(float)(total))*100)+
                    "% - "+
                    String.format("%.02f",(float) (much)/1024)+"/"+
                    String.format("%.02f",(float) (total)/1024)+"MB");
            prog.setMax(total);
            prog.setProgress(much);
            clc.setImageResource(R.drawable.apollo_holo_light_pause);
            clc.setTag(vedio);
            clc.setOnClickListener(this);

        }
        else if("Start".equals(vedio.getState())) {
            imageLoader.DisplayImage(utls.GetImageLocation("http://www.youtube.com/watch?v=" + vedio.getVideoId()), th);
             new datafile(vedio.getData());
            title.setText(vedio.getName());
            artist.setText("Starting");

        }
         return vi;
    }
    @Override
    public void notifyDataSetChanged() {
           super.notifyDataSetChanged();
    }
    @Override
    public void OnStartGenrateLoop() {

    }

    @Override
    public void OnStartExcetionLoop(AsyncTask task) {
    }

    /**
     * Takes the stream at index version, saves its URL and size, and starts a worker; the position
     * is looked up again by id because the list may have been reloaded since the request began.
     */
    @Override
    public void OnPostExcetionLoop(List<YoutubeItem> urls,  View vi,ProgressBar prog,TextView artist, VideoCash vd,int version) {
        try {
            vd.setUrl(urls.get(version).DownloadUrl);
            vd.setpos(posOf(vd));
            // If the record is gone, posOf gives -1, data.get throws, and the outer catch skips
            // starting the worker.
            data.get(vd.getpos()).setUrl(vd.getUrl());
            urls.get(version).VedioSize= new Utlz().getsize(vd.getUrl());
            vd.setData(setdata(urls.get(version).VedioSize/1024,0));
            vd.setState("Playing");
            database.UpdateVedio(vd);
            data.get(vd.getpos()).setData(vd.getData());
            data.get(vd.getpos()).setState(vd.getState());
            Cashingdown c=new Cashingdown((Activity) activity,urls.get(version).DownloadUrl,vd.getPath(),vd,Loader);
            c.StartThread();
            helper.put((int) (vd.getId()),c);
            StartNotifiction(vd.getName());
            try {
            lt.OnChangeAdabter(database,(database.getCountIncomplete()<10 ? "0":"")+String.valueOf(database.getCountIncomplete()));
            }catch (Exception ex){ex.printStackTrace();}
            this.notifyDataSetChanged();
            }  catch (Exception ex){ex.printStackTrace();}

    }
    /**
     * Joins the two counts in the form datafile parses, e.g. setdata(2000, 0) gives "2000;0".
     */
    String setdata(long total_size,long muchDownload){
        return String.valueOf(total_size)+";"+String.valueOf(muchDownload);
    }
    /**
     * Linear search by record id, returning -1 when the record is no longer in the list.
     */
    private int posOf(VideoCash vd){
        for(int i=0;i<data.size();i++){
            if(data.get(i).getId()==vd.getId()) return i;
        }
        return -1;
    }

    @Override
    public void OnFineshGenrate(List<YoutubeItem> urls) {

    }

    @Override
    public void OnSucssesGenrate(List<YoutubeItem> urls) {
    }

    /**
     * Stores a worker announced by its own start event so it can be stopped like the others.
     */
    @Override
    public void OnStartDownload(Cashingdown handel, String Path,VideoCash vd) {
        helper.put((int) (vd.getId()),handel);
        StartNotifiction(vd.getName());
        try {
            lt.OnChangeAdabter(database,(database.getCountIncomplete()<10 ? "0":"")+String.valueOf(database.getCountIncomplete()));
        }catch (Exception ex){ex.printStackTrace();}
    }
    /**
     * Created without an explicit looper, so handleMessage runs on the looper of the thread that
     * builds the adapter; the "event" string picks the callback and unknown events are ignored.
     */
    private Handler Loader=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundl=msg.getData();
            String MSG_state=  bundl.getString("event");
            if (MSG_state.equals("OnFineshDownload")) {
                OnFineshDownload( bundl.getString("Path"),(VideoCash) bundl.getSerializable("vd"));
            } else if (MSG_state.equals("OnError")) {
                OnError( bundl.getString("Path"),(VideoCash) bundl.getSerializable("vd"), bundl.getString("res"));
            } else if (MSG_state.equals("OnUpdateProgress")) {
                OnUpdateProgress( bundl.getString("Path"),bundl.getLong("totalsize"),bundl.getLong("downloaded"),(VideoCash)bundl.getSerializable("vd"));
            }
        }
    };
    @Override
    public void OnCancelledDownload(String url, String Path, long muchDownload,VideoCash vd) {

    }

    /**
     * Saves raw byte counts, not KiB, and sets first so getView stops forcing rows to "Paused".
     */
    @Override
    public void OnUpdateProgress(String url, long totalsize, long downloaded,VideoCash vd) {
        try {
            int total= (int) totalsize/1024;
            int much=(int) downloaded/1024;
            vd.setData(setdata(totalsize,downloaded));
            vd.setState("Playing");
            database.UpdateVedio(vd);
            vd.setpos(posOf(vd));
            data.get(vd.getpos()).setData(vd.getData());
            data.get(vd.getpos()).setState(vd.getState());
            // The grid is refreshed only when Setting.Show is on and the row is within the visible
            // range, which avoids redrawing for off-screen progress.
            if(Setting.Show&&(vd.getpos()>=this.list.getFirstVisiblePosition()&&vd.getpos()<=this.list.getLastVisiblePosition())){
                this.list.getChildAt(vd.getpos());
                first=true;
                this.notifyDataSetChanged();
            }
        }catch (Exception ex){ex.printStackTrace();}

    }

    /**
     * Marks the record "Complete" in the database first, so the state survives even if the
     * in-memory row is missing.
     */
    @Override
    public void OnFineshDownload(String url, VideoCash vd) {
        StartNotifictionComplete(vd.getName());
        vd.setState("Complete");
        database.UpdateVedio(vd);
        try {
        // The row is looked up again, as a delete or clear may have reloaded the list; the catch
        // covers a row that is gone.
        vd.setpos(posOf(vd));
        data.get(vd.getpos()).setState(vd.getState());
        }catch (Exception ex){}
        if(Setting.Show) {
            this.notifyDataSetChanged();
        }
    }
    /**
     * Interrupts the given thread if it is not null; any exception is printed and not rethrown.
     */
    private synchronized void StopThread(Thread thr) {
        if (thr != null) {
            try {
                thr.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Maps record id to its running Cashingdown; starting again for the same id replaces the
     * earlier entry.
     */
    public HashMap<Integer,Object> helper=new HashMap<Integer,Object>();
    @Override
    public void onClick(View v) {
        first=true;
        switch (v.getId()) {
            // Acts only on a "Playing" row: stops its worker, deletes the file at the record path
            // without the Setting.PathSaveDir prefix, and removes the record.
            case R.id.action_bar: {
                VideoCash vd=(VideoCash)v.getTag();
                if("Playing".equals(vd.getState())){
                    Cashingdown c=(Cashingdown)helper.get((int)(vd.getId()));
                    if(c!=null){
                        c.StopThread();
                    }
                    File file = new File(Environment.getExternalStorageDirectory(),vd.getPath());
                    file.delete();
                    database.deleteVedio(vd);
                    data=database.getAllVedio();
                    this.notifyDataSetChanged();
                }
               break;
            }
            case R.id.Img_clic2: {
                // Uses the position getView stored on the tagged record.
                DeleteVedio(((VideoCash)v.getTag()).getpos());
                break;
            }
            case R.id.Img_clic: {
                VideoCash vd=(VideoCash)v.getTag();
                // Toggles the row: a running download is stopped and saved as "Paused"; any other
                // state starts a new worker from the stored URL and path.
                if("Playing".equals(vd.getState()))
                {
                    Cashingdown c=(Cashingdown)helper.get((int)(vd.getId()));
                    if(c!=null){
                        c.StopThread();
                    }
                    vd.setState("Paused");
                    database.UpdateVedio(vd);
                    data.get(vd.getpos()).setState(vd.getState());
                    this.notifyDataSetChanged();
                }
                else{
                    vd.setState("Playing");
                    database.UpdateVedio(vd);
                    data.get(vd.getpos()).setState(vd.getState());
                    this.notifyDataSetChanged();
                     Cashingdown c=new Cashingdown((Activity) activity,vd.getUrl(),vd.getPath(),vd,Loader);
                     c.StartThread();
                    helper.put((int)(vd.getId()),c);
                    StartNotifiction(vd.getName());
                    try {
                        // This is the only call site that checks lt for null before use.
                        if(lt!=null) {
                            lt.OnChangeAdabter(database, (database.getCountIncomplete() < 10 ? "0" : "") + String.valueOf(database.getCountIncomplete()));
                        }}catch (Exception ex){ex.printStackTrace();}

                }
                 break;
            }
        }
    }
    /**
     * Parses "total;downloaded", e.g. "2048000;512000"; a string without ';' throws when reading
     * vals[1], and non-numeric parts throw in the getters.
     */
    class datafile{
       String totalsize="0";
      String muchdownload="0";
        public datafile(String data){
           String[] vals=data.split(";");
            this.totalsize=vals[0];
            this.muchdownload=vals[1];
       }
       long getsize(){
            return  Long.valueOf(totalsize);
        }
      long getsizeDownloded(){
           return  Long.valueOf(muchdownload);
       }
    }

    /**
     * Only the "refresh" result is acted on: the record is tagged and its URLs are resolved again,
     * which leads back to OnPostExcetionLoop and a new worker.
     */
    @Override
    public void OnError(String path, VideoCash vd, String res) {
        if("refresh".equals(res)) {
        try {
            vd.setExtra("refresh");
            CashingVedio v = new CashingVedio(activity,vd.getVideoId(),null,null,null,vd,"mp4",360,this);
            v.GenreteVedioUrls();
        }catch (Exception ex){
            Log.d("er",ex.toString() );
            // Connection and unknown-host failures get a toast and set stop; other failures are
            // only logged.
            if(ex.toString().startsWith("java.net.ConnectException")||ex.toString().startsWith("java.net.UnknownHostException:")){
                Toast.makeText(activity,"Error",Toast.LENGTH_SHORT).show();
                stop=true;
            }
        }
        }
        }

    @Override
    public void OnErrorExcetionLoop(AsyncTask task, VideoCash vd,String mes) {
        // Shows the message from a failed URL resolution as a short toast.
        Toast.makeText(activity,mes,Toast.LENGTH_SHORT).show();}
    private boolean stop;
    public void clearnoty(){
        // Cancels notification id 3 through the manager set in StartNotifiction.
        notifyMgr.cancel(3);
    }
/**
 * Stops every worker, deletes the files in Setting.PathSaveDir and all records, then reloads and
 * reports the count.
 */
public void clear(){

    File cacheDir = new File(Environment.getExternalStorageDirectory(), Setting.PathSaveDir);
    File files[] = cacheDir.listFiles();
    // When the directory is missing or cannot be listed, nothing is stopped or deleted, including
    // the database records.
    if (files == null)
        return;
    for (Object o : helper.values())
        ((Cashingdown)o).StopThread();
    helper.clear();
    // File.delete removes only files and empty subdirectories, so a non-empty subdirectory
    // remains.
    for (File f : files)
        f.delete();
    database.deleteAllVedio();
    data=database.getAllVedio();
    notifyDataSetChanged();
    try {
        lt.OnChangeAdabter(database,(database.getCountIncomplete()<10 ? "0":"")+String.valueOf(database.getCountIncomplete()));
    }catch (Exception ex){ex.printStackTrace();}
}
}
