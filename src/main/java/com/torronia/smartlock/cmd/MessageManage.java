/*
 * Holds the protocol constants that the lock command classes share: reply command codes, request
 * command ids, reply error codes, settings indexes, event ids, unlock-record types, lock status
 * pairs and encryption type numbers. The class has no methods, and other code reads its values
 * directly. For example, QueryLockStatusCmd matches a reply's four-hex-digit command type against
 * CODE_GET_SEE_LOCK_STATUS or CODE_GET_NEW_QUERY_LOCK_STATUS, and writes ENCRYPT_HOST into its
 * frame. Each reply command code declared above the AT strings begins with CMD_CODE_SUCCESS "0A"
 * and then gives the request id in two hex digits, so CMD_QUERY_LOCK_STATUS "9" pairs with "0A09"
 * and CMD_NEW_QUERY_LOCK_STATUS "1E" pairs with "0A1E".
 */
package com.torronia.smartlock.cmd;

public class MessageManage {
    /**
     * 获取值的命令
     */
    public static final String CODE_GET_SET_MASTER = "0A0101";
    /**
     * Six-digit codes add a sub-command byte after the two-digit command, so this code and
     * CODE_GET_SET_MASTER "0A0101" share command 01 and differ only in the sub byte, 04 against
     * 01.
     */
    public static final String CODE_GET_START_MASTER = "0A0104";
    public static final String CODE_GET_SET_ADMIN_PWD = "0A0102";
    public static final String CODE_GET_SET_GUEST_PWD = "0A0103";
    /**
     * Sub bytes in this group are not declared in numeric order (05, 07, 06, 08), so read a sub
     * byte from its value rather than from where it sits in the list.
     */
    public static final String CODE_GET_SET_TPC = "0A0105";
    public static final String CODE_GET_SET_TPC_LONG_TERM = "0A0107";
    public static final String CODE_GET_SET_LONG_TERM_PWD = "0A0106";
    public static final String CODE_GET_SET_LONG_TERM_GUEST_PWD = "0A0108";
    /**
     * QueryLockStatusCmd compares its four-digit reply type with equalsIgnoreCase against whole
     * codes like this one, so a six-digit code could never equal such a four-digit type.
     */
    public static final String CODE_GET_TO_LOCK = "0A07";
    public static final String CODE_GET_DELETE_ADMIN_PWD = "0A02";
    /**
     * This code begins with CODE_GET_DELETE_ADMIN_PWD "0A02", so a prefix test for 0A02 would also
     * accept 0A0203; only whole-string comparison tells the two apart.
     */
    public static final String CODE_GET_DELETE_GUEST_PWD = "0A0203";
    public static final String CODE_GET_QUERY_PWD = "0A03";
    public static final String CODE_GET_SYNC_LOCK_RECORD = "0A04";
    public static final String CODE_GET_SET_LOCK_TIME = "0A05";
    public static final String CODE_GET_SET_LOCK_NAME = "0A06";
    public static final String CODE_GET_SEE_LOCK_STATUS = "0A09";
    public static final String CODE_GET_DELETE_LOCK = "0A0F";
    public static final String CODE_GET_RESET_LOCK_AND_RESTART = "0A10";
    public static final String CODE_GET_SET_ALARM_LEVEL = "0A0B";
    public static final String CODE_GET_SET_PROG_KEY = "0A0D";

    public static final String CODE_GET_CHECK_OTA_VER = "0A08";
    public static final String CODE_GET_DEVICE_OTA_SEND_DATA = "0A0E";

    public static final String CODE_GET_SET_AUTO_LOCK_TIME = "0A12";

    public static final String CODE_GET_START_SENSOR = "0A14";
    public static final String CODE_GET_QUERY_SENSOR = "0A15";
    public static final String CODE_GET_DELETE_SENSOR = "0A16";
    public static final String CODE_GET_STOP_SENSOR = "0A17";
    public static final String CODE_GET_FEEDBACK_SENSOR = "0A18";

    public static final String CODE_GET_LOCK_SETTINGS = "0A19";
    public static final String CODE_GET_NEW_QUERY_PWD = "0A11";

    /**
     * This code and CODE_GET_HEARTBEAT share command 1A, the same id as CMD_LOCK_OTHER_QUERY, and
     * differ only in sub bytes 01 and 02.
     */
    public static final String CODE_GET_LOCK_OTHER_QUERY = "0A1A01";
    public static final String CODE_GET_HEARTBEAT = "0A1A02";

