package com.qihoopay.insdk.activity;

import android.app.Activity;

/**
 * Stand-in for the 360 SDK's screen. The SDK stand-in (Matrix) answers without showing it; the
 * project only names it as the target of its SDK intents.
 */
public class ContainerActivity extends Activity {
}
