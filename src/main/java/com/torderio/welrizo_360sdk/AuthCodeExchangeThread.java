/*
 * Runs on its own thread to trade the authorization code held in deal_login for a partner
 * passport. It checks connectivity and posts a getInfo request. On success it publishes the user
 * id and a combined info string through keepkeyword and outputinfo, then reports to the login
 * callback. Failures are reported as a network, server or JSON error code instead.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;
import an1.zt.totalset.httpstuf;
import an1.zt.totalset.keepkeyword;
import an1.zt.totalset.outputinfo;
import an1.zt.totalset.totlejob;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class AuthCodeExchangeThread extends Thread{
	final deal_login login;
	AuthCodeExchangeThread(deal_login login){
		super();
		this.login=login;
	}
	@Override public void run(){
		String authcode=login.authCode;
		LogShow.mykind().loginfo("交换码", authcode);
		// The code is cleared before the network check, so each code is used at most once, even
		// when the exchange then fails.
		login.authCode=null;// 自毁
		
		// 和端口交互换取id
		final List<NameValuePair> nvps = new LinkedList<NameValuePair>();
		nvps.add(new BasicNameValuePair("method", "mobile360AccessToken"));
		nvps.add(new BasicNameValuePair("todo", "getInfo"));
		nvps.add(new BasicNameValuePair("authCode", authcode));
		nvps.add(new BasicNameValuePair("appkey", keepkeyword.welrizo360_appkey));
		nvps.add(new BasicNameValuePair("sitecode", keepkeyword.siteCode));
		boolean ok =(new totlejob()).isConnectInternet(login.context);
		if(!ok){
			login.callback.execute(deal_login.LUNQI360_LOGIN_NETERR0,"网络不通");
			return ;
		}else{
			final String response =httpstuf.getthis().setbypost(
					"https://port.partnergate.example/partner/portOpenWebAccess.do", nvps);
			try {
				final JSONObject json =new JSONObject(response);
				String code =json.getString("code").trim();
				// Only code "006" counts as success; the value is trimmed first, so surrounding
				// spaces do not matter.
				if(code.equals("006")){
					keepkeyword.welrizo360_userid_temp =json.getString("passport");
					outputinfo.welrizo360_userid=keepkeyword.welrizo360_userid_temp;
					// Joined as passport,time,pnCode,ck: for passport p1, time t1, pnCode n1 and
					// ck c1 the result is "p1,t1,n1,c1".
					outputinfo.welrizo_info=new StringBuilder().append(keepkeyword.welrizo360_userid_temp).append(",")
								.append(json.getString("time")).append(",")
								.append(json.getString("pnCode")).append(",")
								.append(json.getString("ck")).toString();
					login.callback.execute(deal_login.LUNQI360_LOGIN_OK,outputinfo.welrizo_info);
				}else{
					login.callback.execute(deal_login.LUNQI360_LOGIN_ERR02,json.getString("msg"));
				}
			} catch (JSONException e) {
				login.callback.execute(deal_login.LUNQI360_LOGIN_JSONERR,"JSON解析出错");
				e.printStackTrace();
			}
			LogShow.mykind().loginfo("str", response);
		}				
	}
}
