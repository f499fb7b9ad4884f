/*
 * Downloads Url as an AsyncTask into a file named Path at the root of external storage, always
 * writing from the start. Start reports OnStartDownload and executes the task, and the worker
 * thread reads in 1 MB buffers and publishes progress. onProgressUpdate, onPostExecute and
 * onCancelled run on the UI thread and forward to the CashingdownListen given to the constructor.
 * A completed read ends in OnFineshDownload; a cancel or a caught I/O failure ends in
 * OnCancelledDownload with the bytes written.
 */
package com.Prinevik.viral;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Cashingdownresum  extends AsyncTask<String, Integer, String> {
    private String Url;
    private String Path;
    private CashingdownListen listen;
    private View Listitem;
    private ProgressBar prog;
    private TextView artist;
    private VideoCash vd;
    public static interface CashingdownListen{
        public void OnStartDownload(Cashingdownresum d,String url, View listitem,ProgressBar prog,TextView artist,VideoCash vd);
        public void OnUpdateProgress(String url,long pos,long Size, View listitem,ProgressBar prog,TextView artist,VideoCash vd);
        public void OnCancelledDownload(String rul,String path,long size,View listitem,ProgressBar prog,TextView artist,VideoCash vd);
        public void OnFineshDownload(String url, View listitem,VideoCash vd);

    }
    int pos;
    /**
     * An AsyncTask can execute only once, so a second Start reports OnStartDownload again and then
     * throws IllegalStateException.
     */
    public void Start()
    {
        listen.OnStartDownload(this, Path, Listitem, prog, artist, vd);
        execute("");
    }
    int i  =0;
    long muchDownload=0;
    String Title="";
    int totalSize;
    /**
     * AsyncTask calls this instead of onPostExecute after cancel(), and it passes muchDownload,
     * the bytes written when the loop stopped.
     */
    @Override
    protected void onCancelled() {
        listen.OnCancelledDownload(Url, Path,muchDownload, Listitem, prog, artist, vd);
    }
    ProgressDialog progressBar;

   /**
    * The views and vd are only passed back through the listener.
    */
   Cashingdownresum(String Url,String beach,View Listitem,VideoCash vd,ProgressBar prog,TextView artist ,CashingdownListen l)
   {
            Path=beach;
            this.Url=Url;
            listen=l;
            this.vd=vd;
            this.Listitem=Listitem;
            this.artist=artist;
            this.prog=prog;
   }
        @Override
        protected String doInBackground(String... urls) {
            URL url;
          try {

         url = new URL(utls.Url(Url));
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            // The connection is opened before the file is created, and an existing file is
            // truncated.
            urlConnection.connect();
            //Create a new file 
            File SDCardRoot = Environment.getExternalStorageDirectory();
                Title=Path;
            File file = new File(SDCardRoot,Path);

                FileOutputStream fileOutput = new FileOutputStream(file);

            InputStream inputStream = urlConnection.getInputStream();
            //Connection Server.

            totalSize = urlConnection.getContentLength();
            //CHeck for Size

            long downloadedSize = 0;
            //This is downloadedSize file size.

            byte[] buffer = new byte[1024*1024];
            int bufferLength = 0;
            //buffer
              Log.d("read1",inputStream.available()+",");
              publishProgress(i,totalSize, 2);
            // isCancelled() is checked before each read, so a cancel stops the loop between
            // buffers.
            while ( !isCancelled() && ( bufferLength = inputStream.read(buffer)) > 0 ) {
                Log.d("read",bufferLength+",");
                i++;
                fileOutput.write(buffer, 0, bufferLength);
                // write buffer.
                downloadedSize += bufferLength;
                // muchDownload mirrors downloadedSize so that the cancel and failure reports can
                // pass it on.
                muchDownload=downloadedSize;
                // gm is the number of whole 100 KB blocks downloaded so far. Nothing is published
                // for the first 102399 bytes, and every read after that publishes; with 60000-byte
                // reads the second read reaches 120000 and starts the reports.
                int gm=(int)(downloadedSize/(1024*100));
                if(gm>0)
                    {
                publishProgress((int)downloadedSize, totalSize, 1);
                        gm=0;
                    }
            }
            fileOutput.close();
            } catch (MalformedURLException e) {
            Log.d("er",e.toString());
            return null;
            } catch (IOException e) {
                Log.d("er",e.toString());
            return null;
        }
            			// "" on success. After a caught exception null is returned, and
            			// onPostExecute reports the download as stopped, with the bytes written.
            			return "";
        }

            @Override
            protected void onPostExecute(String result) {
                if (result != null)
                listen.OnFineshDownload(Path, Listitem,vd);
                else
                listen.OnCancelledDownload(Url, Path,muchDownload, Listitem, prog, artist, vd);
            }

            protected void onPreExecute() {
                Log.d("Names", "Started");
            }


            public void doProgress(Long value) {
            	
            }
            /**
             * values[0] is the downloaded byte count, values[1] the total from the content length,
             * and values[2] the event code, which is not forwarded.
             */
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                Integer v=values[0];
                Integer v1=values[1];
                Integer g=values[2];
                listen.OnUpdateProgress(Path, v1, v, Listitem, prog, artist, vd);
            }
}
