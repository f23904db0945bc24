/*
 * Checks that the first menu item stops the menu, passes through a loading screen and reaches a
 * game screen whose loop thread keeps running.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NewGameTest
{
	@Test
	public void firstItemLoadsThenRunsTheGame() throws Exception
	{
		Phone.start();
		MenuScreen menu = (MenuScreen) Phone.waitFor(MenuScreen.class);
		Phone.action(Canvas.FIRE);
		Phone.waitFor(LoadingScreen.class);
		assertFalse(menu.running);
		GameScreen game = (GameScreen) Phone.waitFor(GameScreen.class);
		// Gives the game time to start its loop before the checks.
		Thread.sleep(500);
		assertTrue(game.running);
		assertTrue("the game loop runs", game.thread.isAlive());
	}
}
