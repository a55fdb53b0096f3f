/*
 * Gives comScore the application context when the application object is created, ahead of any
 * activity.
 */
package com.velvero.careesmanew;

import android.app.Application;

import com.comscore.analytics.comScore;

public class ComScoreApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        comScore.setAppContext(this.getApplicationContext());
    }

}
