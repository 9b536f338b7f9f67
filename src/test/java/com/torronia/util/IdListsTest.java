/*
 * Checks two fixed id lists, each answering membership through hasValue, and how SysParamUtil
 * picks a property name out of a dotted key.
 */
package com.torronia.util;

import static org.junit.Assert.*;

import org.junit.Test;

/** Job 13: the id lists and parameter names. */
public class IdListsTest {

    @Test
    public void specialOtaAccountsMatchLowerCaseInput() {
        SpecialOTAAcctRepo repo = SpecialOTAAcctRepo.getInstance();
        // The list runs from acct001 to acct109; the upper-case form of a listed account does not
        // match.
        assertTrue(repo.hasValue("acct001@mail.example"));
        assertTrue(repo.hasValue("acct109@mail.example"));
        assertFalse(repo.hasValue("acct110@mail.example"));
        assertFalse(repo.hasValue("ACCT001@mail.example"));
    }

    @Test
    public void wrongDeviceIdsMatchExactly() {
        WrongDeviceIdRepo repo = WrongDeviceIdRepo.getInstance();
        // The match is exact: changing the hex case or one digit fails, and null gives false.
        assertTrue(repo.hasValue("343647053939373811005f00"));
        assertFalse(repo.hasValue("343647053939373811005F00"));
        assertFalse(repo.hasValue("343647053939373811005e00"));
        assertFalse(repo.hasValue(null));
    }

    @Test
    public void propertyNameIsTheSecondToken() {
        // The name is the second dot-separated token; a key with no dot gives an empty string.
        assertEquals("prop", SysParamUtil.getPropertyName("obj.prop.x"));
        assertEquals("", SysParamUtil.getPropertyName("obj"));
    }
}
