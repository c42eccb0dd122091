/* Stand-in for Umeng share (com.umeng.socialize): the entity handed back to a share listener. */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
