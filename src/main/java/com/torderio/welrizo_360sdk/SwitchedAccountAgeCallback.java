/*
 * Ends a switched-account login once the age check answers. It may set
 * outputinfo.welrizo360_userage to 1, then always finishes the parent LoginCallback's sdk with
 * result 5 and the stored user id.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.outputinfo;

class SwitchedAccountAgeCallback implements mycallback_360 {
  private final String userId;
  final LoginCallback parent;

  SwitchedAccountAgeCallback(LoginCallback parent, String userId) {
    this.parent = parent;
    this.userId = userId;
  }

  @Override public void execute(int won_sub, Object obj) {
    // Every code other than OK, NOONE or UN sets age to 1, including error codes such as 18929 or
    // REGTH_NULL. Finishing with 5 happens for every code.
    if (won_sub != deal_regth.LUNQI360_REGTH_NOONE
        && won_sub != deal_regth.LUNQI360_REGTH_UN
        && won_sub != deal_regth.LUNQI360_REGTH_OK){

      outputinfo.welrizo360_userage = 1;
    }
    parent.sdk.finishWithResult(5, userId);
  }

  @Override public void execute(int[] wons, Object obj) {

  }

}
