/*
 * Inflates activity_mediaplayer and looks up each child view once by id, so the player screen
 * reads them as public final fields instead of calling findViewById itself. getRoot gives back the
 * inflated RelativeLayout, which is what goes into setContentView. findViewById returns null for
 * an id absent from the layout, and that field then stays null.
 */
package com.lanvavo.lite.iptb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lanvavo.lite.iptb.R;

/**
 * View binding of layout activity_mediaplayer, written by hand in the shape of a generated one
 * (the build has no view-binding generator).
 */
public final class ActivityMediaplayerBinding {
    private final RelativeLayout rootView;
    public final DotProgressBar dotProgressBar;
    public final ImageButton exoFfwd;
    public final ImageButton exoRew;
    public final FrameLayout fl;
    public final ImageView ivShowPlaylist;
    public final ImageButton playCircle;
    public final PlayerView playerView;
    public final RelativeLayout rlExoFfwd;
    public final RelativeLayout rlExoRew;
    public final RecyclerView rvPlayer;
    public final TextView tvProgressMessage;
    public final TextView tvRelated;
    public final RelativeLayout volumeLayout;
    public final ProgressBar volumeProgress;
    public final TextView volumeText;

    /**
     * The constructor is private, so inflate is the only way to get a binding. Each lookup
     * searches the whole tree under root, not only its direct children.
     */
    private ActivityMediaplayerBinding(RelativeLayout root) {
        rootView = root;
        dotProgressBar = root.findViewById(R.id.dot_progress_bar);
        exoFfwd = root.findViewById(R.id.exo_ffwd);
        exoRew = root.findViewById(R.id.exo_rew);
        fl = root.findViewById(R.id.fl);
        ivShowPlaylist = root.findViewById(R.id.iv_show_playlist);
        playCircle = root.findViewById(R.id.play_circle);
        playerView = root.findViewById(R.id.player_view);
        rlExoFfwd = root.findViewById(R.id.rl_exo_ffwd);
        rlExoRew = root.findViewById(R.id.rl_exo_rew);
        rvPlayer = root.findViewById(R.id.rv_player);
        tvProgressMessage = root.findViewById(R.id.tv_progress_message);
        tvRelated = root.findViewById(R.id.tv_related);
        volumeLayout = root.findViewById(R.id.volume_layout);
        volumeProgress = root.findViewById(R.id.volume_progress);
        volumeText = root.findViewById(R.id.volume_text);
    }

    public static ActivityMediaplayerBinding inflate(LayoutInflater inflater) {
        // With null as the parent and attachToRoot false, the root has no parent layout params.
        // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
        return new ActivityMediaplayerBinding((RelativeLayout) inflater.inflate(R.layout.activity_mediaplayer, null, false));
    }

    public RelativeLayout getRoot() {
        // This is the view to pass to setContentView; the fields above all lie inside it.
        return rootView;
    }
}
