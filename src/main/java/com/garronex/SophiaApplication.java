/*
 * Keeps one process-wide Application so code without a Context can call getContext; onCreate
 * always overwrites it, while setApplicationInstance only fills it when still null.
 */
package com.garronex;

import android.app.Application;
import android.content.Context;

public class SophiaApplication extends Application {
    private static Application _instance = null;
    
    public static Context getContext() {
    	return _instance;
    }
    
    public static void setApplicationInstance(Application context) {
    	if(_instance == null){
    		if(context != null){
    			_instance = context;
    		}
    	}
    }
    
    public void onCreate()
    {
    	super.onCreate();
        _instance = this;
    }  
}
