/*
 * One-second countdown, ticking every 500 ms with no tick work, that on finishing hides the lobby
 * popup view and plays the dialog_dismiss animation on it. The popup stays as it is until start()
 * is called and the second has passed.
 */
package com.ixnevan.account;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.malaysia.developing.R;

final class LobbyLoadingTimer extends CountDownTimer {
	   final LobbyActivity_v2 activity;

	   LobbyLoadingTimer(LobbyActivity_v2 activity) {
	      super(1000L, 500L);
	      this.activity = activity;
	   }

	   @Override
	   public final void onFinish() {
	      this.activity.popupView.setVisibility(View.GONE);
	      this.activity.popupView.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.dialog_dismiss));
	   }

	   @Override
	   public final void onTick(long millisUntilFinished) {
	   }
	}
