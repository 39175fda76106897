package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

/**
 * Reply to a question sent from the feedback dialog (SpinnerSubmitListener): shows the server's
 * message; a server error is shown too.
 */
final class CardAnimationListener implements ResponseCallback {
    final SpinnerSubmitListener owner;

    CardAnimationListener(SpinnerSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        // Showing the reply's message is left to BaseActivity's helper, reached through the
        // dialog's listener.
        BaseActivity.executeSendFeedbackResult(this.owner.activity, response);
    }

    @Override
    public final void onError(String message, int code) {
        // The server's code is passed on, unlike callers that pass -1; a failure shows nothing.
        this.owner.activity.showMessageDelayed(message, code);
    }

    @Override
    public final void onFailure(String message, int code) {
    }
}
