/*
 * OPEN is the only progress kind the enum defines.
 */
package com.privenex.sdk;

// told when a progress of the kind named starts (true) and ends (false)
public interface IProgressCallback
{
	enum CALLBACK_PROGRESS_TYPE { OPEN }

	void onProgressCallback(CALLBACK_PROGRESS_TYPE a_eType, boolean a_bStart);
}
