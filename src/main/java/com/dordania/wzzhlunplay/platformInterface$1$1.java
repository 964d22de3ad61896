package com.dordania.wzzhlunplay;

/**
 * After the update tip: restarts the game, so that the new library is loaded.
 */
class platformInterface$1$1 implements Runnable {
	final platformInterface$1 tip;

	platformInterface$1$1(platformInterface$1 tip) {
		this.tip = tip;
	}

	@Override
	public void run() {
		((msclient) msclient.actInstance).GameResetInit();
	}
}
