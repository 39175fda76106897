/*
 * Date picker handler that stores the chosen date on the register activity and immediately calls
 * loginAsGuest.
 */
package com.ixnevan.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class RegisterDateListener implements DatePickerDialog.OnDateSetListener {
    final RegisterActivity activity;
    RegisterDateListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {

        this.activity.year = year;
        // Android passes the month zero-based, 0 for January, and it is stored unchanged.
        this.activity.month = month;
        this.activity.day = day;
        this.activity.loginAsGuest();

    }
}
