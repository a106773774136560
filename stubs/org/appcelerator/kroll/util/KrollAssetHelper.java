// Stand-in for the Titanium runtime's KrollAssetHelper: the AssetCrypt interface that the app
// implements, and a main that plays the runtime's part by reading scripts through the app's reader.
package org.appcelerator.kroll.util;

import com.jalrevan.pka.skoda.AssetCryptImpl;

public class KrollAssetHelper
{
	public interface AssetCrypt
	{
		String readAsset(String path);
	}

	// Prints each path with the length of the text it reads as, or null for an unknown path.
	public static void main(String[] paths)
	{
		AssetCrypt assetCrypt = new AssetCryptImpl();
		for (String path : paths) {
			String text = assetCrypt.readAsset(path);
			System.out.println(path + " " + (text == null ? "null" : String.valueOf(text.length())));
		}
	}
}
