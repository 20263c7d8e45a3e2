/*
 * Runs as a JUnit test but checks nothing. It looks up one activity among the manifest's
 * activities and runs it to the resumed state. It then idles the main looper, renders the decor
 * view into a PNG and walks the view tree to print what a user would read. It fails only when the
 * activity can't be found, built, drawn or written.
 */
package com.privenex;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The app's start: Robolectric creates the manifest's application, then this opens the activity
 * named by -Dactivity (a class name of the manifest, whole or simple), writes target/NAME.png from
 * its window and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		// AddPrinterAccountActivity is used when no -Dactivity property is set.
		String strName = System.getProperty("activity", "AddPrinterAccountActivity");
		String strClass = null;
		for(ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
				RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities)
		{
			// The whole name or any name ending in "." plus the given name matches, and when
			// several match, the last one listed wins.
			if(info.name.equals(strName) || info.name.endsWith("." + strName))
				strClass = info.name;
		}
		if(strClass == null)
			throw new IllegalArgumentException("no activity " + strName + " in the manifest");

		Activity activity = Robolectric.buildActivity(Class.forName(strClass).asSubclass(Activity.class)).setup().get();
		// Idling runs posted work so the window settles before its size is read.
		ShadowLooper.idleMainLooper();

		View decor = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so a decor that was never laid out fails
		// here.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The file is named after the simple class name, under target/ relative to the working
		// directory, which must already exist.
		String strPng = "target/" + strClass.substring(strClass.lastIndexOf('.') + 1) + ".png";
		try(FileOutputStream out = new FileOutputStream(strPng))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + strPng);
		printTexts(decor);
	}

	private static void printTexts(View a_view)
	{
		// Invisible and gone views are skipped with their whole subtree.
		if(a_view.getVisibility() != View.VISIBLE)
			return;
		// A TextView prints its text, or its hint when the text is empty; any other view with a
		// content description prints that as a button.
		if(a_view instanceof TextView)
		{
			TextView tv = (TextView)a_view;
			if(tv.getText().length() > 0)
				System.out.println("text: " + tv.getText());
			else if(tv.getHint() != null)
				System.out.println("hint: " + tv.getHint());
		}
		else if(a_view.getContentDescription() != null)
			System.out.println("button: " + a_view.getContentDescription());
		if(a_view instanceof ViewGroup)
		{
			for(int i = 0; i < ((ViewGroup)a_view).getChildCount(); i++)
				printTexts(((ViewGroup)a_view).getChildAt(i));
		}
	}
}
