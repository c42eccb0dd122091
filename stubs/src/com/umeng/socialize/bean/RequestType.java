/* Stand-in for Umeng share (com.umeng.socialize): the request types the app names. */
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