    /**同步密码本中的旧密码*/
    public static final String CODE_GET_SET_HOST_NEW_OMK = "0A0109";
    public static final String CODE_GET_SET_LONG_TERM_NEW_OMK = "0A010A";
    /**
     * The set codes for the new OMK sit under command 01 with sub bytes 09 and 0A. The three
     * queries share command 1C, the same id as CMD_QUERY_OMK, with sub bytes 01 to 03.
     */
    public static final String CODE_GET_QUERY_HOST_NEW_OMK = "0A1C01";
    public static final String CODE_GET_QUERY_LONG_TERM_NEW_OMK = "0A1C02";
    public static final String CODE_GET_QUERY_SET_TIME_NEW_OAC = "0A1C03";

    public static final String CODE_GET_RESET_BLE_MODULE = "0A1D";

    public static final String CODE_GET_SET_OAC = "0A010B";
    public static final String CODE_GET_NEW_QUERY_LOCK_STATUS = "0A1E";

    /**
     * Pairs with CMD_NEW_QUERY_OAC_LOCK_RECORD "20", following the 0A-plus-id pattern.
     */
    public static final String CODE_GET_QUERY_OAC_LOCK_RECORD = "0A20";
    /**
     * 用于修改蓝牙名称
     * AT+SN
     * 蓝牙名称（1~16byte 字符串）
     * 例如：AT+SN TORRONIA DNY_7B24 ,则机身以太网口 ble 名称变为“TORRONIA DNY_7B24”
     */
    private static String AT = "AT+";
    /**
     * The private AT prefix is joined here, giving "AT+SN" and "AT+SRESTART"; callers see only
     * these joined strings.
     */
    public static String AT_SN = AT + "SN";
    public static String AT_SRESTART = AT + "SRESTART";

    //=================================================================
    /**
     * 锁设置
     */
    /** 烦人按键*/
    public static final int LOCK_SETTINGS_PIN_CRAZY = 0;
    /** 键盘提示音*/
    public static final int LOCK_SETTINGS_KEY_TONE = 1;
    /** 报警模式*/
    public static final int LOCK_SETTINGS_ALARM_MODEL = 2;
    /** 自动锁门设置*/
    public static final int LOCK_SETTINGS_AUTO_LOCK = 3;

    public static final int LOCK_SETTINGS_QUERY_OTHER_SETTING = 4;
    //=================================================================
    public static String CODE_SUCCESS = "00";
    /**
     * "0A" is the prefix that every reply command code above starts with, while CODE_SUCCESS "00"
     * is a separate two-digit status value.
     */
    public static String CMD_CODE_SUCCESS = "0A";

    /**
     * 返回的错误码
     */
    /** 密码错误 */
    public static final String CODE_GET_FAIL_FF_PASSWORDERROR = "FF";
    /** 未知错误 */
    public static final String CODE_GET_FAIL_FE_UNLNOWN = "FE";
    /** 密码重复 */
    public static final String CODE_GET_FAIL_FD_PASSWORD_REPEATIVE = "FD";
    /**
     * Master code is not enable yet.please set masterCode and pair the lock
     * first
     */
    public static final String CODE_GET_FAIL_FC_MASTERCODE_NOTENABLE = "FC";
    /** 密码超载，请先删除密码 */
    public static final String CODE_GET_FAIL_FB_PASSWORD_OVERLOAD = "FB";
    /**(未知id)*/
    public static final String CODE_GET_FAIL_FA_UNKNOW_CMD = "FA";
    /** 密码过期 */
    public static final String CODE_GET_FAIL_F9_PASSWORD_OVERTIMER = "F9";
    /** 密码错误3次后，无法更改密码 */
    public static final String CODE_GET_FAIL_F8_CANNOT_CHANGEPW = "F8";
    /** CRC验证错误 */
    public static final String CODE_GET_FAIL_F5_CRC_VERIFICATION = "F5";
    // AA 01 65 00 00 00 00 04 FF 0A FF FF 00
    public static final String CODE_GET_FAIL_F3 = "F3";
    /**
     * Unlike the two-digit error codes above, this one has four hex digits, the same length as the
     * command type that QueryLockStatusCmd.getCmdType cuts from a reply.
     */
    public static final String CODE_GET_FAIL_FF_INVALID_CMD = "0AFF";

