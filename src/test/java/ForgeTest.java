/*
 * Drives the forging flow end to end inside a headless emulator. It starts the MIDlet once, waits
 * for the canvas, then feeds key presses through Game.keyPressed. Each test checks ForgeScreen
 * fields, the bags, silver, dialog text or painted pixels. Because all game state is static and
 * shared, every test starts from a rebuilt player at the top menu with no dialog showing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class ForgeTest
{
	static Game game;
	static int up, down, fire;

	@BeforeClass
	public static void startPhone() throws Exception
	{
		// Starts the MIDlet in the emulator on a resizable 240 by 320 device.
		org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320", "GameMIDlet" });
		// Waits up to 10 seconds, 100 polls of 100 ms each, for startApp to build the canvas.
		for(int i = 0; i < 100 && Game.instance == null; i ++)
		{
			Thread.sleep(100);
		}
		game = Game.instance;
		// Key codes come from game actions, so keyPressed maps them back through getGameAction.
		up = game.getKeyCode(Canvas.UP);
		down = game.getKeyCode(Canvas.DOWN);
		fire = game.getKeyCode(Canvas.FIRE);
	}

	@Before
	public void newPlayer()
	{
		game.scene.forgeScreen = null;
		game.text = null;
		game.scene.menu.setIndex(0);
		// Clearing equipBag makes refresh rebuild silver and both bags to the starting set.
		PlayerData.equipBag = null;
		PlayerData.refresh();
	}

	static void press(int... keys)
	{
		for(int i = 0; i < keys.length; i ++)
		{
			// Calls the handler directly, so each key, dialog effects included, is fully processed
			// before the next.
			game.keyPressed(keys[i]);
		}
	}

	//打开第slot栏的锻造
	static ForgeScreen open(int slot)
	{
		game.scene.menu.setIndex(slot);
		press(fire);
		return game.scene.forgeScreen;
	}

	static int[] paint(ForgeScreen forge)
	{
		// Paints into an off-screen image and returns its ARGB pixels row by row, with pixel (x,
		// y) at y*width + x.
		Image img = Image.createImage(game.screenWidth, game.screenHeight);
		forge.paint(img.getGraphics());
		int[] pixels = new int[game.screenWidth * game.screenHeight];
		img.getRGB(pixels, 0, game.screenWidth, 0, 0, game.screenWidth, game.screenHeight);
		return pixels;
	}

	static short count(int id)
	{
		// Uses the same lookup as PlayerData; returns 0 when the id or its row is absent.
		short[][] row = PlayerData.materialBag[PlayerData.materialKinds[id / 10]];
		for(int i = 0; row != null && i < row.length; i ++)
		{
			if(row[i][0] == id)
			{
				return row[i][1];
			}
		}
		return 0;
	}

	@Test
	public void startsOnTheMenu()
	{
		assertSame(game, javax.microedition.lcdui.Display.getDisplay(org.microemu.MIDletBridge.getCurrentMIDlet()).getCurrent());
		assertEquals(3, game.scene.menu.size());
		assertNull(game.scene.forgeScreen);
	}

	@Test
	public void openingDrawsThePanel()
	{
		ForgeScreen forge = open(1);
		assertEquals(1, forge.packSlot);
		assertEquals(1, forge.materialKind);
		int[] pixels = paint(forge);
		int lines = 0, highlight = 0, tip = 0;
		for(int y = 0; y < game.screenHeight; y ++)
		{
			// Scans column x=10, where each horizontal line in the row-line or highlight colour
			// adds one.
			lines += (pixels[y * game.screenWidth + 10] & 0xFFFFFF) == 0x7A5A36 ? 1 : 0;
			highlight += (pixels[y * game.screenWidth + 10] & 0xFFFFFF) == 0xFFE25C ? 1 : 0;
		}
		for(int i = pixels.length - game.screenWidth * 30; i < pixels.length; i ++)
		{
			// Counts pixels in the bottom 30 rows whose red value is below 0x50.
			tip += (pixels[i] >> 16 & 0xFF) < 0x50 ? 1 : 0;//提示文字
		}
		assertEquals(3, lines);//三个材料行，装备行的线在光标框下
		assertEquals(2, highlight);
		assertTrue(tip > 0);
	}

	@Test
	public void cursorWrapsAndTipFollows()
	{
		ForgeScreen forge = open(0);
		int[] first = paint(forge);
		press(up);
		// Up from the first position wraps to 4, the last.
		assertEquals(4, forge.cursor);
		press(down);
		assertEquals(0, forge.cursor);
		press(down);
		// Moving off the first position must change what is painted.
		assertFalse(java.util.Arrays.equals(first, paint(forge)));
	}

	@Test
	public void equipmentIsTakenAndSwapped()
	{
		ForgeScreen forge = open(0);
		press(fire, down, fire);
		// The picked item leaves the bag, so three entries become two.
		assertEquals(2, forge.selectedEquip.uid);
		assertEquals(2, PlayerData.equipBag[0].length);
		press(fire, KeyCodes.back, fire, fire);
		assertEquals(1, forge.selectedEquip.uid);
		assertEquals(2, PlayerData.equipBag[0][1].uid);
		// With the weapon row empty, the selected item stays as it was.
		PlayerData.equipBag[0] = new Equipment[0];
		press(fire, fire);
		assertEquals(1, forge.selectedEquip.uid);
		press(KeyCodes.back);
		open(2);
		press(fire);
		assertEquals("包中无饰品", game.text);
	}

	@Test
	public void materialsAreTakenAndSwapped()
	{
		ForgeScreen forge = open(0);
		press(down, fire, fire);
		assertEquals(1, forge.materials[0]);
		// Taking one id 1 leaves 2 of 3; swapping to id 2 then returns it and takes one id 2.
		assertEquals(2, count(1));
		press(fire, down, fire);
		assertEquals(2, forge.materials[0]);
		assertEquals(3, count(1));
		assertEquals(1, count(2));
		// Dropping the screen directly skips returning its materials.
		game.scene.forgeScreen = null;
		open(2);
		press(down, fire);
		assertEquals("包中无宝石", game.text);
	}

	@Test
	public void forgeChecksRunInOrder()
	{
		ForgeScreen forge = open(0);
		press(up, fire);
		assertEquals("请选一件装备", game.text);
		press(fire, down, fire, fire, up, fire);
		assertEquals("材料不足", game.text);
		press(fire);
		forge.materials = new short[] { 1, 2, 13 };
		press(fire);
		// The cost at level 0 with qualities 1, 2 and 3 (13 % 10 = 3) is 160.
		assertEquals("锻造该装备需花费银两" + (100 + 10 * (1 + 2 + 3)) + "，是否锻造？", game.text);
		press(KeyCodes.back);
		forge.selectedEquip.level = 10;
		// At the level cap, the cap message is shown instead of a cost.
		press(fire);
		assertEquals("抱歉，每件装备只能锻造到+10", game.text);
	}

	@Test
	public void backReturnsEverything()
	{
		ForgeScreen forge = open(0);
		// Back puts the material and the equipment back; the item is appended, so uid 1 ends up
		// last.
		press(fire, fire, down, fire, fire, KeyCodes.back);
		assertNull(game.scene.forgeScreen);
		assertEquals(3, count(1));
		assertEquals(3, PlayerData.equipBag[0].length);
		assertEquals(1, PlayerData.equipBag[0][2].uid);
		assertEquals(0, game.scene.menu.selectedIndex);
	}

	@Test
	public void forgingSpendsSilverOrRefuses()
	{
		ForgeScreen forge = open(0);
		press(fire, fire, down, fire, fire, down, fire, fire, down, fire, fire, down, fire);
		press(KeyCodes.back);
		assertEquals(1100, PlayerData.money);
		assertEquals(0, forge.selectedEquip.level);
		// Confirm answers yes; 130 is what forgeCost gives at level 0 for material qualities
		// summing to 3.
		press(fire, KeyCodes.confirm);
		assertEquals(1100 - 130, PlayerData.money);
		assertEquals(1, forge.selectedEquip.level);
		assertArrayEquals(new short[3], forge.materials);
		PlayerData.money = 100;
		forge.materials = new short[] { 1, 1, 1 };
		// Level 1 with {1, 1, 1} now costs 200 + 30 = 230, more than 100, so nothing changes.
		press(fire, KeyCodes.confirm);
		assertEquals("银两不足", game.text);
		assertEquals(100, PlayerData.money);
		assertEquals(1, forge.selectedEquip.level);
		assertEquals(1, forge.materials[0]);
	}

	@Test
	public void bagRowsGrowAndShrink()
	{
		PlayerData.takeMaterial((short)22, 1);
		// Id 22 was the only entry in row 1, so taking it sets the row to null.
		assertNull(PlayerData.materialBag[1]);
		PlayerData.returnMaterial((short)22, 1);
		// Returning 22 rebuilds the row; 21 has no entry and is appended second.
		PlayerData.returnMaterial((short)21, 2);
		assertEquals(21, PlayerData.materialBag[1][1][0]);
		assertEquals(2, PlayerData.materialBag[1][1][1]);
		Equipment[] row = PlayerData.addEquipment(null, PlayerData.equipBag[1][0]);
		assertEquals(1, row.length);
		// Removing the only item gives null.
		assertNull(PlayerData.removeEquipment(row, 0));
	}
}
