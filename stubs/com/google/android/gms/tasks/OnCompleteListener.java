// Stand-in for Google Play services tasks (com.google.android.gms.tasks), which cannot be had here; see Task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
