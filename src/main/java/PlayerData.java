/**
 * Keeps the player's silver, equipment bag and material bag as static state shared by every
 * screen. Bag rows are replaced, never resized: take, return, add and remove all build new arrays.
 * A row that empties becomes null, so readers must allow null rows. A material id packs its
 * catalogue index and quality as index*10 + quality, and materialKinds maps that index to its bag
 * row.
 */
public final class PlayerData
{
	public static Equipment[][] equipBag;//每个装备栏一行
	public static short[][][] materialBag;//0矿石 1毛皮 2宝石，每项{编号, 数量}，编号=材料序号*10+品质
	public static int money;//银两
	public static final String[] materialNames = { "铁矿", "银矿", "狼皮", "虎皮", "玛瑙", "翡翠" };
	public static final String[] materialInfo = { "常见的矿石，可锻造兵器", "少见的矿石，可锻造兵器",
		"狼的毛皮，可锻造护甲", "虎的毛皮，可锻造护甲", "红色宝石，可锻造饰品", "绿色宝石，可锻造饰品" };
	public static final byte[][] materialIcons = { { 0, 7 }, { 0, 8 }, { 0, 9 }, { 0, 10 }, { 0, 11 }, { 0, 12 } };
	/**
	 * For example, id 22 is index 2 with quality 2, so it lives in row materialKinds[2] = 1.
	 */
	static final byte[] materialKinds = { 0, 0, 1, 1, 2, 2 };

	//首次调用时建立新玩家数据，之后保留
	public static void refresh()
	{
		// Later calls keep the current data; setting equipBag to null forces a rebuild of silver
		// and both bags.
		if(equipBag != null)
		{
			return;
		}
		money = 1100;
		equipBag = new Equipment[3][];
		// The arguments are type id, uid, level and quality; row 2 stays null, so the third slot
		// starts empty.
		equipBag[0] = new Equipment[] { newEquipment(1, 1, 0, 1), newEquipment(2, 2, 9, 3), newEquipment(3, 3, 3, 2) };
		equipBag[1] = new Equipment[] { newEquipment(4, 4, 1, 1) };
		materialBag = new short[3][][];
		materialBag[0] = new short[][] { { 1, 3 }, { 2, 2 }, { 13, 1 } };
		materialBag[1] = new short[][] { { 22, 1 } };
	}

	private static Equipment newEquipment(int typeId, int uid, int level, int quality)
	{
		Equipment equip = new Equipment();
		equip.typeId = (short)typeId;
		equip.uid = (short)uid;
		equip.level = (byte)level;
		equip.quality = (byte)quality;
		return equip;
	}

	public static Equipment findEquipment(short uid)
	{
		for(int i = 0; equipBag != null && i < equipBag.length; i ++)
		{
			for(int j = 0; equipBag[i] != null && j < equipBag[i].length; j ++)
			{
				if(equipBag[i][j].uid == uid)
				{
					return equipBag[i][j];
				}
			}
		}
		return null;
	}

	public static void takeMaterial(short id, int n)
	{
		// An id with no entry leaves the bag unchanged.
		short[][] row = materialBag[materialKinds[id / 10]];
		for(int i = 0; row != null && i < row.length; i ++)
		{
			if(row[i][0] == id)
			{
				row[i][1] -= n;
				// An emptied entry is cut out by copying the parts before and after it; removing
				// the only entry sets the row to null.
				if(row[i][1] <= 0)
				{
					short[][] rest = null;
					if(row.length > 1)
					{
						rest = new short[row.length - 1][];
						System.arraycopy(row, 0, rest, 0, i);
						System.arraycopy(row, i + 1, rest, i, rest.length - i);
					}
					materialBag[materialKinds[id / 10]] = rest;
				}
				return;
			}
		}
	}

	public static void returnMaterial(short id, int n)
	{
		short[][] row = materialBag[materialKinds[id / 10]];
		// A null row counts as empty, so the first return into it builds a one-entry row.
		int length = row == null ? 0 : row.length;
		for(int i = 0; i < length; i ++)
		{
			if(row[i][0] == id)
			{
				row[i][1] += n;
				return;
			}
		}
		// When no entry has this id, a new {id, n} is appended at the end.
		short[][] more = new short[length + 1][];
		if(row != null)
		{
			System.arraycopy(row, 0, more, 0, length);
		}
		more[length] = new short[] { id, (short)n };
		materialBag[materialKinds[id / 10]] = more;
	}

	/**
	 * Returns a new array one longer with item at the end; the caller must store the result,
	 * because row itself is not changed.
	 */
	public static Equipment[] addEquipment(Equipment[] row, Equipment item)
	{
		int length = row == null ? 0 : row.length;
		Equipment[] more = new Equipment[length + 1];
		if(row != null)
		{
			System.arraycopy(row, 0, more, 0, length);
		}
		more[length] = item;
		return more;
	}

	public static Equipment[] removeEquipment(Equipment[] row, int index)
	{
		// Removing the last item yields null, which matches the empty-row rule; index must lie
		// within row.
		if(row.length == 1)
		{
			return null;
		}
		Equipment[] rest = new Equipment[row.length - 1];
		System.arraycopy(row, 0, rest, 0, index);
		System.arraycopy(row, index + 1, rest, index, rest.length - index);
		return rest;
	}
}
