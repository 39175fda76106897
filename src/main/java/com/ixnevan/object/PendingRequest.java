package com.ixnevan.object;

import java.util.Observable;

/**
 * A running image download that observers wait on. Notifying marks it changed first, because
 * Observable delivers nothing otherwise.
 */
final class PendingRequest extends Observable {
  final ImageCache cache;

  PendingRequest(ImageCache cache) {
    this.cache = cache;
  }

  @Override
  public final void notifyObservers(Object data) {
    // Without this, Observable.notifyObservers returns without calling any observer.
    setChanged();
    super.notifyObservers(data);
  }
}
