/*
 * Computes MD5 digests of strings and files as 32-character lowercase hex text. md5 and md5Hex32
 * hash the same default-charset bytes, so they return the same text for the same input. md5 builds
 * the hex by nibble lookup, and md5Hex32 builds it with BigInteger plus zero padding. md5File
 * streams a file through the digest and formats it with toHexString and the HEX_DIGITS table.
 */
package com.fenvero.common.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static void printDemo(String[] args)
    {
        String plainText = "123456";
        System.out.println("原文："+plainText);
        String re_md5 = md5(plainText);
        System.out.println("加密成密文："+re_md5);
    }

    /**
     *  实现数组到字符串的转换
     */
    private final static String toHexString(byte[] b) {
            //new一个字符串缓存对象，初始长度为byte数组长度的2倍
            StringBuilder sb = new StringBuilder(b.length * 2);
            for (int i = 0; i < b.length; i++) {
                    // The byte is sign-extended to int before the shift, so the & 0x0f mask is
                    // what keeps only the high nibble; byte 0xff (-1) gives 'f' and then 'f'.
                    sb.append(HEX_DIGITS[(b[i] >>> 4) & 0x0f]);  //无符号右移4位
                    sb.append(HEX_DIGITS[b[i] & 0x0f]);
            }
            return sb.toString();
    }

     /**
         * 实现md5加密
         *
         * @param str
         *            待加密字符串
         */
        public final static String md5(String str) {
            char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9', 'a', 'b', 'c', 'd', 'e', 'f'}; // 用来将字节转换成 16
                                                        // 进制表示的字符
            try {
                // getBytes() uses the platform default charset, so non-ASCII text can hash
                // differently on other charsets; a null str throws here and the catch turns that
                // into null.
                byte[] strTemp = str.getBytes(); // 将字符串转化成字节数组
                MessageDigest mdTemp = MessageDigest.getInstance("MD5");
                mdTemp.update(strTemp); // 使用 update 方法进行运算 byte[]
                // --->> resultBytes
                byte[] md = mdTemp.digest();
                int j = md.length;
                char str1[] = new char[j * 2];
                int k = 0;

                for (int i = 0; i < j; i++) { // 将每个字节用 16 进制表示的字符来表示，代表数字转换成相应的字符
                    byte byte0 = md[i]; // 无符号右移 4 位取得高 4 位的数字， 0xf 是 15
                    // 与结果相与得到最低 4 位的数字
                    str1[k++] = hexDigits[byte0 >>> 4 & 0xf];
                    str1[k++] = hexDigits[byte0 & 0xf];
                }
                return new String(str1); // 表示转换结果

            } catch (Exception e) {
                return null;
            }
        }


        /**
         * 得到文件的MD5值
         * @param filePath 文件路径
         */
        public final static String md5File(String filePath) {
            byte[] buffer = new byte[1024];
            int len;
            try (InputStream fis = new FileInputStream(filePath)) {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                // Each pass reads up to 1024 bytes and feeds only the len bytes actually read; the
                // loop ends when read returns -1 at end of file.
                while ((len = fis.read(buffer)) > 0) {
                    md5.update(buffer, 0, len);
                }
                fis.close();

                return Md5Utils.toHexString(md5.digest());

            } catch (Exception e) {
                return null;
            }
        }

        /**
         * 转成32位的md5码，没有就在前面补0
         */
        public static String md5Hex32(String value){
            try{
               byte[] bs = MessageDigest.getInstance("md5").digest(value.getBytes());
               // Signum 1 makes the digest read as a positive number, so a high first byte never
               // produces a minus sign.
               BigInteger bi = new BigInteger(1, bs);
               String str = bi.toString(16);
               // toString(16) drops leading zeros; a digest starting with byte 0x0a gives 31
               // chars, and one '0' is prepended to reach 32.
               while (str.length() < 32) {
                   str = "0"+str;
               }
               return str;
            }catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("没有md5这个算法！");
            }
        }
    }
