/*
 * Runs the playing field. The constructor cuts sprites from resource images and stacks them in a
 * LayerManager. run is driven by a thread the loading screen starts after setting running; it
 * moves platforms upward, lifts the player on contact, lets it sink otherwise and redraws each
 * frame. Touching the top or bottom edge shows the end image and moves the background away. The
 * left soft key clears running and sends the current delay to a web address on a new thread,
 * showing the reply in a Form.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class GameScreen extends GameCanvas  implements Runnable
{
	volatile Thread thread = null;
  private MainGame game = null;
  private int score = 0;
  /**
   * Pause in milliseconds after each frame. It drops by 2 each time platformFive reaches the
   * ceiling, so the game speeds up over time.
   */
  private int delay = 25;
  private FrameSprite player;
  private LayerManager layers;
  private FrameSprite platformOne, platformTwo, platformThree, platformFour, platformFive, ceiling;
  private FrameSprite background, topEdge, bottomEdge; 
  private FrameSprite endGame;
  /**
   * Loop guard for run; it must be true before the thread starts, or the loop exits at once.
   */
  boolean running;

  public final void run()
  {
    this.playAudio();
    Graphics g = getGraphics();
    
    while(running)  // игровой цикл
	{
      // Platforms rise only while they overlap the background at pixel level, so they freeze once
      // the background is moved away at game end.
      if (platformOne.collidesWith(background, true)) platformOne.move( 0, - 4 ); 
      if (platformTwo.collidesWith(background, true)) platformTwo.move( 0, - 4 );
      if (platformThree.collidesWith(background, true)) platformThree.move( 0, - 4 );
      if (platformFour.collidesWith(background, true)) platformFour.move( 0, - 4 );
      // platformFive climbs four times slower and acts as the timer for the speed-up below.
      if (platformFive.collidesWith(background, true)) platformFive.move( 0, - 1 );
      
      // A platform reaching the 1-pixel ceiling is put back below the screen at its own x and
      // depth, so it rises again.
      if (platformOne.collidesWith(ceiling, true)) { platformOne.setPosition( 40,  this.getHeight() + 480); }    
      if (platformTwo.collidesWith(ceiling, true)) { platformTwo.setPosition(  getWidth()/2 - 40,  this.getHeight() + 420); }
      if (platformThree.collidesWith(ceiling, true)) { platformThree.setPosition(  getWidth()/2 + 20,  this.getHeight() + 520 ); }   
      if (platformFour.collidesWith(ceiling, true)) platformFour.setPosition( getWidth() - 55, this.getHeight() + 560);
      // Example: delay goes 25, 23, 21 ... 5, 3 and then stays at 3, since 3 > 3 fails.
      if (platformFive.collidesWith(ceiling, true)) 
      { platformFive.setPosition( getWidth() + 1, this.getHeight() + 400); 
        if (delay>3) delay = delay - 2;
      } 
      
      // Each frame of contact with a platform lifts the player 5 pixels and adds 10 points.
      if (player.collidesWith(platformOne, true))   { player.move( 0, - 5 ); this.score = this.score + 10; }
      if (player.collidesWith(platformTwo, true))   { player.move( 0, - 5 ); this.score = this.score + 10; }
      // Overlap with the background pulls the player down 1 pixel and shows frame 0, acting as
      // gravity; a platform push of 5 outweighs it.
      if (player.collidesWith(background, true))    { player.move( 0,   1 );  player.setFrame(0);  }
    
      if (player.collidesWith(platformThree, true)) { player.move( 0, - 5 ); this.score = this.score + 10; }
      if (player.collidesWith(platformFour, true))  { player.move( 0, - 5 ); this.score = this.score + 10; }
      // Hitting either edge shows the end image and moves the background to (360, 640), which
      // halts platform rise and gravity; the loop itself keeps running.
      if (player.collidesWith(topEdge, true)) { endGame.setPosition(0,0); background.setPosition(360, 640); }
      if (player.collidesWith(bottomEdge, true)) { endGame.setPosition(0,0); background.setPosition(360, 640); }
      
      int key = getKeyStates();
	  // Frames 2 and 1 face left and right while the player moves 6 pixels per frame.
	  if((key & LEFT_PRESSED) != 0) { player.move( - 6,   0 ); player.setFrame(2);}
	  if((key & RIGHT_PRESSED) != 0){ player.move( 6,   0 );  player.setFrame(1);}
	  if((key & UP_PRESSED) != 0)   { player.move( 0,   0 ); }
      if((key & DOWN_PRESSED) != 0) { player.move( 0,   0 ); }
       
      // Clears the off-screen buffer to yellow, then paints the layers in LayerManager order, with
      // the first appended layer on top.
      g.setColor(0xFFFF00); 
      g.fillRect(0,0,getWidth(),getHeight());// закрасить  buffer любым цветом   
      layers.paint(g,0,0); // подсоединить менеджер слоев к  буферу 
      g.drawString( score + "", 5, 5, 0);  // нарисовать счетчик  
       
      flushGraphics(); // "вывалить "  внеэкранный буфер на  экран 
      
	try
	{
      Thread.sleep(delay);
    } 
    catch(Exception e) 
    { System.err.println("Class MyGameCanvas metod run()"); }   
     } 
   }  
   protected final void keyPressed(int keyCode)
   {
     if (keyCode == -6) // левая софт-клавиша
	{ 
	  // Clearing running lets run end after its current sleep.
	  running = false;
	  thread = null;
	  System.gc();	    
	   new Thread()
	   { public void run()
	     {
	   // Runs on its own thread so the blocking HTTP call stays off the key-event thread; an empty
	   // reply still shows an empty Form.
	   String out =  download("http://records.example/record.php?nr="+ delay);
	   Form myConsole = new Form("My cool console");
	   myConsole.append(out);
	   Display.getDisplay(game).setCurrent(myConsole);
	     }
	   }.start();
	}
    }
   private void playAudio() 
   {
     try
   {
      // The resource name has no leading slash, so it resolves relative to this class; media
      // errors are swallowed and the game runs silent.
      Player player = Manager.createPlayer(this.getClass().getResourceAsStream("new.mid"), "audio/midi");
     player.realize();
     player.start();
     player.prefetch();
     player.getMediaTime();
   } 
   catch (IOException ioe) {} 
   catch (MediaException me) {}
   }   
   /**
    * Issues a GET and returns the body only for status 200; any other status gives an empty
    * string, and an I/O error returns what was read so far. Each byte is cast to one char without
    * charset decoding.
    */
   private static String download(final String url)
   {  HttpConnection connection = null; 
      InputStream inputStream = null;
      final StringBuffer stringBuffer = new StringBuffer();
      try
     {
      connection = (HttpConnection) Connector.open(url);
     // Устанавливаем  характеристики соединения
     // Setting up the request
     connection.setRequestMethod(HttpConnection.GET);
     final int response = connection.getResponseCode();      // Getting the response code
     
     if (response == HttpConnection.HTTP_OK) 
       { 
         inputStream = connection.openInputStream();
       //  HttpConnection.HTTP_OK соответствует коду  200
         int ch;
	     while ( (ch = inputStream.read()) != -1)  stringBuffer.append((char) ch);
	  }
	 } 
	 catch (final IOException e) { e.printStackTrace();} 
     finally
	 { try
	  {
	    // Closing in finally releases the stream and the connection on every path.
	    if (inputStream != null) inputStream.close();
	    if (connection != null)  connection.close();
      } 
      catch (IOException e) { }
     }
     return stringBuffer.toString();
   }
   public GameScreen( MainGame gameMidlet ) throws IOException
   { 
     super(true);                 
// true: обычные события клавиш подавляются, клавиши опрашиваются через getKeyStates().
     this.game = gameMidlet;
     
     // Sprite needs the image size to be a whole multiple of the frame size or it throws; the
     // player sheet uses 40x32 frames.
     Image image = Image.createImage("/v.png"); 
// Таким образом игровой спрайт  покадрово загружается из массива двумерного графического изображения.     
// Вначале реализуется создание объекта соответствующего класса, 
// задаются размеры изображения, а также спрайта.  
     
     player = new FrameSprite( image, 40 , 32 );
     player.setPosition( getWidth()/2, getHeight()/2 - 50);
     
     // Both edges share one 30-pixel-tall image and sit half off-screen, at y = -15 and y = height
     // - 15.
     Image edgeImage = Image.createImage("/over.png"); 
	 topEdge= new FrameSprite( edgeImage, 640, 30 );
     topEdge.setPosition( 0, -15 );
    
     bottomEdge = new FrameSprite( edgeImage, 640, 30 );
     bottomEdge.setPosition( 0, getHeight() - 15 );

     Image platform = Image.createImage("/prep.png"); 
     
     // Platforms start below the visible area at staggered depths, so they arrive one by one.
     platformOne= new FrameSprite( platform, 40, 5 );
     platformOne.setPosition( getWidth()/3, this.getHeight() + 450 );
    
     platformTwo = new FrameSprite( platform, 40, 5 );
     platformTwo.setPosition( getWidth()/3,  this.getHeight() + 10 );
     
     platformThree = new FrameSprite( platform, 40, 5 );
     platformThree.setPosition( 10,  this.getHeight() + 250);
     
     platformFour = new FrameSprite( platform, 40, 5 );
     platformFour.setPosition( getWidth()/2,  this.getHeight() + 100 );
   
     platformFive = new FrameSprite( platform, 40, 5 );
     platformFive.setPosition( this.getWidth() + 1, this.getHeight() + 400);
  
     Image ceilingImage = Image.createImage("/n.png");
     ceiling = new FrameSprite(ceilingImage, 640, 1);
     ceiling.setPosition(0, 1); 

     Image endImage = Image.createImage("/GameEnd.png"); 
     endGame = new FrameSprite( endImage, 240, 320);
     // The end image waits above the screen until an edge hit moves it to (0, 0).
     endGame.setPosition(0, -320);
     
     Image backgroundImage = Image.createImage("/f.png"); 
     background = new FrameSprite( backgroundImage, 400, 900 );
    
     layers = new LayerManager();
     // Append order sets paint order: endGame first so it covers everything, and background late
     // so it lies under the player and platforms.
     layers.append(endGame);
     layers.append(player);
     layers.append(topEdge);
  	 layers.append(bottomEdge);
  	 layers.append(platformOne);
     layers.append(platformTwo);
     layers.append(platformThree);
     layers.append(platformFour);
     layers.append(platformFive);
     layers.append(background);
     layers.append(ceiling);
     
   }
}
