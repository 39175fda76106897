/*
 * Pairs a title TextView with an EditText from the buychip_fillcardinfo_row layout. It exposes
 * setters for text, hint, color, size, input type and enabled state. All three constructors
 * inflate and bind the same way, so both fields are set whichever constructor the inflater calls.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

public class FillCardInfoRow extends LinearLayout {

	TextView titleView;
	EditText fieldView;
	
	public FillCardInfoRow(Context context) {
        super(context);
        this.inflateAndBind();
    }
	
    public FillCardInfoRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateAndBind();
    }
    
    public FillCardInfoRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflateAndBind();
    }
    
    private void inflateAndBind() {
    	LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.buychip_fillcardinfo_row, this);
        this.titleView = (TextView)findViewById(R.id.title);
        this.fieldView = (EditText)findViewById(R.id.field);
    }
    
    @Override
    public void setEnabled(boolean enabled) {
    	super.setEnabled(enabled);
    	this.fieldView.setEnabled(enabled);
    }
    
    public final void setTitle(String title) {
    	this.titleView.setText(title);
    }
    
    public final void setTitleWhite() {
    	this.titleView.setTextColor(Color.WHITE);
    }
    
    /**
     * Uses 18 scaled pixels, so the user's font size setting still changes the result.
     */
    public final void setTitleSize() {
    	this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }
    
    public final void setFieldText(String text) {
    	this.fieldView.setText(text);
    }
    
    /**
     * Returns the field's live Editable, so later typing changes the returned object.
     */
    public final Editable getFieldText() {
    	return this.fieldView.getText();
    }
    
    /**
     * Same as setFieldText(""), which leaves an empty field where the hint shows.
     */
    public final void clearField() {
    	this.fieldView.setText("");
    }
    
    public final void setFieldInputType(int type) {
    	this.fieldView.setInputType(type);
    }
    
    public final void setFieldTextBlack() {
    	this.fieldView.setTextColor( Color.BLACK );
    }
    
    /**
     * Same effect as setFieldText.
     */
    public final void setFieldValue(String value) {
    	this.fieldView.setText(value);
    }
    
    public final void setFieldTextSize() {
    	this.fieldView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }
    
    public final void setFieldHint(String value) {
    	this.fieldView.setHint(value);
    }
    
    /**
     * Watchers accumulate: each call adds one more, and none are removed here.
     */
    public final void addFieldWatcher(TextWatcher watcher) {
    	this.fieldView.addTextChangedListener(watcher);
    }
}
