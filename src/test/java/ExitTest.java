/*
 * Presses UP once from the first menu item, wrapping to the fourth, and checks that the MIDlet is
 * then destroyed and its gameScreen cleared.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ExitTest
{
	@Test
	public void fourthItemDestroysTheMidlet() throws Exception
	{
		Phone.start();
		// Kept before the exit, because the current MIDlet no longer points to it once destroyed.
		MainGame game = Phone.game;
		Phone.waitFor(MenuScreen.class);
		Phone.action(Canvas.UP);
		Phone.action(Canvas.FIRE);
		assertTrue("notifyDestroyed", Phone.within(5000, () -> MIDletBridge.getCurrentMIDlet() != game));
		assertNull("destroyApp", game.gameScreen);
	}
}
