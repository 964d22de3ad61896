/*
 * Shows the SDK login screen for a calling app and reports back through an activity result code.
 * onCreate checks the launch extras, copies them and the manifest meta-data into static
 * keepkeyword fields, then builds the layout, the login dealer and the popup button; incomplete
 * input ends at once with result 1023. After a login, dealloginok compares the cached user id with
 * the new temporary id, which decides accountChanged_ and whether the age-check thread runs as the
 * same account or a switched one. doSdkAntiAddictionQuery sends that age check to the SDK
 * container. Every exit goes through finishactivity.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;
import an1.zt.totalset.facesizedeal;
import an1.zt.totalset.keepkeyword;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

public class MainActivity extends Activity {

    /**
     * Created in onCreate only when the launch extras pass validation, so it stays null on the
     * early-exit path.
     */
    deal_login loginDealer = null;
    PopupWindow popupWindow = null;
    ImageButton popButton = null;
    /**
     * Set by dealloginok and read by dealloginresult as the info text of result 1024; it is null
     * if no login has been handled yet.
     */
    String nickname = null;
    /**
     * Per-instance copy of the confirmed user id, used to detect an account switch; onCreate seeds
     * it, finishactivity resyncs it and onDestroy clears it.
     */
    private String qihooUserId = null;
    ActivityHandler handler = new ActivityHandler(this);
    /**
     * Receives the result of the age query that doSdkAntiAddictionQuery starts through
     * Matrix.execute.
     */
    private IDispatcherCallback mAntiAddictionCallback = new AntiAddictionCallback(this);


    /**
     * Starts myservice before finishing with kind 0, so the caller gets result 1024 with the
     * nickname stored by the last dealloginok call.
     */
    public void dealloginresult() {


        startService(new Intent(this, myservice.class));
        finishactivity(0, nickname);

    }

    /**
     * The token and user id go in as one bundle of extras, and function code 11 selects the
     * operation that ContainerActivity runs.
     */
    private Intent buildQueryIntent(String qihooUserId,String token){
        Intent param = new Intent();
        Bundle session = new Bundle();
        session.putString("access_token", token);
        session.putString("qihoo_user_id", qihooUserId);
        param.putExtras(session);
        param.putExtra("function_code",11);
        param.setClass(this, ContainerActivity.class);
        return param;
    }

    protected void doSdkAntiAddictionQuery(String qihooUserId,String token){
        Intent param=buildQueryIntent(qihooUserId,token);
        // The call returns at once, and the query result is delivered later to
        // mAntiAddictionCallback.
        Matrix.execute(this, param, mAntiAddictionCallback);
    }
    /**
     * All exits go through here. The kind selects the result: 0→1024, 1→1023, 2→1022, 3→1021,
     * 4→1025, 5→1026, and anything else→1020. info is read only by kinds 0 and 5. Afterwards the
     * cached id is resynced, accountChanged_ is cleared, and the activity finishes.
     */
    void finishactivity(int kind, String info) {
        Intent jumpintent = new Intent();
        switch (kind) {
            case 0:

                jumpintent.putExtra("info", info);
                setResult(1024, jumpintent);
                LogShow.mykind().loginfo("360testmain", info);
                break;
            case 1:
                jumpintent.putExtra("info", "参数不完整");
                setResult(1023, jumpintent);
                break;
            case 2:
                jumpintent.putExtra("info", "按back退出");
                setResult(1022, jumpintent);
                // Of all the kinds, only the back exit also posts message 1 to the handler.
                handler.obtainMessage(1, "按back退出").sendToTarget();
                break;
            case 3:
                jumpintent.putExtra("info", "跳转");
                setResult(1021, jumpintent);
                break;
            //用户主动退出
            case 4:
                jumpintent.putExtra("info", "用360方式退出");
                setResult(1025, jumpintent);
                break;
            case 5:
                keepkeyword.welrizo360_userid = keepkeyword.welrizo360_userid_temp;
                sendrestartb();
                jumpintent.putExtra("info", info);
                setResult(1026, jumpintent);
                break;
            default:
                jumpintent.putExtra("info", "未知原因退出");
                setResult(1020, jumpintent);

                break;
        }
        qihooUserId = keepkeyword.welrizo360_userid;
        accountChanged_ = false;
        finish();
    }

    public void onBackPressed() {
        finishactivity(2, null);
        // finishactivity has already set result 1022 and called finish before the default back
        // handling runs.
        super.onBackPressed();
    }

    /**
     * This is static, so it is shared across instances and outlives this activity. dealloginok
     * sets it, and every finishactivity call clears it.
     */
    static boolean accountChanged_ = false;


    //如果登陆成功的话，处理通知
    void dealloginok(String usern) {
        nickname = usern;
        // This seeds the cached id on the first login in this instance. It also ensures the equals
        // call below never runs on null while a stored id exists.
        if (qihooUserId == null) {
            qihooUserId = keepkeyword.welrizo360_userid;
        }

        // Worked cases: if nothing is stored yet, or the cached id is "A" and the temporary id is
        // "A", this branch runs and the temporary id becomes the confirmed id. If the cached id is
        // "A" and the temporary id is "B", the else branch runs and the confirmed id stays "A"
        // until finishactivity(5, …) promotes it.
        if (keepkeyword.welrizo360_userid == null || qihooUserId.equals(keepkeyword.welrizo360_userid_temp)) {
            accountChanged_ = false;
            keepkeyword.welrizo360_userid = keepkeyword.welrizo360_userid_temp;
            handler.obtainMessage(1, "正在获取年龄信息，\n请稍后...").sendToTarget();
            // 执行构造方法
            // 执行当前对象的run方法
            new AntiAddictionQueryThread(this, true).start();

        } else {
            accountChanged_ = true;
            handler.obtainMessage(0, "您更换了登陆账号\n登陆成功").sendToTarget();
            handler.obtainMessage(1, "正在获取年龄信息，\n请稍后...").sendToTarget();
            // 执行构造方法
            // 执行当前对象的run方法
            new AntiAddictionQueryThread(this, false).start();

        }
    }

    /*
    * 从Manifest的meta-data读取360 SDK参数
    * */
    private boolean loadAppMetaData() {
        boolean loaded = true;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A key absent from the meta-data yields null, not a failure, so loaded stays true.
            keepkeyword.welrizo360_appid = appInfo.metaData.getString("QHOPENSDK_APPID");
            keepkeyword.welrizo360_appkey = appInfo.metaData.getString("QHOPENSDK_APPKEY");
            keepkeyword.welrizo360_privatekey = appInfo.metaData.getString("QHOPENSDK_PRIVATEKEY");
            keepkeyword.welrizo360_thechannel = appInfo.metaData.getString("QHOPENSDK_CHANNEL");
        } catch (PackageManager.NameNotFoundException ex) {
            Toast.makeText(this, "检测Manifest参数是否完整正确", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
            loaded = false;
        }
        return loaded;
    }

    private void sendrestartb() {
        Intent mintent = new Intent();
        // This goes to whatever receiver listens on the action in
        // keepkeyword.welrizo360_service_act. theway 2 marks a restart request, and username names
        // the account.
        mintent.setAction(keepkeyword.welrizo360_service_act);
        Bundle myb = new Bundle();
        myb.putInt("theway", 2);
        myb.putString("msg", "重启线程");
        myb.putString("username", qihooUserId);
        mintent.putExtras(myb);
        sendBroadcast(mintent);
    }


    /*
	* 检测对应的数据是否正确。
	* */
    boolean validateLaunchExtras(Bundle mybun) {
        if (mybun == null) {
            return false;
        } else {
            // The flag is reset before any check, so keepkeyword.pd is true only if a later call
            // gets through every step.
            LogShow.mykind().putpd(false);
            //检测是否有入参
            if (!(mybun.containsKey("passport") && mybun.containsKey("siteCode") && mybun.containsKey("gameCode") && mybun.containsKey("serverCode") && mybun.containsKey("packageName") && mybun.containsKey("glevel") && mybun.containsKey("isservice"))) {
                return false;
            } else {
                // These static fields are written before the meta-data is read, so if
                // loadAppMetaData fails they keep the new extras while pd stays unset.
                keepkeyword.getmytype().putin(mybun.getString("passport"), mybun.getString("siteCode"), mybun.getString("gameCode"), mybun.getString("serverCode"), mybun.getString("packageName"));
                keepkeyword.glevel = mybun.getInt("glevel");
                keepkeyword.isservice = mybun.getBoolean("isservice");

                if (!loadAppMetaData())
                    return false;

                keepkeyword.pd = true;
                LogShow.mykind().loginfo("MainFaceActivity + getkey", "passport = " + keepkeyword.passport + ";siteCode = " + keepkeyword.siteCode + ";gameCode = " + keepkeyword.gameCode + ";serverCode = " + keepkeyword.serverCode + ";packageName = " + keepkeyword.packageName + ";keepkeyword.pd = " + keepkeyword.pd);
                return true;
            }
        }

    }




    /*
	onCreate
	* 1.处理数据
	* 2.设置布局
	* 3.初始化一些控件（控件初始化的作用一般为添加事件和是否显示的属性）
	* */
    /*
    *生命周期的顺序： onCreate -- onStart -- onResume -- onPause -- onStop -- onDestroy
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!validateLaunchExtras(getIntent().getExtras())) {
            Toast.makeText(this, "数据不完整，请再次进入", Toast.LENGTH_SHORT).show();
            // Result 1023 is set and the activity finishes without a layout, so loginDealer and
            // popButton stay null.
            finishactivity(1, null);
        } else {
            setContentView(R.layout.welrizo_360sdk_main);
            // This cached id is what dealloginok compares against to detect an account switch.
            qihooUserId = keepkeyword.welrizo360_userid;
            loginDealer = new deal_login(this, new LoginCallbackHandler(this));
            Display mydisplay = this.getWindowManager().getDefaultDisplay();
            // facesizedeal keeps the window size in pixels as the display reports it when this
            // activity starts.
            facesizedeal.getmykind().putin(mydisplay.getWidth(), mydisplay.getHeight());

            popButton = ((ImageButton) findViewById(R.id.lunqi360_main_pop_but));
            popButton.setOnClickListener(new ShowPopupClickListener(this));
        }

    }


    protected void onDestroy() {
        super.onDestroy();
        // The next instance reseeds the cached id from keepkeyword in onCreate.
        qihooUserId = null;
    }
}
