/*
 * Starts the popup player service when a broadcast arrives. The "EXTRA_BB" extra is "note" for
 * request code 1 and "note2" for any other code. The service class is PlayerPopupService_16 when
 * utls.getHardware is true and PlayerPopupService otherwise.
 */
package com.Prinevik.viral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifyServiceReceiver extends BroadcastReceiver {
    private PlayerPopupService s;
    @Override
    public void onReceive(Context context, Intent intent) {
      // A missing "RQS" extra reads as 0, which takes the "note2" branch.
      int requestCode = intent.getIntExtra("RQS", 0);
      if( requestCode==1 ){
    	  Intent i = new Intent(context, PlayerPopupService.class);
    	  if(utls.getHardware(context)){
        	  i=new Intent(context, PlayerPopupService_16.class);
          }
        	  i.putExtra("EXTRA_BB", "note");
          
          context.startService(i);
      }else {
    	  
    	  Intent i = new Intent(context, PlayerPopupService.class);
    	  if(utls.getHardware(context)){
        	  i=new Intent(context, PlayerPopupService_16.class);
          }
          i.putExtra("EXTRA_BB", "note2");
          context.startService(i);
      }
    }
}
