// Stand-in for the Decoder library's BASE64Decoder (the old sun.misc-style Base64 decoder, not served):
// hands on to java.util.Base64's MIME decoder, which skips line breaks as that decoder does.
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String base64String) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(base64String);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
