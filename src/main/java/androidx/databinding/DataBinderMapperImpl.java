/*
 * Builds the binding object for an inflated layout from its root view and layout id; the switch
 * covers three activity layouts and four dialog layouts, and each binding looks up its child views
 * from that root.
 */
package androidx.databinding;

import android.view.View;

import com.hd.videoplayer.player.hd.R;

/**
 * Maps each layout that has a binding class to that class, as the data binding tool chain's
 * generated mapper does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_permission:
                return new com.hd.videoplayer.player.hd.databinding.ActivityPermissionBinding(view);
            case R.layout.activity_main:
                return new com.hd.videoplayer.player.hd.databinding.ActivityMainBinding(view);
            case R.layout.activity_video_player:
                return new com.hd.videoplayer.player.hd.databinding.ActivityVideoPlayerBinding(view);
            case R.layout.dialog_delete:
                return new app.databinding.DialogDeleteBinding(view);
            case R.layout.dialog_rename:
                return new app.databinding.DialogRenameBinding(view);
            case R.layout.dialog_sort_menu:
                return new app.databinding.DialogSortMenuBinding(view);
            case R.layout.dialog_video_details:
                return new app.databinding.DialogVideoDetailsBinding(view);
            // Any other layout id yields null, so a caller must check the result before using it.
            default:
                return null;
        }
    }
}
