/*
 * Caches a history row's logo and three text columns, so getView skips findViewById on recycled
 * views.
 */
package com.ixnevan.account;

import android.widget.ImageView;
import android.widget.TextView;

final class TransactionViewHolder {
    final TransactionAdapter adapter;
    ImageView logo;
    TextView column1;
    TextView column2;
    TextView column3;
    TransactionViewHolder(TransactionAdapter adapter) {
        this.adapter = adapter;
    }
}
