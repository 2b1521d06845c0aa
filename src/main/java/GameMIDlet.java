/*
 * Entry point that creates the canvas on first start only, so a restart reuses it, and then shows
 * it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GameMIDlet extends MIDlet
{
	protected void startApp()
	{
		if(Game.instance == null)
		{
			new Game();
		}
		Display.getDisplay(this).setCurrent(Game.instance);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
	}
}
