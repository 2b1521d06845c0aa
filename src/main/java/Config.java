public final class Config
{
	public static boolean lowMemory;//低内存机型
	public static byte menuStyle;//菜单样式
}
