import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ServerDownTest
{
	@Test
	public void consoleComesUpEmpty() throws Exception
	{
		Phone.proxyTo(Phone.freePort());
		Phone.start();
		Phone.waitFor(MenuScreen.class);
		Phone.action(Canvas.DOWN);
		Phone.action(Canvas.DOWN);
		Phone.action(Canvas.FIRE);
		assertEquals("", Phone.console());
	}
}
