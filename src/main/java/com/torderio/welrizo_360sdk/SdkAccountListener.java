/*
 * Callback for an account flow, reporting an authorization code or an error type.
 */
package com.torderio.welrizo_360sdk;

public interface SdkAccountListener {

    void onGotAuthorizationCode(String authorizationCode);

    void onGotError(int errorType);
}
