// Stand-in for the Titanium runtime's TiVerify. The runtime's encoding hides the scripts and this
// project writes no decoder: it hands back the range's bytes as they are.
package org.appcelerator.titanium;

import java.util.Arrays;

public class TiVerify
{
	// A range that starts past the data throws, as an array access would.
	public static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		return Arrays.copyOfRange(data, offset, offset + length);
	}
}
