/*
 * Stores the value 7 on the record server before the game starts, then opens the third menu item
 * and expects the console to list just that record.
 */
import java.net.URL;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RecordsTest
{
	@Test
	public void thirdItemShowsTheRecordsInTheConsole() throws Exception
	{
		Phone.startRecordServer();
		// Reaches the record server through the proxy that startRecordServer sets.
		new URL("http://records.example/record.php?nr=7").openStream().close();
		Phone.start();
		Phone.waitFor(MenuScreen.class);
		Phone.action(Canvas.DOWN);
		Phone.action(Canvas.DOWN);
		Phone.action(Canvas.FIRE);
		assertEquals("7\n", Phone.console());
	}
}
