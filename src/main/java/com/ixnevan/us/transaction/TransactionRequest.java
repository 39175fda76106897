/*
 * Declares a request sender for transactions that adds nothing to RequestSender.
 */
package com.ixnevan.us.transaction;

import com.ixnevan.net.api.RequestSender;

public final class TransactionRequest extends RequestSender {

}
