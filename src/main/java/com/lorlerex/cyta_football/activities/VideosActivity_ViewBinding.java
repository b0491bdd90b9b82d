/*
 * Binds VideosActivity's single video player field to its view by id, searching the window's decor
 * view unless another root is passed. unbind clears the target and the field, and it throws if the
 * bindings were already cleared.
 */
package com.lorlerex.cyta_football.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class VideosActivity_ViewBinding implements Unbinder {
    private VideosActivity target;

    @UiThread
    public VideosActivity_ViewBinding(VideosActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideosActivity_ViewBinding(VideosActivity target, View source) {
        this.target = target;

        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideosActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPlayer = null;
    }
}
