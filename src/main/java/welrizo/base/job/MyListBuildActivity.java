/*
 * Builds a store-list screen. oncreatebuild binds the title back button and, once base data is
 * ready, creates the loading dialog, the hRefresh handler and a mythread. That thread posts the
 * game and server codes to a URL chosen by paytype and wraps the JSON reply in a MyAdapter. Worker
 * threads never touch views; they reach the UI only through numbered messages sent to hRefresh, so
 * hRefresh must exist before any thread starts. showface then binds the adapter to the ListView,
 * and the empty dealwith, dealmore and getclickdata methods are left for overriding.
 */
package welrizo.base.job;

import app.evlelin.use.MyAdapter;
import an1.zt.totalset.LogShow;
import an1.zt.totalset.basedata_ui;
import an1.zt.totalset.dialogmaker;
import an1.zt.totalset.httpstuf;
import an1.zt.totalset.keepkeyword;
import an1.zt.totalset.mainhandler;
import an1.zt.totalset.showdialog;
import an1.zt.totalset.totlejob;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.welrizo_360sdk.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyListBuildActivity extends Activity {
    /**
     * Static, so every instance shares it; buildAdapter splices its value into the path of the
     * store URL.
     */
    public static String paytype;
    /**
     * Raw reply text from the last store request, kept after buildAdapter has parsed it.
     */
    public String jsonkeep = null;
	public Handler hRefresh ;
	/**
	 * Written by mythread off the UI thread and given to the ListView in showface; it stays null
	 * when the device was offline.
	 */
	MyAdapter adapter;
	/**
	 * Created only in oncreatebuild, and only when base data is ready, so it stays null otherwise.
	 */
	private dialogmaker loadingDialog;
	/**
	 * @param obj   更新数据参数的说明
	 * 
	 * 在各调用者里面重写此方法
	 */
	public void  dealwithact(Object obj){
		
    };
	/**
	 * @param what  消息标识码
	 * @param obj   更新数据参数的说明
	 * 
	 * 在各调用者里面重写此方法
	 */
	public void  dealwithotheract(int what,Object obj){
		
    };
	
	/**
	 * @param what  消息标识码
	 * @param arg1   更新数据参数的说明
	 * @param arg2   更新数据参数的说明
	 * @param obj   更新数据参数的说明
	 * 在各调用者里面重写此方法
	 */
	public void  dealmore(int what,int arg1,int arg2,Object obj){
		
    };
	
	public void  getclickdata(int what,Object obj){
		
    };
	
	
	
    public void ProgressBarshow(int index){//滚动条显示控制
        // Any index other than 0 or 1 does nothing.
        switch (index){//1 关闭，0 开始
	        case 0:
	        	loadingDialog.myshow();
	        	break;
	        case 1:
	        	loadingDialog.mydismiss_booolean();
	        	break;
        }
    } 
    
    public void myshowdialog(int titleRes,int messageRes){
    	new showdialog(this,titleRes, messageRes);
    }
    
public void myshowdialog_error(){
   new showdialog(this,R.string.Error_004, R.string.Error_004_w,0);
    }
public void myshowdialog_string(String title,String message){
   new showdialog(this,title, message);
    }

	/**
	 * Runs on mythread and returns null with no request when offline, after isConnectInternet has
	 * posted message 4. Otherwise it posts gameCode and serverCode, keeps the reply in jsonkeep,
	 * sends message 6 and builds the adapter from totlejob's parse of the reply.
	 */
	public MyAdapter buildAdapter() {
		String url="https://pay.shop.example/store/mobile/"+paytype+"/mobile_store_dict.jsp";
		List<NameValuePair> params=new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("gameCode", keepkeyword.gameCode));
		params.add(new BasicNameValuePair("serverCode", keepkeyword.serverCode));
		if(!isConnectInternet())return null;
		jsonkeep=httpstuf.getthis().setbypost(url, params);

		LogShow.mykind().loginfo("MyAdapter", "httpstuf");
		settitlename();
		return new MyAdapter(this,hRefresh,new totlejob().dealjson(jsonkeep));
	}
	

	public void showerall(int what,Object obj){//1 初始化ui控件  0 先关闭滚动条，再初始化ui控件
		switch (what){
		// Case 0 has no break, so it falls into case 1: showerall(0, x) both closes the spinner
		// and binds the back button.
		case 0:
			ProgressBarshow(1);
		case 1:
			findViewById(R.id.an1_mytitlebut_360pay).setOnClickListener(new TitleBackClickListener(this));
			break;
			
		}
	} 
	/**
	 * 刷新界面
	 */
	public void showface(){//刷新界面，可以重写
		
			settitlename_new(totlejob.mytitle);
	        ListView lv = (ListView) findViewById(R.id.an1_testlist_360pay);
	        lv.setAdapter(adapter);
	        lv.setDivider(null); 
	        
	        // A new listener is set on each call; it stores the tapped row in the adapter.
	        lv.setOnItemClickListener(new ListItemClickListener(this));
		
	}
	public void startfacethread(){
		 mythread thread = new mythread(this);
	        thread.start();
		
	}

/**
 * Sets iscreatebuild so that the onResume following creation skips a second oncreatebuild.
 */
@Override
public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    mysetContentView();
    oncreatebuild();
    iscreatebuild = true;
    lifecycleState = "onCreate";
}

