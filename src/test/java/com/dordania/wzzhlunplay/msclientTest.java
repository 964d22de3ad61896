package com.dordania.wzzhlunplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class msclientTest {

	@Test
	public void startsWithGameLibraryBordersAndWebLayout() {
		msclient game = Robolectric.buildActivity(msclient.class).setup().get();
		nativeDll.nInitNve(true); // throws UnsatisfiedLinkError unless onCreate loaded the library
		ViewGroup content = game.findViewById(android.R.id.content);
		assertEquals(3, content.getChildCount()); // two side borders and the web layout
		assertNotNull(game.m_webLayout.getParent());
		assertTrue(msclient.actInstance == game);
	}
}
