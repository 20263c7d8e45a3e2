/*
 * Three-callback contract: start with any arguments, receive an Intent result, finalize.
 */
package com.privenex.document.function;

import android.content.Intent;

public interface PhFuntionable {
	boolean onStart(Object... object);
	void onResult(Intent intent);
	void onFinalize();
}