@Override
public void onResume() {  
    super.onResume();
	totlejob.isshowdialog = true;
   
   // Trace: onCreate sets the flag to true and the first resume only clears it. Every later
   // resume, with the flag false, calls oncreatebuild again, which rebuilds the handler and
   // reloads the list when base data is ready.
   if(!iscreatebuild)oncreatebuild();else iscreatebuild=false;
   LogShow.mykind().loginfo("onResume", lifecycleState);
}  

@Override
public void onPause() {  

    super.onPause();
	lifecycleState = "onPause";
	LogShow.mykind().loginfo("onPause", lifecycleState);
} 

@Override
public void onStop() {    
    super.onStop();  
    lifecycleState = "onStop";
    LogShow.mykind().loginfo("onStop", lifecycleState);
}  

@Override
protected void onDestroy() {  
    // The shared flag is cleared and the dialog cancelled before super.onDestroy; loadingDialog is
    // null when base data was never ready.
    totlejob.isshowdialog = false;
    if (loadingDialog!=null){
    	loadingDialog.mycancel();
    }
    super.onDestroy();
    LogShow.mykind().loginfo("onDestroy", "MyListBuildActivity");
}  

	/**
	 * 设置标题名字
	 */
	public void  settitlename(){
		// Message 6 carries no object here, unlike settitlenamea, which attaches the names.
		Message.obtain(hRefresh, 6, 0, 0).sendToTarget();
	}
	
	
	/**
	 * 设置标题名字
	 */
	public void  settitlenamea(String json){
		
		String[] strings=null;
		try {
			JSONObject jsonObject1 = new JSONObject(json);
			strings = new String[]{ jsonObject1.getString("gameName"), jsonObject1.getString("serverName")};
				
			} catch (JSONException e) {
				e.printStackTrace();
			}	       
		// A missing key or bad JSON leaves strings null, so the Error_005 pair goes out as message
		// 4 instead of message 6.
		if(strings!=null)Message.obtain(hRefresh, 6, 0, 0, strings).sendToTarget();
		else {
			int[] error={R.string.Error_005, R.string.Error_005_w};
			Message.obtain(hRefresh, 4, 0, 0, error).sendToTarget();
		}
		
	}
	
	/**
	 * 设置标题名字
	 */
	public void  settitlename_new(String title){
		((TextView)findViewById(R.id.an1_mypayonetitle_360pay)).setText(title);
	}
	
	/**
	 * Must run before startfacethread, since mythread and isConnectInternet both send through
	 * hRefresh.
	 */
	public void buildhandler(){
		hRefresh = new mainhandler(this);
	}

	
	public void thisout(){
		this.finish();
	}

	
	public void oncreatebuild(){
		showerall(1,null);//初始化ui控件
		// Without ready base data nothing more is built: no dialog, no handler and no list thread.
		if(new totlejob(this).isbasedataready()){
			loadingDialog = new dialogmaker(this,true);
			buildhandler();										
			startfacethread();
		}
	}
	
//--------------------------隔离-----------------------------
	String lifecycleState;
	/**
	 * True only between onCreate and the first onResume.
	 */
	public boolean iscreatebuild=false;
	public void isbuilddata(){
		 //屏幕分辨率信息
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Stores the display's pixel width and height with basedata_ui for this activity.
        basedata_ui.mykind().putin(this, screenWidth, screenHeight);
	}
	
	/**
	 * 弹出提示
	 */
	public void  toast_string(int duration,String text){
		Toast.makeText(this, text, duration).show();
	}
	
	/**
	 * Sends message 4 with the Error_002 string ids when offline; worker threads can call it
	 * because it only posts to hRefresh.
	 */
	public boolean isConnectInternet() {
		if(!new totlejob().isConnectInternet(this)){
			int[] error={R.string.Error_002, R.string.Error_002_w};
			Message.obtain(hRefresh, 4, error).sendToTarget();
			return false;
		} else
			return true;
	}
    
    /**
     * Called before oncreatebuild in onCreate, because showerall looks up the title button in this
     * layout.
     */
    public void mysetContentView(){//先调
    	setContentView(R.layout.an1_activity_main_fri_n);
    }

	/** Loads the store list off the UI thread, with the spinner showing, and then shows it. */
	public static class mythread extends Thread {
		final MyListBuildActivity activity;

		public mythread(MyListBuildActivity activity) {
			this.activity = activity;
			
		}
		@Override
		public void run() {
			 // Message 5 is sent before the blocking request, so the handler receives it first.
			 activity.hRefresh.obtainMessage(5, 0, 0).sendToTarget();
			activity.adapter = activity.buildAdapter();
			// Message 0 goes out only when an adapter exists; offline runs stop after message 4.
			if(activity.adapter!=null)activity.hRefresh.sendEmptyMessage(0);
		}
	}

	/** Posts params to url off the UI thread and hands the answer to the screen as message 1. */
	public static class getclickdatathread extends Thread {
		final MyListBuildActivity activity;
		String url;
		List params;

		public getclickdatathread(MyListBuildActivity activity,
				String url,List params) {
			this.activity = activity;
			this.url = url;
			this.params = params;
		}
		@Override
		public void run() {
				// Offline runs post message 4 and stop, and a null reply is dropped, so message 1
				// only ever carries a non-null JSON string.
				if(!activity.isConnectInternet())return ;
				String json=httpstuf.getthis().setbypost(url, params);
				if(json!=null){
					Message.obtain(activity.hRefresh, 1, json).sendToTarget();
					
				}
			}
	}
}
