/*
 * Abstract base for the table's chat layer. It inflates a container and shows each incoming line
 * at the sender's seat. The line appears either as a bubble built by the subclass or, when the
 * text matches an emotion, as an emotion view centered on the seat background. Every shown view
 * stays for the configured ChatMessageDuration, fades over 500 ms and is handed to
 * ChatFadeListener. Separately, the class keeps a history list of player messages.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.emotion.EmotionView2;
import com.ixnevan.games.customviews.emotion.EmotionManager;
import com.ixnevan.object.ChatMessage2;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;

public abstract class GameChatController extends RelativeLayout {

	protected RelativeLayout chatContainer;
	protected Handler handler = new Handler();
	/**
	 * History filled only by addChatMessage; showChatMessage does not record into it.
	 */
	protected ArrayList<ChatMessage2> chatMessages = new ArrayList<ChatMessage2>();
	
	public GameChatController(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		try{
		inflateChatLayout();
			
		}
		catch(ChainedException ce){
			Logger.logException(getClass().getName(), "Error@GameChatController:" + ce.getMessage(), ce);
		}
		
	}

	public GameChatController(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
		try {
			inflateChatLayout();
		} catch (ChainedException ce) {
			Logger.logException(getClass().getName(),"Error@GameChatController:" + ce.getMessage(), ce);
		}
		
	}

	
	private void inflateChatLayout() throws ChainedException {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_chatcontroller, this);
		chatContainer = (RelativeLayout) findViewById(R.id.wrapper);
	}
	
	protected abstract ChatMessage createChatMessage(SeatGeneral from);
	
	protected EmotionView2 createEmotionView(SeatGeneral from){
		int[] center = from.getBackgroundCenter();
		RelativeLayout.LayoutParams lp = new LayoutParams(DimensUtils.getScaledDimension(getContext(),R.dimen.emotion_size), DimensUtils.getScaledDimension(getContext(),R.dimen.emotion_size));
		// Shifts the seat's background center by half the emotion size so the view is centered on
		// it. With center (300, 200) and an 80 px size, the margins become (260, 160). The array
		// returned by getBackgroundCenter is modified in place.
		center[0] -= DimensUtils.getScaledDimension(getContext(),R.dimen.emotion_size) / 2;
		center[1] -= DimensUtils.getScaledDimension(getContext(),R.dimen.emotion_size) / 2;
		EmotionView2 emotion = new EmotionView2(this.getContext());
		lp.setMargins(center[0], center[1], 0, 0);
		emotion.setLayoutParams(lp);
		return emotion;
	}
	public final void showChatMessage(SeatGeneral from, String message) {
		if(from == null){
			Logger.logWithTag(getClass().getName(),"Seat null @showChatMessage");
			return;
		}
		
		// Null or empty text is dropped silently, unlike a null seat, which is logged.
		if (message == null || message.length() == 0)
		{
			return;
		}

		Logger.logWithTag("View", message);
		// A non-null result switches to an emotion view showing the index in result.second, and
		// the text itself is not shown.
		Pair<String, Integer> result = EmotionManager.getInstance().findEmotion(message);
		

		
		View child;
		if (result == null) {
			child = this.createChatMessage(from);
			ChatMessage v = (ChatMessage)child;
			v.setText(message);
			Logger.logWithTag("View", "MESSAGE");
			DimensUtils.scaleTextView((ChatMessage)child);
		} else {
			child = this.createEmotionView(from);
			((EmotionView2)child).setEmotion(result.second);
			Logger.logWithTag("View", "EMOTION");
			
		}
		// The view is added only when chatContainer is not already its parent, so a subclass may
		// return a bubble that is already attached there.
		if(child.getParent() != chatContainer){
			chatContainer.addView(child);
		}
		AlphaAnimation aniAlpha = new AlphaAnimation(1.f, 0.f);
		aniAlpha.setDuration(500);
		// The view stays fully visible for ChatMessageDuration ms before the 500 ms fade starts.
		aniAlpha.setStartOffset(this.getResources().getInteger(R.integer.ChatMessageDuration));
		
		aniAlpha.setAnimationListener(new ChatFadeListener(this, child));
		child.startAnimation(aniAlpha);
	}
	
	public final void addChatMessage(String playerName, String message) {
		ChatMessage2 chatMessage = new ChatMessage2();
		chatMessage.text = message;
		chatMessage.sender = playerName;
		// Type 0: a player's message.
		chatMessage.type = 0;
		this.chatMessages.add(chatMessage);
	}
	
	public final ArrayList<ChatMessage2> getChatMessages() {
		// Returns the live list, so changes made by callers affect the stored history.
		return this.chatMessages;
	}
	
	
	/** Shows an emote (its index in the emotion set) by the seat, fading like a chat line. */
	public final void showEmote(SeatGeneral from, int index) {
		// from must not be null, because unlike showChatMessage this method does not check it.
		EmotionView2 child = createEmotionView(from);
		child.setEmotion(index);
		chatContainer.addView(child);
		AlphaAnimation aniAlpha = new AlphaAnimation(1.f, 0.f);
		aniAlpha.setDuration(500);
		aniAlpha.setStartOffset(this.getResources().getInteger(R.integer.ChatMessageDuration));
		aniAlpha.setAnimationListener(new ChatFadeListener(this, child));
		child.startAnimation(aniAlpha);
	}
}
