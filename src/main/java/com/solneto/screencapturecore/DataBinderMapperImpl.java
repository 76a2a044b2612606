/*
 * Resolves the root view of an inflated layout to that layout's binding object, and resolves a
 * layout tag string back to its layout resource id. getDataBinder turns the platform's R.layout id
 * into a small local number through INTERNAL_LAYOUT_ID_LOOKUP and switches on that number. It
 * builds the matching binding class only when the root view's tag equals the expected
 * "layout/<name>_0" string. getLayoutId works in the other direction through InnerLayoutIdLookup,
 * and convertBrIdToString reads InnerBrLookup. All three tables are filled once in static
 * initializers and only read afterwards, and they must list the same 42 layouts for both
 * directions to agree.
 */
package com.solneto.screencapturecore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solneto.screencapturecore.databinding.ForegroundNotificationBindingImpl;
import com.solneto.screencapturecore.databinding.ForegroundNotificationExpandedBindingImpl;
import com.solneto.screencapturecore.databinding.NotificationFloatwindowBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityAboutBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityAudioFileChooserBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityImageEditBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityMainBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityMediaStoreMusicsBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityPlayVideoBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityScreenshotBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoAddCaptionBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoAddMusicBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoAddVoiceBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoChangeSpeedBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoCutBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoEditBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoSpliceBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoToGifBindingImpl;
import com.solneto.screencapturecore.databinding.ScBottomSheetImageOperationBindingImpl;
import com.solneto.screencapturecore.databinding.ScBottomSheetVideoOperationBindingImpl;
import com.solneto.screencapturecore.databinding.ScDlgAddCaptionBindingImpl;
import com.solneto.screencapturecore.databinding.ScDlgShowGifBindingImpl;
import com.solneto.screencapturecore.databinding.ScDlgVideoMoreOperationBindingImpl;
import com.solneto.screencapturecore.databinding.ScFloatWindowControlBindingImpl;
import com.solneto.screencapturecore.databinding.ScFloatWindowToolpanelBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentEditedVideosBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentGifListBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentLocalVideoBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentMeBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentMyRecordVideosBindingImpl;
import com.solneto.screencapture.databinding.ScFragmentRecordBindingImpl;
import com.solneto.screencapture.databinding.ScFragmentScreenshotBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentVideoWorksBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemAudioFileBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemDirectoryBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemGifBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemLocalVideoBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemMediaStoreMusicBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemScreenshotBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemToConcatVideoBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemVideoListBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemZimuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper, so these overrides are what the library
 * calls for layouts in this module; collectDependencies names two more mappers for layouts these
 * tables do not list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 42 with no gaps. None is 0, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_FOREGROUNDNOTIFICATION = 1;

  private static final int LAYOUT_FOREGROUNDNOTIFICATIONEXPANDED = 2;

  private static final int LAYOUT_NOTIFICATIONFLOATWINDOW = 3;

  private static final int LAYOUT_SCACTIVITYABOUT = 4;

  private static final int LAYOUT_SCACTIVITYAUDIOFILECHOOSER = 5;

  private static final int LAYOUT_SCACTIVITYIMAGEEDIT = 6;

  private static final int LAYOUT_SCACTIVITYMAIN = 7;

  private static final int LAYOUT_SCACTIVITYMEDIASTOREMUSICS = 8;

  private static final int LAYOUT_SCACTIVITYPLAYVIDEO = 9;

  private static final int LAYOUT_SCACTIVITYSCREENSHOT = 10;

  private static final int LAYOUT_SCACTIVITYVIDEOADDCAPTION = 11;

  private static final int LAYOUT_SCACTIVITYVIDEOADDMUSIC = 12;

  private static final int LAYOUT_SCACTIVITYVIDEOADDVOICE = 13;

  private static final int LAYOUT_SCACTIVITYVIDEOCHANGESPEED = 14;

  private static final int LAYOUT_SCACTIVITYVIDEOCUT = 15;

  private static final int LAYOUT_SCACTIVITYVIDEOEDIT = 16;

  private static final int LAYOUT_SCACTIVITYVIDEOSPLICE = 17;

  private static final int LAYOUT_SCACTIVITYVIDEOTOGIF = 18;

  /**
   * Bottom-sheet, dialog and float-window layouts continue the same numbering; a constant's name
   * has no effect on lookup, only its value does.
   */
  private static final int LAYOUT_SCBOTTOMSHEETIMAGEOPERATION = 19;

  private static final int LAYOUT_SCBOTTOMSHEETVIDEOOPERATION = 20;

  private static final int LAYOUT_SCDLGADDCAPTION = 21;

  private static final int LAYOUT_SCDLGSHOWGIF = 22;

  private static final int LAYOUT_SCDLGVIDEOMOREOPERATION = 23;

  private static final int LAYOUT_SCFLOATWINDOWCONTROL = 24;

  private static final int LAYOUT_SCFLOATWINDOWTOOLPANEL = 25;

  private static final int LAYOUT_SCFRAGMENTEDITEDVIDEOS = 26;

  private static final int LAYOUT_SCFRAGMENTGIFLIST = 27;

  private static final int LAYOUT_SCFRAGMENTLOCALVIDEO = 28;

  private static final int LAYOUT_SCFRAGMENTME = 29;

  private static final int LAYOUT_SCFRAGMENTMYRECORDVIDEOS = 30;

  /**
   * Like every other local number, this is only a switch key inside this class. The binding it
   * selects is imported from com.solneto.screencapture.databinding, not from the screencapturecore
   * package used by the rest.
   */
  private static final int LAYOUT_SCFRAGMENTRECORD = 31;

  private static final int LAYOUT_SCFRAGMENTSCREENSHOT = 32;

  private static final int LAYOUT_SCFRAGMENTVIDEOWORKS = 33;

  private static final int LAYOUT_SCITEMAUDIOFILE = 34;

  private static final int LAYOUT_SCITEMDIRECTORY = 35;

  private static final int LAYOUT_SCITEMGIF = 36;

  private static final int LAYOUT_SCITEMLOCALVIDEO = 37;

  private static final int LAYOUT_SCITEMMEDIASTOREMUSIC = 38;

  private static final int LAYOUT_SCITEMSCREENSHOT = 39;

  private static final int LAYOUT_SCITEMTOCONCATVIDEO = 40;

  private static final int LAYOUT_SCITEMVIDEOLIST = 41;

  /**
   * The highest local number, equal to the capacity of 42 given to both lookup tables. A new
   * layout would take 43 and need an entry in the static block, a switch case and an
   * InnerLayoutIdLookup key.
   */
  private static final int LAYOUT_SCITEMZIMU = 42;

  /**
   * The switch in getDataBinder keys only on the local constants above, so every layout it handles
   * must first be found in this table. The capacity of 42 matches the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Filled once during class initialization. SparseIntArray.put replaces an existing value, so a
    // repeated key would silently overwrite the earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foreground_notification, LAYOUT_FOREGROUNDNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foreground_notification_expanded, LAYOUT_FOREGROUNDNOTIFICATIONEXPANDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_floatwindow, LAYOUT_NOTIFICATIONFLOATWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_about, LAYOUT_SCACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_audio_file_chooser, LAYOUT_SCACTIVITYAUDIOFILECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_image_edit, LAYOUT_SCACTIVITYIMAGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_main, LAYOUT_SCACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_media_store_musics, LAYOUT_SCACTIVITYMEDIASTOREMUSICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_play_video, LAYOUT_SCACTIVITYPLAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_screenshot, LAYOUT_SCACTIVITYSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_add_caption, LAYOUT_SCACTIVITYVIDEOADDCAPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_add_music, LAYOUT_SCACTIVITYVIDEOADDMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_add_voice, LAYOUT_SCACTIVITYVIDEOADDVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_change_speed, LAYOUT_SCACTIVITYVIDEOCHANGESPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_cut, LAYOUT_SCACTIVITYVIDEOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_edit, LAYOUT_SCACTIVITYVIDEOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_splice, LAYOUT_SCACTIVITYVIDEOSPLICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_to_gif, LAYOUT_SCACTIVITYVIDEOTOGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_bottom_sheet_image_operation, LAYOUT_SCBOTTOMSHEETIMAGEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_bottom_sheet_video_operation, LAYOUT_SCBOTTOMSHEETVIDEOOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_dlg_add_caption, LAYOUT_SCDLGADDCAPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_dlg_show_gif, LAYOUT_SCDLGSHOWGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_dlg_video_more_operation, LAYOUT_SCDLGVIDEOMOREOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_float_window_control, LAYOUT_SCFLOATWINDOWCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_float_window_toolpanel, LAYOUT_SCFLOATWINDOWTOOLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_edited_videos, LAYOUT_SCFRAGMENTEDITEDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_gif_list, LAYOUT_SCFRAGMENTGIFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_local_video, LAYOUT_SCFRAGMENTLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_me, LAYOUT_SCFRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_my_record_videos, LAYOUT_SCFRAGMENTMYRECORDVIDEOS);
    // The record and screenshot fragments follow the same scheme: the key is this module's
    // R.layout id, even though their binding classes come from the other imported package.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_record, LAYOUT_SCFRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_screenshot, LAYOUT_SCFRAGMENTSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_video_works, LAYOUT_SCFRAGMENTVIDEOWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_audio_file, LAYOUT_SCITEMAUDIOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_directory, LAYOUT_SCITEMDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_gif, LAYOUT_SCITEMGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_local_video, LAYOUT_SCITEMLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_media_store_music, LAYOUT_SCITEMMEDIASTOREMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_screenshot, LAYOUT_SCITEMSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_to_concat_video, LAYOUT_SCITEMTOCONCATVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_video_list, LAYOUT_SCITEMVIDEOLIST);
    // Last of the 42 entries; after this block the array is only read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_zimu, LAYOUT_SCITEMZIMU);
  }

  /**
   * Returns the binding for a single root view, or null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a listed layout it throws RuntimeException if the view has no
   * tag, and IllegalArgumentException if the tag is not the exact string for that layout. A null
   * return and a throw are therefore distinct outcomes: the first means the layout is not listed
   * here, and the second means the view and layoutId disagree.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layoutId yields SparseIntArray's default of 0. Example: R.layout.sc_item_gif
    // gives 36, while an id absent from the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero skips the whole block and falls through to the final null without reading the view's
    // tag.
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts listed here. The root view is expected to carry the
      // marker string that each case compares against.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root view has no tag is treated as an error rather than as a miss,
        // so this throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a String literal with the tag as the argument, so a tag of
      // another type simply fails to match and never causes a ClassCastException. Only an exact
      // match constructs the binding; anything else throws IllegalArgumentException that quotes
      // the received tag.
      switch(localizedLayoutId) {
        // Case order follows the local numbers but has no effect, because every case either
        // returns or throws and none falls through to the next.
        case  LAYOUT_FOREGROUNDNOTIFICATION: {
          // The "_0" suffix is part of the expected text, so a tag with the right layout name but
          // any other suffix still fails this check.
          if ("layout/foreground_notification_0".equals(tag)) {
            return new ForegroundNotificationBindingImpl(component, view);
          }
          // The message includes the actual tag so that a mismatch between the view and the
          // requested layoutId can be traced from the exception alone.
          throw new IllegalArgumentException("The tag for foreground_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FOREGROUNDNOTIFICATIONEXPANDED: {
          if ("layout/foreground_notification_expanded_0".equals(tag)) {
            return new ForegroundNotificationExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for foreground_notification_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONFLOATWINDOW: {
          if ("layout/notification_floatwindow_0".equals(tag)) {
            return new NotificationFloatwindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_floatwindow is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYABOUT: {
          if ("layout/sc_activity_about_0".equals(tag)) {
            return new ScActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYAUDIOFILECHOOSER: {
          if ("layout/sc_activity_audio_file_chooser_0".equals(tag)) {
            return new ScActivityAudioFileChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_audio_file_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYIMAGEEDIT: {
          if ("layout/sc_activity_image_edit_0".equals(tag)) {
            return new ScActivityImageEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_image_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYMAIN: {
          if ("layout/sc_activity_main_0".equals(tag)) {
            return new ScActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYMEDIASTOREMUSICS: {
          if ("layout/sc_activity_media_store_musics_0".equals(tag)) {
            return new ScActivityMediaStoreMusicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_media_store_musics is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYPLAYVIDEO: {
          if ("layout/sc_activity_play_video_0".equals(tag)) {
            return new ScActivityPlayVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_play_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYSCREENSHOT: {
          if ("layout/sc_activity_screenshot_0".equals(tag)) {
            return new ScActivityScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOADDCAPTION: {
          if ("layout/sc_activity_video_add_caption_0".equals(tag)) {
            return new ScActivityVideoAddCaptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_add_caption is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOADDMUSIC: {
          if ("layout/sc_activity_video_add_music_0".equals(tag)) {
            return new ScActivityVideoAddMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_add_music is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOADDVOICE: {
          if ("layout/sc_activity_video_add_voice_0".equals(tag)) {
            return new ScActivityVideoAddVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_add_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOCHANGESPEED: {
          if ("layout/sc_activity_video_change_speed_0".equals(tag)) {
            return new ScActivityVideoChangeSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_change_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOCUT: {
          if ("layout/sc_activity_video_cut_0".equals(tag)) {
            return new ScActivityVideoCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOEDIT: {
          if ("layout/sc_activity_video_edit_0".equals(tag)) {
            return new ScActivityVideoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOSPLICE: {
          if ("layout/sc_activity_video_splice_0".equals(tag)) {
            return new ScActivityVideoSpliceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_splice is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOTOGIF: {
          if ("layout/sc_activity_video_to_gif_0".equals(tag)) {
            return new ScActivityVideoToGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_to_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_SCBOTTOMSHEETIMAGEOPERATION: {
          if ("layout/sc_bottom_sheet_image_operation_0".equals(tag)) {
            return new ScBottomSheetImageOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_bottom_sheet_image_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_SCBOTTOMSHEETVIDEOOPERATION: {
          if ("layout/sc_bottom_sheet_video_operation_0".equals(tag)) {
            return new ScBottomSheetVideoOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_bottom_sheet_video_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_SCDLGADDCAPTION: {
          if ("layout/sc_dlg_add_caption_0".equals(tag)) {
            return new ScDlgAddCaptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_dlg_add_caption is invalid. Received: " + tag);
        }
        case  LAYOUT_SCDLGSHOWGIF: {
          if ("layout/sc_dlg_show_gif_0".equals(tag)) {
            return new ScDlgShowGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_dlg_show_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_SCDLGVIDEOMOREOPERATION: {
          if ("layout/sc_dlg_video_more_operation_0".equals(tag)) {
            return new ScDlgVideoMoreOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_dlg_video_more_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFLOATWINDOWCONTROL: {
          if ("layout/sc_float_window_control_0".equals(tag)) {
            return new ScFloatWindowControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_float_window_control is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFLOATWINDOWTOOLPANEL: {
          if ("layout/sc_float_window_toolpanel_0".equals(tag)) {
            return new ScFloatWindowToolpanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_float_window_toolpanel is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTEDITEDVIDEOS: {
          if ("layout/sc_fragment_edited_videos_0".equals(tag)) {
            return new ScFragmentEditedVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_edited_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTGIFLIST: {
          if ("layout/sc_fragment_gif_list_0".equals(tag)) {
            return new ScFragmentGifListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_gif_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTLOCALVIDEO: {
          if ("layout/sc_fragment_local_video_0".equals(tag)) {
            return new ScFragmentLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTME: {
          if ("layout/sc_fragment_me_0".equals(tag)) {
            return new ScFragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTMYRECORDVIDEOS: {
          if ("layout/sc_fragment_my_record_videos_0".equals(tag)) {
            return new ScFragmentMyRecordVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_my_record_videos is invalid. Received: " + tag);
        }
        // Trace: layoutId R.layout.sc_fragment_record looks up 31 and lands here. With tag
        // "layout/sc_fragment_record_0" it returns an ScFragmentRecordBindingImpl from the other
        // imported databinding package.
        case  LAYOUT_SCFRAGMENTRECORD: {
          if ("layout/sc_fragment_record_0".equals(tag)) {
            return new ScFragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_record is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTSCREENSHOT: {
          if ("layout/sc_fragment_screenshot_0".equals(tag)) {
            return new ScFragmentScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTVIDEOWORKS: {
          if ("layout/sc_fragment_video_works_0".equals(tag)) {
            return new ScFragmentVideoWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_video_works is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMAUDIOFILE: {
          if ("layout/sc_item_audio_file_0".equals(tag)) {
            return new ScItemAudioFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_audio_file is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMDIRECTORY: {
          if ("layout/sc_item_directory_0".equals(tag)) {
            return new ScItemDirectoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_directory is invalid. Received: " + tag);
        }
        // Trace: R.layout.sc_item_gif maps to 36 and reaches this case. A root tag of
        // "layout/sc_item_gif_0" returns ScItemGifBindingImpl; any other non-null tag throws.
        case  LAYOUT_SCITEMGIF: {
          if ("layout/sc_item_gif_0".equals(tag)) {
            return new ScItemGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMLOCALVIDEO: {
          if ("layout/sc_item_local_video_0".equals(tag)) {
            return new ScItemLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMMEDIASTOREMUSIC: {
          if ("layout/sc_item_media_store_music_0".equals(tag)) {
            return new ScItemMediaStoreMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_media_store_music is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMSCREENSHOT: {
          if ("layout/sc_item_screenshot_0".equals(tag)) {
            return new ScItemScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMTOCONCATVIDEO: {
          if ("layout/sc_item_to_concat_video_0".equals(tag)) {
            return new ScItemToConcatVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_to_concat_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMVIDEOLIST: {
          if ("layout/sc_item_video_list_0".equals(tag)) {
            return new ScItemVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_video_list is invalid. Received: " + tag);
        }
        // Last case, local number 42. A number outside 1 to 42 cannot reach the switch, because
        // only the puts in the static block produce non-zero values.
        case  LAYOUT_SCITEMZIMU: {
          if ("layout/sc_item_zimu_0".equals(tag)) {
            return new ScItemZimuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_zimu is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup; every listed id returns or throws inside
    // the switch.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. It returns null for a null or empty array and
   * for an unlisted layoutId. For a listed layoutId it only checks that the first view has a tag,
   * throwing if not, and then returns null, because no case here builds a binding from a view
   * array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check keeps the views[0] access below from failing on a null or zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method; 0 again means the layout is not listed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the checks above ends here with null.
    return null;
  }

  /**
   * Works in the reverse direction, mapping a tag string such as "layout/sc_item_gif_0" to
   * R.layout.sc_item_gif. It returns 0 for a null tag or for any string not in
   * InnerLayoutIdLookup, the same not-found value that INTERNAL_LAYOUT_ID_LOOKUP gives for a
   * missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested holder class, so its static map is built on this first
    // access rather than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so an unknown tag is turned into 0
    // instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding-variable id to its name. Only id 0 is listed, mapped to "_all"; any other
   * id returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the holder's table is built on the first call that reaches it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding two new mapper instances: the library's base-adapters
   * mapper and the one in com.solneto.xbqcore. The list's capacity of 2 matches those two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solneto.xbqcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding-variable names for convertBrIdToString. It has a capacity of 2 but only one
   * entry, so one more fits before the array grows.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the data binding library's BR._all id, the one that stands for every variable of a
      // binding.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, the inverse of the tag checks in getDataBinder. It pairs
   * each tag literal tested there with the R.layout id whose local number selects that case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 42 up to a 64-slot table, with a threshold of 48
     * under the default 0.75 load factor, so the 42 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Each key must match the literal in the corresponding getDataBinder case exactly; a typo in
      // either place makes getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/foreground_notification_0", R.layout.foreground_notification);
      sKeys.put("layout/foreground_notification_expanded_0", R.layout.foreground_notification_expanded);
      sKeys.put("layout/notification_floatwindow_0", R.layout.notification_floatwindow);
      sKeys.put("layout/sc_activity_about_0", R.layout.sc_activity_about);
      sKeys.put("layout/sc_activity_audio_file_chooser_0", R.layout.sc_activity_audio_file_chooser);
      sKeys.put("layout/sc_activity_image_edit_0", R.layout.sc_activity_image_edit);
      sKeys.put("layout/sc_activity_main_0", R.layout.sc_activity_main);
      sKeys.put("layout/sc_activity_media_store_musics_0", R.layout.sc_activity_media_store_musics);
      sKeys.put("layout/sc_activity_play_video_0", R.layout.sc_activity_play_video);
      sKeys.put("layout/sc_activity_screenshot_0", R.layout.sc_activity_screenshot);
      sKeys.put("layout/sc_activity_video_add_caption_0", R.layout.sc_activity_video_add_caption);
      sKeys.put("layout/sc_activity_video_add_music_0", R.layout.sc_activity_video_add_music);
      sKeys.put("layout/sc_activity_video_add_voice_0", R.layout.sc_activity_video_add_voice);
      sKeys.put("layout/sc_activity_video_change_speed_0", R.layout.sc_activity_video_change_speed);
      sKeys.put("layout/sc_activity_video_cut_0", R.layout.sc_activity_video_cut);
      sKeys.put("layout/sc_activity_video_edit_0", R.layout.sc_activity_video_edit);
      sKeys.put("layout/sc_activity_video_splice_0", R.layout.sc_activity_video_splice);
      sKeys.put("layout/sc_activity_video_to_gif_0", R.layout.sc_activity_video_to_gif);
      sKeys.put("layout/sc_bottom_sheet_image_operation_0", R.layout.sc_bottom_sheet_image_operation);
      sKeys.put("layout/sc_bottom_sheet_video_operation_0", R.layout.sc_bottom_sheet_video_operation);
      sKeys.put("layout/sc_dlg_add_caption_0", R.layout.sc_dlg_add_caption);
      sKeys.put("layout/sc_dlg_show_gif_0", R.layout.sc_dlg_show_gif);
      sKeys.put("layout/sc_dlg_video_more_operation_0", R.layout.sc_dlg_video_more_operation);
      sKeys.put("layout/sc_float_window_control_0", R.layout.sc_float_window_control);
      sKeys.put("layout/sc_float_window_toolpanel_0", R.layout.sc_float_window_toolpanel);
      sKeys.put("layout/sc_fragment_edited_videos_0", R.layout.sc_fragment_edited_videos);
      sKeys.put("layout/sc_fragment_gif_list_0", R.layout.sc_fragment_gif_list);
      sKeys.put("layout/sc_fragment_local_video_0", R.layout.sc_fragment_local_video);
      sKeys.put("layout/sc_fragment_me_0", R.layout.sc_fragment_me);
      sKeys.put("layout/sc_fragment_my_record_videos_0", R.layout.sc_fragment_my_record_videos);
      // Keys for the record and screenshot fragments use the same format as all others; only their
      // binding classes differ in package.
      sKeys.put("layout/sc_fragment_record_0", R.layout.sc_fragment_record);
      sKeys.put("layout/sc_fragment_screenshot_0", R.layout.sc_fragment_screenshot);
      sKeys.put("layout/sc_fragment_video_works_0", R.layout.sc_fragment_video_works);
      sKeys.put("layout/sc_item_audio_file_0", R.layout.sc_item_audio_file);
      sKeys.put("layout/sc_item_directory_0", R.layout.sc_item_directory);
      sKeys.put("layout/sc_item_gif_0", R.layout.sc_item_gif);
      sKeys.put("layout/sc_item_local_video_0", R.layout.sc_item_local_video);
      sKeys.put("layout/sc_item_media_store_music_0", R.layout.sc_item_media_store_music);
      sKeys.put("layout/sc_item_screenshot_0", R.layout.sc_item_screenshot);
      sKeys.put("layout/sc_item_to_concat_video_0", R.layout.sc_item_to_concat_video);
      sKeys.put("layout/sc_item_video_list_0", R.layout.sc_item_video_list);
      // Last of the 42 keys; the map is not written again after this block.
      sKeys.put("layout/sc_item_zimu_0", R.layout.sc_item_zimu);
    }
  }
}
