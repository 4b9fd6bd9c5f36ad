// Stand-in for Firebase instance ID (com.google.firebase.iid), which cannot be had here; see FirebaseInstanceId.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
