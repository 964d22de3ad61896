package com.torderio.welrizo_360sdk;

class RealNameThread extends Thread {
    final RealNameClickListener2 owner;

    RealNameThread(RealNameClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.regthPopup.fetchAccessToken();
    }
}
