/*
 * Plays audio through one shared static MediaPlayer, created lazily by whichever of getPlayer,
 * play or playAndRepeat runs first. Both play methods reset the player, load either a packaged
 * asset or a file path, prepare synchronously and then start. playAndRepeat can install a
 * ReplayListener that calls it again on completion, which gives a loop. Errors while loading or
 * preparing are printed and swallowed, so a failed call leaves the player reset and silent.
 */
package com.welnorex.englishprotest.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;

/**
 * 音频播放
 */
public class AudioPlayer {
	private static MediaPlayer player;
	/**
	 * Asset name used whenever the path passed in is the empty string.
	 */
	private static String tempFileName = "temp.mp3";

	public static MediaPlayer getPlayer() {
		if (player == null) {
			player = new MediaPlayer();
		}
		return player;
	}

	public static void play(Context context, String path,
			MediaPlayer.OnCompletionListener listener) {
		try {
			if (player == null) {
				player = new MediaPlayer();
			}
			// Returns the shared player to its idle state so that a new data source can be set.
			player.reset();
			if (path.equals("")) {
				AssetFileDescriptor afd = context.getAssets().openFd(
						tempFileName);
				player.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
			} else {
				FileInputStream fis = new FileInputStream(new File(path));
				// The descriptor is handed to the player first; the stream can be closed once
				// setDataSource has returned.
				player.setDataSource(fis.getFD());
				fis.close();
			}

			player.prepare();
			player.start();
			player.setOnCompletionListener(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放，是否重复播放
	 * 
	 * @param context
	 * @param path
	 * @param replay
	 */
	public static void playAndRepeat(Context context, String path,
			boolean replay) {
		try {
			if (player == null) {
				player = new MediaPlayer();
			}
			player.reset();
			if (path.equals("")) {
				AssetFileDescriptor afd = context.getAssets().openFd(
						tempFileName);
				player.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
			} else {
				FileInputStream fis = new FileInputStream(new File(path));
				player.setDataSource(fis.getFD());
				fis.close();
			}

			player.prepare();
			player.start();
			if (replay) {
				player.setOnCompletionListener(new ReplayListener(context,
						path));
			} else {
				// reset() keeps the listener, so an earlier repeat would go on.
				player.setOnCompletionListener(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stop() {
		if (player != null)
			player.stop();
	}

}
