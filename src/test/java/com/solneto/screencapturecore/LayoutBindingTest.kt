package com.solneto.screencapturecore

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

/** Every data binding layout inflates through DataBindingUtil into its binding, with every field bound. */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {
    private val appLayouts = listOf("activity_start", "activity_login", "activity_register", "sc_activity_feedback", "sc_fragment_record", "sc_fragment_screenshot")
    private val coreLayouts = listOf(
        "foreground_notification", "foreground_notification_expanded", "notification_floatwindow",
        "sc_activity_about", "sc_activity_audio_file_chooser", "sc_activity_image_edit", "sc_activity_main",
        "sc_activity_media_store_musics", "sc_activity_play_video", "sc_activity_screenshot",
        "sc_activity_video_add_caption", "sc_activity_video_add_music", "sc_activity_video_add_voice",
        "sc_activity_video_change_speed", "sc_activity_video_cut", "sc_activity_video_edit", "sc_activity_video_splice",
        "sc_activity_video_to_gif", "sc_bottom_sheet_image_operation", "sc_bottom_sheet_video_operation",
        "sc_dlg_add_caption", "sc_dlg_show_gif", "sc_dlg_video_more_operation", "sc_float_window_control",
        "sc_float_window_toolpanel", "sc_fragment_edited_videos", "sc_fragment_gif_list", "sc_fragment_local_video",
        "sc_fragment_me", "sc_fragment_my_record_videos", "sc_fragment_video_works", "sc_item_audio_file",
        "sc_item_directory", "sc_item_gif", "sc_item_local_video", "sc_item_media_store_music", "sc_item_screenshot",
        "sc_item_to_concat_video", "sc_item_video_list", "sc_item_zimu"
    )

    @Test
    fun everyLayoutInflatesIntoItsBindingWithAllFieldsBound() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        for (name in appLayouts + coreLayouts) {
            val id = activity.resources.getIdentifier(name, "layout", activity.packageName)
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, id, null, false)
            val pkg = if (name in appLayouts) "com.solneto.screencapture" else "com.solneto.screencapturecore"
            val className = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals(name, "$pkg.databinding.${className}BindingImpl", binding.javaClass.name)
            binding.javaClass.superclass.declaredFields.filter { Modifier.isPublic(it.modifiers) }
                .forEach { assertNotNull("$name.${it.name}", it.get(binding)) }
        }
    }
}
