package com.ralnovan.onlinethingyan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** No feed server runs here: the fetch fails. */
@RunWith(RobolectricTestRunner.class)
public class UnreachableFeedTest {

    @Test
    public void startWithoutTheFeedShowsAnEmptyList() throws Exception {
        MainActivity activity = RunApp.startApp();

        assertEquals(0, activity.lv.getAdapter().getCount());
    }
}
