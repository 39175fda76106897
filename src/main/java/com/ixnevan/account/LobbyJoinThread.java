/*
 * Background thread that joins a table once the lobby is ready: it blocks on the activity's
 * monitor while isReady is false, then sets the loading state and calls joinTable with the stored
 * table details.
 */
package com.ixnevan.account;

final class LobbyJoinThread extends Thread {
	   final LobbyActivity_v2 activity;
	   final String tableId;
	   final String tableKey;
	   final int sessionIndex;
	   final boolean isRejoin;
	   final int retryCount;

	   LobbyJoinThread(LobbyActivity_v2 activity, String tableId, String tableKey, int sessionIndex, boolean isRejoin, int retryCount) {
	      this.activity = activity;
	      this.tableId = tableId;
	      this.tableKey = tableKey;
	      this.sessionIndex = sessionIndex;
	      this.isRejoin = isRejoin;
	      this.retryCount = retryCount;
	   }

	   @Override
	   public final void run() {
	      // Waits until the lobby signals that it is ready
	      synchronized(this.activity) {
	         if(!this.activity.isReady) {
	            try {
	               // wait() releases the monitor; whatever sets isReady must call notify or
	               // notifyAll on this same activity object, or this thread stays blocked.
	               this.activity.wait();
	            } catch (InterruptedException e) {
	               // After an interrupt the stack trace is printed and the join goes ahead anyway.
	               e.printStackTrace();
	            }
	         }
	      }

	      this.activity.setLoading(true);
	      this.activity.joinTable(this.tableId, this.tableKey, this.sessionIndex, this.isRejoin, this.retryCount);
	   }
	}
