/*
 * Helpers for empty checks, salted PBKDF2 password hashing and checking, whitespace removal, and
 * current date and time strings built from the default Calendar. compare_date parses the
 * "yyyy-MM-dd HH:mm" layout that getNowTime builds; compare_date2 only compares the strings.
 */
package com.jallazo.MicroTech1.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class StringUtil {

	/**
	 * 检测字符串是否为空或长度为0(不忽略空格)
	 */
	public static boolean isStringEmpty(String str) {
		return (str == null || str.equals(""));
	}

	/**
	 * The form in which a password that the user did not ask to be remembered is kept: a random
	 * salt and its PBKDF2 hash, "salt:hash" in Base64. passwordMatches checks a typed password
	 * against it.
	 */
	public static String hashPassword(String pwd) {
		// A fresh 16-byte salt on each call makes two hashes of one password differ. This is why
		// passwordMatches re-derives the hash with the stored salt rather than hashing again.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return Base64.encodeToString(salt, Base64.NO_WRAP) + ":"
				+ Base64.encodeToString(pbkdf2(pwd, salt), Base64.NO_WRAP);
	}

	public static boolean passwordMatches(String pwd, String stored) {
		// A null value, or one that does not split into exactly two parts around ':', returns
		// false; Base64 text contains no ':'.
		String[] parts = stored == null ? new String[0] : stored.split(":");
		// The && skips decoding and hashing when the part count is wrong.
		return parts.length == 2 && MessageDigest.isEqual(Base64.decode(parts[1], Base64.NO_WRAP),
				pbkdf2(pwd, Base64.decode(parts[0], Base64.NO_WRAP)));
	}

	private static byte[] pbkdf2(String pwd, byte[] salt) {
		try {
			// 10000 iterations give a 256-bit key, which is 32 bytes. Changing either number makes
			// previously stored hashes stop matching. pwd must not be null.
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).getEncoded();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 替换掉空格
	 * @param str
	 * @return
	 */
	public static String replaceBlank(String str) {
		String dest = null;
		if (str == null) {
			return dest;
		} else {
			// Strips every whitespace character, including inner ones: "a b\tc" becomes "abc".
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
			return dest;
		}
	}

	/**
	 * 获取当前日期
	 * 
	 * @return
	 */
	public static StringBuffer getNowDate() {
		StringBuffer nowDate = new StringBuffer();
		Calendar c = Calendar.getInstance();
		nowDate.append(c.get(Calendar.YEAR)).append(".");
		// MONTH counts from 0, hence the +1. Values below 10 get a leading zero, so month 3 and
		// day 5 give "YYYY.03.05".
		if (c.get(Calendar.MONTH) + 1 < 10) {
			nowDate.append("0");
		}
		nowDate.append(c.get(Calendar.MONTH) + 1).append(".");
		if (c.get(Calendar.DAY_OF_MONTH) < 10) {
			nowDate.append("0");
		}
		nowDate.append(c.get(Calendar.DAY_OF_MONTH));
		return nowDate;
	}
	
	public static StringBuffer getNowMonth() {
		StringBuffer nowDate = new StringBuffer();
		Calendar c = Calendar.getInstance();
		nowDate.append(c.get(Calendar.YEAR));
		if (c.get(Calendar.MONTH) + 1 < 10) {
			nowDate.append("0");
		}
		nowDate.append(c.get(Calendar.MONTH) + 1);
		return nowDate;
	}

	/**
	 * 获取当前年份
	 * @return
	 */
	public static StringBuffer getNowYear() {
		StringBuffer nowDate = new StringBuffer();
		Calendar c = Calendar.getInstance();
		nowDate.append(c.get(Calendar.YEAR) + ".01.01");
		return nowDate;
	}

	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	public static StringBuffer getNowTime() {
		StringBuffer nowDate = new StringBuffer();
		Calendar c = Calendar.getInstance();
		// Every part below 10 is zero-padded, so hour 9 and minute 7 end in "09:07".
		nowDate.append(c.get(Calendar.YEAR) + "-");
		if (c.get(Calendar.MONTH) + 1 < 10) {
			nowDate.append("0");
		}
		nowDate.append((c.get(Calendar.MONTH) + 1) + "-");
		if (c.get(Calendar.DAY_OF_MONTH) < 10) {
			nowDate.append("0");
		}
		nowDate.append(c.get(Calendar.DAY_OF_MONTH) + " ");
		if (c.get(Calendar.HOUR_OF_DAY) < 10) {
			nowDate.append("0");
		}
		nowDate.append(c.get(Calendar.HOUR_OF_DAY) + ":");
		if (c.get(Calendar.MINUTE) < 10) {
			nowDate.append("0");
		}
		nowDate.append(c.get(Calendar.MINUTE));
		return nowDate;
	}

	
	/**
	 * 获取现在星期几
	 * 
	 * @return
	 */
	public static StringBuffer getNowWeekDay() {
		StringBuffer nowWeekDay = new StringBuffer();
		Calendar c = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives 0 to 6.
		nowWeekDay.append(c.get(Calendar.DAY_OF_WEEK) - 1);
		return nowWeekDay;
	}
	
	
	/**
	 * 给两个时间比较大小
	 * @param oldDate
	 * @param newDate
	 * @return
	 */
	public static boolean compare_date(String oldDate, String newDate) {
		
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(oldDate);
            Date dt2 = df.parse(newDate);
            // True only when oldDate is strictly earlier; equal times and any parse failure return
            // false.
            if (dt1.getTime() < dt2.getTime()) {
            	return true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }
	
	/**
	 * 判断两个时间是否不同
	 * @param oldDate
	 * @param newDate
	 * @return true：不相等 false：相等
	 */
	public static boolean compare_date2(String oldDate, String newDate) {
		// Only the text is compared, so one time written in two formats counts as different.
		return !oldDate.equals(newDate);
    }

}
