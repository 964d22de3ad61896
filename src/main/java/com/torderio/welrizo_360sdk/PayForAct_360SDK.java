/*
 * Payment screen built on MyListBuildActivity's list. Choosing a list item starts a PayThread, and
 * server replies come back through the inherited hRefresh handler, whose messages dealmore turns
 * into popup shows and dismissals. onCreate sets the pay type, copies the confirmed user id and
 * creates the pay, registration and login dealers, then starts myservice. showface builds the
 * login and registration popups once and wires two buttons. getaccess_360 fetches a fresh access
 * token from the partner server, and queryAntiAddiction uses that token for the registration
 * dealer's age query. Exits set the same result codes as MainActivity.
 */
package com.torderio.welrizo_360sdk;

import app.evlelin.use.beanzfb;
import an1.zt.totalset.LogShow;
import an1.zt.totalset.httpstuf;
import an1.zt.totalset.keepkeyword;
import an1.zt.totalset.totlejob;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import java.util.LinkedList;
import java.util.List;

import welrizo.base.job.MyListBuildActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayForAct_360SDK extends MyListBuildActivity {

    deal_pay payDealer = null;
    deal_login loginDealer = null;
    deal_regth regthDealer = null;
    String qihooUserId = null;
    boolean payInProgress = false;
    /**
     * Each popup is built once by showface and reused, and togglePopup checks for null before
     * using it.
     */
    PopupWindow mywinpop = null;
    PopupWindow mywinpop_regth = null;

    @Override
    public void showface() {
        // The popups are built after the base class has laid out the screen, and both listeners
        // attach to views found by id in that layout.
        super.showface();
        initLoginPopup();
        initRegisterPopup();
        findViewById(R.id.lunqi360_main_regth_but).setOnClickListener(new ShowPopupListener(this));
        findViewById(R.id.an1_mypayonetitle_callservice).setOnClickListener(new OpenErrorListener(this));
    }


    /**
     * Built once, and later calls keep the existing window. The dealer passed in is whatever
     * loginDealer holds at call time.
     */
    private void initLoginPopup() {
        if (mywinpop == null) {
            mywonpopwin popup = new mywonpopwin(this);
            popup.putindealer(loginDealer);
            mywinpop = popup.getmypop();
        }
    }


    final void initRegisterPopup() {
        if (mywinpop_regth == null) {
            mywonpopwin_regth regthPopup = new mywonpopwin_regth(this);
            regthPopup.putindealer(regthDealer);
            // Unlike the login popup, the registration popup is also given hRefresh, so it can
            // post messages back to this activity.
            regthPopup.putinharndler(hRefresh);
            mywinpop_regth = regthPopup.getmypop();
        }
    }



    @Override
    public void getclickdata(int viewid, Object mypayitem) {
        // The base list must pass a beanzfb here, or the cast throws ClassCastException.
        beanzfb payItem = (beanzfb) mypayitem;
        new PayThread(this, payItem).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /*支持的支付方式*/
        paytype = "360";
        qihooUserId = keepkeyword.welrizo360_userid;
        super.onCreate(savedInstanceState);
        //进行传唤
        payDealer = new deal_pay(this, new PayCallback(this));
        // Both init methods skip creation when a dealer already exists, so calling them again
        // keeps the current instances.
        initRegisterDealer();
        initLoginDealer();
        startService(new Intent(this, myservice.class));
    }

    private void initLoginDealer() {
        if (loginDealer == null)
            loginDealer = new deal_login(this, new LoginCallback(this));
    }

    private void initRegisterDealer() {
        if (regthDealer == null) {
            regthDealer = new deal_regth(this, new RegthCallback(this));
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        qihooUserId = null;
    }

    /**
     * isyours picks the confirmed id (true) or the temporary one (false). The result is null when
     * there is no network, when the server code is not "008", or when the reply is not valid JSON.
     * Each of these failures posts message 8 to hRefresh, and a wrong code also posts message 10.
     */
    final String getaccess_360(boolean isyours) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "mobile360AccessToken"));
        params.add(new BasicNameValuePair("todo", "reflash"));
        String userid = (isyours) ? keepkeyword.welrizo360_userid : keepkeyword.welrizo360_userid_temp;
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("appkey", keepkeyword.welrizo360_appkey));
        params.add(new BasicNameValuePair("sitecode", keepkeyword.siteCode));
        String response;
        String usertoken = null;
        if (!(new totlejob().isConnectInternet(this))) {
            hRefresh.obtainMessage(8, 0, 0, "网络连接错误").sendToTarget();

        } else {
            // This request blocks until the server answers, so the method must run off the UI
            // thread.
            response = httpstuf.getthis().setbypost("https://port.example/partner/portOpenWebAccess.do", params);

            try {
                JSONObject tokendata = new JSONObject(response);
                String code = tokendata.getString("code");
                if (code.equals("008")) {
                    usertoken = tokendata.getString("access_token");

                } else {//0  进行网络访问错误说明，或者编号错误说明
                    // arg1 1 marks this message as a session-lost notice, unlike the arg1 0 used
                    // for network and JSON errors.
                    hRefresh.obtainMessage(8, 1, 0, "您可能已经从360 掉线\n或在他处登陆\n请重新登录").sendToTarget();
                    hRefresh.obtainMessage(10, 0, 1).sendToTarget();
                }


            } catch (JSONException e) {
                hRefresh.obtainMessage(8, 0, 0, "JSON解析错误，\n请再次尝试").sendToTarget();
                e.printStackTrace();
            }

        }

        return usertoken;
    }

    final void sendRegisterBroadcast() {
        Intent mintent = new Intent();
        mintent.setAction(keepkeyword.welrizo360_service_act);
        Bundle myb = new Bundle();
        // theway 1 marks a registration notice, and unlike the restart broadcast it carries no
        // username.
        myb.putInt("theway", 1);
        myb.putString("msg", "注册成功，待验证");

        mintent.putExtras(myb);
        sendBroadcast(mintent);
    }


    void queryAntiAddiction(boolean doQuery){
        // The token is always fetched for the confirmed id, and no query is sent when doQuery is
        // false or the fetch returned null.
        String token=getaccess_360(true);
        if(token!=null&&doQuery){
            regthDealer.doSdkAntiAddictionQuery(keepkeyword.welrizo360_userid, token);
        }
    }
    /**
     * Codes 0 and 1 show the registration or login popup, and codes 2 and 3 dismiss them; any
     * other code does nothing. Each case skips a null popup and skips showing a shown popup or
     * dismissing a hidden one.
     */
    private void togglePopup(int thecode){
        switch (thecode){

            case 0:
                if (mywinpop_regth != null&&!(mywinpop_regth.isShowing())) {
                    mywinpop_regth.showAtLocation((View) this.findViewById(R.id.an1_mypayonetitle_360pay), Gravity.CENTER, 0, 0);
                }
                break;
            case 1:
                if (mywinpop != null&&!(mywinpop.isShowing())) {
                    mywinpop.showAtLocation((View) this.findViewById(R.id.an1_mypayonetitle_360pay), Gravity.CENTER, 0, 0);
                }
                break;
            case 2:
                if (mywinpop_regth != null&&mywinpop_regth.isShowing()) {
                    mywinpop_regth.dismiss();
                }
                break;
            case 3:
                if (mywinpop != null&&mywinpop.isShowing()) {
                    mywinpop.dismiss();
                }
                break;
        }
    }

    @Override
    public void thisout() {
        finishWithResult(3, null);
        finish();
    }

    /**
     * Only action 0 is acted on, and it uses popupcode as the popup code.
     */
    @Override
    public void dealmore(int what, int action, int popupcode, Object obj) {
        switch (action) {
            case 0:
                togglePopup(popupcode);
                break;
            default:

                break;
        }
    }


    /**
     * The result codes match MainActivity.finishactivity. Here, though, kind 2 posts no handler
     * message, kind 4 has its own info text, and accountChanged_ is left untouched.
     */
    void finishWithResult(int num, String usern) {
        Intent jumpintent = new Intent();

        switch (num) {
            case 0:
                jumpintent.putExtra("info", usern);
                setResult(1024, jumpintent);
                LogShow.mykind().loginfo("360testmain", usern);
                break;
            case 1:
                jumpintent.putExtra("info", "参数不完整");
                setResult(1023, jumpintent);
                break;
            case 2:
                jumpintent.putExtra("info", "按back退出");
                setResult(1022, jumpintent);
                break;
            case 3:
                jumpintent.putExtra("info", "跳转");
                setResult(1021, jumpintent);
                break;
            //用户主动退出
            case 4:
                jumpintent.putExtra("info", "用户主动退出");
                setResult(1025, jumpintent);
                break;
            case 5:
                keepkeyword.welrizo360_userid = keepkeyword.welrizo360_userid_temp;
                sendRestartBroadcast();
                jumpintent.putExtra("info", usern);
                setResult(1026, jumpintent);
                break;
            default:
                jumpintent.putExtra("info", "未知原因退出");
                setResult(1020, jumpintent);

                break;
        }
        qihooUserId = keepkeyword.welrizo360_userid;
        finish();
    }

    private void sendRestartBroadcast() {
        Intent mintent = new Intent();// Intent 发出Boradcast
        mintent.setAction(keepkeyword.welrizo360_service_act);
        Bundle myb = new Bundle();
        myb.putInt("theway", 2);
        myb.putString("msg", "重启线程");
        myb.putString("username", qihooUserId);
        mintent.putExtras(myb);
        sendBroadcast(mintent);
    }

    @Override
    public void onBackPressed() {
        // Result 1022 and finish are already in place when the default back handling runs.
        finishWithResult(2, null);
        super.onBackPressed();
    }

    public void onResume() {
        paytype = "360";
        super.onResume();
    }


}
