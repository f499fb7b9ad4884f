/*
 * Serializable container holding a list of themes, which starts out empty.
 */
package com.Prinevik.viral;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Themecollection implements Serializable {


    List<Themeclass> themes = new ArrayList<Themeclass>();


}
