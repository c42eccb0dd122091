/*
 * Writes debug, info and error messages to the Android log under the tag "MT", each prefixed with
 * a space.
 */
package com.jallazo.MicroTech1.util;

import android.util.Log;

public class LogUtil {

		public static void d(String info){
			Log.d("MT", " "+info);
		}
		
		public static void i(String info){
			Log.i("MT", " "+info);
		}
		
		public static void e(String info){
			Log.e("MT", " "+info);
		}
		
}
