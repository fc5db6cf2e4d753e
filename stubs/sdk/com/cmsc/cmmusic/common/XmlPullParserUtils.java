// Stand-in for the operator's music SDK (com.cmsc.cmmusic, which can't be had),
// with the members this app calls: reads resCode and resMsg from the platform's reply XML.
package com.cmsc.cmmusic.common;

import android.util.Xml;

import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.VideoRingResult;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

public class XmlPullParserUtils {

    public static Result getResult(String xml) throws XmlPullParserException, IOException {
        return parse(xml, new Result());
    }

    public static VideoRingResult getVideoRingResult(String xml) throws XmlPullParserException, IOException {
        return parse(xml, new VideoRingResult());
    }

    private static <T extends Result> T parse(String xml, T result) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if ("resCode".equals(parser.getName())) {
                    result.setResCode(parser.nextText());
                } else if ("resMsg".equals(parser.getName())) {
                    result.setResMsg(parser.nextText());
                }
            }
        }
        return result;
    }
}
