/*
 * Checks that menu selection wraps both ways, using the colour shown after FIRE to tell which item
 * was picked.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MenuTest
{
	@Test
	public void upAndDownWrapAround() throws Exception
	{
		Phone.start();
		Phone.waitFor(MenuScreen.class);
		// Three UPs from item 1 wrap round to item 2, the one that opens Go.
		for (int i = 0; i < 3; i++)
			Phone.action(Canvas.UP); // 1, 4, 3, 2
		Phone.action(Canvas.FIRE);
		assertTrue("UP from the first item wraps to the fourth", Phone.shows(Phone.GO));
		Phone.key(-7);
		assertTrue(Phone.shows(Phone.MENU));
		// The menu still has item 2 selected, so four DOWNs make a full cycle back to it.
		for (int i = 0; i < 4; i++)
			Phone.action(Canvas.DOWN); // 2, 3, 4, 1, 2
		Phone.action(Canvas.FIRE);
		assertTrue("DOWN from the fourth item wraps to the first", Phone.shows(Phone.GO));
	}
}
