/*
 * Runs the forge screen, where the player puts one equipment piece and three materials into slots
 * and then confirms a forge. load() builds the pick lists and images and starts in mode 1. paint()
 * draws the slot rows and footer each frame, then any popup list, then the tip text. handleKey()
 * moves the cursor, opens the equipment list (mode 2) or material list (mode 3), and moves items
 * between the bag and the slots. Each item placed in a slot is removed from the bag, and each is
 * put back when it is replaced or the screen is closed.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ForgeScreen
{
	private byte mode; // 1 new 2 take equipment 3 add material
	private ItemMenu equipMenu, materialMenu;
	/**
	 * Each entry is a material id or 0 for an empty slot. The id divided by 10 indexes the
	 * material tables, and the id mod 10 is its quality 1..3. For example, 42 is entry 4 of the
	 * tables with quality 2.
	 */
	short[] materials = { 0, 0, 0 };//材料面板显示的道具
	/**
	 * With three slots this gives 5 rows: 0 is the equipment row, 1..3 are the material slots and
	 * 4 is the forge button.
	 */
	private byte rowCount = (byte)(materials.length + 2);//选项行数
	byte materialKind;//0矿石 1毛皮 2宝石
	Equipment selectedEquip;//选定的装备
	/**
	 * Current row, always kept in 0..rowCount-1 by the wrap-around in handleKey.
	 */
	byte cursor;
	/**
	 * Index into PlayerData.equipBag and Equipment.slotNames, so only one equipment category is
	 * offered for forging.
	 */
	byte packSlot;
	private Image titleImage;//标题图片
	private Image footerImage;//脚注图片
	private Image slotImage;
	private byte slotWidth, slotHeight;
	/**
	 * Holds one text line plus padding. paint() raises it to two lines on screens at least 320
	 * high.
	 */
	private int tipHeight = TextDraw.lineHeight + 3 * 2;//底部提示区高度，显示装备、材料的详细信息
	
	public final void load()
	{
		// The collect is done before the new lists and images are built, and again after at the
		// end.
		if(Config.lowMemory)
		{
			ImageLoader.collectGarbage();
		}
		PlayerData.refresh();
		//装备面板
		refreshMenus();
		
		//标题图片
		if(titleImage == null)
		{
			// Images are loaded only while their field is null, so they are kept across repeated
			// load() calls.
			titleImage = ImageLoader.loadImage("/sys/wenzi07.png", 1);
		}
		//脚注图片
		if(footerImage == null)
		{
			footerImage = ImageLoader.loadImage("/sys/wenzi09.png", 1);
		}
		UiState.loadSlotImage(1);
		// Copied from UiState right after loadSlotImage so paint() uses the digit strip that call
		// just loaded.
		slotImage = UiState.slotImage;
		slotWidth = UiState.slotWidth;
		slotHeight = UiState.slotHeight;
		
		// Opens on the slot layout with no popup list.
		mode = 1;
		if(Config.lowMemory)
		{
			ImageLoader.collectGarbage();
		}
	}
	
	//更新装备、材料面板
	private void refreshMenus()
	{
		//装备面板		
		if(equipMenu == null)
		{
			// Type 0 marks a list of equipment, and materialMenu below uses type 1.
			equipMenu = new ItemMenu();
			equipMenu.style = Config.menuStyle;
			equipMenu.listType = 0;
		}
		else
		{
			equipMenu.clear();
		}
		
		//包中装备
		Image img = null;
		// Declared outside the loop, so when Equipment.icons is null an entry keeps the icon
		// values from the last entry that set them.
		byte imgw = 0, imgh = 0;
		short imgf = 0;
		for(short i = 0; PlayerData.equipBag != null
			&& PlayerData.equipBag[packSlot] != null
			&& i < PlayerData.equipBag[packSlot].length; i ++)
		{
			// Bag entries whose type is not found in the Equipment tables are skipped and do not
			// appear in the list.
			short kind = Equipment.indexOf(PlayerData.equipBag[packSlot][i].typeId);//装备类型
			if(kind < 0)
			{
				continue;
			}
			if(Equipment.icons != null)
			{
				img = Equipment.iconImage(Equipment.icons[kind][0]);//装备图片
				imgw = Equipment.iconSize(Equipment.icons[kind][0])[0];//装备图片宽度
				imgh = Equipment.iconSize(Equipment.icons[kind][0])[1];//装备图片高度
				imgf = (short)(Equipment.icons[kind][1] - 1);//装备图片帧序号
			}
			// The item id is the equipment uid, which takeSelected() later matches against the
			// bag. The count is always 1, and the colour comes from qualityColors indexed by
			// quality minus 1.
			equipMenu.addItem(Equipment.names[kind] + "+" + PlayerData.equipBag[packSlot][i].level,
				img,
				imgw,
				imgh,
				imgf,
				PlayerData.equipBag[packSlot][i].uid,
				1,
				Equipment.qualityColors[PlayerData.equipBag[packSlot][i].quality - 1]);
		}
		//下次启动时聚焦前项
		if(equipMenu.size() > 0)
		{
			// Resets focus to the first entry whenever the list is rebuilt.
			equipMenu.selectedIndex = 0;
		}
		
		//材料面板
		if(materialMenu == null)
		{
			materialMenu = new ItemMenu();
			materialMenu.style = Config.menuStyle;
			materialMenu.listType = 1;
		}
		else
		{
			materialMenu.clear();
		}
		//包中材料
		for(byte i = 0; PlayerData.materialBag != null
			&& PlayerData.materialBag[materialKind] != null
			&& i < PlayerData.materialBag[materialKind].length; i ++)
		{
			if(PlayerData.materialIcons != null)
			{
				img = Equipment.iconImage(PlayerData.materialIcons[PlayerData.materialBag[materialKind][i][0] / 10][0]);//材料图片
				imgw = Equipment.iconSize(PlayerData.materialIcons[PlayerData.materialBag[materialKind][i][0] / 10][0])[0];//材料图片宽度
				imgh = Equipment.iconSize(PlayerData.materialIcons[PlayerData.materialBag[materialKind][i][0] / 10][0])[1];//材料图片高度
				imgf = (short)(PlayerData.materialIcons[PlayerData.materialBag[materialKind][i][0] / 10][1] - 1);//材料图片帧序号
			}
			short materialId = PlayerData.materialBag[materialKind][i][0];//材料编号
			// Quality is the last decimal digit of the id. Digits 1, 2 and 3 map to the inferior,
			// ordinary and fine labels.
			byte quality = (byte)(PlayerData.materialBag[materialKind][i][0] % 10);//品质
			String qualityStr = "";
			if(quality == 1)
			{
				qualityStr = "(劣质)";
			}
			else if(quality == 2)
			{
				qualityStr = "(普通)";
			}
			else if(quality == 3)
			{
				qualityStr = "(优质)";
			}
			// The id itself is the list item id, and the bag's second column is shown as the
			// count.
			materialMenu.addItem(PlayerData.materialNames[materialId / 10] + qualityStr,
				img,
				imgw,
				imgh,
				imgf,
				materialId,
				PlayerData.materialBag[materialKind][i][1],
				Equipment.qualityColors[quality - 1]);
		}
		//下次启动时聚焦前项
		if(materialMenu.size() > 0)
		{
			materialMenu.selectedIndex = 0;
		}

	}
	
	public final void paint(Graphics g)
	{
		int lineGap = 4;
		if(Game.instance.screenHeight >= 320)
		{
			// Allows two text lines: for example, with lineHeight 14 this is 16*2+6 = 38 pixels.
			tipHeight = (TextDraw.lineHeight + 2) * 2 + 3 * 2;
			lineGap = 8;
		}
		ShapeDraw.fillBackground(g, 0, 0, Game.instance.screenWidth, Game.instance.screenHeight - tipHeight);
		ShapeDraw.fillFooter(g, 0, Game.instance.screenHeight - tipHeight, Game.instance.screenWidth, tipHeight);
		// The tip bar is placed 16 pixels above the footer area.
		ShapeDraw.drawTipBar(g, 0, Game.instance.screenHeight - tipHeight - 16, Game.instance.screenWidth);//显示提示框
		ShapeDraw.drawBorder(g, 0, 0, Game.instance.screenWidth, Game.instance.screenHeight);
		if(!Game.instance.skipBorder)
		{
			UiState.drawDivider(g, (byte)3, 3, Game.instance.screenHeight - 3, Game.instance.screenWidth - 3, Game.instance.screenHeight - 3);
		}
		// Right edge shared by all row lines and highlights.
		int x = Game.instance.screenWidth - 16;
		int y = 5;//Y坐标
		if(titleImage != null)
		{
			g.drawImage(titleImage, Game.instance.screenWidth >> 1, 5,
				Graphics.TOP | Graphics.HCENTER);
			// The title pushes the layout down, so later rows start lower.
			y += (titleImage.getHeight() + lineGap);
		}
		
		int rowHeight = TextDraw.lineHeight + lineGap;//行高
		TextDraw.drawTitle(g, "选择装备", Game.instance.screenWidth >> 1, y,
			0xFFE25C,
			0xEE7217,
			Graphics.TOP | Graphics.HCENTER);
		int dx = lineGap + 8;//X坐标
		y += TextDraw.lineHeight + lineGap;//顶部菜单与容器之间距离
		
		//装备及作用
		if(selectedEquip != null)
		{
			short equipIndex = Equipment.indexOf(selectedEquip.typeId);
			if(equipIndex >= 0)
			{
				Image img = null;
				byte imgw = 0, imgh = 0;
				short imgf = 0;
				img = Equipment.iconImage(Equipment.icons[equipIndex][0]);//装备图片
				if(img != null)
				{//装备图标
					imgw = Equipment.iconSize(Equipment.icons[equipIndex][0])[0];//装备图片宽度
					imgh = Equipment.iconSize(Equipment.icons[equipIndex][0])[1];//装备图片高度
					imgf = (short)(Equipment.icons[equipIndex][1] - 1);//装备图片帧序号
					TextDraw.drawFrame(g, img, imgw, imgh, imgf,
						dx,
						y + (rowHeight - imgh) / 2,
						Graphics.LEFT | Graphics.TOP,
						0);
				}
				g.setColor(Equipment.qualityColors[selectedEquip.quality - 1]);
				g.drawString(Equipment.names[equipIndex] + "+" + selectedEquip.level,
					dx + 2 + imgw,
					y + (rowHeight - TextDraw.lineHeight) / 2,
					Graphics.LEFT | Graphics.TOP);
			}
		}
		// y now points below the equipment row. That is why its highlight is drawn at y -
		// rowHeight.
		y += rowHeight;
		ShapeDraw.drawRowLine(g, 8, y, x);
		if(cursor == 0)
		{
			ShapeDraw.drawHighlight(g, 8, y - rowHeight, x, rowHeight);
		}
		
		y += lineGap;
		TextDraw.drawSubtitle(g, "选择材料", Game.instance.screenWidth >> 1, y,
			0xFFE25C,
			0xEE7217,
			Graphics.TOP | Graphics.HCENTER);
		y += TextDraw.lineHeight + lineGap;//材料前空
		
		//材料
		for(byte i = 1; materials != null && i <= materials.length; i ++)
		{
			// Slot numbers start at 1 and are drawn from the slot digit image. This loop's i is
			// one more than its materials index.
			TextDraw.drawNumber(g, i,
				dx,
				y + (rowHeight - slotHeight) / 2,
				slotImage,
				slotWidth,
				slotHeight,
				Graphics.LEFT | Graphics.TOP);
			ShapeDraw.drawRowLine(g, 8, y + rowHeight, x);
			//取材料图标、颜色、名称		
			if(materials[i - 1] > 0)
			{			
				Image img = null;
				byte imgw = 0, imgh = 0;
				short imgf = 0;
				img = Equipment.iconImage(PlayerData.materialIcons[materials[i - 1] / 10][0]);//材料图片
				if(img != null)
				{
					imgw = Equipment.iconSize(PlayerData.materialIcons[materials[i - 1] / 10][0])[0];//材料图片宽度
					imgh = Equipment.iconSize(PlayerData.materialIcons[materials[i - 1] / 10][0])[1];//材料图片高度
					imgf = (short)(PlayerData.materialIcons[materials[i - 1] / 10][1] - 1);//材料图片帧序号
					TextDraw.drawFrame(g, img, imgw, imgh, imgf,
						dx + slotWidth + 2,
						y + (rowHeight - imgh) / 2,
						Graphics.LEFT | Graphics.TOP,
						0);
				}
				
				byte quality = (byte)(materials[i - 1] % 10);//品质
				// Any quality other than 2 or 3 shows the inferior label here, while the tip text
				// below uses an empty label in that case.
				String qualityStr = "(劣质)";
				if(quality == 2)
				{
					qualityStr = "(普通)";
				}
				else if(quality == 3)
				{
					qualityStr = "(优质)";
				}
				g.setColor(Equipment.qualityColors[quality - 1]);
				g.drawString(PlayerData.materialNames[materials[i - 1] / 10] + qualityStr,
					dx + slotWidth + 2 + imgw + 2,
					y + (rowHeight - TextDraw.lineHeight) / 2,
					Graphics.LEFT | Graphics.TOP);
			}
			if(cursor == i)
			{
				ShapeDraw.drawHighlight(g, 8, y, x, rowHeight);
			}
			
			// Each material row takes rowHeight plus a gap, and the footer button is drawn at the
			// y left after the last row.
			y += rowHeight + lineGap;
		}

		if(footerImage != null)
		{
			int w = footerImage.getWidth();//图片宽
			// The footer image holds two frames stacked vertically, so each frame is half the
			// image height.
			int h = footerImage.getHeight() >> 1;
			// Frame 0 is shown while the cursor is on the forge button row, and frame 1 otherwise.
			int index = cursor == rowCount - 1 ? 0 : 1;//脚注帧
			TextDraw.drawFrame(g, footerImage, w, h, index,
				Game.instance.screenWidth >> 1,
				y,
				Graphics.TOP | Graphics.HCENTER,
				0);
		}	
		
		// Division binds before the shift, so this is two thirds of the width. For example, a
		// width of 240 gives 80<<1 = 160 and menuX = 40.
		short menuWidth = (short)(Game.instance.screenWidth / 3 << 1);
		short menuHeight = (short)(Game.instance.screenHeight / 3 << 1);
		short menuX = (short)((Game.instance.screenWidth - menuWidth) / 2);
		short menuY = (short)((Game.instance.screenHeight - menuHeight) / 2);
		//列表菜单	
		ItemMenu menu = null;
		// Only modes 2 and 3 show a popup, and it is painted over the slot layout.
		if(mode == 2)
		{
			menu = equipMenu;
		}
		else if(mode == 3)
		{
			menu = materialMenu;
		}
		if(menu != null)
		{
			ShapeDraw.fillPopup(g, menuX, menuY, menuWidth, menuHeight);
			ShapeDraw.drawBorder(g, menuX, menuY, menuWidth, menuHeight);
			// Item size and bounds are set on each paint, so the popup follows the current screen
			// size.
			menu.setItemSize(menuWidth, TextDraw.lineHeight + 2);//设置菜单项尺寸
			menu.setBounds(menuX, menuY, menuWidth, menuHeight);
			menu.paint(g);
		}
		StringBuffer string = new StringBuffer();//提示框显示字串
		int color = 0x373737;//提示框默认文字颜色
		// The tip text depends on the mode and, in mode 1, on the row under the cursor.
		if(mode == 1)//新建模式
		{
			if(cursor == 0)//装备
			{
				if(selectedEquip != null)
				{
					string.append(selectedEquip.getInfo(null, 1));//装备详细信息
					color = Equipment.qualityColors[selectedEquip.quality - 1];
				}
				else
				{
					string.append("请按中间键选一件锻造的装备");
				}
			}
			else if(cursor > 0 && cursor <= rowCount - 2)//材料1-n
			{
				if(materials != null && materials[cursor - 1] > 0)
				{
					byte quality = (byte)(materials[cursor - 1] % 10);//品质
					color = Equipment.qualityColors[quality - 1];
					String qualityText = "";
					if(quality == 1)
					{
						qualityText = "(劣质)";
					}
					else if(quality == 2)
					{
						qualityText = "(普通)";
					}
					else if(quality == 3)
					{
						qualityText = "(优质)";
					}
					string.append(qualityText + "，" + PlayerData.materialInfo[materials[cursor - 1] / 10]);
				}
				else
				{
					string.append("请按中间键选一个锻造的材料");
				}
			}
			else if(cursor == rowCount - 1)//锻造按钮
			{
				string.append("请按中间键锻造装备");
			}
		}
		else if(mode == 2)//选装备
		{
			if(PlayerData.equipBag != null)
			{
				// The list item id is a uid, so findEquipment resolves it back to the bag entry
				// for its details.
				short itemID = equipMenu.selectedId();
				Equipment equip = PlayerData.findEquipment(itemID);
				if(equip != null)
				{
					string.append(equip.getInfo(null, 1));
					color = Equipment.qualityColors[equip.quality - 1];
				}
			}
		}
		else if(mode == 3)//选材料
		{
			if(PlayerData.materialBag != null
				&& PlayerData.materialBag[materialKind] != null
				&& PlayerData.materialBag[materialKind].length > 0)
			{
				short itemID = materialMenu.selectedId();
				// The bag row is found by matching the material id shown by the list, then its
				// quality and info are read from that row.
				int index = -1;
				for(int i = 0; i < PlayerData.materialBag[materialKind].length; i ++)
				{
					if(PlayerData.materialBag[materialKind][i][0] == itemID)
					{
						index = i;
						break;
					}
				}
				
				byte quality = (byte)(PlayerData.materialBag[materialKind][index][0] % 10);//品质
				color = Equipment.qualityColors[quality - 1];
				String qualityText = "";
				if(quality == 1)
				{
					qualityText = "(劣质)";
				}
				else if(quality == 2)
				{
					qualityText = "(普通)";
				}
				else if(quality == 3)
				{
					qualityText = "(优质)";
				}
				string.append(qualityText + "，");
				string.append(PlayerData.materialInfo[PlayerData.materialBag[materialKind][index][0] / 10]);			
			}
		}
		g.setColor(color);
		ShapeDraw.drawTipText(g, string.toString(), Game.instance.screenHeight - tipHeight);//提示文字
	}

	public final void handleKey(int keyCode)
	{
		try
		{
		// Called before each key is dispatched by mode.
		UiState.onKey();
		if(mode == 1)//新建
		{
			if(keyCode == KeyCodes.confirm
				|| keyCode == Canvas.FIRE)//中间键
			{
				if(cursor == 0)
				{
					// The equipment list may open with an empty bag category when a piece is
					// already in the slot, so that piece can still be swapped.
					if(selectedEquip != null //已选装备
						|| PlayerData.equipBag != null
							&& PlayerData.equipBag[packSlot] != null)//包中有装备
					{
						refreshMenus();
						mode = 2;//装备选择菜单
					}
					else
					{
						Game.instance.showMessage("包中无"
							+ Equipment.slotNames[packSlot],
							true);
					}

				}//装备框按中间键
				else if(cursor > 0 && cursor <= rowCount - 2)
				{
					// The same rule applies to materials: the list opens if the slot is filled or
					// the bag holds materials of the current kind.
					if(materials[cursor - 1] > 0
						|| PlayerData.materialBag != null && PlayerData.materialBag[materialKind] != null && PlayerData.materialBag[materialKind].length > 0)
					{
						refreshMenus();
						mode = 3;
					}
					else
					{
						if(materialKind == 0)
						{
							Game.instance.showMessage("包中无矿石", true);
						}
						else if(materialKind == 1)
						{
							Game.instance.showMessage("包中无毛皮", true);
						}
						else if(materialKind == 2)
						{
							Game.instance.showMessage("包中无宝石", true);
						}						
					}
				}
				else if(cursor == rowCount - 1)
				{
					// Checks run in order: an equipment piece must be chosen, then all three slots
					// filled (no 0 left), then the level must be below Equipment.maxLevel.
					if(selectedEquip == null)
					{
						Game.instance.showMessage("请选一件装备", true);
					}
					else if(TextDraw.contains(materials, 0))
					{
						Game.instance.showMessage("材料不足", true);
					}
					else if(selectedEquip.level >= Equipment.maxLevel)
					{
						Game.instance.showDialog("抱歉，每件装备只能锻造到+10", (byte)0, 0);
					}
					else
					{
						// The cost is computed from the current slot contents and shown in a
						// confirmation dialog, and the (byte)1 and 10 arguments are passed to
						// showDialog unchanged.
						short cost = selectedEquip.forgeCost(materials);
						Game.instance.showDialog("锻造该装备需花费银两" + cost + "，是否锻造？",
							(byte)1,
							10);
					}
				}//锻造按钮
			}
			else if(keyCode == KeyCodes.back)
			{
				// Closing puts every slotted material and the slotted equipment back in the bag
				// before the screen is dropped.
				for(byte i = 0; i < materials.length; i ++)
				{
					if(materials[i] > 0)//非空
					{
						PlayerData.returnMaterial(materials[i], 1);//把材料放回包中
						materials[i] = 0;
					}
				}

				if(selectedEquip != null)//装备
				{
					PlayerData.equipBag[packSlot] = PlayerData.addEquipment(PlayerData.equipBag[packSlot],
							selectedEquip);//把装备放回包中
					selectedEquip = null;
				}
				// Clearing the scene's reference ends this screen, then the scene resumes with its
				// menu focus reset to the first entry.
				Game.instance.scene.forgeScreen = null;
				Game.instance.scene.resume();
				Game.instance.scene.clearCache();//清缓存
				if(Config.lowMemory)
				{
					ImageLoader.collectGarbage();
				}
				Game.instance.scene.menu.setIndex(0);
			}
			else if(keyCode == Canvas.UP)//上
			{
				cursor --;
				// cursor is a byte, so it can go to -1 before it wraps to the last row.
				if(cursor < 0)
				{
					cursor = (byte)(rowCount - 1);//跳最下项
				}					
			}
			else if(keyCode == Canvas.DOWN)//下
			{
				cursor ++;
				if(cursor > rowCount - 1)
				{
					cursor = 0;//跳最上项
				}
			}
		}
		else if(mode == 2)//选装备
		{
			if(keyCode == KeyCodes.confirm
				|| keyCode == Canvas.FIRE)
			{
				// takeSelected swaps the chosen piece into the slot, and in both cases the list
				// then closes back to mode 1.
				takeSelected();
				mode = 1;
			}
			else if(keyCode == KeyCodes.back)
			{
				mode = 1;
			}
			else if(keyCode == Canvas.UP)//上
			{
				equipMenu.moveUp(true);
			}
			else if(keyCode == Canvas.DOWN)//下
			{
				equipMenu.moveDown(true);
			}
		}
		else if(mode == 3)//选材料
		{
			if(keyCode == KeyCodes.confirm
				|| keyCode == Canvas.FIRE)
			{
				if(materials[cursor - 1] <= 0)
				{
					// The id is read from the bag before takeMaterial, since taking may change the
					// bag row at that index.
					materials[cursor - 1] = PlayerData.materialBag[materialKind][materialMenu.selectedIndex][0];
					PlayerData.takeMaterial(materials[cursor - 1], 1);
				}
				else
				{
					if(PlayerData.materialBag != null)
					{
						short material = materials[cursor - 1];
						if(PlayerData.materialBag[materialKind] != null)
						{	
						// Swap order: take the new material first, then return the old one saved
						// in material.
						materials[cursor - 1] = PlayerData.materialBag[materialKind][materialMenu.selectedIndex][0];
						PlayerData.takeMaterial(materials[cursor - 1], 1);
						PlayerData.returnMaterial(material, 1);
						}
					}
				}
				mode = 1;
			}
			else if(keyCode == KeyCodes.back)
			{
				mode = 1;
			}
			else if(keyCode == Canvas.UP)//上
			{
				materialMenu.moveUp(true);
			}
			else if(keyCode == Canvas.DOWN)//下
			{
				materialMenu.moveDown(true);
			}
		}
		}
		catch(Exception e)
		{
			// Any exception while handling a key is printed, and the screen keeps its current
			// state.
			e.printStackTrace();
		}
	}
	
	//把装备从列表包中拿出，回单行包
	private void takeSelected()
	{
		// The list id is an equipment uid, matched below against each piece in the bag category.
		short itemID = equipMenu.selectedId();
		
		if(PlayerData.equipBag == null
			|| PlayerData.equipBag[packSlot] == null)
		{
			return;
		}
		
		int index = -1;
		for(int i = 0; i < PlayerData.equipBag[packSlot].length; i ++)
		{
			if(PlayerData.equipBag[packSlot][i].uid == itemID)
			{
				index = i;
				break;
			}
		}
		if(index < 0)
		{
			return;
		}
		
		// The piece already in the slot is kept here so it can go back to the bag after the new
		// one is removed.
		short oldID = 0;//记下被替换的装备，稍后放回包中
		Equipment old = null;
		if(selectedEquip != null)
		{
			oldID = selectedEquip.typeId;
			old = selectedEquip;
		}
		selectedEquip = PlayerData.equipBag[packSlot][index];
		// The selected piece is removed by index before the old piece is added back, because
		// adding first could change which entry sits at that index.
		PlayerData.equipBag[packSlot] = PlayerData.removeEquipment(PlayerData.equipBag[packSlot],
				index);//把选择装备从包中移除
		// The old piece is put back only when its typeId is greater than 0.
		if(oldID > 0)//把被替换的装备放回包中
		{
			PlayerData.equipBag[packSlot] = PlayerData.addEquipment(PlayerData.equipBag[packSlot], old);
		}
	}
}
