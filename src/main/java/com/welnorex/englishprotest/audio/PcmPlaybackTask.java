/*
 * Streams a whole PCM byte array to a PcmPlayer fixed at 44100 Hz, stereo, 16-bit. It writes the
 * array in chunks sized by getBufferSize and stops the player when done. Null or empty data
 * returns before any player is created.
 */
package com.welnorex.englishprotest.audio;

import android.media.AudioFormat;
import android.os.Handler;
import android.util.Log;

/**
 * 在后台线程中播放PCM数据
 */
public class PcmPlaybackTask implements Runnable {
	byte[] data;
	Handler handler;
	final int chunkSize = 256;

	public PcmPlaybackTask(byte[] data, Handler handler) {
		this.data = data;
		this.handler = handler;
	}

	@Override
	public void run() {
		Log.i("MyThread", "run..");
		if (data == null || data.length == 0)
			return;
		PcmPlayer player = new PcmPlayer(44100,
				AudioFormat.CHANNEL_CONFIGURATION_STEREO,
				AudioFormat.ENCODING_PCM_16BIT);
		player.start();

		int bufferSize = player.getBufferSize();
		try {
			int step = 0;
			while (true) {
				Thread.sleep(0);
				// This is the byte offset of the chunk. With bufferSize 8192 and 20000 bytes, the
				// writes are 8192, 8192 and 3616 bytes.
				int offset = step * bufferSize;
				if (offset >= data.length)
					break;
				// 最后一块可能不足一个缓冲区大小
				player.write(data, offset, Math.min(bufferSize, data.length - offset));
				step++;
			}
		} catch (Exception ex) {

		}
		// Reached after the last chunk or after an exception that was swallowed; it stops and
		// releases the track.
		player.stop();
	}

}
