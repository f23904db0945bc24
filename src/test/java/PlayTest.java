/*
 * Starts a game and reads the player and platform sprites and the score by reflection: the
 * platforms must rise, riding one must raise the score, and reaching an edge must paint the
 * game-end colour.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class PlayTest
{
	@Test
	public void platformsRiseRidingScoresKeysMoveAndAnEdgeEndsTheGame() throws Exception
	{
		Phone.start();
		Phone.waitFor(MenuScreen.class);
		Phone.action(Canvas.FIRE);
		GameScreen game = (GameScreen) Phone.waitFor(GameScreen.class);
		Sprite platform = (Sprite) Phone.field(game, "platformOne");
		Sprite player = (Sprite) Phone.field(game, "player");
		// Captured once so the lambda can compare later positions against it.
		int platformY = platform.getY();
		assertTrue("platforms rise", Phone.within(5000, () -> platform.getY() < platformY));
		assertTrue("riding raises the score", Phone.within(10000, () -> (Integer) Phone.field(game, "score") > 0));
		assertTrue("an edge ends the game", Phone.shows(Phone.GAME_END));
		// The game has ended here, yet keys still move the player: LEFT shifts it 6 pixels left
		// with frame 2, RIGHT brings it back with frame 1.
		int x = player.getX();
		Phone.action(Canvas.LEFT);
		assertTrue(Phone.within(2000, () -> player.getX() == x - 6 && player.getFrame() == 2));
		Phone.action(Canvas.RIGHT);
		assertTrue(Phone.within(2000, () -> player.getX() == x && player.getFrame() == 1));
	}
}
