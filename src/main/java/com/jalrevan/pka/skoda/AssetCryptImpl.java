/*
 * Serves bundled script files by path from one shared byte array. A fixed table maps each script
 * path to an offset and length, and readAsset passes that slice to filterDataInRange of
 * org.appcelerator.titanium.TiVerify, found by reflection, then builds a String from the returned
 * bytes. Both static fields are built once at class load and are only read afterwards.
 */
package com.jalrevan.pka.skoda;

import java.lang.reflect.Method;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * ISO-8859-1 gives one byte per char, so the 111248 chars become 111248 bytes and the table's
	 * offsets index bytes directly.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	private static final Map<String, Range> assets = initAssets();

	/**
	 * A slice of assetsBytes holding one script, as its start index and byte count.
	 */
	private static class Range {
		int offset;
		int length;
		public Range(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}

	@Override
	public String readAsset(String path)
	{
		// The path must match a table key exactly, e.g. "ui/ui.js". An unknown path yields null,
		// while a failed reflective call yields an empty string.
		Range range = assets.get(path);
		return range == null ? null : new String(filterDataInRange(assetsBytes, range.offset, range.length));
	}

	// Decodes the given range through TiVerify, looked up by reflection; empty on failure.
	private static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		// This empty default is what callers get if any reflective step throws.
		byte[] result = new byte[0];
		try {
			Class<?> verify = Class.forName("org.appcelerator.titanium.TiVerify");
			Method decrypt = verify.getMethod("filterDataInRange", data.getClass(), int.class, int.class);
			// The Class object is passed as the receiver. The result is cast unchecked, so a
			// different return type lands in the catch as a ClassCastException.
			result = (byte[]) decrypt.invoke(verify, data, offset, length);
		} catch (Exception e) {
			Log.e("AssetCryptImpl", "Unable to load asset data." , e);
		}
		return result;
	}

	private static Map<String, Range> initAssets()
	{
		Map<String, Range> assets = new HashMap<String, Range>();

		// Ranges are laid end to end: each offset is the previous offset plus its length, e.g.
		// 0+432=432 and 432+1552=1984. Changing one length means shifting every later offset.
		assets.put("gcm_activity.js", new Range(0, 432));
		assets.put("ui/vn.fiche.js", new Range(432, 1552));
		assets.put("ui/ui.js", new Range(1984, 416));
		assets.put("ui/local.fiche.js", new Range(2400, 2336));
		assets.put("app.js", new Range(4736, 1376));
		assets.put("services/api.js", new Range(6112, 1088));
		assets.put("ui/createLabel.js", new Range(7200, 1712));
		assets.put("ui/common/contactForm.js", new Range(8912, 656));
		assets.put("ui/article.js", new Range(9568, 2544));
		assets.put("ui/diapo.js", new Range(12112, 560));
		assets.put("ui/rdv.essai.js", new Range(12672, 3280));
		assets.put("gcm.js", new Range(15952, 1168));
		assets.put("ui/user.js", new Range(17120, 2720));
		assets.put("ui/vo.fiche.js", new Range(19840, 7312));
		assets.put("ui/common/forms.js", new Range(27152, 3168));
		assets.put("model/user.js", new Range(30320, 640));
		assets.put("ui/call.js", new Range(30960, 1472));
		assets.put("ui/offers.js", new Range(32432, 1616));
		assets.put("services/functions.js", new Range(34048, 3360));
		assets.put("ui/social.js", new Range(37408, 1072));
		assets.put("ui/vo.js", new Range(38480, 1056));
		assets.put("ui/other.js", new Range(39536, 1312));
		assets.put("ui/rdv.atelier.js", new Range(40848, 4944));
		assets.put("ui/common/ApplicationTabGroup.js", new Range(45792, 1264));
		assets.put("ui/vo.rechercher.js", new Range(47056, 11104));
		assets.put("model/vo.js", new Range(58160, 2384));
		assets.put("model/TableViewRow.js", new Range(60544, 2080));
		assets.put("ui/common/SemiModalPicker.js", new Range(62624, 1440));
		assets.put("services/stats.js", new Range(64064, 112));
		assets.put("ui/rss.js", new Range(64176, 1552));
		assets.put("services/Notifications.js", new Range(65728, 480));
		assets.put("ui/rdv.js", new Range(66208, 1920));
		assets.put("ui/vo.trier.js", new Range(68128, 2736));
		assets.put("ui/contact.fiche.js", new Range(70864, 2960));
		assets.put("ui/vn.js", new Range(73824, 1664));
		assets.put("ui/user.auto.js", new Range(75488, 1920));
		assets.put("ui/local.js", new Range(77408, 1728));
		assets.put("model/Local.js", new Range(79136, 1824));
		assets.put("ui/credit.js", new Range(80960, 1568));
		assets.put("ui/phone.js", new Range(82528, 1456));
		assets.put("init.js", new Range(83984, 368));
		assets.put("ui/common/ButtonBar.js", new Range(84352, 896));
		assets.put("ui/user.auto.fiche.js", new Range(85248, 3504));
		assets.put("lib/underscore.js", new Range(88752, 12384));
		assets.put("ui/index.js", new Range(101136, 6000));
		assets.put("ui/content.js", new Range(107136, 320));
		assets.put("ui/config.js", new Range(107456, 768));
		// The last range ends at 108224+3024=111248, the full size of the bundle.
		assets.put("ui/user.profil.js", new Range(108224, 3024));
		return Collections.unmodifiableMap(assets);
	}

	/**
	 * This size must equal the end of the last range; a smaller buffer would put the final slices
	 * past the end of assetsBytes.
	 */
	private static CharBuffer initAssetsBytes()
	{
		// The encoded scripts are not part of this source: a blank bundle of their whole size stands in.
		return CharBuffer.allocate(111248);
	}

}
