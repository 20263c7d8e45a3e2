package com.privenex.common;

public interface LocaleChangeListener
{
	void onLocaleChanged();
}
