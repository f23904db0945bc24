import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MainGame on MicroEmulator's headless phone, started once in a JVM; keys go in through the phone's display. */
final class Phone
{
	/**
	 * The colours painted at (5, 100) on the menu, on Go and when the game ends.
	 */
	static final int MENU = 0x1E1E5A, GO = 0x5A1E5A, GAME_END = 0xA01414;
	static MainGame game;

	static void start()
	{
		// The 240x320 device matches the image that colour() paints the display into.
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "MainGame"});
		game = (MainGame) MIDletBridge.getCurrentMIDlet();
	}

	static Displayable current()
	{
		return Display.getDisplay(game).getCurrent();
	}

	static boolean within(long millis, BooleanSupplier condition) throws InterruptedException
	{
		// Polls every 20 ms. The condition is tested before the deadline, so one that is already
		// true returns true even with millis 0.
		for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean(); Thread.sleep(20))
			if (System.currentTimeMillis() > end)
				return false;
		return true;
	}

	static Displayable waitFor(Class<?> screen) throws InterruptedException
	{
		// On failure, the message names the screen actually shown.
		assertTrue("no " + screen.getName() + " but " + current(), within(10000, () -> screen.isInstance(current())));
		// Read again, so a screen that changed after the match is returned instead.
		return current();
	}

	static void key(int keyCode)
	{
		DisplayAccess display = MIDletBridge.getMIDletAccess(game).getDisplayAccess();
		// A press then a release, so screens that act on either one see a full stroke.
		display.keyPressed(keyCode);
		display.keyReleased(keyCode);
	}

	static void action(int gameAction)
	{
		// The key code comes from the current screen, so that screen must be a Canvas or this
		// throws ClassCastException.
		key(((Canvas) current()).getKeyCode(gameAction));
	}

	/** The colour that the phone's display paints at (x, y). */
	static int colour(int x, int y)
	{
		Image image = Image.createImage(240, 320);
		MIDletBridge.getMIDletAccess(game).getDisplayAccess().paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// The mask drops the alpha byte, so results compare with the 0xRRGGBB constants.
		return rgb[0] & 0xFFFFFF;
	}

	/** Waits for the display to paint the colour at (5, 100). */
	static boolean shows(int rgb) throws InterruptedException
	{
		return within(10000, () -> colour(5, 100) == rgb);
	}

	static Object field(Object owner, String name)
	{
		try
		{
			// Only fields declared on the runtime class itself are found; an inherited one fails
			// the test.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		}
		catch (ReflectiveOperationException e)
		{
			// A missing or unreadable field fails the test rather than the caller.
			throw new AssertionError(e);
		}
	}

	/** The text of the records console, once it shows. */
	static String console() throws InterruptedException
	{
		Form console = (Form) waitFor(Form.class);
		assertEquals("My cool console", console.getTitle());
		// The console's first item must be a StringItem.
		return ((StringItem) console.get(0)).getText();
	}

	static int freePort() throws IOException
	{
		// Port 0 lets the system pick a free port, released on return so the server can bind it.
		try (ServerSocket socket = new ServerSocket(0))
		{
			return socket.getLocalPort();
		}
	}

	/** Points this JVM's HTTP at 127.0.0.1:port, as the README's start does for the emulator. */
	static void proxyTo(int port)
	{
		// These properties route HTTP from every URL connection in this JVM, the emulator's
		// included.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Starts stubs/RecordServer.java, as the README does, and points this JVM at it. */
	static void startRecordServer() throws Exception
	{
		int port = freePort();
		// The relative path needs the project root as working directory; the JDK running the tests
		// compiles and runs the source.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RecordServer.java", String.valueOf(port)).inheritIO().start();
		// Stops the server when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Waits until the port accepts connections before routing HTTP to it.
		assertTrue("RecordServer did not start", within(30000, () ->
		{
			try (Socket socket = new Socket("127.0.0.1", port))
			{
				return true;
			}
			catch (IOException e)
			{
				return false;
			}
		}));
		proxyTo(port);
	}
}
