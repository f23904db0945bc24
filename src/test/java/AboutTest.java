/*
 * Picks the second menu item, which paints the Go screen, and checks that key -6 leaves Go showing
 * while key -7 returns to the menu.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class AboutTest
{
	@Test
	public void secondItemShowsGoUntilTheRightSoftKey() throws Exception
	{
		Phone.start();
		Phone.waitFor(MenuScreen.class);
		Phone.action(Canvas.DOWN);
		Phone.action(Canvas.FIRE);
		assertTrue(Phone.shows(Phone.GO));
		Phone.action(Canvas.FIRE);
		Phone.key(-6);
		// Gives the display time to repaint after -6, so a change away from Go would be seen.
		Thread.sleep(300);
		assertTrue("only the right soft key leaves Go", Phone.shows(Phone.GO));
		Phone.key(-7);
		assertTrue(Phone.shows(Phone.MENU));
	}
}
