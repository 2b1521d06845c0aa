/**
 * Raw key codes this program uses for the left and right soft keys.
 */
public final class KeyCodes
{
	public static final int confirm = -6;//左软键
	public static final int back = -7;//右软键
}
