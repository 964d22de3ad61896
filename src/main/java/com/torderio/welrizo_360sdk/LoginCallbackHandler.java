/*
 * Routes login results from deal_login to the activity. Success forwards the received string to
 * dealloginok. Errors show their text through handler what=1 and re-enable the popup button. Quit
 * shows the text and finishes the activity with 4, and a silent dismissal only re-enables the
 * button.
 */
package com.torderio.welrizo_360sdk;

class LoginCallbackHandler implements mycallback_360 {
    final MainActivity activity;

    LoginCallbackHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void execute(int won, Object obj) {
        switch (won) {
            case deal_login.LUNQI360_LOGIN_OK:
                this.activity.dealloginok((String) obj);
                return;
            case deal_login.LUNQI360_LOGIN_NETERR0:
            case deal_login.LUNQI360_LOGIN_JSONERR:
            case deal_login.LUNQI360_LOGIN_ERR02:
            case deal_login.LUNQI360_LOGIN_360JASONERROR:
            case deal_login.LUNQI360_LOGIN_UNKNOWNERROR:
                this.activity.handler.obtainMessage(1, obj).sendToTarget();
                this.activity.runOnUiThread(() -> this.activity.popButton.setEnabled(true)); // may come from a worker thread
                return;
            case deal_login.LUNQI360_LOGIN_QUIT:
                this.activity.handler.obtainMessage(1, obj).sendToTarget();
                this.activity.finishactivity(4, null);
                return;
            case deal_login.LUNQI360_LOGIN_NOWORDS:
                // Reached from PopupDismissListener when the popup closes without login or switch
                // being chosen.
                this.activity.popButton.setEnabled(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void execute(int[] wons, Object obj) {
    }
}
