package com.ixnevan.customviews;

import java.util.Observable;

/**
 * Observable that always reports a change, so notifyObservers delivers without a prior setChanged
 * call.
 */
final class AlwaysChangedObservable extends Observable {
  final ProgressView progressView;

  AlwaysChangedObservable(ProgressView progressView) {
    this.progressView = progressView;
  }

  public final boolean hasChanged() {
    return true;
  }

  /** The JVM's Observable reads its own changed flag, not hasChanged(): the flag is set here. */
  public final void notifyObservers(Object arg) {
    setChanged();
    super.notifyObservers(arg);
  }
}
