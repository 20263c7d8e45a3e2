/*
 * Drives WheelButton, a stepping number wheel with prev and next buttons and a keypad that opens
 * on tap. It reads what the wheel reports to a handler: messages whose what is the wheel type and
 * whose arg1 is the value. Setup follows a fixed order: initLayout, then the data, addHandler and
 * postInflate. After each action, pump waits out the scroll animation so the selected value and
 * its message exist before the asserts. Float wheels report ten times their value in arg1.
 */
package com.privenex.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.privenex.base.baseframe.EvBaseE;
import com.privenex.polarisoffice6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WheelButtonTest
{
	/**
	 * The wheel type goes to both initLayout and addHandler, and it comes back as each message's
	 * what.
	 */
	private static final int SPIN = EvBaseE.EV_WHEEL_BUTTON_TYPE.eEV_WHEEL_PRINT_COPY_COUNT;

	private final List<Message> m_messages = new ArrayList<Message>();
	private final Handler m_handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message a_msg)
		{
			// Message.obtain copies the message, because the looper recycles the one it hands to
			// handleMessage once that returns.
			m_messages.add(Message.obtain(a_msg));
		}
	};

	// a wheel on screen the way a dialog builds one: initLayout, then the data, the handler, postInflate
	private static WheelButton newWheel()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WheelButton wheel = new WheelButton(activity);
		activity.setContentView(wheel);
		wheel.initLayout(activity, WheelButton.TYPE_03_SMALL, SPIN);
		return wheel;
	}

	// hands the wheel its handler and lets it settle on its first value
	private void settle(WheelButton a_wheel) throws InterruptedException
	{
		a_wheel.addHandler(m_handler, SPIN);
		a_wheel.postInflate();
		pump(a_wheel);
		// Clearing after the first pump drops the message sent for the starting value, so last()
		// only sees what the test's own action caused.
		m_messages.clear();
	}

	private void tapPlus(WheelButton a_wheel) throws InterruptedException
	{
		settle(a_wheel);
		a_wheel.findViewById(R.id.sb_next).performClick();
		pump(a_wheel);
	}

	private Message last()
	{
		// Throws if no message arrived, and that failure means the wheel never reported.
		return m_messages.get(m_messages.size() - 1);
	}

	// lets the layout and the wheel's scroll animation run: the animation is a timer thread posting
	// frames in real time, so the clock stands still until that timer has ended (5 s at most),
	// then moves past the 500 ms end check; a scroll that starts meanwhile is waited for too
	private static void pump(WheelButton a_wheel) throws InterruptedException
	{
		long deadline = System.currentTimeMillis() + 5000;
		do
		{
			while(scrolling(a_wheel.getGallery()) && System.currentTimeMillis() < deadline)
			{
				ShadowLooper.idleMainLooper();
				Thread.sleep(10);
			}
			// Advances Robolectric's clock past the end check; the outer loop repeats if this step
			// started another scroll.
			ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		}
		while(scrolling(a_wheel.getGallery()) && System.currentTimeMillis() < deadline);
	}

	private static boolean scrolling(WheelScroll a_scroll)
	{
		// Reads the timer under the wheel's own lock, the same lock the timer thread holds when it
		// changes mScrollTimer.
		synchronized(a_scroll.mTimerSyncObj)
		{
			return a_scroll.mScrollTimer != null;
		}
	}

	@Test
	public void plusSendsNextValueAndMinusStopsAtFirst() throws Exception
	{
		WheelButton wheel = newWheel();
		// The wheel starts at 5 within 1 to 10 with a step of 1, so one tap on next gives 6.
		wheel.addIntData(1, 10, 10, 1, 5, -1);
		tapPlus(wheel);
		assertEquals(SPIN, last().what);
		assertEquals(6, last().arg1);
		assertEquals(6, wheel.getIntData());

		// A long press on prev jumps to the first value. Prev is disabled at once, next stays
		// enabled, and after the scroll 1 is reported.
		wheel.findViewById(R.id.sb_prev).performLongClick();
		assertFalse(wheel.findViewById(R.id.sb_prev).isEnabled());
		assertTrue(wheel.findViewById(R.id.sb_next).isEnabled());
		pump(wheel);
		assertEquals(1, last().arg1);
	}

	@Test
	public void floatWheelReportsTenths() throws Exception
	{
		WheelButton wheel = newWheel();
		// Starting at 1.0 with a step of 0.5, next gives 1.5, which is reported as arg1 15.
		wheel.addFloatData(0.5f, 5.0f, 10, 0.5f, 1.0f, -1);
		tapPlus(wheel);
		assertEquals(15, last().arg1);
		assertEquals(1.5f, wheel.getFloatData(), 0.001f);
	}

	@Test
	public void tapOnTheWheelOpensItsKeypadAndTakesTheNumber() throws Exception
	{
		WheelButton wheel = newWheel();
		wheel.addIntData(1, 10, 10, 1, 5, -1);
		settle(wheel);
		// Tapping the wheel opens the shared keypad, CommonNumberInputPopupWindow.mPopup. It is
		// prefilled with the current value 5 and limited to the wheel's maximum of 10.
		wheel.findViewById(R.id.wheel_view).performClick();
		CommonNumberInputPopupWindow keypad = CommonNumberInputPopupWindow.mPopup;
		assertTrue(keypad.isShowing());
		assertEquals("5", ((EditText)keypad.getContentView().findViewById(R.id.edit_num)).getText().toString());
		assertEquals(10, keypad.getMax());

		// Calls the keypad's listener directly, as its OK would; the wheel then scrolls to 8 and
		// reports it.
		keypad.getInputNumberListener().onConfirmed(8f);
		pump(wheel);
		assertEquals(8, last().arg1);
		assertEquals(8, wheel.getIntData());
	}

	@Test
	public void stepAfterADirectSelectionSurvivesAResize() throws Exception
	{
		WheelButton wheel = newWheel();
		wheel.addIntData(1, 10, 10, 1, 5, -1);
		settle(wheel);
		// setData(8, false) selects 8 directly, and next then moves to 9. The value must still be
		// 9 after the narrower layout below lays the wheel out again.
		wheel.setData(8, false);
		pump(wheel);
		wheel.findViewById(R.id.sb_next).performClick();
		pump(wheel);
		// the screen turns: the wheel is laid out narrower
		WheelScroll scroll = wheel.getGallery();
		scroll.layout(scroll.getLeft(), scroll.getTop(), scroll.getRight() - 10, scroll.getBottom());
		pump(wheel);
		assertEquals(9, wheel.getIntData());
	}

	@Test
	public void noPreviousValueBeforeASelection()
	{
		WheelButton wheel = newWheel();
		// 5 is not a step of 2, 4, ... 20, so nothing is selected yet
		wheel.addIntData(2, 20, 10, 2, 5, -1);
		// With no value selected yet, getPrevData returns 0.
		assertEquals(0, wheel.getPrevData());
	}
}
