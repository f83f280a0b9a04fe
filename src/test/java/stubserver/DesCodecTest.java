package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.landalia.daolashop.util.DesUtil;

import org.junit.Test;

/** The app's DES codec and the server stand-in's own decryption agree, for the protocol key and a screen key. */
public class DesCodecTest {

    @Test
    public void appCipherTextIsReadByTheServer() throws Exception {
        String json = "{\"memMobile\":\"13800000000\",\"nickName\":\"小王\"}";
        String sent = DesUtil.getInstance().encrypt(json);
        assertNotEquals(json, sent);
        assertEquals(json, Des.decrypt(sent, Des.defaultKey()));
        assertEquals(json, DesUtil.getInstance().decrypt(Des.encrypt(json, Des.defaultKey())));
    }

    @Test
    public void passwordKeyOfTheScreenIsUsed() throws Exception {
        String sent = new DesUtil("DES_KEY_PLACEHOLDER").encrypt("123456");
        assertEquals("123456", Des.decrypt(sent, Des.CHECK_KEY));
        assertNotEquals(sent, new DesUtil("YOUR_KEY").encrypt("123456"));
        assertEquals("", DesUtil.getInstance().encrypt(""));
    }
}
