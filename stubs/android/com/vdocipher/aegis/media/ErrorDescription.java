// Stand-in for VdoCipher's com.vdocipher.aegis.media.ErrorDescription (player error code and message).
package com.vdocipher.aegis.media;

public final class ErrorDescription {
    public final int errorCode;
    public final String errorMsg;

    public ErrorDescription(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
