/*
 * Top-level screen that shows a three-entry menu, one entry per equipment slot, until confirm
 * opens a forge screen. While forgeScreen is non-null, all painting and key handling go to it
 * instead of the menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class Scene
{
	public ItemMenu menu = new ItemMenu();//锻造菜单，每个装备栏一项
	public ForgeScreen forgeScreen;//锻造界面，关闭时为null

	public Scene()
	{
		for(int i = 0; i < Equipment.slotNames.length; i ++)
		{
			// Each row's id is its slot index; rows have no icon and a count of 1.
			menu.addItem("锻造" + Equipment.slotNames[i], null, 0, 0, 0, i, 1, 0xFFE25C);
		}
	}

	public void paint(Graphics g)
	{
		if(forgeScreen != null)
		{
			forgeScreen.paint(g);
			return;
		}
		Game game = Game.instance;
		ShapeDraw.fillBackground(g, 0, 0, game.screenWidth, game.screenHeight);
		ShapeDraw.drawBorder(g, 0, 0, game.screenWidth, game.screenHeight);
		// Size and bounds are reset on every paint, so they follow screen size changes.
		menu.setItemSize(game.screenWidth - 16, TextDraw.lineHeight + 8);
		menu.setBounds(8, game.screenHeight / 3, game.screenWidth - 16, game.screenHeight / 2);
		menu.paint(g);
	}

	public void handleKey(int keyCode)
	{
		if(forgeScreen != null)
		{
			forgeScreen.handleKey(keyCode);
			return;
		}
		if(keyCode == KeyCodes.confirm || keyCode == Canvas.FIRE)
		{
			//武器用矿石，防具用毛皮，饰品用宝石
			forgeScreen = new ForgeScreen();
			// Both fields must be set before load, which reads them; slot i uses material row i.
			forgeScreen.packSlot = (byte)menu.selectedIndex;
			forgeScreen.materialKind = (byte)menu.selectedIndex;
			forgeScreen.load();
		}
		else if(keyCode == Canvas.UP)
		{
			menu.moveUp(true);
		}
		else if(keyCode == Canvas.DOWN)
		{
			menu.moveDown(true);
		}
	}

	public void resume()
	{
		Game.instance.repaint();
	}

	public void clearCache()
	{
		// Emptying the cache makes the next loadImage read every image from the jar again.
		ImageLoader.cache.clear();
	}
}
