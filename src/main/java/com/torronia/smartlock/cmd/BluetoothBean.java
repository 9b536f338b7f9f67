/*
 * Describes one lock for building Bluetooth commands: its identity, master code, model code and
 * firmware version, plus host, server and long-term flags. Model names become numeric codes when
 * stored, and getLockType reads them back as ints for the isXxx checks. The supportXxx methods
 * compare the stored version against fixed thresholds through HexUtils. The isSupport and
 * ifSupport methods combine a model check with a version check to decide which lock features
 * apply. LockProxy fills one of these per guest-password request before SetGuestPwdCmd reads it.
 */
package com.torronia.smartlock.cmd;

import com.torronia.smartlock.util.HexUtils;
import com.torronia.smartlock.util.StringUtils;
import com.torronia.smartlock.util.TextUtils;

public class BluetoothBean {
    private String uuid;
    private String masterCode;
    /**
     * When set to non-empty text, this replaces the derived guest code in getGuestEncryptMc.
     */
    private String guestKey;
    private String lockType;
    /**
     * Starts as "" rather than null, so a bean whose version is never set fails the blank-version
     * guard in the feature checks and gets false.
     */
    private String version="";
    /**
     * LockProxy sets this true for guest-password requests; within this class only isHost() reads
     * it.
     */
    private boolean isHost;
    /**
     * Written by both setLongTerm and setLongTermGuest, which behave identically.
     */
    private boolean isLongTerm;
    /**
     * Defaults to true; only setSever changes it.
     */
    private boolean isSever=true;
    private String aesKey;
    /**
     * Kept as a string; LockProxy sets "1".
     */
    private String pwdId;

    public boolean isSever() {
        return isSever;
    }

    public void setSever(boolean sever) {
        isSever = sever;
    }

    public void setLongTerm(boolean longTerm) {
        isLongTerm = longTerm;
    }

    public String getPwdId() {
        return pwdId;
    }

