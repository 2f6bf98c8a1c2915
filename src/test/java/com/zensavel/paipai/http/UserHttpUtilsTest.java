/*
 * Robolectric test of two UserHttpUtils calls made after AppTestSupport.api(). Each callback
 * stores its result in one map under the tag passed with the call (1 for register, 2 for
 * getChannel). Once both have arrived, it checks that register with an empty uuid fails with the
 * server's empty-uuid message, and that the channel answer succeeds with toutiao set to normal.
 */
package com.zensavel.paipai.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.commonbase.http.ResultInfo;
import com.zensavel.paipai.AppTestSupport;
import com.zensavel.paipai.bean.ChannelResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserHttpUtilsTest {

    @Test
    public void registerWithoutUuidGetsTheServersErrorAndTheChannelsAreRead() {
        AppTestSupport.api();
        Map<Object, ResultInfo> answers = new HashMap<>();
        UserHttpUtils.register("", (info, tag) -> answers.put(tag, info), 1);
        UserHttpUtils.getChannel((info, tag) -> answers.put(tag, info), 2);
        // The asserts read both tags, so they must wait until two answers are in the map; checking
        // only the size means a callback that fired twice for one tag would not be told apart.
        AppTestSupport.waitFor(() -> answers.size() == 2);

        assertFalse(answers.get(1).isSucceed());
        assertEquals("uuid不能为空", answers.get(1).getMsg());
        // The cast needs getChannel to hand its callback a ChannelResult rather than a plain
        // ResultInfo.
        ChannelResult channels = (ChannelResult) answers.get(2);
        assertTrue(channels.isSucceed());
        assertEquals("normal", channels.data.toutiao);
    }
}
