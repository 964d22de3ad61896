/*
 * Hosts the Cocos2d-x game activity and connects the game's native side to Android for startup,
 * login, payment and exit. onCreate loads the native library, which may be a downloaded copy
 * chosen by getLibName. It then checks the network, adds border images and adds a layout for web
 * content. Static entry points such as nLogin and C2JStaticPay post messages to mainHandler, which
 * launches the login activity (request 110) or the payment activity (request 120).
 * onActivityResult sends the login outcome to nativeDll. The static actInstance and mainHandler
 * are set in onCreate, so onCreate must run before any static method is called.
 */
package com.dordania.wzzhlunplay;

import an1.zt.totalset.keepkeyword;
import an1.zt.totalset.totlejob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dordania.wzzhlunplay360.R;
import com.torderio.welrizo_360sdk.MainActivity;
import com.torderio.welrizo_360sdk.PayForAct_360SDK;
import com.torderio.welrizo_360sdk.deal_login;
import com.torderio.welrizo_360sdk.mycallback_360;
import com.qihoopay.insdk.matrix.Matrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class msclient extends Cocos2dxActivity  {

	/**
	 * Created in onCreate on the UI thread, so its messages are handled there whichever thread the
	 * static senders run on.
	 */
	private static MyHandler mainHandler ;
	private static int nReconection = 0;
	/**
	 * Stays false if the first network check fails, and while it is false MyHandler ignores every
	 * message.
	 */
	private static boolean isConnection = false;
	private static platformInterface m_platformInterface = null;
    public boolean IsWebViewOpen = false;
    public LinearLayout m_webLayout;
	public static int m_serverID = 1;
    public WebView m_webView;
    
    /**
     * The running activity, set in onCreate; the static methods cast it back to msclient.
     */
    public static Activity actInstance;
    
    private final float m_DesignResolutionSize_With = 960.0f;
	private final float m_DesignResolutionSize_Height = 640.0f;
	
	/**
	 * loadSO runs before super.onCreate so the native library is loaded before the base Cocos2d-x
	 * activity starts.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		loadSO();
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		m_platformInterface = new platformInterface(this);
		actInstance = this;
		mainHandler = new MyHandler();
		nReconection = 0;
		initConnect();
		addImageForView();
        m_webLayout = new LinearLayout(this);
		actInstance.addContentView(m_webLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// The literal "null" is sent as the passport in welrizoLogin until a successful login
		// replaces it with the user id.
		keepkeyword.passport = "null";      
    }
    public void addImageForView(){
    	runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int Win_width = msclient.actInstance.getWindowManager().getDefaultDisplay().getWidth();
				int Win_Hight = msclient.actInstance.getWindowManager().getDefaultDisplay().getHeight();
				// The smaller of the two scales fits the 960x640 design inside the window. For
				// example, at 1280x720, scale_Y is 1.125 and scale_X is 1.333, so scale is 1.125.
				float scale_Y = Win_Hight /m_DesignResolutionSize_Height;
				float scale_X =   Win_width / m_DesignResolutionSize_With;
				float scale;
				if (scale_Y >= scale_X) {
					scale = scale_X;
				}else{
					scale = scale_Y;
				}
				// This is the width of each empty side strip. At 1280x720 it is (1280 -
				// 960*1.125)/2 = 100.
				int Image_With=(int)(Win_width-m_DesignResolutionSize_With*scale)/2;
				ImageView mageViwLeft = new ImageView(msclient.actInstance);
				mageViwLeft.setBackgroundResource(R.drawable.biankuangzuo);
				FrameLayout.LayoutParams btParams;	
				//设置左边框图片的布局参数
				btParams=new FrameLayout.LayoutParams(190,Win_Hight);//参数分别是 width 和height 
				// A negative margin pushes the 190-wide image partly off screen so that only the
				// strip shows. At 1280x720 the margin is -90, which leaves 100 pixels visible.
				btParams.leftMargin=Image_With-190;
				btParams.topMargin=0;
				msclient.actInstance.addContentView(mageViwLeft, btParams);
				btParams.gravity = Gravity.LEFT;
				
				ImageView mageViwR = new ImageView(msclient.actInstance);
				mageViwR.setBackgroundResource(R.drawable.biankuangyou);
				mageViwR.setAdjustViewBounds(true);
				mageViwR.setMaxHeight(Win_Hight);
				mageViwR.setMaxWidth(mageViwLeft.getWidth());
				//设置右边框图片的布局参数
				FrameLayout.LayoutParams btParamsR=new FrameLayout.LayoutParams(190,Win_Hight);//参数分别是 width 和height 
				// The right image starts where the scaled design ends. At 1280x720 that is 1080 +
				// 100 = 1180.
				btParamsR.leftMargin=(int) (m_DesignResolutionSize_With * scale+Image_With);
				btParamsR.topMargin=0;
				msclient.actInstance.addContentView(mageViwR, btParamsR);
				btParamsR.gravity = Gravity.LEFT;
				
			}
		});
    }
    
	/**
	 * If the device is offline, a dialog without a cancel option repeats the check. Once a retry
	 * finds a network, nReconection is 1, so the app restarts through GameResetInit instead of
	 * only setting isConnection.
	 */
	private void initConnect() {
		if (!isConnect(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(actInstance);
			builder.setTitle("提示");
			builder.setMessage("请检查网络是否正常连接?");
			builder.setCancelable(false);
			builder.setNegativeButton("重试",  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					nReconection = 1;
					initConnect();
				}
			});
			AlertDialog dlg = builder.create();
			dlg.show();
		}else{
			if(nReconection == 0){
				isConnection = true;
			}else{
				GameResetInit();
			}
		}
	}
	
	/**
	 * Returns true only when an active network exists and reports itself connected. Any exception
	 * is logged and treated as offline.
	 */
	public static boolean isConnect(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null) {
					if (info.isConnected()
							&& info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			Log.v("error", e.toString());
		}
		return false;
	}

	public void GameResetInit() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Relaunches the app's own launch activity, then System.exit ends the current
				// process.
				Intent i = getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(getBaseContext().getPackageName());
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				System.exit(0);
			}
		});
	}
	
	class MyHandler extends Handler {  
		/**
		 * Only what 2 (login, delayed 300 ms) and what 3 (pay, with the product string in obj) are
		 * acted on.
		 */
		public void handleMessage(Message msg) {
			if(isConnection){
				switch (msg.what) {
				case 2:
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run()
						{
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									welrizoLogin(); //登陆
								}
							});
						}
					},300);
					break;
				case 3:
					Pay((String)msg.obj); //计费
					break;
				}
			}
		}
	}
	/**
	 * The server code zero-pads IDs below 10. For example, 7 gives "m360wzzh07" and 12 gives
	 * "m360wzzh12".
	 */
	private void welrizoLogin() {
		String serverCode = "m360wzzh";
		if( m_serverID < 10 ){
			serverCode = "m360wzzh0" + m_serverID;
		}else{
			serverCode = "m360wzzh"+ m_serverID;
		}
	    Intent intent = new Intent(msclient.this, MainActivity.class);
	    Bundle bundle = new Bundle();
	    bundle.putString("passport", keepkeyword.passport);  
	    bundle.putString("siteCode", "mobile360M360WZZH");
	    bundle.putString("gameCode", "M360WZZH");
	    bundle.putString("serverCode", serverCode );
	    bundle.putString("packageName", getPackageName());
	    bundle.putInt("glevel", 6);
	    bundle.putBoolean("isservice", true);
	    intent.putExtras(bundle); 
	    // Request code 110 is the one onActivityResult matches to handle the login result.
	    startActivityForResult(intent, 110);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { // 回调函数，在MainActivity登陆结束后运行
		if (requestCode == 110) {
			boolean isLogin = false;
			Log.i("requestCode", requestCode + ";" + resultCode);
			Bundle bunde = null;
			if(data!=null){
				bunde = data.getExtras();
			}else{
				Toast.makeText(this, "登陆失败",Toast.LENGTH_SHORT).show();
			}
			if(bunde == null){
				Toast.makeText(this, "登陆失败",Toast.LENGTH_SHORT).show();
			}
			
			if (1024 == resultCode || resultCode == 1026) { //返回1024： 用户登陆成功
            	if(bunde!=null){
            		String LoginInfo = bunde.getString("info");
            		// Login succeeds only if the info has exactly four comma-separated fields. The
            		// first field becomes Uid and the passport, and the full string goes to native
            		// code as sSid.
            		String[] parts = LoginInfo.split("\\,");//LoginInfo字符串拆分
            		if(4 == parts.length){
            			Uid = parts[0]; //userID信息
            			keepkeyword.passport = Uid;
            			SelectActor anObj = new SelectActor(); //账号处理
            			anObj.szUserName = Uid; //用户名
            			anObj.sSid = LoginInfo; //完整信息
            			nativeDll.nLoginNve(anObj);
            			isLogin = true;
            		}
            	}
            } else if (1021 == resultCode) {//用户注销
				new AlertDialog.Builder(this)
				.setTitle("退出")
				.setCancelable(false)
				.setMessage("确定退出登录？")
				.setPositiveButton("是",  
						new DialogInterface.OnClickListener() {  
					public void onClick(DialogInterface dialog, int which) {  
						Process.killProcess(Process.myPid());  
					}  
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {  
					public void onClick(DialogInterface dialog, int which) {    
						welrizoLogin();  //登陆
					}  
				})  
				.show();
			}
			
			// Every outcome other than a four-field success reports failure to native code on the
			// GL thread after 300 ms. This includes the logout result 1021, which also shows its
			// dialog.
			if (!isLogin ) {
				new Handler().postDelayed(new Runnable() {
					public void run() { // 延迟通知登陆结果
						runOnGLThread(new Runnable() {
							@Override
							public void run() {
								nativeDll.nInitNve(false); //返还登陆信息
							}
						});
					}
				}, 300);
			}
		}
		// Other request codes, including 120 from Pay, pass straight to the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		Matrix.destroy(actInstance);
	    super.onDestroy();
	}
	
	/**
	 * These static methods only queue a message and always return true. The real work happens
	 * later on the UI thread. They require onCreate to have set mainHandler first.
	 */
	public static boolean nInit(){
		mainHandler.sendEmptyMessage(1);
		return true;
	}
	public static boolean nLogin(int iServerID){
		m_serverID = iServerID; // 服务器ID号
		mainHandler.sendEmptyMessage(2);
		return true;
	}
	public static boolean C2JStaticPay(String productInfo){
		Message msg = new Message();
		msg.what = 3;
		msg.obj = productInfo;
		mainHandler.sendMessage(msg);
		return true;
	}
	public static boolean C2JStaticSocial(){
		mainHandler.sendEmptyMessage(4); //分享
		return true;
	}
	
	void loadSO(){
		String lib = getLibName();
		// getLibName returns either the literal "game", which loads the packaged library by name,
		// or an absolute file path, which loads the copied file.
		if(lib == "game"){
			Log.e("lib", "game");
			System.loadLibrary(lib);
		}else{
			Log.e("file", "game");
			System.load(lib);
		}
	}
	
	/**
	 * Chooses which native library to load by comparing the version in the appconfig.plist asset
	 * with the "ver" value in the Cocos2dxPrefsFile preferences.
	 */
	private String  getLibName(){
		int AssetVerValue=0;
		try {
			InputStream in = getResources().getAssets().open("appconfig.plist");
			AssetVerValue = VersionXmlParse.getVersionFromPlist(in);
			Log.e("AssetVerValue", String.valueOf(AssetVerValue));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A pending libgame.so in the app's files directory is first moved into game.so by copying
		// it and deleting the source.
		File filenew = this.getFileStreamPath("libgame.so");
		File fileold = this.getFileStreamPath("game.so");
		
		//copy 
		if(filenew.exists()){
			try {
				if(fileold.exists()){
					fileold.delete();
				}
				FileInputStream filein = new FileInputStream(filenew);
				FileOutputStream fileout = new FileOutputStream(fileold);
				byte[] tempbytes = new byte[1024];
				while(true){
					int byteread = filein.read(tempbytes);
					if(byteread==-1){
						break;
					}
					fileout.write(tempbytes, 0, byteread);
				}
				filein.close();
				fileout.flush();
				fileout.close();
				filenew.delete();
				
			} catch (IOException e) {
				fileold.delete(); // a partial copy is not loaded; the next start copies again
			}
		}
		
		SharedPreferences settings = getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		int oldAssetVerValue = settings.getInt("ver", 0);
		// The copied library is used only when the stored version is newer than the packaged one.
		// For example, stored 5 and asset 3 picks game.so, while stored 3 and asset 5 picks the
		// packaged library. If the plist cannot be read, AssetVerValue stays 0, so any stored
		// version above 0 prefers the file.
		if(oldAssetVerValue>AssetVerValue){
			if(fileold.exists()){
				return fileold.getAbsolutePath();
			}else{
				return "game";
			}
		}else{
			return "game";
		}
	}
	
	private String Uid = "";
	public boolean m_connected = false;
	
	private void Pay(String ProductInfo) {
		if (ProductInfo != "") {
			try {
				//PayForAct_360SDK为充值中间界面
				Intent intent = new Intent(msclient.this,PayForAct_360SDK.class);  
				// Request code 120 starts the payment screen; ProductInfo is not passed to it.
				startActivityForResult(intent, 120);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	deal_login logintemp = null;
	/**
	 * Creates deal_login at most once. Its execute(int, Object) callback sends message 3 to
	 * eventHandler, which ends the process.
	 */
	void builddeallogin(final Context context){
		if(null==logintemp){
			logintemp = new deal_login(context, new mycallback_360() {
				public void execute(int what,Object temp) {
					eventHandler.obtainMessage(3).sendToTarget();
				}
				public void execute(int[] errorid,Object temp) {
				}
			});
		}
	}	
	
	
	/**
	 * Can be called from any thread. It moves to the UI thread and, after 100 ms, asks for
	 * confirmation. On "yes" it hands the deal_login callback context to totlejob.closeservice.
	 */
	public static void GameExit(){
		((msclient) actInstance).runOnUiThread(new Runnable() {
			public void run(){
				new Handler().postDelayed(new Runnable() {
							public void run() {
					new AlertDialog.Builder(actInstance)
					.setTitle("退出")
					.setCancelable(false)
					.setMessage("确定退出游戏？")
					.setPositiveButton("是", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { 
							((msclient) actInstance).builddeallogin(actInstance);
							if(((msclient) actInstance).logintemp!=null){
								totlejob deal = new totlejob();
								deal.closeservice(actInstance,((msclient) actInstance).logintemp.gettcontextcallback());
							}
						}  
					})
					.setNegativeButton("否", new DialogInterface.OnClickListener() {  
						public void onClick(DialogInterface dialog, int which) {    
						}  
					})  
					.show();
				}},100);
			}
		});
	}
	
	
	public static Object getJavaActivity(){
		return actInstance;
	}
	
	/**
	 * Overrides dispatchMessage rather than handleMessage, so every message sent here goes
	 * straight through this switch.
	 */
	private Handler eventHandler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			switch(msg.what){
			case 0:
				Toast.makeText(msclient.this, (String)msg.obj, Toast.LENGTH_SHORT).show();
				break;
			case 3:
				// The activity is finished first, and the process is killed 100 ms later.
				finish();
				new Handler().postDelayed(new Runnable() {
					public void run() {  
						Process.killProcess(Process.myPid());
					}  
				}, 100);  
				
				break;
			}
		}
	};
	
    @Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// While the web view is open, BACK key-up removes it, and BACK key-down is consumed
		// without reaching the base class because bKeyEvent stays true. Other keys are dispatched
		// normally.
		boolean bKeyEvent = true;
		if(!IsWebViewOpen)
		{
			bKeyEvent = super.dispatchKeyEvent(event);
		}
		else
		{
			if(event.getKeyCode()==KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_UP)
			{
				platformInterface.removeWebView();
			}else if(event.getKeyCode()!=KeyEvent.KEYCODE_BACK){
				Log.e("webview","removeWebView3");
				bKeyEvent = super.dispatchKeyEvent(event);
			}
		} 
		
	    
		return bKeyEvent;
	}
    
}
