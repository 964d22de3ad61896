/*
 * Runs the anti-addiction query with argument true off the callback's thread.
 */
package com.torderio.welrizo_360sdk;

class RegthThread extends Thread {
  final RegthCallback parent;
  RegthThread(RegthCallback parent) {
    this.parent = parent;
  }

  @Override public void run() {
    parent.sdk.queryAntiAddiction(true);
  }
}
