/*
 * Text watcher that shows a clear button only while its field holds text, and reports each edit to
 * an optional validity listener. The constructor wires the button to ClearTextClickListener, which
 * empties the same field.
 */
package com.ixnevan.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

final class ClearableTextWatcher implements TextWatcher {
    private ValidityListener validator;
    private ImageButton clearButton;
    EditText input;
    final RegisterActivity activity;

    public ClearableTextWatcher(RegisterActivity activity, ImageButton clearButton, EditText input, ValidityListener validator) {
        this.activity = activity;
        this.clearButton = clearButton;
        this.input = input;
        this.validator = validator;
        this.clearButton.setOnClickListener(new ClearTextClickListener(this, this.activity));
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * The button is GONE for empty text and VISIBLE otherwise. The validator, if present, runs
     * after every edit, so the button state and the form's validity stay in step.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.toString().equals("")) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }

        if (this.validator != null) {
            this.validator.onChanged();
        }

    }
}
