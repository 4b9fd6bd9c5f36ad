package com.xiaochao.lcrapiddeveloplibrary.mvp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Stand-in for the runtime-permission helper that XActivity/XFragment hand out through
 * getRxPermissions(): emits true when every permission asked for is granted, asking the user for
 * those not yet granted; XActivity passes the answer back through onResult.
 */
public class RxPermissions {
    private final Activity activity;
    private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();
    private int lastRequestCode;

    RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        PublishSubject<Boolean> answer = PublishSubject.create();
        pending.put(++lastRequestCode, answer);
        ActivityCompat.requestPermissions(activity, permissions, lastRequestCode);
        return answer;
    }

    void onResult(int requestCode, int[] grantResults) {
        PublishSubject<Boolean> answer = pending.get(requestCode);
        if (answer == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        answer.onNext(granted);
        answer.onCompleted();
    }
}
