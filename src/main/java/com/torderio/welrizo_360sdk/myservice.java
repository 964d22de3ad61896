/*
 * Background service that tracks accumulated play time through counttime and can show two
 * system-alert overlays, a draggable icon and a real-name prompt. The first start command creates
 * a timer and a counter, picks the first check delay, registers a broadcast receiver and schedules
 * RefreshTask; later start commands only log. restart tears that state down, saves the elapsed
 * time and starts the service again, while shutdown stops it. The timer tasks, receiver, handler
 * and listeners are given this service and drive it through its package-private methods.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;
import an1.zt.totalset.counttime;
import an1.zt.totalset.facesizedeal;
import an1.zt.totalset.keepkeyword;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 防沉迷服务：统计在线时长，显示悬浮图标和实名提示弹窗
 */
public class myservice extends Service {
  private boolean started=false;
  private ServiceCommandReceiver actionReceiver = null;
  // 计时器
  Timer timer=null;
  deal_regth regthHelper = null;
  private int startCount=0;

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // startCount only feeds the log line below; restart sets it back to 0.
    startCount++;
    LogShow.mykind().loginfo("myservice","onStartCommand keepkeyword.welrizo360_timerwords = "+keepkeyword.welrizo360_timerwords+";id = "+startCount);
    // 只初始化一次
    if(!started){
      LogShow.mykind().loginfo("myservice","onCreate keepkeyword.welrizo360_timerwords = "+keepkeyword.welrizo360_timerwords);
      timer = new Timer();
      countTime=new counttime(this);
      initCountdown();
      registerActionReceiver();
      started=true;
      // RefreshTask first runs 10 s after setup, then every 30 min (30 × 60000 ms = 1,800,000 ms).
      timer.schedule(new RefreshTask(this), 10000, 30*60000);
    }
    // START_STICKY_COMPATIBILITY asks the system to recreate the service after it is killed,
    // without guaranteeing that onStartCommand is called again.
    return START_STICKY_COMPATIBILITY;
  }

  @Override
  public void onCreate() {
    //服务创建
    registerActionReceiver();
  }
  /**
   * 广播接收器
   *
   */
  private void registerActionReceiver() {
    // The null check lets both onCreate and onStartCommand call this while registering only one
    // receiver. restart and onDestroy do not clear the field, so a restart keeps the same
    // registration.
    if(actionReceiver==null){
      actionReceiver = new ServiceCommandReceiver(myservice.this);
      IntentFilter filter = new IntentFilter();
      filter.addAction(keepkeyword.welrizo360_service_act);
      registerReceiver(actionReceiver, filter);
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onDestroy() {
    unregisterReceiver(actionReceiver);
    super.onDestroy();
    // With both static ids cleared, the next successful login in LoginCallback skips the
    // account-switch branch and finishes with 0.
    keepkeyword.welrizo360_userid=null;
    keepkeyword.welrizo360_userid_temp=null;
    stopped = false;
    LogShow.mykind().loginfo("myservice","onDestroy");
  }

  /**
   * Does the same save as saveCountTimeSync, but on a new counttime built from mylogtime rather
   * than on the countTime field. It records the current time, then stores getdttime() +
   * getcounttime() as the new accumulated value, and only when keepkeyword.isservice is set.
   */
  private void saveCountTime(String mylogtime){
    if(keepkeyword.isservice) {
      counttime my=new counttime(this,mylogtime);
      long tmp= my.gettimenow();
      my.putintime(tmp,false);
      tmp= my.getdttime()+my.getcounttime();
      my.putindttime(tmp,true);
    }
  }

  private counttime countTime=null;
  /**
   * Defaults to 3 h (10,800,000 ms); initCountdown may replace it with 30 min, 0, or whatever
   * remains of a 30 min slice.
   */
  long checkInterval = 3 * 60 * 60 * 1000;

  /**
   * Set to -1 here and by restart, and to 0 once initCountdown has run with keepkeyword.isservice
   * set.
   */
  int state = -1;
  boolean stopped = false;

  private WindowManager.LayoutParams popParams = null;

  ImageView iconView;
  View popView;
  WindowManager windowManager = null;
  WindowManager.LayoutParams iconParams = null;
  GestureDetector gestureDetector = null;

  TimerTask tickTask = null;

  int savedIconVisibility = -1;
  int savedPopVisibility = -1;

  // 服务内部消息处理
  Handler handler = new ServiceHandler(this);

  synchronized void startTimeCheck(boolean regth) {
    // Each call starts a new AccessTokenFetcher thread; synchronized covers only creating and
    // starting that thread, not the work it does.
    AccessTokenFetcher fetcher = new AccessTokenFetcher(myservice.this, regth);
    fetcher.start();
  }

  /**
   * Sets stopped first, cancels the timer and removes the overlays, saves time only when this app
   * is in front, then stops the service.
   */
  final void shutdown() {
    stopped = true;
    if (timer != null)
      timer.cancel();
    hideViews();
    if (isTopActivityOwn()) {
      saveCountTimeSync();
    }
    stopSelf();
  }

  synchronized final void saveCountTimeSync() {
    if(keepkeyword.isservice) {
      long tmp = countTime.gettimenow();
      countTime.putintime(tmp, false);
      tmp = countTime.getdttime() + countTime.getcounttime();
      countTime.putindttime(tmp, true);
    }
  }

  // 累计在线时长是否已达 5 小时
  final boolean isOverdue(){
    long ts = countTime.gettimenow();
    countTime.putintime(ts, true);
    ts = countTime.getleavetime();
    countTime.putindttime(ts, false);
    if(ts<18000000L){
      return false;
    }
    return true;
  }

  final boolean showIcon() {
    // The icon is built once while iconView is non-null; hideViews nulls it, so the next call
    // builds and adds a new one.
    if (iconView == null) {
      iconView = new ImageView(getApplicationContext());
      iconView.setImageResource(R.drawable.welrizo_regth_icon);
      iconView.setOnClickListener(new HidePopClickListener(this));
      // 窗口拖动监听器
      gestureDetector = new GestureDetector(this, new WindowDragListener(this));
      iconView.setOnTouchListener(new TouchForwardListener(this));

      // showPopup adds its view through this windowManager, so showIcon must have run first,
      // including after restart nulls it.
      windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

      iconParams = new WindowManager.LayoutParams();
      // TYPE_SYSTEM_ALERT needs the SYSTEM_ALERT_WINDOW permission. NOT_FOCUSABLE together with
      // NOT_TOUCH_MODAL lets touches outside the icon reach the app beneath it.
      iconParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
      iconParams.format = PixelFormat.RGBA_8888;
      iconParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

      iconParams.alpha = 0.5f;
      iconParams.width = 60;
      iconParams.height = 60;

      // With CENTER_HORIZONTAL gravity, x = 60 moves the 60×60 px half-transparent icon 60 px from
      // the top centre.
      iconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
      iconParams.x = 60;
      iconParams.y = 0;

      windowManager.addView(iconView, iconParams);

      // Both overlays call startTicker; its tickTask check keeps the 1 s task from being scheduled
      // twice.
      startTicker();
    }
    return true;

  }

  final boolean showPopup() {
    if (popView == null) {

      LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      popView = inflater.inflate(R.layout.an1_360sdk_regthn, null);
      View mypopview = popView.findViewById(R.id.lunqi360_layout_pop_root);
      mypopview.findViewById(R.id.lunqi360_pop_regth).setOnClickListener(new RealNameClickListener(this));
      mypopview.findViewById(R.id.lunqi360_pop_reg).setOnClickListener(new DelayedReminderClickListener(this));
      mypopview.findViewById(R.id.lunqi360_pop_reg_quit).setOnClickListener(new SwitchPanelClickListener(this));

      popParams = new WindowManager.LayoutParams();
      popParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
      popParams.format = PixelFormat.RGBA_8888;
      popParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
      ViewGroup.LayoutParams layoutParams = mypopview.getLayoutParams();
      // The layout's declared size goes to facesizedeal as a "width,height" string, for example
      // "300,200", and the two values that come back replace width and height.
      int[] size = facesizedeal.getmykind().getval(layoutParams.width + "," + layoutParams.height);
      layoutParams.width = size[0];
      layoutParams.height = size[1];
      mypopview.setLayoutParams(layoutParams);
      popParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      popParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      popParams.gravity = Gravity.CENTER;
      popParams.x = 0;
      popParams.y = 0;

      windowManager.addView(popView, popParams);

      startTicker();
    }
    return true;
  }

  /**
   * ts2 is the accumulated time read before putintime, and ts is the leave time. If ts is at least
   * 5 h, checks run every 30 min and the accumulated value is reset to 0. Otherwise ts2 ≥ 30 min
   * gives an immediate check, and 0 < ts2 < 30 min waits for the rest of the slice, for example
   * ts2 = 600,000 gives 1,200,000 (20 min). ts2 ≤ 0 keeps the 3 h default.
   */
  private void initCountdown() {
    if(keepkeyword.isservice) {
      LogShow.mykind().loginfo("myservice","isservice = true");
      long ts;
      ts = countTime.gettimenow();
      long ts2 = countTime.getcounttime();
      countTime.putintime(ts, true);
      ts = countTime.getleavetime();
      if (ts >= 18000000L) {
        checkInterval = 1800000L;//半个小时
        countTime.putindttime(0, true);//并使之为零
      } else if (ts2 >= 1800000L) {
        checkInterval = 0;
      } else if (ts2 > 0 && ts2 < 1800000L) {
        checkInterval = 1800000L - ts2;
      }
      // Created once per service lifetime; restart sets it back to null so the next setup makes a
      // new one.
      if (regthHelper == null)
        regthHelper = new deal_regth(this, new ServiceRegthCallback(this));
      startTimeCheck(true);
      // state becomes 0 as soon as the fetcher thread has been started, not when it finishes.
      state = 0;
    }else {
      LogShow.mykind().loginfo("myservice","isservice = false");
    }
  }

  final void scheduleInterval() {
    if (timer != null)
      timer.schedule(new HideTask(this), 500L, 1800000L);
  }

  final void restart(String mylogtime) {//结束刷新，保存本次，系统时间，保存累计，开始隐藏，开启服务，结束本次。
    // The ticker and the timer are cancelled before the fields are cleared, so no further
    // scheduled run sees the nulled views or counter.
    cancelTicker();
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    hideViews();
    if (isTopActivityOwn()) {
      saveCountTime(mylogtime);
    }
    regthHelper = null;
    startCount=0;
    popParams = null;
    iconParams = null;
    countTime = null;
    state = -1;
    windowManager = null;
    gestureDetector = null;
    iconView = null;
    popView = null;
    tickTask = null;
    savedIconVisibility = -1;
    savedPopVisibility = -1;
    started=false;
    // The service is not stopped here, so startService delivers another onStartCommand, and
    // because started is now false that command repeats the full setup.
    startService(new Intent(this, myservice.class));
  }

  synchronized final boolean isTopActivityOwn() {
    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    // Compares the package of the top activity in the most recent task with this app's package; if
    // either lookup fails, the result is false.
    ActivityManager.RunningTaskInfo rti = am.getRunningTasks(1).get(0);
    ComponentName componentName = rti.topActivity;
    String toppackagename = componentName.getPackageName();
    String mypackagename = "";
    try {
      toppackagename = getPackageManager().getPackageInfo(componentName.getPackageName(), 0).packageName;
      mypackagename = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return false;
    }
    return toppackagename.equals(mypackagename);
  }

  final boolean isAppRunning() {
    String pkgName = null;
    try {
      pkgName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return false;
    }
    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
    boolean running = false;
    for (ActivityManager.RunningAppProcessInfo process : processes) {
      // Matches only a process whose name equals the package name exactly, so a process with a
      // suffixed name such as "pkg:remote" does not count.
      if (process.processName.equals(pkgName)) {
        running = true;
        break;
      }
    }
    return running;
  }

  final boolean startTicker() {
    if (tickTask == null) {
      tickTask = new ServiceCheckTask(this);
      // ServiceCheckTask runs at once and then every second, until cancelTicker cancels it.
      if (timer != null) timer.schedule(tickTask, 0L, 1000L);
    }
    return true;
  }

  final void cancelTicker() {
    if (tickTask != null) {
      tickTask.cancel();
      tickTask = null;
    }
  }


  /**
   * 移除悬浮窗
   */
  final void hideViews() {
    // Each view is removed only if both it and windowManager are set; nulling the field lets
    // showIcon or showPopup add it again later.
    if (popView != null && windowManager != null) {
      windowManager.removeView(popView);
      popView = null;
    }

    if (iconView != null && windowManager != null) {
      windowManager.removeView(iconView);
      iconView = null;
    }
  }

}
