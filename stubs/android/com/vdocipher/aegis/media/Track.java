// Stand-in for VdoCipher's com.vdocipher.aegis.media.Track; the stand-in player offers no tracks.
package com.vdocipher.aegis.media;

public final class Track {
    private Track() {
    }
}
