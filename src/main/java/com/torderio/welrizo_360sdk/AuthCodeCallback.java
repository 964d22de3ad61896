/*
 * Receives the SDK's login reply, extracts the authorization code through deal_login.parseAuthCode
 * and passes it to onGotAuthorizationCode; a null reply or an unparsable code is reported through
 * the login callback instead.
 */
package com.torderio.welrizo_360sdk;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class AuthCodeCallback implements IDispatcherCallback{
	final deal_login login;
	AuthCodeCallback(deal_login login){
		this.login=login;
	}
	@Override
	public void onFinished(String data) {
		if(data==null){
			// 获取不到
			login.callback.execute(deal_login.LUNQI360_LOGIN_NOWORDS,null);
		}else{
			String authcode=login.parseAuthCode(data);
			if(authcode==null){
				// login未知错误
				login.callback.execute(deal_login.LUNQI360_LOGIN_UNKNOWNERROR,"login的未知错误");
			}else{
				login.onGotAuthorizationCode(authcode);
			}
		}
	}

}
