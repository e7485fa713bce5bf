// Stand-in for the loopj android-smart-image-view library, which no package registry serves; written for this project from its callers only.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * ImageView that shows a placeholder at once and then the image fetched from a URL.
 * The fetch runs on its own thread; the bitmap is set on the UI thread. No cache.
 */
public class SmartImageView extends ImageView {
	private static final int TIMEOUT_MS = 10000;
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public SmartImageView(Context context) {
		super(context);
	}

	/** The fallback also serves as the placeholder while loading. */
	public void setImageUrl(String url, Integer fallbackResource) {
		setImageUrl(url, fallbackResource, fallbackResource);
	}

	public void setImageUrl(final String url, final Integer fallbackResource, Integer loadingResource) {
		showResource(loadingResource);

		if (url == null || url.length() == 0) {
			showResource(fallbackResource);
			return;
		}

		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap = fetch(url);
				mainHandler.post(new Runnable() {
					public void run() {
						if (bitmap != null)
							setImageBitmap(bitmap);
						else
							showResource(fallbackResource);
					}
				});
			}
		}).start();
	}

	// A missing resource is logged, not thrown.
	private void showResource(Integer resId) {
		if (resId == null)
			return;
		try {
			setImageResource(resId.intValue());
		} catch (RuntimeException e) {
			System.out.println("SmartImageView resource: " + e.toString());
		}
	}

	// Returns null on any failure.
	private static Bitmap fetch(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			System.out.println("SmartImageView load " + url + ": " + e.toString());
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
