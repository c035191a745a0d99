package com.renberix.topnews.utils.blur;

public class BlurBox {
	public RenderEngine renderEngine;
	public ScreenshotUtil screenshot = new ScreenshotUtil();
	public BlurEngine blurEngine;
	public ViewHelper viewHelper = new ViewHelper();
	public DeviceInfo deviceInfo = new DeviceInfo();
	private BlurBox(){
		initBox();
	};
	
	/**
	 * renderEngine and blurEngine are assigned on a new thread, which initBox waits for, so they
	 * are set once getBox() returns. The other fields are ready at construction.
	 */
	public void initBox(){
		Thread init = new Thread(new Runnable(){
			@Override
			public void run() {
				renderEngine = new RenderEngine();
				blurEngine = new BlurEngine();
			}
		});
		init.start();
		try {
			init.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * The holder creates the single instance on the first getBox() call.
	 */
	private static class BoxHolder{
		private static final BlurBox instance=new BlurBox();
	} 
	public static BlurBox getBox(){
		return BoxHolder.instance;
	}
	
}
