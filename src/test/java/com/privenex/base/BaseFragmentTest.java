/*
 * Exercises BaseFragment hosted in a plain Activity whose root is an OfficeRootFrameLayout. The
 * fragment registers with that frame, names the button's id 21 as its Ctrl+Tab group and listens
 * for right clicks on the button. The tests check that an unmount finishes the host canceled, and
 * only while it is started. They also check that locale, Ctrl+Tab, right click and wheel reach the
 * fragment, and that library mode hands progress to the SDK's callback.
 */
package com.privenex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.common.progress.ProgressViewType;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.InterfaceManager;
import com.privenex.sdk.SdkInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest
{
	// a document screen whose root frame hands its keys to the fragment
	public static class Host extends Activity
	{
		OfficeRootFrameLayout root;
		Button button;

		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			root = new OfficeRootFrameLayout(this);
			button = new Button(this);
			button.setId(21);
			button.setFocusableInTouchMode(true);
			root.addView(button);
			setContentView(root);
			// commitNow adds the fragment at once, so it can be found by the tag "part" as soon as
			// setup returns.
			getFragmentManager().beginTransaction().add(new Part(), "part").commitNow();
		}
	}

	public static class Part extends BaseFragment
	{
		final ArrayList<String> calls = new ArrayList<String>();

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);
			Host host = (Host)getActivity();
			// This runs in onActivityCreated because it reads root and button, which the host's
			// onCreate has built by then.
			host.root.setOnDispatchTouchEvent(this);
			setCtrlTabGroups(new int[] { 21 });
			setOnMouseRightButtonClickListener(host.button, this);
		}

		@Override
		protected void onLocaleChanged(int a_locale)
		{
			calls.add("locale " + a_locale);
		}

		@Override
		public boolean onMouseWheel(View view, float vscroll)
		{
			calls.add("wheel " + vscroll);
			return true;
		}

		@Override
		public boolean onMouseRightButtonClick(View view, float x, float y)
		{
			calls.add("right " + x + "," + y);
			return true;
		}

		/**
		 * Returning false leaves touches to the views rather than consuming them.
		 */
		public boolean dispatchTouchEvent(MotionEvent ev)
		{
			return false;
		}

		public void onWindowFocusChanged(boolean hasFocus)
		{
		}
	}

	@Test
	public void unmountFinishesTheActivityCanceled()
	{
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		Events.assertUnmountFinishesCanceled(host);
	}

	@Test
	public void unmountIsHeardAgainAfterARestart()
	{
		Events.assertUnmountHeardOnlyWhileStarted(Host.class);
	}

	@Test
	public void accessoriesAndLocaleReachTheFragment()
	{
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		Part part = (Part)host.getFragmentManager().findFragmentByTag("part");
		Configuration config = new Configuration(host.getResources().getConfiguration());
		config.setLocale(Locale.KOREAN);
		part.onConfigurationChanged(config);
		// The repeated configuration is no change, so the locale is logged once, as 2.
		part.onConfigurationChanged(config);

		// the root frame hands Ctrl+Tab to the fragment, which focuses its group
		assertTrue(host.root.dispatchKeyEvent(Events.ctrlTab(KeyEvent.ACTION_DOWN)));
		assertTrue(host.button.isFocused());

		// The right click at 2,3 goes to the button and the scroll to the root frame; idling lets
		// anything they posted run before calls is read.
		host.button.dispatchGenericMotionEvent(Events.mouse(MotionEvent.ACTION_BUTTON_PRESS, 2, 3, 0));
		host.root.dispatchGenericMotionEvent(Events.mouse(MotionEvent.ACTION_SCROLL, 2, 3, 1));
		ShadowLooper.idleMainLooper();
		assertEquals("[locale 2, right 2.0,3.0, wheel 1.0]", part.calls.toString());
	}

	@Test
	public void libraryBuildTellsTheHandedInProgressCallback()
	{
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		Part part = (Part)host.getFragmentManager().findFragmentByTag("part");
		final ArrayList<String> heard = new ArrayList<String>();
		SdkInterface sdk = InterfaceManager.getInstance().getSdkInterface();
		// The lambda logs the view type and the start flag, so a start and then a stop read "OPEN
		// true, OPEN false".
		sdk.mIProgressCallback = (type, start) -> heard.add(type + " " + start);
		B2BConfig.COMPANY = B2BConfig.COMPANY_LIST.DOORAY;
		B2BConfig.setLibraryMode();
		// COMPANY, isLibraryMode and the SDK callback are static and outlive the test, so finally
		// restores them even if a call throws.
		try {
			part.onProgress(ProgressViewType.OPEN, "Budget.xlsx");
			part.onStopProgress(ProgressViewType.OPEN);
		} finally {
			B2BConfig.COMPANY = B2BConfig.COMPANY_LIST.NONE;
			B2BConfig.isLibraryMode = false;
			sdk.mIProgressCallback = null;
		}
		assertEquals("[OPEN true, OPEN false]", heard.toString());
	}
}
