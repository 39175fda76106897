/*
 * Lets the user pick a chip amount for a supplier. It loads the amounts from the server, lays them
 * out eight to a page in a pager and, for SMS amounts, opens the messaging app with a prepared
 * message. onCreate registers receivers for the SMS sent and delivered actions and sends the
 * amount request, choosing the callback by the supplier's count; onDestroy disposes billing and
 * unregisters the receivers. For an ACC reply with code 2, handleCommand turns the entries into
 * products and calls buildPages, which posts DisplayPages to the handler. The static methods give
 * listeners and callbacks access to the activity's pages, dialogs and SMS sending.
 */
package com.ixnevan.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnevan.billing.BillingManager;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.PagerIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.customviews.pager.ChipPage;
import com.ixnevan.customviews.pager.ChipPagerAdapter;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.BaseItem;
import com.ixnevan.object.StoreProduct;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class BuyChipSelectAmountActivity extends BaseActivityOutGame {

	/**
	 * Supplier from the intent extras: its title names the request and its count picks which
	 * callback handles the reply.
	 */
	BaseItem supplierData;
	ChipPagerAdapter pagerAdapter;
	ViewPager viewPager;
	PagerIndicator indicator;
	TextView messageView;
	ProgressBarChipSilver progressBar;
	private TextView titleView;
	/**
	 * Broadcasts for the SMS_SENT and SMS_DELIVERED actions, built in onCreate next to their
	 * receivers.
	 */
	private PendingIntent sentIntent, deliveredIntent;
	private BroadcastReceiver sentReceiver, deliveredReceiver;
	public final String TAG = "BuyChipSelectAmountActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.base_buychip);

		viewPager = (ViewPager)findViewById(R.id.buychip_viewpager);
		indicator = (PagerIndicator)findViewById(R.id.pager_indicator);
		messageView = (TextView)findViewById(R.id.message);
		progressBar = (ProgressBarChipSilver)findViewById(R.id.progressbar);
		titleView = (TextView)findViewById(R.id.title);

		headerView.setVisibility(View.GONE);
		homeButton = (ImageButton)findViewById(R.id.btn_home);
		homeButton.setVisibility(View.VISIBLE);

		Bundle bExtras = getIntent().getExtras();
		if (bExtras != null) {
			supplierData = (BaseItem)bExtras.getSerializable("com.ixnevan.buychipfillcarddata.supplierdata");
			getApplicationContext();
			((TextView)findViewById(R.id.title)).setText(supplierData.getTitle());
		} else {
			finish();
		}

		// Both use request code 0 but different actions, so they are separate pending intents;
		// FLAG_IMMUTABLE stops senders from filling in or changing their intent.
		sentIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
		deliveredIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);
		sentReceiver = new SmsSentReceiver(this);

		deliveredReceiver = new SmsDeliveredReceiver(this);

		// Registered as not exported, so other apps cannot deliver these actions to the receivers;
		// both are unregistered in onDestroy.
		registerReceiver(sentReceiver, new IntentFilter("SMS_SENT"), RECEIVER_NOT_EXPORTED);
		registerReceiver(deliveredReceiver, new IntentFilter("SMS_DELIVERED"), RECEIVER_NOT_EXPORTED);

		try {
			// Counts -1 and 0 use the shared responseCallback, 1 the in-app purchase callback and
			// 2 the SMS callback; any other count sends no request, yet the loading message below
			// is still shown.
			switch (supplierData.count) {
				case -1:
				case 0:
					ServiceRequests.fetchWithIndex(responseCallback, supplierData.title, supplierData.count);
					break;
				case 1:
					ServiceRequests.fetchWithIndex(new IapQuantityCallback(this), supplierData.title, supplierData.count);
					break;
				case 2:
					ServiceRequests.fetchWithIndex(new SmsQuantityCallback(this), supplierData.title, supplierData.count);
					break;
			}
			progressBar.setVisibility(View.VISIBLE);
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(getString(R.string.buychip_getquantity_loading));

		} catch (JSONException e) {
			Logger.logException(getClass().getName(), "Error@requestPurchaseQuantity:" + e.getMessage(), e);
		}
	}

	static void showSmsConfirmDialog(BuyChipSelectAmountActivity activity, StoreProduct product) {
		ConfirmDialog builder = new ConfirmDialog(activity);
		activity.getApplicationContext();
		String label = product.getDisplayText();
		int dashIndex = label.indexOf('-');
		// The price before the dash and the chips after it go into the message
		String realmoney = label.substring(0, dashIndex).trim();
		// When the label contains a dollar sign its last character is dropped, e.g. "10 - 500$"
		// gives price 10 and chips 500; the label must contain a dash for the split to work.
		String gamemoney = label.substring(dashIndex + 1, label.contains("$") ? label.length() - 1 : label.length()).trim();
		builder.setMessage(activity.getString(R.string.mwork_confirm_pay_to_smspayment, product.smsNumber, realmoney, gamemoney));
		builder.setPositiveButton(activity.getString(R.string.general_accept), new SmsConfirmAcceptListener(activity, product));
		builder.setNegativeButton(activity.getString(R.string.general_cancel), new SmsConfirmCancelListener(activity));
		builder.create().show();
	}

	static void requestPages(BuyChipSelectAmountActivity activity, ArrayList<StoreProduct> products) {
		activity.buildPages(products);
	}

	static int chipDrawableFor(int index) {
		return chipDrawable(index);
	}

	/** Opens the SMS application with the product's number and message filled in. */
	static void sendSms(BuyChipSelectAmountActivity activity, StoreProduct product) {
		// The format flags rewrite the body on the product object itself: the TVA format replaces
		// the first three characters with "TVA " and appends @@ and the TVA suffix, while either
		// suffix format appends a space and the suffix.
		if (AppConfig.tvaSmsFormat) {
			product.smsBody = "TVA " + product.smsBody.substring(3) + "@@" + BaseActivity.smsTvaSuffix;
		} else if (AppConfig.suffixSmsFormat || AppConfig.extendedSuffixSmsFormat) {
			product.smsBody = product.smsBody + " " + BaseActivity.smsSuffix;
		}
		try {
			// Any exception while starting the messaging activity is reported through
			// SmsAppMissingTask run on the UI thread.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setType("vnd.android-dir/mms-sms");
			intent.putExtra("address", product.smsNumber);
			intent.putExtra("sms_body", product.smsBody);
			activity.startActivity(intent);
		} catch (Exception e) {
			activity.runOnUiThread(new SmsAppMissingTask(activity));
		}
	}

	static void displayPages(BuyChipSelectAmountActivity activity, ArrayList<ArrayList<StoreProduct>> pages) {
		// A new adapter replaces any previous one, with one ChipPage per page list and all pages
		// sharing one listener; the indicator gets the same page count.
		activity.pagerAdapter = new ChipPagerAdapter(activity.getApplicationContext());
		ChipSelectListener listener = new ChipSelectListener(activity);
		int size = pages.size();
		for (int i = 0; i < size; i++) {
			ChipPage page = new ChipPage(activity.getApplicationContext(), listener);
			page.setItems(pages.get(i));
			activity.pagerAdapter.addPage(page);
		}
		activity.viewPager.setAdapter(activity.pagerAdapter);
		activity.indicator.setPageCount(pages.size());
	}

	static void attachListeners(BuyChipSelectAmountActivity activity) {
		activity.viewPager.setOnPageChangeListener(new BuyChipPageChangeListener(activity));
		activity.homeButton.setOnClickListener(new BuyChipHomeListener(activity));
	}

	@Override
	final public void setBackgroundImage() {
		try {
			// A missing root view or running out of memory while loading the image is printed and
			// ignored, so the screen opens without the background.
			View content = findViewById(R.id.activity_root);
			content.setBackgroundResource(R.drawable.bg_buychip);
		} catch (final NullPointerException e) {
			e.printStackTrace();
		} catch (final OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Results not handled by the billing helper are handled here
		if (!BillingManager.handleActivityResult(requestCode, resultCode, intent)) {
			switch (requestCode) {
				// Request code 0 with RESULT_OK closes this screen and passes a result_ok flag to
				// the caller; any other code or result leaves it open.
				case 0:
					if (resultCode == RESULT_OK) {
						setResult(RESULT_OK, new Intent().putExtra("com.ixnevan.buychipselectmethod.result_ok", true));
						finish();
					}
					break;
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.android_push_left_in, R.anim.android_push_right_out);
	}

	@Override
	public final void onDataReceived(JSONArray response) {}

	/**
	 * Maps a product position to a chip image: 0 to 6 each get their own image, and any other
	 * value, negative ones included, gets getchip_7.
	 */
	private static int chipDrawable(int tag) {
		int drawable;
		switch (tag) {
			case 0:
				drawable = R.drawable.getchip_0;
				break;
			case 1:
				drawable = R.drawable.getchip_1;
				break;
			case 2:
				drawable = R.drawable.getchip_2;
				break;
			case 3:
				drawable = R.drawable.getchip_3;
				break;
			case 4:
				drawable = R.drawable.getchip_4;
				break;
			case 5:
				drawable = R.drawable.getchip_5;
				break;
			case 6:
				drawable = R.drawable.getchip_6;
				break;
			default:
				drawable = R.drawable.getchip_7;
				break;
		}
		return drawable;
	}

	@Override
	final public void handleCommand(JsonResponse response) throws JSONException {
		super.handleCommand(response);
		// The Populate task is posted for every reply, before the ACC parse below runs.
		this.handler.post(new PopulateQuantity(this, response));
		// Only replies for the ACC command are parsed here, and of those only code 2, the list of
		// SMS amounts.
		boolean regularRequest = AppHelper.equalBytes(response.command, CommandCodes.ACC);
		if ( regularRequest ) {
			switch (response.code) {
				case 2:
					JSONArray purchaseQuantity = response.getArray("ok");
					ArrayList<StoreProduct> products = new ArrayList<StoreProduct>();
					StoreProduct product;
					for (int i = 0, l = purchaseQuantity.length(); i < l; i++) {
						final JSONArray obj = purchaseQuantity.getJSONArray(i);
						// Each entry is an SMS amount: the int id, the "price-chips" label, the number
						// and the message.
						product = new StoreProduct(obj.getInt(0) + "", obj.getString(1), null, null);
						product.smsNumber = obj.getString(2);
						product.smsBody = obj.getString(3);
						product.purchaseType = 0;
						products.add(product);
						// sortOrder holds the chip image for the product's position, so the eighth
						// and later products share the last image.
						product.sortOrder = chipDrawable(i);
					}
					buildPages(products);
					break;
			}
		}
	}

	/** Splits the products into pages of eight items. */
	private void buildPages(ArrayList<StoreProduct> products){
		final int itemsPerPage = 8;
		// Ceiling division: 10 products give 10 / 8 = 1, plus 1 for the remainder, so 2 pages
		// holding items 0 to 7 and 8 to 9.
		int pages = products.size() / itemsPerPage + ((products.size() % itemsPerPage) != 0 ? 1 : 0);
		// Fewer than eight products always make one page, so an empty list still yields one empty
		// page.
		pages = products.size() >= itemsPerPage ? pages : 1;
		ArrayList<ArrayList<StoreProduct>> list = new ArrayList<ArrayList<StoreProduct>>();
		int rangeStart = 0, rangeEnd = 0;
		for (int i = 0; i < pages; i++) {
			ArrayList<StoreProduct> child = new ArrayList<StoreProduct>();
			// Each page ends at the next multiple of eight or at the end of the list, whichever is
			// smaller.
			int scope = itemsPerPage * (i + 1) > products.size() ? products.size() : itemsPerPage * (i + 1);
			rangeEnd = scope;
			for (int ii = rangeStart; ii < rangeEnd; ii++) {
				child.add(products.get(ii));
			}
			list.add(child);
			rangeStart = rangeEnd;
		}

		// The page lists are handed to a DisplayPages task on the handler instead of being turned
		// into views here.
		this.handler.post(new DisplayPages(this, list));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Id 1 is the connection failure warning and id 2 the billing not supported warning; other
		// ids give no dialog.
		switch (id) {
			case 1:
				dialog = createAlertDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
				break;
			case 2:
				dialog = createAlertDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
				break;
			default:
				dialog = null;
		}
		return dialog;
	}

	private Dialog createAlertDialog(int resId1, int resId2) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog closes only through the OK button and its
		// WarningDismissListener.
		builder.setTitle(resId1).setIcon(android.R.drawable.stat_sys_warning).setMessage(resId2).setCancelable(false).setPositiveButton(android.R.string.ok, new WarningDismissListener(this));
		return builder.create();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception from these calls is ignored, and a call that throws skips the ones after
		// it.
		try {
			BillingManager.dispose();
			unregisterReceiver(sentReceiver);
			unregisterReceiver(deliveredReceiver);
		} catch (Exception e) {}
	}

	@Override
	protected final void onLanguageChanged() {
		// Resets the title to the generic heading rather than the supplier title set in onCreate.
		titleView.setText(R.string.buychip_title);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
