/*
 * Pull-parses the stream and returns the integer text of the element that follows a key element
 * whose text is version, or 0 when no such pair appears.
 */
package com.dordania.wzzhlunplay;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads the version number of a plist: the integer after the key "version".
 */
public class VersionXmlParse {

	public static int getVersionFromPlist(InputStream in) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		boolean isVersion = false;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			// isVersion comes only from the start tag just before, because every other start tag
			// reassigns it.
			if (isVersion) {
				// A value that is not an integer throws NumberFormatException out of the method.
				return Integer.parseInt(parser.nextText().trim());
			}
			isVersion = parser.getName().equals("key") && parser.nextText().trim().equals("version");
		}
		return 0;
	}
}
