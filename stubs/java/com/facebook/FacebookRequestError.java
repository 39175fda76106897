// Stand-in for the Facebook Android SDK 3.x (not the real SDK): the error of a failed Graph API
// request.
package com.facebook;

/**
 * Carries no code or message, unlike the SDK's.
 */
public final class FacebookRequestError {
}
