/*
 * Fills the path table for the "sc" group with eleven activity routes and seven fragment routes,
 * each keyed by an ScNavigations constant and pointing at its destination class. loadInto only
 * forwards each entry to route, which builds the RouteMeta with the shared group name and the same
 * trailing arguments. As a result, the entries differ only in type, class and path. The router
 * reaches this class through the root table's "sc" key and calls loadInto to resolve a path in
 * this group.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.solneto.screencapturecore.ScNavigations
import com.solneto.screencapturecore.ui.AboutActivity
import com.solneto.screencapturecore.ui.AudioFileChooserActivity
import com.solneto.screencapturecore.ui.GifListFragment
import com.solneto.screencapturecore.ui.LocalVideosFragment
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.screencapturecore.ui.MeFragment
import com.solneto.screencapturecore.ui.MyRecordVideosFragment
import com.solneto.screencapturecore.ui.PlayVideoActivity
import com.solneto.screencapturecore.ui.RecordFragment
import com.solneto.screencapturecore.ui.ScreenshotFragment
import com.solneto.screencapturecore.ui.VideoAddCaptionActivity
import com.solneto.screencapturecore.ui.VideoAddMusicActivity
import com.solneto.screencapturecore.ui.VideoAddVoiceActivity
import com.solneto.screencapturecore.ui.VideoChangeSpeedActivity
import com.solneto.screencapturecore.ui.VideoCutActivity
import com.solneto.screencapturecore.ui.VideoSpliceActivity
import com.solneto.screencapturecore.ui.VideoToGifActivity
import com.solneto.screencapturecore.ui.VideoWorksFragment

class `ARouter$$Group$$sc` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The order of the calls carries no meaning, because each call writes its own key; if a
        // path were repeated, the later entry would replace the earlier one in the map.
        route(atlas, RouteType.ACTIVITY, MainActivity::class.java, ScNavigations.SC_ACT_MAIN)
        route(atlas, RouteType.ACTIVITY, AboutActivity::class.java, ScNavigations.SC_ACT_ABOUT)
        route(atlas, RouteType.ACTIVITY, PlayVideoActivity::class.java, ScNavigations.SC_ACT_PLAY_VIDEO)
        route(atlas, RouteType.ACTIVITY, AudioFileChooserActivity::class.java, ScNavigations.SC_ACT_AUDIO_FILE_CHOOSER)
        route(atlas, RouteType.ACTIVITY, VideoCutActivity::class.java, ScNavigations.SC_ACT_VIDEO_CUT)
        route(atlas, RouteType.ACTIVITY, VideoAddVoiceActivity::class.java, ScNavigations.SC_ACT_VIDEO_ADD_VOICE)
        route(atlas, RouteType.ACTIVITY, VideoAddMusicActivity::class.java, ScNavigations.SC_ACT_VIDEO_ADD_MUSIC)
        route(atlas, RouteType.ACTIVITY, VideoAddCaptionActivity::class.java, ScNavigations.SC_ACT_VIDEO_ADD_CAPTION)
        route(atlas, RouteType.ACTIVITY, VideoChangeSpeedActivity::class.java, ScNavigations.SC_ACT_VIDEO_CHANGE_SPEED)
        route(atlas, RouteType.ACTIVITY, VideoToGifActivity::class.java, ScNavigations.SC_ACT_VIDEO_TO_GIF)
        route(atlas, RouteType.ACTIVITY, VideoSpliceActivity::class.java, ScNavigations.SC_ACT_VIDEO_SPLICE)
        // These routes use RouteType.FRAGMENT, so navigating to these paths yields a fragment
        // instance instead of starting an activity.
        route(atlas, RouteType.FRAGMENT, RecordFragment::class.java, ScNavigations.SC_FRAG_RECORD)
        route(atlas, RouteType.FRAGMENT, VideoWorksFragment::class.java, ScNavigations.SC_FRAG_VIDEO_WORKS)
        route(atlas, RouteType.FRAGMENT, LocalVideosFragment::class.java, ScNavigations.SC_FRAG_LOCAL_VIDEO)
        route(atlas, RouteType.FRAGMENT, MeFragment::class.java, ScNavigations.SC_FRAG_ME)
        route(atlas, RouteType.FRAGMENT, MyRecordVideosFragment::class.java, ScNavigations.SC_FRAG_MY_RECORD_VIDEOS)
        route(atlas, RouteType.FRAGMENT, ScreenshotFragment::class.java, ScNavigations.SC_FRAG_SCREENSHOT)
        route(atlas, RouteType.FRAGMENT, GifListFragment::class.java, ScNavigations.SC_FRAG_GIF_LIST)
    }

    /**
     * Builds one entry with group "sc", no parameter type map, and the fixed values -1 and
     * Int.MIN_VALUE for the last two arguments. It stores the entry under the same path it
     * describes, so the map key and the RouteMeta path always agree.
     */
    private fun route(atlas: MutableMap<String, RouteMeta>, type: RouteType, destination: Class<*>, path: String) {
        atlas[path] = RouteMeta.build(type, destination, path, "sc", null, -1, Int.MIN_VALUE)
    }
}
