/*
 * For each start request, reads a notification verse from BibleDatabase and posts it through
 * LocalNotifier, with the app name as the title, then stops itself for that start id. Binding is
 * refused, since onBind returns null.
 */
package com.sysano.bbebible;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.database.BibleDatabase;
import com.sysano.localnotification.LocalNotifier;

/**
 * Started service that posts a single notification containing a verse, then stops itself and is
 * not restarted.
 */
public class AlarmService extends Service {
    @Override
    public void onCreate(){
        super.onCreate();

    }
    @Override
    public void onDestroy(){
        super.onDestroy();

    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any Exception, whether from opening the database or from building and showing the
        // notification, is printed and swallowed, so every start reaches stopSelf below.
        LocalNotifier localNotifier = new LocalNotifier();
        Context context=getApplicationContext();
        BibleDatabase bibleDatabase;
        try {
            bibleDatabase = new BibleDatabase(context);
        } catch (Exception e) {
            e.printStackTrace();
            bibleDatabase = null;
        }
        try {
            String verses = bibleDatabase.getNotificationVerse();
            localNotifier.setHourOffset(0);

            localNotifier.setTitle(getResources().getString(R.string.app_name));
            localNotifier.setText(verses);
            localNotifier.show(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // stopSelf(startId) stops the service only if startId is the most recent start request; a
        // newer start keeps it running.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

}
