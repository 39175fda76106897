package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.games.songbac.SongBacSeat;
import com.ixnevan.games.songbac.poker3cards.customviews.Poker3CardsSeat;
import com.ixnevan.games.songbac.sicbo.view.SicboSeatGeneral;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.games.songbai.poker.customviews.PokerSeat;
import com.ixnevan.object.ImageCache;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.AppFlags;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import java.util.Observable;
import java.util.Observer;

public class SeatGeneral extends RelativeLayout {

	Object lock = new Object();
	
	protected int layoutResId = 0;

	public ImageView avatar;
	protected ImageView dealer;
	protected RelativeLayout playerLayout;
	protected TextView name;
	protected TextView cash;
	protected ImageView gift;
	protected RelativeLayout background;
	protected ProgressView progressView;
	protected RelativeLayout.LayoutParams avatarLayoutParams;
	protected View.OnClickListener avatarClickListener, giftClickListener,
			backgroundClickListener;
	public SeatSelectionListener seatClickCallback;
	protected boolean isDealerSeat = false;

	protected boolean hidden = false; // seat is currently invisible or
										// visible?
	public int seatNumber = 0; // seat order in the table
	public Handler handler = new Handler();
	public boolean active = true;
	public int serverSeat = 0;
	public TimedMessage playerInfo;
	public ImageView winAlert;
	public ShopItem giftItem;
	public AlphaAnimation winAlertAnimation, winTextAnimation;
	public boolean ready = false;
	
	public SeatGeneral(Context context) {
		super(context);
	}
	
	public SeatGeneral(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SeatGeneral(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);	
	}
	
	/**
	 * @return the progressView
	 */
	public final ProgressView getProgressView() {
		return progressView;
	}
	
	/**
	 * Maps a game type string to its seat subclass; any unknown type falls back to a plain
	 * SeatGeneral. A null gameType throws here, since equals is called on it.
	 */
	public static SeatGeneral createSeat(String gameType, Context context) {
		if (gameType.equals("LIENG")) {
			LiengSeat liengSeat = new LiengSeat(context);
			return liengSeat;
		} else if (gameType.equals("POKER")) {
			PokerSeat pokerSeat = new PokerSeat(context);
			return pokerSeat;
		} else if (gameType.equals("LONGHO")
				|| gameType.equals("XOCDIA")
				|| gameType.equals("BACCARAT")
				|| gameType.equals("BAUCUA")) {
			SongBacSeat songBacSeat = new SongBacSeat(context);
			return songBacSeat;
		}else if(gameType.equals("MAUBINH3")) {
			Poker3CardsSeat poker3CardsSeat = new Poker3CardsSeat(context);
			return poker3CardsSeat;
		}else if(gameType.equals("SICBO")){
			SicboSeatGeneral sicboSeat = new SicboSeatGeneral(context);
			return sicboSeat;
		}else {
			SeatGeneral seatGeneral = new SeatGeneral(context);
			return seatGeneral;
		}
	}
	
	/**
	 * inflate and build the inner components of this view, it typically
	 * includes these steps:<br/>
	 * 1. remove all children view inside this view<br/>
	 * 2. inflate the pre-defined layout resource of this view<br/>
	 * 3. load all inner components by the assist of findViewById()<br/>
	 * 4. bind click listeners
	 * 
	 */
	protected void inflateLayout() {
		// Clearing children first lets this run again without stacking a second copy of the layout
		// inside the seat.
		this.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(layoutResId, this);
		// Views must be bound before listeners are attached, because bindClickListeners
		// dereferences gift, avatar and background.
		bindViews();
		bindClickListeners();
	}

	protected void bindClickListeners() {
		gift.setOnClickListener(giftClickListener);
		// With a seat callback set, the avatar keeps the listener bindViews installed for it.
		if (seatClickCallback == null)
			avatar.setOnClickListener(avatarClickListener);
		background.setOnClickListener(backgroundClickListener);
	}
	
	/**
	 * Set the info of the player who currently plays this seat and store
	 * whether the seat is hidden.
	 */
	public void bindPlayer(TimedMessage player, boolean hidden) {
		// playerInfo is assigned before refreshPlayer runs, since refresh reads name, avatar URL
		// and cash from it; a null player throws there.
		this.playerInfo = player;
		refreshPlayer();
		this.hidden = hidden;
	}

