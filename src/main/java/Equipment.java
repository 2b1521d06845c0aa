/*
 * Keeps a static catalogue of equipment types, read by 1-based type id through indexOf, and one
 * instance per owned item with its uid, level and quality. getInfo and forgeCost read that
 * catalogue together with the item's fields. An icon entry picks an image sheet, which iconImage
 * loads through the shared image cache.
 */
import javax.microedition.lcdui.Image;

public final class Equipment
{
	public static final byte maxLevel = 10;//最高锻造等级
	public static final String[] slotNames = { "武器", "防具", "饰品" };
	public static final int[] qualityColors = { 0x909090, 0x20A020, 0x3070F0 };//劣质 普通 优质
	static final String[] qualityNames = { "(劣质)", "(普通)", "(优质)" };
	//装备类型表，类型编号从1起，第n行为编号n+1
	public static final String[] names = { "铁剑", "长枪", "钢刀", "皮甲", "锁子甲", "玉佩" };
	public static final byte[][] icons = { { 0, 1 }, { 0, 2 }, { 0, 3 }, { 0, 4 }, { 0, 5 }, { 0, 6 } };//{图片, 帧序号从1起}
	public static final String[] descriptions = { "寻常铁剑，轻便易用", "长柄枪，攻及远处", "百炼钢刀，锋利无比",
		"兽皮缝制的护甲", "铁环相扣的重甲", "温润玉佩，可凝神" };
	static final byte[][] iconSizes = { { 16, 16 } };//每张图一帧的宽高

	public short typeId;//类型编号
	public short uid;//唯一编号
	public byte level;//锻造等级
	public byte quality;//品质1-3

	public static short indexOf(short typeId)
	{
		// Maps type id 1..names.length to its row, so 3 gives 2; any other id gives -1.
		return (short)(typeId > 0 && typeId <= names.length ? typeId - 1 : -1);
	}

	public static Image iconImage(int sheet)
	{
		return ImageLoader.loadImage("/sys/icon" + sheet + ".png", 1);
	}

	public static byte[] iconSize(int sheet)
	{
		return iconSizes[sheet];
	}

	//详细信息：名称+等级、品质、说明
	public String getInfo(StringBuffer buffer, int mode)
	{
		if(buffer == null)
		{
			buffer = new StringBuffer();
		}
		short index = indexOf(typeId);
		// quality runs 1-3, so quality - 1 picks its label.
		buffer.append(names[index]).append('+').append(level).append(qualityNames[quality - 1])
			.append('，').append(descriptions[index]);
		return buffer.toString();
	}

	//锻造到下一等级所需银两
	public short forgeCost(short[] materials)
	{
		// The base is 100 per target level, plus 10 times id % 10 for each material, which is its
		// quality digit. For example, level 0 with {1, 2, 13} costs 100 + 10×(1+2+3) = 160, and
		// empty slots hold 0 and add nothing.
		int cost = 100 * (level + 1);
		for(int i = 0; i < materials.length; i ++)
		{
			cost += 10 * (materials[i] % 10);
		}
		return (short)cost;
	}
}
