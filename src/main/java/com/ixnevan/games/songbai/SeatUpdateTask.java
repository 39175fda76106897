/*
 * Updates the current user's seat if the user has one: the seat is marked active only when the
 * activity is not seated, and its cash is set to the value passed in as time. A non-empty message
 * is then shown as a long message.
 */
package com.ixnevan.games.songbai;

final class SeatUpdateTask implements Runnable {
	final BaiToActivity activity;
    final String message;
    final long timeout;
    SeatUpdateTask(BaiToActivity baitoActivity, long time, String content) {
        activity = baitoActivity;
        timeout = time;
        message = content;
    }

    @Override
    public final void run() {
        if(activity.seatsByPlayer.containsKey(activity.app.getCurrentUser().text)) {
        	activity.seatsByPlayer.get(activity.app.getCurrentUser().text).setActive(!activity.seated);
        	activity.seatsByPlayer.get(activity.app.getCurrentUser().text).setCash(timeout);
        }
        
        if (message != null && !message.equals(""))
            activity.showLongMessage(message);
    }
}
