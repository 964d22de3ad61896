/*
 * Mutable holder for one purchase request: access token, user ids, amount, exchange rate, product,
 * order id, two extension values, app name and notify address, each with a plain getter and
 * setter.
 */
package com.torderio.welrizo_360sdk;

/**
 * 配置360充值的购买商品的基本信息
 */
public class QihooPayInfo {

    /**
     * Every field is a String, the amount and exchange rate included, so their number format and
     * units are left to the code that fills and reads them. A field that is never set reads back
     * as null.
     */
    private String accessToken;
    private String qihooUserId;
    private String exchangeRate;
    private String moneyAmount;
    private String productId;
    private String productName;//名称
    private String appUserName;
    private String appUserId;
    private String appOrderId;
    private String appExt1;
    private String appExt2;

    private String appName;
    private String notifyUri;//通知地址
    /**
     * Getters return exactly what was last set, with no parsing, trimming or defaulting, so an
     * empty or null value comes back unchanged.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getAppExt1() {
        return appExt1;
    }

    public String getAppExt2() {
        return appExt2;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppOrderId() {
        return appOrderId;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getMoneyAmount() {
        return moneyAmount;
    }

    public String getNotifyUri() {
        return notifyUri;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getQihooUserId() {
        return qihooUserId;
    }

    /**
     * Setters can be called in any order and any number of times; the last value written wins, and
     * nothing checks that the fields agree with each other.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppExt1(String appExt1) {
        this.appExt1 = appExt1;
    }

    public void setAppExt2(String appExt2) {
        this.appExt2 = appExt2;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setMoneyAmount(String moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public void setNotifyUri(String notifyUri) {
        this.notifyUri = notifyUri;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQihooUserId(String qihooUserId) {
        this.qihooUserId = qihooUserId;
    }
}
