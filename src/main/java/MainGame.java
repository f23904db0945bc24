/*
 * MIDlet entry point. startApp shows a splash screen whose own thread later calls initializeGame,
 * which builds the menu, loading and game screens together and starts the menu's repaint thread.
 * The screens reach each other through the package fields gameScreen and loadingScreen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class MainGame extends MIDlet 
{
	GameScreen gameScreen = null;
	LoadingScreen loadingScreen = null;
	private MenuScreen menuScreen = null;
	
	public final void startApp()
	{
		try
		{ Display.getDisplay(this).setCurrent(new SplashScreen(this));
		}
		catch (Exception e)
		{  System.err.println("Class GameMidlet  metod startApp()");
	    }
	}
	
	public final void pauseApp(){} 
	public final void destroyApp(boolean cond)
	{ menuScreen = null;	     
	  loadingScreen = null;
	  gameScreen = null;	     
	  System.gc();
    }
	/**
	 * Synchronized so that overlapping calls cannot interleave while building the screens.
	 */
	public final synchronized void initializeGame()
	{ 
	  try
	  {
	    menuScreen = new MenuScreen(this);   
	    loadingScreen = new LoadingScreen(this);
	    gameScreen = new GameScreen(this);
	     
		try
		{
		  menuScreen.running = true;
		  menuScreen.thread = new Thread(menuScreen);
		  menuScreen.thread.start();
		  Display.getDisplay(this).setCurrent(menuScreen);
		}
		catch (Exception e)
		{
		  System.err.println("Class GameMidlet  metod gameMenu()");
	    }
      }
      catch (Exception e)
      {  System.err.println("Class MainGame  metod initializationGame()");
	  } 
	}
}
