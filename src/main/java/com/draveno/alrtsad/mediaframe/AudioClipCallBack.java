/*
 * Progress, finish and error callbacks for one audio clip operation.
 */
package com.draveno.alrtsad.mediaframe;

public interface AudioClipCallBack {
    void onCliping(int progress);

    void onFinish(String output);

    void onError(String error);
}
