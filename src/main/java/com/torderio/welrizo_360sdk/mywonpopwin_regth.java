/*
 * Popup for real-name registration: it inflates its layout from the Activity it was built with,
 * disables the register button and wires the real-name and close buttons to their listeners.
 * fetchAccessToken asks the partner server for a fresh access token for the stored user id and
 * passes it to deal_regth's anti-addiction query. putinharndler and putindealer must be called
 * first, since failures are posted to that handler and a success goes to that dealer.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.httpstuf;
import an1.zt.totalset.keepkeyword;
import an1.zt.totalset.mypopwin;
import an1.zt.totalset.totlejob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class mywonpopwin_regth extends mypopwin{
	deal_regth dealer=null;
	private Handler handler =null;
	String token=null;
	public mywonpopwin_regth(Context context) {
		super(context);
	}

	@Override
	public View setlayout() {
		// The cast requires the context given to the constructor to be an Activity; any other
		// Context throws ClassCastException.
		return ((Activity)context).getLayoutInflater().inflate(R.layout.an1_360sdk_regthn, null);
	}

	@Override
	public void dealotherviews(View root) {
		root.findViewById(R.id.lunqi360_pop_reg).setEnabled(false);
		root.findViewById(R.id.lunqi360_pop_regth).setOnClickListener(new PopupRealNameClickListener(this));
		root.findViewById(R.id.lunqi360_pop_reg_quit).setOnClickListener(new RegisterCloseClickListener(this));
	}
	public void putinharndler(Handler han){
		handler =han;
	}
	public void putindealer(deal_regth dea){
		dealer =dea;
	}
	final void dismissPopup() {
		
		PopupWindow pop =getmypop();
		if (pop.isShowing()) {
			pop.dismiss();
		}
	}

	final void fetchAccessToken(){
		final List<NameValuePair> args = new LinkedList<NameValuePair>();
		args.add(new BasicNameValuePair("method", "mobile360AccessToken"));
		args.add(new BasicNameValuePair("todo", "reflash"));
		args.add(new BasicNameValuePair("userid", keepkeyword.welrizo360_userid));
		args.add(new BasicNameValuePair("appkey", keepkeyword.welrizo360_appkey));
		
		args.add(new BasicNameValuePair("sitecode", keepkeyword.siteCode));
		boolean netok =(new totlejob()).isConnectInternet(context);
		// Without a network connection nothing is requested and nothing is reported.
		if(!netok){
			return;
		}else{
			String response =httpstuf.getthis().setbypost(
					"https://port.partnergate.example/partner/portOpenWebAccess.do", args);
				
			String access_token =null;
			try{
				JSONObject json =new JSONObject(response);
				String code =json.getString("code");
				// Only code "008" carries access_token; any other code posts message 8 with a
				// notice text and message 10 to the handler, then stops without a query.
				if(!code.equals("008")){
					handler.obtainMessage(8,1,0,"您已经从360的服务器掉出\n正在重新登陆").sendToTarget();
					handler.obtainMessage(10,0,1).sendToTarget();
					return;
				}else{
					access_token =json.getString("access_token");
				}
			}catch(JSONException e){
				handler.obtainMessage(8,1,0,"JSON解析错误").sendToTarget();
				e.printStackTrace();
				return;
			}
			dealer.doSdkAntiAddictionQuery(keepkeyword.welrizo360_userid,access_token);
		}

	}
}
