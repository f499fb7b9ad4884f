/*
 * Callback contract: implementers receive an int-coded action and a close notice.
 */
package com.Prinevik.viral;

public interface Connectionservice 
{
	public void onAction(int stop);
	public void onclose();

}
