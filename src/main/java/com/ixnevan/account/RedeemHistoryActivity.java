/*
 * Shows the user's redemption history as a tabbed list. onCreate requests the categories.
 * onCategoriesLoaded adds one tag per category and requests the first category's page, passing
 * that category's type to HistoryPageCallback so it can fill TransactionAdapter. setMode switches
 * the adapter mode and the three column headers. cate and cateType hold the URL and type of the
 * category first loaded. Tapping a transaction whose status is "0" opens a confirmation dialog for
 * it.
 */
package com.ixnevan.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.customviews.BreadToast;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.object.ShopCate;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.ServiceRequests;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemHistoryActivity extends BaseActivityOutGame {




	private ListView listView;
	/**
	 * Column header views whose text setMode changes.
	 */
	private TextView col1;
	private TextView col2;
	private TextView col3;

	ProgressBarChipSilver progressBar;
	TextView message;


	TransactionAdapter adapter;
	TextView title;

	/**
	 * Shows the spinner together with the loading text.
	 */
	static void showLoading(RedeemHistoryActivity activity){
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.message.setVisibility(View.VISIBLE);
		activity.message.setText(activity.getString(R.string.redeem_loading));
	}

	/**
	 * A null response or a content "error" key ends in a status message. Reading data.content is
	 * outside the try, so a reply without those keys throws to the caller.
	 */
	static void onCategoriesLoaded(RedeemHistoryActivity activity, JSONObject response) throws JSONException{
		int i = 0;
		if(response == null){
			activity.showErrorState();
		}
		else{
			JSONObject content = response.getJSONObject("data").getJSONObject("content");
			if(content.has("error")){
				content.getInt("error");
				String msg = content.getString("msg");
				activity.progressBar.setVisibility(View.GONE);
				activity.message.setVisibility(View.VISIBLE);
				activity.message.setText(msg);
			}
			else if(content == null){
				activity.showErrorState();
			}
			else{
				try{
					String pageTitle = content.getString("title");
					Logger.logWithTag("BaseActivity", "Set title  =" + pageTitle.toUpperCase());
					activity.title.setText(pageTitle.toUpperCase());
					JSONArray cates = content.getJSONArray("cates");
					int total = cates.length();
					if(total > 0){
						activity.hideLoading();
					}
					else{
						activity.showEmptyState();
					}
					for(; i < total; i++){
						ShopCate shopCate = new ShopCate(cates.getJSONObject(i));
						activity.tagBar.addButton(shopCate.getTitle(), new HistoryCateChangeCallback(activity, shopCate));
						if(i == 0){
							// The assignments inside the call store the first category's URL and
							// type in cate and cateType before its page is requested. Later
							// categories only get tag buttons.
							activity.loadTabContent(activity.cate = shopCate.getUrl(), activity.cateType = shopCate.getType());
							activity.tagBar.selectFirst();
						}
					}
				}catch(JSONException e){
					Logger.logException("ShopActivity_DEV", "Error@onComplete:"
							+ e.getMessage(), e);
					activity.showErrorState();
				}
			}
		}
	}

	/**
	 * Only a row whose status equals "0" opens the dialog; taps on any other row do nothing.
	 * Accept passes the row's item to RedeemRetryClickListener.
	 */
	static void onTransactionClicked(RedeemHistoryActivity activity, int position){
		HistoryItem item = activity.adapter.getTransaction(position);
		Logger.logWithTag("onItemClick", "onItemClick");
		if(item.status.equals("0")){
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setMessage(activity.getString(R.string.cashout_confirm_cancel_transaction));
			dialog.setNegativeButton(activity.getString(R.string.general_no), new HistoryDismissListener(activity));
			dialog.setPositiveButton(activity.getString(R.string.general_accept), new RedeemRetryClickListener(activity, item));
			dialog.create().show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.redeem_history);
		topBar.setVisibility(View.GONE);

		title = (TextView)findViewById(R.id.title);
		title.setText(title.getText().toString().toUpperCase());
		DimensUtils.scaleLayout((View) title);
		title.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;


		tagBar = (BreadToast)findViewById(R.id.tags);
		listView = (ListView)findViewById(R.id.lv_content);

		col1= (TextView)findViewById(R.id.col_1);
		col2= (TextView)findViewById(R.id.col_2);
		col3= (TextView)findViewById(R.id.col_3);

		progressBar= (ProgressBarChipSilver)findViewById(R.id.progressbar);
		message= (TextView)findViewById(R.id.message);

		// Starts with an empty array, so no rows show until a page loads.
		adapter = new TransactionAdapter(this, this, new HistoryItem[0]);
		listView.setAdapter(adapter);



		title.setText(getString(R.string.redeemhistory).toUpperCase());

		try{
			String shopUrl = "https://cashout.example/services/cash_out/historyApi.php";
			// The list request sends a null body and a null string. RedeemHistoryCallback handles
			// the reply. If the request cannot be built, the error is only logged.
			ServiceRequests.sendPathRequest(shopUrl, (JSONObject) null, (String) null,
					(ResponseCallback) new RedeemHistoryCallback(this));
		}catch(JSONException e){
			Logger.logException("ShopActivity_DEV", "Error@loadShopCateProxy:"
					+ e.getMessage(), e);
		}
	}

	/**
	 * Assigned in onCreate; onCategoriesLoaded adds buttons to it.
	 */
	BreadToast tagBar;
	/**
	 * Stays "" and 0 until the first category arrives.
	 */
	String cate = "";
	int cateType = 0;

	/**
	 * The second argument, which onCategoriesLoaded supplies as the category type, is passed to
	 * HistoryPageCallback.
	 */
	final void loadTabContent(String url, int startTab){
		try{

			ServiceRequests.sendPathRequest(url, (JSONObject) null, (String) null,
					(ResponseCallback) new HistoryPageCallback(this, startTab));
		}catch(JSONException e){
			Logger.logException("BaseActivity", "Error@loadTabContentProxy:"
					+ e.getMessage(), e);
		}
	}

	/**
	 * adapter.mode takes any value, but the headers change only for 1 and 0. Any other type keeps
	 * the previous headers.
	 */
	final void setMode(int type){
		adapter.mode = type;
		if(type == 1){
			col1.setText(getString(R.string.cashout_type1_col1));
			col2.setText(getString(R.string.cashout_type1_col2));
			col3.setText(getString(R.string.cashout_type1_col3));
		}
		else if(type == 0){
			col1.setText(getString(R.string.cashout_type0_col1));
			col2.setText(getString(R.string.cashout_type0_col2));
			col3.setText(getString(R.string.cashout_type0_col3));
		}

	}


	@Override
	public final void onDataReceived(JSONArray jsonArray) {

	}

	@Override
	protected final void onLanguageChanged() {

	}

	/**
	 * Hides the spinner and keeps the message visible, set to the nothing-found text.
	 */
	final void showEmptyState(){
		progressBar.setVisibility(View.GONE);
		message.setVisibility(View.VISIBLE);
		message.setText(getString(R.string.redeem_loadnone));
	}

	final void hideLoading(){
		progressBar.setVisibility(View.GONE);
		message.setVisibility(View.GONE);
	}

	/**
	 * Same as the empty state, but with the load-error text.
	 */
	final void showErrorState(){
		progressBar.setVisibility(View.GONE);
		message.setVisibility(View.VISIBLE);
		message.setText(getString(R.string.redeem_loaderror));
	}

}
