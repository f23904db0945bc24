/*
 * Splash canvas that starts its own thread from the constructor. The thread waits three seconds on
 * this object's monitor, then calls initializeGame, which replaces the splash with the menu. paint
 * shows the splash image centered on black.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashScreen extends  Canvas  implements Runnable 
{
  private MainGame game = null;
  private Image splashImage = null;
    
  public final void run()
  { 
	synchronized(this)
	{ 
	  try
      {
	    // wait needs the synchronized block; here it serves as a three-second pause.
	    this.wait(3000);
      }
      catch (InterruptedException ie){};
	  try
      {
    	game.initializeGame();  
 // Метод  initializeGame класса MainGame,  оповещающий MIDP-приложение о том, что 
 // Splash Screen снялся и новый экран  готов отображаться на экране мобильного устройства.
      }
      catch(Exception e)
      {  System.err.println("Class Splash  metod run()"); }
	  }
  }
  public final void paint(Graphics g)
  { g.setColor(0,0,0);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.drawImage(splashImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
  }
 
  SplashScreen(MainGame game)
  {
	this.game = game;  
	try
    {
	  splashImage = Image.createImage("/Splash.png");
    }
    catch(Exception e)
    {  System.err.println("Splash.png it is not loaded"); }
	  setFullScreenMode(true);  
	   
	  // Starting the thread here means the timer begins as soon as the splash is created.
	  new Thread(this).start();
  }
}
