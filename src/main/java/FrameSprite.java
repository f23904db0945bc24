/*
 * Thin Sprite subclass that only passes the image and frame size on to Sprite.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class FrameSprite  extends Sprite
{
public FrameSprite(Image image, int width, int height){ super( image,  width,  height);}
}
