/*
 * Turns the anti-addiction query reply into one age result for deal_regth's callback and stores
 * the raw status in outputinfo. An empty or null reply is reported as a communication failure and
 * unparsable JSON as a parse error. A reply whose error_code is not 0 is reported as adult.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.outputinfo;

import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AgeCheckCallback implements IDispatcherCallback {
	final deal_regth regth;
	AgeCheckCallback(deal_regth regth){
		this.regth=regth;
	}
	@Override
	public void onFinished(String value) {
		if(!TextUtils.isEmpty(value)){
			try {
				JSONObject json = new JSONObject(value);
				if(json.getInt("error_code")==0){
					int status =json.getJSONObject("content").getJSONArray("ret").getJSONObject(0).getInt("status");
					outputinfo.welrizo360_userage=status;
					// Status 0 means no record was found, 1 means a minor and 2 an adult; any
					// other status is stored but reports nothing.
					if(status==0)
						regth.callback.execute(deal_regth.LUNQI360_REGTH_NOONE,"查无此人");
					else if(status==1)
						regth.callback.execute(deal_regth.LUNQI360_REGTH_UN,"未成年");
					else if(status==2)
						regth.callback.execute(deal_regth.LUNQI360_REGTH_OK,"成年");
				}else{
					regth.callback.execute(deal_regth.LUNQI360_REGTH_OK,"成年");
				}
			} catch (JSONException e) {
				regth.callback.execute(deal_regth.LUNQI360_REGTH_JSONERROR,"360Json解析错误");
				e.printStackTrace();
			}
		}else{
			regth.callback.execute(deal_regth.LUNQI360_REGTH_NULL,"360通讯失败");
		}

	}

}
