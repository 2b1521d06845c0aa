/*
 * Full-screen canvas that owns the Scene and a single modal text box. paint draws the scene and
 * overlays the box while text is set, and keyPressed routes each key either to the scene or to the
 * box. A question box remembers an action id that runs only when confirmed; id 10 charges silver
 * and raises the forge screen's selected item by one level.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class Game extends Canvas
{
	/**
	 * Set by the constructor; other classes reach the canvas only through this field.
	 */
	public static Game instance;
	public int screenWidth, screenHeight;
	public boolean skipBorder;//不画底部分隔线
	public Scene scene;
	String text;//提示或对话框文字，无时为null
	private byte textType;//0通知 1询问 2提示(任意键关闭)
	private int action;//询问选是时执行的动作

	public Game()
	{
		instance = this;
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		scene = new Scene();
	}

	protected void sizeChanged(int w, int h)
	{
		screenWidth = w;
		screenHeight = h;
	}

	public void showMessage(String text, boolean wait)
	{
		// Always opens a type 2 tip, which any key closes.
		showDialog(text, (byte)2, 0);
	}

	public void showDialog(String text, byte type, int id)
	{
		this.text = text;
		textType = type;
		action = id;
	}

	protected void paint(Graphics g)
	{
		scene.paint(g);
		if(text != null)
		{
			// The box starts a third of the way down and is four text lines tall, spanning the
			// full width.
			int y = screenHeight / 3;
			int h = TextDraw.lineHeight * 4;
			ShapeDraw.fillPopup(g, 0, y, screenWidth, h);
			ShapeDraw.drawBorder(g, 0, y, screenWidth, h);
			g.setColor(0xFFFFFF);
			ShapeDraw.drawTipText(g, text, y + 4);
			if(textType == 1)
			{
				g.drawString("是", 6, y + h - 3, Graphics.LEFT | Graphics.BOTTOM);
				g.drawString("否", screenWidth - 6, y + h - 3, Graphics.RIGHT | Graphics.BOTTOM);
			}
		}
	}

	protected void keyPressed(int keyCode)
	{
		// Soft keys have no game action, so they pass through raw; every other key becomes a
		// Canvas game action such as UP or FIRE.
		int key = keyCode == KeyCodes.confirm || keyCode == KeyCodes.back ? keyCode : getGameAction(keyCode);
		if(text == null)
		{
			scene.handleKey(key);
		}
		else if(textType == 2 || key == KeyCodes.confirm || key == KeyCodes.back)
		{
			// A type 2 tip closes on any key, while notices and questions close only on a soft
			// key.
			text = null;
			// text is cleared before the action runs, so a message the action raises stays
			// visible; only the confirm key answers yes.
			if(textType == 1 && key == KeyCodes.confirm)
			{
				runAction(action);
			}
		}
		repaint();
	}

	//询问选是后执行，10为锻造
	private void runAction(int id)
	{
		ForgeScreen forge = scene.forgeScreen;
		if(id == 10 && forge != null)
		{
			// For example, level 0 with three quality-1 materials costs 130, which leaves 970 of
			// 1100 silver.
			short cost = forge.selectedEquip.forgeCost(forge.materials);
			if(PlayerData.money < cost)
			{
				showMessage("银两不足", true);
				return;
			}
			PlayerData.money -= cost;
			forge.selectedEquip.level ++;
			// Materials are zeroed once used up; on the refusal above they stay untouched.
			for(int i = 0; i < forge.materials.length; i ++)
			{
				forge.materials[i] = 0;
			}
		}
	}
}
