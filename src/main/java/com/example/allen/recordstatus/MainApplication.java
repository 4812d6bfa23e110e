/*
 * Application subclass whose startup runs only the default setup; it also declares a string
 * constant.
 */
package com.example.allen.recordstatus;

import android.app.Application;

public class MainApplication extends Application {

    public final static String CHANNEL = "update";

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
