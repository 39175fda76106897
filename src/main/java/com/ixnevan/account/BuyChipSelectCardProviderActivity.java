/*
 * Drives a chip purchase screen with three levels: server tabs, then purchase methods, then
 * quantities for a chosen method. onCreate locks the tabs and asks the server for the tab list.
 * handleCommand turns a code 10 reply into the tabs list and a code 1 reply into pages of eight
 * CountedItem each, and hands each result to the UI thread through handler tasks. setupTabs
 * requests either the method list or, for tabs not keyed "1", a Google billing quantity list, and
 * requestPurchaseQuantity picks a callback by method type. pageIndex and the stored pages let
 * onBackPressed step back from quantities to methods before it leaves the screen.
 */
package com.ixnevan.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.billing.BillingManager;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.PagerIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.customviews.pager.ChipPage;
import com.ixnevan.customviews.pager.ChipPagerAdapter;
import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.object.CountedItem;
import com.ixnevan.object.StoreProduct;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class BuyChipSelectCardProviderActivity extends BaseActivityOutGame {
	static String DEFAULT_VALUE = "-1";

	ViewPager viewPager;
	PagerIndicator pagerIndicator;
	TextView messageView;
	ProgressBarChipSilver progressBar;
	private TextView titleView;
	
	RelativeLayout tabLayout;
	
	/**
	 * Method type codes read from column 1 of each purchase-method row; they choose the icon in
	 * handleCommand and the request callback in requestPurchaseQuantity.
	 */
	final int TYPE_SMS = 0, TYPE_CARD = 1, TYPE_FREE = -1, TYPE_GOOGLE = 2, TYPE_THREE = 3, TYPE_FOUR = 4, TYPE_FIVE = 5;
	
	private View hotlineButton;
	
	/**
	 * Method last picked; setupTabs sets it to the Google billing item, and the TYPE_GOOGLE branch
	 * of requestPurchaseQuantity reads its title and count instead of the argument's.
	 */
	CountedItem purchaseMethod;
	ChipPagerAdapter pagerAdapter;
	
	/**
	 * Purchase-method pages from the last code 1 reply, kept so onBackPressed can show them again
	 * on returning to page 0.
	 */
	private ArrayList<ArrayList<CountedItem>> pages;
	
	/**
	 * Server tabs as key and label pairs; setupTabs checks for key "1" and onBackPressed for key
	 * "2".
	 */
	final ArrayList<Pair<String, String>> tabs = new ArrayList<Pair<String, String>>();
	/**
	 * Only three tab views exist, so setupTabs shows at most the first three tabs.
	 */
	final int[] tabIds = { R.id.main_rule, R.id.rule1, R.id.rule2 };
	int selectedTab = 0;
	/**
	 * 0 while methods are shown; requestPurchaseQuantity sets it and onBackPressed lowers it.
	 */
	int pageIndex = 0;
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentLayout(R.layout.base_buychip);
		
		viewPager = (ViewPager)findViewById(R.id.buychip_viewpager);

		pagerIndicator = (PagerIndicator)findViewById(R.id.pager_indicator);
		messageView = (TextView)findViewById(R.id.message);
		progressBar = (ProgressBarChipSilver)findViewById(R.id.progressbar);
		titleView = (TextView) findViewById(R.id.title);
		DimensUtils.scaleLayout((View) titleView);
		titleView.getLayoutParams().width = LayoutParams.FILL_PARENT;
		
		tabLayout = (RelativeLayout) findViewById(R.id.tab_buychip);
		DimensUtils.scaleLayout(tabLayout);
		
		hotlineButton = findViewById(R.id.btn_hotline);
		DimensUtils.scaleLayout(hotlineButton);
		hotlineButton.setVisibility(View.VISIBLE);
		hotlineButton.setOnClickListener(new BuyChipHotlineListener(this));
		headerView.setVisibility(View.GONE);
		
		try {
			
			// Tabs stay locked until a reply arrives; with no connection no request is sent, yet
			// the loading message still shows.
			setTabsLocked(true);
			
			if (ConnectionManager.getInstance().isConnected())
				ServiceRequests.fetchBuyChipTabs(responseCallback);
			
			progressBar.setVisibility(View.VISIBLE);
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(getString(R.string.buychip_loading));
		} catch (Exception ex) {
			Logger.logException(getClass().getName(),
					"Error@requestPurchaseMethod:" + ex.getMessage(), ex);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Leaves the screen when no tabs have arrived, when the selected tab's key is "2", or when
		// already on the method pages; otherwise it steps back one level. The size check comes
		// first, so tabs.get is never called on an empty list.
		if (tabs.size() == 0 || tabs.get(selectedTab).first.equals("2") || pageIndex == 0)
			super.onBackPressed();
		else {
			setTabsLocked(false);
			pageIndex--;
			progressBar.setVisibility(View.GONE);
			messageView.setVisibility(View.GONE);
			// The saved method pages are rebuilt into the pager only on reaching 0.
			if (pageIndex == 0)
				showPages(pages);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Tells BillingManager to dispose when the screen is destroyed; the manager is also used
		// in onActivityResult.
		BillingManager.dispose();
	}

	/**
	 * Requires tabs to hold an entry at selectedTab and selectedTab to be below three, since both
	 * are indexed without checks.
	 */
	final void setupTabs() {
		for (int i = 0; i < tabs.size() && i < tabIds.length; i++) {
			final TextView tab = (TextView) tabLayout.findViewById(tabIds[i]);
			if (i != selectedTab)
				tab.setTextColor(0x80FFFFFF);
			tab.setOnClickListener(new BuyChipTabClickListener(this, i));
			tab.setVisibility(View.VISIBLE);
			tab.setText(tabs.get(i).second);
		}
		
		TextView selectedTabView = (TextView) tabLayout.findViewById(tabIds[selectedTab]);
		selectedTabView.setText(tabs.get(selectedTab).second);
		selectedTabView.setSelected(true);
		selectedTabView.bringToFront();
		
		// A tab keyed "1" loads the method list; any other key skips that level and asks straight
		// for Google billing quantities at page 0.
		if (tabs.get(selectedTab).first.equals("1"))
			requestPurchaseMethods();
		else {
			purchaseMethod = new CountedItem("GOOGLE_BILLING", 2, "GOOGLE");
			requestPurchaseQuantity(purchaseMethod, 0);
		}
	}
	
	void setTabsLocked(boolean locked) {
		for (int i = 0; i < tabs.size(); i++)
			if (i != selectedTab) {
				TextView tab = (TextView) tabLayout.findViewById(tabIds[i]);
				// Calling this with true disables every tab except the selected one, and false
				// enables them again.
				tab.setEnabled(!locked);
			}
	}
	
	@Override
	public final void setBackgroundImage() {
		try {
			View layout = findViewById(R.id.activity_root);
			layout.setBackgroundResource(R.drawable.bg_buychip);
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// BillingManager sees the result first; only results it does not claim reach the switch.
		if (BillingManager.handleActivityResult(requestCode, resultCode, data))
			return;
		
		switch (requestCode) {
		// Request code 0 is the one openFreeChipsList starts with; a result other than OK leaves
		// this screen open.
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				Intent intent = new Intent();
				intent.putExtra("com.ixnevan.buychipselectmethod.result_ok", true);
				// The lobby refreshes its cash on this flag.
				setResult(Activity.RESULT_OK, intent);
				finish();	
			}
			
			break;
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// The exit animation is applied after super.finish, so every finish path, including the
		// one after setResult, slides out to the bottom.
		overridePendingTransition(-1, R.anim.push_bottom_out);	
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	final void requestPurchaseMethods() {
		try {
			setTabsLocked(true);
			
			if (ConnectionManager.getInstance().isConnected())
				ServiceRequests.fetchDefault(responseCallback);
			
			progressBar.setVisibility(View.VISIBLE);
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(getString(R.string.buychip_loading));
		} catch (Exception ex) {
			Logger.logException(getClass().getName(),
					"Error@requestPurchaseMethod:" + ex.getMessage(), ex);
		}
	}
	
	@Override
	public final void onDataReceived(JSONArray json) { }
	
	@Override
	public final void onServerData(JSONArray json) { }

	void requestPurchaseQuantity(final CountedItem purItem, final int pageIndex) {
		// Old pages are removed from both the pager and the adapter before the new request, so the
		// previous level's items are gone while loading.
		if (pagerAdapter != null) {
			viewPager.removeAllViews();
			pagerAdapter.clearPages();
			pagerAdapter.notifyPagesChanged();
		}
		
		// Stored so onBackPressed knows how deep the screen is.
		this.pageIndex = pageIndex;
		
		setTabsLocked(true);
		try {
			
			// Free and SMS replies go to the shared responseCallback; card, Google and type five
			// each get their own callback object.
			switch(purItem.count) {
				case TYPE_FREE:
				case TYPE_SMS:
					ServiceRequests.fetchWithIndex(responseCallback, purItem.title, purItem.count);
					break;
				case TYPE_CARD:
					ServiceRequests.fetchWithIndex(new CardQuantityCallback(this, pageIndex, purItem), purItem.title, purItem.count);
					break;
				case TYPE_GOOGLE:
					ServiceRequests.fetchWithIndex(new GoogleBillingQuantityCallback(this), purchaseMethod.title, purchaseMethod.count);
					break;
				case TYPE_FIVE:
					ServiceRequests.fetchWithIndex(new SupplierQuantityCallback(this, pageIndex, purItem), purItem.title, purItem.count);
					break;
			}
			
			progressBar.setVisibility(View.VISIBLE);
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(getString(R.string.buychip_getquantity_loading));
		} catch (JSONException ex) {
			Logger.logException(getClass().getName(),
					"Error@requestPurchaseQuantity:" + ex.getMessage(), ex);
		}
	}
	
	void confirmSmsPayment(StoreProduct item) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		getApplicationContext();
		// splits the label at '-' into the price and the chips, dropping a trailing '$'
		String label = item.getDisplayText();
		int dashIndex = label.indexOf('-');
		// Example: "5 - 1000$" gives realmoney "5" and gamemoney "1000".
		String realmoney = label.substring(0, dashIndex).trim();
		String gamemoney = label.substring(dashIndex + 1, label.contains("$") ? label.length() - 1 : label.length()).trim();
		dialog.setMessage(getString(R.string.mwork_confirm_pay_to_smspayment, item.smsNumber, realmoney, gamemoney));
		dialog.setPositiveButton(getString(R.string.general_accept), new SmsPaymentAcceptListener(this, item));
		dialog.setNegativeButton(getString(R.string.general_cancel), new SmsPaymentCancelListener(this));
		dialog.create().show();
	}
	
	void postQuantityPages(ArrayList items) {
		// eight items per page
		int pages = items.size() / 8 + (items.size() % 8 != 0 ? 1 : 0);
		// An empty list would give 0 pages; forcing 1 still posts one empty page.
		if (items.size() < 8)
			pages = 1;
		
		ArrayList<ArrayList> pageList = new ArrayList<ArrayList>();
		for (int i = 0; i < pages; i++) {
			ArrayList page = new ArrayList();
			for (int j = i * 8, to = (i + 1) * 8 <= items.size() ? (i + 1) * 8
					: items.size(); j < to; j++)
				page.add(items.get(j));
			pageList.add(page);
		}
		
		// Pages are built on the calling thread and only handed to the UI thread through handler.
		handler.post(new QuantityPagesTask(this, pageList));
	}
	
	/**
	 * Indexes 0 to 6 get their own image; 7 and above, and any negative index, share getchip_7.
	 */
	static int getChipDrawable(int index) {
		switch (index) {
			case 0:
				return R.drawable.getchip_0;
			case 1:
				return R.drawable.getchip_1;
			case 2:
				return R.drawable.getchip_2;
			case 3:
				return R.drawable.getchip_3;
			case 4:
				return R.drawable.getchip_4;
			case 5:
				return R.drawable.getchip_5;
			case 6:
				return R.drawable.getchip_6;
			default:
				return R.drawable.getchip_7;
		}
	}
	
	void sendSmsPayment(StoreProduct item) {
		// Rewrites item.smsBody in place. The TVA format drops the body's first three characters,
		// puts "TVA " in front and adds "@@" plus the TVA suffix. Either suffix format appends a
		// space and smsSuffix. With none of these flags set, the body goes out unchanged.
		if (AppConfig.tvaSmsFormat) {
			item.smsBody = "TVA " + item.smsBody.substring(3) + "@@" + BaseActivity.smsTvaSuffix;
		} else if (AppConfig.suffixSmsFormat || AppConfig.extendedSuffixSmsFormat) {
			item.smsBody = item.smsBody + " " + BaseActivity.smsSuffix;
		}
		
		try {
			// Opens an SMS compose view with the number and body filled in; if starting it throws,
			// the error task runs on the UI thread.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setType("vnd.android-dir/mms-sms");
			intent.putExtra("address", item.smsNumber);
			intent.putExtra("sms_body", item.smsBody);
			startActivity(intent);
		} catch (Exception ex) {
			runOnUiThread(new SmsSendErrorTask(this));
		}
	}
	
	void showQuantityPages(ArrayList pages) {
		// Each call makes a fresh adapter that replaces the old one; quantity pages use
		// QuantitySelectListener, while showPages uses the method listener.
		pagerAdapter = new ChipPagerAdapter(getApplicationContext());
		QuantitySelectListener pageListener = new QuantitySelectListener(this);
		for (int i = 0, to = pages.size(); i < to; i++) {
			ChipPage page = new ChipPage(getApplicationContext(), pageListener);
			page.setItems((List) pages.get(i));
			pagerAdapter.addPage(page);
		}
		viewPager.setAdapter(pagerAdapter);
		pagerIndicator.setPageCount(pages.size());
	}
	
	void listenToPageChanges() {
		viewPager.setOnPageChangeListener(new BuyChipPageChangeListener(this));
	}
	
	@Override
	public final void handleCommand(JsonResponse json) throws JSONException {
		super.handleCommand(json);
		// Every reply first posts ResponseReceivedTask, then either the error or the ok task,
		// before any parsing.
		handler.post(new ResponseReceivedTask(this));
		
		if (json.has("error"))
			handler.post(new ResponseErrorTask(this));
		else {
			handler.post(new ResponseOkTask(this));
			
			// Stops here for any command other than ACC, and for ANC with code 102; only ACC
			// replies reach the code checks below.
			if (AppHelper.equalBytes(json.command, CommandCodes.ANC) && json.code == 102 ||
				!AppHelper.equalBytes(json.command, CommandCodes.ACC)) {
				return;
			}
			else if (json.code == 1) {
				// Each row is read as title, type, a third string for CountedItem, detail, and,
				// for type 4 only, a fifth tag column.
				final JSONArray array = json.getArray("ok");
				if (array.length() == 0) {
					handler.post(new NoPurchaseMethodsTask(this));
				} else {
					final ArrayList<CountedItem> all = new ArrayList<CountedItem>();
					for (int i = 0, to = array.length(); i < to; i++) {
						JSONArray row = array.getJSONArray(i);
						CountedItem item = new CountedItem(row.getString(0), row.getInt(1),
								row.getString(2));
						
						switch (row.getInt(1)) {
							case TYPE_FREE:
								// order holds a drawable id here, not a sort position; every type
								// except free and SMS uses the card icon.
								item.order = R.drawable.getchip_icon_free;
								break;
							case TYPE_SMS:
								item.order = R.drawable.getchip_icon_sms;
								break;
							case TYPE_CARD:
								item.order = R.drawable.getchip_icon_card;
								break;
							case TYPE_GOOGLE:
								item.order = R.drawable.getchip_icon_card;
								break;
							default:
								item.order = R.drawable.getchip_icon_card;
						}
						
						item.detail = row.getString(3);
						if (item.count == TYPE_FOUR) {
							item.tag = row.getString(4);
						}
						all.add(item);
					}
	
					// Same eight-per-page split as postQuantityPages; for example, 8 methods give
					// exactly 1 page and 9 give 2.
					int pages = all.size() / 8 + (all.size() % 8 != 0 ? 1 : 0);
					if (all.size() < 8)
						pages = 1;

					final ArrayList<ArrayList<CountedItem>> pairs = new ArrayList<ArrayList<CountedItem>>();
					// Saved before it is filled; the same list object is filled in place below, so
					// this.pages sees every page.
					this.pages = pairs;
					for (int i = 0; i < pages; i++) {
						ArrayList<CountedItem> pair = new ArrayList<CountedItem>();
						for (int j = i * 8, to = (i + 1) * 8 <= all.size() ? (i + 1) * 8
								: all.size(); j < to; j++)
							pair.add(all.get(j));
						pairs.add(pair);
					}

					handler.post(new PurchaseMethodPagesTask(this, pairs));
				}
			}
			else if (json.code == 10) {
				final JSONArray array = json.getArray("ok");
				// Earlier tabs are dropped, so a repeated code 10 reply replaces the list rather
				// than appending to it.
				tabs.clear();
				
				for (int i = 0; i < array.length(); i++) {
					JSONArray row = array.getJSONArray(i);
					String key = row.getString(0);
					String value = row.getString(1);
					tabs.add(new Pair<String, String>(key, value));
				}
				
				handler.post(new PurchaseTabsTask(this));
			}
		}
	}
	
	@Override
	protected final void showMessage(final String text, final int buttonText, final MessageCallback listener) {
		super.showMessage(text, buttonText, listener);
		handler.post(new MessageShownTask(this));
	}
	
	@Override
	public final void showMessageDelayed(final String text, final int millis) {
		handler.post(new DelayedMessageTask(this, text));
	}

	public final Dialog createMessageDialog(final String text) {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(text);
		dialog.setPositiveButton(getString(R.string.general_close), new MessageDialogCloseListener(this));
		dialog.setDismissListener(new MessageDialogDismissListener(this));
		return dialog.create();
	}
	
	void showPages(ArrayList<ArrayList<CountedItem>> pairs) {
		// Rebuilds the method pager from the given pages with PurchaseMethodSelectListener;
		// onBackPressed calls it with the stored pages.
		pagerAdapter = new ChipPagerAdapter(getApplicationContext());
		final PurchaseMethodSelectListener pageListener = new PurchaseMethodSelectListener(this);
		for (int i = 0, to = pairs.size(); i < to; i++) {
			ChipPage page = new ChipPage(getApplicationContext(), pageListener);
			page.setItems(pairs.get(i));
			pagerAdapter.addPage(page);
		}
		viewPager.setAdapter(pagerAdapter);
		pagerIndicator.setPageCount(pairs.size());
	}

	protected final void openFreeChipsList(CountedItem item) {
		Intent intent = new Intent(getApplicationContext(), FreeChipsListActivity.class);
		intent.putExtra("com.ixnevan.buychipfillcarddata.supplierdata", item);
		startActivityForResult(intent, 0);
	}

	@Override
	protected final void onLanguageChanged() {
		titleView.setText(R.string.buychip_title);
	}
	
	@Override
	protected Dialog onCreateDialog(final int id) {
		// Id 1 is the connection alert and id 2 the billing alert; any other id yields null.
		switch (id) {
		case 1:
			return createAlertDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
		case 2:
			return createAlertDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
		default:
		}
		return null;
	}
	
	private Dialog createAlertDialog(int titleId, int messageId) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// Not cancelable, so only the OK button, handled by AlertDialogOkListener, closes it.
		dialog.setTitle(titleId)
			.setIcon(android.R.drawable.stat_sys_warning)
			.setMessage(messageId)
			.setCancelable(false)
			.setPositiveButton(android.R.string.ok, new AlertDialogOkListener(this));
		
		return dialog.create();
	}
}
