// Stand-in for JPush (cn.jpush), a push service that cannot be had here: the service the app subclasses for the
// push SDK to bind; no SDK binds it here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
