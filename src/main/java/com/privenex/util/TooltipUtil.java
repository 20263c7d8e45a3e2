/*
 * Shows short Toast messages as tooltips placed near a given view. Each method returns early on a
 * non-positive resource id or an empty string. Otherwise it reads the anchor's position, turns it
 * into a gravity offset and shows the toast, with offset math that differs per method. With
 * TOP|RIGHT gravity the x offset counts from the right edge, and with TOP|LEFT it counts from the
 * left edge. The resource-id overloads of the slideshow helpers resolve the string and delegate to
 * their String versions.
 */
package com.privenex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

public abstract class TooltipUtil {
	
	public static void showActionBarToolTip(Context a_context, View a_actionBar, View a_view, int a_msgId)
	{
		if (a_msgId <= 0)
			return;
		
		// An id that passed the positive check can still map to an empty string, which is skipped
		// here too.
		String message = a_context.getString(a_msgId);

		if (message == null || message.length() == 0)
			return;
		
		Toast toast = Toast.makeText(a_context, message, Toast.LENGTH_SHORT);
		int nIconPos[] = new int[2];
		a_view.getLocationOnScreen(nIconPos);

		Point nDisplaySize = new Point();
		WindowManager oWindowManager = (WindowManager)a_context.getSystemService(Context.WINDOW_SERVICE);
		Display display = oWindowManager.getDefaultDisplay();
		// The display width is needed because RIGHT gravity measures x from the right screen edge.
		display.getSize(nDisplaySize);
		
		// callout이 actionbar item의 가운데 오도록
		int offsetX = nDisplaySize.x - nIconPos[0] - a_view.getWidth()/2;
		// 보정치
		int offsetY = nIconPos[1] + a_view.getHeight() - Utils.dipToPixel(a_context, 25);
		
		// With display width 1080, icon left 900 and width 100, offsetX is 1080-900-50 = 130, so
		// the toast's right edge lands at x 950, the icon's center. Vertically, the toast's top
		// sits at the icon's bottom, lifted by 25dp.
		toast.setGravity(Gravity.TOP|Gravity.RIGHT, offsetX, offsetY);
		toast.show();

	}
	
	
	public static void showToolTip(Context context, View parent, View view, int msgId){
 		if(msgId <=0)
 			return;
		
		Toast toast = Toast.makeText(context, context.getString(msgId), Toast.LENGTH_SHORT);
		int nIconPos[] = new int[2];
		view.getLocationOnScreen(nIconPos);

		// callout이 actionbar item의 가운데 오도록
		int offsetX = parent.getWidth() - nIconPos[0] - view.getWidth()/2;
		// 보정치
		int offsetY = nIconPos[1] + view.getHeight() - Utils.dipToPixel(context, 50);

		// This is the same centering as the action-bar version, but measured against the parent's
		// width with a 50dp lift. It therefore centers on the icon only when the parent's right
		// edge matches the screen's.
		toast.setGravity(Gravity.TOP|Gravity.RIGHT, offsetX, offsetY);
		toast.show();
	}
	
	public static void showToolTip(Context context, View parent, View view, int msgId ,int gravity){
 		if(msgId <=0)
 			return;
		
		Toast toast = Toast.makeText(context, context.getString(msgId), Toast.LENGTH_SHORT);
		// parent and view are ignored here, and the toast sits at the given gravity with no
		// offset.
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}
	
	public static void showTTSbarToolTip(Context context, View parent, View view, int msgId){
 		if(msgId <=0)
 			return;
		
		Toast toast = Toast.makeText(context, context.getString(msgId), Toast.LENGTH_SHORT);
		int nPosition[] = new int[2];
		view.getLocationOnScreen(nPosition);

		int offsetX = nPosition[0];
		int offsetY = nPosition[1] - parent.getHeight() - Utils.dipToPixel(context, 20);

		// The toast's left edge aligns with the view. Its top sits one parent height plus 20dp
		// above the view's top; for example, view top 1500, parent height 200 and 20dp at 3x
		// density gives 1500-200-60 = 1240.
		toast.setGravity(Gravity.TOP|Gravity.LEFT, offsetX, offsetY);
		toast.show();
	}	
	/**
	 * 슬라이드쇼 하단 버튼용 툴팁 at gravity top-right.
	 * @param msgId 출력할 툴팁 리소스 아디
	 * @param portrait : slideshow control area 의 좌표계산을 위한 상태변수
	 */
	public static void slideshowToolTip(Context context, View parent, View view, int msgId ,Boolean portrait){
 		if(msgId <=0)
 			return;
		// Resolves the id to text and defers to the String overload.
		slideshowToolTip(context, parent, view, context.getString(msgId), portrait);
	}
	
