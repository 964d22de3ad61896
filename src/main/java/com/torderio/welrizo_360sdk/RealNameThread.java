/*
 * Runs the real-name popup's fetchAccessToken off the UI thread, reaching it through the owning
 * listener's regthPopup.
 */
package com.torderio.welrizo_360sdk;

class RealNameThread extends Thread {
    final PopupRealNameClickListener owner;

    RealNameThread(PopupRealNameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.regthPopup.fetchAccessToken();
    }
}
