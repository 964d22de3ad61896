package com.torderio.welrizo_360sdk;

public interface mycallback_360 {
  /**
   * 接口返回结果
   * @param won       返回的值
   * @param obj       返回的数据
   */
  public void execute(int won, Object obj);
  /**
   * Implementations in this package leave the array form empty.
   */
  public void execute(int[] wons, Object obj);
}
