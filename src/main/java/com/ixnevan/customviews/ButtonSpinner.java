/*
 * Shows a button whose label is the chosen entry of a PopupMenu list. Items arrive through addItem
 * or addEntry. selectItem, selectIndex and updateFromItem change the label and selectedIndex, and
 * getSelectedItem reads back the entry at that index. bindButton ties the popup to the button, and
 * choices made in it reach the caller through the SpinnerSelectionListener given to
 * setSelectionListener.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixnevan.customviews.popup.FilterItem;
import com.ixnevan.customviews.popup.FilterOption;
import com.ixnevan.customviews.popup.PopupMenu;
import com.ixnevan.utils.AppHelper;
import com.malaysia.developing.R;

public class ButtonSpinner extends LinearLayout {

	Button spinnerButton;
	PopupMenu spinnerModel;
	SpinnerSelectionListener selectionListener;
	/**
	 * Position in spinnerModel of the entry shown on the button; it starts at 0, which matches the
	 * index of the first addItem entry.
	 */
	private int selectedIndex = 0;
	
	public ButtonSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateAndBind();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.customView, 0, 0);
        // Dimension at index 5 of the customView styleable, already in pixels, hence the px unit
        // below; 0 when absent keeps the layout's text size.
        float textSize = a.getDimension(5, 0);
        if (this.spinnerButton != null && textSize != 0) {
        	this.spinnerButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        a.recycle();
        this.initSpinnerModel();
    }

    public ButtonSpinner(Context context) {
        super(context);
        this.inflateAndBind();
        this.initSpinnerModel();
    }
    
    private void inflateAndBind() {
    	LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.btn_spinner, this);
        this.spinnerButton = (Button) this.findViewById(R.id.button);
        this.spinnerButton.setOnClickListener(new SpinnerClickListener(this));
    }
    
    private void initSpinnerModel() {
    	this.spinnerModel = new PopupMenu(getContext());
    	this.spinnerModel.init();
    }
	
    public final void addItem(int id, String name) {
    	// The new item's index is the count before it is added, so the first call gives 0 and the
    	// second gives 1. The name first passes through AppHelper.replaceBrandName.
    	FilterItem option = new FilterItem(id, AppHelper.replaceBrandName(getContext(), name), this.spinnerModel.getItemCount() );
    	this.spinnerModel.addItem(option, getResources().getDimensionPixelOffset(R.dimen.dimen340));
    	// Only the first added item sets the label; later items leave it unchanged.
    	if(this.spinnerModel.getItemCount() == 1) { // first item
    		this.spinnerButton.setText( option.getTitle() );
    	}
    	
    }
    
    /**
     * Does nothing when the model has no entry at index; callOnSelected decides whether the stored
     * selectionListener hears of the choice.
     */
    public final void selectItem(int index, boolean callOnSelected) {
    	FilterOption optionSelect = this.spinnerModel.getItem(index);
    	if(optionSelect != null) {
			FilterItem item = (FilterItem)optionSelect;
			this.spinnerButton.setText( item.getTitle() );
			this.selectedIndex = index;
			if(callOnSelected) {
				this.selectionListener.onItemSelected(item);
			}
		}
    }
    
    public final FilterOption getSelectedItem() {
    	return this.spinnerModel.getItem(this.selectedIndex);
    }
    
    /**
     * Unlike addItem, builds no FilterItem and never updates the button label.
     */
    public final void addEntry(FilterOption object) {
    	this.spinnerModel.addItem(object, getResources().getDimensionPixelOffset(R.dimen.dimen340));
    }
    
    public final void bindButton() {
    	this.spinnerModel.setAnchor(this.spinnerButton);
    }
    
    public final void setSelectionListener(SpinnerSelectionListener listener) {
    	this.selectionListener = listener;
    	this.spinnerModel.setOnItemClickListener(new SpinnerModelListener(this));
    }
    
    /**
     * Empties the popup list; selectedIndex and the button text keep their values.
     */
    public final void resetItems() {
    	this.spinnerModel.clear();
    }
	
    /**
     * Only the inner button is enabled or disabled; the container's own enabled state stays as it
     * was.
     */
    @Override
    public void setEnabled(boolean enabled) {
    	this.spinnerButton.setEnabled(enabled);
    }

    /**
     * Unlike selectItem, notifies no listener and sets selectedIndex before reading the entry.
     */
    public final void selectIndex(int index) {
		this.selectedIndex = index;
		this.spinnerButton.setText(this.spinnerModel.getItem(index).getTitle());
	}
	
	/**
	 * Takes the index stored in the item itself; a null item leaves both the label and
	 * selectedIndex unchanged.
	 */
	public final void updateFromItem(FilterItem s) {
		if( s != null ) {
			this.spinnerButton.setText(s.getTitle()); 
			this.selectedIndex = s.getIndex();
		}
	}
}
