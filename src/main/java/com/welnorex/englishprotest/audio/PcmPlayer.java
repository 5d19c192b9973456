/*
 * Wraps one streaming AudioTrack. The constructor stores the sample rate, channel and encoding;
 * start creates and plays a track sized to the platform minimum buffer; write feeds bytes to it;
 * and stop releases it. start must come before write, and calling start again first releases the
 * previous track.
 */
package com.welnorex.englishprotest.audio;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

/**
 * PCM 音频播放
 */
public class PcmPlayer {
	int sampleRate;
	int channelConfig;
	int audioFormat;
	AudioTrack track;

	public PcmPlayer(int sampleRate, int channelConfig, int audioFormat) {
		this.sampleRate = sampleRate;
		this.channelConfig = channelConfig;
		this.audioFormat = audioFormat;
	}

	public void start() {
		if (track != null)
			stop();

		int minBufferSize = AudioTrack.getMinBufferSize(sampleRate,
				channelConfig, audioFormat);

		track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
				channelConfig, audioFormat, minBufferSize, AudioTrack.MODE_STREAM);
		track.play(); // 开始播放
	}

	public void write(byte[] data, int off, int len) {
		if (data == null || data.length == 0)
			return;
		try {
			track.write(data, off, len);
		} catch (Exception e) {
			Log.i("MyAudioTrack", "catch exception...");
		}
	}

	public void stop() {
		if (track != null) {
			track.stop();
			track.release();
			track = null;
		}
	}

	public int getBufferSize() {
		int minBufferSize = AudioTrack.getMinBufferSize(sampleRate,
				channelConfig, audioFormat);
		// Returns twice the minimum: a minimum of 4096 gives 8192-byte writes.
		return minBufferSize * 2;
	}

}
