/*
 * Single callback telling a listener that input changed; it carries no data.
 */
package com.ixnevan.account;

interface ValidityListener {
    void onChanged();
}
