/*
 * Holds the data for one entry as public mutable fields: a title, an icon resource id or, for type
 * "url", an image address in url, a header flag, a counter and a state string. Each constructor
 * fills a subset and leaves the rest at its default.
 */
package com.Prinevik.viral;

import java.util.HashMap;

public class MenuItemModel {
    public String title;
    public String titleprev;
    public int iconRes;
    public String url;
    public String State="";

    /**
     * Defaults to "in"; the String-icon constructor sets "url" to mark that url holds the icon
     * instead of iconRes.
     */
    public String type="in";
    public int isHeader;
    public boolean isselect;
    public int counter;
    public int id=-1;
    public String idchannel="";

    /**
     * Stays null unless it is assigned from outside.
     */
    public HashMap<String,String> msg;
 
    public MenuItemModel(String title, int iconRes, int isHeader,int counter) {
        this.title = title;
        this.iconRes = iconRes;
        this.isHeader = isHeader;
this.counter=counter;

    }
    public MenuItemModel(String title, int iconRes, int isHeader, int counter,String State) {
        this.title = title;
        this.iconRes = iconRes;
        this.isHeader = isHeader;
        this.counter=counter;
        this.State=State;
        
    }
    
    /**
     * Chains to the four-argument constructor with counter 0; the two-argument form below chains
     * here with isHeader 0.
     */
    public MenuItemModel(String title, int iconRes, int isHeader) {
   this(title,iconRes,isHeader,0);
    }
   
    public MenuItemModel(String title, String iconRes) {
    	 this.title = title;
         this.url = iconRes;
         this.iconRes = 1;
      this.type="url";
        isHeader=0;
        }
    public MenuItemModel(String title, int iconRes) {
        this(title,iconRes,0);
    }
}
