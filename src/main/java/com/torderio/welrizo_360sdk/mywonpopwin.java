/*
 * Login popup built on mypopwin. setlayout inflates the login layout, and dealotherviews wires the
 * login, switch-account and close buttons to listeners that are given this popup. The constructor
 * attaches the dismiss listener to the underlying PopupWindow, and putindealer supplies the
 * deal_login object the listeners can reach.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;
import an1.zt.totalset.mypopwin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class mywonpopwin extends mypopwin {


  deal_login dealer = null;
  String accountName = null;
  boolean reportDismiss = true;

  public mywonpopwin(Context context) {
    super(context);
    PopupWindow mypopupWindow= getmypop();
    mypopupWindow.setOnDismissListener(new PopupDismissListener(this));
  }


  final void dismissPopup() {
    PopupWindow mypopupWindow = getmypop();
    // Only a showing popup is dismissed, which is when the dismiss listener fires; the log line
    // runs either way.
    if (mypopupWindow.isShowing()) {
      mypopupWindow.dismiss();
    }
    LogShow.mykind().loginfo("mywonpopwin", "关闭弹窗");
  }

  @Override public View setlayout(){
    // The context is cast to Activity, so a popup created with any other kind of context fails
    // here with ClassCastException.
    return ((Activity) context).getLayoutInflater().inflate(R.layout.an1_360sdk_login, null);
  }
  @Override public void dealotherviews(View myview){
    (myview.findViewById(R.id.lunqi360_pop_login)).setOnClickListener(new LoginClickListener(this));
    (myview.findViewById(R.id.lunqi360_pop_change)).setOnClickListener(new SwitchAccountClickListener(this));
    (myview.findViewById(R.id.lunqi360_pop_quit)).setOnClickListener(new PopupCloseClickListener(this));
  }

  public void putindealer(deal_login dealer){
    this.dealer=dealer;
  }

}
