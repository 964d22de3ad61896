package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;

import android.view.View;

class RegthCallback2 implements mycallback_360 {
	final myservice service;

	RegthCallback2(myservice service) {
		this.service = service;
	}

	@Override
	public void execute(int what, Object obj) {
		LogShow.mykind().loginfo("myservice", "execute enter errorid = "+what);
		switch (what) {
		case 12025:
			service.hideViews();
			service.cancelTicker();
			LogShow.mykind().loginfo("myservice", "execute REGTH_UN");
			break;
		case 12023:
			service.hideViews();
			service.cancelTicker();
			LogShow.mykind().loginfo("myservice", "execute REGTH_OK");
			break;
		case 12029:
			service.state =1;
			service.startTimeCheck(true);
			break;
		case 12024:
			LogShow.mykind().loginfo("myservice", "execute REGTH_ONONE");
			switch (service.state) {
			case 0: // 进入on none
				if(service.timer!=null){
					service.timer.schedule(new RetryTask(this), service.checkInterval);
				}
				service.state =1;
				break;
			case 1: // 已经执行了这条指令
				// 恢复计时器
				if(service.showIcon()){ //显示图标
					if (service.iconView.getVisibility() == View.INVISIBLE) {
						service.iconView.setVisibility(View.VISIBLE);
					}
				}
				service.startTicker(); 
				break;
			}
			break;
		case 12026:
		case 12028:
		case 18924:
		case 18929:
			service.handler.obtainMessage(-1,1,0,obj).sendToTarget();
			break;
		default:
			service.handler.obtainMessage(-1,0,0,obj).sendToTarget();
			break;
		}
	}

	@Override
	public void execute(int[] what, Object obj) {
		
	}

}
