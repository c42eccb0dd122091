/*
 * Listener with one no-argument callback, onImageTouched, returning nothing.
 */
package com.jallazo.MicroTech1.listener;

public interface OnImageTouchedListener {

	public void onImageTouched();
}
