/*
 * Reports a permission request's outcome through onSuccess or onFailed, both given the request
 * code, permissions and grant results.
 */
package com.draveno.alrtsad.listener;

import android.support.annotation.NonNull;

public interface RequestPermissionListener {

    void onSuccess(int requestCode, @NonNull String[] permissions,
                   @NonNull int[] grantResults);

    void onFailed(int requestCode, @NonNull String[] permissions,
                  @NonNull int[] grantResults);

}
