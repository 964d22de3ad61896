package welrizo.base.job;

import an1.zt.totalset.httpstuf;

import android.os.Message;

import java.util.List;

public class MyListBuildActivity$getclickdatathread extends Thread {
	final MyListBuildActivity activity;
	String url;
	List params;

	public MyListBuildActivity$getclickdatathread(MyListBuildActivity activity,
			String url,List params) {
		this.activity = activity;
		this.url = url;
		this.params = params;
	}
	@Override
	public void run() {
			if(!activity.isConnectInternet())return ;
			String jsonxyz = null;
			jsonxyz=httpstuf.getthis().setbypost(url, params);
			if(jsonxyz!=null){
				Message.obtain(activity.hRefresh, 1, jsonxyz).sendToTarget();
				
			}
		}
}
