/*
 * Runs the shared lobby screen and its account actions: it wires the lobby buttons and panels,
 * opens the buy-chip, friend list and preferences screens, and routes their results back through
 * onActivityResult. It also drives the avatar change flow. A gallery pick or camera shot reaches
 * cropSelectedImage, which crops through an external crop app or locally and hands the bitmap to
 * SaveImageToMemoryTask. getUploadAvatarUrl records the file as avatarUri and asks the server for
 * an upload URL, handleGetUploadResult uploads that file, and executeUploadResult sends the stored
 * link. The static helpers let listener and callback classes reach private state, and work
 * touching views is posted to the inherited handler.
 */
package com.ixnevan.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.api.GameRequests;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.customviews.ButtonListDialogBuilder;
import com.ixnevan.customviews.ButtonVip;
import com.ixnevan.customviews.ProfilePanel;
import com.ixnevan.customviews.UserCashPanel;
import com.ixnevan.customviews.quickaction.QuickActionItem;
import com.ixnevan.customviews.quickaction.QuickActionMenu;
import com.ixnevan.object.ShopItem;
import com.ixnevan.us.profile.ArchiveInfoHandler;
import com.ixnevan.us.profile.AssetsInfoHandler;
import com.ixnevan.us.profile.ProfilePanelNew;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.camera.CameraCaptureActivity;
import com.ixnevan.utils.camera.crop.CropOption;
import com.ixnevan.utils.camera.crop.CropOptionAdapter;
import com.ixnevan.utils.upload.UploadRequest;
import com.ixnevan.utils.upload.UploadTask;
import com.malaysia.developing.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for lobby activities. Subclasses must have assigned profilePanel, userCashPanel
 * and vipButton before loginAsGuest runs, and reLoginSaved must run first for the buttons and the
 * root layout.
 */
public abstract class BaseLobby extends BaseActivity {
    protected ProfilePanel profilePanel;
    protected UserCashPanel userCashPanel;
    protected ButtonVip vipButton;
    protected Button friendsButton;
    protected Button awardsButton;
    protected ButtonBack backButton;

    protected RelativeLayout rootLayout;
    protected ProfilePanelNew profilePanelNew;
    /**
     * Image Uri shared across the avatar steps. takePhoto or getUploadAvatarUrl set it,
     * cropSelectedImage and the camera result fall back to it, handleGetUploadResult uploads its
     * path, and a non-OK result for an unlisted request code clears it.
     */
    Uri avatarUri;

    /**
     * Registered in onCreate and unregistered in onDestroy, so those two calls must stay paired;
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    protected BroadcastReceiver languageReceiver = new LanguageChangeReceiver(this);

    // Helpers used by the lobby's listeners and callbacks.
    static QuickActionMenu createRedeemMenu(BaseLobby lobby, int mode) {
        QuickActionMenu menu = new QuickActionMenu(lobby.getApplicationContext());
        QuickActionItem redeemItem = new QuickActionItem(0, AppHelper.getLocalizedStringFromContext(lobby, R.string.redeem));
        QuickActionItem historyItem = new QuickActionItem(1,
                AppHelper.getLocalizedStringFromContext(lobby, R.string.redeemhistory));
        menu.addActionItem(redeemItem, mode);
        menu.addActionItem(historyItem, mode);
        menu.build();
        menu.setOnActionItemClickListener(new RedeemMenuClickListener(lobby, menu));
        return menu;
    }

    static void refreshLobbyPanels(BaseLobby lobby) {
        lobby.refreshPanels();
    }

    /**
     * The cash is stored in the application first, because refreshPanels reads the current user
     * from there to redraw both panels.
     */
    static void updateCash(BaseLobby lobby, long cash) {
        lobby.app.setGold(cash);
        lobby.refreshPanels();
    }

    static void cropImage(BaseLobby lobby, Uri uri) {
        lobby.cropSelectedImage(uri);
    }

