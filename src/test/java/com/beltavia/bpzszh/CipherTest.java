/*
 * Checks that AesEcbCipher, with its default key and with a given 16-character key, turns text
 * into lowercase hex and back again. Input that is not hex comes back unchanged from decrypt.
 * MD5Utils gives an uppercase hex digest.
 */
package com.beltavia.bpzszh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltavia.bpzszh.util.AesEcbCipher;
import com.beltavia.bpzszh.util.MD5Utils;

import org.junit.Test;

public class CipherTest {

    @Test
    public void aesRoundTripsThroughHexAndHandsBackWhatItCannotDecrypt() {
        for (AesEcbCipher cipher : new AesEcbCipher[]{new AesEcbCipher(), new AesEcbCipher("0123456789abcdef")}) {
            String secret = cipher.encrypt("北京 39.9,116.4");
            // Each group of 32 hex characters is 16 bytes, one AES block, so the whole must be
            // made of whole blocks; the cipher text is passed as the failure message.
            assertTrue(secret, secret.matches("([0-9a-f]{32})+"));
            assertEquals("北京 39.9,116.4", cipher.decrypt(secret));
        }
        assertEquals("not hex!", new AesEcbCipher().decrypt("not hex!"));
    }

    @Test
    public void md5GivesUpperCaseDigest() {
        assertEquals("5D41402ABC4B2A76B9719D911017C592", MD5Utils.encrypt("hello"));
    }
}
