/*
 * Shows a black screen with a centered loading image. Its run, started from the menu, waits two
 * seconds, then sets the game screen's running flag, starts its loop thread, displays it and drops
 * its own thread reference.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class LoadingScreen extends  Canvas  implements Runnable
{
  private MainGame game = null;
  volatile Thread thread = null;
  private Image loadingImage = null;
   
  public final void run()
  { 
	// The lock is required because wait needs this object's monitor; it serves only as a
	// two-second pause.
	synchronized(this)
	{ 
	  try
      {
	    this.wait(2000);
      }
      catch (InterruptedException ie){};
	  try
      {
	    try
	    {
		  // Relies on initializeGame having built gameScreen before the menu could start this
		  // thread.
		  GameScreen gameScreen = game.gameScreen;
		  // Set before start so the game loop does not exit on its first check.
		  gameScreen.running = true; 
// для организации зацикленности выполнения игрового потока  
		    gameScreen.thread =  new Thread(gameScreen);
		    gameScreen.thread.start();
		  Display.getDisplay(game).setCurrent(gameScreen);
		   
         game.loadingScreen.thread = null;		    
         System.gc();
	     }
	     catch (Exception e)
	     { System.err.println("Class GameMidlet  metod newGame()"); }
      }
      catch(Exception e)
      {  System.out.println(e);  }
	 }
  }
  public final void paint(Graphics g)
  { g.setColor(0,0,0);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.drawImage(loadingImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
  }
  LoadingScreen(MainGame gameMidlet)
  {
     this.game = gameMidlet;
     try
     {
       loadingImage = Image.createImage("/Loading.png");
     }
     catch(Exception e)
     {  System.err.println("Loading.png it is not loaded"); }
       setFullScreenMode(true);  
      
  }
}