	public static void slideshowToolTip(Context context, View parent, View view, String msgString ,Boolean portrait){
 		if(msgString == null || msgString.length() <= 0)
 			return;
		
		Toast toast = Toast.makeText(context, msgString, Toast.LENGTH_SHORT);
		int nIconPos[] = new int[2];
		view.getLocationOnScreen(nIconPos);
		int nHeight = 0;
		// portrait is unboxed here, so it must not be null. Portrait lifts the toast 25dp, while
		// landscape leaves its top at the view's bottom.
		if( portrait )
			nHeight = 25;

		// callout이 actionbar item의 가운데 오도록
		int offsetX = parent.getWidth() - nIconPos[0] - view.getWidth()/2;
		// 보정치
		int offsetY = nIconPos[1] + view.getHeight() - Utils.dipToPixel(context, nHeight);

		toast.setGravity(Gravity.TOP|Gravity.RIGHT, offsetX, offsetY);
		toast.show();
	}
	
	/**
	 * 슬라이드쇼 하단 버튼용 툴팁 at gravity top-left.
	 * @param view 	: 버튼 view
	 * @param msgId : 출력할 툴팁 리소스 아디
	 */
	public static void slideManagerShowToolTip(Activity a_oActivity, View view, int msgId) {
 		if(msgId <=0)
 			return;
 		
 		// Resolves the id to text and defers to the String overload.
 		slideManagerShowToolTip( a_oActivity, view, a_oActivity.getString(msgId) );
	}
	
	/**
	 * 슬라이드쇼 하단 버튼용 툴팁 at gravity top-left.
	 * @param view 	: 버튼 view
	 * @param msgString : 출력할 String
	 */
	public static void slideManagerShowToolTip(Activity a_oActivity, View view, String msgString) {
 		if(msgString == null || msgString.length() <= 0) {
 			return;
 		}
 		
 		Toast toast = Toast.makeText(a_oActivity, msgString, Toast.LENGTH_SHORT);
 		int toastPosX = 0;
 		int toastPosY = 0;
 		
 		View oView = toast.getView();
 		// Without a toast view its size can't be measured, so the toast falls back to offset 0,0
 		// from the top-left.
 		if ( null != oView )
 		{
			int[] nIconPos = new int[2];
			// Uses window coordinates, while the hide/show variant below uses screen coordinates.
			view.getLocationInWindow( nIconPos );
			
			// 디바이스 상태바 크기 구하기
			Rect nStatusBar = new Rect();
			a_oActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame( nStatusBar );
			
			// 디바이스 가변 해상도 사이즈 구하기 
			Point nDisplayPoint = new Point();
			a_oActivity.getWindowManager().getDefaultDisplay().getSize( nDisplayPoint );
			
			// callout이 actionbar item의 가운데 오도록
			int offsetX = 0;
			// 보정치
			int offsetY = 0;
			
			// 툴팁이 정상적으로 출력되도록 사이즈 계산
			oView.measure( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED );
			// Measuring unconstrained gives the toast's own height, so it can be placed just above
			// the button.
			offsetY = oView.getMeasuredHeight();
			
			toastPosX = nIconPos[0] + offsetX + nStatusBar.left; 
			// For example, button top 1000, toast height 80 and visible-frame top 60 give y =
			// 1000-80-60 = 860.
			toastPosY = nIconPos[1] - offsetY - nStatusBar.top;
			
			// If the toast would run past the display's bottom, the visible-frame top is added
			// back instead of subtracted.
			if( toastPosY + oView.getMeasuredHeight() > nDisplayPoint.y ) {
				toastPosY = nIconPos[1] - offsetY + nStatusBar.top;
			}
 		}
 			
		toast.setGravity(Gravity.TOP|Gravity.LEFT, toastPosX, toastPosY);
		toast.show();
	}
	
	// hide/show navi button 용 툴팁 (화면 좌표 기준)
	public static void slideManagerHideShowBtnToolTip( Activity a_oActivity, View view, String msgString )
	{
 		// Placement matches slideManagerShowToolTip, except that the anchor is read in screen
 		// coordinates.
 		if(msgString == null || msgString.length() <= 0) {
 			return;
 		}
 		
 		Toast toast = Toast.makeText(a_oActivity, msgString, Toast.LENGTH_SHORT);
 		int toastPosX = 0;
 		int toastPosY = 0;
 		
 		View oView = toast.getView();
 		if ( null != oView )
 		{
			int[] nIconPos = new int[2];
			view.getLocationOnScreen( nIconPos );
			
			// 디바이스 상태바 크기 구하기 
			Rect nStatusBar = new Rect();
			a_oActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame( nStatusBar );
			
			// 디바이스 가변 해상도 사이즈 구하기 
			Point nDisplayPoint = new Point();
			a_oActivity.getWindowManager().getDefaultDisplay().getSize( nDisplayPoint );
			
			// callout이 actionbar item의 가운데 오도록
			int offsetX = 0;
			// 보정치
			int offsetY = 0;
			
			// 툴팁이 정상적으로 출력되도록 사이즈 계산
			oView.measure( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED );
			offsetY = oView.getMeasuredHeight();
			

			toastPosX = nIconPos[0] + offsetX + nStatusBar.left; 
			toastPosY = nIconPos[1] - offsetY - nStatusBar.top;
			
			if( toastPosY + oView.getMeasuredHeight() > nDisplayPoint.y ) {
				toastPosY = nIconPos[1] - offsetY + nStatusBar.top;
			}
 		}
 			

		toast.setGravity(Gravity.TOP|Gravity.LEFT, toastPosX, toastPosY);
		toast.show();
	}


}
