/*
 * Receives a conversion's progress, then a single success or failure call at the end.
 */
package com.draveno.alrtsad.mediaframe.wavmodule.callback;

/**
 * 解码进度和结果
 */
public interface DecodeOperateInterface {

    /**
     * @param progress 0 到 AppContext.NormalMaxProgress
     */
    void updateDecodeProgress(int progress);

    void decodeSuccess();

    void decodeFail();
}
