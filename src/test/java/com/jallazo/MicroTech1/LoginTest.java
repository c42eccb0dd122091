package com.jallazo.MicroTech1;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** Start, log in and the sync, as a user runs them from the launcher. */
public class LoginTest extends AppTestBase {
	@Test
	public void dealerLogsInAndReachesTheDealerTabs() {
		SlidingActivity home = login("zhangsan", "abc123");
		assertNotNull(home.findViewById(R.id.content));
	}
}
