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
		// Data must be 44.1 kHz stereo 16-bit PCM; other formats play at the wrong speed or pitch.
		PcmPlayer p = new PcmPlayer(44100,
				AudioFormat.CHANNEL_CONFIGURATION_STEREO,
				AudioFormat.ENCODING_PCM_16BIT);
		p.start();

		int bSize = p.getBufferSize();
		try {
			int step = 0;
			while (true) {
				Thread.sleep(0);
				// This is the byte offset of the chunk. With bSize 8192 and 20000 bytes, the
				// writes are 8192, 8192 and 3616 bytes.
				int len = step * bSize;
				if (len >= data.length)
					break;
				// 最后一块可能不足一个缓冲区大小
				p.write(data, step * bSize, Math.min(bSize, data.length - len));
				step++;
			}
		} catch (Exception ex) {

		}
		p.stop();
	}

}
