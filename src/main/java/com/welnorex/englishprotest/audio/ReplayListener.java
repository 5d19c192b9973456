/*
 * Completion callback that replays the same path through AudioPlayer.playAndRepeat with repeat on.
 * That call installs a fresh listener each time, so playback loops until another call replaces the
 * listener.
 */
package com.welnorex.englishprotest.audio;

import android.content.Context;
import android.media.MediaPlayer;

final class ReplayListener implements MediaPlayer.OnCompletionListener {
	final Context context;
	final String path;

	ReplayListener(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		AudioPlayer.playAndRepeat(context, path, true);
	}
}
