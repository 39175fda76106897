/*
 * Loads redeemable shop items in two steps. onCreate requests the category list.
 * onCategoriesLoaded adds one tag button per category to the BreadToast bar and requests the items
 * of the first category. loadItems then appends the returned items to the grid adapter.
 * progressBar and messageView share one status area, switched by showLoading, hideLoading,
 * showEmptyState and showErrorState. handleCommand reacts to replies carrying the TSA command
 * code. showCashOutConfirm asks for confirmation before an item is redeemed.
 */
package com.ixnevan.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnevan.customviews.BreadToast;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.object.ShopCate;
import com.ixnevan.object.ShopItem;
import com.ixnevan.us.adapter.ShopItemAdapter;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemActivity extends BaseActivityOutGame {
	private GridView gridView;

	/**
	 * Starts empty and is filled only by loadItems.
	 */
	ShopItemAdapter adapter;
	ProgressBarChipSilver progressBar;
	TextView messageView;


	BreadToast tags;
	TextView title;

	static void showLoading(RedeemActivity activity){
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.messageView.setVisibility(View.VISIBLE);
		activity.messageView.setText(activity.getString(R.string.redeem_loading));
	}

	static void requestTabContent(RedeemActivity activity, String url){
		activity.loadTabContent(url);
	}

	/**
	 * A null response shows the error state. A content object with an "error" key shows the
	 * server's msg text instead. Reading data.content sits outside the try, so a reply without
	 * those keys throws to the caller.
	 */
	static void onCategoriesLoaded(RedeemActivity activity, JSONObject response) throws JSONException{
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
				activity.messageView.setVisibility(View.VISIBLE);
				activity.messageView.setText(msg);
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
					// Example: with three categories, three tag buttons are added, but only index
					// 0 triggers a content request and selectFirst. With zero categories the empty
					// state shows and no item request is sent.
					for(; i < total; i++){
						ShopCate cate = new ShopCate(cates.getJSONObject(i));
						activity.tags.addButton(cate.getTitle(), new CateTagClickListener(activity, cate));
						if(i == 0){
							activity.loadTabContent(cate.getUrl());
							activity.tags.selectFirst();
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.base_shop);
		topBar.setVisibility(View.GONE);

		title = (TextView)findViewById(R.id.title);
		title.setText(title.getText().toString().toUpperCase());
		DimensUtils.scaleLayout((View) title);
		title.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;


		tags = (BreadToast)findViewById(R.id.tags);
		gridView = (GridView)findViewById(R.id.grid);
		progressBar= (ProgressBarChipSilver)findViewById(R.id.progressbar);
		messageView = (TextView)findViewById(R.id.message);

		// The list starts empty; loadItems adds to this same adapter later.
		adapter = new ShopItemAdapter(getApplicationContext(), new ArrayList<ShopItem>());
		gridView.setAdapter(adapter);




		title.setText(getString(R.string.redeem).toUpperCase());

		try{
			String shopUrl = "https://cashout.example/services/cash_out/api.php";
			// The category request sends a null body and a null string. ShopCateLoadCallback
			// handles the reply. If the request cannot be built, the error is only logged and no
			// error state is shown.
			ServiceRequests.sendPathRequest(shopUrl, (JSONObject) null, (String) null,
					(ResponseCallback) new ShopCateLoadCallback(this));
		}catch(JSONException e){
			Logger.logException("ShopActivity_DEV", "Error@loadShopCateProxy:"
					+ e.getMessage(), e);
		}

		// Sets the click handler for grid items.
		gridView.setOnItemClickListener(new RedeemItemClickListener(this));
	}

	/**
	 * Requests one category's items, and ShopTabLoadCallback handles the reply. Errors are only
	 * logged.
	 */
	private void loadTabContent(String url){
		try{

			ServiceRequests.sendPathRequest(url, (JSONObject) null, (String) null,
					(ResponseCallback) new ShopTabLoadCallback(this));
		}catch(JSONException e){
			Logger.logException("ShopActivity_DEV", "Error@loadTabContentProxy:"
					+ e.getMessage(), e);
		}
	}

	/**
	 * Items are added to whatever the adapter already holds, and nothing here clears it. If a
	 * parse error stops the loop partway, the earlier items stay in the adapter but
	 * notifyDataSetChanged is not called.
	 */
	protected final void loadItems(JSONObject response) throws JSONException{
		JSONArray items = response.getJSONObject("data").getJSONArray("content");
		if(items != null){
			try{
				int total = items.length();
				if(total == 0){
					showEmptyState();
				}
				else{
					hideLoading();
					JSONObject item;
					for(int i = 0; i < total; i++){
						item = items.getJSONObject(i);
						adapter.add(new ShopItem(item));
					}
					// The grid is refreshed once after the whole batch rather than once per item.
					adapter.notifyDataSetChanged();
				}
			}catch(JSONException e){
				Logger.logException("ShopActivity_DEV", "Error@onComplete:"
						+e.getMessage(), e);
			}
		}
		else{
			showErrorState();
		}
	}
	/**
	 * Hides the spinner and keeps the message visible, set to the load-error text.
	 */
	final void showErrorState(){
		progressBar.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(getString(R.string.redeem_loaderror));
	}
	/**
	 * Same layout as the error state, but with the nothing-found text.
	 */
	final void showEmptyState(){
		progressBar.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(getString(R.string.redeem_loadnone));
	}

	/**
	 * Hides both status views so the grid shows.
	 */
	final void hideLoading(){
		progressBar.setVisibility(View.GONE);
		messageView.setVisibility(View.GONE);
	}

	@Override
	public final void onDataReceived(JSONArray jsonArray) {

	}

	@Override
	protected final void onLanguageChanged() {

	}

	@Override
	public final void handleCommand(JsonResponse jsonResponse) {
		try {
		// Two separate codes are checked. The response's code field must be 1 before msg is shown.
		// Then the payload's own "code" must be 0 before the gold changes. Example: field 1,
		// payload code 0, money 5000 sets gold to 5000. A missing key is logged, and the gold is
		// left unchanged.
		if (AppHelper.equalBytes(jsonResponse.command, CommandCodes.TSA)){
			if(jsonResponse.code == 1){
				showMessageText(jsonResponse.getString("msg"));


				int code = jsonResponse.getInt("code");
				if(code == 0){
					JSONObject data = jsonResponse.getObject("data");
					app.setGold(data.getLong("money"));
				}
			}

		}
		} catch (JSONException e) {
			Logger.logException("ShopActivity_DEV", "Error@handleCommand:" + e.getMessage(), e);
		}

	}

	protected final void showCashOutConfirm(ShopItem item){
		ConfirmDialog dialog = new ConfirmDialog(this);
		// The message puts in the item name and its ncoin amount formatted by
		// NumberFormatter.formatDefault. Yes passes the item to RedeemConfirmListener.
		dialog.setMessage(getString(R.string.cashout_confirm, item.getItemName(), NumberFormatter.formatDefault(item.getNcoin())));
		dialog.setPositiveButton(getString(R.string.general_yes), new RedeemConfirmListener(this,item));
		dialog.setNegativeButton(getString(R.string.general_no), new RedeemDismissListener(this));
		dialog.create().show();

	}
}
