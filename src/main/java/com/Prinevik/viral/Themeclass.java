/*
 * Serializable plain record for one theme: a name plus integer fields for colors, style, font and
 * thumbnail settings. All fields are public and there is no logic, so any class can read or set
 * them, and Java serialization stores every field.
 */
package com.Prinevik.viral;

import java.io.Serializable;

public class Themeclass implements Serializable {
    public String Name;

    public int color1;
    public int color2;
    public int color3;
    public int color4;
    public int Styles;
    public int color5;
    public int color6;
    public int color7;
    public int color8;

    public int thumbsize;

    public int color9;
    public int color11;
    public int color12;
    public int color10;
    public int listcards;
    public int thumb;
    public int thumbsizes;

    public int font;
    public int fonts;
    public int color15;
    public int color16;
    public int color20;
    public int color21;
    public int color22;
    public int color23;
    public int color24;
    public int color25;

}
