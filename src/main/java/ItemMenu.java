/*
 * Vertical list of rows, each with an optional icon frame, coloured text and, for material lists,
 * a count. Callers add rows, set the row size and bounds, and move the selection. paint then
 * scrolls so that the selected row stays visible.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemMenu
{
	public byte style;//菜单样式
	public byte listType;//0装备 1材料(显示数量)
	public int selectedIndex;
	private Vector items = new Vector();//每项{名称, 图片, {宽, 高, 帧, 编号, 数量, 颜色}}
	private int itemWidth, itemHeight;
	private int x, y, height;
	private int top;//首个显示项

	public void addItem(String name, Image icon, int w, int h, int frame, int id, int count, int color)
	{
		items.addElement(new Object[] { name, icon, new int[] { w, h, frame, id, count, color } });
	}

	public void clear()
	{
		items.removeAllElements();
	}

	public int size()
	{
		return items.size();
	}

	public short selectedId()
	{
		// Returns the id field of the selected row, or -1 for an empty list; otherwise
		// selectedIndex must be in range.
		return (short)(items.isEmpty() ? -1 : ((int[])((Object[])items.elementAt(selectedIndex))[2])[3]);
	}

	public void setIndex(int index)
	{
		selectedIndex = index;
	}

	public void setItemSize(int w, int h)
	{
		itemWidth = w;
		itemHeight = h;
	}

	public void setBounds(int x, int y, int w, int h)
	{
		this.x = x;
		this.y = y;
		// Only x, y and height are kept; the row width comes from setItemSize.
		height = h;
	}

	public void moveUp(boolean wrap)
	{
		if(selectedIndex > 0)
		{
			selectedIndex --;
		}
		else if(wrap)
		{
			selectedIndex = items.size() - 1;
		}
	}

	public void moveDown(boolean wrap)
	{
		if(selectedIndex < items.size() - 1)
		{
			selectedIndex ++;
		}
		else if(wrap)
		{
			selectedIndex = 0;
		}
	}

	public void paint(Graphics g)
	{
		// Counts the rows that fit inside a 4-pixel margin at the top and bottom, at least 1. For
		// example, height 160 and itemHeight 24 give 6, and selecting index 7 while top is 0 moves
		// top to 2.
		int rows = Math.max(1, (height - 8) / itemHeight);//可显示行数
		if(selectedIndex < top)
		{
			top = selectedIndex;
		}
		else if(selectedIndex >= top + rows)
		{
			top = selectedIndex - rows + 1;
		}
		int itemY = y + 4;
		for(int i = top; i < items.size() && i < top + rows; i ++)
		{
			Object[] item = (Object[])items.elementAt(i);
			int[] values = (int[])item[2];
			int textX = x + 6;
			if(item[1] != null)
			{
				// The icon is centred vertically in the row and pushes the text right by its width
				// plus 2.
				TextDraw.drawFrame(g, (Image)item[1], values[0], values[1], values[2], textX,
					itemY + (itemHeight - values[1]) / 2, Graphics.LEFT | Graphics.TOP, 0);
				textX += values[0] + 2;
			}
			g.setColor(values[5]);
			g.drawString((String)item[0], textX, itemY + 1, Graphics.LEFT | Graphics.TOP);
			if(listType == 1)
			{
				// The count is right-aligned 6 pixels inside the row width.
				g.drawString("x" + values[4], x + itemWidth - 6, itemY + 1, Graphics.RIGHT | Graphics.TOP);
			}
			if(i == selectedIndex)
			{
				// The highlight spans x+3 to x+itemWidth-4 and is drawn after the text, so it sits
				// on top.
				ShapeDraw.drawHighlight(g, x + 3, itemY, x + itemWidth - 4, itemHeight - 1);
			}
			itemY += itemHeight;
		}
	}
}
