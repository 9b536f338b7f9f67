/*
 * Checks the shared CommonUtil helpers against fixed inputs: MD5 digests in two forms, the JSON
 * error, success and retry responses, time-zone strings, the per-platform app-version gate and
 * account masking.
 */
package com.torronia.smartlock.util;

import static org.junit.Assert.*;

import net.sf.json.JSONObject;
import org.junit.Test;

/** Job 12: the server helpers. */
public class CommonUtilTest {
    /**
     * One instance from getInstance serves the instance-method checks, while the digest and
     * masking helpers are called statically.
     */
    private final CommonUtil util = CommonUtil.getInstance();

    @Test
    public void md5FormsDifferOnlyInLeadingZeros() throws UserException {
        // The digest of "jk8ssl" starts with eight zeros; the iOS form keeps all 32 hex
        // characters, while getMD5 gives the same digest with those zeros dropped, 24 characters.
        assertEquals("0000000018e6137ac2caab16074784a6", CommonUtil.getMD5ForIos("jk8ssl"));
        assertEquals("18e6137ac2caab16074784a6", CommonUtil.getMD5("jk8ssl"));
        // The digest of "abc" has no leading zero, so getMD5 returns all 32 characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtil.getMD5("abc"));
    }

    @Test
    public void responses() {
        UserException ue = new UserException("100923", "bad version");
        JSONObject full = util.buildErrResponse("dev1", "tok1", ue);
        assertEquals("dev1", full.getString("deviceId"));
        assertEquals("tok1", full.getString("coToken"));
        assertEquals("100923", full.getJSONObject("error").getString("code"));
        assertEquals("bad version", full.getJSONObject("error").getString("description"));
        // With only a code, no deviceId or coToken keys are added, and the code ends up under
        // error.description.
        JSONObject bare = util.buildErrResponse("100930");
        assertFalse(bare.has("deviceId") || bare.has("coToken"));
        assertEquals("100930", bare.getJSONObject("error").getString("description"));
        // The overload taking a long puts it in the response as the string "uid", even with a null
        // device and token.
        assertEquals("7", util.buildErrResponse(7L, null, null, ue).getString("uid"));
        // These builders put their code under the key "cod", not under an error object.
        assertEquals("100000", util.buildSuccessResponse().getString("cod"));
        assertEquals("101000", util.buildRetryResponse().getString("cod"));
        assertEquals("100903", util.buildChkAcctResponse(false).getString("cod"));
    }

    @Test
    public void timeZoneCheck() {
        assertTrue(util.isValidTimeZone("+8:00"));
        // A bare "0" is accepted, but an offset with no leading sign ("8:00") or an hour of 25 is
        // refused.
        assertTrue(util.isValidTimeZone("0"));
        assertFalse(util.isValidTimeZone("+25:00"));
        assertFalse(util.isValidTimeZone("8:00"));
    }

    @Test
    public void appVersionCheck() throws UserException {
        // iOS versions are dotted, and 1.1.0 passes.
        assertTrue(util.isVerHavingModelAndFwVer("ios", "1.1.0"));
        assertFalse(util.isVerHavingModelAndFwVer("IOS", "1.0.9"));
        // Android versions are plain build numbers, with 107 passing and 106 failing; a dotted
        // Android string throws UserException 100923 instead of returning false.
        assertTrue(util.isVerHavingModelAndFwVer("android", "107"));
        assertFalse(util.isVerHavingModelAndFwVer("android", "106"));
        try {
            util.isVerHavingModelAndFwVer("android", "1.0.7");
            fail("a bad version must be refused");
        } catch (UserException ue) {
            assertEquals("100923", ue.getErrorCode());
        }
    }

    @Test
    public void accountMasking() {
        // Eleven characters keep the first one and the last six, and the four between become
        // stars; five characters come back unchanged, and null stays null.
        assertEquals("1****001234", CommonUtil.maskUserAcct("13800001234"));
        assertEquals("abcde", CommonUtil.maskUserAcct("abcde"));
        assertNull(CommonUtil.maskUserAcct(null));
    }
}
