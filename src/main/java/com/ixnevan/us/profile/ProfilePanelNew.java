/*
 * A RelativeLayout panel that shows a player's profile: avatar, name, chip counts, VIP points, an
 * achievement pager and an eight-cell gift grid, plus action buttons whose click listeners are
 * each built with this panel. Every constructor inflates dialog_profile_new into itself, looks up
 * the child views and binds the listeners, in that order. That order matters because the lookups
 * need the inflated layout and the listeners need the looked-up views. Data arrives through
 * showUser and setGifts, while the update methods and showProfileJson post their work to the
 * view's queue. Facebook linking goes through authenticateSocialNetwork, the session status
 * callback and FacebookMeCallback.
 */
package com.ixnevan.us.profile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Session;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.PagerIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.customviews.v2.ProfileLevelView;
import com.ixnevan.games.GameActivity;
import com.ixnevan.object.ImageCache;
import com.ixnevan.account.BaseActivity;
import com.ixnevan.account.MyApplication;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePanelNew extends RelativeLayout {
	protected static final String TAG = null;
	private Button closeTopButton;
	ImageButton makeFriendButton;
	private ImageButton sendChipButton;
	private ImageButton sendGiftButton;
	private ImageButton notificationButton;
	private ImageView avatarView;
	private ImageView giftImage;
	private TextView usernameText;
	private TextView chipGoldText;
	ProgressBarChipSilver loadingBar;
	View chipSilverView;
	ProfileLevelView levelView;
	TextView chipSilverText;
	TextView vipPointText;
	TextView vipPointAboutText;
	Button authenticationButton;
	ViewPager achievementPager = null;
	PagerIndicator indicator;
	/**
	 * Created only when activity is known: the activity-taking constructor sets activity before
	 * initViews, and attach recreates the adapter. For panels built from a plain Context, attach
	 * must run before reset.
	 */
	ProfileAchievementAdapter achievementAdapter;
	/**
	 * Used for dialogs, the fragment manager and the Facebook session; the Context-only
	 * constructors leave it null.
	 */
	BaseActivity activity;
	ProfileCallbacks callbacks;
	private RelativeLayout parentLayout;
	TextView kickText;
	private TextView reportText;
	MyApplication app;
	private GiftAdapter giftAdapter;
	private GridView giftGrid;
	/**
	 * Set by showUser and sent with the social-authentication request by FacebookMeCallback.
	 */
	String userId = "";

	/**
	 * Builds the dialog without showing it, on the panel's activity, with a localized close button
	 * wired to ErrorDialogCloseListener.
	 */
	static Dialog createErrorDialog(ProfilePanelNew panel, String message) {
		final ConfirmDialog dialog = new ConfirmDialog(panel.activity);
		dialog.setMessage(message);
		dialog.setCloseButton(panel.getResources().getString(R.string.general_close),
				new ErrorDialogCloseListener(panel));
		return dialog.create();
	}

	/**
	 * Ignored unless the session is open. With the email permission already granted, the user is
	 * fetched through graphUserCallback; otherwise new read permissions are requested with request
	 * code 65432, the same code authenticateSocialNetwork uses.
	 */
	static void onSessionStateChanged(ProfilePanelNew panel, Session session) {
		Logger.logWithTag(TAG, session.toString());
		Logger.logWithTag("sessionTokenDueDate", session.getExpirationDate().toString());
		if (session.isOpened()) {
			if (session.getPermissions().contains("email")) {
				Request.executeBatchAsync(Request.newMeRequest(session, panel.graphUserCallback));
			} else {
				// ask for the missing read permissions before fetching the user
				session.requestNewReadPermissions(new Session.NewPermissionsRequest(panel.activity,
						MyApplication.facebookPermissions).setRequestCode(65432));
				session.refreshPermissions();
			}
		}
	}

	/**
	 * The three Context-based constructors leave activity, app, callbacks and parentLayout unset,
	 * so attach must supply them before showUser, authenticateSocialNetwork or dismiss can do
	 * their work.
	 */
	public ProfilePanelNew(final Context context) {
		super(context);
		this.inflateLayout();
		this.initViews();
		this.bindListeners();
	}

	public ProfilePanelNew(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
		this.inflateLayout();
		this.initViews();
		this.bindListeners();
	}

	public ProfilePanelNew(final Context context,
			final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.inflateLayout();
		this.initViews();
		this.bindListeners();
	}

	/*
	 * Forwards an activity result to the active Facebook session.
	 */
    public static void onActivityResult(Activity a, final int requestCode,
                                        final int resultCode, final Intent data) {
        // Without an active session the result is dropped; the intent is logged either way.
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(a, requestCode, resultCode, data);
        }
        Logger.logWithTag(TAG, String.valueOf(data));
    }

    /**
     * Field initialisers run after super() and before the rest of each constructor body, so this
     * callback exists before any session code can use it.
     */
    Request.GraphUserCallback graphUserCallback = new FacebookMeCallback(this);

    public ProfilePanelNew(BaseActivity b,
            ProfileCallbacks target, Application a,
            RelativeLayout parent) {

        // The view is created on the application context, while the activity is kept separately
        // for dialogs and fragments. activity is set before initViews so that the achievement
        // adapter and the GameActivity check can see it.
        super(b.getApplicationContext());
		this.activity = b;

		this.callbacks = target;
		this.app = (MyApplication) a;
		this.parentLayout = parent;
		this.inflateLayout();
		this.initViews();
		this.bindListeners();
	}
    
    /**
     * Rebinds the panel to a new host. A fresh achievement adapter is built from the new
     * activity's fragment manager and set on the pager, replacing the old one; with a null
     * activity the previous adapter is kept.
     */
    public final void attach(BaseActivity b, Application a, RelativeLayout parent) {
    	this.activity = b;
    	if (this.activity != null) {
			this.achievementAdapter = new ProfileAchievementAdapter(
					this.activity.getSupportFragmentManager());
			this.achievementPager.setAdapter(this.achievementAdapter);
		}
    	this.app = (MyApplication) a;
		this.parentLayout = parent;
    }
	
    /**
     * Empties the achievement pager and returns the panel to its loading state: spinner shown and
     * spinning, level view hidden, silver chip view shown. The indicator goes back to position 0.
     */
    public final void reset() {
		this.achievementAdapter.clearItems();
		this.achievementAdapter.notifyDataSetChanged();
		this.achievementPager.removeAllViews();
		this.indicator.setPosition(0);
		this.loadingBar.setVisibility(View.VISIBLE);
		this.loadingBar.startSpinning();
		this.levelView.setVisibility(View.GONE);
		this.chipSilverView.setVisibility(View.VISIBLE);
    }
    
    public final void setCallbacks(ProfileCallbacks callbacks) {
    	this.callbacks = callbacks;
    }
    
	public final void setAvatarBitmap(Bitmap bitmap) {
		this.avatarView.setImageBitmap(bitmap);
	}

	/**
	 * Compares the user with the current user's text to choose a mode. Own-profile mode makes the
	 * avatar editable, disables the friend button, hides the report text and hides the
	 * authenticate button once authenticated; other-player mode reverses these. Requires app to be
	 * set.
	 */
	public final void showUser(final String user, long chipSilver, String avatar) {
		userId = user;

		if (user.equals(this.app.getCurrentUser().text)) {
			this.makeFriendButton.setEnabled(false);
			this.avatarView.setClickable(true);
			this.findViewById(R.id.profile_avatar_edit).setVisibility(
					View.VISIBLE);
			this.reportText.setVisibility(View.GONE);
			if(this.app != null && this.app.isAuthenticated()){
				this.authenticationButton.setVisibility(View.GONE);
			}
		} else {
			this.makeFriendButton.setEnabled(true);
			this.avatarView.setClickable(false);
			this.findViewById(R.id.profile_avatar_edit).setVisibility(View.GONE);
			this.reportText.setVisibility(View.VISIBLE);
			this.authenticationButton.setVisibility(View.GONE);
		}

		this.usernameText.setText(user);
		this.chipGoldText.setText("0");
		// A value of -1 means no value and clears the text. Otherwise the amount is grouped by
		// thousands in the default locale, e.g. 1234567 shows as 1,234,567 under an English
		// locale.
		if(chipSilver != -1) {
			String java_detected_format= new DecimalFormat("###,###").format(chipSilver);
			this.chipSilverText.setText("" + java_detected_format);
		} else {
			this.chipSilverText.setText("");
		}

		// A cached bitmap for the avatar key is used when present; otherwise a default drawable is
		// chosen from the current user's active flag, male when true. An OutOfMemoryError while
		// setting the image leaves the view as it was.
		final Bitmap tmp = ImageCache.getInstance().lookupBitmap(avatar);
		try {
			if(tmp != null) {
				this.avatarView.setImageBitmap(tmp);
			} else {
				this.avatarView.setImageResource(this.app.getCurrentUser().active?R.drawable.avatar2014_male:R.drawable.avatar2014_female);
			}
		} catch (OutOfMemoryError e) {
			
		}
	}
	
	/**
	 * These three updaters post to the view's queue, so they can be called from another thread and
	 * run later on the UI thread in the order they were posted.
	 */
	public final void updateChipGold(long gold) {
		this.post(new ChipGoldUpdater( this, gold ));
	}

	public final void updateChipSilver(long silver) {
		this.post(new CardGroup( this, silver ));
	}

	public final void updateVipPoint(int vippoint) {
		this.post(new DelayedRevealTask( this, vippoint ));
	}
	
	/**
	 * Replaces the grid contents with one GiftItem per array entry, then pads with empty items up
	 * to eight cells; e.g. 3 gifts give 3 filled and 5 empty cells, while 10 gifts give 10 cells
	 * and no padding. A JSONException stops partway, keeping the gifts added so far and skipping
	 * the padding and the notify.
	 */
	public final void setGifts(JSONArray array) {
		try{
			giftAdapter.clear();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				giftAdapter.add(new GiftItem( obj ));
			}
			
			if(giftAdapter.getCount() < 8) {
				int emptyCount =  (8 - giftAdapter.getCount());
				for (int i = 0; i < emptyCount; i++) {
					giftAdapter.add(new GiftItem( ));
				}
			}
	
			giftAdapter.notifyDataSetChanged();
		} catch(JSONException e) {
			
		}
	}
	
	/**
	 * The enabled state and the visibility of the kick text always change together.
	 */
	public final void setKickEnabled(boolean enable) {
		this.kickText.setEnabled(enable);
		if(enable) {
			this.kickText.setVisibility(View.VISIBLE);
		} else {
			this.kickText.setVisibility(View.GONE);
		}
	}

	/**
	 * Applies the avatar part of showUser's other-player mode without touching the other controls.
	 */
	public final void hideAvatarEdit() {
		this.avatarView.setClickable(false);
		this.findViewById(R.id.profile_avatar_edit).setVisibility(View.GONE);
	}

	public final void showProfileJson(
			final JSONObject json, String avatar) {
		this.post(new CardClickHandler( this, avatar, json ));
	}

	/**
	 * Runs once in each constructor after inflation. It starts the VIP text at "0", hides the
	 * indicator, disables the report text and fills the gift grid with eight empty GiftItems,
	 * matching the padding in setGifts.
	 */
	private void initViews() {
		this.closeTopButton = (Button) this
				.findViewById(R.id.profile_closetop_btn);
		this.makeFriendButton = (ImageButton) this
				.findViewById(R.id.dialog_profile_make_friend_btn);
		this.sendChipButton = (ImageButton) this
				.findViewById(R.id.dialog_profile_send_chip_btn);
		this.sendChipButton.setEnabled(true);
		
		this.sendGiftButton = (ImageButton) this
				.findViewById(R.id.dialog_profile_send_gift_btn);
		this.notificationButton = (ImageButton) this
				.findViewById(R.id.dialog_profile_notification_btn);
		this.avatarView = (ImageView) this.findViewById(R.id.profile_avatar);
		this.giftImage = (ImageView) this.findViewById(R.id.profile_gift);
		this.usernameText = (TextView) this.findViewById(R.id.profile_username);
		
		this.chipGoldText = (TextView) this.findViewById(R.id.profile_chipgold_txt);
		this.chipSilverText = (TextView) this.findViewById(R.id.profile_chipsilver_txt);
		this.chipSilverView = this.findViewById(R.id.profile_chipsilver);
		this.levelView = (ProfileLevelView) this.findViewById(R.id.profile_chip_level);
		this.vipPointText = (TextView) this.findViewById(R.id.profile_vippoint);
		this.vipPointText.setText("0");
		this.vipPointAboutText = (TextView) this.findViewById(R.id.profile_vippoint_about);
		this.authenticationButton = (Button) this.findViewById(R.id.profile_authentication);
		
		this.indicator = (PagerIndicator) this
				.findViewById(R.id.profile_indicator);
		this.indicator.setVisibility(View.GONE);
		this.achievementPager = (ViewPager) this
				.findViewById(R.id.profile_achivement_viewpager);
		this.achievementPager.getAdapter();

		// At this point only the activity-taking constructor has activity set; otherwise a null
		// adapter is set here and attach supplies one later.
		if (this.activity != null) {
			this.achievementAdapter = new ProfileAchievementAdapter(
					this.activity.getSupportFragmentManager());
		}
		this.achievementPager.setAdapter(this.achievementAdapter);
		this.loadingBar = (ProgressBarChipSilver) this.findViewById(R.id.profile_loading);
		this.kickText = (TextView) this.findViewById(R.id.profile_kick_txt);
		this.reportText = (TextView) this.findViewById(R.id.profile_report_txt);
		this.reportText.setEnabled(false);
		this.reportText.setClickable(false);
		// The banned layout is shown only when the host is a GameActivity.
		if (this.activity != null
				&& this.activity instanceof GameActivity) {
			this.findViewById(R.id.profile_banned_layout).setVisibility(View.VISIBLE);
			
		}
		
		// gift grid
		this.giftGrid = (GridView) this.findViewById(R.id.profile_gift_grid);
		this.giftAdapter = new GiftAdapter(this.getContext(), new ArrayList<GiftItem>());
		this.giftGrid.setAdapter(this.giftAdapter);
		for (int i = 0; i < 8; i++) {
			this.giftAdapter.add(new GiftItem( ));
		}
		this.giftAdapter.notifyDataSetChanged();
	}

	private void bindListeners() {
		this.closeTopButton
				.setOnClickListener( new CardLongClickHandler( this));
		this.achievementPager.setOnPageChangeListener(new CardListener( this));
		this.authenticationButton.setOnClickListener(new PlayerHand(this));
		this.notificationButton.setOnClickListener(new NotificationClickListener(
				this));
		this.avatarView.setOnClickListener( new AvatarClickListener( this ));
		this.sendGiftButton.setOnClickListener(new GiftClickListener( this ));
		this.sendChipButton.setOnClickListener(new SendChipClickListener( this ));
		this.makeFriendButton.setOnClickListener(new MakeFriendClickListener( this ));
		this.kickText.setOnClickListener(new KickClickListener( this ));
		this.vipPointAboutText.setOnClickListener(new VipAboutClickListener( this ));
	}
	
	public final void showVipPoint() {
		this.vipPointAboutText.setVisibility(View.VISIBLE);
	}

	public final void hideVipPoint() {
		this.vipPointAboutText.setVisibility(View.GONE);
	}
	
	/**
	 * Reuses the active Facebook session unless it is missing or closed; in that case a new one is
	 * built with the app id from resources and made active. An unopened session is opened for read
	 * with MyApplication.facebookPermissions, request code 65432 and sessionStatusCallback. An
	 * already open session goes straight to the "me" request that FacebookMeCallback handles.
	 */
	public final void authenticateSocialNetwork(){
		Logger.logWithTag(TAG, "onAuthenticationSocialNetwork");
        Session session = Session.getActiveSession();
        if (session == null || session.getState().isClosed()) {
        	Logger.logWithTag(TAG, "Session = null");
            session = new Session.Builder(this.activity).setApplicationId( getResources().getString( R.string.facebook_id) ).build();
            Session.setActiveSession(session);
        }
        // Open this session
        if (!session.isOpened()) {
        	Session.OpenRequest openRequest = null;
            if (this.activity instanceof Activity) {
                openRequest = new Session.OpenRequest(this.activity);
            }

            if (openRequest != null) {
                openRequest.setRequestCode(65432);
                openRequest.setCallback(sessionStatusCallback);
                openRequest.setPermissions(MyApplication.facebookPermissions);
                session.openForRead(openRequest);
            }
        } else {
            Request getUserInfoRequest = Request.newMeRequest(session, this.graphUserCallback);
            Request.executeBatchAsync(getUserInfoRequest);
        }
	}

	/**
	 * Initialised along with the other field initialisers before any constructor body, so it
	 * exists before authenticateSocialNetwork passes it on.
	 */
	private Session.StatusCallback sessionStatusCallback = new ChiMessageRemover(
			this);

	/**
	 * Does nothing when no parent layout was given. Otherwise visibility becomes GONE and then the
	 * dismiss animation starts.
	 */
	public final void dismiss() {
		if (this.parentLayout != null) {
			this.setVisibility(View.GONE);
			this.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.dialog_dismiss));
		}
	}

	/**
	 * Inflates with this view as the root, so the layout's children become children of this panel,
	 * which every findViewById in initViews relies on.
	 */
	private void inflateLayout() {
		((LayoutInflater) this.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_profile_new, this);
	}
	
	/**
	 * Refreshes the gift title, the authentication button and the avatar-edit labels through
	 * AppHelper's localized lookup on the panel's context.
	 */
	public final void applyLocalizedText() {
		TextView giftTitle = (TextView) this.findViewById(R.id.profile_gift_title);
		giftTitle.setText(AppHelper.getLocalizedStringFromContext(this.getContext(), R.string.profile_gifts));
		this.authenticationButton.setText(AppHelper.getLocalizedStringFromContext(this.getContext(), R.string.free_chip_authentication));

		TextView editAvatar = (TextView) this.findViewById(R.id.profile_avatar_edit);
		editAvatar.setText(AppHelper.getLocalizedStringFromContext(this.getContext(), R.string.dialog_profile_edit_avatar));
	}
}
