/*
 * Checks that a fresh start shows the splash screen, then a running menu painted in the menu
 * colour.
 */
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class LaunchTest
{
	@Test
	public void splashScreenThenMenu() throws Exception
	{
		Phone.start();
		Phone.waitFor(SplashScreen.class);
		MenuScreen menu = (MenuScreen) Phone.waitFor(MenuScreen.class);
		assertTrue(menu.running);
		assertTrue(Phone.shows(Phone.MENU));
	}
}
