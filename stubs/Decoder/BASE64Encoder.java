// Stand-in for the Decoder library's BASE64Encoder (the old sun.misc-style Base64 encoder, not served):
// hands on to java.util.Base64, wrapping lines at 76 characters with "\n" as that encoder does.
package Decoder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] bytes) {
        return new String(Base64.getMimeEncoder(76, new byte[]{'\n'}).encode(bytes), StandardCharsets.US_ASCII);
    }
}
