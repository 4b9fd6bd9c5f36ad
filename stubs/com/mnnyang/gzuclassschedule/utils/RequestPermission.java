// Stand-in for the class-schedule module (com.mnnyang.gzuclassschedule), which cannot be had here: its
// permission helper; nothing in the app requests a permission through it, so no result has a listener.
package com.mnnyang.gzuclassschedule.utils;

public class RequestPermission {

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
