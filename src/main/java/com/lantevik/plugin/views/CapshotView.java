/*
 * Shows a capture button with a text line under it. A click draws the game Activity's decor view
 * into a bitmap of its current size and saves it as a PNG named after the current time in
 * milliseconds. It then shows the file path, or the I/O error, in the text line.
 */
package com.lantevik.plugin.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lantevik.plugin.center.PluginManagerView;
import com.lantevik.plugin.j;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** 截屏: writes the game's window as a PNG into the game's external files directory. */
public class CapshotView extends FunctionView {

	public CapshotView(Context context) {
		super(context);
		final TextView path = new TextView(context);
		add(new Button(context), context.getString(j.z)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Activity game = PluginManagerView.currentActivity;
				View window = game.getWindow().getDecorView();
				// createBitmap throws if the window has not been laid out, because a width or
				// height of 0 is rejected.
				Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
				window.draw(new Canvas(shot));
				File file = new File(game.getExternalFilesDir(null), "capshot" + System.currentTimeMillis() + ".png");
				// try-with-resources closes the stream even when compress or the write fails.
				try (OutputStream out = new FileOutputStream(file)) {
					// The quality value is ignored for PNG, which is lossless.
					shot.compress(Bitmap.CompressFormat.PNG, 100, out);
					path.setText(file.getPath());
				} catch (IOException e) {
					path.setText(e.toString());
				}
			}
		});
		add(path, "").setTextColor(0xFFFFFFFF);
	}
}
