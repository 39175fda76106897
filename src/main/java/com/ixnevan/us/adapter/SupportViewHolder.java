/*
 * Holds one support row's icon and content views, which stay null until assigned outside this
 * class.
 */
package com.ixnevan.us.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of SupportOttAdapter.
 */
final class SupportViewHolder {
  final SupportOttAdapter adapter;
  ImageView icon;
  TextView content;

  SupportViewHolder(SupportOttAdapter adapter) {
    this.adapter = adapter;
  }
}
