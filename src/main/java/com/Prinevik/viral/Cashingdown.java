/*
 * Downloads Url on its own thread into a file named Path under Setting.PathSaveDir, resuming from
 * the bytes already on disk when the file exists. Progress and outcome reach the caller only as
 * Messages sent to the Handler passed in. Each Message carries a Bundle with vd, Path and an
 * "event" name: OnStartDownload from Start, OnUpdateProgress while reading, then OnFineshDownload,
 * or OnError with a "res" code. StartThread launches run, which calls doInBackground and passes
 * its result code to onPostExecute; StopThread sets a flag the read loop checks. Messages are
 * handled on the thread that owns the Handler's Looper.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class Cashingdown  implements Runnable {
    private Activity act;
    private String Url;
    private String Path;
    private Handler listen;
    private View Listitem;
    private ProgressBar prog;
    private TextView artist;
    private VideoCash vd;
    public static interface CashingdownListen{
        public void OnStartDownload(Cashingdown d,String url,VideoCash vd);
        public void OnUpdateProgress(String url,long pos,long Size,VideoCash vd);
        public void OnCancelledDownload(String rul,String path,long size,VideoCash vd);
        public void OnFineshDownload(String url,VideoCash vd);
        public void OnError(String path,VideoCash vd,String Err);
    }
    int pos;
    /**
     * Only posts the OnStartDownload message; the download itself begins with StartThread.
     */
    public void Start()
    {   Bundle data=new Bundle();
    data.putSerializable("vd",vd);
    data.putString("Path",Path);
    data.putString("event","OnStartDownload");
    Message msg=Message.obtain();
    msg.setData(data);
    listen.sendMessage(msg);
     
    }
    int i  =0;
    /**
     * muchDownload counts the bytes read since the last progress message and i counts reads;
     * totalSize is the expected final file length.
     */
    long muchDownload=0;
    String Title="";
    int totalSize;
    Thread backgroundthread;
    /**
     * Creates and starts the thread only on the first call. Later calls do nothing, even after the
     * thread has finished, so each instance downloads once.
     */
    public void StartThread()
    {
    	if(backgroundthread==null)
    	{
    		backgroundthread=new Thread(this);
    		backgroundthread.start();
    	}
    }
    /**
     * Cancellation is cooperative: the flag is checked once per read, so a read in progress
     * completes first. The call does nothing before StartThread has run.
     */
    public void StopThread()
    {
    	if(backgroundthread!=null)
    	{
    		iscancel=true;
    	}
    }
    protected void onCancelled() {
       
       
    }
    ProgressDialog progressBar;
    Bundle data=new Bundle();
    
    public void doProgress(Long value) {
   
   }
   /**
    * Spaces are removed from Url before use, and beach becomes Path, the file name under the save
    * directory.
    */
   public Cashingdown(Activity act,String Url,String beach,VideoCash vd,Handler l)
   {
	   this.act=act;
	   Path=beach;
	   this.Url=Url.replace(" ","");
	   listen=l;
	   this.vd=vd;
	   Listitem=Listitem;
	   artist=artist;
	   prog=prog;
	   
 
   }
   
   /**
    * True only when external storage reports MEDIA_MOUNTED; otherwise the file goes under the data
    * directory.
    */
   public static boolean isSDCardPresent() {

       return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
   }
        private boolean iscancel;
		/**
		 * Returns a code for onPostExecute. "Suc" means the loop ended, including after a cancel.
		 * "er" means a malformed address, "Con" that no connection or host was found, "div" a full
		 * disk and "refresh" any other I/O error.
		 */
		String doInBackground(Void... params) {
		      try {
				            File SDCardRoot;
					        if(isSDCardPresent())
					        {
					         SDCardRoot = Environment.getExternalStorageDirectory();
					        }
					        else{
					        SDCardRoot=Environment.getDataDirectory();
					        }
				        boolean res=false;
				           Title=Path;
				            // Path is appended directly to Setting.PathSaveDir, so any separator
				            // between the directory and the name must come from one of these
				            // strings.
				            File file = new File(SDCardRoot,Setting.PathSaveDir+ Path);
				            FileOutputStream fileOutput ;
				           
				            // An existing file is opened for appending, and res marks the download
				            // as a resume.
				            if(file.exists())
				            {
				           
				            fileOutput = new FileOutputStream(file,true);
				            res=true;
				            }
				            else
				            {
				                fileOutput = new FileOutputStream(file);
				            }
				           
				           URL url = new URL(utls.Url(Url));
				            
				           HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				            urlConnection.setRequestMethod("GET");
				            if(res==true)
				            {
				            // resume after the bytes already on disk
				            urlConnection.setRequestProperty("Range","bytes=" + (file.length()) + "-");
				       
				            }
				            urlConnection.setDoOutput(false);
				           
				            urlConnection.connect();
				          
				            InputStream inputStream = urlConnection.getInputStream();
				            if(res==true && urlConnection.getResponseCode()!=HttpURLConnection.HTTP_PARTIAL)
				            {
				            // the server sent the whole body, so start the file again
				            fileOutput.close();
				            fileOutput = new FileOutputStream(file);
				            }
				            //Connection Server.
				          
				            totalSize = (int) (urlConnection.getContentLength()+file.length());
				            //CHeck for Size
				           
				            long downloadedSize = file.length();
				            //This is downloadedSize file size.
				            
				            byte[] buffer = new byte[1024*1024];
				            int bufferLength = 0;
				            //buffer
				            Log.d("read1",inputStream.available()+",");
				            // With 300 bytes on disk and a 206 reply of 700 bytes, totalSize is
				            // 1000 and downloadedSize starts at 300. After a 200 reply the file
				            // was truncated, so file.length() is 0 and both values count from the
				            // full body. This first report passes i, zero on the first run, as the
				            // downloaded count.
				            publishProgress(i,totalSize, 2);
				            // Stops at end of stream or on cancel. A cancel leaves the bytes
				            // written so far on disk, and a later download of the same Path
				            // resumes from them.
				            while ( ( bufferLength = inputStream.read(buffer)) > 0 ) {
				            	if(iscancel)
				            	{
				            		break;
				            	}
				            	Log.d("read",bufferLength+",");
				            	
				            	i++;
				                fileOutput.write(buffer, 0, bufferLength);
				                //Here, you write data into the file.
				                downloadedSize += bufferLength;
				                muchDownload+=bufferLength;
				                // A progress message goes out once at least 102400 bytes have
				                // built up since the last one. With 40000-byte reads the third
				                // read reaches 120000 and reports, and the count restarts at zero
				                // rather than at the 17600 over.
				                long gm=muchDownload/(1024*100);
				                if((int)gm>0)
				                {
				                publishProgress((int)downloadedSize, totalSize, 1);
				                muchDownload=0;
				                }
				            }
				               
				            fileOutput.close();
				            return "Suc"; 
				            
				        } catch (MalformedURLException e) {
				        	Log.d("er",e.toString());
				           return "er";
				        }
				        catch (ConnectException e) {
				        	Log.d("er",e.toString());
				           return "Con";
				        }
				        catch (UnknownHostException e) {
				        	Log.d("er",e.toString());
				           return "Con";
				        }
				        catch (IOException e) {
				        	Log.d("er",e.toString());
				        	// Only that exact exception text maps to "div". Any other I/O failure
				        	// becomes "refresh", including an HTTP error reply, which surfaces
				        	// from getInputStream.
				        	if(e.toString().toString().equals("java.io.IOException: No space left on device"))
				        	{
				        		return "div";
				        	}
				           return "refresh";
				        }
		}
                /**
                 * Sends an OnUpdateProgress message with "downloaded" and "totalsize" as longs;
                 * event is not put in the Bundle. Each call builds a fresh Bundle and Message,
                 * because a sent Message belongs to the Handler's queue.
                 */
                private  void publishProgress(int pos,int totalSize,int event) {
                	Integer v=pos;
                	Integer v1=totalSize;
                	Integer g= event;
                    Bundle data=new Bundle();
                    data.putSerializable("vd",vd);
                    data.putString("Path",Path);
                    data.putString("event","OnUpdateProgress");
                    data.putLong("totalsize", v1);
                    data.putLong("downloaded", v);
                    Message msg=Message.obtain();
                    msg.setData(data);
                    listen.sendMessage(msg);
                 
                }

            /**
             * Turns the code into at most one message. "Suc" sends OnFineshDownload unless
             * StopThread was called, so a cancelled download sends nothing. "div" also shows a
             * toast on the UI thread, and every code other than "Suc" sends OnError with the code
             * under "res". The same Bundle is reused, with "event" overwritten from
             * OnFineshDownload to OnError.
             */
            void onPostExecute(String res) {
            	
            	Bundle data=new Bundle();
            	data.putSerializable("vd",vd);
                data.putString("Path",Path);
                data.putString("event","OnFineshDownload");
            	
                if(res.equals("Suc"))
                {
                	Message msg=Message.obtain();
                    msg.setData(data);
                    if(iscancel==false)
                    {
                listen.sendMessage(msg);
                    }
                }
                else if(res.equals("div"))
                {
                	act.runOnUiThread(new Runnable() {
                		@Override
                		public void run() {
                			Toast.makeText(act, "No space left on device !", Toast.LENGTH_SHORT).show();
                		}
                	});
                    data.putSerializable("vd",vd);
                    data.putString("Path",Path);
                    data.putString("event","OnError");
                    data.putString("res",res);
                    Message msg=Message.obtain();
                    msg.setData(data);
                    listen.sendMessage(msg);
                }
                else
                {
                    data.putSerializable("vd",vd);
                    data.putString("Path",Path);
                    data.putString("event","OnError");
                    data.putString("res",res);
                    Message msg=Message.obtain();
                    msg.setData(data);
                    listen.sendMessage(msg);
                }
            	
            }

            protected void onPreExecute() {
                Log.d("Names", "Started");
            }
            
            /**
             * Runs the whole download and its final report synchronously on the worker thread.
             */
            @Override
            public void run() {
            	
            	onPostExecute(doInBackground());
            }


}
