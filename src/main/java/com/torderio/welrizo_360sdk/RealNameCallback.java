/*
 * Reports LUNQI360_REGTH_REGTH to deal_regth's callback on every SDK reply, without reading the
 * result string.
 */
package com.torderio.welrizo_360sdk;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class RealNameCallback implements IDispatcherCallback {
	final deal_regth regth;
	RealNameCallback(deal_regth regth){
		this.regth=regth;
	}
	@Override
	public void onFinished(String result) {
		regth.callback.execute(deal_regth.LUNQI360_REGTH_REGTH,"已经实名注册");
	}

}
