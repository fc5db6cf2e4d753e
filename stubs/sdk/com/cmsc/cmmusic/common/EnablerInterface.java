// Stand-in for the operator's music SDK (com.cmsc.cmmusic, which can't be had),
// with the members this app calls: the request XML of the platform's calls.
package com.cmsc.cmmusic.common;

import java.util.Map;

public class EnablerInterface {

    public static String buildRequsetXml(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><request>" + body + "</request>";
    }

    /**
     * Each entry as an element; values are escaped.
     */
    public static String buildRequsetXml(Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue() == null ? "" : param.getValue().replace("&", "&amp;")
                    .replace("<", "&lt;").replace(">", "&gt;");
            body.append('<').append(param.getKey()).append('>').append(value)
                    .append("</").append(param.getKey()).append('>');
        }
        return buildRequsetXml(body.toString());
    }

    /**
     * A copyright id in the 12-character form of video ringbacks: longer ids keep their first 12
     * characters, shorter ones are padded with leading zeros.
     */
    public static String getVideoRingback12Id(String id) {
        if (id == null || id.length() >= 12) {
            return id == null ? null : id.substring(0, 12);
        }
        StringBuilder padded = new StringBuilder(id);
        while (padded.length() < 12) {
            padded.insert(0, '0');
        }
        return padded.toString();
    }
}
