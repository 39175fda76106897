/*
 * Presents a shop: the category list and each category's items are first shown from JSON cached in
 * the default shared preferences under their request path, then requested from the server. Each
 * category becomes a button on the tag bar, and the first one's items are loaded into the grid.
 * Tapping an item opens a dialog to buy it for the named player or for all players, and the chosen
 * item and recipients go back to the caller as the activity result. The static helpers take the
 * activity as an argument so the callback and listener classes can reach its private methods.
 */
package com.ixnevan.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.customviews.BreadToast;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.object.ImageCache;
import com.ixnevan.object.ShopCate;
import com.ixnevan.object.ShopItem;
import com.ixnevan.us.adapter.ShopItemAdapter;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity extends BaseActivityOutGame {

    private static final String TAG = "ShopActivity_JDOE";

    /**
     * Stays null unless the caller passed the all-players extra; null hides the buy-for-all
     * button.
     */
    private String[] allPlayerIds = null;

    /**
     * The single recipient used by buy-for-one.
     */
    private String playerName;

    private TextView titleView;
    private BreadToast tagBar;
    private GridView itemGrid;
    ProgressBarChipSilver progressBar;
    TextView messageView;

    SharedPreferences preferences;

    ShopItemAdapter itemAdapter;

    static void loadCategory(ShopActivity activity, String endpoint) {
        activity.loadTabContent(endpoint);
    }

    static void onCategoriesLoaded(ShopActivity activity, JSONObject values) throws JSONException {
        activity.applyCategories(values);
    }

    /**
     * Shows the progress bar with the loading text; unlike the other view states it hides nothing.
     */
    static void showLoading(ShopActivity activity) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.messageView.setVisibility(View.VISIBLE);
        activity.messageView.setText(activity.getString(R.string.shop_loading));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.base_shop);
        headerView.setVisibility(View.GONE);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(titleView.getText().toString().toUpperCase());

        DimensUtils.scaleLayout(titleView);
        titleView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        tagBar = (BreadToast) findViewById(R.id.tags);
        itemGrid = (GridView) findViewById(R.id.grid);
        progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
        messageView = (TextView) findViewById(R.id.message);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        itemAdapter = new ShopItemAdapter(getApplicationContext(), new ArrayList<ShopItem>());
        itemGrid.setAdapter(itemAdapter);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        } else {
            playerName = extras.getString("com.ixnevan.us.ShopActivity.EXTRA_PLAYER");
            if (extras.containsKey("com.ixnevan.us.ShopActivity.EXTRA_ALLPLAYERID"))
                allPlayerIds = extras.getStringArray("com.ixnevan.us.ShopActivity.EXTRA_ALLPLAYERID");

            // Load categories
            String url = "/apis/shopping/listcates";
            // With no cached copy the default "" fails to parse as a JSONObject, the exception is
            // logged, and the screen waits for the server reply.
            String cached = preferences.getString(url, "");
            try {
                JSONObject values = new JSONObject(cached);
                applyCategories(values);
            } catch (JSONException e) {
                Logger.logException(TAG, "Error@loadShopCateProxy:" + e.getMessage(), e);
            }
            try {
                // Sent even when cached categories were applied; the reply goes to
                // CategoriesCallback.
                ServiceRequests.sendPathRequest(url, null, null, new CategoriesCallback(this));
            } catch (JSONException e) {
                Logger.logException(TAG, "Error@loadShopCateProxy:" + e.getMessage(), e);
            }


        }

        itemGrid.setOnItemClickListener(new ShopItemClickListener(this));

        // Called last, so the resource title replaces any title set from cached categories until a
        // later reply sets it again.
        onLanguageChanged();
    }

    /**
     * Set categories content, load first tab items and create tabs.
     */
    private void applyCategories(JSONObject values) throws JSONException {
        // Only values itself is checked for null: a missing "data" or "content" key makes
        // getJSONObject throw, and that exception leaves this method because those lookups sit
        // outside the try.
        if (values == null) {
            showError();
            return;
        }

        JSONObject response = values.getJSONObject("data");
        JSONObject content = response.getJSONObject("content");
        if (content == null) {
            showError();
            return;
        }

        try {
            String title = content.getString("title");
            Logger.logWithTag("BaseActivity", "Set title  =" + title.toUpperCase());
            titleView.setText(title.toUpperCase());

            JSONArray jArr = content.getJSONArray("cates");
            // With no categories the message area shows the empty text; otherwise progress and
            // message are hidden before the buttons are added.
            int nItem = jArr.length();
            if (nItem > 0)
                showContent();
            else
                showEmptyState();

            for (int i = 0; i < nItem; i++) {
                ShopCate cate = new ShopCate(jArr.getJSONObject(i));
                tagBar.addButton(cate.getTitle(),
                        new CategoryClickListener(this, cate));
                // Only the first category's items are loaded here and its button is selected;
                // every button carries a CategoryClickListener for its own category.
                if (i == 0) {// first cate
                    loadTabContent(cate.getUrl());
                    tagBar.selectFirst();
                }
            }

        } catch (JSONException e) {
            Logger.logException(TAG, "Error@onComplete:" + e.getMessage(), e);
            showError();
        }
    }

    /**
     * Load items of category which is selected by user from server, or from cache if any
     */
    private void loadTabContent(String endpoint) {
        // Load from cache if any
        String cached = preferences.getString(endpoint, "");
        try {
            if (!cached.isEmpty()) {
                JSONObject json = new JSONObject(cached);
                loadItems(json);
            }
        } catch (JSONException e) {
            Logger.logException(TAG, "Error@loadShopCateProxy:" + e.getMessage(), e);
        }

        // Load from server
        try {
            ServiceRequests.sendPathRequest(endpoint, null, null, new TabContentCallback(this,
                    endpoint));
        } catch (JSONException e) {
            Logger.logException(TAG, "Error@loadTabContentProxy:" + e.getMessage(), e);
        }
    }

    /**
     * Parse items response and apply to UI.
     */
    protected final void loadItems(JSONObject values) throws JSONException {
        // Items are appended to the adapter without clearing it, and the same missing-key rule as
        // in applyCategories holds for "data" and "content".
        JSONArray content = values.getJSONObject("data").getJSONArray("content");
        if (content == null) {
            showError();
            return;
        }

        try {
            int count = content.length();
            if (count == 0) {
                showEmptyState();
            } else {
                showContent();

                for (int i = 0; i < count; i++)
                    itemAdapter.add(new ShopItem(content.getJSONObject(i)));

                itemAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            Logger.logException(TAG, "Error@onComplete:" + e.getMessage(), e);
        }
    }

    /**
     * Show details of an item and prompt purchase or gift.
     */
    protected final void showBuyDialog(ShopItem item) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setDialogListener(new BuyDialogListener(this));

        View content = ((LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_shop_buyitem, null);
        ImageView icon = (ImageView) content.findViewById(R.id.icon);
        TextView itemName = (TextView) content.findViewById(R.id.name);
        TextView itemCoin = (TextView) content.findViewById(R.id.chip);
        Button buyForOne = (Button) content.findViewById(R.id.buyforone);
        Button buyForAll = (Button) content.findViewById(R.id.buyforall);

        // Buy-for-all costs both prices times the number of players: gcoin 0, ncoin 1500 and three
        // ids give 4500, which is formatted with the K, M, B and T suffixes.
        if (allPlayerIds == null)
            buyForAll.setVisibility(View.GONE);
        else
            buyForAll.setText(getString(R.string.shop_buyitem_forall)
                    + " ("
                    + NumberFormatter.formatWithSuffixes(item.getGcoin()
                            * allPlayerIds.length + item.getNcoin()
                            * allPlayerIds.length, new String[]{"K", "M", "B", "T"}) + ")");

        buyForOne.setText(getString(R.string.shop_buyitem_forone) + " "
                + playerName
                + " ("
                + NumberFormatter.formatWithSuffixes(item.getGcoin() + item.getNcoin(), new String[]{"K", "M", "B", "T"}) + ")");

        itemName.setText(item.getItemName());
        // A positive ncoin wins and gets the silver chip icon; only otherwise is a positive gcoin
        // shown with the gold icon, and with both zero the price view keeps its layout text.
        if (item.getNcoin() > 0) {

            itemCoin.setText("" + NumberFormatter.formatWithSuffixes(item.getNcoin(), new String[]{"K", "M", "B", "T"}));
            itemCoin.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.chipsilversmall), null, null,
                    null);
        } else if (item.getGcoin() > 0) {
            itemCoin.setText(""
                    + NumberFormatter.formatWithSuffixes(item.getGcoin(), new String[]{"K", "M", "B", "T"}));
            itemCoin.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.chipgoldsmall), null, null,
                    null);
        }

        itemCoin.setCompoundDrawablePadding(getResources()
                .getDimensionPixelOffset(R.dimen.dimen5));

        // The large image is shown only if it is already in the image cache; nothing is fetched
        // here.
        Bitmap cachedBm = ImageCache.getInstance().lookupBitmap(
                item.getItemUrlLarge());
        if (cachedBm != null)
            icon.setImageBitmap(cachedBm);

        dialog.setContentView(content);
        // The Dialog is built before the buttons get their listeners so each listener can hold it.
        Dialog dx = dialog.create();

        buyForAll.setOnClickListener(new BuyForAllListener(this, item, dx));

        buyForOne.setOnClickListener(new BuyForOneListener(this, item, dx));

        dx.show();
    }

    /**
     * Returns RESULT_OK with the item and a recipient array: just playerName for one, or
     * allPlayerIds for all, which is null when that extra was absent.
     */
    protected final void finishWithItem(ShopItem item, boolean forOne) {
        Intent intent = new Intent();
        intent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM", item);
        intent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_TO", forOne ? new String[]{playerName} : allPlayerIds);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onDataReceived(JSONArray arr) {

    }

    @Override
    protected final void onLanguageChanged() {
        titleView.setText(R.string.shop_title_upper);
    }

    /**
     * The three view states: empty shows the none-loaded text, content hides the message, and
     * error shows the load-error text; each hides the progress bar.
     */
    private void showEmptyState() {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(getString(R.string.shop_loadnone));
    }

    private void showContent() {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
    }

    private void showError() {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(getString(R.string.shop_loaderror));
    }

}