    /**
     * An "ok" array takes precedence over "error", and only the success path closes and clears the
     * feedback dialog. A response with neither key returns silently. In both cases only the first
     * message of the array is shown, posted to the UI thread; an empty array throws and is only
     * logged.
     */
    static void executeSendFeedbackResult(BaseLobby lobby, JsonResponse response) {
        try {
            JSONArray messages;
            if (response.has("ok")) {
                messages = response.getArray("ok");
                if (lobby.feedbackDialog != null) {
                    lobby.feedbackDialog.dismiss();
                    lobby.feedbackDialog = null;
                }
            } else {
                if (!response.has("error")) {
                    return;
                }
                messages = response.getArray("error");
            }
            String message = messages.getString(0);
            lobby.handler.post(new FeedbackResultRunnable(lobby, message));
        } catch (Exception ex) {
            Logger.logException("BaseActivity", "Error@executeSendFeedbackResult:" + ex.getMessage(), ex);
        }
    }

    /**
     * Posts the loading indicator before anything else, then stores the file as avatarUri so
     * handleGetUploadResult can upload it once the server returns an upload URL. If building the
     * request fails, the user sees a toast with the stack trace and dialog -5.
     */
    static void getUploadAvatarUrl(BaseLobby lobby, String filePath) {
        lobby.handler.post(new AvatarLoadingRunnable(lobby));
        lobby.avatarUri = Uri.fromFile(new File(filePath));
        try {
            AccountRequest.requestUploadAvatarUrl(lobby.responseCallback);
        } catch (JSONException e) {
            Logger.logException("BaseActivity", "Error@getUploadAvatarUrl:" + e.getMessage(), e);
            lobby.createLoadingDialog("getUploadAvatarUrl:" + Logger.stackTraceToString(e));
            lobby.showDialogById(-5);
        }
    }

    static void openCameraCapture(BaseLobby lobby) {
        // Uses the same request code 9001 as takePhoto, so both capture routes share one branch in
        // onActivityResult.
        lobby.startActivityForResult(new Intent(lobby.getApplicationContext(), CameraCaptureActivity.class), 9001);
    }

    static void executeUploadResult(BaseLobby lobby, String result) {
        try {
            if (result == null) {
                lobby.handler.post(new AvatarUploadFailedRunnable(lobby));
            } else {
                JSONObject object = new JSONObject(result);
                switch (object.getInt("err_code")) {
                    case 0:
                        String url = object.getString("url");
                        String avatarLink = "link:///" + EncoderHelper.applyCachedDomain(lobby.getApplicationContext(), url);
                        Logger.logWithTag("BaseActivity", "Upload url successfully: " + avatarLink);
                        AccountRequest.sendAvatar(lobby.responseCallback, avatarLink);
                        break;
                    default:
                        lobby.showDialogById(-5);
                        break;
                }
            }
        } catch (JSONException e) {
            lobby.createLoadingDialog("ExecuteUploadResult:" + Logger.stackTraceToString(e));
            lobby.showDialogById(-5);
        }
    }

