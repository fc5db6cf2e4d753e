/*
 * Holds application-wide static constants: the audio export format, time and progress units,
 * intent keys, a broadcast action, the permission list, file suffixes and API settings.
 * isBigEnding and the non-final strings can be reassigned at runtime.
 */
package com.draveno.alrtsad;

public class AppContext {
    public static boolean isBigEnding = false;
    public static final String NAME = "AudioEdit";
    public static final int ExportChannelNumber = 2;//导出音频的通道数
    /**
     * Export uses 2 channels of 2-byte samples at 44100 Hz, so one second of exported audio is
     * 44100 × 2 × 2 = 176400 bytes.
     */
    public static final int ExportByteNumber = 2;//导出音频每个采样的字节数
    public static final int BitNum = 16; //比特大小
    public static final int ExportSampleRate = 44100;//导出音频的采样率
    public static final int OneSecond = 1000; //由于时间以毫秒为单位所以一秒表示为1000
    public static final int NormalMaxProgress = 100;//进度的最大值是100
    /**
     * Both DEFAULT types are -1, while the ring list types are 0 for keyword and 1 for id.
     */
    public static final int ACTIVITY_TYPE_DEFAULT = -1,FRAGMENT_TYPE_DEFAULT = -1,RING_LIST_TYPE_KEYWORD = 0,RING_LIST_TYPE_ID = 1;
    public static final String FRAGMENT_TYPE_KEY = "fragmentType";
    public static final String FRAGMENT_DATA_KEY = "fragmentData";
    public static final String ACTIVITY_TYPE_KEY = "activityType";
    public static final String ACTIVITY_DATA_KEY = "activityData";
    public static final String BROADCAST_RING_LIST_REFRESH = "intent.broadcast.ring.list.refresh";

    public static final String[] APP_PERMISSIONS = new String[] {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.RECORD_AUDIO",
            "android.permission.SEND_SMS",
            "android.permission.MODIFY_AUDIO_SETTINGS"
    };

    public static String SUFFIX_WAV = ".wav";
    public static String SUFFIX_PCM = ".pcm";

    public static String API_APPKEY = "YOUR_APP_KEY";
    public static String API_SECRET = "YOUR_API_SECRET";
    public static String API_CHANNEL_CODE = "100004";
    public static String API_LOGIN_TYPE = "0";
    public static String API_SOURCE_TYPE = "1";
    public static String SUCCESS_CODE = "200"; //成功状态

}
