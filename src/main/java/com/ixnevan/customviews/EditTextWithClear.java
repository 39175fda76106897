/*
 * Combines an EditText with a clear ImageButton in a horizontal row and makes the pair act as one
 * input for focus, window token and text access. The attribute constructor reads IME options, a
 * length limit, the hint, a next-focus target and the input type from the customView styleable,
 * then applies them to the inner field after binding. The clear button starts hidden; a
 * ClearButtonVisibilityWatcher follows text changes and a ClearTextClickListener handles its
 * clicks.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevan.account.MyApplication;
import com.malaysia.developing.R;

public class EditTextWithClear extends LinearLayout {
	
	EditText inputField;
	ImageButton clearButton;
	private int defaultImeOptions;
	private int imeOptions;
	private int hintResId;
	/**
	 * -1 means no length filter is installed.
	 */
	private int maxLength = -1;
	/**
	 * -1 means bindViews leaves the field's input type as inflated.
	 */
	private int inputType = -1;
	
    public EditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateLayout();
        this.bindViews();
        
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.customView, 0, 0);
        
        this.defaultImeOptions = a.getInt(12, EditorInfo.IME_NULL);
        // Defaults to IME_FLAG_NO_FULLSCREEN when the attribute at index 14 is absent; the value
        // is applied to the field further down.
        this.imeOptions = a.getInt(14, EditorInfo.IME_FLAG_NO_FULLSCREEN);
        if(a.hasValue(8)) {
        	this.maxLength = a.getInt(8, -1);
        	// If attribute 8 is present but still reads -1, the limit comes from the integer
        	// resource named by attribute 9. For example, a resource holding 20 yields a
        	// 20-character filter.
        	if(this.maxLength == -1) { // get from res Id
        		this.maxLength = getResources().getInteger(a.getResourceId(9, -1)); 
        	}
        }
        if(a.hasValue(6)) {
        	this.hintResId = a.getResourceId(6, -1);
        	if(this.hintResId != 0) {
        		this.inputField.setHint(getContext().getResources().getString(hintResId));
        	}
        }
        
        if(a.hasValue(10)) {
        	int nextResId = a.getResourceId(10, -1);
        	// Sends focus movement from this row, down and also forward on Honeycomb and later, to
        	// the view with the given id.
        	if(nextResId != 0) {
        		this.setNextFocusDownId(nextResId);
        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        			this.setNextFocusForwardId(nextResId);
				}
        	}
        }
        
        this.inputType = a.getInt(13, InputType.TYPE_CLASS_TEXT);
        
        // Recycled before the values are applied, because every value needed has already been
        // copied into fields.
        a.recycle();
        
        // bindViews has already run, so these values replace what it set; the length filter
        // replaces any filters already on the field.
        if(this.inputField != null) {
        	this.inputField.setImeOptions(this.imeOptions);
        	this.inputField.setInputType(this.inputType);
        	if(this.maxLength != -1) {
        		this.inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.maxLength) });
        	}
        }
        this.setClearListener();
    }

    public EditTextWithClear(Context context) {
        super(context);
        this.inflateLayout();
        this.bindViews();
        this.setClearListener();
    }
    
    private void inflateLayout() {
    	this.setOrientation(LinearLayout.HORIZONTAL);
    	LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.edittext_with_clearbutton, this);
    }
    
    @Override
    public IBinder getWindowToken() {
    	return this.inputField.getWindowToken();
    }
    
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
    	return this.inputField.requestFocus(direction, previouslyFocusedRect);
    }
    
    public final void requestInputFocus() {
    	this.inputField.requestFocus();
    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    	super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    	this.inputField.requestFocus();
    }
    
    private void setClearListener() {
    	this.clearButton.setOnClickListener(new ClearTextClickListener(this));
    }
    
    /**
     * In both constructors this runs before any attribute is read. defaultImeOptions is therefore
     * still 0 and maxLength and inputType are still -1, so the length and input-type branches
     * below do nothing during construction.
     */
    private void bindViews() {
    	this.inputField = (EditText) this.findViewById(R.id.edittextwithclear_edittext);
    	this.inputField.setTypeface(MyApplication.typeface);
    	
    	this.clearButton = (ImageButton) this.findViewById(R.id.edittextwithclear_clear);
    	
    	// apply the padding of the input field
    	int padding = getResources().getDimensionPixelOffset(R.dimen.dimen10);
    	// Horizontal padding of dimen10 on both sides; vertical padding is set to zero.
    	this.inputField.setPadding(padding, 0, padding, 0);
    	
    	this.inputField.addTextChangedListener(new ClearButtonVisibilityWatcher(this));
        this.inputField.setImeOptions(this.defaultImeOptions);
        this.inputField.setTextColor(Color.BLACK);
        this.inputField.setOnFocusChangeListener( new EditTextFocusNoopListener(this) );
        this.setOnFocusChangeListener(new EditTextFocusNoopListener2(this));
        
        if(this.maxLength != -1) {
	        InputFilter[] FilterArray = new InputFilter[1];
	        FilterArray[0] = new InputFilter.LengthFilter(this.maxLength);
	        this.inputField.setFilters(FilterArray);
        }
        
        if(this.inputType != -1) {
        	this.inputField.setInputType(this.inputType);
        }
        
    	// Starts GONE, so it takes no space in the row until it is made visible.
    	this.clearButton.setVisibility(GONE); // hidden at first
    }

    public final void setInputType(int type) {
    	this.inputField.setInputType(type);
    }
    
	public final Editable getText() {
		return this.inputField.getText();
	}

	public final void setText(CharSequence value) {
		this.inputField.setText(value);
	}
	
	/**
	 * Replaces all earlier IME options, including the flag set in the constructor, with a send
	 * action and no extracted full-screen editing UI.
	 */
	public final void setSendAction() {
		this.inputField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
	}
	
	public final void setEditorActionListener(TextView.OnEditorActionListener listener) {
		this.inputField.setOnEditorActionListener(listener);
	}
}
