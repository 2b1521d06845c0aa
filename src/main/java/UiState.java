/*
 * Holds the digit strip image and its per-digit size, loaded on demand, plus a shared divider line
 * and a repaint hook.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class UiState
{
	public static Image slotImage;//数字图，0-9自左至右
	public static byte slotWidth, slotHeight;//一个数字的宽高

	public static void loadSlotImage(int cache)
	{
		slotImage = ImageLoader.loadImage("/sys/shuzi.png", cache);
		if(slotImage != null)
		{
			// The strip holds ten digits of equal width; if loading fails, the previous sizes
			// remain.
			slotWidth = (byte)(slotImage.getWidth() / 10);
			slotHeight = (byte)slotImage.getHeight();
		}
	}

	public static void drawDivider(Graphics g, byte style, int x1, int y1, int x2, int y2)
	{
		g.setColor(0xC89A48);
		g.drawLine(x1, y1, x2, y2);
	}

	public static void onKey()
	{
		Game.instance.repaint();
	}
}