	/**
	 * Refresh the display information about the player who currently has this
	 * seat
	 */
	protected void refreshPlayer() {
		avatar.setVisibility(View.VISIBLE);

		// Remote avatars are fetched only outside demo mode and only when the URL in extra is
		// non-empty. A cache miss returns null and keeps the current image; the observer gets the
		// bitmap later.
		if (AppFlags.maskNames == false && playerInfo.extra!= null && playerInfo.extra.length() > 0) {
			Bitmap avatarBitmap = ImageCache.getInstance().fetchBitmap(
					new SeatAvatarObserver(this),
					playerInfo.extra);
			if (avatarBitmap != null) {
				avatar.setImageBitmap(avatarBitmap);
			}
		}
		updateName();
		// Re-applying the stored cash also writes it back into playerInfo.timestamp, so the
		// displayed value and the model stay equal.
		setCash(playerInfo.timestamp);
	}

	/**
	 * Bind IDs to inner components of the corresponding player seat, such as text
	 * view which displays the name of the player who currently owns this seat.
	 * This method also assigns the click listener to the avatar view.
	 */
	protected void bindViews() {
		avatar = (ImageView) findViewById(R.id.avatar);
		name = (TextView) findViewById(R.id.name);
		cash = (TextView) findViewById(R.id.cash);

		gift = (ImageView) findViewById(R.id.gift);
		gift.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		background = (RelativeLayout) findViewById(R.id.background);
		playerLayout = (RelativeLayout) findViewById(R.id.player);

		winAlert = (ImageView) findViewById(R.id.win_alert);
		winAlert.setVisibility(View.GONE);
		
		dealer = (ImageView) findViewById(R.id.dealer);
		// The dealer icon is optional in some seat layouts, so it is null-checked here. setDealer
		// does not repeat the check.
		if (dealer != null)
			dealer.setVisibility(View.GONE);

		// The stored seat callback is attached here once the avatar exists, on each inflation;
		// bindClickListeners leaves it in place.
		if (seatClickCallback != null)
			avatar.setOnClickListener(new SeatButtonClickListener(this));
		
		// Re-inflating replaces the ProgressView instance. Its observable is carried over so
		// observers attached to the old view keep receiving updates.
		Observable oldProgressObservable = null;
		if (progressView != null) {
			oldProgressObservable = progressView.observable;
		}
		progressView = (ProgressView) findViewById(R.id.progressview);
		if (progressView != null && oldProgressObservable != null) {
			progressView.observable = oldProgressObservable;
		}

		if (AppFlags.maskNames) {
			avatar.setImageResource(R.drawable.avatar2014_male);
		}
	}

	/**
	 * Mark/unmark current player who is playing on this seat as the dealer. The
	 * dealer icon is shown on the seat while it is marked.
	 */
	public void setDealer(boolean dealer) {
		isDealerSeat = dealer;
		if (isDealerSeat)
			this.dealer.setVisibility(View.VISIBLE);
		else
			this.dealer.setVisibility(View.GONE);
	}

	public final boolean isDealer() {
		return isDealerSeat;
	}

	/**
	 * With fade set, the win alert stays fully visible for WinAlertDurationInMillis, then fades
	 * over ActivityChangingDuration.
	 */
	public void showWinner(boolean fade) {
		name.setText(AppHelper.getLocalizedStringFromContext(getContext(), R.string.text_winner));
		if (fade) {
			winAlert.setVisibility(VISIBLE);

			AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setDuration(getContext().getResources().getInteger(R.integer.ActivityChangingDuration));
			fadeOut.setStartOffset(getContext().getResources().getInteger(R.integer.WinAlertDurationInMillis));
			AnimationListener listener = new SeatContainer(this);
			fadeOut.setAnimationListener(listener);
			winAlert.startAnimation(fadeOut);
		}
	}

	/**
	 * @param state 0 = normal, 1 = inactive, 2 = hidden
	 */
	public void applyState(int state) {
		// Values outside 0 to 2 change nothing. State 2 hides views but never re-shows them, so
		// going back to state 0 restores alpha only, not visibility.
		if (state == 0) {
			avatar.setAlpha(255);
			playerLayout.getBackground().setAlpha(255);
		} else if (state == 1) {
			avatar.setAlpha(75);
			playerLayout.getBackground().setAlpha(128);
		} else if (state == 2) {
			avatar.setVisibility(View.GONE);
			name.setVisibility(View.GONE);
			cash.setVisibility(View.GONE);
			gift.setVisibility(View.GONE);
			playerLayout.getBackground().setAlpha(128);
		}
	}

