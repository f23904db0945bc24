/*
 * Uses a bare socket as the proxy, which accepts the records request but never answers, to check
 * that the menu still moves while the request is open and that the console then shows empty text.
 */
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ServerDownTest
{
	@Test
	public void menuAnswersWhileTheRequestIsOutAndTheConsoleComesUpEmpty() throws Exception
	{
		ServerSocket server = new ServerSocket(0);
		server.setSoTimeout(10000);
		Phone.proxyTo(server.getLocalPort());
		Phone.start();
		MenuScreen menu = (MenuScreen) Phone.waitFor(MenuScreen.class);
		Phone.action(Canvas.DOWN);
		Phone.action(Canvas.DOWN);
		Phone.action(Canvas.FIRE);
		// Blocks until the game's request arrives, failing after the ten-second timeout set above.
		Socket request = server.accept();
		Phone.action(Canvas.UP);
		// After two DOWNs and one UP, selected must read 2 while the request is still held.
		assertTrue("the menu takes keys while the server holds the request", Phone.within(2000, () -> (Integer) Phone.field(menu, "selected") == 2));
		// Closing both ends the request without a reply, so no records reach the console.
		server.close();
		request.close();
		assertEquals("", Phone.console());
	}
}
