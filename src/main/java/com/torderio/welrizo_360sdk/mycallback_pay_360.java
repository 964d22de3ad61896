package com.torderio.welrizo_360sdk;

public interface mycallback_pay_360 {

  /**
   * 接口返回结果
   */
  public void execute(int won, Object obj);
  /**
   * Implementations in this package leave the array form empty.
   */
  public void execute(int[] wons, Object obj);

}
