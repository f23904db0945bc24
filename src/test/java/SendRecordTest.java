/*
 * Starts a game, then checks that key -7 sends nothing, while -6 sends a record, which the server
 * lists as 25, and stops the game loop.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SendRecordTest
{
	@Test
	public void leftSoftKeyStopsTheGameAndSendsTheDelay() throws Exception
	{
		Phone.startRecordServer();
		Phone.start();
		Phone.waitFor(MenuScreen.class);
		Phone.action(Canvas.FIRE);
		GameScreen game = (GameScreen) Phone.waitFor(GameScreen.class);
		// Taken before the keys so the thread can still be joined after the game screen goes away.
		Thread loop = game.thread;
		Phone.key(-7);
		// A Form within a second would mean -7 had sent the record.
		assertFalse("only the left soft key sends the record", Phone.within(1000, () -> Phone.current() instanceof Form));
		Phone.key(-6);
		assertEquals("25\n", Phone.console());
		loop.join(1000);
		assertFalse("the game loop stops", loop.isAlive());
	}
}
