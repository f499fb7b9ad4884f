/*
 * Thread fixed at minimum priority; the constructor never stores its Cashingdown argument.
 */
package com.Prinevik.viral;

 public class WorkerThread extends Thread{
	WorkerThread(Cashingdown run)
	{
		this.setPriority(Thread.MIN_PRIORITY);	

	}
}
