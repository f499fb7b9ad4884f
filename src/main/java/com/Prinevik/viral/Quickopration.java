/*
 * Runs a single account action in the background, chosen by the typ string, and reports the
 * outcome on the UI thread. The constructor stores the varargs and calls execute itself, so
 * callers only construct it; the same array arrives as params in doInBackground and is kept in
 * data for onPostExecute. doInBackground hands the action to a utls method. onPostExecute turns a
 * Boolean, String or Integer status result into toasts, Handler messages, a login check or a
 * channel dialog. When showprogress is set, a spinner is shown from onPreExecute until
 * onPostExecute.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Quickopration extends AsyncTask<Object, Void, Object> {
    
 private Object[] data;
    private String typ;
    private boolean showprogress;
    private Context context;

    /**
     * Because execute is called here, the constructor must run on the main thread, and each
     * instance runs at most once.
     */
    Quickopration(Context context,boolean showprogress,String typ,Object...data) {
        this.context = context;
        this.showprogress=showprogress;
        this.typ=typ;
        this.data=data;
        hand=this;
        // "PlayList" hands data[0] to a Quicksmall task instead, so this task never executes and
        // its progress dialog and toasts never appear.
        if (typ=="PlayList") {
            Quicksmall s=new Quicksmall(context);
            s.execute(new String[]{(String) data[0]});
        }
        else
            this.execute(data);
    }
    private static final String USERINFO_SCOPE =
            "oauth2:https://gdata.youtube.com";
    private static final String SCOPES = USERINFO_SCOPE;
    private ArrayList<HashMap<String, String>> col;
    private static final String G_PLUS_SCOPE =
            "https://www.googleapis.com/auth/youtubepartner";


    private ProgressDialog progressBar ;
 Quickopration hand=null;

  
    @Override
    protected Object doInBackground(Object... params) {
        // The cast runs before any branch, so data[0] must be a String or null for every typ.
        String dataid = (String)params[0];
        Object o;
       if (typ=="Fav") {
       o=utls.AddVideotofavorites((Activity) context, "", "", dataid);
          
       }else if(typ.equals("UnFav")){
     	o=utls.DeleteVedioFavorite((Activity) context, "", "", (String)params[0]);
       }else 	if(typ.equals("UnHistory")){
          	o=utls.DeleteOneHistory((Activity) context, "", "", (String)params[0]);
          }else 	if(typ.equals("UnPlaylist")){
              	o=utls.DeletePlayList((Activity) context, "", "", (String)params[0]);
              }else 	if(typ.equals("UnPlaylistitem")){
                  	o=utls.DeleteVedioPlayList((Activity) context, "", "", (String)params[0],(String)params[1]);
                  }
       
       else if(typ=="Comment"){
    	   // For "Comment", params[1] and params[0] are passed to AddComment in that order.
    	   // data[2] must be a Handler, which onPostExecute reads.
    	   o=utls.AddComment((Activity) context, "", "",(String) params[1] , (String)params[0]);
       }
       else if(typ=="CommentReplay"){
    	   // For "CommentReplay", data needs at least four elements: Strings at 0, 1 and 3, and a
    	   // Handler at 2.
    	   o=utls.AddCommentReplay((Activity) context, "", "",(String) params[1] , (String)params[3],(String)params[0]);
       }
       else if(typ=="Like"||typ=="UnLike"){
    	   // One call serves both ratings; the last argument is true for "Like" and false for
    	   // "UnLike".
    	   o=utls.AddRating((Activity) context, "", "",dataid,typ=="Like");
       }else if(typ=="Watch"){
    	   o=utls.AddVideotoWatchLater((Activity) context, "", "", dataid);
       } else if(typ=="UnWatch"){
    	   o=utls.DeleteVedioWatchLater((Activity) context, "", "", (String)params[0],(String)params[1]);
       }
       else if(typ=="PlayListV"){
           // For "PlayListV", the playlist id is data[1] and the video id is data[0].
           String idplay = (String)params[1];
    	   o=utls.AddVideotoPlayList((Activity) context, "", "", idplay, dataid);
      
       }  else if(typ=="PlayListAdd"){
    	   String idplay = (String)params[0];
    	   // For "PlayListAdd", data[0] is the value given to AddPlayList. After success, data[1]
    	   // is handed to Quicksmall.
    	   o=utls.AddPlayList((Activity) context, "", "", idplay,"");
      
       }else {
    	   // An unmatched typ gives false, which shows "Action Not Complete".
    	   o=false; 
    	   }
       return o;
    }


    @Override
    protected void onPostExecute(Object msg) {
        // The dialog was created in onPreExecute under the same flag, so it exists here.
        if (showprogress)
        progressBar.dismiss();
if (msg instanceof Boolean) {
   // A Boolean true shows a toast only for Fav, PlayListV and Watch. Other types succeed without
   // any message.
   if ((Boolean)msg) {
	if (typ=="Fav") {
		Toast.makeText(context, "Add To Favorite Success", Toast.LENGTH_SHORT).show();
	}
	else
		if (typ=="Fav"){
		    Toast.makeText(context, "Add To Favorite Success", Toast.LENGTH_SHORT).show();
		}else if (typ=="PlayListV"){
		    Toast.makeText(context, "Add To PlayList Success", Toast.LENGTH_SHORT).show();
		} 
		else if (typ=="Watch"){
		    Toast.makeText(context, "Add To WachLater Success", Toast.LENGTH_SHORT).show();
		}
	
} else{
    Toast.makeText(context, "Action Not Complete", Toast.LENGTH_SHORT).show();
}	
	
}


else   if (msg instanceof String) {
   // A String result counts as success only when it reads "true", ignoring case.
   if (Boolean.parseBoolean((String)msg)) {
	if (typ=="Fav") {
		Toast.makeText(context, "Add To Favorite Success", Toast.LENGTH_SHORT).show();
	}
	else
		if (typ=="Fav"){
		    Toast.makeText(context, "Add To Favorite Success", Toast.LENGTH_SHORT).show();
		}else if (typ=="PlayListV"){
		    Toast.makeText(context, "Add To PlayList Success", Toast.LENGTH_SHORT).show();
		} 
		else if (typ=="Watch"){
		    Toast.makeText(context, "Add To WachLater Success", Toast.LENGTH_SHORT).show();
		}
		else if (typ=="Like"){
		    Toast.makeText(context, "Liked", Toast.LENGTH_SHORT).show();
		} 
		else if (typ=="UnLike"){
		    Toast.makeText(context, "unLiked", Toast.LENGTH_SHORT).show();
		}
	
} else{
    Toast.makeText(context, "Action Not Complete", Toast.LENGTH_SHORT).show();
}	
	
}// int inst of
else   if (msg instanceof Integer) {
// Statuses 200 and 201 count as success. Any code other than 200, 201, 401 and 403 shows nothing.
if ((Integer)msg==201||(Integer)msg==200){
	    	 if (typ.equals("Fav")){
	    		    Toast.makeText(context, "Add To Favourites Success", Toast.LENGTH_SHORT).show();
	    		}else if (typ.equals("PlayListAdd")){
	    		    Toast.makeText(context, "Added new PlayList Success", Toast.LENGTH_SHORT).show();
	    		    Quicksmall sm=new Quicksmall(context);
	    		    sm.execute((String)data[1]);
	    		} 
	    		
	    		else if (typ.equals("PlayListV")){
	    		    Toast.makeText(context, "Add To PlayList Success", Toast.LENGTH_SHORT).show();
	    		} 
	    		else if (typ.equals("Watch")){
	    		    Toast.makeText(context, "Add To WachLater Success", Toast.LENGTH_SHORT).show();
	    		} 
	    		
	    		else if (typ.equals("UnWatch")){
	    		    Toast.makeText(context, "Delete Video From WachLater Success", Toast.LENGTH_SHORT).show();
	    		     // Delete actions send message 101 to the caller's Handler. Its position in
	    		     // data varies: index 2 for UnWatch and UnPlaylistitem, index 1 for UnFav,
	    		     // UnPlaylist and UnHistory.
	    		     Handler mHandler=(Handler) data[2];
	                mHandler.sendEmptyMessage(101);
	             
	    		} 
	    		
	    		
	    		else if (typ.equals("Like")){
	    		    Toast.makeText(context, "Liked", Toast.LENGTH_SHORT).show();
	    		    // Example: typ "Like" with result 200 shows "Liked" and sends 12 to the
	    		    // Handler in data[1]; "UnLike" sends 11 instead.
	    		    Handler mHandler=(Handler) data[1];
	                mHandler.sendEmptyMessage(12);
	             
	    		} else if (typ.equals("UnLike")){
	    		    Toast.makeText(context, "unLiked", Toast.LENGTH_SHORT).show();
	    		    Handler mHandler=(Handler) data[1];
	                mHandler.sendEmptyMessage(11);
	    		} else if (typ.equals("Comment")){
	    		    Toast.makeText(context, "Your Comment Added Success", Toast.LENGTH_SHORT).show();
	    		    Handler mHandler=(Handler) data[2];
	                // Both comment types send 10 to the Handler in data[2].
	                mHandler.sendEmptyMessage(10);
	    		} else if (typ.equals("CommentReplay")){
	    		    Toast.makeText(context, "Replay Comment Added Success", Toast.LENGTH_SHORT).show();
	    		    Handler mHandler=(Handler) data[2];
	                mHandler.sendEmptyMessage(10);
	    		}
	    		 else if (typ.equals("UnFav")){
	    		    Toast.makeText(context, "Delete Video From Favourites Success", Toast.LENGTH_SHORT).show();
	    		    Handler mHandler=(Handler) data[1];
	                mHandler.sendEmptyMessage(101);
	    		}else if (typ.equals("UnPlaylist")){
	    		    Toast.makeText(context, "Delete  PlayList  Success", Toast.LENGTH_SHORT).show();
	    		    Handler mHandler=(Handler) data[1];
	                mHandler.sendEmptyMessage(101);
	    		}else if (typ.equals("UnPlaylistitem")){
	    		    Toast.makeText(context, "Delete  item from PlayList  Success", Toast.LENGTH_SHORT).show();
	    		    Handler mHandler=(Handler) data[2];
	                 mHandler.sendEmptyMessage(101);
	    		}	else if (typ.equals("UnHistory")){
	    		    Toast.makeText(context, "Delete Video From Histroy Success", Toast.LENGTH_SHORT).show();
	    		    Handler mHandler=(Handler) data[1];
	                 mHandler.sendEmptyMessage(101);
	    		}
	}else  if ((Integer)msg==403){
		// A 403 result opens the channel-creation dialog.
		showDialogQuick(context);
	 }else  if ((Integer)msg==401){
		 // A 401 result sends 13 to the Handler for comment types. Other types run
		 // CheckLoginClass.CheckLogin instead.
		 if (typ.equals("Comment")||typ.equals("CommentReplay")) {
				  Handler mHandler=(Handler) data[2];
                   mHandler.sendEmptyMessage(13); 
             }else{
		 CheckLoginClass c=new CheckLoginClass(context);
		 c.CheckLogin();
             }
	 }
   
	
}


    }


    @Override
    protected void onPreExecute() {
    	if (showprogress){
        // The dialog is cancelable. Cancelling it hides the spinner but does not stop the task.
        progressBar = new ProgressDialog(context);
        progressBar.setCancelable(true);
        progressBar.setMessage("Please Wait....");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();
    	}
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }


    /**
     * Static, so other code can show the same prompt. "Create Now" opens the channel-creation page
     * with an ACTION_VIEW intent, and "No, Thanks" only dismisses the dialog.
     */
    public static void showDialogQuick(final Context mContext){
	final Dialog dialog = new Dialog(mContext);
	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	// setCancelable(false) means the dialog can't be closed by back or an outside tap, so the user
	// must pick one of the two buttons.
	builder.setMessage("You Don't have Channel in Youtube Account . \n Do you Want to add Channel Now ?")
			.setTitle("Create Channel")
			.setIcon(mContext.getApplicationInfo().icon)
			.setCancelable(false)
			.setPositiveButton("Create Now",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent browserIntent = new Intent("android.intent.action.VIEW",Uri.parse("http://www.youtube.com/create_channel"));
				mContext.startActivity(browserIntent);
				dialog.dismiss();
			}
		}).setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// CANCEL
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
