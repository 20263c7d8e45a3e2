/*
 * The callback carries no locale and no text, only notice that the locale has changed.
 */
package com.privenex.common;

/**
 * Told when the app's locale changes, so that texts loaded from resources can be loaded again.
 */
public interface LocaleChangeListener
{
	public void onLocaleChanged();
}
