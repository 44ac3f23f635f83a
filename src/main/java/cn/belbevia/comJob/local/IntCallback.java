/*
 * Lets a caller receive a single integer index as a result.
 */
package cn.belbevia.comJob.local;

public interface IntCallback {	
	public void onResult(int index);
}
