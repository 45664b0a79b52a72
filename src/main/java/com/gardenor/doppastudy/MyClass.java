/*
 * Holds app-wide constants: the language switch, update endpoints, and localized UI strings in
 * plain and _uy pairs. It also offers static helpers for DES/CBC encryption to Base64 text and for
 * reading the installed package version as a double. Activities read language and use it to choose
 * one string from each pair.
 */
package com.gardenor.doppastudy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public interface MyClass {
    // 界面语言：Zh 或 Uy
    String language = "Uy";

    // 软件升级 **************************************************************************************
    String getVersion = "https://shop.media.example/Sources/CoCo/ChildrenVideoVol.aspx";
    String downloadUrl = "https://shop.media.example/Sources/CoCo/APK/TheSevenStars.apk";
    String APP_NAME = "TheSevenStars.apk";
    //加密密匙，必须是8位
    String KEY = "12345678";
    byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };

    /**
     * The key string's bytes, in the platform charset (UTF-8 on Android), serve as both the DES
     * key and the CBC IV. Padding rounds plaintext up to 8-byte blocks, so a 5-byte input gives 8
     * cipher bytes, and Base64.DEFAULT turns them into 12 characters plus a trailing newline. Any
     * exception is printed and the method returns null.
     */
    static String encryptDES(String encryptString, String encryptKey) {
        try {
            byte[] bytes = encryptKey.getBytes();
            IvParameterSpec ivSpec = new IvParameterSpec(bytes);
            SecretKeySpec key = new SecretKeySpec(bytes, "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            byte[] encryptedData = cipher.doFinal(encryptString.getBytes());
            return Base64.encodeToString(encryptedData, Base64.DEFAULT);
        } catch (Exception e) {
            System.out.println("DESUtils::encryptDES:" + e.fillInStackTrace());
        }
        return null;
    }

    /**
     * This reverses encryptDES: Base64 decoding, then the same key and IV derived from decryptKey.
     * A different key or altered text normally fails the padding check, so the method returns
     * null.
     */
    static String decryptDES(String decryptString, String decryptKey) {
        try {
            byte[] bytes = decryptKey.getBytes();
            byte[] encryptedData = Base64.decode(decryptString, Base64.DEFAULT);
            IvParameterSpec ivSpec = new IvParameterSpec(bytes);
            SecretKeySpec key = new SecretKeySpec(bytes, "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            byte[] decryptedData = cipher.doFinal(encryptedData);
            return new String(decryptedData);
        } catch (Exception e) {
            System.out.println("DESUtils::decryptDES:" + e.fillInStackTrace());
        }
        return null;
    }

    String MessageVOL = "\u6709\u65b0\u7248\u672c\uff0c\u8bf7\u66f4\u65b0!";
    String MessageVOL_uy = "\u064a\u06d0\u06ad\u0649 \u0646\u06c7\u0633\u062e\u0649\u0633\u0649 \u0628\u0627\u0631 \u060c \u064a\u06d0\u06ad\u0649\u0644\u0627\u06ad .";
    String strtoexit= "\u518d\u6309\u4e00\u6b21\u9000\u51fa";
    String strtoexit_uy = "\u064a\u06d5\u0646\u06d5 \u0628\u0649\u0631 \u0642\u06d0\u062a\u0649\u0645 \u0686\u06d0\u0643\u0649\u0646\u0649\u067e \u0686\u0649\u0642\u0649\u0634";
    String strskip = "\u8df3\u8fc7";
    String strskip_uy = "\u0633\u06d5\u0643\u0631\u06d5\u067e \u0626\u06c6\u062a\u06c8\u067e";
    String strsecond = "\u79d2";
    String strsecond_uy = "\u0633\u06d0\u0643\u06c7\u0646\u062a";
    String strvol = "\u5f53\u524d\u7248\u672c\u53f7";
    String strvol_uy = "\u0646\u06c6\u06cb\u06d5\u062a\u062a\u06d5 \u0646\u06d5\u0634\u0649\u0631 \u0646\u0648\u0645\u06c7\u0631\u0649";
    String strNewVol = "\u6700\u65b0\u7248\u672c\u53f7";
    String strNewVol_uy = "\u0626\u06d5\u06ad \u064a\u06d0\u06ad\u0649 \u0646\u06c7\u0633\u062e\u0627 \u0646\u0648\u0645\u06c7\u0631\u0649";

    String strb1= "\u9996\u9875";
    String strb2= "\u70b9\u64ad";
    String strb3= "\u95ee\u7b54";
    String strb4= "\u4ea4\u6613";
    String strb5= "\u6211\u7684";

    String strb1_uy = "\u0628\u0627\u0634 \u0628\u06d5\u062a";
    String strb2_uy = " \u0686\u0649\u0643\u0649\u067e \u0642\u0648\u064a\u06c7\u0634";
    String strb3_uy = "\u0633\u0648\u0626\u0627\u0644-\u062c\u0627\u06cb\u0627\u0628";
    String strb4_uy = "\u0633\u0648\u062f\u0627";
    String strb5_uy = "\u0645\u06d0\u0646\u0649\u06ad";

    /**
     * The int versionCode is widened to double, and the result is 0 when the package name is not
     * found.
     */
    static double getVersionCode(Context mContext) {
        double versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * A name such as "1.210418" parses to 1.210418, and a missing package returns 0. A name that
     * is not a number, e.g. "1.2.3", throws NumberFormatException to the caller, because only
     * NameNotFoundException is caught.
     */
    static double getVersionName(Context mContext) {
        double versionName = 0;
        try {
            //获取软件版本名，对应AndroidManifest.xml下android:versionName
            versionName =  Double.parseDouble(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }
}
