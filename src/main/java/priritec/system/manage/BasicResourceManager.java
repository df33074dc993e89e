package priritec.system.manage;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.swing.ImageIcon;

/**
 * Loads the images shipped with the application and plays its alert sounds.
 */
public class BasicResourceManager {
  private static final String RESOURCE_MARKER = "/priritec/resources/localization.properties";
  private static final float SAMPLE_RATE = 8000f;

  /**
   * URL of the folder holding the application's resources, ending in "/"
   * (inside the jar or the classes folder, wherever the classes come from).
   */
  public static final String RESOURCE_URL_PREFIX = findResourceFolder();

  protected BasicResourceManager() {
  }

  private static String findResourceFolder() {
    // The marker file must be on the class path. Without it getResource returns null and the class
    // fails to initialize.
    final String url = BasicResourceManager.class.getResource(RESOURCE_MARKER).toExternalForm();

    // Keeps everything up to and including the last '/'. For example,
    // "jar:file:/a.jar!/priritec/resources/localization.properties" becomes
    // "jar:file:/a.jar!/priritec/resources/".
    return url.substring(0, url.lastIndexOf('/') + 1);
  } // findResourceFolder

  /**
   * Loads an icon from a file name relative to {@link #RESOURCE_URL_PREFIX}.
   */
  public static ImageIcon getIconResource(final String fileName) {
    try {
      return getIconFromUrl(new URL(RESOURCE_URL_PREFIX + fileName));
    } catch (MalformedURLException e) {
      // The unchecked exception carries the file name, so callers need no checked catch.
      throw new IllegalArgumentException(fileName);
    }
  } // getIconResource

  /**
   * Loads an icon from a URL, waiting until it is loaded.
   */
  public static ImageIcon getIconFromUrl(final URL url) {
    return new ImageIcon(url);
  } // getIconFromUrl

  /**
   * Loads an image from a URL, waiting until it is loaded.
   */
  public static Image getImageFromUrl(final URL url) {
    return getIconFromUrl(url).getImage();
  } // getImageFromUrl

  /**
   * The image for the title bars of the application's windows.
   */
  public static Image getApplicationIconImage() {
    return getIconResource("application.png").getImage();
  } // getApplicationIconImage

  /**
   * The system alert sound.
   */
  public static void beep() {
    Toolkit.getDefaultToolkit().beep();
  } // beep

  /**
   * A low alert tone; the system alert sound when no audio line is available.
   */
  public static void baap() {
    // The system beep is used only when no clip could be opened.
    if (!play(tone(220, 180, false))) {
      beep();
    }
  } // baap

  /**
   * A short rustle, played when a page is turned; silent without an audio line.
   */
  public static void playPageTurn() {
    play(tone(0, 70, true));
  } // playPageTurn

  /**
   * 8-bit samples of a square wave of <code>hertz</code>, or of noise, fading out.
   */
  private static byte[] tone(final int hertz, final int millis, final boolean noise) {
    // One byte per sample at 8000 samples per second: 180 ms gives 1440 samples, and 70 ms gives
    // 560.
    final byte[] samples = new byte[(int) (SAMPLE_RATE * millis / 1000)];
    // Seeding with the duration makes a given noise always sound the same.
    final Random random = new Random(millis);
    int volume;

    for (int i = 0; i < samples.length; i++) {
      // The volume falls linearly from 60 at the first sample toward 0, so a sample never leaves
      // the byte range.
      volume = 60 * (samples.length - i) / samples.length;
      if (noise) {
        // nextInt(2 * volume + 1) - volume lies in [-volume, volume]. At volume 0 the bound is 1,
        // not the 0 that nextInt rejects.
        samples[i] = (byte) (random.nextInt(2 * volume + 1) - volume);
      } else {
        // The expression counts half periods, and even ones are high. At 220 Hz a half period is
        // about 18 samples.
        samples[i] = (byte) (((int) (2 * i * hertz / SAMPLE_RATE) % 2 == 0) ? volume : -volume);
      }
    }
    return samples;
  } // tone

  /**
   * Plays the samples without waiting; false when no audio line could be opened.
   */
  private static boolean play(final byte[] samples) {
    try {
      final Clip clip = AudioSystem.getClip();

      // play does not wait for the sound to end, so this listener closes the line once playback
      // stops.
      clip.addLineListener(new LineListener() {
        public void update(final LineEvent event) {
          if (event.getType() == LineEvent.Type.STOP) {
            event.getLine().close();
          }
        }
      });
      // 8000 Hz, 8-bit, mono, signed samples. Byte order does not matter for 8-bit samples.
      clip.open(new AudioFormat(SAMPLE_RATE, 8, 1, true, false), samples, 0, samples.length);
      clip.start();
      return true;
    } catch (Exception e) {
      return false;
    }
  } // play
}
