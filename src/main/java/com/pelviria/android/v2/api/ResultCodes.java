/*
 * Plain int constants. Because each name encodes its value, changing a value means renaming the
 * constant too. Interface fields are implicitly public static final compile-time constants, so
 * callers, switch labels included, take the value at compile time and see a change only after
 * recompiling. The declaration order is not numeric.
 */
package com.pelviria.android.v2.api;

/**
 * 接口返回的状态码，常量名中的十六进制数即其取值。
 */
public interface ResultCodes {
    /**
     * The 0x301xx to 0x304xx values begun here continue further down, after the smaller codes, so
     * a search by value must cover the whole list.
     */
    int CODE_0X30109 = 0x30109;
    int CODE_0X3010A = 0x3010A;
    int CODE_0X30200 = 0x30200;
    int CODE_0X30201 = 0x30201;
    int CODE_0X30202 = 0x30202;
    int CODE_0X30204 = 0x30204;
    int CODE_0X30300 = 0x30300;
    int CODE_0X30301 = 0x30301;
    int CODE_0X30302 = 0x30302;
    int CODE_0X101 = 0x101;
    int CODE_0X102 = 0x102;
    int CODE_0X103 = 0x103;
    int CODE_0X104 = 0x104;
    int CODE_0X105 = 0x105;
    int CODE_0X106 = 0x106;
    int CODE_0X200 = 0x200;
    int CODE_0X202 = 0x202;
    int CODE_0X301 = 0x301;
    int CODE_0X400 = 0x400;
    int CODE_0X500 = 0x500;
    int CODE_0XFD = 0xFD;
    int CODE_0X10303 = 0x10303;
    int CODE_0X10701 = 0x10701;
    int CODE_0X10402 = 0x10402;
    int CODE_0X10801 = 0x10801;
    int CODE_0X10802 = 0x10802;
    int CODE_0X401 = 0x401;
    int CODE_0X402 = 0x402;
    int CODE_0X600 = 0x600;
    int CODE_0X601 = 0x601;
    int CODE_0X602 = 0x602;
    int CODE_0X603 = 0x603;
    /**
     * Equal to Integer.MAX_VALUE, the largest int.
     */
    int CODE_0X7FFFFFFF = 0x7fffffff;
    int CODE_0X40401 = 0x40401;
    int CODE_0X206 = 0x206;
    int CODE_0X40202 = 0x40202;
    int CODE_0XFF01 = 0xFF01;
    int CODE_0X10208 = 0x10208;
    int CODE_0X30005 = 0x30005;
    int CODE_0X30305 = 0x30305;
    int CODE_0X30306 = 0x30306;
    int CODE_0X30307 = 0x30307;
    int CODE_0X30308 = 0x30308;
    int CODE_0X30309 = 0x30309;
    int CODE_0X3030A = 0x3030A;
    int CODE_0X3030B = 0x3030B;
    int CODE_0X30405 = 0x30405;
    int CODE_0X30406 = 0x30406;
    int CODE_0X30407 = 0x30407;
    int CODE_0X10803 = 0x10803;
    int CODE_0X10901 = 0x10901;
    int CODE_0X10902 = 0x10902;
    int CODE_0X10903 = 0x10903;
    int CODE_0X10904 = 0x10904;
    int CODE_0X3010B = 0x3010B;
    int CODE_0X3010C = 0x3010C;
    int CODE_0X30205 = 0x30205;
    int CODE_0X30303 = 0x30303;
    int CODE_0X30304 = 0x30304;
    int CODE_0X30401 = 0x30401;
    int CODE_0X30402 = 0x30402;
    int CODE_0X30403 = 0x30403;
    int CODE_0X30404 = 0x30404;
    int CODE_0X30408 = 0x30408;
    int CODE_0X302 = 0x302;
    /**
     * The only negative value, and the only name written in decimal rather than hexadecimal.
     */
    int CODE_MINUS_1989 = -1989;
    /**
     * This value and the next are the smallest positive values in the list.
     */
    int CODE_0X1 = 0x1;
    int CODE_0X2 = 0x2;
    int CODE_0XFE00 = 0xFE00;
    int CODE_0XFE01 = 0xFE01;
    int CODE_0X10200 = 0x10200;
    int CODE_0X10201 = 0x10201;
    int CODE_0X10202 = 0x10202;
    int CODE_0X10203 = 0x10203;
    int CODE_0X10204 = 0x10204;
    int CODE_0X10205 = 0x10205;
    int CODE_0X10206 = 0x10206;
    int CODE_0X10207 = 0x10207;
    int CODE_0X30003 = 0x30003;
    int CODE_0X30100 = 0x30100;
    int CODE_0X30101 = 0x30101;
    int CODE_0X30102 = 0x30102;
    int CODE_0X30103 = 0x30103;
    int CODE_0X30104 = 0x30104;
    int CODE_0X30105 = 0x30105;
    int CODE_0X30106 = 0x30106;
    int CODE_0X30107 = 0x30107;
    int CODE_0X30108 = 0x30108;
}
