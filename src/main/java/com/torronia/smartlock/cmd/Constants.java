/*
 * Holds fixed lookup values for lock models: numeric type codes, full type names, short names, and
 * firmware version strings grouped per model. Every member is a static final int or String
 * literal, so each is a compile-time constant. Java copies such constants into every class that
 * reads them, and those classes must be recompiled after a value here changes.
 */
package com.torronia.smartlock.cmd;

public class Constants {
    /**
     * Type codes run without gaps from 0x00 to 0x14, one per model, and all fit in a single
     * unsigned byte. The next free code after this run is 0x15.
     */
    public static final int LOCK_TYPE_PGD829BF = 0x00;
    public static final int LOCK_TYPE_PGD728 = 0x01;
    public static final int LOCK_TYPE_PGD728F = 0x02;
    public static final int LOCK_TYPE_PGD829AF = 0x03;
    public static final int LOCK_TYPE_PGD628F = 0x04;
    public static final int LOCK_TYPE_PGD738 = 0x05;
    public static final int LOCK_TYPE_PGD628 = 0x06;
    public static final int LOCK_TYPE_PGD688 = 0x07;
    public static final int LOCK_TYPE_PGD688F = 0x08;
    public static final int LOCK_TYPE_PGD688C = 0x09;
    public static final int LOCK_TYPE_PGD688FC = 0x0A;
    public static final int LOCK_TYPE_PGI302FC = 0x0B;
    public static final int LOCK_TYPE_PGD778 = 0x0C;
    public static final int LOCK_TYPE_PGP1203 = 0x0D;
    public static final int LOCK_TYPE_PGD738F = 0x0E;
    public static final int LOCK_TYPE_PGD628FS = 0x0F;
    public static final int LOCK_TYPE_PGD728FS = 0x10;
    public static final int LOCK_TYPE_PGD778F = 0x11;
    public static final int LOCK_TYPE_PGD628A = 0x12;
    public static final int LOCK_TYPE_PGD728FC = 0x13;
    public static final int LOCK_TYPE_PGS603S = 0x14;
    /**************lock type name
     * ******************
     */
    public static final String LOCK_TYPE_NAME_PGD829BF = "PGD829BF";
    /**
     * Each full type name equals the suffix of its constant's name, so the constant name and value
     * can be derived from each other.
     */
    public static final String LOCK_TYPE_NAME_PGD728 = "PGD728";
    public static final String LOCK_TYPE_NAME_PGD728F = "PGD728F";
    public static final String LOCK_TYPE_NAME_PGD829AF = "PGD829AF";
    public static final String LOCK_TYPE_NAME_PGD628F = "PGD628F";
    public static final String LOCK_TYPE_NAME_PGD738 = "PGD738";
    public static final String LOCK_TYPE_NAME_PGD628 = "PGD628";
    public static final String LOCK_TYPE_NAME_PGD688 = "PGD688";
    public static final String LOCK_TYPE_NAME_PGD688F = "PGD688F";
    public static final String LOCK_TYPE_NAME_PGD688C = "PGD688C";
    public static final String LOCK_TYPE_NAME_PGD688FC = "PGD688FC";
    public static final String LOCK_TYPE_NAME_PGI302FC = "PGI302FC";
    public static final String LOCK_TYPE_NAME_PGD778 = "PGD778";
    public static final String LOCK_TYPE_NAME_PGP1203 = "PGP1203";
    public static final String LOCK_TYPE_NAME_PGD738F = "PGD738F";
    public static final String LOCK_TYPE_NAME_PGD628FS = "PGD628FS";
    public static final String LOCK_TYPE_NAME_PGD778F = "PGD778F";
    public static final String LOCK_TYPE_NAME_PGD628A = "PGD628A";
    public static final String LOCK_TYPE_NAME_PGD728FC = "PGD728FC";
    public static final String LOCK_TYPE_NAME_PGS603S = "PGS603S";

    /**************lock name ******************/
    public static final String LOCK_NAME_PGD829BF = "829BF";
    /**
     * Short names drop the leading letters of the full type name. One short name can be a prefix
     * of another, as LOCK_NAME_PGD688 is of LOCK_NAME_PGD688F and LOCK_NAME_PGD688FC. A match by
     * containment or startsWith can therefore hit the wrong model, while equals cannot.
     */
    public static final String LOCK_NAME_PGD728 = "728";
    public static final String LOCK_NAME_PGD728F = "728F";
    public static final String LOCK_NAME_PGD829AF = "829AF";
    public static final String LOCK_NAME_PGD628F = "628F";
    public static final String LOCK_NAME_PGD738 = "738";
    public static final String LOCK_NAME_PGD628 = "628";
    public static final String LOCK_NAME_PGD688 = "688";
    public static final String LOCK_NAME_PGD688F = "688F";
    public static final String LOCK_NAME_PGD688C = "688C";
    public static final String LOCK_NAME_PGD688FC = "688FC";
    public static final String LOCK_NAME_PGI302FC = "I302FC";
    public static final String LOCK_NAME_PGD778 = "778";
    public static final String LOCK_NAME_PGP1203 = "P1203";

