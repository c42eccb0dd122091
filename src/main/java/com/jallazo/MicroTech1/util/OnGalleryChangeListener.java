package com.jallazo.MicroTech1.util;

/**
 * 设置画廊滚动监听器
 *
 */
public interface OnGalleryChangeListener {
	/**
	 * 画廊滚动完成后当前库位置的索引
	 * @param position
	 */
	void onGalleryChange(int position);
	
	
}