    /**
     * 客户提供的命令
     */
    /**输入管理员密码、设置管理员密码、开锁、同步开锁记录、设置锁时间、设置锁名称、查看锁状态、重置锁并重启、设置报警程度*/
    public static final String CMD_SET_MASTER_CODE = "1";
    /**
     * Several request ids share a value: "2" is also CMD_DELETE_PWD and
     * CMD_DELETE_PWD_SET_MASTER_CODE, "1" is also CMD_INDEX_ONE, "3" is also
     * CMD_DELETE_PWD_SET_GUEST_CODE, and "4" is also CMD_SYNC_LOCK_RECORD. An equality test cannot
     * tell these apart, and a switch cannot use two of them as case labels.
     */
    public static final String CMD_SET_MASTER_PWD = "2";
    public static final String CMD_SET_NEW_MASTER_CODE = "4";
    /**输入管理员密码查询、输入管理员密码时，查询所有的密码ID、密码个数*/
    public static final String CMD_OLD_QUERY_PWD = "3";
    /**
     * 首次操作是DLL收到12响应长度为3的消息,不用发指令.
     * */
    public static final String CMD_UNLOCK = "7";
    /**用于服务器解锁用*/
    public static final String CMD_UNLOCK_BY_SERVER = "1B";

    /**输入管理员密码查询、输入管理员密码时，查询所有的密码ID、密码个数*/
    public static final String CMD_NEW_QUERY_PWD = "11";
    public static final String CMD_OTA_CHECK_VERSION = "8";

    /**
     * QueryLockStatusCmd.getData sends this id on its path without encryption, and the reply type
     * it accepts for it is 0A09.
     */
    public static final String CMD_QUERY_LOCK_STATUS = "9";
    /**
     * Request ids are hex digits without a leading zero, so "10" means 0x10, as
     * CODE_GET_RESET_LOCK_AND_RESTART "0A10" shows, and does not mean ten.
     */
    public static final String CMD_RESET_LOCK = "10";
    public static final String CMD_SET_AUTO_LOCK_TIME = "12";

    public static final String CMD_START_SENSOR = "14";
    public static final String CMD_QUERY_SENSOR = "15";
    public static final String CMD_DELETE_SENSOR = "16";
    public static final String CMD_STOP_SENSOR = "17";
    public static final String CMD_FEEDBACK_SENSOR = "18";
    public static final String CMD_LOCK_SETTINGS = "19";
    public static final String CMD_LOCK_OTHER_QUERY = "1A";

    /**
     * "B" is the hex digit for 0x0B, matching CODE_GET_SET_ALARM_LEVEL "0A0B".
     */
    public static final String CMD_SET_ALARM = "B";
    public static final String CMD_DELETE_LOCK = "F";
    public static final String CMD_OTA_SEND_DATA = "E";

    //实时更新家庭密码
    public static final String CMD_QUERY_OMK = "1C";

    public static final String CMD_RESET_BLE_MODULE = "1D";

    /**
     * 随机数
     */
    public static final String CMD_SEND_GARBAGE = "000000";
    /**
     * 输入普通密码时，发送的第一个字节
     */
    public static final String CMD_INDEX_ONE = "1";
    /**
     * 删除密码
     */
    public static final String CMD_DELETE_PWD = "2";
    /** 删除密码 设置管理员密码 */
    public static final String CMD_DELETE_PWD_SET_MASTER_CODE = "2";
    /** 删除密码 设置普通密码 */
    public static final String CMD_DELETE_PWD_SET_GUEST_CODE = "3";
    /**
     * Sent on the AES path of QueryLockStatusCmd.getData; the reply type accepted for it is 0A1E.
     */
    public static final String CMD_NEW_QUERY_LOCK_STATUS = "1E";

    /**
     * 同步开锁记录
     */
    public static final String CMD_SYNC_LOCK_RECORD = "4";
    public static final String CMD_NEW_QUERY_OAC_LOCK_RECORD = "20";
    /**
     * 查询密码时 查询
     */
    public static final String CMD_INDEX_FIVES = "5";
    /**
     * Has the same value as CMD_SET_ALARM "B", so the two cannot be told apart by equality or used
     * together as switch labels.
     */
    public static final String CMD_SET_OAC = "B";
    /**锁蓝牙模块来源第一号为1,其他协议来源(app)为0,例如server请求*/
    public static final String CMD_SOURCE_APP = "0";
    public static final String CMD_SOURCE_HUB = "1";
    /**
     * QueryLockStatusCmd passes this source to HexUtils.getAESBean when it builds the AES
     * lock-status query.
     */
    public static final String CMD_SOURCE_SERVER = "2";