    /***************** version *****************/
    public static final String LOCK_VERSION_1_07_00_728 = "1.07.00";
    /**
     * Versions use three dot-separated fields, the last two padded to two digits. For strings in
     * exactly this shape, plain String comparison orders them the same way as numeric comparison.
     */
    public static final String LOCK_VERSION_1_07_37_728 = "1.07.37";
    public static final String LOCK_VERSION_1_07_53_728 = "1.07.53";
    public static final String LOCK_VERSION_1_07_55_728 = "1.07.55";
    public static final String LOCK_VERSION_1_07_57_728 = "1.07.57";
    public static final String LOCK_VERSION_1_07_58_728 = "1.07.58";
    public static final String LOCK_VERSION_1_07_63_728 = "1.07.63";
    public static final String LOCK_VERSION_1_07_89_728 = "1.07.89";
    public static final String LOCK_VERSION_1_08_04_728 = "1.08.04";
    public static final String LOCK_VERSION_1_09_01_728 = "1.09.01";
    public static final String LOCK_VERSION_1_09_21_728 = "1.09.21";

    /**
     * The same version string can belong to several models, so a version alone does not identify a
     * model. It has to be read together with a type code.
     */
    public static final String LOCK_VERSION_1_00_00_728F = "1.00.00";
    public static final String LOCK_VERSION_1_00_26_728F = "1.00.26";
    public static final String LOCK_VERSION_1_00_28_728F = "1.00.28";
    public static final String LOCK_VERSION_1_00_33_728F = "1.00.33";
    public static final String LOCK_VERSION_1_00_36_728F = "1.00.36";
    public static final String LOCK_VERSION_1_00_59_728F = "1.00.59";
    public static final String LOCK_VERSION_1_00_70_728F = "1.00.70";
    public static final String LOCK_VERSION_1_00_72_728F = "1.00.72";
    public static final String LOCK_VERSION_1_00_80_728F = "1.00.80";
    public static final String LOCK_VERSION_1_01_22_728F = "1.01.22";

    /**
     * Any comparison sees the value, not the name. LOCK_VERSION_1_02_01_829AF holds "0.02.01",
     * whose first field differs from the one in its name.
     */
    public static final String LOCK_VERSION_0_00_60_829AF = "0.00.60";
    public static final String LOCK_VERSION_0_01_80_829AF = "0.01.80";
    public static final String LOCK_VERSION_1_02_01_829AF = "0.02.01";
    public static final String LOCK_VERSION_1_02_25_829AF = "1.02.25";
    public static final String LOCK_VERSION_1_02_27_829AF = "1.02.27";
    public static final String LOCK_VERSION_1_02_31_829AF = "1.02.31";
    public static final String LOCK_VERSION_1_02_80_829AF = "1.02.80";
    public static final String LOCK_VERSION_2_02_11_829AF = "2.02.11";

    /**
     * These values repeat the first entries of the 829AF group, so equal strings appear under two
     * model groups.
     */
    public static final String LOCK_VERSION_0_00_60_829A = "0.00.60";
    public static final String LOCK_VERSION_0_01_80_829A = "0.01.80";
    public static final String LOCK_VERSION_1_02_25_829A = "1.02.25";
    public static final String LOCK_VERSION_1_02_27_829A = "1.02.27";
    public static final String LOCK_VERSION_1_02_31_829A = "1.02.31";
    public static final String LOCK_VERSION_1_02_80_829A = "1.02.80";

    /**
     * Entries are not listed in ascending order ("0.00.33" follows "0.00.47"). Position in this
     * list says nothing about release order; sort by value instead.
     */
    public static final String LOCK_VERSION_0_00_35_628 = "0.00.35";
    public static final String LOCK_VERSION_0_00_47_628 = "0.00.47";
    public static final String LOCK_VERSION_0_00_33_628 = "0.00.33";
    public static final String LOCK_VERSION_0_00_50_628 = "0.00.50";
    public static final String LOCK_VERSION_1_00_60_628 = "1.00.60";
    public static final String LOCK_VERSION_1_00_79_628 = "1.00.79";

    /**
     * As with the group above, list order differs from value order, e.g. "0.00.78" follows
     * "0.01.00".
     */
    public static final String LOCK_VERSION_0_00_81_628F = "0.00.81";
    public static final String LOCK_VERSION_0_01_00_628F = "0.01.00";
    public static final String LOCK_VERSION_0_00_78_628F = "0.00.78";
    public static final String LOCK_VERSION_0_01_03_628F = "0.01.03";
    public static final String LOCK_VERSION_0_01_24_628F = "0.01.24";
    public static final String LOCK_VERSION_1_01_30_628F = "1.01.30";
    public static final String LOCK_VERSION_1_01_72_628F = "1.01.72";
    public static final String LOCK_VERSION_1_01_84_628F = "1.01.84";

}
