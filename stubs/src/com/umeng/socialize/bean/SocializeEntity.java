/* Stand-in for Umeng share (com.umeng.socialize): the entity handed back to a share listener. */
package com.umeng.socialize.bean;

public class SocializeEntity {
	private final String descriptor;
	private final String shareContent;

	public SocializeEntity(String descriptor, String shareContent) {
		this.descriptor = descriptor;
		this.shareContent = shareContent;
	}

	public String getDescriptor() {
		return descriptor;
	}

	public String getShareContent() {
		return shareContent;
	}
}
