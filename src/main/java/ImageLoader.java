/*
 * Loads images from the jar, with an optional cache keyed by path that Scene.clearCache can empty.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageLoader
{
	static Hashtable cache = new Hashtable();//图片缓存

	//读取jar中的图片，cache为1时存入缓存，无此资源时返回null
	public static Image loadImage(String path, int cache)
	{
		// The cache parameter shadows the field, hence the class-qualified name; a cached image is
		// returned whatever the parameter says.
		Image img = (Image)ImageLoader.cache.get(path);
		if(img == null)
		{
			try
			{
				img = Image.createImage(path);
			}
			catch(Exception e)
			{
				// A failed load is not cached, so a later call tries again.
				return null;
			}
			if(cache == 1)
			{
				ImageLoader.cache.put(path, img);
			}
		}
		return img;
	}

	public static void collectGarbage()
	{
		System.gc();
	}
}
