package com.draveno.alrtsad;

import android.content.Context;

import com.draveno.alrtsad.utils.MD5Util;
import com.draveno.alrtsad.utils.PhoneUtil;
import com.draveno.alrtsad.utils.SettingPreference;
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

/**
 * The rules the jobs rest on: the carrier of a phone number, the request sign, preferences by type.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void phoneNumbersAreCheckedAndGivenTheirCarrier() {
        assertTrue(PhoneUtil.checkPhone("13812345678"));
        assertFalse(PhoneUtil.checkPhone("12812345678"));
        assertFalse(PhoneUtil.checkPhone("1381234567"));
        assertFalse(PhoneUtil.checkPhone("1381234567a"));
        assertEquals(1, PhoneUtil.getPhoneType("13812345678"));
        assertEquals(2, PhoneUtil.getPhoneType("18612345678"));
        assertEquals(3, PhoneUtil.getPhoneType("18912345678"));
        assertEquals(0, PhoneUtil.getPhoneType("16212345678"));
        assertEquals(0, PhoneUtil.getPhoneType("189"));
        assertTrue(PhoneUtil.isNumber("000123"));
        assertFalse(PhoneUtil.isNumber("12 3"));
        assertFalse(PhoneUtil.isNumber(""));
    }

    @Test
    public void signIsMd5OfTheSortedParamsAndSecretWhenCalled() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("timestamp", "1700000000000");
        params.put("appKey", "key");
        // echo -n 'appKey=key&timestamp=1700000000000secret' | md5sum
        assertEquals("68eace06419889840b8eb4d735c919ce", MD5Util.sign(params, "secret"));
        Map<String, Object> reordered = new HashMap<>();
        reordered.put("appKey", "key");
        reordered.put("timestamp", "1700000000000");
        assertEquals(MD5Util.sign(params, "secret"), MD5Util.sign(reordered, "secret"));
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
        UserPreference.put(context, "ignored", null);
        assertEquals(true, UserPreference.get(context, "flag", false));
        assertEquals(1, UserPreference.get(context, "level", 0));
        assertEquals(5L, UserPreference.get(context, "size", 0L));
        assertEquals(0.5f, UserPreference.get(context, "ratio", 0f));
        assertEquals("ann", UserPreference.get(context, "name", ""));
        assertEquals(7, UserPreference.get(context, "missing", 7));
        assertEquals("", UserPreference.get(context, "ignored", ""));
        SettingPreference.put(context, "level", 3);
        UserPreference.clear(context);
        assertEquals(0, UserPreference.get(context, "level", 0));
        assertEquals(3, SettingPreference.get(context, "level", 0));
    }
}
