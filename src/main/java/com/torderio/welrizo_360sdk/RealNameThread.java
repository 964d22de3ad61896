package com.torderio.welrizo_360sdk;

class RealNameThread extends Thread {
    final RealNameClickListener2 owner;

    RealNameThread(RealNameClickListener2 realNameClickListener2) {
        this.owner = realNameClickListener2;
    }

    @Override
    public void run() {
        this.owner.regthPopup.fetchAccessToken();
    }
}
