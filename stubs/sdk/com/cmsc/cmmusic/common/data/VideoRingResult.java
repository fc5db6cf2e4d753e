// Stand-in for the operator's music SDK (com.cmsc.cmmusic, which can't be had),
// with the members this app calls: the platform's reply to a video ringback call.
package com.cmsc.cmmusic.common.data;

public class VideoRingResult extends Result {
}