    /** lock is blackOrWhite status */
    public static final int SYSTEM_STATUS_BLACK = 1;
    /** lock is whiteOrBlack status */
    public static final int SYSTEM_STATUS_WHITE = 2;
    /**
     * Event ids are all distinct but not contiguous: 4 and 11 are unused, -10 and -1 lie below
     * zero, and the lock-status variants sit at 221, 222 and 231. A new id must avoid every value
     * already listed here.
     */
    public static final int EVENT_INIT = -10;
    public static final int EVENT_SET_MASTER_CODE = 0;
    public static final int EVENT_START_MASTER_CODE = 1;
    public static final int EVENT_SET_ADMIN_PWD = 2;
    public static final int EVENT_SET_GUEST_PWD = 3;
    public static final int EVENT_DELETE_ADMIN_PWD = 5;
    public static final int EVENT_DELETE_GUEST_PWD = 6;
    public static final int EVENT_QUERY_PWD = 7;
    public static final int EVENT_SYNC_LOCK_RECORD = 8;
    public static final int EVENT_SET_LOCK_TIME = 9;
    public static final int EVENT_SET_LOCK_NAME = 10;
    public static final int EVENT_DELETE_LOCK = 12;
    public static final int EVENT_RESET_LOCK_AND_RESTART = 13;
    public static final int EVENT_SET_ALARM_LEVEL = 14;
    public static final int EVENT_SET_PROG_KEY = 15;
    public static final int EVENT_CHECK_OTA_VER = 16;
    public static final int EVENT_DEVICE_OTA_SEND_DATA = 17;
    public static final int EVENT_HOST_UNLOCK = 18;
    public static final int EVENT_HOST_LOCK = 19;
    public static final int EVENT_GUEST_UNLOCK = 20;
    public static final int EVENT_GUEST_LOCK = 21;
    public static final int EVENT_HOST_QUERY_LOCK_STATUS = 22;
    public static final int EVENT_GUEST_QUERY_LOCK_STATUS = 23;
    public static final int EVENT_SET_AUTO_LOCK_TIME = 24;
    public static final int EVENT_SET_START_SENSOR = 25;
    public static final int EVENT_SET_QUERY_SENSOR = 26;
    public static final int EVENT_SET_DELETE_SENSOR = 27;
    public static final int EVENT_SET_STOP_SENSOR = 28;
    public static final int EVENT_SET_FEEDBACK_SENSOR = 29;
    public static final int EVENT_LOCK_SETTINGS = 30;
    public static final int EVENT_SET_OMK = 31;
    public static final int EVENT_OTHER_QUERY = 32;
    public static final int EVENT_QUERY_OMK = 33;
    public static final int EVENT_HEARTBEAT = 34;
    public static final int EVENT_RESET_BLE_MODULE = 35;
    public static final int EVENT_LONG_TERM_UNLOCK = 36;
    public static final int EVENT_LONG_TERM_LOCK = 37;

    /**
     * Values 38 and 39 are declared after 40 and 41; only the values matter, not the order of
     * declaration.
     */
    public static final int EVENT_SET_OAC =             40;
    public static final int EVENT_HOST_NEW_QUERY_LOCK_STATUS =             41;
    public static final int EVENT_GUEST_NEW_QUERY_LOCK_STATUS =             38;

    public static final int EVENT_SYNC_OAC_LOCK_RECORD =             39;

    public static final int EVENT_HOST_QUERY_LOCK_STATUS_Q =             221;
    public static final int EVENT_GUEST_QUERY_LOCK_STATUS_Q =             231;

