/*
 * Runs the ringback upload, open-status, delete and policy calls against the local server from
 * Phone.server, and checks the codes and messages their results carry. Without a line number the
 * upload returns 000001. Once the TelephonyManager shadow reports a number, each of the four calls
 * comes back with code 300001.
 */
package com.cmsc.cmmusic.common;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.cmsc.cmmusic.common.data.Result;
import com.draveno.alrtsad.start.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first commit's video ringback calls, through HttpPostCore, reach the operator platform's
 * stand-in and return what their parsers read.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRingbackManagerInterfaceTest {

    @Test
    public void callsReachThePlatformStandInAndReturnWhatTheirParserRead() throws Exception {
        Phone.server();
        Application app = Phone.prepare();
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Gives the upload a small, non-empty file to send.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        Result withoutNumber = VideoRingbackManagerInterface.uploadVideoRingback(app, "我的彩铃", video);
        assertEquals("000001", withoutNumber.getResCode());

        // From here on, the calls have a phone number to send with.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13812345678");
        Result upload = VideoRingbackManagerInterface.uploadVideoRingback(app, "我的彩铃", video);
        assertEquals("300001", upload.getResCode());
        assertEquals("平台不可用", upload.getResMsg());

        assertEquals("300001", VideoRingbackManagerInterface.getVideoRingOpenStatus(app).getResCode());
        assertEquals("平台不可用", VideoRingbackManagerInterface.deleteTone(app, "600912000001").getResMsg());
        // The policy call returns the raw reply text, so its code is checked as a substring.
        assertTrue(VideoRingbackManagerInterface.getOpenVideoRingbackPolicy(app).contains("<resCode>300001</resCode>"));
    }
}
