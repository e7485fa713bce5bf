/*
 * Scans codes from the camera preview and runs the decoded text as an app event. The camera opens
 * once both the surface exists and the screen is resumed; each request takes one preview frame,
 * which previewCallback sends to the decode HandlerThread. decode posts success or failure to
 * handler on the main thread: failure asks for the next frame, and success beeps, vibrates,
 * finishes and hands the text to Base.pSysController. onPause stops the thread and releases the
 * camera, and handler drops late results once camera is null.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.Base.Base;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫一扫: shows the camera preview, decodes preview frames on a worker thread and runs the decoded
 * text as a "type|para" event (Base.pSysController.handleEventWithURL).
 */
public class ScanActivity extends Activity implements SurfaceHolder.Callback {
	
	public SurfaceView capturePreview;
	/**
	 * Set and cleared by the surface callbacks; onResume uses it to decide whether to open the
	 * camera now.
	 */
	public boolean hasSurface=false;
	/**
	 * Null while closed; previewCallback and handler use that to ignore frames and results after
	 * pause.
	 */
	public Camera camera=null;
	
	//解码线程
	public HandlerThread decodeThread=null;
	public Handler decodeHandler=null;
	/**
	 * Used only on the decode thread and reset after each frame.
	 */
	public MultiFormatReader multiFormatReader=new MultiFormatReader();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);
		
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_ScanActivity;
		Base.currentActivity=this;
		
		capturePreview=(SurfaceView) this.findViewById(R.id.capture_preview);
		// surfaceCreated, surfaceChanged and surfaceDestroyed of this class receive the preview
		// surface's events.
		capturePreview.getHolder().addCallback(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_ScanActivity;
		Base.currentActivity=this;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_ScanActivity;
		Base.currentActivity=this;
	}
	@Override
	protected void onResume() {
		super.onResume();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_ScanActivity;
		Base.currentActivity=this;
		
		// The thread is started before the camera, because a frame that arrives while
		// decodeHandler is null is dropped and no further frame is requested, which would stop the
		// scan loop.
		startDecodeThread();
		// 预览界面已存在时（从别的页面回来）直接打开相机，否则等 surfaceCreated
		if(hasSurface)
		{
			initCamera(capturePreview.getHolder());
		}
	}
	
	@Override
	protected void onPause() {
		// Stopped before super.onPause; releasing the camera frees it for other apps and lets
		// onResume open it again.
		stopDecodeThread();
		closeCamera();
		super.onPause();
	}
	
	
	//－－－－－－－－－－－－－－－－－预览界面－－－－－－－－－－－－－－－－
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag keeps a repeated callback from opening the camera twice.
		if(!hasSurface)
		{
			hasSurface=true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// After this, onResume waits for surfaceCreated before opening the camera.
		hasSurface=false;
	}
	
	
	//－－－－－－－－－－－－－－－－－相机－－－－－－－－－－－－－－－－
	
	public void initCamera(SurfaceHolder holder)
	{
		// An already open camera is left as it is.
		if(camera!=null)
		{
			return;
		}
		try
		{
			// Camera.open() returns null on a device with no back-facing camera.
			camera=Camera.open();
			if(camera==null)
			{
				return;
			}
			camera.setPreviewDisplay(holder);
			// Rotates only the shown preview for portrait; frame data still comes in the camera's
			// own orientation.
			camera.setDisplayOrientation(90);
			camera.startPreview();
			// The first request starts the one-frame-at-a-time loop.
			requestPreviewFrame();
		}
		catch(Exception e)
		{
			// 相机被占用或没有相机
			Log.e("ScanActivity", e.toString());
			// closeCamera leaves camera null, so a later onResume can try again.
			closeCamera();
		}
	}
	
	public void closeCamera()
	{
		if(camera!=null)
		{
			// The callback is cleared before release, so no frame is delivered to a released
			// camera.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera=null;
		}
	}
	
	/**
	 * Asks the camera for one preview frame; previewCallback hands it to the decode thread.
	 */
	public void requestPreviewFrame()
	{
		if(camera!=null)
		{
			// One-shot: one frame per call; the next is asked for only after a decode fails.
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}
	
	Camera.PreviewCallback previewCallback=new Camera.PreviewCallback()
	{
		@Override
		public void onPreviewFrame(byte[] data, Camera cam)
		{
			// Frames arriving after pause or after the decode thread was stopped are dropped.
			if(camera==null || decodeHandler==null)
			{
				return;
			}
			Camera.Size size=camera.getParameters().getPreviewSize();
			// Width and height travel in arg1 and arg2, the frame bytes in obj.
			decodeHandler.obtainMessage(R.id.decode, size.width, size.height, data).sendToTarget();
		}
	};
	
	
	//－－－－－－－－－－－－－－－－－解码－－－－－－－－－－－－－－－－
	
	public void startDecodeThread()
	{
		if(decodeThread!=null)
		{
			return;
		}
		decodeThread=new HandlerThread("decode");
		decodeThread.start();
		decodeHandler=new Handler(decodeThread.getLooper())
		{
			@Override public void handleMessage(Message msg)
			{
				if(msg.what==R.id.decode)
				{
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				}
				else if(msg.what==R.id.quit)
				{
					// Runs on the decode thread itself, so messages queued before the quit are
					// handled first.
					Looper.myLooper().quit();
				}
			}
		};
	}
	
	public void stopDecodeThread()
	{
		if(decodeThread!=null)
		{
			// The quit is queued before the fields are cleared; after that previewCallback drops
			// any further frame.
			decodeHandler.obtainMessage(R.id.quit).sendToTarget();
			decodeThread=null;
			decodeHandler=null;
		}
	}
	
	/**
	 * Runs on the decode thread. The whole YUV frame is searched; the answer goes back to handler.
	 */
	void decode(byte[] data, int width, int height)
	{
		String text=null;
		try
		{
			// The crop rectangle is the whole frame, with no horizontal flip.
			PlanarYUVLuminanceSource source=new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			BinaryBitmap bitmap=new BinaryBitmap(new HybridBinarizer(source));
			Result rawResult=multiFormatReader.decode(bitmap);
			text=rawResult.getText();
		}
		catch(Exception e)
		{
			// 这一帧里没有找到二维码
		}
		finally
		{
			// Reset in finally, so the reader starts fresh for the next frame whether this one
			// decoded or threw.
			multiFormatReader.reset();
		}
		
		if(text!=null)
		{
			handler.obtainMessage(R.id.decode_succeeded, text).sendToTarget();
		}
		else
		{
			// Posting failure too keeps the loop going, since only the main thread asks for the
			// next frame.
			handler.obtainMessage(R.id.decode_failed).sendToTarget();
		}
	}
	
	/**
	 * Created on the main thread, so handleMessage runs there.
	 */
	private Handler handler = new Handler()
	{
		@Override public void handleMessage(Message msg)
		{
			// 已离开本页
			if(camera==null)
			{
				return;
			}
			if(msg.what==R.id.decode_succeeded)
			{
				handleDecode((String) msg.obj);
			}
			else if(msg.what==R.id.decode_failed)
			{
				// Asks for the next frame, continuing the loop.
				requestPreviewFrame();
			}
		}
	};
	
	public void handleDecode(String text)
	{
		playBeepAndVibrate();
		// The screen is already finishing when the event handler runs.
		this.finish();
		// 扫描结果是 "类型|参数" 事件串
		Base.pSysController.handleEventWithURL(text);
	}
	
	void playBeepAndVibrate()
	{
		try
		{
			MediaPlayer mediaPlayer=MediaPlayer.create(this, R.raw.beep);
			if(mediaPlayer!=null)
			{
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Each player releases itself when the sound ends.
						mp.release();
					}
				});
				mediaPlayer.start();
			}
		}
		catch(Exception e)
		{
			// 没有提示音也继续
			Log.e("ScanActivity", e.toString());
		}
		
		Vibrator vibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);
		if(vibrator!=null)
		{
			// Vibrates for 200 ms.
			vibrator.vibrate(200);
		}
	}
	
	
	//－－－－－－－－－－－－－－－－－应用控制事件－－－－－－－－－－－－－－－－

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 如果返回true，这个消息事件将不会继续传播，其余情况与onKeyDown相同

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			// The controller decides where back leads; returning true stops the default back
			// action.
			Base.pSysController.handleReturn();

			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