    public static final int EVENT_QUERY_LOCK_STATUS_USELESS =             -1;
    public static final int EVENT_QUERY_LOCK_STATUS =             222;
    /**
     * 1:开锁 2:关锁
     */
    public static String TYPE_UNLOCK = "1";
    public static String TYPE_LOCK = "2";
    /**
     * In these pairs the first digit is the door and the second is the lock, with 1 meaning open.
     */
    public static String LOCK_STATUS_0 = "00";// 0 门关 锁关
    public static String LOCK_STATUS_1 = "11";// 1 门开 锁开
    public static String LOCK_STATUS_2 = "01";// 2 门关 锁开
    public static String LOCK_STATUS_3 = "10";// 3 门开 锁关
    /**编程键是否开启0:关闭；1:打开；*/
    public static String PROG_KEY_DISABLE = "0";
    public static String PROG_KEY_ENABLE = "1";
    /** 报警模式为低 */
    public static final String ALARM_LEVEL_LOW = "0";
    /** 报警模式为中 */
    public static final String ALARM_LEVEL_MEDIUM = "1";
    /** 报警模式为高 */
    public static final String ALARM_LEVEL_HIGH = "2";
    /** 报警模式为关闭 */
    public static final String ALARM_LEVEL_CLOSE = "3";
    /**app开锁，到时候通过其他APP用户得到开锁记录就是这个数字*/
    public static final String UNLOCK_APP_UNLOCK = "1";
    /**键盘开锁*/
    public static final String UNLOCK_KEYBOARD_UNLOCK = "2";
    /**临时密码开锁*/
    public static final String UNLOCK_TEMPPWD_UNLOCK = "3";
    /**钥匙开锁*/
    public static final String UNLOCK_KEY_UNLOCK = "4";
    /**家居模式开锁*/
    public static final String UNLOCK_FAMILY_UNLOCK = "5";
    /**锁端挂锁，由于表针位于最顶部，以按最顶部时间处理*/
    public static final String UNLOCK_LOCKCLOCK_UPDATE = "6";
    /**报警开锁(一锁就开的程序)*/
    public static final String UNLOCK_ALARM_ON = "7";
    /**低电量开锁*/
    public static final String UNLOCK_LOW_BATT = "8";
    /**紧急开锁*/
    public static final String UNLOCK_EMERGENCY_PW = "9";
    /**rfid 指纹开锁*/
    public static final String UNLOCK_RFID = "10";
    /**
     * Unlock-record types are decimal strings running from 1 to 29 with no gaps, unlike the hex
     * request ids, so "10" and "11" here mean ten and eleven.
     */
    public static final String UNLOCK_FINGER_PRINT = "11";
    public static final String UNLOCK_ONCE_PW = "12";
    //idtype是1的锁门记录解析。将idtype换成了lockType
    /**键盘访客开锁*/
    public static final String UNLOCK_KEYGUEST_OPEN = "13";
    /**键盘家居开锁*/
    public static final String UNLOCK_KEYFAMILY_OPEN = "14";
    /**omk访客开锁, 这个就是密码本置换开锁即omk开锁*/
    public static final String UNLOCK_OMKGUEST_OPEN = "15";
    /**omk家居开锁*/
    public static final String UNLOCK_OMKFAMILY_OPEN = "16";
    /**omk一次性密码开锁*/
    public static final String UNLOCK_OMKONECE_OPEN = "17";
    //IdType是5的锁门记录解析

    public static final String UNLOCK_LGUEST_OMK_GUEST_OPEN = "18";
    public static final String UNLOCK_LGUEST_OMK_FAMILY_OPEN = "19";
    public static final String UNLOCK_LGUEST_OMK_ONCE_OPEN = "20";
    /**长期密码一次性密码开锁*/
    public static final String UNLOCK_LGUEST_ONCE_PW_OPEN = "21";
    /**长期临时密码访客开锁*/
    public static final String UNLOCK_LGUEST_GUEST_OPEN = "22";
    /**长期临时密码家居开锁*/
    public static final String UNLOCK_LGUEST_FAMILY_OPEN = "23";
    /**长期密码开锁*/
    public static final String UNLOCK_LGUEST_OPEN = "24";
    /**长期密码蓝牙开锁*/
    public static final String UNLOCK_LGUEST_BT_OPEN = "25";
    /**长期密码访客蓝牙开锁*/
    public static final String UNLOCK_LGUEST_GUEST_BT_OPEN = "26";
    /**长期密码家居蓝牙开锁*/
    public static final String UNLOCK_LGUEST_FAMILY_BT_OPEN = "27";

    public static final String UNLOCK_OAC_TIME_LIMI_OPEN = "28";
    public static final String UNLOCK_OAC_ONE_TIME_OPEN = "29";

    public static final String FAMLIY_UNLIMITED = "FFFFFFFFFF";

    public static final String ID_HOST_PWDID = "0";
    public static final String ID_TEMP_USER_PWDID = "8";
    public static final String ID_ONE_TIME_PWD_PWDID = "9";

    public static final String TYPE_TEMP = "V";
    public static final String TYPE_OMK = "O";
    public static final String TYPE_FAMILY = "M";
    public static final String TYPE_LONG_TERM = "A";

    /**
     * Encryption types run from 1 to 5 and then 7. QueryLockStatusCmd.getSendCmdString writes
     * ENCRYPT_HOST into the byte just before the CRC, so each value must fit in one byte.
     */
    public static final int ENCRYPT_HOST = 1;
    public static final int ENCRYPT_GUEST = 2;
    public static final int ENCRYPT_INIT = 3;
    public static final int ENCRYPT_LONG_TERM = 4;
    public static final int ENCRYPT_AES = 5;
    public static final int ENCRYPT_AES_SERVER = 7;

    public static final String UNLOCK_HOST = "2";
    public static final String UNLOCK_GUEST = "3";

}