	public void addObserver(Observer obs) {
	}

	public void removeObserver(Observer obs) {
	}

	public void reset() {

	}

	public final void setActive(boolean active) {
		this.active = active;
		if (!this.active) {
			applyState(1);
		} else {
			applyState(0);
		}
	}

	public final int getSeatNumber() {
		return seatNumber;
	}

	public void setSeatNumber(int seatNumber) {
		this.seatNumber = seatNumber;
		if (name != null) {
			if (playerInfo != null) {
				updateName();
			}
		}
	}

	public void onSeatChanged(int seatNumber) {
	}

	/**
	 * Picks the layout and the avatar's place for the seat number; the seats call it before
	 * inflating.
	 */
	protected void onPlayerChanged() {
	}

	public void onStart() {
	}

	/**
	 * Cash is kept in playerInfo.timestamp; this throws if no player is bound.
	 */
	public final long getCash() {
		return playerInfo.timestamp;
	}

	public final TimedMessage getPlayer() {
		return playerInfo;
	}

	public final boolean isActive() {
		return active;
	}

	public void clearRound() {
	}

	/**
	 * Demo mode masks the player name with a fixed placeholder.
	 */
	public final void updateName() {
		if (AppFlags.maskNames) {
			name.setText("*****");
		} else {
			name.setText(playerInfo.text);
		}
		name.setTextColor(Color.WHITE);
	}

	/**
	 * Update the cash of at this seat
	 */
	public final void setCash(long cash) {
		playerInfo.timestamp = cash;
		this.cash.setText(NumberFormatter.formatCompact(cash));
	}

	public void refreshState() {
	}

	public int[] getCashLocation() {
		int[] location = new int[2];
		cash.getLocationOnScreen(location);
		return location;
	}

	public int[] getDefaultLocation() {
		int[] location = new int[2];
		location[0] = 0;
		location[1] = 0;
		return location;
	}

	public int[] getLocation(int index) {
		return new int[]{0, 0};
	}

	/**
	 * Screen coordinate of the top-left corner of the player layout
	 */
	public final int[] getPlayerLocation() {
		int[] location = new int[2];
		playerLayout.getLocationOnScreen(location);
		return location;
	}

	/**
	 * Adds half the width and height to the top-left screen point. Example: origin (100, 200) with
	 * size 80×60 gives (140, 230).
	 */
	public final int[] getBackgroundCenter() {
		int[] location = getBackgroundLocation();
		location[0] += (background.getWidth() / 2);
		location[1] += (background.getHeight() / 2);
		return location;
	}

	public int[] getBackgroundLocation() {
		int[] location = new int[2];
		background.getLocationOnScreen(location);
		return location;
	}

	public final int[] getGiftLocation() {
		int[] location = new int[2];
		gift.getLocationOnScreen(location);
		int w = gift.getWidth();
		int h = gift.getHeight();
		location[0] += (w / 2);
		location[1] += (h / 2);
		return location;
	}

	/**
	 * The callback is always stored, so bindViews attaches it again whenever the layout is
	 * inflated; once the avatar exists its listener is also replaced at once.
	 */
	public final void setSeatClickCallback(SeatSelectionListener callback) {
		this.seatClickCallback = callback;
		if (avatar != null)
			avatar.setOnClickListener(new SeatSelectionClickListener(this, callback));
	}

	public final void setGiftClickListener(View.OnClickListener giftClickListener) {
		this.giftClickListener = giftClickListener;
		if (gift != null)
			gift.setOnClickListener(giftClickListener);
	}

	/**
	 * Returns the active flag; the ready field is not consulted.
	 */
	public boolean isReady() {
		return active;
	}

