/*
 * Callbacks for user actions: video, channel and playlist clicks with their position and row data,
 * play-all requests, action bar visibility, item dialogs and an info action.
 */
package com.Prinevik.viral;

import java.util.ArrayList;
import java.util.HashMap;

public interface connection {
	

   
	void onItemClick(String videoID,int position,final ArrayList<HashMap<String,String>> data, boolean autoPlay);
	void playall(String query,Integer pishi,ArrayList<HashMap<String, String>> thumnails_data);
	void OnActionBarVisabilty(boolean value);
	void OnPlayAll(HashMap<String, String> map);
	void onDialog(int pos,HashMap<String, String> temp);
	void onInfo();
	void onItemClickchannel(final String channelID,int positio,final ArrayList<HashMap<String, String>> thumnails_data);
	void onItemClickplaylist(String playelistID,int positio,final ArrayList<HashMap<String, String>> thumnails_data);
	
}
