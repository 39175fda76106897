/*
 * A Runnable that does nothing; SimpleRequestCallback posts it after reporting an error.
 */
package com.ixnevan.games.songbai;

final class NoOpTask implements Runnable {
    final SimpleRequestCallback owner;

    NoOpTask(SimpleRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
