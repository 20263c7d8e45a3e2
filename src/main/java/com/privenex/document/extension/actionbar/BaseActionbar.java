/*
 * Supplies do-nothing defaults for each action bar operation, so a subclass overrides only what it
 * needs; being abstract, it cannot be created directly.
 */
package com.privenex.document.extension.actionbar;

import android.widget.Button;
import android.widget.ImageButton;

public abstract class BaseActionbar {

	public void show() {
	}

	/**
	 * Default reports the bar as hidden.
	 */
	public boolean isShow() {
		return false;
	}

	public void changeType(int type) {
	}

	public void finalizeActionTitleBar() {
	}

	public void changeActionTitleBarHeight() {
	}

	public void setButtonEnabled(boolean enabled) {
	}

	public void onLocaleChanged() {}

	public void hide() {}

	public void setTitle(int ResourceId){}
	
	public void setTitle(String strTitle){}

	public void setEvent(int itemId) {}

	public void setButtonImage(int ResId) {}

	public void setButtonImage(int ResId, int buttonId) {}

	public void setButtonImage_ex(int ResId, int buttonId){ }

	public void setButtonImage2(int ResId_normal, int ResId_press, int ResId_disable) {}

	public void setFocus() {}

	/**
	 * Default returns null, as does getImageButton, so callers must handle a bar without buttons.
	 */
	public Button getButton() {
		return null;
	}

	public ImageButton getImageButton() {
		return null;
	}

	public void setButtonText(int txtId) {
	}

}
