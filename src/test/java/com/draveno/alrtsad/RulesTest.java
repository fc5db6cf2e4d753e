/*
 * Checks the utility rules through their public calls under Robolectric: phone number format and
 * carrier class, the MD5 request sign, typed preference storage, the device id fallback,
 * URI-to-path resolution and JSON array parsing. Each test stands alone. Preferences and device
 * ids live in the Robolectric application, which is rebuilt for each test.
 */
package com.draveno.alrtsad;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.telephony.TelephonyManager;

import com.draveno.alrtsad.response.home.HotwordList;
import com.draveno.alrtsad.utils.FileUtil;
import com.draveno.alrtsad.utils.JsonUtil;
import com.draveno.alrtsad.utils.MD5Util;
import com.draveno.alrtsad.utils.PhoneUtil;
import com.draveno.alrtsad.utils.SettingPreference;
import com.draveno.alrtsad.utils.StandbyDeviceIdUtil;
import com.draveno.alrtsad.utils.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the jobs rest on: the carrier of a phone number, the request sign, preferences by
 * type, the device ids, the paths of picked files and the hot words handed to the search.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void phoneNumbersAreCheckedAndGivenTheirCarrier() {
        assertTrue(PhoneUtil.checkPhone("13812345678"));
        // A leading 12 is rejected although the length is right; the next two checks fail on a
        // length of 10 digits and on a letter.
        assertFalse(PhoneUtil.checkPhone("12812345678"));
        assertFalse(PhoneUtil.checkPhone("1381234567"));
        assertFalse(PhoneUtil.checkPhone("1381234567a"));
        // getPhoneType returns 1, 2 or 3 by prefix for three carriers, and 0 for an unknown prefix
        // or a number too short to classify.
        assertEquals(1, PhoneUtil.getPhoneType("13812345678"));
        assertEquals(2, PhoneUtil.getPhoneType("18612345678"));
        assertEquals(3, PhoneUtil.getPhoneType("18912345678"));
        assertEquals(0, PhoneUtil.getPhoneType("16212345678"));
        assertEquals(0, PhoneUtil.getPhoneType("189"));
        assertTrue(PhoneUtil.isNumber("000123"));
        assertFalse(PhoneUtil.isNumber("12 3"));
        // An empty string is not a number, so a blank field fails the check.
        assertFalse(PhoneUtil.isNumber(""));
    }

    @Test
    public void signIsMd5OfTheSortedParamsAndSecretWhenCalled() {
        // The LinkedHashMap keeps timestamp before appKey, so matching the digest of the
        // appKey-first text shows that sign sorts the keys itself; the HashMap below checks that
        // input order does not matter.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("timestamp", "1700000000000");
        params.put("appKey", "key");
        // echo -n 'appKey=key&timestamp=1700000000000secret' | md5sum
        assertEquals("68a2350e9bad695b737ffe225d1e7102", MD5Util.sign(params, "secret"));
        Map<String, Object> reordered = new HashMap<>();
        reordered.put("appKey", "key");
        reordered.put("timestamp", "1700000000000");
        assertEquals(MD5Util.sign(params, "secret"), MD5Util.sign(reordered, "secret"));
        // The secret is part of the signed text, so another secret gives another digest.
        assertNotEquals(MD5Util.sign(params, "secret"), MD5Util.sign(params, "other"));
    }

    @Test
    public void preferencesKeepTheTypeOfTheValueAndDefault() {
        Context context = RuntimeEnvironment.getApplication();
        UserPreference.put(context, "flag", true);
        UserPreference.put(context, "level", 1);
        UserPreference.put(context, "size", 5L);
        UserPreference.put(context, "ratio", 0.5f);
        UserPreference.put(context, "name", "ann");
        // Putting null must not throw, and the key then reads back as the given default.
        UserPreference.put(context, "ignored", null);
        assertEquals(true, UserPreference.get(context, "flag", false));
        assertEquals(1, UserPreference.get(context, "level", 0));
        assertEquals(5L, UserPreference.get(context, "size", 0L));
        assertEquals(0.5f, UserPreference.get(context, "ratio", 0f));
        assertEquals("ann", UserPreference.get(context, "name", ""));
        assertEquals(7, UserPreference.get(context, "missing", 7));
        assertEquals("", UserPreference.get(context, "ignored", ""));
        SettingPreference.put(context, "level", 3);
        // The two stores are separate: clearing UserPreference drops its level, while
        // SettingPreference keeps its level of 3.
        UserPreference.clear(context);
        assertEquals(0, UserPreference.get(context, "level", 0));
        assertEquals(3, SettingPreference.get(context, "level", 0));
    }

    @Test
    public void deviceIdIsThePhonesWhereReadableElseAStandByIdKeptOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Without READ_PHONE_STATE the phone's id cannot be read, so a 15-digit id is made and
        // kept: the second call returns the same id, and the IMSI fallback gives a different one.
        String standBy = StandbyDeviceIdUtil.getIMEI(app);
        assertTrue(standBy.matches("\\d{15}"));
        assertEquals(standBy, StandbyDeviceIdUtil.getIMEI(app));
        assertNotEquals(standBy, StandbyDeviceIdUtil.getIMSI(app));

        // Once the permission is granted and the shadow has a device id, that id is returned in
        // place of the kept one.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        assertEquals("860000000000001", StandbyDeviceIdUtil.getIMEI(app));
    }

    @Test
    public void pickedUrisGiveTheirFilePaths() {
        Context context = RuntimeEnvironment.getApplication();
        // the phone's external storage documents provider
        ResolveInfo storage = new ResolveInfo();
        storage.providerInfo = new ProviderInfo();
        storage.providerInfo.authority = "com.android.externalstorage.documents";
        // Registers a documents provider with this authority, so the URI below counts as a
        // document URI of that provider.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), storage);
        // The document id primary:Music/a.mp3, once URL-decoded, maps to the external storage root
        // plus Music/a.mp3.
        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AMusic%2Fa.mp3");
        assertEquals(Environment.getExternalStorageDirectory() + "/Music/a.mp3", FileUtil.getPath(context, document));
        assertEquals("/sdcard/b.mp3", FileUtil.getPath(context, Uri.parse("file:///sdcard/b.mp3")));
        // A volume other than primary has no path here, so getPath returns null.
        assertEquals(null, FileUtil.getPath(context, Uri.parse("content://com.android.externalstorage.documents/document/1234-5678%3Aa.mp3")));
    }

    @Test
    public void hotWordsComeFromAJsonArrayOnly() {
        assertEquals("周杰伦", JsonUtil.fromJsonByArray("[{\"id\":\"h1\",\"name\":\"周杰伦\"}]", HotwordList.class).get(0).getName());
        // The JSON literal null gives an empty list rather than null.
        assertTrue(JsonUtil.fromJsonByArray("null", HotwordList.class).isEmpty());
    }
}
