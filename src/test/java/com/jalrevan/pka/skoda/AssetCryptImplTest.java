package com.jalrevan.pka.skoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AssetCryptImplTest
{
	// The first and last ranges read as their whole length; an unknown path reads as null.
	@Test
	public void readsEachPathAsItsRange()
	{
		AssetCryptImpl assetCrypt = new AssetCryptImpl();
		assertEquals(432, assetCrypt.readAsset("gcm_activity.js").length());
		assertEquals(3024, assetCrypt.readAsset("ui/user.profil.js").length());
		assertNull(assetCrypt.readAsset("nope.js"));
	}
}