    /**
     * The output file goes in the external storage root under a name like img1700000000000.jpg,
     * built from the current time. Storing its Uri in avatarUri lets the 9001 branch fall back to
     * it when the camera result carries no Uri.
     */
    static void takePhoto(BaseLobby lobby) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        lobby.avatarUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                "img" + System.currentTimeMillis() + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, lobby.avatarUri);
        lobby.startActivityForResult(intent, 9001);
    }

    /**
     * Looks up the assets profile by the current user's text field; the handler fills
     * profilePanelNew. A request-building failure is only logged, and the panel is left as it was.
     */
    static void requestAssetsInfo(BaseLobby lobby) {
        try {
            ServiceRequests.requestAssetsProfile(lobby.app.getCurrentUser().text,
                    new AssetsInfoHandler(lobby.profilePanelNew, lobby));
        } catch (JSONException e) {
            Logger.logException("BaseActivityOutGame_DEVTEAM", "Error@requestAssetsInfo:" + e.getMessage(), e);
        }
    }

    /**
     * Same pattern as requestAssetsInfo, but for the game profile; a failure is only logged.
     */
    static void requestArchiveInfo(BaseLobby lobby) {
        try {
            ServiceRequests.requestGameProfile(lobby.app.getCurrentUser().text,
                    new ArchiveInfoHandler(lobby.profilePanelNew));
        } catch (JSONException e) {
            Logger.logException("BaseActivityOutGame_DEVTEAM", "Error@requestArchiveInfo:" + e.getMessage(), e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for the language-change broadcast action for the whole life of the activity,
        // until onDestroy.
        registerReceiver(languageReceiver, new IntentFilter("com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"));
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Every layout set by a subclass gets the background image applied right after it is
        // inflated.
        setBackgroundImage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both branches run only while the connection is up. UserCashPanel.LEVEL_NONE is a static
        // field, so its value is shared by every lobby instance in the process.
        if (ConnectionManager.getInstance().isConnected()) {
            if (UserCashPanel.LEVEL_NONE == UserCashPanel.STATE_NONE) {
                // The field is moved off STATE_NONE before the request is sent, so later starts of
                // any lobby skip this branch while it stays at STATE_NORMAL. A failure to build
                // the request is printed but does not restore the old state.
                UserCashPanel.LEVEL_NONE = UserCashPanel.STATE_NORMAL;
                MarketingResponseHandler stringHandle = new MarketingResponseHandler(this);
                try {
                    ServiceRequests.sendPathRequest("http://lobby.example/services/marketing.php", new JSONObject(), null, stringHandle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // This check comes after the request branch, so it sees the current value of the
            // static field; STATE_FULL makes subclasses react through onCashStateChanged(true).
            if (UserCashPanel.LEVEL_NONE == UserCashPanel.STATE_FULL) {
                onCashStateChanged(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Panels are redrawn on every resume, so cash or profile changes made on other screens
        // show on return.
        refreshPanels();
    }

    protected void onCashStateChanged(boolean cashVip) {
    }

    /**
     * Does nothing when there is no current user. Any exception, for example when a subclass has
     * not yet assigned the panels, is logged instead of crashing the resume.
     */
    private void refreshPanels() {
        try {
            if (app.getCurrentUser() != null) {
                profilePanel.setUserInfo(app.getCurrentUser());
                userCashPanel.setCash(app.getCurrentUser());
            }
        } catch (Exception ex) {
            Logger.logException(getClass().getName(), "Error@onStart:" + ex.getMessage(), ex);
        }
    }

    @Override
    protected final void handleServerPacket(byte[] data, int dataSize, JSONArray root) {
        // The base class handles the packet first. Only when dataSize is 4 is a lobby update
        // posted to the UI thread; other sizes get no extra work here.
        super.handleServerPacket(data, dataSize, root);
        switch (dataSize) {
            case 4:
                handler.post(new LobbyPacketRunnable(this));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(languageReceiver);
    }

    /**
     * Looks up and scales the back, friends and awards buttons and the root layout. This has to
     * happen before loginAsGuest attaches listeners and before showProfilePanel adds its panel to
     * rootLayout.
     */
    public void reLoginSaved() {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_root);
        friendsButton = (Button) findViewById(R.id.friends);
        awardsButton = (Button) findViewById(R.id.awards);

        DimensUtils.scaleLayout((View) friendsButton);
        DimensUtils.scaleLayout((View) awardsButton);
        backButton = (ButtonBack) findViewById(R.id.btn_base_back);
        DimensUtils.scaleLayout(backButton);
    }

    public void loginAsGuest() {
        // Each listener receives this activity, so clicks can reach the lobby's protected open
        // methods.
        friendsButton.setOnClickListener(new FriendsClickListener(this));
        awardsButton.setOnClickListener(new AwardsClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        profilePanel.setOnClickListener(new ProfileClickListener(this));
        userCashPanel.setOnClickListener(new CashClickListener(this));
        vipButton.setOnClickListener(new VipClickListener(this));
    }

    protected void goToLoginHome() {
        // The "enableredeem" preference defaults to false, so the awards button stays hidden
        // unless it was explicitly enabled. The redeem layout uses the smaller text size, which
        // leaves room for the extra button.
        if (preferences.getBoolean("enableredeem", false)) {
            awardsButton.setVisibility(View.VISIBLE);
            awardsButton.setText(AppHelper.getLocalizedStringFromContext(getApplicationContext(), R.string.redeem));
            applyTextSize(true);
        } else {
            applyTextSize(false);
            awardsButton.setVisibility(View.GONE);
        }
    }

    /**
     * The base size is scaled by DimensUtils.ratio. With a ratio of 1.5, for example, the redeem
     * layout gets 13 × 1.5 = 19.5 sp and the plain layout 15 × 1.5 = 22.5 sp. The same size is
     * applied to the chip text and both buttons so they stay aligned.
     */
    private void applyTextSize(boolean reedem) {
        final float textSize;
        if (reedem) {
            textSize = 13f * DimensUtils.ratio;
        } else {
            textSize = 15f * DimensUtils.ratio;
        }
        userCashPanel.setChipTextSize(textSize);
        awardsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        friendsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    protected final void openBuyChipScreen() {
        // Request code 10000 routes the result to the branch that refreshes chips after a
        // purchase.
        Intent intentBuyChip = new Intent().setClassName(getApplicationContext(), "com.ixnevan.account.BuyChipSelectCardProviderActivity");
        startActivityForResult(intentBuyChip, 10000);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
    }

    protected final void openFriendList() {
        Intent intentFriendList = new Intent().setClassName(getApplicationContext(), "com.ixnevan.account.FriendListActivity");
        // Opens the friend list in mode 0.
        intentFriendList.putExtra("com.ixnevan.friendlistactivity.mode", 0);
        startActivity(intentFriendList);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
    }

    protected final void openPreferences() {
        Intent intentPrefs = new Intent(getApplicationContext(), PreferencesActivity.class);
        // Request code 9003 lets the preferences screen ask for a logout in its result.
        startActivityForResult(intentPrefs, 9003);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
    }

    @Override
    public void handleCommand(final JsonResponse response) throws JSONException {
        // Server commands may arrive off the UI thread, so processing is posted to the handler.
        handler.post(new CommandResultRunnable(this, response));
    }

    protected final void handleUpdateAvatarResult(final JsonResponse response) {
        try {
            // Code 0 applies the new avatar on the UI thread. Any other code shows the server's
            // "msg" text through showMessageDelayed with -1. A missing field is logged instead of
            // thrown.
            switch (response.getInt("code")) {
                case 0:
                    handler.post(new UpdateAvatarRunnable(this, response));
                    break;
                default:
                    showMessageDelayed(response.getString("msg"), -1);
                    break;
            }
        } catch (Exception ex) {
            Logger.logException("BaseActivity", "Error@executeUpdateAvatarResult:" + ex.getMessage(), ex);
        }
    }

    @Override
    protected final Dialog createExtraDialog() {
        ButtonListDialogBuilder builder = new ButtonListDialogBuilder(this);
        builder.setFooter(getString(R.string.update_avatar_notice_message));
        builder.addGreenButton(getString(R.string.dialog_editavatar_select_from_gallery), new SelectFromGalleryListener(this));
        if (!AppConfig.noCamera) {
            builder.addGreenButton(getString(R.string.dialog_editavatar_take_a_photo), new TakePhotoListener(this));
        }
        builder.addBlackButton(getString(R.string.general_close), new CloseDialogListener(this));
        return builder.create();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri dataUri;
        switch (requestCode) {
            case 700:
                try {
                    // The order is sent only when the shop returned OK and recipients are present;
                    // the selected item and the recipient array travel together in the result
                    // Intent.
                    if (resultCode == Activity.RESULT_OK && data.hasExtra("com.ixnevan.us.ShopActivity.EXTRA_TO")) {
                        AccountRequest.sendShopItemOrder(
                                (ShopItem) data.getParcelableExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM"),
                                data.getStringArrayExtra("com.ixnevan.us.ShopActivity.EXTRA_TO"), new ShopOrderResponseHandler(this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 65432:
                Logger.logWithTag("BaseLobby", "on Facebook request code");
                // This request code belongs to the profile panel, which handles the result itself.
                // profilePanelNew is therefore expected to exist whenever this code comes back.
                profilePanelNew.onActivityResult(this, requestCode, resultCode, data);
                break;
            case 9000:
                Logger.logWithTag("BaseActivity", "on Request code Gallery");
                Logger.logWithTag("BaseActivity", " Print data = " + data);
                // Some gallery apps return the picked image as a Bitmap in the "data" extra
                // instead of a Uri. That case is saved directly with mode 1 and skips cropping,
                // while anything else in the extra, or no extra at all, is reported as a failure.
                if (data != null && data.getData() == null && resultCode == Activity.RESULT_OK) {
                    Logger.logWithTag("BaseActivity", Logger.dumpIntent(data));
                    if (data.hasExtra("data")) {
                        Parcelable dataExtra = data.getParcelableExtra("data");
                        if (dataExtra instanceof Bitmap) {
                            Bitmap bitmap = (Bitmap) dataExtra;
                            SaveImageToMemoryTask task = new SaveImageToMemoryTask(this);
                            task.setMode(1);
                            task.setResultCode(resultCode);
                            task.execute(bitmap);
                        } else {
                            Logger.logWithTag("BaseActivity", "onActivityResult: Data is not Bitmap");
                            createLoadingDialog("onActivityResult: Data is not Bitmap");
                            showDialogById(-5);
                        }
                    } else {
                        Logger.logWithTag("BaseActivity", "onActivityResult: Data doesnt has extra data");
                        createLoadingDialog("onActivityResult: Data doesnt has extra data");
                        showDialogById(-5);
                    }
                } else {
                    // When a Uri is present and the result is OK, the picked image goes on to
                    // cropping. A null Intent with an OK result is reported as a failure, and a
                    // cancelled pick does nothing.
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            Logger.logWithTag("BaseActivity", " on result Ok at data == null");
                            if (data == null) {
                                Logger.logWithTag("BaseActivity", "onActivityResult: Data is null");
                                createLoadingDialog("onActivityResult: Data is null");
                                Logger.logWithTag("BaseActivity", " show base dialog update avatar failer");
                                showDialogById(-5);
                                break;
                            }
                            Logger.logWithTag("BaseActivity", " executeSelectImageAndDeliverToCrop");
                            cropSelectedImage(data.getData());
                            break;
                    }
                }
                break;
            case 9001:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The Uri placed in the CameraActivity.EXTRA_OUTPUT extra is used only
                        // when the result Intent also carries data. Otherwise the Uri stored by
                        // takePhoto is used, and cropSelectedImage reports a failure if that is
                        // null too.
                        if (data != null && data.getData() != null && resultCode == Activity.RESULT_OK) {
                            Logger.logWithTag("BaseActivity", Logger.dumpIntent(data));
                            if (data.hasExtra("com.devteam.camera.CameraActivity.EXTRA_OUTPUT")) {
                                dataUri = data.getParcelableExtra("com.devteam.camera.CameraActivity.EXTRA_OUTPUT");
                            } else {
                                dataUri = null;
                            }
                        } else {
                            dataUri = null;
                        }
                        if (dataUri == null) {
                            dataUri = avatarUri;
                        }
                        cropSelectedImage(dataUri);
                        break;
                }
                break;
            case 9002:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The crop app returns the cropped bitmap in the "data" extra because the
                        // crop Intent requested return-data. That bitmap is saved with mode 0, the
                        // same mode as the local crop path.
                        SaveImageToMemoryTask task = new SaveImageToMemoryTask(this);
                        task.setMode(0);
                        Logger.logDebug("BaseActivity", "111: " + (data != null ? data.getExtras() : null));
                        if (data == null || data.getExtras() == null) {
                            createLoadingDialog("onActivityResult: crop result has no extras");
                            showDialogById(-5);
                            break;
                        }
                        Logger.logDebug("BaseActivity", "222: " + data.getExtras().getParcelable("data"));
                        Bitmap bitmap = data.getExtras().getParcelable("data");
                        task.execute(bitmap);
                        Logger.logWithTag("BaseActivity", "Start SaveImageToMemoryTask");
                        break;
                }
                break;
            case 9003:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Logs out only when preferences set the logout flag; a missing flag
                        // defaults to false.
                        if (data.getBooleanExtra("com.ixnevan.preferences.logout", false)) {
                            logout();
                        }
                        break;
                }
                break;
            case 10000:
                // The flag defaults to true, so an OK result without the extra still triggers the
                // chip refresh request.
                if (resultCode == Activity.RESULT_OK && data != null && data
                        .getBooleanExtra("com.ixnevan.buychipselectmethod.result_ok", true)) {
                    GameRequests.sendEmptyArray(new BuyChipResponseHandler(this));
                }
                break;
            default:
                // For any other request code, a non-OK result drops the stored avatar Uri, so a
                // later step cannot reuse a stale file.
                if (resultCode != Activity.RESULT_OK) {
                    avatarUri = null;
                }
                break;
        }

    }

    /**
     * Crops the image to a square of the avatar size. With no crop app installed the crop is done
     * in memory, one app is launched directly, and several apps are offered in a chooser. A null
     * Uri falls back to avatarUri, and if both are null the flow stops with a toast and dialog -5.
     * Any exception ends in a log entry, a toast with the stack trace and dialog -5.
     */
    private void cropSelectedImage(Uri dataUri) {
        try {
            Logger.logWithTag("BaseActivity", " data Url = " + dataUri);
            if (dataUri == null) {
                createLoadingDialog("executeSelectImageAndDeliverToCrop: dataUri null");
                if (avatarUri == null) {
                    createLoadingDialog("Return because data null in executeSelectImageAndDeliverToCrop");
                    showDialogById(-5);
                    return;
                }
                dataUri = avatarUri;
            }
            final ArrayList<CropOption> intentList = new ArrayList<CropOption>();
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("com.android.camera.action.CROP");
            // Only activities that answer the generic crop action for images are counted; that
            // count selects one of the three paths below.
            final List<ResolveInfo> cropApps = getPackageManager().queryIntentActivities(intent, 0);
            Bitmap src_bitmap;
            // Both sizes are read from the same resource, so they are always equal and the square
            // crop below always runs on the local path.
            int cropsize = getResources().getInteger(R.integer.avatar_size);
            int thumbSize = getResources().getInteger(R.integer.avatar_size);
            int cropApps_count = cropApps.size();
            if (cropApps_count == 0) {
                // No crop app available: crop to a square and scale it here
                src_bitmap = BitmapFactory.decodeFile(dataUri.getPath());
                if (cropsize == thumbSize) {
                    int width = src_bitmap.getWidth();
                    int height = src_bitmap.getHeight();
                    // Takes the centred square on the shorter side. An 800×600 image, for example,
                    // starts at x = 400 − 300 = 100 and keeps a 600×600 square; a 600×800 image
                    // starts at y = 100 instead.
                    if (width > height) {
                        src_bitmap = Bitmap.createBitmap(src_bitmap, (width / 2) - (height / 2), 0, height, height);
                    } else {
                        src_bitmap = Bitmap.createBitmap(src_bitmap, 0, (height / 2) - (width / 2), width, width);
                    }
                }
                int width = src_bitmap.getWidth();
                int height = src_bitmap.getHeight();
                // After the square crop, width equals height, so the scale maps the side to the
                // avatar size. With a side of 600 and an avatar size of 200, the scale is 200 /
                // 600 ≈ 0.333. The thumbSize/height form is used only when the avatar size is 0.
                float scale = cropsize == 0 ? (float) thumbSize / height : (float) cropsize / width;
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                src_bitmap = Bitmap.createBitmap(src_bitmap, 0, 0, width, height, matrix, true);
                SaveImageToMemoryTask task = new SaveImageToMemoryTask(this);
                task.setMode(0);
                task.execute(src_bitmap);
            } else {
                // The Intent asks for a 1:1 crop at the avatar size and for the result to come
                // back as a Bitmap in the "data" extra, which the 9002 branch reads.
                intent.setData(dataUri);
                intent.putExtra("crop", "true");
                intent.putExtra("outputX", getResources().getInteger(R.integer.avatar_size));
                intent.putExtra("outputY", getResources().getInteger(R.integer.avatar_size));
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("scale", true);
                intent.putExtra("return-data", true);
                if (cropApps_count == 1) {
                    // A copy of the Intent is pinned to the single app's component so no system
                    // chooser appears; the result comes back with request code 9002.
                    Intent i = new Intent(intent);
                    ResolveInfo res = cropApps.get(0);
                    i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                    startActivityForResult(i, 9002);
                } else {
                    // Each entry gets its own copy of the Intent pinned to one app, so the choice
                    // made in the dialog launches exactly that app. The cancel listener receives
                    // the Uri so a dismissed chooser can still be handled.
                    for (ResolveInfo res : cropApps) {
                        final CropOption entry = new CropOption();
                        entry.title = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
                        entry.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
                        entry.appIntent = new Intent(intent);
                        entry.appIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                        intentList.add(entry);
                    }
                    CropOptionAdapter adapter = new CropOptionAdapter(getApplicationContext(), intentList);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.update_avatar_choose_crop_title));
                    builder.setAdapter(adapter, new CropAppClickListener(this, intentList));
                    builder.setOnCancelListener(new CropCancelListener(this, dataUri));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                Logger.logWithTag("BaseActivity", "StartActivityForResult CROP");
            }
        } catch (Exception ex) {
            Logger.logException("BaseActivity", "Error@executeSelectImageAndDeliverToCrop:" + ex.getMessage(), ex);
            createLoadingDialog("executeSelectImageAndDeliverToCrop:" + Logger.stackTraceToString(ex));
            showDialogById(-5);
        }
    }

    /**
     * Code 0 reads data.url, applies the cached domain, and uploads the file at avatarUri's path,
     * so getUploadAvatarUrl must have set avatarUri first. The uploading indicator is posted
     * before the task starts. The task must be prepared before execute, and its listener passes
     * the server reply on to the next step. Other codes are only logged.
     */
    protected final void handleGetUploadResult(final JsonResponse response) throws JSONException {
        switch (response.getInt("code")) {
            case 0:
                String url = response.getObject("data").getString("url");
                url = EncoderHelper.applyCachedDomain(getApplicationContext(), url);
                Logger.logWithTag("BaseActivity", "executeGetUploadResult: " + url);
                String filename = avatarUri.getPath();
                Logger.logWithTag("BaseActivityOutGame_DEVTEAM", "UploadAvatar - start upload to " + url);

                handler.post(new AvatarUploadingRunnable(this));

                try {
                    final UploadRequest r = new UploadRequest(url);
                    final UploadTask task = new UploadTask();
                    task.setFilePath(filename);
                    task.setListener(new UploadAvatarListener(this));
                    task.prepare();
                    task.execute(r);
                } catch (Exception e) {
                    Logger.logException("BaseActivity", "Error@save:" + e.getMessage(), e);
                    createLoadingDialog("uploadAvatar:" + Logger.stackTraceToString(e));
                    showDialogById(-5);
                }
                break;
            default:
                Logger.logWithTag("BaseActivity", "executeGetUploadResult: error");
                break;
        }

    }

    /**
     * Shows the given text as a long Toast; it creates no dialog.
     */
    private void createLoadingDialog(String error) {
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
    }

    protected void onLobbyAction() {
    }

    public final void showProfilePanel() {
        // The panel is built once and reused. Every call refreshes it with the current user,
        // resets it, and shows it with the dialog animation.
        if (profilePanelNew == null) {
            profilePanelNew = new ProfilePanelNew(this, null, getApplication(), rootLayout);

            profilePanelNew.setOnClickListener(new ProfilePanelClickListener(this));
            profilePanelNew.setCallbacks(new ProfilePanelListener(this));
            profilePanelNew.showUser(app.getCurrentUser().text, app.getCurrentUser().timestamp, app.getCurrentUser().extra);
        }
        profilePanelNew.showUser(app.getCurrentUser().text, app.getCurrentUser().timestamp, app.getCurrentUser().extra);
        profilePanelNew.reset();
        profilePanelNew.setVisibility(View.VISIBLE);
        profilePanelNew.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_show));

        // The panel is added, centred and filling the parent, only when rootLayout exists and the
        // panel is not already one of its children, so repeated calls never add it twice.
        if ((rootLayout != null) && (rootLayout.indexOfChild(profilePanelNew) == -1)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            rootLayout.removeView(profilePanelNew);
            rootLayout.addView(profilePanelNew, params);
        }

        profilePanelNew.applyLocalizedText();

        // A new background thread is started on every call.
        new ProfilePanelThread(this).start();
    }

    @Override
    public final void onServerData(JSONArray root) throws JSONException {
        // Server data is ignored while the profile panel is visible; it goes to the base handling
        // only once the panel is hidden or was never created.
        if ((profilePanelNew != null) && profilePanelNew.isShown()) {
            return;
        }
        super.onServerData(root);
    };
}
