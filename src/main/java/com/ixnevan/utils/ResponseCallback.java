/*
 * Receives an HttpGetTask's outcome on the thread that ran it.
 */
package com.ixnevan.utils;

public interface ResponseCallback {
	public void onSuccess(byte[] data);
	public void onFailure();
}
