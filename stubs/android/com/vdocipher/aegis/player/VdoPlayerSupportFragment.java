// Stand-in for VdoCipher's com.vdocipher.aegis.player.VdoPlayerSupportFragment: a black 16:9 box hosting a stand-in VdoPlayer.
package com.vdocipher.aegis.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * initialize answers on the next main-looper turn only while the fragment is added; an inexact
 * height becomes width × 9/16, and no video is drawn.
 */
public class VdoPlayerSupportFragment extends Fragment implements VdoPlayer.PlayerHost {
    private final VdoPlayer player = new VdoPlayer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout screen = new FrameLayout(inflater.getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
                    heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec) * 9 / 16, MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        screen.setBackgroundColor(Color.BLACK);
        return screen;
    }

    @Override
    public void initialize(VdoPlayer.InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAdded()) listener.onInitializationSuccess(this, player, false);
        });
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
