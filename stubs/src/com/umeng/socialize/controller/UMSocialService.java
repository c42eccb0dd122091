/*
 * Stand-in for Umeng share (com.umeng.socialize.controller.UMSocialService): only the members the
 * app calls. A share is not posted anywhere: directShare reports through the listener, onStart and
 * then onComplete with 200 when there is content and the platform can be used (not removed from
 * the config; for WeChat and its moments a UMWXHandler of that kind added to the SDK), else 40000.
 */
package com.umeng.socialize.controller;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class UMSocialService {
	public static final int SUCCESS = 200;
	public static final int FAILED = 40000;

	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;

	public void setShareContent(String content) {
		shareContent = content;
	}

	/**
	 * The image is ignored in this stub, unlike Umeng's SDK, which attaches it to the share.
	 */
	public void setShareMedia(UMImage media) {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void directShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		listener.onStart();
		boolean usable = !config.removed.contains(platform);
		if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
			usable = usable && UMWXHandler.isAdded(platform == SHARE_MEDIA.WEIXIN_CIRCLE);
		}
		boolean hasContent = shareContent != null && shareContent.length() > 0;
		listener.onComplete(platform, usable && hasContent ? SUCCESS : FAILED, new SocializeEntity());
	}

	/** Opens the user's own page: there is no user center here. */
	public void openUserCenter(Context context, int flag) {
	}

	public static class SocializeConfig {
		private final Set<SHARE_MEDIA> removed = new HashSet<SHARE_MEDIA>();

		public void removePlatform(SHARE_MEDIA... platforms) {
			removed.addAll(Arrays.asList(platforms));
		}
	}
}
