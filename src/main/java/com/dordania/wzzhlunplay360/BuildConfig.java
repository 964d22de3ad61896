package com.dordania.wzzhlunplay360;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
