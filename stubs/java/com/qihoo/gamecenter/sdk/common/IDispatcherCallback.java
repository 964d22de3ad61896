package com.qihoo.gamecenter.sdk.common;

/**
 * Stand-in for the 360 SDK's callback type: the SDK answers each request with one JSON string.
 */
public interface IDispatcherCallback {

	void onFinished(String data);
}
