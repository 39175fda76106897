/*
 * Runnable that calls advance() on the progress view each time it runs.
 */
package com.ixnevan.customviews;

final class ProgressUpdater implements Runnable {
  final ProgressView progressView;

  ProgressUpdater(ProgressView progressView) {
    this.progressView = progressView;
  }

  public final void run() {
    progressView.advance();
  }
}
