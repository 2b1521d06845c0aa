/*
 * Static drawing helpers that fill, frame and mark rectangles in fixed colours, and wrap tip text
 * to the screen width.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ShapeDraw
{
	private static void fill(Graphics g, int color, int x, int y, int w, int h)
	{
		g.setColor(color);
		g.fillRect(x, y, w, h);
	}

	public static void fillBackground(Graphics g, int x, int y, int w, int h)
	{
		fill(g, 0x3A2616, x, y, w, h);
	}

	public static void fillFooter(Graphics g, int x, int y, int w, int h)
	{
		fill(g, 0xE8D8B0, x, y, w, h);
	}

	public static void fillPopup(Graphics g, int x, int y, int w, int h)
	{
		fill(g, 0x24180E, x, y, w, h);
	}

	public static void drawBorder(Graphics g, int x, int y, int w, int h)
	{
		g.setColor(0xC89A48);
		// drawRect covers w+1 pixels, so w-1 keeps the outer frame inside w by h; the inner frame
		// sits one pixel in.
		g.drawRect(x, y, w - 1, h - 1);
		g.drawRect(x + 1, y + 1, w - 3, h - 3);
	}

	//提示框上沿
	public static void drawTipBar(Graphics g, int x, int y, int w)
	{
		fill(g, 0x5A3C22, x, y, w, 16);
	}

	public static void drawRowLine(Graphics g, int x, int y, int x2)
	{
		g.setColor(0x7A5A36);
		g.drawLine(x, y, x2, y);
	}

	public static void drawHighlight(Graphics g, int x, int y, int x2, int h)
	{
		g.setColor(0xFFE25C);
		// x2 is an absolute right edge, so the width is x2 - x.
		g.drawRect(x, y, x2 - x, h);
	}

	//从y起按屏宽折行画出文字，用已设的颜色
	public static void drawTipText(Graphics g, String text, int y)
	{
		Font font = g.getFont();
		int width = Game.instance.screenWidth - 8;
		int start = 0;
		for(int end = 1; end <= text.length(); end ++)
		{
			// Wraps greedily: when adding the next character would exceed the width, the line ends
			// before that character. At the end of the text the remainder is drawn, and the
			// short-circuit keeps the measure from running past the string. Empty text draws
			// nothing.
			if(end == text.length() || font.substringWidth(text, start, end + 1 - start) > width)
			{
				// The left margin of 4 matches the width of screenWidth - 8.
				g.drawString(text.substring(start, end), 4, y + 3, Graphics.LEFT | Graphics.TOP);
				y += TextDraw.lineHeight;
				start = end;
			}
		}
	}
}
