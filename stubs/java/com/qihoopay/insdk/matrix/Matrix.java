package com.qihoopay.insdk.matrix;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the 360 sign-in, pay and real-name SDK. It shows no screen: each request is
 * answered at once through the callback, chosen by the intent's function_code.
 * 1 and 14 (login, switch account) give an authorization code for the account set in
 * {@link #account}; 11 (age query) gives status 0 for a user not registered through 10, 2 after;
 * 10 (real-name register) records the user; 2 (pay) answers unpaid unless {@link #payResult} was
 * set by a test's own call.
 */
public class Matrix {
	/** The account the next sign-in is for. */
	public static String account = "player1";
	/** error_code of the next pay answer: 1 unpaid, 0 paid, -1 cancelled, -2 processing. */
	public static int payResult = 1;
	/** The last request, as the SDK screen would have got it. */
	public static Intent lastRequest = null;
	static final Set<String> registered = new HashSet<String>();

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		callback.onFinished(answer(intent));
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		callback.onFinished(answer(intent));
	}

	public static void destroy(Context context) {
	}

	/** Forgets every real-name registration and sets the pay answer back to unpaid. */
	public static void reset() {
		registered.clear();
		payResult = 1;
		account = "player1";
	}

	static String answer(Intent intent) {
		lastRequest = intent;
		String user = intent.getStringExtra("qihoo_user_id");
		switch (intent.getIntExtra("function_code", 0)) {
		case 1:
		case 14:
			return "{\"errno\":0,\"data\":{\"code\":\"authcode." + account + "\"}}";
		case 11:
			int status = registered.contains(user) ? 2 : 0;
			return "{\"error_code\":0,\"content\":{\"ret\":[{\"status\":" + status + "}]}}";
		case 10:
			registered.add(user);
			return "{\"error_code\":0}";
		case 2:
			return "{\"error_code\":" + payResult + ",\"error_msg\":\"pay " + payResult + "\"}";
		default:
			return null;
		}
	}
}
