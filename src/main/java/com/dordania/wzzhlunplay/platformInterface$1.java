package com.dordania.wzzhlunplay;

import android.os.Handler;
import android.widget.Toast;

import com.dordania.wzzhlunplay360.R;

class platformInterface$1 implements Runnable {

@Override
public void run() {
 //弹出Toast提醒用户
	Toast.makeText(msclient.actInstance, R.string.app_updatetip, Toast.LENGTH_LONG).show();
new Handler().postDelayed(new platformInterface$1$1(this), 3000);

}
 
}
