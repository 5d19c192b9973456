/*
 * Tests the shared AudioPlayer, the PCM player and the playback task under Robolectric's media
 * shadows. The @Before step gives every sound a fixed length, so idling the main looper past it
 * decides whether a sound ended or started again. It also clears the player field, so each test
 * starts without one.
 */
package com.welnorex.englishprotest.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioFormat;
import android.os.Looper;

import com.welnorex.englishprotest.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AudioTest extends AppTestCase {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Every sound plays for half a second; AudioPlayer's shared player is made anew. */
	@Before
	public void halfSecondSounds() throws Exception {
		// Every source reports a length of 500 ms and no preparation delay, so a sound is already
		// playing when play returns.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Field player = AudioPlayer.class.getDeclaredField("player");
		player.setAccessible(true);
		player.set(null, null);
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private File soundFile() throws Exception {
		File file = new File(context.getFilesDir(), "sound.mp3");
		// Three bytes are enough, because the shadow player takes the length from the provider,
		// not from the file.
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		return file;
	}

	@Test
	public void playsTheBundledToneOnce() {
		boolean[] completed = { false };
		// An empty path plays the bundled tone, and its completion listener must run once the 500
		// ms pass.
		AudioPlayer.play(context, "", player -> completed[0] = true);
		assertTrue(AudioPlayer.getPlayer().isPlaying());

		idleFor(600);
		assertTrue(completed[0]);
		assertFalse(AudioPlayer.getPlayer().isPlaying());
	}

	@Test
	public void playsASoundFileUntilStopped() throws Exception {
		AudioPlayer.play(context, soundFile().getPath(), null);
		assertTrue(AudioPlayer.getPlayer().isPlaying());
		AudioPlayer.stop();
		assertFalse(AudioPlayer.getPlayer().isPlaying());
	}

	@Test
	public void playAndRepeatStartsAgainOnlyWhenAsked() throws Exception {
		AudioPlayer.playAndRepeat(context, soundFile().getPath(), false);
		idleFor(600);
		assertFalse(AudioPlayer.getPlayer().isPlaying());

		// With repeat set, the player is still playing 100 ms after the sound's end.
		AudioPlayer.playAndRepeat(context, soundFile().getPath(), true);
		idleFor(600);
		assertTrue(AudioPlayer.getPlayer().isPlaying());

		// A later call without repeat again ends after a single play.
		AudioPlayer.playAndRepeat(context, soundFile().getPath(), false);
		idleFor(600);
		assertFalse(AudioPlayer.getPlayer().isPlaying());
	}

	@Test
	public void stoppingBeforeAnySoundOrTwiceIsHarmless() {
		// Stopping with no player, and stopping the PCM player twice, must not throw.
		AudioPlayer.stop();
		PcmPlayer pcm = new PcmPlayer(44100, AudioFormat.CHANNEL_CONFIGURATION_STEREO,
				AudioFormat.ENCODING_PCM_16BIT);
		pcm.start();
		pcm.stop();
		pcm.start();
		pcm.stop();
		pcm.stop();
	}

	@Test
	public void pcmIsWrittenInBufferSizedChunks() {
		List<Integer> chunks = new ArrayList<>();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> chunks.add(data.length));
		int size = new PcmPlayer(44100, AudioFormat.CHANNEL_CONFIGURATION_STEREO,
				AudioFormat.ENCODING_PCM_16BIT).getBufferSize();

		new PcmPlaybackTask(new byte[0], null).run();
		assertTrue(chunks.isEmpty());
		// 2 × size + 100 bytes go out as two full buffers and a 100-byte rest; an empty array
		// writes nothing.
		new PcmPlaybackTask(new byte[2 * size + 100], null).run();
		assertEquals(Arrays.asList(size, size, 100), chunks);
	}
}
