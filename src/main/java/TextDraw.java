/*
 * Draws text and image strips: outlined and bold titles, single frames cut from a grid image, and
 * numbers built from a digit strip.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextDraw
{
	/**
	 * Fixed at class load from the default font; later font changes do not update it.
	 */
	public static int lineHeight = Font.getDefaultFont().getHeight();//字高

	public static void drawTitle(Graphics g, String text, int x, int y, int color, int outline, int anchor)
	{
		Font font = g.getFont();
		g.setFont(Font.getFont(font.getFace(), Font.STYLE_BOLD, font.getSize()));
		drawSubtitle(g, text, x, y, color, outline, anchor);
		// Restores the caller's font, but the colour is left at color.
		g.setFont(font);
	}

	//描边文字
	public static void drawSubtitle(Graphics g, String text, int x, int y, int color, int outline, int anchor)
	{
		// Drawing the text four times at one-pixel offsets in the outline colour, then once on
		// top, leaves a one-pixel outline.
		g.setColor(outline);
		g.drawString(text, x - 1, y, anchor);
		g.drawString(text, x + 1, y, anchor);
		g.drawString(text, x, y - 1, anchor);
		g.drawString(text, x, y + 1, anchor);
		g.setColor(color);
		g.drawString(text, x, y, anchor);
	}

	//画图中第frame帧，帧自左至右、自上至下排列
	public static void drawFrame(Graphics g, Image img, int w, int h, int frame, int x, int y, int anchor, int transform)
	{
		if(img == null)
		{
			return;
		}
		int columns = img.getWidth() / w;
		// Frames count from 0 in row-major order. For example, an image 64 wide with w 16 has 4
		// columns, so frame 5 comes from (16, 16).
		g.drawRegion(img, frame % columns * w, frame / columns * h, w, h, transform, x, y, anchor);
	}

	//用数字图画出n
	public static void drawNumber(Graphics g, int n, int x, int y, Image strip, int w, int h, int anchor)
	{
		String digits = String.valueOf(n);
		for(int i = 0; i < digits.length(); i ++)
		{
			// Each decimal digit selects frame 0-9, and digits are placed w pixels apart.
			drawFrame(g, strip, w, h, digits.charAt(i) - '0', x + i * w, y, anchor, 0);
		}
	}

	public static boolean contains(short[] values, int value)
	{
		for(int i = 0; i < values.length; i ++)
		{
			if(values[i] == value)
			{
				return true;
			}
		}
		return false;
	}
}
