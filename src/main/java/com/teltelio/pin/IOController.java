/*
 * Holds a lazily created single instance around a one-thread executor. sendData only logs the
 * bytes. executorRecvTask runs a task on that executor and blocks until it returns a new
 * zero-filled 1024-byte array.
 */
package com.teltelio.pin;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class IOController {

	static String mResult = "";
	private static Handler mHandle = null;
	private static IOController mInstance = null;
	private IOController(Handler hdl){
		mHandle = hdl;
	}
	/**
	 * Not synchronized, and the Handler is kept only from the first call; later arguments are
	 * ignored.
	 */
	public static IOController getInstance(Handler hd){
		if(mInstance == null)
			mInstance = new IOController(hd);
		return mInstance;
	}
	ExecutorService executor = Executors.newSingleThreadExecutor();
	public void sendData(final byte[] send_data){
		if(send_data != null)
				Log.d("", "send data=" + new String(send_data));
	}
	private void delay(int delayTime){
		try {
			Thread.sleep(delayTime);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}
	private int tag = -1;
	public  byte[] executorRecvTask() throws InterruptedException, ExecutionException {
		Callable<byte[]> task = new Callable<byte[]>() {
			public byte[] call() throws Exception {
				byte[] content = new byte[1024];
				return content;
			}
		};
		Future<byte[]> f = executor.submit(task);
		// get blocks the caller until the task ends and rethrows any task failure wrapped in
		// ExecutionException.
		return f.get();
	}
}
