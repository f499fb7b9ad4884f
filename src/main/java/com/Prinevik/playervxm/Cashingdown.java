/*
 * Downloads one remote file into external storage on an AsyncTask background thread, resuming a
 * partial file when one already exists. Start() first tells the listener and hands it this task,
 * then executes the task. doInBackground streams the body in 1 MB reads and publishes progress
 * after each 100 KB or more. Its result string is routed by onPostExecute to OnFineshDownload or
 * OnError, while cancellation ends in onCancelled. The listener always receives Path as the name,
 * and the progress values travel as an Integer array of downloaded bytes, total bytes and a phase
 * flag.
 */
package com.Prinevik.playervxm;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Prinevik.viral.utls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class Cashingdown extends AsyncTask<Void, Integer, String>{

	public interface CashingdownListen
	{
		public  void OnStartDownload(Cashingdown tocken , String Name);
		public  void OnUpdateProgress(String Name , long AllSize , long DownloadedSize );
		public  void OnFineshDownload(String Name);
		public  void OnCancelledDownload(String url ,String name , long DownloadedSize);
		public  void OnError(String Name, String er);
	}
	
	private String Url ;
	private String Path;
	int pos,totalSize;
	private View Listitem;
	private TextView artist;
	private ProgressBar prog;
	ProgressDialog progressBar;
	int i = 0;
	 long muchDownload = 0 ;
	String Title ="";
	private CashingdownListen listen;
	public void Start()
	{
		// The listener is called on the caller's thread before execute(), and it receives this
		// task as its token.
		listen.OnStartDownload(this,Path);
		this.execute();
	}
	 Cashingdown(String Url , String Path, CashingdownListen l)
	{
		this.Path = Path;
		this.Url=Url;
		this.listen = l;
		Listitem = Listitem;
		this.artist = this.artist;
		 this.prog = prog;
	}
	 protected String doInBackground(Void... params) {
			
			
		 
		 
			try
			{
			
				boolean res = false;
			File SDCardRoot = Environment.getExternalStorageDirectory();
			Title=Path;
			File file = new File(SDCardRoot,Path);
			FileOutputStream fileOutput;

		// An existing file is opened in append mode, and a Range header asks the server for only
		// the missing tail. If the server ignores Range and sends the whole body, the file is
		// written again from empty.
		if ( file.exists()) {
		fileOutput = new FileOutputStream(file, true);
		res = true;

		}else
		{
			fileOutput = new FileOutputStream(file);

		}
		 
		// The stored Url is passed through utls.Url before the connection is opened.
		URL url = new URL(utls.Url(Url));
		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		urlConnection.setRequestMethod("GET");
		
		
		if (res)
		{
			urlConnection.setRequestProperty("Range", "bytes=" + file.length() + "-");
		}
		urlConnection.setDoOutput(false);
		 
		
			urlConnection.connect();
		if (res && urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
		{
			fileOutput.close();
			fileOutput = new FileOutputStream(file);
		}
		
		
		
	
		 InputStream inputStream = urlConnection.getInputStream();

		  // An existing 500-byte part answered with a 1500-byte partial body gives a totalSize of
		  // 2000. After a 200 reply the file was reopened empty, so only the content length
		  // counts.
		  totalSize = urlConnection.getContentLength()+(int)file.length();                      //this is the total size of the file
		  long downloadedSize = file.length();                                //variable to store total downloaded bytes
		 byte[] buffer = new byte[1024*1024];                                  //create a buffer...
		int bufferLength = 0; 
		Log.d("read1", inputStream.available()+",");
		
		// This first update sends i, which is 0 here, as the downloaded value and 2 as the flag;
		// updates inside the loop send 1.
		publishProgress(i,totalSize,2);

		while ((bufferLength = inputStream.read(buffer)) > 0 ) {                                             

		
		// On cancel the total bytes in the file are kept for the onCancelled callback, and the
		// stream and file are left open.
		if(isCancelled())
		{
			
			muchDownload = downloadedSize;
			
			return"";
		}
		Log.d("read", bufferLength+",");
		i++;
		fileOutput.write(buffer, 0, bufferLength);
		downloadedSize = downloadedSize + bufferLength;
		muchDownload = muchDownload + bufferLength;

		// muchDownload counts bytes written since the last update. With 40000-byte reads, it
		// reaches 120000 on the third read, 120000/102400 is 1, so progress is published and the
		// counter restarts at 0.
		if((int)(muchDownload/(1024*100))>0)
		{
			
			
			publishProgress((int)downloadedSize,totalSize,1);
			
			muchDownload = 0;
		}
		}
		fileOutput.close();
		
		
		


		return "Suc";
		}
		catch(MalformedURLException ex)
		{
		Log.d("er",ex.toString());
		 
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
		catch(IOException e)
		{
		Log.d("er",e.toString());

		// The exception text is compared exactly. A full device gives "div", and any other I/O
		// failure gives "refresh"; both end in OnError.
		if(e.toString().toString().equals("java.io.IOException: No space left on device"))
		{

		return "div";
		}
		return "refresh";
		}
		}


		protected void onPostExecute(String res)
		{
			 
			super.onPreExecute();
			
			if(res==("Suc"))
			{
				
				 
				listen.OnFineshDownload(Path);
				 
			}
			else if(res==("div"))
			{
				
				listen.OnError(Path,res);
			}
			else
			{
				listen.OnError(Path,res);
				 
			}

		}

		protected void onPreExecute()
		{
			Log.d("Names", "Started");
		
		}

		/**
		 * AsyncTask calls this on the UI thread in place of onPostExecute once the task is
		 * cancelled.
		 */
		protected void onCancelled()
		{
			
			listen.OnCancelledDownload(Url, Path, muchDownload);
			 
		}
	
		public void doProgress(Long value){

		}

		protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		Integer v =values[0];
		Integer v1 =  values[1];
		Integer vs = values[2] ;
		// Only the first two values reach the listener, with the total passed as AllSize; the
		// phase flag in values[2] is not forwarded.
		listen.OnUpdateProgress(Path, v1, v);

		   
		}
	
}
