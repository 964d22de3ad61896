/*
 * Maps the SDK's payment reply onto deal_pay result codes, passing error_msg as the message.
 * error_code 0 maps to OK, 1 to FAIR, -1 to CANCEL and -2 to LUNQI360_PAY_PAYONLINE.
 */
package com.torderio.welrizo_360sdk;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultCallback implements IDispatcherCallback{
	final deal_pay pay;
	PayResultCallback(deal_pay pay){
		this.pay=pay;
	}
	@Override
	public void onFinished(String data) {
		// ok becomes true only after both error_code and error_msg have been read, so it stays
		// false whenever parsing throws.
		boolean ok=false;
		try {
			JSONObject json =new JSONObject(data);
			int enumResult =json.getInt("error_code");
			String code =json.getString("error_msg");
			ok=true;
			switch(enumResult){
			case 0:
				pay.callback.execute(deal_pay.LUNQI360_PAY_OK,code);
				break;
			case 1:
				pay.callback.execute(deal_pay.LUNQI360_PAY_FAIR,code);
				break;
			case -1:
				pay.callback.execute(deal_pay.LUNQI360_PAY_CANCEL,code);
				break;
			case -2:
				pay.callback.execute(deal_pay.LUNQI360_PAY_PAYONLINE,code);
				break;
			// Any other error_code is reported with deal_login's unknown-error code.
			default:
				// 支付未知错误
				pay.callback.execute(deal_login.LUNQI360_LOGIN_UNKNOWNERROR,"未知错误");
				break;
			}
		} catch (JSONException e) {
			// 支付记录解析Json错误
			pay.callback.execute(deal_login.LUNQI360_LOGIN_JSONERR,"Json解析错误");
			e.printStackTrace();
		}
		if(!ok){
			// 通讯错误
			pay.callback.execute(deal_login.LUNQI360_LOGIN_UNKNOWNERROR,"360通讯错误，请再次尝试");
		}
	}
}
