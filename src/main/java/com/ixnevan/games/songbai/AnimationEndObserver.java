/*
 * Wakes one thread waiting on the activity's lock once the observed deal animation reports its
 * end; notify must run while that lock is held.
 */
package com.ixnevan.games.songbai;

import java.util.Observable;
import java.util.Observer;

final class AnimationEndObserver implements Observer {
	final PlayAnimationTask task;

	AnimationEndObserver(PlayAnimationTask task) {
		this.task = task;
	}

	@Override
	public void update(Observable observable, Object data) {
		synchronized (this.task.activity.lock) {
			this.task.activity.lock.notify();
		}
	}
}