	/**
	 * A null item leaves the current gift unchanged. A missing URL or a cache miss shows the
	 * default gift drawable until the observer delivers the bitmap.
	 */
	public final void setGift(ShopItem item, WindowManager wm) {
		if (item == null)
			return;
		this.giftItem = item;
		String url = item.getUrlForDensity(wm);
		if (url == null || url.equals("")) {
			gift.setImageResource(R.drawable.gamegift);
		} else {
			
			Bitmap be = ImageCache.getInstance().fetchBitmap(
					new SeatCardObserver(this), url);
			if (be != null)
				gift.setImageBitmap(be);
			else {
				gift.setImageResource(R.drawable.gamegift);
			}
		}
	}

	/**
	 * The text slides up from twice dimen34 below while fading in over 500 ms, holds until 2500
	 * ms, then slides back down while fading out over 500 ms. The remover listener detaches the
	 * view when the hide animation ends.
	 */
	public final void showFloatingText(String text) {

		int delay = 2500;
		int duration = 500;

		if (text == null || text.equals(""))
			return;

		final TextView floatView = createFloatingText(text);

		final AnimationSet animationShow;
		final AnimationSet animationHide;
		Resources r = getResources();

		animationShow = new AnimationSet(true);

		TranslateAnimation translate = new TranslateAnimation(0, 0, 0 + 2
				* r.getDimensionPixelOffset(R.dimen.dimen34), 0);

		AlphaAnimation animShow = new AlphaAnimation(0.0F, 1.0F);

		animationShow.addAnimation(translate);
		animationShow.addAnimation(animShow);
		animationShow.setDuration(duration);

		animationHide = new AnimationSet(true);

		translate = new TranslateAnimation(0, 0, 0, 0 + 2
				* r.getDimensionPixelOffset(R.dimen.dimen34));
		AlphaAnimation animHide = new AlphaAnimation(1.0F, 0.0F);

		animationHide.addAnimation(translate);
		animationHide.addAnimation(animHide);
		animationHide.setDuration(duration);
		animationHide.setStartOffset(delay);
		animationHide.setAnimationListener(new FloatingTextRemover(this, floatView));
		// The view is added before the animations start, so they run on an attached view.
		addView(floatView);
		floatView.startAnimation(animationShow);
		// Starting the second animation replaces the first on this view. Both share the same start
		// reference, so the hide offset is counted from here.
		floatView.startAnimation(animationHide);
	}

	/**
	 * Create a view which shows floating message on-screen
	 */
	protected TextView createFloatingText(String message) {
		TextView view = new TextView(getContext());

		// compute display size of the view
		int width = (int) getResources().getDimensionPixelOffset(R.dimen.dimen102);
		int height = (int) getResources().getDimensionPixelOffset(R.dimen.dimen28);

		LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,
				height);

		// compute the best position of the view against the player seat
		int[] position = computeTextPosition(width, height);

		layoutParams.setMargins(position[0], position[1], 0, 0);

		view.setLayoutParams(layoutParams);

		view.setText(message);
		view.setTextColor(Color.YELLOW);
		view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(Color.parseColor("#CC000000"));

		return view;
	}

	/**
	 * Compute the optimal position of message board regarding the seat area on
	 * the local Window coordinates
	 * 
	 * @param width
	 *            the display width of the board
	 * @param height
	 *            the display height of the board
	 */
	protected int[] computeTextPosition(int width, int height) {
		// get the coordinate of the player seat
		int[] playerPosition = getPlayerLocation();

		// get the on-screen coordinate of this seat view
		int[] windowPosition = new int[2];
		getLocationOnScreen(windowPosition);

		// Converts screen coordinates to coordinates relative to this view, because the result is
		// used as layout margins inside it.
		playerPosition[0] -= windowPosition[0];
		playerPosition[1] -= windowPosition[1];

		int[] position = new int[2];
		position[0] = (playerPosition[0]
				+ getResources().getDimensionPixelOffset(R.dimen.player_background_width) / 2 - width / 2);
		// The clamp applies only when the player layout sits at the seat's left edge and the
		// centered board would start left of the seat's own left edge.
		if ((position[0] < 0) && (playerPosition[0] == 0)) {
			position[0] = 0;
		}
		position[1] = (playerPosition[1]
				+ getResources().getDimensionPixelOffset(R.dimen.player_background_height) - height);

		// compensate the height issue
		float compensation = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
						.getDisplayMetrics());

		// Example: at density 1.5 the 2 dp shift is 3 px.
		position[1] = (int) (position[1] + compensation);

		return position;
	}
	
	
	

}
