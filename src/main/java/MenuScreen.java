/*
 * Main menu canvas. A thread repaints every 20 ms while running, and paint draws the background
 * and four item images, with the chosen item shifted left. keyPressed moves the choice with
 * wrap-around and acts on FIRE: item 1 stops the repaint loop and hands over to the loading
 * screen, item 2 shows a full-screen image until key code -7, item 3 fetches a web page on a new
 * thread and shows it in a Form, and item 4 ends the MIDlet.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen extends Canvas implements Runnable
{
	 private MainGame game = null;
	 volatile Thread thread = null;
	 private Image backgroundImage = null;
	 private Image goImage = null;
	 private Image gameImage = null;
	 private Image aboutImage = null;
	 private Image recordImage = null;
	 private Image exitImage = null;
	 /**
	  * Checked by run each cycle; the loop exits after the current sleep once it is false.
	  */
	 boolean running = false;
	 /**
	  * While true, paint shows only the Go image and skips the menu.
	  */
	 private boolean showingGo = false;
	 /**
	  * The selected item is drawn at x = 45 and the others at 70, so the choice sticks out 25
	  * pixels to the left.
	  */
	 private int selectedX = 0;
	 private int itemX = 0;
	 private int gameY = 0;
	 private int aboutY = 0;
	 private int recordY = 0;
	 private int exitY = 0;
	 /**
	  * Current item, numbered 1 to 4 from top to bottom.
	  */
	 private int selected = 1;
		 
     public final void run()
	 {
	   while(running)
	   { repaint();	     
		 try
	   	 {
		  Thread.sleep(20);
		 }
		 catch(Exception e)
		 { System.err.println("Class Menu  metod run()"); }
	   }
	 }
	
	 private void stopThread()
	 { running = false;
	   thread = null;
	   System.gc();
	 }
	public final void paint(Graphics g)
	{
	  g.setColor(0,0,0);
	  g.fillRect(0, 0, getWidth(), getHeight());
	  // Returning here keeps the menu from being painted over the Go image.
	  if (showingGo)
      { g.drawImage(goImage, 0, 0, 0);
        return;
      }
	  g.drawImage(backgroundImage, 0, 0, 0);
	   
	  if (selected==1)
	  { // SELECT the 1. item
	    g.drawImage(gameImage, selectedX, gameY, 0);
	    g.drawImage(aboutImage, itemX, aboutY, 0);
	    g.drawImage(recordImage, itemX, recordY, 0);
	    g.drawImage(exitImage, itemX, exitY, 0);
      }
	  if (selected==2)
	  { // SELECT the 2. item
	    g.drawImage(gameImage, itemX, gameY, 0);
	    g.drawImage(aboutImage, selectedX, aboutY, 0);
	    g.drawImage(recordImage, itemX, recordY, 0);
	    g.drawImage(exitImage, itemX, exitY, 0);
	  }

	  if (selected==3)
	  { // SELECT the 3. item
	    g.drawImage(gameImage, itemX, gameY, 0);
	    g.drawImage(aboutImage, itemX, aboutY, 0);
	    g.drawImage(recordImage, selectedX, recordY, 0);
	    g.drawImage(exitImage, itemX, exitY, 0);
	  }
	  if (selected==4)
	  { // SELECT the 4. item
	    g.drawImage(gameImage, itemX, gameY, 0);
	    g.drawImage(aboutImage, itemX, aboutY, 0);
	    g.drawImage(recordImage, itemX, recordY, 0);
	    g.drawImage(exitImage, selectedX, exitY, 0);
	  }
	   
	}
	protected final void keyPressed(int key)
	{ 
	  int action = getGameAction(key);
	  // Key code -7 only clears the Go image; the switch below still runs, so arrow keys move the
	  // selection even while the image is shown.
	  if (showingGo && (key == -7))
      { showingGo = false; 
      }
	  switch(action)   
	  {

      case UP:
			// Example: UP from 1 gives 0, which wraps to 4; DOWN from 4 gives 5, which wraps to 1.
			selected--;
			if (selected<=0)
			selected = 4;
		break;
	  case DOWN:
			selected++;
			if (selected>4)
			selected=1;
		break;
	  case FIRE:
			if (selected==1) // SELECT the 1. item
			{ 
			  // Stops the menu's repaint loop, since the loading screen takes over the display.
			  stopThread();
			  try
		      {
				LoadingScreen loadingScreen = game.loadingScreen;
			    loadingScreen.thread = new Thread(loadingScreen);
			    loadingScreen.thread.start();
			    Display.getDisplay(game).setCurrent(loadingScreen);
			  }
			  catch (Exception e)
			  { System.err.println("Class GameMidlet  metod LoadingGame()"); }
			   
		    }
			if (selected==2) // SELECT the 2. item
			{ 
              showingGo = true; 
			}
			if (selected==3) // SELECT the 3. item
			{ new Thread()
			  { public void run()
			    {
			  // Runs on a new thread so the blocking HTTP call stays off the key-event thread.
			  String out = download("http://records.example/record.php");
			  Form myConsole = new Form("My cool console");
			  myConsole.append(out);
			  Display.getDisplay(game).setCurrent(myConsole);
			    }
			  }.start();
            }
			if (selected==4) // SELECT the 4. item
			{ 
			  // destroyApp is called directly to drop the screen references before notifyDestroyed
			  // tells the platform the MIDlet is done.
			  stopThread();
			  game.destroyApp(true);
			  game.notifyDestroyed();    
		    }
			break;
	 }
   }
   /**
    * GET helper that returns the body for status 200 only and an empty string otherwise; each byte
    * becomes one char with no charset decoding.
    */
   private static String download(final String url)
   { 
	 HttpConnection connection = null; 
	 InputStream inputStream = null;
     final StringBuffer stringBuffer = new StringBuffer();
	 try 
     { 
	   connection = (HttpConnection) Connector.open(url);
	   connection.setRequestMethod(HttpConnection.GET);
	    
	   final int response = connection.getResponseCode();     
       if (response == HttpConnection.HTTP_OK) 
       { 
	     inputStream = connection.openInputStream();
	     int ch;
	     while ( (ch = inputStream.read()) != -1)  stringBuffer.append((char) ch);
	   }
	 } 
	 catch (final IOException e) 
     { 
	   e.printStackTrace();
	 } 
     finally 
	 { 
	   try 
	   {
        if (inputStream != null) inputStream.close();
	    if (connection != null)  connection.close();
       } 
       catch (IOException e) 
       { 
     
	   }
	 }
	 return stringBuffer.toString();
   }

  public MenuScreen(MainGame gameMidlet) 
  {
	  this.game = gameMidlet;
      setFullScreenMode(true);
   	  try
      { backgroundImage = Image.createImage("/Menu.png"); 
        goImage = Image.createImage("/Go.png");
        gameImage = Image.createImage("/Game.png"); 
        aboutImage = Image.createImage("/About.png");
        recordImage = Image.createImage("/Rec.png");
        exitImage = Image.createImage("/Exit.png");  
      }
      catch (Exception e)
      { System.err.println("In the block =menu=  images are not loaded"); }
        
         
      // Item rows are 30 pixels apart: 115, 145, 175 and 205.
      selectedX = 45;
      itemX     = 70;
      gameY     = 115;
      aboutY    = 145;
      recordY   = 175;
      exitY     = 205;
      selected  = 1;
      
  }		

}