    public void setPwdId(String pwdId) {
        this.pwdId = pwdId;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public boolean isLongTerm() {
        return isLongTerm;
    }


    public void setLongTermGuest(boolean longTerm) {
        isLongTerm = longTerm;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMasterCode() {
        return masterCode;
    }

    public void setMasterCode(String masterCode) {
        this.masterCode = masterCode;
    }

    public String getGuestKey() {
        return guestKey;
    }

    public void setGuestKey(String guestKey) {
        this.guestKey = guestKey;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Stores the model as a numeric code string. A numeric input is kept as given, and a known
     * model name maps to its Constants code. For example, "PGD688F" stores the PGD688F constant,
     * while a numeric string is stored unchanged.
     */
    public void setLockType(String lockType) {
        if (!StringUtils.isNumeric(lockType)) {
            switch (lockType) {
                case "PGD728":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD728);
                    break;
                case "PGD728F":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD728F);
                    break;
                case "PGD829BF":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD829BF);
                    break;
                case "PGD829AF":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD829AF);
                    break;
                case "PGD628F":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD628F);
                    break;
                case "PGD738":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD738);
                    break;
                case "PGD628":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD628);
                    break;
                case "PGD688":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD688);
                    break;
                case "PGD688F":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD688F);
                    break;
                case "PGD688C":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD688C);
                    break;
                case "PGD688FC":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD688FC);
                    break;
                case "PGI302FC":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGI302FC);
                    break;
                case "PGD778":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD778);
                    break;
                case "PGP1203":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGP1203);
                    break;
                // PGD738F, PGD628FS, PGD778F, PGD628A, PGD728FC and PGS603S get codes but have no
                // isXxx predicate in this class, so they are seen only through getLockType().
                case "PGD738F":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD738F);
                    break;
                case "PGD628FS":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD628FS);
                    break;
                case "PGD778F":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD778F);
                    break;
                case "PGD628A":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD628A);
                    break;
                case "PGD728FC":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD728FC);
                    break;
                case "PGS603S":
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGS603S);
                    break;
                // Unknown names are not rejected, so any other name makes the bean look like a
                // PGD728 to every check.
                default:
                    this.lockType = String.valueOf(Constants.LOCK_TYPE_PGD728);
                    break;

            }
        } else {
            this.lockType = lockType;
        }
    }

    /**
     * Returns "" unless both masterCode and uuid are present; otherwise HexUtils derives the host
     * code from the pair. Unlike the guest variant, guestKey plays no part.
     */
    public String getHostEncryptMc() {
        if (TextUtils.isEmpty(masterCode) || TextUtils.isEmpty(uuid))
            return "";
        return HexUtils.getHostEncryptMc(masterCode, uuid);
    }

    /**
     * A non-empty guestKey wins outright. Only without one is the guest code derived from
     * masterCode and uuid, and "" comes back when either is missing.
     */
    public String getGuestEncryptMc() {
        if (TextUtils.isEmpty(guestKey)) {
            //If masterCode or uuid is empty
            if (TextUtils.isEmpty(masterCode) || TextUtils.isEmpty(uuid))
                return "";
            return HexUtils.getGuestEncryptMc(masterCode, uuid);
        }
        return guestKey;
    }


    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    /**
     * A blank version or lockType gives false before any model test, so a null lockType stops here
     * even though getLockType would report PGD728. Five models need a minimum firmware, while
     * PGD688, PGD688F, PGD688C, PGD688FC and PGI302FC qualify at any version. All other models
     * return false.
     */
    public boolean isSupportEncrypt() {
        if (version == null || version.trim().length() == 0 || lockType == null || lockType.trim().length() == 0) {
            return false;
        }
        return (this.isPGD728() && this.support728_V1_09_01())
                || (this.isPGD728F() && this.support728F_V1_00_80())
                || (this.isPGD829AF() && this.support829A_V1_02_80())
                || (this.isPGD628() && this.support628_V1_00_60())
                || (this.isPGD628F() && this.support628F_V1_01_30())
                || this.isPGD688()
                || this.isPGD688F()
                || this.isPGD688C()
                || this.isPGD688FC()
                || this.isPGI302FC()
                ;
    }

    /**
     * Uses the same guard as isSupportEncrypt, then one version threshold per model for PGD728,
     * PGD728F, PGD829AF, PGD628 and PGD628F. All other models, including the PGD688 family, return
     * false.
     */
    public boolean isSupportSilentQuery() {
        if (version == null || version.trim().length() == 0 || lockType == null || lockType.trim().length() == 0) {
            return false;
        }
        return (this.isPGD728() && this.support728_V1_09_21())
                || (this.isPGD728F() && this.support728F_V1_01_22())
                || (this.isPGD829AF() && this.support829AF_V2_02_11())
                || (this.isPGD628() && this.support628_V1_00_79())
                || (this.isPGD628F() && this.support628F_V1_01_72())
                ;
    }

    /**
     * True only for a PGD628F whose version equals the 1.01.84 constant ignoring case, so any
     * other version string returns false.
     */
    public boolean ifSupportReadStatusFromLock()
    {
        if (version == null || version.trim().length() == 0 || lockType == null || lockType.trim().length() == 0) {
            return false;
        }
        return (this.isPGD628F() && this.support628F_V1_01_84());
    }

    /**
     * Falls back to the PGD728 code whenever the stored string is empty or not numeric.
     * setLockType stores only an accepted numeric string or a Constants code, so the fallback
     * mainly covers a bean whose model was never set.
     */
    public int getLockType() {
        if (!TextUtils.isEmpty(lockType) && StringUtils.isNumeric(lockType)) {
            return Integer.parseInt(lockType);
        } else {
            return Constants.LOCK_TYPE_PGD728;
        }
    }

    /**
     * Each isXxx compares the parsed code with one Constants value, so an unset or unknown model
     * reads as PGD728 here.
     */
    public boolean isPGD829BF() {
        return Constants.LOCK_TYPE_PGD829BF == getLockType();
    }

    public boolean isPGD728() {
        return Constants.LOCK_TYPE_PGD728 == getLockType();
    }

    public boolean isPGD728F() {
        return Constants.LOCK_TYPE_PGD728F == getLockType();
    }

    public boolean isPGD829AF() {
        return Constants.LOCK_TYPE_PGD829AF == getLockType();
    }

    public boolean isPGD628F() {
        return Constants.LOCK_TYPE_PGD628F == getLockType();
    }

    public boolean isPGD738() {
        return Constants.LOCK_TYPE_PGD738 == getLockType();
    }

    public boolean isPGD628() {
        return Constants.LOCK_TYPE_PGD628 == getLockType();
    }

    public boolean isPGD688() {
        return Constants.LOCK_TYPE_PGD688 == getLockType();
    }
    public boolean isPGD688F() {
        return Constants.LOCK_TYPE_PGD688F == getLockType();
    }
    public boolean isPGD688C() {
        return Constants.LOCK_TYPE_PGD688C == getLockType();
    }
    public boolean isPGD688FC() { return Constants.LOCK_TYPE_PGD688FC == getLockType(); }
    public boolean isPGI302FC() { return Constants.LOCK_TYPE_PGI302FC == getLockType(); }

    public boolean isPGD778() {
        return Constants.LOCK_TYPE_PGD778 == getLockType();
    }
    public boolean isPGP1203() {
        return Constants.LOCK_TYPE_PGP1203 == getLockType();
    }

    /**
     * Each supportXxx passes a fixed threshold and the current version to HexUtils.compareVersion,
     * threshold first, and returns its answer unchanged; the ordering rule lives in HexUtils.
     */
    public boolean support728_V1_07_00() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_07_00_728, getVersion());
    }

    public boolean support728_V1_07_37() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_07_37_728, getVersion());
    }

    public boolean support728_V1_07_55() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_07_55_728, getVersion());
    }

    public boolean support728_V1_07_53() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_07_53_728, getVersion());
    }

    public boolean support728_V1_07_57() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_07_57_728, getVersion());
    }

    public boolean support728_V1_07_58() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_07_58_728, getVersion());
    }

    public boolean support728_V1_07_63() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_07_63_728, getVersion());
    }

    public boolean support728_V1_07_89() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_07_89_728, getVersion());
    }

    public boolean support728_V1_08_04() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_08_04_728, getVersion());
    }

    public boolean support728_V1_09_01() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_09_01_728, getVersion());
    }

    public boolean support728_V1_09_21() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_09_21_728, getVersion());
    }

    public boolean support728F_V1_00_00() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_00_00_728F, getVersion());
    }

    public boolean support728F_V1_00_26() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_00_26_728F, getVersion());
    }

    public boolean support728F_V1_00_28() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_00_28_728F, getVersion());
    }

    public boolean support728F_V1_00_33() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_00_33_728F, getVersion());
    }

    public boolean support728F_V1_00_36() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_00_36_728F, getVersion());
    }

    public boolean support728F_V1_00_59() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_00_59_728F, getVersion());
    }

    public boolean support728F_V1_00_70() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_00_70_728F, getVersion());
    }

    public boolean support728F_V1_00_72() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_00_72_728F, getVersion());
    }

    public boolean support728F_V1_00_80() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_00_80_728F, getVersion());
    }

    public boolean support728F_V1_01_22() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_01_22_728F, getVersion());
    }

    public boolean support829A_V0_00_60() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_0_00_60_829A, getVersion());
    }

    public boolean support829A_V0_01_80() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_0_01_80_829A, getVersion());
    }

    /**
     * Uses the literal "1.02.01" as the threshold instead of a Constants entry.
     */
    public boolean support829AF_V1_02_01() {
        return HexUtils.compareVersion("1.02.01", getVersion());
    }

    public boolean support829AF_V1_02_25() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_02_25_829AF, getVersion());
    }

    public boolean support829AF_V1_02_27() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_02_27_829AF, getVersion());
    }

    public boolean support829AF_V1_02_31() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_02_31_829AF, getVersion());
    }

    public boolean support829AF_V1_02_80() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_02_80_829AF, getVersion());
    }

    public boolean support829AF_V2_02_11() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_2_02_11_829AF, getVersion());
    }

    /**
     * Takes its threshold from the 829A constant set; isSupportEncrypt uses this method for the
     * PGD829AF model.
     */
    public boolean support829A_V1_02_80() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_02_80_829A, getVersion());
    }


    /**
     * The 628 and 628F groups below follow the same pattern with their own constants.
     */
    public boolean support628_V0_00_33() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_0_00_33_628, getVersion());
    }

    public boolean support628_V0_00_35() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_0_00_35_628, getVersion());
    }

    public boolean support628_V0_00_47() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_0_00_47_628, getVersion());
    }

    public boolean support628_V0_00_50() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_0_00_50_628, getVersion());
    }

    public boolean support628_V1_00_60() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_00_60_628, getVersion());
    }

    public boolean support628_V1_00_79() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_00_79_628, getVersion());
    }

    public boolean support628F_V0_00_78(){
        return HexUtils.compareVersion(Constants.LOCK_VERSION_0_00_78_628F, getVersion());
    }
    public boolean support628F_V0_00_81(){
        return HexUtils.compareVersion(Constants.LOCK_VERSION_0_00_81_628F, getVersion());
    }

    public boolean support628F_V0_01_00(){
        return HexUtils.compareVersion(Constants.LOCK_VERSION_0_01_00_628F, getVersion());
    }
    public boolean support628F_V0_01_03(){
        return HexUtils.compareVersion(Constants.LOCK_VERSION_0_01_03_628F, getVersion());
    }
    public boolean support628F_V0_01_24(){
        return HexUtils.compareVersion(Constants.LOCK_VERSION_0_01_24_628F, getVersion());
    }

    public boolean support628F_V1_01_30() {
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_01_30_628F, getVersion());
    }

    public boolean support628F_V1_01_72(){
        return HexUtils.compareVersion(Constants.LOCK_VERSION_1_01_72_628F, getVersion());
    }
    /**
     * Uses exact, case-insensitive equality rather than compareVersion, so only the constant's own
     * string matches, and the empty default never does.
     */
    public boolean support628F_V1_01_84(){
        return Constants.LOCK_VERSION_1_01_84_628F.equalsIgnoreCase(getVersion());

    }

}
