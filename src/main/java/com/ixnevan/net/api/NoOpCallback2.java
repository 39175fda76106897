/*
 * Callback that ignores success, error and failure alike, for requests whose reply is not needed,
 * such as registerDevice.
 */
package com.ixnevan.net.api;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class NoOpCallback2 implements ResponseCallback
{
    @Override
    public final void onSuccess(JsonResponse response){}
    @Override
    public final void onError(String reason, int code){}
    @Override
    public final void onFailure(String mcode, int number){}
}
