/*
 * Starts a floating player service, and does all its work in its constructors. Each of the nine
 * constructors builds an Intent for PlayerPopupService, or for PlayerPopupService_16 when
 * utls.getHardware returns true. It then fills in extras and calls startService at once, so making
 * the object is the whole action and it keeps no state. Each constructor writes a different string
 * under "EXTRA_BB", and the rest of its extras depend on that tag. The service must read back the
 * same keys, including their odd spellings such as "EXTRA_higt" and "EXTRA_MIme".
 */
package com.Prinevik.viral;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.Prinevik.playervxm.YoutubeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public  class PopPlayerManegar {
    	/**
    	 * Sends mode "urlex": the path as EXTRA_PLAYLIST, the title as EXTRA_SHUFFLE, the start
    	 * position as EXTRA_prog and the MIME type as EXTRA_MIme.
    	 */
    	public PopPlayerManegar(final Context ctx, String Path,String tit,int prog,String MIM){
    		Intent i=new Intent(ctx, PlayerPopupService.class);
    		   // The first Intent is replaced when the hardware check is true, so only one of the
    		   // two service classes is ever started.
    		   if (utls.getHardware(ctx))
    		  i=new Intent(ctx, PlayerPopupService_16.class);
    		i.putExtra("EXTRA_PLAYLIST", Path);
    		i.putExtra("EXTRA_SHUFFLE", tit);
    		i.putExtra("EXTRA_BB", "urlex");
    		i.putExtra("EXTRA_MIme", MIM);
    		 i.putExtra("EXTRA_prog", prog);
    		ctx.startService(i);
    	}
    	/**
    	 * Sends the same extras as the constructor above but without a MIME type, under mode
    	 * "url".
    	 */
    	public PopPlayerManegar(final Context ctx, String Path,String tit,int prog){
    		Intent i=new Intent(ctx, PlayerPopupService.class);
    		   if (utls.getHardware(ctx))
    		  i=new Intent(ctx, PlayerPopupService_16.class);
    		i.putExtra("EXTRA_PLAYLIST", Path);
    		i.putExtra("EXTRA_SHUFFLE", tit);
    		i.putExtra("EXTRA_BB", "url");
    		 i.putExtra("EXTRA_prog", prog);
    		ctx.startService(i);
    	} public PopPlayerManegar(final Context ctx, String idvedio,String type){
    		Intent i=new Intent(ctx, PlayerPopupService.class);
    		   if (utls.getHardware(ctx))
    		  i=new Intent(ctx, PlayerPopupService_16.class);
    		i.putExtra("EXTRA_PLAYLIST", idvedio);
    		i.putExtra("EXTRA_BB", "liveex");
    		ctx.startService(i);
    	} 
    	/**
    	 * Sends mode "live" with the id, the resolution string and the height.
    	 */
    	public PopPlayerManegar(final Context ctx, String idvedio,String res,int height,int typ){
    		Intent i=new Intent(ctx, PlayerPopupService.class);
    		   if (utls.getHardware(ctx))
    		  i=new Intent(ctx, PlayerPopupService_16.class);
    		i.putExtra("EXTRA_PLAYLIST", idvedio);
    		i.putExtra("EXTRA_res", res);
    		i.putExtra("EXTRA_higt", height);
    		i.putExtra("EXTRA_BB", "live");
    		ctx.startService(i);
    	}
    	/**
    	 * Sends mode "urlr": the current item, the whole queue, the time, Moder, ratio and the
    	 * hide flag. The list is cast to Serializable, so a List implementation that is not
    	 * Serializable throws ClassCastException here.
    	 */
    	public PopPlayerManegar(final Context playerPopupService,
    			List<YoutubeItem> urls, YoutubeItem urlv, int time, int Moder,
    			double ratio,boolean hide) {
    		Intent i=new Intent(playerPopupService, PlayerPopupService.class);
    		   if (utls.getHardware(playerPopupService))
    			   i=new Intent(playerPopupService, PlayerPopupService_16.class);
        		i.putExtra("EXTRA_BB", "urlr");
        		i.putExtra("urlv", urlv);
        		 i.putExtra("urls", (java.io.Serializable) urls);
        		 i.putExtra("hide", hide);
        		 i.putExtra("Moder", Moder);
        		 i.putExtra("ratio", ratio);
        		 i.putExtra("time", time);
        		playerPopupService.startService(i);
    	}
    	/**
    	 * Sends mode "urlur" with the same extras as "urlr" except "hide".
    	 */
    	public PopPlayerManegar(final Context playerPopupService,
				List<YoutubeItem> urls, YoutubeItem urlv, int time, int Moder,
				double ratio, Uri url) {
    		Intent i=new Intent(playerPopupService, PlayerPopupService.class);
     		   if (utls.getHardware(playerPopupService))
     			   i=new Intent(playerPopupService, PlayerPopupService_16.class);
         		i.putExtra("EXTRA_BB", "urlur");
         		i.putExtra("urlv", urlv);
         		 i.putExtra("urls", (java.io.Serializable) urls);
        		 i.putExtra("Moder", Moder);
        		 i.putExtra("ratio", ratio);
        		 i.putExtra("time", time);
         		playerPopupService.startService(i);
		}
		/**
		 * Sends mode "Playlistr". The playlist id goes under "idpl", the position under "pos" and
		 * the ArrayList of HashMaps under "Array"; both types are Serializable.
		 */
		public PopPlayerManegar(final Context playerPopupService,
                                String idplaylist, String acc, int pos,
				ArrayList<HashMap<String, String>> array,
				List<YoutubeItem> urls, YoutubeItem urlv, int time, int Moder,
				double ratio, Uri url) {
    		Intent i=new Intent(playerPopupService, PlayerPopupService.class);
      		   if (utls.getHardware(playerPopupService))
      			   i=new Intent(playerPopupService, PlayerPopupService_16.class);
          		i.putExtra("EXTRA_BB", "Playlistr");
          		i.putExtra("urlv", urlv);
          		 i.putExtra("urls", (java.io.Serializable) urls);
          		 i.putExtra("Array",(java.io.Serializable) array);
          		 i.putExtra("acc", acc);
          		 i.putExtra("idpl", idplaylist);
          		 i.putExtra("Moder", Moder);
        		 i.putExtra("ratio", ratio);
        		 i.putExtra("time", time);
        		 i.putExtra("pos", pos);
          		playerPopupService.startService(i);
		}
		/**
		 * Sends exactly the same keys as the constructor above. The service can only tell the two
		 * apart by the "Playlistrr" tag.
		 */
		public PopPlayerManegar(final Context playerPopupService,
                                String idplaylist, String acc, int pos,
				ArrayList<HashMap<String, String>> array,
				List<YoutubeItem> urls, YoutubeItem urlv, int time, int Moder,
				double ratio) {
    		Intent i=new Intent(playerPopupService, PlayerPopupService.class);
      		   if (utls.getHardware(playerPopupService))
      			   i=new Intent(playerPopupService, PlayerPopupService_16.class);
          		i.putExtra("EXTRA_BB", "Playlistrr");
          		i.putExtra("urlv", urlv);
          		 i.putExtra("urls", (java.io.Serializable) urls);
          		 i.putExtra("Array",(java.io.Serializable) array);
          		 i.putExtra("acc", acc);
          		 i.putExtra("idpl", idplaylist);
          		 i.putExtra("Moder", Moder);
        		 i.putExtra("ratio", ratio);
        		 i.putExtra("time", time);
        		 i.putExtra("pos", pos);
          		playerPopupService.startService(i);
		}
		/**
		 * Sends mode "Playlist". The url parameter goes under "acc" and show_as_list under
		 * "built", so the key names don't match the parameter names.
		 */
		public PopPlayerManegar(final Context ctx, String idplay, String url,
                String res, int higth,
                boolean show_as_list) {
        			Intent i=new Intent(ctx, PlayerPopupService.class);
            		   if (utls.getHardware(ctx))
            		  i=new Intent(ctx, PlayerPopupService_16.class);
            		i.putExtra("EXTRA_PLAYLIST", idplay);
            		i.putExtra("EXTRA_res", res);
            		i.putExtra("EXTRA_higt", higth);
               		i.putExtra("EXTRA_BB", "Playlist");
               		i.putExtra("built", show_as_list);
               		i.putExtra("acc", url);
            		ctx.startService(i);
		}
}
