package com.ralnovan.onlinethingyan;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the song that MainActivity.playLink hands over. playLink stores the link as the only key
 * of the "data" bundle, so the link is read from the key set.
 */
public class ULGSongPlayActivity extends Activity
{
    VideoView vv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("data");
        String link = bundle.keySet().iterator().next();

        vv = new VideoView(this);
        setContentView(vv);
        MediaController mc = new MediaController(this);
        vv.setMediaController(mc);
        vv.setVideoURI(Uri.parse(link));
        vv.start();
    }
}
